/*
 * Holds the column values of one order line as a mutable entity, extending PersistenceEntity and
 * reporting the table name "ORDER_LINE" through getTableName. Nearly every member is a plain field
 * paired with a getter and setter that pass the value through unchanged, with no validation or
 * derived values. Only sellPrice, orderLineValue, revertStatusReq and the two discount lists start
 * with values; every other field stays null until a setter or a subclass assigns it. Links to
 * other records are held as PrimaryKey values or IValidationCodePI references, not as loaded
 * objects.
 */
package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.discount.IDiscountPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Order line entity
 */
public class CustomerOrderLineDTO extends PersistenceEntity implements
	ICustomerOrderLinePI {

    /**
     * getTableName returns this value for every instance, whatever the other fields hold.
     */
    private final String TABLE_NAME = "ORDER_LINE";

    /**
     * Like productId, parentId and the other PrimaryKey fields, this holds only a key, and the
     * getter and setter pass it through as given.
     */
    private PrimaryKey orderId;
    private Integer lineNo;

    /**
     * These three validation-code fields are protected, so subclasses and classes in this package
     * can read or replace them directly as well as through the getters below.
     */
    protected IValidationCodePI lineTypePI;
    protected IValidationCodePI lineStatusPI;
    protected IValidationCodePI lineItemTypePI;

    private PrimaryKey productId;
    private String sku;
    private String sellingCode;
    private String prodName;
    private String prodDesc;
    /**
     * Quantities are BigDecimal, so fractional amounts keep their exact value; qty has no default
     * and reads as null until set.
     */
    private BigDecimal qty;
    private PrimaryKey unomQtyId;
    private BigDecimal qtyFulFilled;
    /**
     * Unlike unomQtyId, which is a PrimaryKey, this value is held as a plain Integer.
     */
    private Integer unomQtyIdFulFilled;
    private String prodSize;
    private String colour;
    /**
     * Starts at zero rather than null, so a new line reads a sell price of 0 until one is set.
     */
    private BigDecimal sellPrice = new BigDecimal(0);
    private BigDecimal costPrice;
    private PrimaryKey reasonStatusId;
    private String reasonTxt;
    private String lastAmendBy;
    private PrimaryKey lastAmendByUsrId;
    private Date amendDate;
    private PrimaryKey parentId;
    private PrimaryKey addressId;
    private String altRef;
    private PrimaryKey prgpDeptId;
    private PrimaryKey prgpMerchId;
    private PrimaryKey suppId;
    private String suppCode;
    private Date completeDate;
    private PrimaryKey txlvId;
    private PrimaryKey prgpSeasonId;
    private Date dateCreated;
    private String createdBy;
    private PrimaryKey creatorUsrId;
    /**
     * Unlike the three validation-code fields above, this one is private and reachable only
     * through its getter and setter.
     */
    private IValidationCodePI fulfilTypeValcCodePI;
    private BigDecimal centralPrice;
    private BigDecimal localPrice;
    private String reserveRef;
    private Integer nonListItem;
    private String freeTxt;
    private String salesPerCondition;
    private Integer canPartDlvr;
    private String supProdCode;
    private BigDecimal interestPercentage;
    private String srcSystem;
    /**
     * The estimated arrival date uses DateOnly, while the other dates on this line are
     * java.util.Date values.
     */
    private DateOnly estArrDate;
    private String variant1;
    private String variantVal1;
    private String variant2;
    private String variantVal2;
    private String variant3;
    private String variantVal3;
    private String suppOrderNo;
    private String orguReq;
    private String companyReq;
    private String orguType;
    private PrimaryKey prgpProdClassId;
    private Integer costPriceCst;
    private PrimaryKey stockTypeId;
    private String buyerGroup;
    private Integer altRefLine;
    private String dstrProfile;
    private String stockClass;
    private PrimaryKey subscriptionLineId;

    /**
     * Starts at zero like sellPrice, and nothing in this class computes it: with qty 2 and
     * sellPrice 5 it stays 0 until setOrderLineValue is called with a value.
     */
    private BigDecimal orderLineValue = new BigDecimal(0);
    private Integer stockTypeValcConst;
    /**
     * Has no initializer, so getOrderLineEvents returns null until setOrderLineEvents is called,
     * and callers iterating it must allow for that.
     */
    private Collection orderLineEvents;
    /**
     * Has no initializer and no accessor here, so it stays null unless a subclass or other code in
     * this package assigns it.
     */
    protected List contributions;
    /**
     * Both discount lists start empty, so their getters return a non-null list until a setter
     * replaces it.
     */
    protected List contributionDiscounts = new ArrayList();
    /**
     * Null until setDiscountPI is called; no default discount is supplied.
     */
    protected IDiscountPI discountPI;
    protected List promotionDiscounts = new ArrayList();

    /**
     * Nothing in this class sets this field from revertStatusReq or the reverse, so code that
     * relies on both has to set each one itself.
     */
    private Integer statusBeforeRevertStatusReq;

    /**
     * Defaults to false, so a new line does not ask for a status revert until
     * setRevertStatusReq(true) is called.
     */
    private boolean revertStatusReq = false;

    /**
     * @return the statusBeforeRevertStatusReq
     */
    public Integer getStatusBeforeRevertStatusReq() {

	// Returns null if no status was stored before the revert flag was set.
	return statusBeforeRevertStatusReq;
    }

    /**
     * @param statusBeforeRevertStatusReq
     *            the statusBeforeRevertStatusReq to set
     */
    public void setStatusBeforeRevertStatusReq(
	    Integer statusBeforeRevertStatusReq) {

	this.statusBeforeRevertStatusReq = statusBeforeRevertStatusReq;
    }

    /**
     * @return the revertStatusReq
     */
    public boolean isRevertStatusReq() {

	return revertStatusReq;
    }

    /**
     * @param revertStatusReq
     *            the revertStatusReq to set
     */
    public void setRevertStatusReq(boolean revertStatusReq) {

	// Only records the flag; it does not save or change any status on this line.
	this.revertStatusReq = revertStatusReq;
    }

    public List getContributionDiscounts() {

	// Returns the stored list itself, so a caller adding to it changes this entity's list.
	return contributionDiscounts;
    }

    public void setContributionDiscounts(List contributionDiscounts) {

	// Stores the given reference as is; passing null makes the getter return null instead of the
	// initial empty list.
	this.contributionDiscounts = contributionDiscounts;
    }

    public IDiscountPI getDiscountPI() {

	return discountPI;
    }

    public void setDiscountPI(IDiscountPI discountPI) {

	// Replaces the reference only; the discount lists are not touched.
	this.discountPI = discountPI;
    }

    public List getPromotionDiscounts() {

	// Returns the stored list itself, so changes by the caller show up on this entity.
	return promotionDiscounts;
    }

    public void setPromotionDiscounts(List promotionDiscounts) {

	// Stores the given reference as is; passing null drops the initial empty list.
	this.promotionDiscounts = promotionDiscounts;
    }

    public IValidationCodePI getLineItemTypePI() {

	return lineItemTypePI;
    }

    public void setLineItemTypePI(IValidationCodePI lineItemTypePI) {

	this.lineItemTypePI = lineItemTypePI;
    }

    public IValidationCodePI getLineStatusPI() {

	return lineStatusPI;
    }

    public void setLineStatusPI(IValidationCodePI lineStatusPI) {

	// Replaces the status reference only; statusBeforeRevertStatusReq and revertStatusReq are left
	// as they were.
	this.lineStatusPI = lineStatusPI;
    }

    public IValidationCodePI getLineTypePI() {

	return lineTypePI;
    }

    public void setLineTypePI(IValidationCodePI lineTypePI) {

	this.lineTypePI = lineTypePI;
    }

    /**
     * @return fulfilTypeValc
     */
    public IValidationCodePI getFulfilTypeValcCodePI() {

	return fulfilTypeValcCodePI;
    }

    /**
     * @param fulfilTypeValcCodePI
     */
    public void setFulfilTypeValcCodePI(IValidationCodePI fulfilTypeValcCodePI) {

	// Stores the reference only; no check is made on which code is passed.
	this.fulfilTypeValcCodePI = fulfilTypeValcCodePI;
    }

    public PrimaryKey getAddressId() {

	return addressId;
    }

    public void setAddressId(PrimaryKey addressId) {

	this.addressId = addressId;
    }

    public String getAltRef() {

	return altRef;
    }

    public void setAltRef(String altRef) {

	this.altRef = altRef;
    }

    public Integer getAltRefLine() {

	return altRefLine;
    }

    public void setAltRefLine(Integer altRefLine) {

	this.altRefLine = altRefLine;
    }

    public Date getAmendDate() {

	return amendDate;
    }

    public void setAmendDate(Date amendDate) {

	this.amendDate = amendDate;
    }

    public String getBuyerGroup() {

	return buyerGroup;
    }

    public void setBuyerGroup(String buyerGroup) {

	this.buyerGroup = buyerGroup;
    }

    public Integer getCanPartDlvr() {

	return canPartDlvr;
    }

    public void setCanPartDlvr(Integer canPartDlvr) {

	this.canPartDlvr = canPartDlvr;
    }

    public BigDecimal getCentralPrice() {

	return centralPrice;
    }

    public void setCentralPrice(BigDecimal centralPrice) {

	this.centralPrice = centralPrice;
    }

    public String getColour() {

	return colour;
    }

    public void setColour(String colour) {

	this.colour = colour;
    }

    public String getCompanyReq() {

	return companyReq;
    }

    public void setCompanyReq(String companyReq) {

	this.companyReq = companyReq;
    }

    public Date getCompleteDate() {

	return completeDate;
    }

    public void setCompleteDate(Date completeDate) {

	this.completeDate = completeDate;
    }

    public BigDecimal getCostPrice() {

	return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {

	this.costPrice = costPrice;
    }

    public Integer getCostPriceCst() {

	return costPriceCst;
    }

    public void setCostPriceCst(Integer costPriceCst) {

	this.costPriceCst = costPriceCst;
    }

    public String getCreatedBy() {

	return createdBy;
    }

    public void setCreatedBy(String createdBy) {

	this.createdBy = createdBy;
    }

    public PrimaryKey getCreatorUsrId() {

	return creatorUsrId;
    }

    public void setCreatorUsrId(PrimaryKey creatorUsrId) {

	this.creatorUsrId = creatorUsrId;
    }

    /**
     * Overrides a declaration from PersistenceEntity or an implemented interface, so code typed to
     * either of those reads this field.
     */
    @Override
    public Date getDateCreated() {

	return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {

	// Nothing here sets this date on creation; it stays null until a caller provides it.
	this.dateCreated = dateCreated;
    }

    public String getDstrProfile() {

	return dstrProfile;
    }

    public void setDstrProfile(String dstrProfile) {

	this.dstrProfile = dstrProfile;
    }

    public DateOnly getEstArrDate() {

	return estArrDate;
    }

    public void setEstArrDate(DateOnly estArrDate) {

	this.estArrDate = estArrDate;
    }

    public String getFreeTxt() {

	return freeTxt;
    }

    public void setFreeTxt(String freeTxt) {

	this.freeTxt = freeTxt;
    }

    public BigDecimal getInterestPercentage() {

	return interestPercentage;
    }

    public void setInterestPercentage(BigDecimal interestPercentage) {

	this.interestPercentage = interestPercentage;
    }

    public String getLastAmendBy() {

	return lastAmendBy;
    }

    public void setLastAmendBy(String lastAmendBy) {

	this.lastAmendBy = lastAmendBy;
    }

    public PrimaryKey getLastAmendByUsrId() {

	return lastAmendByUsrId;
    }

    public void setLastAmendByUsrId(PrimaryKey lastAmendByUsrId) {

	this.lastAmendByUsrId = lastAmendByUsrId;
    }

    public Integer getLineNo() {

	return lineNo;
    }

    public void setLineNo(Integer lineNo) {

	// Stores the number as given; no check for duplicates or range is made here.
	this.lineNo = lineNo;
    }

    public BigDecimal getLocalPrice() {

	return localPrice;
    }

    public void setLocalPrice(BigDecimal localPrice) {

	this.localPrice = localPrice;
    }

    public Integer getNonListItem() {

	return nonListItem;
    }

    public void setNonListItem(Integer nonListItem) {

	this.nonListItem = nonListItem;
    }

    public PrimaryKey getOrderId() {

	return orderId;
    }

    public void setOrderId(PrimaryKey orderId) {

	this.orderId = orderId;
    }

    public String getOrguReq() {

	return orguReq;
    }

    public void setOrguReq(String orguReq) {

	this.orguReq = orguReq;
    }

    public String getOrguType() {

	return orguType;
    }

    public void setOrguType(String orguType) {

	this.orguType = orguType;
    }

    public PrimaryKey getParentId() {

	return parentId;
    }

    public void setParentId(PrimaryKey parentId) {

	this.parentId = parentId;
    }

    public PrimaryKey getPrgpDeptId() {

	return prgpDeptId;
    }

    public void setPrgpDeptId(PrimaryKey prgpDeptId) {

	this.prgpDeptId = prgpDeptId;
    }

    public PrimaryKey getPrgpMerchId() {

	return prgpMerchId;
    }

    public void setPrgpMerchId(PrimaryKey prgpMerchId) {

	this.prgpMerchId = prgpMerchId;
    }

    public PrimaryKey getPrgpProdClassId() {

	return prgpProdClassId;
    }

    public void setPrgpProdClassId(PrimaryKey prgpProdClassId) {

	this.prgpProdClassId = prgpProdClassId;
    }

    public PrimaryKey getPrgpSeasonId() {

	return prgpSeasonId;
    }

    public void setPrgpSeasonId(PrimaryKey prgpSeasonId) {

	this.prgpSeasonId = prgpSeasonId;
    }

    public String getProdDesc() {

	return prodDesc;
    }

    public void setProdDesc(String prodDesc) {

	this.prodDesc = prodDesc;
    }

    public String getProdName() {

	return prodName;
    }

    public void setProdName(String prodName) {

	this.prodName = prodName;
    }

    public String getProdSize() {

	return prodSize;
    }

    public void setProdSize(String prodSize) {

	this.prodSize = prodSize;
    }

    public PrimaryKey getProductId() {

	return productId;
    }

    public void setProductId(PrimaryKey productId) {

	this.productId = productId;
    }

    public BigDecimal getQty() {

	return qty;
    }

    public void setQty(BigDecimal qty) {

	// Stores the quantity as given, including null, zero or negative values; no check is made
	// against qtyFulFilled.
	this.qty = qty;
    }

    public BigDecimal getQtyFulFilled() {

	return qtyFulFilled;
    }

    public void setQtyFulFilled(BigDecimal qtyFulFilled) {

	// No check is made that this stays within qty.
	this.qtyFulFilled = qtyFulFilled;
    }

    public PrimaryKey getReasonStatusId() {

	return reasonStatusId;
    }

    public void setReasonStatusId(PrimaryKey reasonStatusId) {

	this.reasonStatusId = reasonStatusId;
    }

    public String getReasonTxt() {

	return reasonTxt;
    }

    public void setReasonTxt(String reasonTxt) {

	this.reasonTxt = reasonTxt;
    }

    public String getReserveRef() {

	return reserveRef;
    }

    public void setReserveRef(String reserveRef) {

	this.reserveRef = reserveRef;
    }

    public String getSalesPerCondition() {

	return salesPerCondition;
    }

    public void setSalesPerCondition(String salesPerCondition) {

	this.salesPerCondition = salesPerCondition;
    }

    public String getSellingCode() {

	return sellingCode;
    }

    public void setSellingCode(String sellingCode) {

	this.sellingCode = sellingCode;
    }

    public BigDecimal getSellPrice() {

	return sellPrice;
    }

    /**
     * Passing null replaces the zero default with null, so later readers of getSellPrice must
     * allow for it.
     */
    public void setSellPrice(BigDecimal sellPrice) {

	this.sellPrice = sellPrice;
    }

    public String getSku() {

	return sku;
    }

    public void setSku(String sku) {

	this.sku = sku;
    }

    public String getSrcSystem() {

	return srcSystem;
    }

    public void setSrcSystem(String srcSystem) {

	this.srcSystem = srcSystem;
    }

    public PrimaryKey getStockTypeId() {

	return stockTypeId;
    }

    public void setStockTypeId(PrimaryKey stockTypeId) {

	this.stockTypeId = stockTypeId;
    }

    public String getSuppCode() {

	return suppCode;
    }

    public void setSuppCode(String suppCode) {

	this.suppCode = suppCode;
    }

    public PrimaryKey getSuppId() {

	return suppId;
    }

    public void setSuppId(PrimaryKey suppId) {

	this.suppId = suppId;
    }

    public String getSuppOrderNo() {

	return suppOrderNo;
    }

    public void setSuppOrderNo(String suppOrderNo) {

	this.suppOrderNo = suppOrderNo;
    }

    public String getSupProdCode() {

	return supProdCode;
    }

    public void setSupProdCode(String supProdCode) {

	this.supProdCode = supProdCode;
    }

    public PrimaryKey getTxlvId() {

	return txlvId;
    }

    public void setTxlvId(PrimaryKey txlvId) {

	this.txlvId = txlvId;
    }

    public PrimaryKey getUnomQtyId() {

	return unomQtyId;
    }

    public void setUnomQtyId(PrimaryKey unomQtyId) {

	this.unomQtyId = unomQtyId;
    }

    public Integer getUnomQtyIdFulFilled() {

	return unomQtyIdFulFilled;
    }

    public void setUnomQtyIdFulFilled(Integer unomQtyIdFulFilled) {

	this.unomQtyIdFulFilled = unomQtyIdFulFilled;
    }

    public String getVariant1() {

	return variant1;
    }

    public void setVariant1(String variant1) {

	this.variant1 = variant1;
    }

    public String getVariant2() {

	return variant2;
    }

    public void setVariant2(String variant2) {

	this.variant2 = variant2;
    }

    public String getVariant3() {

	return variant3;
    }

    public void setVariant3(String variant3) {

	this.variant3 = variant3;
    }

    public String getVariantVal1() {

	return variantVal1;
    }

    public void setVariantVal1(String variantVal1) {

	this.variantVal1 = variantVal1;
    }

    public String getVariantVal2() {

	return variantVal2;
    }

    public void setVariantVal2(String variantVal2) {

	this.variantVal2 = variantVal2;
    }

    public String getVariantVal3() {

	return variantVal3;
    }

    public void setVariantVal3(String variantVal3) {

	this.variantVal3 = variantVal3;
    }

    public String getTableName() {

	// Returns the fixed TABLE_NAME, the same for every instance.
	return TABLE_NAME;
    }

    /**
     * @return the stockTypeValcConst
     */
    public Integer getStockTypeValcConst() {

	// Returns null until setStockTypeValcConst is called; it is not derived from stockTypeId.
	return stockTypeValcConst;
    }

    /**
     * @param stockTypeValcConst
     *            the stockTypeValcConst to set
     */
    public void setStockTypeValcConst(Integer stockTypeValcConst) {

	this.stockTypeValcConst = stockTypeValcConst;
    }

    public String getStockClass() {

	return stockClass;
    }

    public void setStockClass(String stockClass) {

	this.stockClass = stockClass;
    }

    public Collection getOrderLineEvents() {

	// Returns the stored collection itself, or null if none was ever set.
	return orderLineEvents;
    }

    public void setOrderLineEvents(Collection orderLineEvents) {

	this.orderLineEvents = orderLineEvents;
    }

    /**
     * @return the orderLineValue
     */
    public BigDecimal getOrderLineValue() {

	// Returns the last value stored, starting at zero; changing qty or sellPrice does not update
	// it.
	return orderLineValue;
    }

    /**
     * @param orderLineValue the orderLineValue to set
     */
    public void setOrderLineValue(BigDecimal orderLineValue) {
    
        // Stores the value as given; no recalculation from quantity or price takes place.
        this.orderLineValue = orderLineValue;
    }

    /**
     * Return the subscription line identifier.
     * @return PrimaryKey
     */
    public PrimaryKey getSubscriptionLineId() {
        // Returns null unless setSubscriptionLineId has been called.
        return subscriptionLineId;
    }

    /**
     * Set the subscription line identifier.
     * @param subscriptionLineId
     */
    public void setSubscriptionLineId(PrimaryKey subscriptionLineId) {
        // Stores the key as given, including null.
        this.subscriptionLineId = subscriptionLineId;
    }
    
}
