/*
 * Holds one record of 28 values: key references (product, org unit, several lookups), int codes,
 * boolean flags and two BigDecimal quantities, each paired with an old_ copy of the same type.
 * Each plain setter first passes the stored value and the incoming value to the inherited
 * setModified, then stores the incoming value. Each setOld... method writes only its old_ slot and
 * skips setModified. toString prints every pair as "current (old)" followed by the inherited
 * action, modified and persisted state. equals and hashCode read only the 28 current values, so
 * the old_ copies and the inherited state never affect equality or hashing.
 */
package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class ProductOrguLinkDTO extends PersistenceEntityImpl {
    //~ Instance variables ---------------------------------------------------------------------------------------------

    protected SimplePrimaryKey primaryKey;
    /**
     * Every field from here down comes as a current value plus an old_ twin of the same type. Only
     * the matching setOld... method writes an old_ field, and the ordinary setter never touches
     * it, so until a caller fills it an old_ key or BigDecimal stays null, an old_ int stays 0 and
     * an old_ boolean stays false.
     */
    protected SimplePrimaryKey old_primaryKey;

    /**
     * Key fields are declared as SimplePrimaryKey even though their getters and setters use the
     * wider PrimaryKey type; the setters narrow each incoming key with a cast before storing it.
     */
    protected SimplePrimaryKey productKey;
    protected SimplePrimaryKey old_productKey;

    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;

    /**
     * Int fields have no null state, so an unset value and an explicit 0 look the same to the
     * getters, to toString, to equals and to hashCode.
     */
    protected int prodOrguPriceConst;
    protected int old_prodOrguPriceConst;

    protected int prodRentalConst;
    protected int old_prodRentalConst;

    protected int prodOrguNormAvail;
    protected int old_prodOrguNormAvail;

    /**
     * Boolean flags default to false, so a flag that was never set cannot be told apart from one
     * set to false.
     */
    protected boolean prodOrguRefundable;
    protected boolean old_prodOrguRefundable;

    protected boolean prodOrguExtraRefund;
    protected boolean old_prodOrguExtraRefund;

    protected SimplePrimaryKey prodValcIdSdisCat;
    protected SimplePrimaryKey old_prodValcIdSdisCat;

    protected boolean prodOrguDiscountable;
    protected boolean old_prodOrguDiscountable;

    protected int prodOrguHandling;
    protected int old_prodOrguHandling;

    protected boolean prodOrguStaffDiscount;
    protected boolean old_prodOrguStaffDiscount;

    protected boolean prodOrguCanRepeatSale;
    protected boolean old_prodOrguCanRepeatSale;

    protected boolean prodOrguCanQtySale;
    protected boolean old_prodOrguCanQtySale;

    protected boolean prodOrguForceQty;
    protected boolean old_prodOrguForceQty;

    protected boolean prodOrguNormStock;
    protected boolean old_prodOrguNormStock;

    protected boolean prodOrguPrePriced;
    protected boolean old_prodOrguPrePriced;

    protected SimplePrimaryKey prodOrguProdRisk;
    protected SimplePrimaryKey old_prodOrguProdRisk;

    protected SimplePrimaryKey prodOrguProdStatus;
    protected SimplePrimaryKey old_prodOrguProdStatus;

    /**
     * BigDecimal fields may hold null, and null is handled separately in equals and hashCode; a
     * non-null value is compared by BigDecimal.equals, which counts scale as well as numeric
     * value.
     */
    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    protected boolean timeRestriction;
    protected boolean old_timeRestriction;

    protected int priceUpdateControl;
    protected int old_priceUpdateControl;

    protected int fixedPriceIndicator;
    protected int old_fixedPriceIndicator;

    protected SimplePrimaryKey selMediaID;
    protected SimplePrimaryKey old_selMediaID;

    protected SimplePrimaryKey stockRecordingUnitKey;
    protected SimplePrimaryKey old_stockRecordingUnitKey;

    protected SimplePrimaryKey stockReportingUnitKey;
    protected SimplePrimaryKey old_stockReportingUnitKey;

    protected SimplePrimaryKey stockPositionTypeKey;
    protected SimplePrimaryKey old_stockPositionTypeKey;

    /**
     * Same null and scale rules as lCount apply here.
     */
    protected BigDecimal stockCountTolerance;
    protected BigDecimal old_stockCountTolerance;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * package-private constructor, instances are created within this package only
     *
     */
    ProductOrguLinkDTO() throws BOException {
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public PrimaryKey getPrimaryKey() {
        // Returns the stored reference itself, typed as the wider PrimaryKey; it may be null if no
        // key has been set.
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey) {
        // setModified has to run before the assignment below, because afterwards this.primaryKey
        // already holds the new key and the call would receive the same value twice.
        setModified(this.primaryKey, primaryKey);
        // The cast accepts null, but any PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException here; by then setModified has already been called with that argument
        // while the field keeps its earlier key.
        this.primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey() {
        return old_primaryKey;
    }

    public void setOldPrimaryKey(PrimaryKey primaryKey) {
        // Writes the old_ slot directly with no setModified call, so filling in old values does
        // not go through the change reporting that the plain setters use.
        this.old_primaryKey = (SimplePrimaryKey) primaryKey;
    }

    public PrimaryKey getProductKey() {
        return productKey;
    }

    public void setProductKey(PrimaryKey productKey) {
        // Same order as setPrimaryKey: report the change with the stored and incoming keys first,
        // then cast and store.
        setModified(this.productKey, productKey);
        this.productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOldProductKey() {
        return old_productKey;
    }

    public void setOldProductKey(PrimaryKey productKey) {
        this.old_productKey = (SimplePrimaryKey) productKey;
    }

    public PrimaryKey getOrgUnitKey() {
        return orgUnitKey;
    }

    public void setOrgUnitKey(PrimaryKey orgUnitKey) {
        setModified(this.orgUnitKey, orgUnitKey);
        // A non-SimplePrimaryKey argument fails at this cast, after setModified has already seen
        // it.
        this.orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey() {
        return old_orgUnitKey;
    }

    public void setOldOrgUnitKey(PrimaryKey orgUnitKey) {
        this.old_orgUnitKey = (SimplePrimaryKey) orgUnitKey;
    }

    public int getProdOrguPriceConst() {
        return prodOrguPriceConst;
    }

    public void setProdOrguPriceConst(int prodOrguPriceConst) {
        // The stored and incoming values are passed as ints, before the field is overwritten.
        setModified(this.prodOrguPriceConst, prodOrguPriceConst);
        this.prodOrguPriceConst = prodOrguPriceConst;
    }

    public int getOldProdOrguPriceConst() {
        return old_prodOrguPriceConst;
    }

    public void setOldProdOrguPriceConst(int prodOrguPriceConst) {
        // Like every setOld... method, this stores the value without reporting a change.
        this.old_prodOrguPriceConst = prodOrguPriceConst;
    }

    public int getProdRentalConst() {
        return prodRentalConst;
    }

    public void setProdRentalConst(int prodRentalConst) {
        setModified(this.prodRentalConst, prodRentalConst);
        // Same pattern as the other int setters: report first, then overwrite.
        this.prodRentalConst = prodRentalConst;
    }

    public int getOldProdRentalConst() {
        return old_prodRentalConst;
    }

    public void setOldProdRentalConst(int prodRentalConst) {
        this.old_prodRentalConst = prodRentalConst;
    }

    public int getProdOrguNormAvail() {
        return prodOrguNormAvail;
    }

    public void setProdOrguNormAvail(int prodOrguNormAvail) {
        setModified(this.prodOrguNormAvail, prodOrguNormAvail);
        // A value of 0 passed here is stored and reported like any other value, although it
        // matches the field's default.
        this.prodOrguNormAvail = prodOrguNormAvail;
    }

    public int getOldProdOrguNormAvail() {
        return old_prodOrguNormAvail;
    }

    public void setOldProdOrguNormAvail(int prodOrguNormAvail) {
        this.old_prodOrguNormAvail = prodOrguNormAvail;
    }

    public boolean getProdOrguRefundable() {
        return prodOrguRefundable;
    }

    public void setProdOrguRefundable(boolean prodOrguRefundable) {
        setModified(this.prodOrguRefundable, prodOrguRefundable);
        // The boolean setters follow the same order: the stored flag and the new flag go to
        // setModified, and only then is the field overwritten.
        this.prodOrguRefundable = prodOrguRefundable;
    }

    public boolean getOldProdOrguRefundable() {
        return old_prodOrguRefundable;
    }

    public void setOldProdOrguRefundable(boolean prodOrguRefundable) {
        this.old_prodOrguRefundable = prodOrguRefundable;
    }

    public boolean getProdOrguExtraRefund() {
        return prodOrguExtraRefund;
    }

    public void setProdOrguExtraRefund(boolean prodOrguExtraRefund) {
        setModified(this.prodOrguExtraRefund, prodOrguExtraRefund);
        this.prodOrguExtraRefund = prodOrguExtraRefund;
    }

    public boolean getOldProdOrguExtraRefund() {
        return old_prodOrguExtraRefund;
    }

    public void setOldProdOrguExtraRefund(boolean prodOrguExtraRefund) {
        this.old_prodOrguExtraRefund = prodOrguExtraRefund;
    }

    public PrimaryKey getProdValcIdSdisCat() {
        return prodValcIdSdisCat;
    }

    public void setProdValcIdSdisCat(PrimaryKey prodValcIdSdisCat) {
        setModified(this.prodValcIdSdisCat, prodValcIdSdisCat);
        // Lookup keys such as this one are cast to SimplePrimaryKey in the same way as the main
        // key, with the same ClassCastException on other PrimaryKey types.
        this.prodValcIdSdisCat = (SimplePrimaryKey) prodValcIdSdisCat;
    }

    public PrimaryKey getOldProdValcIdSdisCat() {
        return old_prodValcIdSdisCat;
    }

    public void setOldProdValcIdSdisCat(PrimaryKey prodValcIdSdisCat) {
        this.old_prodValcIdSdisCat = (SimplePrimaryKey) prodValcIdSdisCat;
    }

    public boolean getProdOrguDiscountable() {
        return prodOrguDiscountable;
    }

    public void setProdOrguDiscountable(boolean prodOrguDiscountable) {
        setModified(this.prodOrguDiscountable, prodOrguDiscountable);
        this.prodOrguDiscountable = prodOrguDiscountable;
    }

    public boolean getOldProdOrguDiscountable() {
        return old_prodOrguDiscountable;
    }

    public void setOldProdOrguDiscountable(boolean prodOrguDiscountable) {
        this.old_prodOrguDiscountable = prodOrguDiscountable;
    }

    public int getProdOrguHandling() {
        return prodOrguHandling;
    }

    public void setProdOrguHandling(int prodOrguHandling) {
        setModified(this.prodOrguHandling, prodOrguHandling);
        // The int handling value goes through the same report-then-store order as the other int
        // fields.
        this.prodOrguHandling = prodOrguHandling;
    }

    public int getOldProdOrguHandling() {
        return old_prodOrguHandling;
    }

    public void setOldProdOrguHandling(int prodOrguHandling) {
        this.old_prodOrguHandling = prodOrguHandling;
    }

    public boolean getProdOrguStaffDiscount() {
        return prodOrguStaffDiscount;
    }

    public void setProdOrguStaffDiscount(boolean prodOrguStaffDiscount) {
        setModified(this.prodOrguStaffDiscount, prodOrguStaffDiscount);
        this.prodOrguStaffDiscount = prodOrguStaffDiscount;
    }

    public boolean getOldProdOrguStaffDiscount() {
        return old_prodOrguStaffDiscount;
    }

    public void setOldProdOrguStaffDiscount(boolean prodOrguStaffDiscount) {
        this.old_prodOrguStaffDiscount = prodOrguStaffDiscount;
    }

    public boolean getProdOrguCanRepeatSale() {
        return prodOrguCanRepeatSale;
    }

    public void setProdOrguCanRepeatSale(boolean prodOrguCanRepeatSale) {
        setModified(this.prodOrguCanRepeatSale, prodOrguCanRepeatSale);
        this.prodOrguCanRepeatSale = prodOrguCanRepeatSale;
    }

    public boolean getOldProdOrguCanRepeatSale() {
        return old_prodOrguCanRepeatSale;
    }

    public void setOldProdOrguCanRepeatSale(boolean prodOrguCanRepeatSale) {
        this.old_prodOrguCanRepeatSale = prodOrguCanRepeatSale;
    }

    public boolean getProdOrguCanQtySale() {
        return prodOrguCanQtySale;
    }

    public void setProdOrguCanQtySale(boolean prodOrguCanQtySale) {
        setModified(this.prodOrguCanQtySale, prodOrguCanQtySale);
        this.prodOrguCanQtySale = prodOrguCanQtySale;
    }

    public boolean getOldProdOrguCanQtySale() {
        return old_prodOrguCanQtySale;
    }

    public void setOldProdOrguCanQtySale(boolean prodOrguCanQtySale) {
        this.old_prodOrguCanQtySale = prodOrguCanQtySale;
    }

    public boolean getProdOrguForceQty() {
        return prodOrguForceQty;
    }

    public void setProdOrguForceQty(boolean prodOrguForceQty) {
        setModified(this.prodOrguForceQty, prodOrguForceQty);
        this.prodOrguForceQty = prodOrguForceQty;
    }

    public boolean getOldProdOrguForceQty() {
        return old_prodOrguForceQty;
    }

    public void setOldProdOrguForceQty(boolean prodOrguForceQty) {
        this.old_prodOrguForceQty = prodOrguForceQty;
    }

    public boolean getProdOrguNormStock() {
        return prodOrguNormStock;
    }

    public void setProdOrguNormStock(boolean prodOrguNormStock) {
        setModified(this.prodOrguNormStock, prodOrguNormStock);
        this.prodOrguNormStock = prodOrguNormStock;
    }

    public boolean getOldProdOrguNormStock() {
        return old_prodOrguNormStock;
    }

    public void setOldProdOrguNormStock(boolean prodOrguNormStock) {
        this.old_prodOrguNormStock = prodOrguNormStock;
    }

    public boolean getProdOrguPrePriced() {
        return prodOrguPrePriced;
    }

    public void setProdOrguPrePriced(boolean prodOrguPrePriced) {
        setModified(this.prodOrguPrePriced, prodOrguPrePriced);
        this.prodOrguPrePriced = prodOrguPrePriced;
    }

    public boolean getOldProdOrguPrePriced() {
        return old_prodOrguPrePriced;
    }

    public void setOldProdOrguPrePriced(boolean prodOrguPrePriced) {
        this.old_prodOrguPrePriced = prodOrguPrePriced;
    }

    public PrimaryKey getProdOrguProdRisk() {
        return prodOrguProdRisk;
    }

    public void setProdOrguProdRisk(PrimaryKey prodOrguProdRisk) {
        setModified(this.prodOrguProdRisk, prodOrguProdRisk);
        // Risk and status keys follow the key pattern: setModified sees the raw argument, then the
        // cast narrows it before storage.
        this.prodOrguProdRisk = (SimplePrimaryKey) prodOrguProdRisk;
    }

    public PrimaryKey getOldProdOrguProdRisk() {
        return old_prodOrguProdRisk;
    }

    public void setOldProdOrguProdRisk(PrimaryKey prodOrguProdRisk) {
        this.old_prodOrguProdRisk = (SimplePrimaryKey) prodOrguProdRisk;
    }

    public PrimaryKey getProdOrguProdStatus() {
        return prodOrguProdStatus;
    }

    public void setProdOrguProdStatus(PrimaryKey prodOrguProdStatus) {
        setModified(this.prodOrguProdStatus, prodOrguProdStatus);
        this.prodOrguProdStatus = (SimplePrimaryKey) prodOrguProdStatus;
    }

    public PrimaryKey getOldProdOrguProdStatus() {
        return old_prodOrguProdStatus;
    }

    public void setOldProdOrguProdStatus(PrimaryKey prodOrguProdStatus) {
        this.old_prodOrguProdStatus = (SimplePrimaryKey) prodOrguProdStatus;
    }

    public BigDecimal getLCount() {
        return lCount;
    }

    /**
     * The annotation shows that setLCount(BigDecimal) is also declared by the superclass or an
     * implemented interface, so callers typed as that supertype reach this setter.
     */
    @Override
    public void setLCount(BigDecimal lCount) {
        // The stored and incoming BigDecimal references are passed before assignment, and null is
        // allowed for either.
        setModified(this.lCount, lCount);
        // The reference is stored as passed; BigDecimal itself cannot be changed after creation.
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount() {
        return old_lCount;
    }

    public void setOldLCount(BigDecimal lCount) {
        // Stores the old count reference directly, with no change reporting.
        this.old_lCount = lCount;
    }

    public boolean getTimeRestriction() {
        return timeRestriction;
    }

    public void setTimeRestriction(boolean timeRestriction) {
        setModified(this.timeRestriction, timeRestriction);
        // The time-restriction flag uses the same report-then-store order as the other boolean
        // setters.
        this.timeRestriction = timeRestriction;
    }

    public boolean getOldTimeRestriction() {
        return old_timeRestriction;
    }

    public void setOldTimeRestriction(boolean timeRestriction) {
        this.old_timeRestriction = timeRestriction;
    }

    public int getPriceUpdateControl() {
        return priceUpdateControl;
    }

    public void setPriceUpdateControl(int priceUpdateControl) {
        // Both int control codes, this one and fixedPriceIndicator, go through setModified with
        // the stored value first.
        setModified(this.priceUpdateControl, priceUpdateControl);
        this.priceUpdateControl = priceUpdateControl;
    }

    public int getOldPriceUpdateControl() {
        return old_priceUpdateControl;
    }

    public void setOldPriceUpdateControl(int priceUpdateControl) {
        this.old_priceUpdateControl = priceUpdateControl;
    }

    public int getFixedPriceIndicator() {
        return fixedPriceIndicator;
    }

    public void setFixedPriceIndicator(int fixedPriceIndicator) {
        // Any int is accepted here, since the setter checks no range.
        setModified(this.fixedPriceIndicator, fixedPriceIndicator);
        this.fixedPriceIndicator = fixedPriceIndicator;
    }

    public int getOldFixedPriceIndicator() {
        return old_fixedPriceIndicator;
    }

    public void setOldFixedPriceIndicator(int fixedPriceIndicator) {
        this.old_fixedPriceIndicator = fixedPriceIndicator;
    }

    public PrimaryKey getSelMediaID() {
        return selMediaID;
    }

    public void setSelMediaID(PrimaryKey selMediaID) {
        setModified(this.selMediaID, selMediaID);
        // Media key: the cast here matches the other key setters.
        this.selMediaID = (SimplePrimaryKey) selMediaID;
    }

    public PrimaryKey getOldSelMediaID() {
        return old_selMediaID;
    }

    public void setOldSelMediaID(PrimaryKey selMediaID) {
        this.old_selMediaID = (SimplePrimaryKey) selMediaID;
    }

    public PrimaryKey getStockRecordingUnitKey() {
        return stockRecordingUnitKey;
    }

    public void setStockRecordingUnitKey(PrimaryKey stockRecordingUnitKey) {
        setModified(this.stockRecordingUnitKey, stockRecordingUnitKey);
        // Each of the three stock unit and position keys is reported and then cast in the same two
        // steps.
        this.stockRecordingUnitKey = (SimplePrimaryKey) stockRecordingUnitKey;
    }

    public PrimaryKey getOldStockRecordingUnitKey() {
        return old_stockRecordingUnitKey;
    }

    public void setOldStockRecordingUnitKey(PrimaryKey stockRecordingUnitKey) {
        this.old_stockRecordingUnitKey = (SimplePrimaryKey) stockRecordingUnitKey;
    }

    public PrimaryKey getStockReportingUnitKey() {
        return stockReportingUnitKey;
    }

    public void setStockReportingUnitKey(PrimaryKey stockReportingUnitKey) {
        setModified(this.stockReportingUnitKey, stockReportingUnitKey);
        // As above, the field keeps its earlier key if the cast throws.
        this.stockReportingUnitKey = (SimplePrimaryKey) stockReportingUnitKey;
    }

    public PrimaryKey getOldStockReportingUnitKey() {
        return old_stockReportingUnitKey;
    }

    public void setOldStockReportingUnitKey(PrimaryKey stockReportingUnitKey) {
        this.old_stockReportingUnitKey = (SimplePrimaryKey) stockReportingUnitKey;
    }

    public PrimaryKey getStockPositionTypeKey() {
        return stockPositionTypeKey;
    }

    public void setStockPositionTypeKey(PrimaryKey stockPositionTypeKey) {
        setModified(this.stockPositionTypeKey, stockPositionTypeKey);
        // Last of the key setters, with the same ClassCastException rule for non-SimplePrimaryKey
        // arguments.
        this.stockPositionTypeKey = (SimplePrimaryKey) stockPositionTypeKey;
    }

    public PrimaryKey getOldStockPositionTypeKey() {
        return old_stockPositionTypeKey;
    }

    public void setOldStockPositionTypeKey(PrimaryKey stockPositionTypeKey) {
        this.old_stockPositionTypeKey = (SimplePrimaryKey) stockPositionTypeKey;
    }

    public BigDecimal getStockCountTolerance() {
        return stockCountTolerance;
    }

    public void setStockCountTolerance(BigDecimal stockCountTolerance) {
        // The tolerance is reported and stored like lCount; null is accepted.
        setModified(this.stockCountTolerance, stockCountTolerance);
        this.stockCountTolerance = stockCountTolerance;
    }

    public BigDecimal getOldStockCountTolerance() {
        return old_stockCountTolerance;
    }

    public void setOldStockCountTolerance(BigDecimal stockCountTolerance) {
        // Last setOld... method; like the others it bypasses setModified.
        this.old_stockCountTolerance = stockCountTolerance;
    }


    /**
     * Builds a single-line dump by calling the getters rather than reading fields, so a subclass
     * that overrides a getter changes what is printed.
     */
    public String toString() {
        // StringBuffer.append(Object) writes "null" for a null reference, so unset keys and
        // BigDecimals show up as the text null instead of throwing.
        StringBuffer s = new StringBuffer("ProductOrguLinkDTO");
        // Each pair is printed as name=current (old); with a new key 7 and an old key 5, and key
        // objects that print as their numbers, this gives " primaryKey=7 (5)".
        s.append(" primaryKey=").append(getPrimaryKey()).append(" (").append(getOldPrimaryKey()).append(")");
        s.append(" productKey=").append(getProductKey()).append(" (").append(getOldProductKey()).append(")");
        s.append(" orgUnitKey=").append(getOrgUnitKey()).append(" (").append(getOldOrgUnitKey()).append(")");
        // Int values print as decimal digits, and with nothing set the pair reads "
        // prodOrguPriceConst=0 (0)".
        s.append(" prodOrguPriceConst=").append(getProdOrguPriceConst()).append(" (").append(getOldProdOrguPriceConst()).append(")");
        s.append(" prodRentalConst=").append(getProdRentalConst()).append(" (").append(getOldProdRentalConst()).append(")");
        s.append(" prodOrguNormAvail=").append(getProdOrguNormAvail()).append(" (").append(getOldProdOrguNormAvail()).append(")");
        // Boolean values print as true or false.
        s.append(" prodOrguRefundable=").append(getProdOrguRefundable()).append(" (").append(getOldProdOrguRefundable()).append(")");
        s.append(" prodOrguExtraRefund=").append(getProdOrguExtraRefund()).append(" (").append(getOldProdOrguExtraRefund()).append(")");
        s.append(" prodValcIdSdisCat=").append(getProdValcIdSdisCat()).append(" (").append(getOldProdValcIdSdisCat()).append(")");
        s.append(" prodOrguDiscountable=").append(getProdOrguDiscountable()).append(" (").append(getOldProdOrguDiscountable()).append(")");
        s.append(" prodOrguHandling=").append(getProdOrguHandling()).append(" (").append(getOldProdOrguHandling()).append(")");
        s.append(" prodOrguStaffDiscount=").append(getProdOrguStaffDiscount()).append(" (").append(getOldProdOrguStaffDiscount()).append(")");
        s.append(" prodOrguCanRepeatSale=").append(getProdOrguCanRepeatSale()).append(" (").append(getOldProdOrguCanRepeatSale()).append(")");
        s.append(" prodOrguCanQtySale=").append(getProdOrguCanQtySale()).append(" (").append(getOldProdOrguCanQtySale()).append(")");
        s.append(" prodOrguForceQty=").append(getProdOrguForceQty()).append(" (").append(getOldProdOrguForceQty()).append(")");
        s.append(" prodOrguNormStock=").append(getProdOrguNormStock()).append(" (").append(getOldProdOrguNormStock()).append(")");
        s.append(" prodOrguPrePriced=").append(getProdOrguPrePriced()).append(" (").append(getOldProdOrguPrePriced()).append(")");
        s.append(" prodOrguProdRisk=").append(getProdOrguProdRisk()).append(" (").append(getOldProdOrguProdRisk()).append(")");
        s.append(" prodOrguProdStatus=").append(getProdOrguProdStatus()).append(" (").append(getOldProdOrguProdStatus()).append(")");
        // BigDecimal.toString keeps the scale, so a count of 1.50 prints as 1.50 rather than 1.5.
        s.append(" lCount=").append(getLCount()).append(" (").append(getOldLCount()).append(")");
        s.append(" timeRestriction=").append(getTimeRestriction()).append(" (").append(getOldTimeRestriction()).append(")");
        s.append(" priceUpdateControl=").append(getPriceUpdateControl()).append(" (").append(getOldPriceUpdateControl()).append(")");
        s.append(" fixedPriceIndicator=").append(getFixedPriceIndicator()).append(" (").append(getOldFixedPriceIndicator()).append(")");
        s.append(" selMediaID=").append(getSelMediaID()).append(" (").append(getOldSelMediaID()).append(")");
        s.append(" stockRecordingUnitKey=").append(getStockRecordingUnitKey()).append(" (").append(getOldStockRecordingUnitKey()).append(")");
        s.append(" stockReportingUnitKey=").append(getStockReportingUnitKey()).append(" (").append(getOldStockReportingUnitKey()).append(")");
        s.append(" stockPositionTypeKey=").append(getStockPositionTypeKey()).append(" (").append(getOldStockPositionTypeKey()).append(")");
        s.append(" stockCountTolerance=").append(getStockCountTolerance()).append(" (").append(getOldStockCountTolerance()).append(")");
        // The last three entries come from inherited methods and show the record's persistence
        // state, which equals and hashCode do not take into account.
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        // The result has no line breaks, so it stays on one line in a log.
        return s.toString();
    }

    /**
     * Folds the 28 current fields into an int by multiplying the running result by 29 and adding
     * each field's contribution; int overflow wraps silently, so large results are expected and
     * may be negative.
     */
    public int hashCode() {
        int result = 1;
        // Starting from 1, a null primaryKey adds 0 and gives 29; if productKey is also null the
        // next step gives 29 * 29 = 841.
        result = 29 * result + (primaryKey != null ? primaryKey.hashCode() : 0);
        result = 29 * result + (productKey != null ? productKey.hashCode() : 0);
        result = 29 * result + (orgUnitKey != null ? orgUnitKey.hashCode() : 0);
        // Int fields are added as they are, so negative codes simply lower the running total
        // before the next multiplication.
        result = 29 * result + prodOrguPriceConst;
        result = 29 * result + prodRentalConst;
        result = 29 * result + prodOrguNormAvail;
        // Each boolean counts as 1 when true and 0 when false.
        result = 29 * result + (prodOrguRefundable ? 1 : 0);
        result = 29 * result + (prodOrguExtraRefund ? 1 : 0);
        // Every nullable key adds 0 when null, which matches equals treating two nulls as equal.
        result = 29 * result + (prodValcIdSdisCat != null ? prodValcIdSdisCat.hashCode() : 0);
        result = 29 * result + (prodOrguDiscountable ? 1 : 0);
        result = 29 * result + prodOrguHandling;
        result = 29 * result + (prodOrguStaffDiscount ? 1 : 0);
        result = 29 * result + (prodOrguCanRepeatSale ? 1 : 0);
        result = 29 * result + (prodOrguCanQtySale ? 1 : 0);
        result = 29 * result + (prodOrguForceQty ? 1 : 0);
        result = 29 * result + (prodOrguNormStock ? 1 : 0);
        result = 29 * result + (prodOrguPrePriced ? 1 : 0);
        result = 29 * result + (prodOrguProdRisk != null ? prodOrguProdRisk.hashCode() : 0);
        result = 29 * result + (prodOrguProdStatus != null ? prodOrguProdStatus.hashCode() : 0);
        // BigDecimal.hashCode depends on scale, so 1.0 and 1.00 usually hash differently, which
        // matches equals treating them as unequal.
        result = 29 * result + (lCount != null ? lCount.hashCode() : 0);
        result = 29 * result + (timeRestriction ? 1 : 0);
        result = 29 * result + priceUpdateControl;
        result = 29 * result + fixedPriceIndicator;
        result = 29 * result + (selMediaID != null ? selMediaID.hashCode() : 0);
        result = 29 * result + (stockRecordingUnitKey != null ? stockRecordingUnitKey.hashCode() : 0);
        result = 29 * result + (stockReportingUnitKey != null ? stockReportingUnitKey.hashCode() : 0);
        result = 29 * result + (stockPositionTypeKey != null ? stockPositionTypeKey.hashCode() : 0);
        // The fields feed in the same order as the checks in equals, and the old_ values are left
        // out of both, so objects that compare equal always get the same hash.
        result = 29 * result + (stockCountTolerance != null ? stockCountTolerance.hashCode() : 0);
        // Because the hash depends on fields that setters can change, changing a record while it
        // is a HashMap key or a HashSet element leaves it filed under its old hash.
        return result;
    }

    /**
     * Compares all 28 current fields one by one and returns false at the first difference; the
     * old_ values and the inherited action, modified and persisted state are ignored.
     */
    public boolean equals(Object o) {
        // The identity check skips the field comparisons when both references are the same object.
        if (this == o) { return true; }
        // instanceof is false for null, so equals(null) returns false here, and an instance of any
        // subclass can pass this test.
        if (!(o instanceof ProductOrguLinkDTO)) { return false; }

        // The cast lets the checks below read the other object's fields directly.
        final ProductOrguLinkDTO productOrguLinkDTO = (ProductOrguLinkDTO) o;

        // Null-safe comparison: if this key is set it must equal the other key; if this key is
        // null the other must also be null, so two nulls count as equal.
        if (primaryKey != null ? !primaryKey.equals(productOrguLinkDTO.primaryKey) : productOrguLinkDTO.primaryKey != null) { return false; }
        if (productKey != null ? !productKey.equals(productOrguLinkDTO.productKey) : productOrguLinkDTO.productKey != null) { return false; }
        if (orgUnitKey != null ? !orgUnitKey.equals(productOrguLinkDTO.orgUnitKey) : productOrguLinkDTO.orgUnitKey != null) { return false; }
        // Primitive ints and booleans are compared with != and need no null handling.
        if (prodOrguPriceConst != productOrguLinkDTO.prodOrguPriceConst) { return false; }
        if (prodRentalConst != productOrguLinkDTO.prodRentalConst) { return false; }
        if (prodOrguNormAvail != productOrguLinkDTO.prodOrguNormAvail) { return false; }
        if (prodOrguRefundable != productOrguLinkDTO.prodOrguRefundable) { return false; }
        if (prodOrguExtraRefund != productOrguLinkDTO.prodOrguExtraRefund) { return false; }
        // Lookup keys use the same null-safe pattern as the main key.
        if (prodValcIdSdisCat != null ? !prodValcIdSdisCat.equals(productOrguLinkDTO.prodValcIdSdisCat) : productOrguLinkDTO.prodValcIdSdisCat != null) { return false; }
        if (prodOrguDiscountable != productOrguLinkDTO.prodOrguDiscountable) { return false; }
        if (prodOrguHandling != productOrguLinkDTO.prodOrguHandling) { return false; }
        if (prodOrguStaffDiscount != productOrguLinkDTO.prodOrguStaffDiscount) { return false; }
        if (prodOrguCanRepeatSale != productOrguLinkDTO.prodOrguCanRepeatSale) { return false; }
        if (prodOrguCanQtySale != productOrguLinkDTO.prodOrguCanQtySale) { return false; }
        if (prodOrguForceQty != productOrguLinkDTO.prodOrguForceQty) { return false; }
        if (prodOrguNormStock != productOrguLinkDTO.prodOrguNormStock) { return false; }
        if (prodOrguPrePriced != productOrguLinkDTO.prodOrguPrePriced) { return false; }
        if (prodOrguProdRisk != null ? !prodOrguProdRisk.equals(productOrguLinkDTO.prodOrguProdRisk) : productOrguLinkDTO.prodOrguProdRisk != null) { return false; }
        if (prodOrguProdStatus != null ? !prodOrguProdStatus.equals(productOrguLinkDTO.prodOrguProdStatus) : productOrguLinkDTO.prodOrguProdStatus != null) { return false; }
        // BigDecimal.equals counts scale, so a count of 2.0 here and 2.00 on the other record
        // makes equals return false even though the numbers are the same.
        if (lCount != null ? !lCount.equals(productOrguLinkDTO.lCount) : productOrguLinkDTO.lCount != null) { return false; }
        if (timeRestriction != productOrguLinkDTO.timeRestriction) { return false; }
        if (priceUpdateControl != productOrguLinkDTO.priceUpdateControl) { return false; }
        if (fixedPriceIndicator != productOrguLinkDTO.fixedPriceIndicator) { return false; }
        if (selMediaID != null ? !selMediaID.equals(productOrguLinkDTO.selMediaID) : productOrguLinkDTO.selMediaID != null) { return false; }
        if (stockRecordingUnitKey != null ? !stockRecordingUnitKey.equals(productOrguLinkDTO.stockRecordingUnitKey) : productOrguLinkDTO.stockRecordingUnitKey != null) { return false; }
        if (stockReportingUnitKey != null ? !stockReportingUnitKey.equals(productOrguLinkDTO.stockReportingUnitKey) : productOrguLinkDTO.stockReportingUnitKey != null) { return false; }
        if (stockPositionTypeKey != null ? !stockPositionTypeKey.equals(productOrguLinkDTO.stockPositionTypeKey) : productOrguLinkDTO.stockPositionTypeKey != null) { return false; }
        // The same scale rule applies to the tolerance, so for example 0.5 and 0.50 are unequal.
        if (stockCountTolerance != null ? !stockCountTolerance.equals(productOrguLinkDTO.stockCountTolerance) : productOrguLinkDTO.stockCountTolerance != null) { return false; }
        // Reached only when all 28 current fields match.
        return true;
    }
}
