/*
 * Holds the state of one product group edit screen as a Struts form bean. It keeps entered values
 * as text, on/off options as booleans, and a matching Inherited flag for many of them. It also
 * keeps four option lists for drop-downs and screen state such as isNew, canDelete and
 * bottomLevel. Struts fills it through the setters by property name, and pages read it through the
 * getters. fullReset puts most of it back to empty, and ProdGroupMaintEntryCtrl calls fullReset
 * before ProductGroupHelper.initialise fills it again.
 */
package com.cytelin.v21.star.maintenance.application.productgroup;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * <p>Description: ProdGroup Detail View. Manages the data that is entered on the screen</p>
 * @see ProdGroupMaintEntryCtrl
 */
public class ProdGroupMaintDetailView extends BaseValidatorView {
    /**
     * Text values start as null and fullReset sets them back to null, so anything reading them
     * must treat null as no value.
     */
    private String groupCode;
    private String name;
    private String desc;
    /**
     * Held as text exactly as given; this class does no date parsing or formatting of either
     * value.
     */
    private String created;
    private String modified;
    /**
     * Selected tax rate, with its options in availableTaxRates. The value and the list are set and
     * cleared independently, so nothing here checks that the value is one of the options.
     */
    private String taxRate;
    /**
     * Selected value for the sdisCat drop-down, with its options in availableSdisCats; unlike
     * taxRate it has no Inherited flag.
     */
    private String sdisCat;
    /**
     * Numbers kept as text, so a non-numeric entry is stored as typed and no range is checked
     * here; for example setMaxSaleQty("abc") simply holds "abc".
     */
    private String operatorMinAge;
    private String customerMinAge;
    private String maxSaleQty;
    /**
     * Selected time restriction; its options sit in availableTimeRestrictions, which has accessors
     * under two spellings.
     */
    private String timeRestriction;

    /**
     * paramMenuKey and oldParamMenuKey are separate fields with their own accessors, so setting
     * one never changes the other; fullReset clears paramMenuKey first and oldParamMenuKey last.
     */
    private String paramMenuKey;
    private String oldParamMenuKey;
    /**
     * Text value with its own stockCountTolInherited flag; no numeric check is made here.
     */
    private String stockCountTol;

    /**
     * Both this value and avgSBOClassInherited carry over a fullReset, so a screen started afresh
     * still holds the earlier entry unless another caller sets it.
     */
    private String avgSBOClass;

    /******** START OF DROP DOWNS *******/
    private Collection availableTaxRates;
    /**
     * Option lists are raw Collection, so their element type is not enforced. Each setter stores
     * the reference it is given and each getter returns that same reference, so a later change to
     * the collection by a caller shows up here.
     */
    private Collection availableSdisCats;
    private Collection availableHandling;
    private Collection availableTimeRestrictions;
    /********** END OF DROP DOWNS ************/
    private String handling;
    /**
     * Stored as text with its own Inherited flag, like priceConst below.
     */
    private String priceUpdateControl;
    private String priceConst;
    /**
     * halo and lalo are stored as text with separate Inherited flags; nothing here relates one
     * value to the other.
     */
    private String halo;
    private String lalo;
    /**
     * Margin values kept as text; marginRangeFrom and marginRangeTo further down are separate
     * fields and have no Inherited flags.
     */
    private String expectedMargin;
    private String marginTolerance;
    private String notionalMargin;
    /**
     * Both discount limits are held independently; nothing here checks that only one is set or
     * that either lies in any range.
     */
    private String maxDiscPct;
    private String maxDiscVal;

    /**
     * Option flags are false on construction, and fullReset sets each back to false. Struts
     * population only calls a setter when its request parameter is present, so without that reset
     * a flag that is not submitted would keep an earlier true.
     */
    private boolean canPrgpSale;
    private boolean canBeMerchandised;
    private boolean canFracQty;
    private boolean canUnknownProd;
    private boolean refundable;
    private boolean canCommission;
    private boolean canLoyalty;
    private boolean forceQty;
    private boolean forceAddress;
    private boolean forceSalesPer;
    private boolean allowDisc;
    private boolean allowStaffDisc;
    private boolean allowResale;
    private boolean recordStock;
    private boolean printDelNotes;
    /**
     * printShelfEdge, like the other value flags in this block, is set back to false in
     * fullReset.
     */
    private boolean printShelfEdge;
    /**
     * Screen state flags set by callers and cleared to false by fullReset. The two are
     * independent, so marking one does not mark the other.
     */
    private boolean orguAttributesModified;

