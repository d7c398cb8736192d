/*
 * Carries the state of the product maintenance form between requests and pages: typed-in values as
 * strings, checkbox settings as booleans, and option lists as raw collections for the drop-downs.
 * Struts calls reset(mapping, request) before it fills the bean from a request. That method clears
 * the checkbox flags through resetCheckBoxes, so an unticked box ends up false. The no-argument
 * reset() separately clears most entered values but leaves identifiers, most option lists and the
 * stock settings in place, and setDropDownDefaults turns null option lists into empty ones. Apart
 * from getStatusDescription and isSupplierDisabled, each getter and setter returns or stores a
 * single field.
 */
package com.cytelin.v21.star.maintenance.application.prod;

import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * The ProductView class is a FormBean that stores all the formFields and attributes that will
 * be used in Product maintenance
 */
public class ProductView extends BaseValidatorView
{
    /**
     * Scalar form values are held as plain strings, and nothing in this class parses or
     * range-checks them. reset() nulls most of them but never touches sku or name, so a cleared
     * form keeps the product's code and name.
     */
    private String                   sku;
    private String                   status;
    /**
     * getStatusDescription compares this with each status entry's constant turned into text, so it
     * must hold exactly that text form. For a numeric constant 3 the matching value is "3"; " 3"
     * or null never matches.
     */
    private String                   statusConstant;
    private String                   headerCSS;
    private String                   name;
    private String                   handling;
    private String                   productReceiptDesc;
    private String                   productDesc;
    private String                   group;
    private String                   groupName;
    private String                   groupHeader;
    private String                   halo;
    private String                   lalo;
    private String                   country;
    private String                   eachUnomKey;
    private String                   countryName;
    private String                   fixedPriceIndicator;
    private String                   priceUpdateControl;
    private String                   vat;
    private String                   taxType;
    private String                   taxCategory;
    private String                   discount;
    private String                   productClass;
    private String                   selMedia;
    /**
     * The drop-down option lists from statuses down to others start as null. setDropDownDefaults
     * swaps any null one for an empty list, and reset() leaves all of them as they are. Every
     * element of statuses must be a DeprecatedValidationCodeDTO, because getStatusDescription
     * casts each element it visits.
     */
    private Collection               statuses;
    private Collection               handlings;
    private Collection               vats;
    private Collection               taxTypes;
    private Collection               taxCategories;
    private Collection               discounts;
    private Collection               weights;
    private Collection               volumes;
    private Collection               others;
    /**
     * unitUnoms and selMedias are outside both setDropDownDefaults and reset(), so they stay null
     * until their setters are called.
     */
    private Collection               unitUnoms;
    private Collection               selMedias;
    /**
     * Raw map with no declared key or value types. No method here reads its entries, and neither
     * reset() nor setDropDownDefaults touches it, so it stays null until set.
     */
    private Map                      taxCategoriesByType;
    /**
     * reset() sets promotion, productStop and priceUpdateControlDisabled to false. resetCheckBoxes
     * does not clear them, so a submission that leaves them out keeps their earlier values.
     */
    private boolean                  promotion;
    private boolean                  productStop;
    private boolean                  priceUpdateControlDisabled;
    /**
     * reset() nulls priceControl, the two minimum ages and maxSaleQuantity.
     * alcoholTimeRestrictionSelected is not in reset() and keeps its value.
     */
    private String                   priceControl;
    private String                   operatorMinAge;
    private String                   customerMinAge;
    private String                   maxSaleQuantity;
    private String                   alcoholTimeRestrictionSelected;
    /**
     * reset() sets these twelve flags to false, and resetCheckBoxes clears them when the base
     * class readable check passes. noResale is cleared there under the request name allowResale
     * rather than its own name.
     */
    private boolean                  splitPack;
    private boolean                  allowRefund;
    private boolean                  allowAdditionalRefund;
    private boolean                  allowDiscount;
    private boolean                  allowStaffDiscount;
    private boolean                  noResale;
    private boolean                  allowQuantitySale;
    private boolean                  forceQuantity;
    private boolean                  timeRestriction;
    private boolean                  allowRepeat;
    private boolean                  prePriced;
    private boolean                  highRiskLine;
    /**
     * Neither reset() nor resetCheckBoxes changes this flag.
     */
    private boolean productGroupLevelNotionalMargin;
    /**
     * reset() nulls the full-pack, split-pack, pricing, cost and unit fields. The exceptions are
     * expectedMargin and marginTolerance, which become empty strings, so code reading them after a
     * reset sees "" rather than null.
     */
    private String                   fullPackQuantity;
    private String                   fullSize;
    private String                   fullUnitOfMeasure;
    private String                   fullMargin;
    private String                   fullRetailPrice;
    private String                   rrpMargin;
    private String                   rrp;
    private String                   expectedMargin;
    private String                   marginTolerance;
    private String                   costPrice;
    private String                   unitCostPrice;
    private String                   caseSize;
    private String                   productStopText;
    private String                   splitPackQuantity;
    private String                   splitSize;
    private String                   splitUnitOfMeasure;
    private String                   splitMargin;
    private String                   splitRetailPrice;
    /**
     * reset() does not touch primaryKey, so it survives the clearing of the other entered values.
     */
    private String                   primaryKey;
    private String                   unitQuantityMeasure;
    private String                   unitUnitOfMeasure;
    private String                   unitPrice;
    private String                   dryWeightSize;
    private String                   dryWeightUnitOfMeasure;
    /**
     * reset() replaces fullUnitOfMeasures with a new empty list. The other three lists here only
     * get empty lists from setDropDownDefaults, and only when they are null.
     */
    private Collection               fullUnitOfMeasures;
    private Collection               alcoholTimeRestrictions;
    private Collection               dryWeightUnitOfMeasures;
    private Collection               unitPriceUnitOfMeasures;
    /**
     * Numeric rather than a string, starting at 0.0. Neither reset method changes it, so it keeps
     * the last value set.
     */
    private double                   caseSizeQuantity = 0.0d;
    /**
     * Unlike promotion, promotionFound is not cleared by reset().
     */
    private boolean                  promotionFound;
    /**
     * reset() sets this back to false, so it is true only if something sets it after the last
     * reset.
     */
    private boolean                  allowSave;
    /**
     * Of these group-level and split-pack flags, reset() clears only productGroupLevelNoResale.
     * areaWeighScaleProduct is cleared both by reset() and by resetCheckBoxes, and the rest keep
     * their values through either reset.
     */
    private boolean                  productGroupLevelNoResale;
    private boolean                  productGroupLevelCustomerMinAge;
    private boolean                  productGroupLevelOperatorMinAge;
    private boolean                  productGroupLevelHalo;
    private boolean                  productGroupLevelLalo;
    private boolean                  toggleSplitPack;
    private boolean                  splitPackOff;
    private boolean                  productLevelSplitPack;
    private boolean                  areaWeighScaleProduct;
    
    /**
     * Package-private, unlike the other fields, and starts as an empty list. reset() does not
     * replace it, and setDropDownDefaults restores an empty list only after it has been set to
     * null.
     */
    Collection                       promotions = new ArrayList( );

    /**
     * reset() nulls all three.
     */
    private String                   weightsConstant;
    private String                   volumesConstant;
    private String                   othersConstant;

    /**
     * reset() sets both baseCurrencyUnit and disableStatus to false.
     */
    private boolean                  baseCurrencyUnit;
    private boolean                  disableStatus;

    /**
     * centralProd survives both reset methods. Together with centralSupplier it decides the result
     * of isSupplierDisabled.
     */
    private boolean                  centralProd;

    /**
     * disableCode is kept through reset(), while disableWeighScale is set back to false there.
     */
    private boolean                  disableCode;
    private boolean                  disableWeighScale;
    
    /**
     * Starts false, and reset() returns it to false.
     */
    private boolean                  newProduct = false;

    /**
     * Not cleared by reset().
     */
    private String                   currencyCode;

    /**
     * reset() sets kvi and ownBrand to false, but resetCheckBoxes does not clear them.
     * priceWarning is cleared by both.
     */
    private boolean                  kvi;

    private boolean                  ownBrand;
    private boolean                  priceWarning;
    /**
     * Both start false, and reset() returns them to false.
     */
    private boolean                  suppressChangeVAT       =false;
    private boolean                  suppressChangeProdGroup =false;

    /**
     * For the stock settings from stockTypes through measurePackQty, reset() touches only
     * measures, measure and measurePackQty, setting them to an empty list, "pack" and "1". The
     * stock type, cost, cover, shelf-stock and tolerance values keep whatever they held.
     */
    private Collection               stockTypes;
    private String                   stockType;
    private String                   costSupplier;
    private String                   costFIFO;
    private String                   costAverage;
    private String                   costLastLanded;
    private String                   costBuyer;
    private String                   additionalDaysCover;
    private String                   shelfStockMax;
    private String                   shelfStockMin;
    private String                   stockCountTolerance;
    /**
     * Starts true, unlike every other boolean in the class, and no reset method changes it.
     */
    private boolean                  stockCountToleranceIsQty = true;
    private Collection               measures;
    private String                   measure;
    private String                   measurePackQty;

    /**
     * reset() nulls the supplier and selling strings and sets includesVat and centralSupplier to
     * false.
     */
    private String                   supplierCode;
    private String                   supplierName;
    private String                   supplierProductCode;
    private boolean                  includesVat;
    private String                   packQuantity;
    private String                   supplierPrice;
    /**
     * reset() clears this but not centralProd. After a reset, isSupplierDisabled therefore returns
     * false until this flag is set again.
     */
    private boolean                  centralSupplier;
    private String                   vatRate;
    /**
     * Filled through setDisplayVatRate, whose parameter is named vatDisplayRate.
     */
    private String                   displayVatRate;
    private String                   sellingCode;
    private String                   newSellingCode;
    private String                   marginRangeFrom;
    private String                   marginRangeTo;
    /**
     * getStatusDescription does not return this field; it computes its result from statuses and
     * statusConstant. reset() leaves this field as it is.
     */
    private String                   statusDescription;

    public boolean isSuppressChangeProdGroup( )
    {
        return suppressChangeProdGroup;
    }

    public void setSuppressChangeProdGroup( boolean suppressChangeProdGroup )
    {
        this.suppressChangeProdGroup = suppressChangeProdGroup;
    }

    public boolean isSuppressChangeVAT( )
    {
        return suppressChangeVAT;
    }

    public void setSuppressChangeVAT( boolean suppressChangeVAT )
    {
        this.suppressChangeVAT = suppressChangeVAT;
    }

    /**
     * Backed by a field declared near the end of the class. It starts as an empty string and
     * reset() sets it back to "", so it is null only if a caller stores null.
     */
    public String getDuplicateBarCodeWarning( )
    {
        return duplicateBarCodeWarning;
    }

    public void setDuplicateBarCodeWarning( String duplicateBarCodeWarning )
    {
        this.duplicateBarCodeWarning = duplicateBarCodeWarning;
    }

    /**
     * Held as a string rather than a boolean. Like duplicateBarCodeWarning, it starts as "" and
     * reset() restores "".
     */
    public String getShowDuplicateBarCodeWarning( )
    {
        return showDuplicateBarCodeWarning;
    }

    public void setShowDuplicateBarCodeWarning( String showDuplicateBarCodeWarning )
    {
        this.showDuplicateBarCodeWarning = showDuplicateBarCodeWarning;
    }

    public boolean isDisableStatus( )
    {
        return disableStatus;
    }

    public void setDisableStatus( boolean disableStatus )
    {
        this.disableStatus = disableStatus;
    }

    public boolean isDisableWeighScale( )
    {
        return disableWeighScale;
    }

    public void setDisableWeighScale( boolean disableWeighScale )
    {
        this.disableWeighScale = disableWeighScale;
    }

    public boolean isNewProduct( )
    {
        return newProduct;
    }

    
    public void setNewProduct( boolean newProduct )
    {
        this.newProduct = newProduct;
    }

    public boolean isDisableCode( )
    {
        return disableCode;
    }

    public void setDisableCode( boolean disableCode )
    {
        this.disableCode = disableCode;
    }

    /**
     * One of the two conditions that isSupplierDisabled reads.
     */
    public boolean isCentralProd( )
    {
        return centralProd;
    }

    public void setCentralProd( boolean centralProd )
    {
        this.centralProd = centralProd;
    }

    public String getSelMedia( )
    {
        return selMedia;
    }

    public void setSelMedia( String selMedia )
    {
        this.selMedia = selMedia;
    }

    public Collection getSelMedias( )
    {
        return selMedias;
    }

    public void setSelMedias( Collection selMedias )
    {
        this.selMedias = selMedias;
    }

    public boolean isBaseCurrencyUnit( )
    {
        return baseCurrencyUnit;
    }

    public void setBaseCurrencyUnit( boolean baseCurrencyUnit )
    {
        this.baseCurrencyUnit = baseCurrencyUnit;
    }

    public String getEachUnomKey( )
    {
        return eachUnomKey;
    }

    public void setEachUnomKey( String eachUnomKey )
    {
        this.eachUnomKey = eachUnomKey;
    }

    public Collection getUnitUnoms( )
    {
        return unitUnoms;
    }

    public void setUnitUnoms( Collection unitUnoms )
    {
        this.unitUnoms = unitUnoms;
    }

    public String getUnitCostPrice( )
    {
        return unitCostPrice;
    }

    public void setUnitCostPrice( String unitCostPrice )
    {
        this.unitCostPrice = unitCostPrice;
    }

    public String getWeightsConstant( )
    {
        return weightsConstant;
    }

    public void setWeightsConstant( String weightsConstant )
    {
        this.weightsConstant = weightsConstant;
    }

    public String getVolumesConstant( )
    {
        return volumesConstant;
    }

    public void setVolumesConstant( String volumesConstant )
    {
        this.volumesConstant = volumesConstant;
    }