    private boolean grAttributesModified;

    /**
     * Screen state, false until a caller sets it and false again after fullReset.
     */
    private boolean bottomLevel;

    private boolean canDelete;

    /**
     * Each of these 33 flags pairs with the value field whose name it extends, for example
     * taxRateInherited with taxRate. They are plain booleans set by callers, and this class never
     * derives one from the other, so setting taxRate leaves taxRateInherited as it was.
     */
    private boolean canPrgpSaleInherited;
    private boolean canFracQtyInherited;
    private boolean canUnknownProdInherited;
    private boolean refundableInherited;
    private boolean canCommissionInherited;
    private boolean canLoyaltyInherited;
    private boolean forceQtyInherited;
    private boolean forceAddressInherited;
    private boolean forceSalesPerInherited;
    private boolean taxRateInherited;
    private boolean handlingInherited;
    private boolean priceUpdateControlInherited;
    private boolean priceConstInherited;
    private boolean allowDiscInherited;
    private boolean allowStaffDiscInherited;
    private boolean haloInherited;
    private boolean laloInherited;
    private boolean expectedMarginInherited;
    private boolean marginToleranceInherited;
    private boolean notionalMarginInherited;
    private boolean maxDiscPctInherited;
    private boolean maxDiscValInherited;
    private boolean operatorMinAgeInherited;
    private boolean customerMinAgeInherited;
    private boolean maxSaleQtyInherited;
    private boolean allowResaleInherited;
    private boolean timeRestrictionInherited;
    private boolean recordStockInherited;
    private boolean stockCountTolInherited;
    private boolean printDelNotesInherited;
    private boolean printShelfEdgeInherited;
    private boolean avgSBOClassInherited;
    private boolean canBeMerchandisedInherited;

    /**
     * Exposed as getIsRootGroup and setIsRootGroup, so under JavaBeans naming the property is
     * called isRootGroup, not rootGroup, and pages must bind to that name.
     */
    private boolean isRootGroup;

    /**
     * Margin range kept as text with no Inherited flags; nothing checks that from is below to.
     */
    private String marginRangeFrom;
    private String marginRangeTo;

    private String rootNodeKey;
    /**
     * Cleared by fullReset while rootNodeKey is kept, so after a reset the key can be present with
     * no display text.
     */
    private String structureDisplayText;
    /**
     * Accessed through getIsNew and setIsNew, so the bean property is named isNew.
     */
    private boolean isNew;

    /**
     * Code and name are set independently; nothing keeps them consistent with each other.
     */
    private String eftGroupCode;
    private String eftGroupName;

    /**
     * Leaves every field at its Java default: null for text and lists, false for flags. That
     * matches what fullReset restores, apart from the fields fullReset keeps.
     */
    public ProdGroupMaintDetailView() {
        super();
    }

    /**
     * Returns null after fullReset until a caller sets the text again.
     */
    public String getStructureDisplayText() {
        return structureDisplayText;
    }

    public void setStructureDisplayText(String structureDisplayText) {
        this.structureDisplayText = structureDisplayText;
    }

    public String getRootNodeKey() {
        return rootNodeKey;
    }

    public void setRootNodeKey(String rootNodeKey) {
        this.rootNodeKey = rootNodeKey;
    }

    /**
     * Reads false on a new instance and after fullReset, until a caller sets it.
     */
    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public String getAvgSBOClass() {
        return avgSBOClass;
    }

    public void setAvgSBOClass(String avgSBOClass) {
        this.avgSBOClass = avgSBOClass;
    }

    /**
     * Keeps its value across fullReset, like every other Inherited flag.
     */
    public boolean isAvgSBOClassInherited() {
        return avgSBOClassInherited;
    }

    public void setAvgSBOClassInherited(boolean avgSBOClassInherited) {
        this.avgSBOClassInherited = avgSBOClassInherited;
    }

    public boolean isPrintShelfEdge() {
        return printShelfEdge;
    }

    public void setPrintShelfEdge(boolean printShelfEdge) {
        this.printShelfEdge = printShelfEdge;
    }

    public boolean isPrintShelfEdgeInherited() {
        return printShelfEdgeInherited;
    }

    public void setPrintShelfEdgeInherited(boolean printShelfEdgeInherited) {
        this.printShelfEdgeInherited = printShelfEdgeInherited;
    }

    /**
     * Reads false after fullReset until a caller marks it.
     */
    public boolean isGrAttributesModified() {
        return grAttributesModified;
    }

    public void setGrAttributesModified(boolean grAttributesModified) {
        this.grAttributesModified = grAttributesModified;
    }

    public boolean isOrguAttributesModified() {
        return orguAttributesModified;
    }

    public void setOrguAttributesModified(boolean orguAttributesModified) {
        this.orguAttributesModified = orguAttributesModified;
    }

    public String getGroupCode() {
        return groupCode;
    }

    /**
     * Stores the given reference; null is accepted and is also what fullReset leaves.
     */
    public void setGroupCode(String newGroupCode) {
        groupCode = newGroupCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String newName) {
        name = newName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String newDesc) {
        desc = newDesc;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String newCreated) {
        created = newCreated;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String newModified) {
        modified = newModified;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String newTaxRate) {
        taxRate = newTaxRate;
    }

    public String getSdisCat() {
        return sdisCat;
    }

    public void setSdisCat(String newSdisCat) {
        sdisCat = newSdisCat;
    }

    /**
     * Returns the stored collection itself, so a caller that changes it changes the list this view
     * holds.
     */
    public Collection getAvailableTaxRates() {
        return availableTaxRates;
    }

    /**
     * Stores the caller's collection as given, null included; after fullReset it reads null until
     * set again.
     */
    public void setAvailableTaxRates(Collection newAvailableTaxRates) {
        availableTaxRates = newAvailableTaxRates;
    }

    public Collection getAvailableSdisCats() {
        return availableSdisCats;
    }

    public void setAvailableSdisCats(Collection newAvailableSdisCats) {
        availableSdisCats = newAvailableSdisCats;
    }

    public Collection getAvailableHandling() {
        return availableHandling;
    }

    public void setAvailableHandling(Collection newAvailableHandling) {
        availableHandling = newAvailableHandling;
    }

    public String getHandling() {
        return handling;
    }

    public void setHandling(String newHandling) {
        handling = newHandling;
    }

    public String getPriceUpdateControl() {
        return priceUpdateControl;
    }

    public void setPriceUpdateControl(String newPriceUpdateControl) {
        priceUpdateControl = newPriceUpdateControl;
    }

    public String getPriceConst() {
        return priceConst;
    }

    public void setPriceConst(String newPriceConst) {
        priceConst = newPriceConst;
    }

    public String getHalo() {
        return halo;
    }

    public void setHalo(String newHalo) {
        halo = newHalo;
    }

    public String getLalo() {
        return lalo;
    }

    public void setLalo(String newLalo) {
        lalo = newLalo;
    }

    public String getExpectedMargin() {
        return expectedMargin;
    }

    public void setExpectedMargin(String newExpectedMargin) {
        expectedMargin = newExpectedMargin;
    }

    public String getMarginTolerance() {
        return marginTolerance;
    }

    public void setMarginTolerance(String newMarginTolerance) {
        marginTolerance = newMarginTolerance;
    }

    public String getNotionalMargin() {
        return notionalMargin;
    }

    public void setNotionalMargin(String newNotionalMargin) {
        notionalMargin = newNotionalMargin;
    }

    public String getMaxDiscPct() {
        return maxDiscPct;
    }

    public void setMaxDiscPct(String newMaxDiscPct) {
        maxDiscPct = newMaxDiscPct;
    }

    public String getMaxDiscVal() {
        return maxDiscVal;
    }