    public String getOthersConstant( )
    {
        return othersConstant;
    }

    public void setOthersConstant( String othersConstant )
    {
        this.othersConstant = othersConstant;
    }

    public boolean isAllowSave( )
    {
        return allowSave;
    }

    public void setAllowSave( boolean allowSave )
    {
        this.allowSave = allowSave;
    }

    public boolean isProductGroupLevelCustomerMinAge( )
    {
        return productGroupLevelCustomerMinAge;
    }

    public void setProductGroupLevelCustomerMinAge( boolean productGroupLevelCustomerMinAge )
    {
        this.productGroupLevelCustomerMinAge = productGroupLevelCustomerMinAge;
    }

    public boolean isProductGroupLevelOperatorMinAge( )
    {
        return productGroupLevelOperatorMinAge;
    }

    public void setProductGroupLevelOperatorMinAge( boolean productGroupLevelOperatorMinAge )
    {
        this.productGroupLevelOperatorMinAge = productGroupLevelOperatorMinAge;
    }

    /**
     * @return the others
     */
    public Collection getOthers( )
    {
        return others;
    }

    public void setOthers( Collection others )
    {
        this.others = others;
    }

    /**
     * @return Returns the promotionFound.
     */
    public boolean isPromotionFound( )
    {
        return promotionFound;
    }

    /**
     * @param promotionFound
     *            The promotionFound to set.
     */
    public void setPromotionFound( boolean promotionFound )
    {
        this.promotionFound = promotionFound;
    }

    /**
     * @return Returns the promotions.
     */
    public Collection getPromotions( )
    {
        // Returns the stored collection itself, so adding to the result changes this form's
        // promotions.
        return promotions;
    }

    /**
     * @param promotions
     *            The promotions to set.
     */
    public void setPromotions( Collection promotions )
    {
        // A null passed here stays null until setDropDownDefaults replaces it with an empty list.
        this.promotions = promotions;
    }

    public String getProductStopText( )
    {
        return productStopText;
    }

    public void setProductStopText( String productStopText )
    {
        this.productStopText = productStopText;
    }

    public boolean isProductGroupLevelNoResale( )
    {
        return productGroupLevelNoResale;
    }

    public void setProductGroupLevelNoResale( boolean productGroupLevelNoResale )
    {
        this.productGroupLevelNoResale = productGroupLevelNoResale;
    }

    public Collection getWeights( )
    {
        return weights;
    }

    public void setWeights( Collection weights )
    {
        this.weights = weights;
    }

    public Collection getVolumes( )
    {
        return volumes;
    }

    public void setVolumes( Collection volumes )
    {
        this.volumes = volumes;
    }

    public boolean isProductLevelSplitPack( )
    {
        return productLevelSplitPack;
    }

    public void setProductLevelSplitPack( boolean productLevelSplitPack )
    {
        this.productLevelSplitPack = productLevelSplitPack;
    }

    public boolean isAreaWeighScaleProduct( )
    {
        return areaWeighScaleProduct;
    }

    public void setAreaWeighScaleProduct( boolean areaWeighScaleProduct )
    {
        this.areaWeighScaleProduct = areaWeighScaleProduct;
    }

    public boolean isSplitPackOff( )
    {
        return splitPackOff;
    }

    public void setSplitPackOff( boolean splitPackOff )
    {
        this.splitPackOff = splitPackOff;
    }

    public boolean isToggleSplitPack( )
    {
        return toggleSplitPack;
    }

    public void setToggleSplitPack( boolean toggleSplitPack )
    {
        this.toggleSplitPack = toggleSplitPack;
    }

    public boolean isProductGroupLevelHalo( )
    {
        return productGroupLevelHalo;
    }

    public void setProductGroupLevelHalo( boolean productGroupLevelHalo )
    {
        this.productGroupLevelHalo = productGroupLevelHalo;
    }

    public boolean isProductGroupLevelLalo( )
    {
        return productGroupLevelLalo;
    }

    public void setProductGroupLevelLalo( boolean productGroupLevelLalo )
    {
        this.productGroupLevelLalo = productGroupLevelLalo;
    }

    /**
     * Returns 0.0 until a value has been set, because neither reset method changes it.
     */
    public double getCaseSizeQuantity( )
    {
        return caseSizeQuantity;
    }

    public void setCaseSizeQuantity( double caseSizeQuantity )
    {
        this.caseSizeQuantity = caseSizeQuantity;
    }

    public Collection getUnitPriceUnitOfMeasures( )
    {
        return unitPriceUnitOfMeasures;
    }

    public void setUnitPriceUnitOfMeasures( Collection unitPriceUnitOfMeasures )
    {
        this.unitPriceUnitOfMeasures = unitPriceUnitOfMeasures;
    }

    public String getPriceControl( )
    {
        return priceControl;
    }

    public void setPriceControl( String priceControl )
    {
        this.priceControl = priceControl;
    }

    public String getOperatorMinAge( )
    {
        return operatorMinAge;
    }

    public void setOperatorMinAge( String operatorMinAge )
    {
        this.operatorMinAge = operatorMinAge;
    }

    public String getCustomerMinAge( )
    {
        return customerMinAge;
    }

    public void setCustomerMinAge( String customerMinAge )
    {
        this.customerMinAge = customerMinAge;
    }

    public String getMaxSaleQuantity( )
    {
        return maxSaleQuantity;
    }

    public void setMaxSaleQuantity( String maxSaleQuantity )
    {
        this.maxSaleQuantity = maxSaleQuantity;
    }

    public boolean isSplitPack( )
    {
        return splitPack;
    }

    public void setSplitPack( boolean splitPack )
    {
        this.splitPack = splitPack;
    }

    public boolean isAllowRefund( )
    {
        return allowRefund;
    }

    public void setAllowRefund( boolean allowRefund )
    {
        this.allowRefund = allowRefund;
    }

    public boolean isAllowAdditionalRefund( )
    {
        return allowAdditionalRefund;
    }

    public void setAllowAdditionalRefund( boolean allowAdditionalRefund )
    {
        this.allowAdditionalRefund = allowAdditionalRefund;
    }

    public boolean isAllowDiscount( )
    {
        return allowDiscount;
    }

    public void setAllowDiscount( boolean allowDiscount )
    {
        this.allowDiscount = allowDiscount;
    }

    public boolean isAllowStaffDiscount( )
    {
        return allowStaffDiscount;
    }

    public void setAllowStaffDiscount( boolean allowStaffDiscount )
    {
        this.allowStaffDiscount = allowStaffDiscount;
    }

    public boolean isNoResale( )
    {
        return noResale;
    }

    public void setNoResale( boolean noResale )
    {
        this.noResale = noResale;
    }

    public boolean isAllowQuantitySale( )
    {
        return allowQuantitySale;
    }

    public void setAllowQuantitySale( boolean allowQuantitySale )
    {
        this.allowQuantitySale = allowQuantitySale;
    }

    public boolean isForceQuantity( )
    {
        return forceQuantity;
    }

    public void setForceQuantity( boolean forceQuantity )
    {
        this.forceQuantity = forceQuantity;
    }

    public boolean isTimeRestriction( )
    {
        return timeRestriction;
    }

    public void setTimeRestriction( boolean timeRestriction )
    {
        this.timeRestriction = timeRestriction;
    }

    public boolean isAllowRepeat( )
    {
        return allowRepeat;
    }

    public void setAllowRepeat( boolean allowRepeat )
    {
        this.allowRepeat = allowRepeat;
    }

    public boolean isPrePriced( )
    {
        return prePriced;
    }

    public void setPrePriced( boolean prePriced )
    {
        this.prePriced = prePriced;
    }

    public boolean isHighRiskLine( )
    {
        return highRiskLine;
    }

    public void setHighRiskLine( boolean highRiskLine )
    {
        this.highRiskLine = highRiskLine;
    }

    public String getFullPackQuantity( )
    {
        return fullPackQuantity;
    }

    public void setFullPackQuantity( String fullPackQuantity )
    {
        this.fullPackQuantity = fullPackQuantity;
    }

    public String getFullSize( )
    {
        return fullSize;
    }

    public void setFullSize( String fullSize )
    {
        this.fullSize = fullSize;
    }

    public String getFullUnitOfMeasure( )
    {
        return fullUnitOfMeasure;
    }

    public void setFullUnitOfMeasure( String fullUnitOfMeasure )
    {
        this.fullUnitOfMeasure = fullUnitOfMeasure;
    }

    public String getFullMargin( )
    {
        return fullMargin;
    }

    public void setFullMargin( String fullMargin )
    {
        this.fullMargin = fullMargin;
    }

    public String getFullRetailPrice( )
    {
        return fullRetailPrice;
    }

    public void setFullRetailPrice( String fullRetailPrice )
    {
        this.fullRetailPrice = fullRetailPrice;
    }

    public String getRrpMargin( )
    {
        return rrpMargin;
    }

    public void setRrpMargin( String rrpMargin )
    {
        this.rrpMargin = rrpMargin;
    }

    public String getRrp( )
    {
        return rrp;
    }

    public void setRrp( String rrp )
    {
        this.rrp = rrp;
    }

    public String getExpectedMargin( )
    {
        return expectedMargin;
    }

    public void setExpectedMargin( String expectedMargin )
    {
        this.expectedMargin = expectedMargin;
    }

    public String getMarginTolerance( )
    {
        return marginTolerance;
    }

    public void setMarginTolerance( String marginTolerance )
    {
        this.marginTolerance = marginTolerance;
    }

    public String getCostPrice( )
    {
        return costPrice;
    }

    public void setCostPrice( String costPrice )
    {
        this.costPrice = costPrice;
    }

    public String getCaseSize( )
    {
        return caseSize;
    }

    public void setCaseSize( String caseSize )
    {
        this.caseSize = caseSize;
    }

    public String getSplitPackQuantity( )
    {
        return splitPackQuantity;
    }

    public void setSplitPackQuantity( String splitPackQuantity )
    {
        this.splitPackQuantity = splitPackQuantity;
    }

    public String getSplitSize( )
    {
        return splitSize;
    }

    public void setSplitSize( String splitSize )
    {
        this.splitSize = splitSize;
    }

    public String getSplitUnitOfMeasure( )
    {
        return splitUnitOfMeasure;
    }

    public void setSplitUnitOfMeasure( String splitUnitOfMeasure )
    {
        this.splitUnitOfMeasure = splitUnitOfMeasure;
    }

    public String getSplitMargin( )
    {
        return splitMargin;
    }

    public void setSplitMargin( String splitMargin )
    {
        this.splitMargin = splitMargin;
    }

    public String getSplitRetailPrice( )
    {
        return splitRetailPrice;
    }

    public void setSplitRetailPrice( String splitRetailPrice )
    {
        this.splitRetailPrice = splitRetailPrice;
    }

    public String getUnitQuantityMeasure( )
    {
        return unitQuantityMeasure;
    }

    public void setUnitQuantityMeasure( String unitQuantityMeasure )
    {
        this.unitQuantityMeasure = unitQuantityMeasure;
    }

    public String getUnitUnitOfMeasure( )
    {
        return unitUnitOfMeasure;
    }

    public void setUnitUnitOfMeasure( String unitUnitOfMeasure )
    {
        this.unitUnitOfMeasure = unitUnitOfMeasure;
    }

    public String getUnitPrice( )
    {
        return unitPrice;
    }

    public void setUnitPrice( String unitPrice )
    {
        this.unitPrice = unitPrice;
    }

    public String getDryWeightSize( )
    {
        return dryWeightSize;
    }

    public void setDryWeightSize( String dryWeightSize )
    {
        this.dryWeightSize = dryWeightSize;
    }

    public String getDryWeightUnitOfMeasure( )
    {
        return dryWeightUnitOfMeasure;
    }

    public void setDryWeightUnitOfMeasure( String dryWeightUnitOfMeasure )
    {
        this.dryWeightUnitOfMeasure = dryWeightUnitOfMeasure;
    }

    public Collection getFullUnitOfMeasures( )
    {
        return fullUnitOfMeasures;
    }

    public void setFullUnitOfMeasures( Collection fullUnitOfMeasures )
    {
        this.fullUnitOfMeasures = fullUnitOfMeasures;
    }

    public Collection getAlcoholTimeRestrictions( )
    {
        return alcoholTimeRestrictions;
    }

    public void setAlcoholTimeRestrictions( Collection alcoholTimeRestrictions )
    {
        this.alcoholTimeRestrictions = alcoholTimeRestrictions;
    }

    public Collection getDryWeightUnitOfMeasures( )
    {
        return dryWeightUnitOfMeasures;
    }

    public void setDryWeightUnitOfMeasures( Collection dryWeightUnitOfMeasures )
    {
        this.dryWeightUnitOfMeasures = dryWeightUnitOfMeasures;
    }

    public boolean isPriceUpdateControlDisabled( )
    {
        return priceUpdateControlDisabled;
    }

    public void setPriceUpdateControlDisabled( boolean priceUpdateControlDisabled )
    {
        this.priceUpdateControlDisabled = priceUpdateControlDisabled;
    }

    public boolean isPromotion( )
    {
        return promotion;
    }

    public void setPromotion( boolean promotion )
    {
        this.promotion = promotion;
    }

    public boolean isProductStop( )
    {
        return productStop;
    }

    public void setProductStop( boolean productStop )
    {
        this.productStop = productStop;
    }

    public String getSku( )
    {
        return sku;
    }

    public void setSku( String sku )
    {
        this.sku = sku;
    }

    public String getStatus( )
    {
        return status;
    }

    public void setStatus( String status )
    {
        this.status = status;
    }

    public String getStatusConstant( )
    {
        return statusConstant;
    }

    public void setStatusConstant( String statusConstant )
    {
        this.statusConstant = statusConstant;
    }