    public void setMaxDiscVal(String newMaxDiscVal) {
        maxDiscVal = newMaxDiscVal;
    }

    public boolean isCanPrgpSale() {
        return canPrgpSale;
    }

    public void setCanPrgpSale(boolean canPrgpSale) {
        this.canPrgpSale = canPrgpSale;
    }

    public boolean isCanBeMerchandised() {
        return canBeMerchandised;
    }

    public void setCanBeMerchandised(boolean canBeMerchandised) {
        this.canBeMerchandised = canBeMerchandised;
    }

    /**
     * Getter named with get rather than is, which gives the property name isRootGroup.
     */
    public boolean getIsRootGroup() {
        return isRootGroup;
    }

    /**
     * Kept across fullReset, so a reused form keeps its root group flag until this is called
     * again.
     */
    public void setIsRootGroup(boolean isRootGroup) {
        this.isRootGroup = isRootGroup;
    }

    public boolean isCanFracQty() {
        return canFracQty;
    }

    public void setCanFracQty(boolean canFracQty) {
        this.canFracQty = canFracQty;
    }

    public boolean isCanUnknownProd() {
        return canUnknownProd;
    }

    public void setCanUnknownProd(boolean canUnknownProd) {
        this.canUnknownProd = canUnknownProd;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isCanCommission() {
        return canCommission;
    }

    public void setCanCommission(boolean canCommission) {
        this.canCommission = canCommission;
    }

    public boolean isCanLoyalty() {
        return canLoyalty;
    }

    public void setCanLoyalty(boolean canLoyalty) {
        this.canLoyalty = canLoyalty;
    }

    public boolean isForceQty() {
        return forceQty;
    }

    public void setForceQty(boolean forceQty) {
        this.forceQty = forceQty;
    }

    public boolean isForceAddress() {
        return forceAddress;
    }

    public void setForceAddress(boolean forceAddress) {
        this.forceAddress = forceAddress;
    }

    public boolean isForceSalesPer() {
        return forceSalesPer;
    }

    public void setForceSalesPer(boolean forceSalesPer) {
        this.forceSalesPer = forceSalesPer;
    }

    public boolean isAllowDisc() {
        return allowDisc;
    }

    public void setAllowDisc(boolean allowDisc) {
        this.allowDisc = allowDisc;
    }

    public boolean isAllowStaffDisc() {
        return allowStaffDisc;
    }

    public void setAllowStaffDisc(boolean allowStaffDisc) {
        this.allowStaffDisc = allowStaffDisc;
    }

    /**
     * Pairs with isCanPrgpSale; the two are read and written separately.
     */
    public boolean isCanPrgpSaleInherited() {
        return canPrgpSaleInherited;
    }

    public void setCanPrgpSaleInherited(boolean canPrgpSaleInherited) {
        this.canPrgpSaleInherited = canPrgpSaleInherited;
    }

    public boolean isCanFracQtyInherited() {
        return canFracQtyInherited;
    }

    public void setCanFracQtyInherited(boolean canFracQtyInherited) {
        this.canFracQtyInherited = canFracQtyInherited;
    }

    public boolean isCanUnknownProdInherited() {
        return canUnknownProdInherited;
    }

    public void setCanUnknownProdInherited(boolean canUnknownProdInherited) {
        this.canUnknownProdInherited = canUnknownProdInherited;
    }

    public boolean isRefundableInherited() {
        return refundableInherited;
    }

    public void setRefundableInherited(boolean refundableInherited) {
        this.refundableInherited = refundableInherited;
    }

    public boolean isCanCommissionInherited() {
        return canCommissionInherited;
    }

    public void setCanCommissionInherited(boolean canCommissionInherited) {
        this.canCommissionInherited = canCommissionInherited;
    }

    public boolean isCanLoyaltyInherited() {
        return canLoyaltyInherited;
    }

    public void setCanLoyaltyInherited(boolean canLoyaltyInherited) {
        this.canLoyaltyInherited = canLoyaltyInherited;
    }

    public boolean isForceQtyInherited() {
        return forceQtyInherited;
    }

    public void setForceQtyInherited(boolean forceQtyInherited) {
        this.forceQtyInherited = forceQtyInherited;
    }

    public boolean isForceAddressInherited() {
        return forceAddressInherited;
    }

    public void setForceAddressInherited(boolean forceAddressInherited) {
        this.forceAddressInherited = forceAddressInherited;
    }

    public boolean isForceSalesPerInherited() {
        return forceSalesPerInherited;
    }

    public void setForceSalesPerInherited(boolean forceSalesPerInherited) {
        this.forceSalesPerInherited = forceSalesPerInherited;
    }

    /**
     * Pairs with getTaxRate; a null taxRate may sit beside a true taxRateInherited, since
     * fullReset clears only the value.
     */
    public boolean isTaxRateInherited() {
        return taxRateInherited;
    }

    public void setTaxRateInherited(boolean taxRateInherited) {
        this.taxRateInherited = taxRateInherited;
    }

    public boolean isHandlingInherited() {
        return handlingInherited;
    }

    public void setHandlingInherited(boolean handlingInherited) {
        this.handlingInherited = handlingInherited;
    }

    public boolean isPriceUpdateControlInherited() {
        return priceUpdateControlInherited;
    }

    public void setPriceUpdateControlInherited(boolean priceUpdateControlInherited) {
        this.priceUpdateControlInherited = priceUpdateControlInherited;
    }

    public boolean isPriceConstInherited() {
        return priceConstInherited;
    }

    public void setPriceConstInherited(boolean priceConstInherited) {
        this.priceConstInherited = priceConstInherited;
    }

    public boolean isAllowDiscInherited() {
        return allowDiscInherited;
    }

    public void setAllowDiscInherited(boolean allowDiscInherited) {
        this.allowDiscInherited = allowDiscInherited;
    }

    public boolean isAllowStaffDiscInherited() {
        return allowStaffDiscInherited;
    }

    public void setAllowStaffDiscInherited(boolean allowStaffDiscInherited) {
        this.allowStaffDiscInherited = allowStaffDiscInherited;
    }

    public boolean isHaloInherited() {
        return haloInherited;
    }

    public void setHaloInherited(boolean haloInherited) {
        this.haloInherited = haloInherited;
    }

    public boolean isLaloInherited() {
        return laloInherited;
    }

    public void setLaloInherited(boolean laloInherited) {
        this.laloInherited = laloInherited;
    }

    public boolean isExpectedMarginInherited() {
        return expectedMarginInherited;
    }

    public void setExpectedMarginInherited(boolean expectedMarginInherited) {
        this.expectedMarginInherited = expectedMarginInherited;
    }

    public boolean isMarginToleranceInherited() {
        return marginToleranceInherited;
    }

    public void setMarginToleranceInherited(boolean marginToleranceInherited) {
        this.marginToleranceInherited = marginToleranceInherited;
    }

    public boolean isNotionalMarginInherited() {
        return notionalMarginInherited;
    }

    public void setNotionalMarginInherited(boolean notionalMarginInherited) {
        this.notionalMarginInherited = notionalMarginInherited;
    }

    public boolean isMaxDiscPctInherited() {
        return maxDiscPctInherited;
    }

    public void setMaxDiscPctInherited(boolean maxDiscPctInherited) {
        this.maxDiscPctInherited = maxDiscPctInherited;
    }

    public boolean isMaxDiscValInherited() {
        return maxDiscValInherited;
    }

    public void setMaxDiscValInherited(boolean maxDiscValInherited) {
        this.maxDiscValInherited = maxDiscValInherited;
    }

    public String getOperatorMinAge() {
        return operatorMinAge;
    }

    public void setOperatorMinAge(String newOperatorMinAge) {
        operatorMinAge = newOperatorMinAge;
    }

    public String getCustomerMinAge() {
        return customerMinAge;
    }

    public void setCustomerMinAge(String newCustomerMinAge) {
        customerMinAge = newCustomerMinAge;
    }

    public String getMaxSaleQty() {
        return maxSaleQty;
    }

    public void setMaxSaleQty(String newMaxSaleQty) {
        maxSaleQty = newMaxSaleQty;
    }

    public boolean isOperatorMinAgeInherited() {
        return operatorMinAgeInherited;
    }

    public void setOperatorMinAgeInherited(boolean operatorMinAgeInherited) {
        this.operatorMinAgeInherited = operatorMinAgeInherited;
    }

    public boolean isCustomerMinAgeInherited() {
        return customerMinAgeInherited;
    }

    public void setCustomerMinAgeInherited(boolean customerMinAgeInherited) {
        this.customerMinAgeInherited = customerMinAgeInherited;
    }

    public boolean isMaxSaleQtyInherited() {
        return maxSaleQtyInherited;
    }

    public void setMaxSaleQtyInherited(boolean maxSaleQtyInherited) {
        this.maxSaleQtyInherited = maxSaleQtyInherited;
    }

    public boolean isAllowResale() {
        return allowResale;
    }

    public void setAllowResale(boolean allowResale) {
        this.allowResale = allowResale;
    }

    public boolean isAllowResaleInherited() {
        return allowResaleInherited;
    }

    public void setAllowResaleInherited(boolean allowResaleInherited) {
        this.allowResaleInherited = allowResaleInherited;
    }

    /**
     * Reads the same field as getAvailableTimeRestrictions, so binding to either spelling sees the
     * same list.
     */
    public Collection getAvailableTimeRestrictons() {
        return availableTimeRestrictions;
    }

    /**
     * Writes the same field as setAvailableTimeRestrictions; whichever setter is called last wins.
     */
    public void setAvailableTimeRestrictons(Collection newAvailableTimeRestrictons) {
        availableTimeRestrictions = newAvailableTimeRestrictons;
    }

    public String getTimeRestriction() {
        return timeRestriction;
    }

    public void setTimeRestriction(String newTimeRestriction) {
        timeRestriction = newTimeRestriction;
    }

    /**
     * Same field as getAvailableTimeRestrictons above.
     */
    public Collection getAvailableTimeRestrictions() {
        return availableTimeRestrictions;
    }

    public void setAvailableTimeRestrictions(Collection newAvailableTimeRestrictions) {
        availableTimeRestrictions = newAvailableTimeRestrictions;
    }

    public boolean isTimeRestrictionInherited() {
        return timeRestrictionInherited;
    }

    public void setTimeRestrictionInherited(boolean timeRestrictionInherited) {
        this.timeRestrictionInherited = timeRestrictionInherited;
    }

    public boolean isRecordStock() {
        return recordStock;
    }

    public void setRecordStock(boolean recordStock) {
        this.recordStock = recordStock;
    }

    public boolean isRecordStockInherited() {
        return recordStockInherited;
    }

    public void setRecordStockInherited(boolean recordStockInherited) {
        this.recordStockInherited = recordStockInherited;
    }

    public String getStockCountTol() {
        return stockCountTol;
    }

    public void setStockCountTol(String newStockCountTol) {
        stockCountTol = newStockCountTol;
    }

    public boolean isStockCountTolInherited() {
        return stockCountTolInherited;
    }

    public void setStockCountTolInherited(boolean stockCountTolInherited) {
        this.stockCountTolInherited = stockCountTolInherited;
    }

    public boolean isPrintDelNotes() {
        return printDelNotes;
    }

    public void setPrintDelNotes(boolean printDelNotes) {
        this.printDelNotes = printDelNotes;
    }

    public boolean isPrintDelNotesInherited() {
        return printDelNotesInherited;
    }

    public void setPrintDelNotesInherited(boolean printDelNotesInherited) {
        this.printDelNotesInherited = printDelNotesInherited;
    }

    /**
     * Null after fullReset, which clears it before any other field.
     */
    public String getParamMenuKey() {
        return paramMenuKey;
    }

    public void setParamMenuKey(String newParamMenuKey) {
        paramMenuKey = newParamMenuKey;
    }

    public String getOldParamMenuKey() {
        return oldParamMenuKey;
    }

    /**
     * Independent of setParamMenuKey; callers set each one themselves.
     */
    public void setOldParamMenuKey(String oldParamMenuKey) {
        this.oldParamMenuKey = oldParamMenuKey;
    }

    public boolean isBottomLevel() {
        return bottomLevel;
    }

    public void setBottomLevel(boolean bottomLevel) {
        this.bottomLevel = bottomLevel;
    }

    public String getMarginRangeFrom() {
        return marginRangeFrom;
    }

    public void setMarginRangeFrom(String newMarginRangeFrom) {
        marginRangeFrom = newMarginRangeFrom;
    }

    public String getMarginRangeTo() {
        return marginRangeTo;
    }

    public void setMarginRangeTo(String newMarginRangeTo) {
        marginRangeTo = newMarginRangeTo;
    }

    public boolean isCanBeMerchandisedInherited() {
        return canBeMerchandisedInherited;
    }

    public void setCanBeMerchandisedInherited(boolean canBeMerchandisedInherited) {
        this.canBeMerchandisedInherited = canBeMerchandisedInherited;
    }

    /**
     * Getter named with get, so the JavaBeans property is isNew; it reads false after fullReset.
     */
    public boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getEftGroupCode() {
        return eftGroupCode;
    }

    public void setEftGroupCode(String eftGroupCode) {
        this.eftGroupCode = eftGroupCode;
    }

    public String getEftGroupName() {
        return eftGroupName;
    }

    public void setEftGroupName(String eftGroupName) {
        this.eftGroupName = eftGroupName;
    }

    /**
     * Clears the entered values, the drop down lists and the screen state flags.
     *
     * @param mapping  The ActionMapping used to select this instance.
     * @param request  The HTTP Request we are processing.
     */
    @Override
    public void fullReset(ActionMapping mapping, HttpServletRequest request) {

        // Not touched here: every Inherited flag, avgSBOClass, isRootGroup and
        // rootNodeKey. They survive a reset with their earlier values. Each assignment is
        // independent, so their order does not matter.
        paramMenuKey = null;
        groupCode = null;
        name = null;
        desc = null;
        created = null;
        modified = null;
        taxRate = null;
        sdisCat = null;
        operatorMinAge = null;
        customerMinAge = null;
        maxSaleQty = null;
        timeRestriction = null;

        // After these are cleared, anything that renders the drop-downs reads null until the lists
        // are set again, for example by a later initialise step.
        availableTaxRates = null;
        availableSdisCats = null;
        availableHandling = null;
        availableTimeRestrictions = null;

        // Only values are cleared here, so a value can be null while its Inherited flag is still
        // true; for example taxRate becomes null and taxRateInherited stays as it was.
        handling = null;
        priceUpdateControl = null;
        priceConst = null;
        halo = null;
        lalo = null;
        expectedMargin = null;
        marginTolerance = null;
        notionalMargin = null;
        maxDiscPct = null;
        maxDiscVal = null;

        stockCountTol = null;

        // Every option flag goes back to false. isRootGroup is not in this group and keeps its
        // value.
        canBeMerchandised = false;
        forceQty = false;
        canPrgpSale = false;
        canFracQty = false;
        canUnknownProd = false;
        refundable = false;
        canCommission = false;
        canLoyalty = false;
        forceAddress = false;
        forceSalesPer = false;
        allowDisc = false;
        allowStaffDisc = false;
        allowResale = false;
        recordStock = false;
        printDelNotes = false;
        printShelfEdge = false;

        // Margin range text goes back to null along with the other entered values.
        marginRangeFrom = null;
        marginRangeTo = null;

        // set boolean attributes back to false.
        orguAttributesModified = false;
        grAttributesModified = false;

        // Screen state goes back to false, so canDelete reads false until a caller grants it
        // again.
        bottomLevel = false;
        canDelete = false;

        // Display text is cleared while rootNodeKey is kept.
        structureDisplayText = null;
        // After this the form reads as not new until a caller sets isNew again.
        isNew = false;

        // Code and name are cleared together, so neither keeps an old value beside a new one.
        eftGroupCode = null;
        eftGroupName = null;

        // Cleared last; the old key goes null along with paramMenuKey above.
        oldParamMenuKey = null;
    }
}