    public String getHeaderCSS( )
    {
        return headerCSS;
    }

    public void setHeaderCSS( String headerCSS )
    {
        this.headerCSS = headerCSS;
    }

    public String getName( )
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getHandling( )
    {
        return handling;
    }

    public void setHandling( String handling )
    {
        this.handling = handling;
    }

    public String getProductReceiptDesc( )
    {
        return productReceiptDesc;
    }

    public void setProductReceiptDesc( String productReceiptDesc )
    {
        this.productReceiptDesc = productReceiptDesc;
    }

    public String getProductDesc( )
    {
        return productDesc;
    }

    public void setProductDesc( String productDesc )
    {
        this.productDesc = productDesc;
    }

    public String getGroup( )
    {
        return group;
    }

    public void setGroup( String group )
    {
        this.group = group;
    }

    public String getGroupName( )
    {
        return groupName;
    }

    public void setGroupName( String groupName )
    {
        this.groupName = groupName;
    }

    public String getGroupHeader( )
    {
        return this.groupHeader;
    }

    public void setGroupHeader( String groupHeader )
    {
        this.groupHeader = groupHeader;
    }

    public String getHalo( )
    {
        return halo;
    }

    public void setHalo( String halo )
    {
        this.halo = halo;
    }

    public String getLalo( )
    {
        return lalo;
    }

    public void setLalo( String lalo )
    {
        this.lalo = lalo;
    }

    public String getCountry( )
    {
        return country;
    }

    public void setCountry( String country )
    {
        this.country = country;
    }

    public String getCountryName( )
    {
        return countryName;
    }

    public void setCountryName( String countryName )
    {
        this.countryName = countryName;
    }

    public String getFixedPriceIndicator( )
    {
        return fixedPriceIndicator;
    }

    public void setFixedPriceIndicator( String fixedPriceIndicator )
    {
        this.fixedPriceIndicator = fixedPriceIndicator;
    }

    public String getPriceUpdateControl( )
    {
        return priceUpdateControl;
    }

    public void setPriceUpdateControl( String priceUpdateControl )
    {
        this.priceUpdateControl = priceUpdateControl;
    }

    public String getVat( )
    {
        return vat;
    }

    public void setVat( String vat )
    {
        this.vat = vat;
    }

    public String getTaxType( )
    {
        return taxType;
    }

    public void setTaxType( String taxType )
    {
        this.taxType = taxType;
    }

    public String getTaxCategory( )
    {
        return taxCategory;
    }

    public void setTaxCategory( String taxCategory )
    {
        this.taxCategory = taxCategory;
    }

    public String getDiscount( )
    {
        return discount;
    }

    public void setDiscount( String discount )
    {
        this.discount = discount;
    }

    public String getProductClass( )
    {
        return productClass;
    }

    public void setProductClass( String productClass )
    {
        this.productClass = productClass;
    }

    public Collection getStatuses( )
    {
        return statuses;
    }

    public void setStatuses( Collection statuses )
    {
        this.statuses = statuses;
    }

    public Collection getHandlings( )
    {
        return handlings;
    }

    public void setHandlings( Collection handlings )
    {
        this.handlings = handlings;
    }

    public Collection getVats( )
    {
        return vats;
    }

    public void setVats( Collection vats )
    {
        this.vats = vats;
    }

    public Collection getTaxTypes( )
    {
        return taxTypes;
    }

    public void setTaxTypes( Collection taxTypes )
    {
        this.taxTypes = taxTypes;
    }

    public Collection getTaxCategories( )
    {
        return taxCategories;
    }

    public void setTaxCategories( Collection taxCategories )
    {
        this.taxCategories = taxCategories;
    }

    /**
     * Returns the raw map as stored, or null if none was set.
     */
    public Map getTaxCategoriesByType( )
    {
        return taxCategoriesByType;
    }

    public void setTaxCategoriesByType( Map taxCategoriesByType )
    {
        this.taxCategoriesByType = taxCategoriesByType;
    }

    public Collection getDiscounts( )
    {
        return discounts;
    }

    public void setDiscounts( Collection discounts )
    {
        this.discounts = discounts;
    }

    /**
     * Both lists start empty, and reset() gives each a new empty list. setDropDownDefaults does
     * not cover them.
     */
    private Collection caseSizes     = new ArrayList( );

    private Collection barcodes      = new ArrayList( );

    /**
     * @param supplierCode
     *            the supplierCode to set
     */
    public void setSupplierCode( String supplierCode )
    {
        this.supplierCode = supplierCode;
    }

    /**
     * @return the supplierCode
     */
    public String getSupplierCode( )
    {
        return supplierCode;
    }

    /**
     * @param supplierName
     *            the supplierName to set
     */
    public void setSupplierName( String supplierName )
    {
        this.supplierName = supplierName;
    }

    /**
     * @return the supplierName
     */
    public String getSupplierName( )
    {
        return supplierName;
    }

    /**
     * @param supplierProductCode
     *            the supplierProductCode to set
     */
    public void setSupplierProductCode( String supplierProductCode )
    {
        this.supplierProductCode = supplierProductCode;
    }

    /**
     * @return the supplierProductCode
     */
    public String getSupplierProductCode( )
    {
        return supplierProductCode;
    }

    /**
     * @param supplierPrice
     *            the supplierPrice to set
     */
    public void setSupplierPrice( String supplierPrice )
    {
        this.supplierPrice = supplierPrice;
    }

    /**
     * @return the supplierPrice
     */
    public String getSupplierPrice( )
    {
        return supplierPrice;
    }

    /**
     * @param includesVat
     *            the includesVat to set
     */
    public void setIncludesVat( boolean includesVat )
    {
        this.includesVat = includesVat;
    }

    /**
     * @return the includesVat
     */
    public boolean isIncludesVat( )
    {
        return includesVat;
    }

    /**
     * @param packQuantity
     *            the packQuantity to set
     */
    public void setPackQuantity( String packQuantity )
    {
        this.packQuantity = packQuantity;
    }

    /**
     * @return the packQuantity
     */
    public String getPackQuantity( )
    {
        return packQuantity;
    }

    /**
     * @param caseSizes
     *            the caseSizes to set
     */
    public void setCaseSizes( Collection caseSizes )
    {
        // setDropDownDefaults does not cover caseSizes, so a null stored here stays null until
        // reset() assigns a new empty list.
        this.caseSizes = caseSizes;
    }

    /**
     * @return the caseSizes
     */
    public Collection getCaseSizes( )
    {
        return caseSizes;
    }

    /**
     * @param barcodes
     *            the barcodes to set
     */
    public void setBarcodes( Collection barcodes )
    {
        // As with caseSizes, a null stored here stays null until reset() assigns a new empty list.
        this.barcodes = barcodes;
    }

    /**
     * @return the barcodes
     */
    public Collection getBarcodes( )
    {
        return barcodes;
    }

    /**
     * Set the centralSupplier flag.
     * 
     * @param centralSupplier
     *            true if the supplier is a head office supplier.
     */
    public void setCentralSupplier( boolean centralSupplier )
    {
        // isSupplierDisabled reads this flag together with centralProd.
        this.centralSupplier = centralSupplier;
    }

    /**
     * @return Returns the value of centralSupplier flag.
     */
    public boolean isCentralSupplier( )
    {
        return (centralSupplier);
    }

    /**
     * @return the vatRate
     */
    public String getVatRate( )
    {
        return vatRate;
    }

    /**
     * @param vatRate
     *            the vatRate to set
     */
    public void setVatRate( String vatRate )
    {
        this.vatRate = vatRate;
    }

    /**
     * The parameter is named vatDisplayRate, but the value lands in displayVatRate.
     */
    public void setDisplayVatRate( String vatDisplayRate )
    {
        this.displayVatRate = vatDisplayRate;
    }

    public String getDisplayVatRate( )
    {
        return displayVatRate;
    }

    /**
     * @return the sellingCode
     */
    public String getSellingCode( )
    {
        return sellingCode;
    }

    /**
     * @param sellingCode
     *            the sellingCode to set
     */
    public void setSellingCode( String sellingCode )
    {
        this.sellingCode = sellingCode;
    }

    /**
     * @return the newSellingCode
     */
    public String getNewSellingCode( )
    {
        return newSellingCode;
    }

    /**
     * @param newSellingCode
     *            the newSellingCode to set
     */
    public void setNewSellingCode( String newSellingCode )
    {
        this.newSellingCode = newSellingCode;
    }

    /**
     * @return the marginRangeFrom
     */
    public String getMarginRangeFrom( )
    {
        return marginRangeFrom;
    }

    /**
     * @param newMarginRangeFrom
     *            the marginRangeFrom to set
     */
    public void setMarginRangeFrom( String newMarginRangeFrom )
    {
        this.marginRangeFrom = newMarginRangeFrom;
    }

    /**
     * @return the MarginRangeTo
     */
    public String getMarginRangeTo( )
    {
        return marginRangeTo;
    }

    /**
     * @return the description of the status matching statusConstant, or an empty string if none matches
     */
    public String getStatusDescription( )
    {
        // With no status list loaded there is nothing to search, so the method returns the empty
        // string instead of iterating over null.
        if (statuses == null)
        {
            return "";
        }
        DeprecatedValidationCodeDTO valcDTO = null;
        // Scans linearly in the collection's iteration order, and the first matching entry wins.
        // If two entries share a constant, the earlier entry's description is returned.
        Iterator                    it = statuses.iterator( );
        while (it.hasNext( ))
        {
            valcDTO = (DeprecatedValidationCodeDTO) it.next( );
            // Concatenating with "" turns the constant into text so it can be compared with the
            // string statusConstant. A constant of 7 becomes "7" and matches only a statusConstant
            // of exactly "7", and an object constant that is null becomes "null". A null
            // statusConstant never equals anything, so the loop ends without a match.
            if ((valcDTO.getConstant( ) + "").equals( statusConstant ))
            {
                return valcDTO.getDescription( );
            }
        }
        // Reached when the list is empty or no entry matched.
        return "";
    }

    public String getPrimaryKey( )
    {
        return primaryKey;
    }

    public String getAdditionalDaysCover( )
    {
        return additionalDaysCover;
    }

    public String getCostAverage( )
    {
        return costAverage;
    }

    public String getCostBuyer( )
    {
        return costBuyer;
    }

    public String getCostFIFO( )
    {
        return costFIFO;
    }

    public String getCostLastLanded( )
    {
        return costLastLanded;
    }

    public String getShelfStockMax( )
    {
        return shelfStockMax;
    }

    public String getShelfStockMin( )
    {
        return shelfStockMin;
    }

    public String getStockCountTolerance( )
    {
        return stockCountTolerance;
    }

    /**
     * The bean property is stockCountToleranceIsQty. It starts true and reset() leaves it alone.
     */
    public boolean isStockCountToleranceIsQty( )
    {
        return stockCountToleranceIsQty;
    }

    public String getStockType( )
    {
        return stockType;
    }

    public Collection getStockTypes( )
    {
        return stockTypes;
    }

    public String getCostSupplier( )
    {
        return costSupplier;
    }

    public String getCurrencyCode( )
    {
        return currencyCode;
    }

    /**
     * Returns null before the first reset() call and "pack" after it, unless a value has been set.
     */
    public String getMeasure( )
    {
        return measure;
    }

    public Collection getMeasures( )
    {
        return measures;
    }

    /**
     * Returns "1" after reset() unless changed.
     */
    public String getMeasurePackQty( )
    {
        return measurePackQty;
    }

    public void setMarginRangeTo( String newMarginRangeTo )
    {
        this.marginRangeTo = newMarginRangeTo;
    }

    public void setPrimaryKey( String primaryKey )
    {
        this.primaryKey = primaryKey;
    }

    public void setAdditionalDaysCover( String additionalDaysCover )
    {
        this.additionalDaysCover = additionalDaysCover;
    }

    public void setCostLastLanded( String costLastLanded )
    {
        this.costLastLanded = costLastLanded;
    }

    public void setCostFIFO( String costFIFO )
    {
        this.costFIFO = costFIFO;
    }

    public void setCostBuyer( String costBuyer )
    {
        this.costBuyer = costBuyer;
    }

    public void setCostAverage( String costAverage )
    {
        this.costAverage = costAverage;
    }

    public void setShelfStockMin( String shelfStockMin )
    {
        this.shelfStockMin = shelfStockMin;
    }

    public void setShelfStockMax( String shelfStockMax )
    {
        this.shelfStockMax = shelfStockMax;
    }

    public void setStockTypes( Collection stockTypes )
    {
        this.stockTypes = stockTypes;
    }

    public void setStockType( String stockType )
    {
        this.stockType = stockType;
    }

    public void setStockCountToleranceIsQty( boolean stockCountToleranceIsQty )
    {
        this.stockCountToleranceIsQty = stockCountToleranceIsQty;
    }

    public void setStockCountTolerance( String stockCountTolerance )
    {
        this.stockCountTolerance = stockCountTolerance;
    }

    public void setCostSupplier( String costSupplier )
    {
        this.costSupplier = costSupplier;
    }

    public void setCurrencyCode( String currencyCode )
    {
        this.currencyCode = currencyCode;
    }

    public void setMeasure( String measure )
    {
        this.measure = measure;
    }

    public void setMeasures( Collection measures )
    {
        this.measures = measures;
    }

    public void setMeasurePackQty( String measurePackQty )
    {
        this.measurePackQty = measurePackQty;
    }

    /**
     * Clears most of the entered product values so the form can start fresh. Strings mostly become
     * null, flags become false and several lists become fresh empty lists. Fields not assigned
     * here keep their values, such as sku, name, primaryKey, promotions, most option lists and the
     * stock type and cost settings.
     */
    public void reset( )
    {
        allowSave = false;
        status = null;
        statusConstant = null;
        headerCSS = null;
        handling = null;
        productReceiptDesc = null;
        productDesc = null;
        group = null;
        groupName = null;
        groupHeader = null;
        halo = null;
        lalo = null;
        country = null;
        countryName = null;
        fixedPriceIndicator = null;
        priceUpdateControl = null;
        vat = null;
        taxType = null;
        taxCategory = null;
        discount = null;
        productClass = null;
        promotion = false;
        productStop = false;
        priceUpdateControlDisabled = false;
        priceControl = null;
        operatorMinAge = null;
        customerMinAge = null;
        maxSaleQuantity = null;
        splitPack = false;
        allowRefund = false;
        allowAdditionalRefund = false;
        allowDiscount = false;
        allowStaffDiscount = false;
        noResale = false;
        allowQuantitySale = false;
        forceQuantity = false;
        timeRestriction = false;
        allowRepeat = false;
        prePriced = false;
        highRiskLine = false;
        fullPackQuantity = null;
        fullSize = null;
        fullUnitOfMeasure = null;
        fullMargin = null;
        fullRetailPrice = null;
        rrpMargin = null;
        rrp = null;
        costPrice = null;
        caseSize = null;
        splitPackQuantity = null;
        splitSize = null;
        splitUnitOfMeasure = null;
        splitMargin = null;
        splitRetailPrice = null;
        unitQuantityMeasure = null;
        unitUnitOfMeasure = null;
        unitPrice = null;
        dryWeightSize = null;
        dryWeightUnitOfMeasure = null;
        productStopText = null;
        allowSave = false;
        weightsConstant = null;
        volumesConstant = null;
        othersConstant = null;
        productGroupLevelNoResale = false;
        noResale = false;
        unitCostPrice = null;
        baseCurrencyUnit = false;
        disableStatus = false;
        disableWeighScale = false;

        // These two become empty strings rather than null, so code reading them after a reset gets
        // "".
        expectedMargin = "";
        marginTolerance = "";

        supplierCode = null;
        supplierName = null;
        supplierProductCode = null;
        supplierPrice = null;
        // New list instances are assigned instead of clearing the old ones. A collection obtained
        // earlier through a getter keeps its elements, while the form starts empty.
        caseSizes = new ArrayList( );
        barcodes = new ArrayList( );
        includesVat = false;
        packQuantity = null;
        centralSupplier = false;
        vatRate = null;
        displayVatRate = null;
        sellingCode = null;
        newSellingCode = null;
        marginRangeFrom = null;
        marginRangeTo = null;
        areaWeighScaleProduct = false;
        fullUnitOfMeasures = new ArrayList( );

        newProduct = false;
        measures = new ArrayList( );
        
        // Stock measure defaults after a reset: measure "pack" with a pack quantity of "1".
        measure = "pack";
        measurePackQty = "1";
        // These fields are declared near the end of the class. The recording code map gets a new
        // empty HashMap, and the measure gets an empty string.
        stockRecordingMeasure = "";     
        stockRecordingCodeMap = new HashMap( );
        disableStockRecordingMeasure = false;
        splitUnitofMeasures = new ArrayList( );
        // Both warning strings go back to "" rather than null, matching their field initializers.
        showDuplicateBarCodeWarning = "";
        duplicateBarCodeWarning = "";
        
        kvi = false;
        ownBrand = false;
        priceWarning = false;
        
        // resetCheckBoxes also clears the asset, serial and rental flags.
        allowAssetNumber = false;
        allowSerialNumber = false;
        allowRental = false;
        
        suppressChangeVAT = false;
        suppressChangeProdGroup = false;
        
        // The staff discount list becomes null, not an empty list. setDropDownDefaults does not
        // cover it, so pages reading it after a reset receive null.
        staffDiscountCategories=null;
        staffDiscountCategory=null;
    }

    /**
     * Current implementation populates default value for some attribute of ProductView as ActionForm Spec.
     */
    @Override
    public void reset( ActionMapping mapping, HttpServletRequest request )
    {
        // Checkbox flags are cleared before the base class reset runs. A browser leaves unticked
        // checkboxes out of a submission, so clearing the flags before Struts copies request
        // values in means only ticked boxes end up true.
        resetCheckBoxes( request );
        super.reset( mapping, request );
    }

    /**
     * Clears each checkbox property that is readable for the request, so unchecked boxes are not left set.
     * 
     * @param request
     */
    protected void resetCheckBoxes( HttpServletRequest request )
    {
        // Each flag is cleared only when the base class readable check passes for the given
        // property name in this request; otherwise it keeps its current value. kvi, ownBrand,
        // promotion and productStop are not in this list at all.
        if (readable( request, "splitPack" ))
        {
            setSplitPack( false );
        }
        if (readable( request, "allowRefund" ))
        {
            setAllowRefund( false );
        }
        if (readable( request, "prePriced" ))
        {
            setPrePriced( false );
        }
        if (readable( request, "allowAdditionalRefund" ))
        {
            setAllowAdditionalRefund( false );
        }
        if (readable( request, "highRiskLine" ))
        {
            setHighRiskLine( false );
        }
        if (readable( request, "allowDiscount" ))
        {
            setAllowDiscount( false );
        }
        if (readable( request, "allowStaffDiscount" ))
        {
            setAllowStaffDiscount( false );
        }
        // The name checked is allowResale, but the flag cleared is noResale. Renaming either side
        // on its own changes which flag this branch clears.
        if (readable( request, "allowResale" ))
        {
            setNoResale( false );
        }
        if (readable( request, "allowQuantitySale" ))
        {
            setAllowQuantitySale( false );
        }
        if (readable( request, "forceQuantity" ))
        {
            setForceQuantity( false );
        }
        if (readable( request, "timeRestriction" ))
        {
            setTimeRestriction( false );
        }
        if (readable( request, "allowRepeat" ))
        {
            setAllowRepeat( false );
        }
        if (readable( request, "areaWeighScaleProduct" ))
        {
            setAreaWeighScaleProduct( false );
        }
        // priceWarning is cleared both here and in reset().
        if (readable( request, "priceWarning" ))
        {
            setPriceWarning( false );
        }
        
        if (readable( request, "allowAssetNumber" ))
        {
            setAllowAssetNumber( false );
        }
        if (readable( request, "allowSerialNumber" ))
        {
            setAllowSerialNumber( false );
        }
        if (readable( request, "allowRental" ))
        {
            setAllowRental( false );
        }
    }

    /**
     * Method is to set the default values for drop-down attributes of the ProductView.
     */
    public void setDropDownDefaults( )
    {
        // Only null lists are replaced. A list that already holds options, or an empty one, is
        // kept as it is, so repeated calls change nothing after the first.
        if (statuses == null)
        {
            statuses = new ArrayList( );
        }
        if (handlings == null)
        {
            handlings = new ArrayList( );
        }
        if (vats == null)
        {
            vats = new ArrayList( );
        }
        if (taxTypes == null)
        {
            taxTypes = new ArrayList( );
        }
        if (taxCategories == null)
        {
            taxCategories = new ArrayList( );
        }
        if (discounts == null)
        {
            discounts = new ArrayList( );
        }
        if (weights == null)
        {
            weights = new ArrayList( );
        }
        if (volumes == null)
        {
            volumes = new ArrayList( );
        }
        if (others == null)
        {
            others = new ArrayList( );
        }
        if (fullUnitOfMeasures == null)
        {
            fullUnitOfMeasures = new ArrayList( );
        }
        if (alcoholTimeRestrictions == null)
        {
            alcoholTimeRestrictions = new ArrayList( );
        }
        if (dryWeightUnitOfMeasures == null)
        {
            dryWeightUnitOfMeasures = new ArrayList( );
        }
        if (unitPriceUnitOfMeasures == null)
        {                                    
            unitPriceUnitOfMeasures = new ArrayList( );
        }
        // promotions starts as an empty list, so this branch matters only after
        // setPromotions(null).
        if (promotions == null)
        {                                    
            promotions = new ArrayList( );
        }
        // splitUnitofMeasures has no initializer and gets a list only from reset(), so this branch
        // covers a form that was never reset.
        if (splitUnitofMeasures == null)
        {
            splitUnitofMeasures = new ArrayList( );
        }
    }

    /**
     * Method to determine if supplier should be disabled.
     */
    public boolean isSupplierDisabled( )
    {
        // True only when both the product and its supplier are central. Any other combination
        // returns false, including after reset() clears centralSupplier.
        if ((centralProd == true) && (centralSupplier == true))
        {
            return true;
        }
        return false;
    }

    /**
     * @param statusDescription
     *            The statusDescription to set.
     */
    public void setStatusDescription( String statusDescription )
    {
        this.statusDescription = statusDescription;
    }

    /**
     * After reset() this is a new empty HashMap. Before the first reset it is null unless a map
     * has been set.
     */
    public Map getStockRecordingCodeMap( )
    {
        return stockRecordingCodeMap;
    }

    public void setStockRecordingCodeMap( Map stockRecordingCodeMap )
    {
        this.stockRecordingCodeMap = stockRecordingCodeMap;
    }

    /**
     * reset() sets this to an empty string rather than null.
     */
    public String getStockRecordingMeasure( )
    {
        return stockRecordingMeasure;
    }

    public void setStockRecordingMeasure( String stockRecordingMeasure )
    {
        this.stockRecordingMeasure = stockRecordingMeasure;
    }

    /**
     * reset() sets this back to false.
     */
    public boolean isDisableStockRecordingMeasure( )
    {
        return disableStockRecordingMeasure;
    }

    public void setDisableStockRecordingMeasure( boolean disableStockRecordingMeasure )
    {
        this.disableStockRecordingMeasure = disableStockRecordingMeasure;
    }

    /**
     * The getter puts the get prefix on a boolean whose name already starts with is, so the bean
     * property is named isLogicalMeasure. Neither reset method changes it.
     */
    public boolean getIsLogicalMeasure( )
    {
        return isLogicalMeasure;
    }

    public void setIsLogicalMeasure( boolean isLogicalMeasure )
    {
        this.isLogicalMeasure = isLogicalMeasure;
    }

    /**
     * The bean property name is splitUnitofMeasures, with a lower-case "of". reset() gives it a
     * new empty list, and setDropDownDefaults fills it when null.
     */
    public Collection getSplitUnitofMeasures( )
    {
        return splitUnitofMeasures;
    }

    public void setSplitUnitofMeasures( Collection splitUnitofMeasures )
    {
        this.splitUnitofMeasures = splitUnitofMeasures;
    }

    public boolean isKvi( )
    {
        return kvi;
    }

    public void setKvi( boolean kvi )
    {
        this.kvi = kvi;
    }

    public boolean isOwnBrand( )
    {
        return ownBrand;
    }

    public void setOwnBrand( boolean ownBrand )
    {
        this.ownBrand = ownBrand;
    }

    public boolean isPriceWarning( )
    {
        return priceWarning;
    }

    /**
     * resetCheckBoxes also calls this to clear the flag.
     */
    public void setPriceWarning( boolean priceWarning )
    {
        this.priceWarning = priceWarning;
    }

    /**
     * These fields are declared after the methods that use them, which Java allows. reset()
     * assigns each of them except isLogicalMeasure.
     */
    private String      stockRecordingMeasure;

    private Map         stockRecordingCodeMap;

    private boolean     disableStockRecordingMeasure;

    /**
     * Starts false and keeps its value through both reset methods.
     */
    private boolean     isLogicalMeasure = false;

    private String      showDuplicateBarCodeWarning = "";

    private String      duplicateBarCodeWarning     = "";

    /**
     * Starts null. reset() and setDropDownDefaults both turn it into a list.
     */
    private Collection  splitUnitofMeasures;
    
    /**
     * Both reset() and resetCheckBoxes set these three flags to false.
     */
    private boolean     allowAssetNumber;
    
    private boolean     allowSerialNumber;
    
    private boolean     allowRental;


    public boolean isAllowAssetNumber( )
    {
        return allowAssetNumber;
    }

    public void setAllowAssetNumber( boolean allowAssetNumber )
    {
        this.allowAssetNumber = allowAssetNumber;
    }

    public boolean isAllowRental( )
    {
        return allowRental;
    }

    public void setAllowRental( boolean allowRental )
    {
        this.allowRental = allowRental;
    }

    public boolean isAllowSerialNumber( )
    {
        return allowSerialNumber;
    }

    public void setAllowSerialNumber( boolean allowSerialNumber )
    {
        this.allowSerialNumber = allowSerialNumber;
    }

	/**
	 * Not cleared by either reset method.
	 */
	public String getAlcoholTimeRestrictionSelected() {
		return alcoholTimeRestrictionSelected;
	}

	public void setAlcoholTimeRestrictionSelected(
			String alcoholTimeRestrictionSelected) {
		this.alcoholTimeRestrictionSelected = alcoholTimeRestrictionSelected;
	}

    public boolean isProductGroupLevelNotionalMargin()
    {
        return productGroupLevelNotionalMargin;
    }

    public void setProductGroupLevelNotionalMargin(
            boolean productGroupLevelNotionalMargin)
    {
        this.productGroupLevelNotionalMargin = productGroupLevelNotionalMargin;
    }
    
    /**
     * Returns null after reset() until a collection is set.
     */
    public Collection getStaffDiscountCategories() {
    	return staffDiscountCategories;
    }
    
    public void setStaffDiscountCategories( Collection staffDiscountCategories )
    {
    	this.staffDiscountCategories = staffDiscountCategories;
    }

    public String getStaffDiscountCategory() {
    	return staffDiscountCategory;
    }
    
    public void setStaffDiscountCategory( String staffDiscountCategory )
    {
    	this.staffDiscountCategory = staffDiscountCategory;
    }

	/**
	 * Declared after their accessors. reset() sets both to null.
	 */
	private Collection staffDiscountCategories;
    private String staffDiscountCategory;
}
