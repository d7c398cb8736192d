package com.cytelin.v21.star.domain.customerorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.customerorder.ICustomerOrderLineDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * Holds one row of the ORDER_LINE table as plain fields, each with a getter and setter. Setters
 * store exactly what they are given, with no validation, conversion or defaulting, so every getter
 * returns null until its setter has been called.
 */
public class CustomerOrderLineBase extends BasePersistenceEntity implements ICustomerOrderLineDTO {
	/**
	 * Instance field rather than static, so every line carries its own copy. getTableName returns
	 * exactly this string.
	 */
	private final String TABLE_NAME = "ORDER_LINE";
	private PrimaryKey orderId;
	/**
	 * Boxed Integer. Comparing two line numbers with == tests identity, which only holds reliably
	 * inside the cached range -128 to 127. Two lineNo values of 200 may compare false with ==, so
	 * use equals.
	 */
	private Integer lineNo;
	private PrimaryKey lineTypeValcId;
	private PrimaryKey statusValcId;
	private PrimaryKey productId;
	private PrimaryKey itemTypeValcId;
	/**
	 * Spelt Conts, unlike the other Const fields. The accessors getItemTypeValcConts and
	 * setItemTypeValcConts keep that spelling, so look them up under it.
	 */
	private Integer itemTypeValcConts;
	private String sku;
	private String sellingCode;
	private String prodName;
	private String prodDesc;
	/**
	 * BigDecimal equals also compares scale, so 1.0 and 1.00 are not equal, while compareTo
	 * returns 0 for them. Use compareTo when comparing quantities or prices held on this line.
	 */
	private BigDecimal qty;
	private PrimaryKey unomQtyId;
	/**
	 * Nothing here ties qtyFulFilled to qty. A value above qty, below zero or null is stored as
	 * given, so any bound between them has to be kept by the caller.
	 */
	private BigDecimal qtyFulFilled;
	/**
	 * Held as an Integer while unomQtyId is a PrimaryKey, so the two cannot be compared or copied
	 * into each other without a conversion.
	 */
	private Integer unomQtyIdFulFilled;
	private String prodSize;
	private String colour;
	private BigDecimal sellPrice;
	private BigDecimal costPrice;
	private PrimaryKey reasonStatusId;
	private String reasonTxt;
	/**
	 * lastAmendBy (a String) and lastAmendByUsrId (a PrimaryKey) are separate fields with separate
	 * setters, and neither is derived from the other. The same holds for createdBy and
	 * creatorUsrId, and for suppCode and suppId.
	 */
	private String lastAmendBy;
	private PrimaryKey lastAmendByUsrId;
	/**
	 * java.util.Date is mutable, and the getters return the stored instance, not a copy. Changing
	 * the returned Date therefore changes this line's amendDate, completeDate or dateCreated
	 * directly.
	 */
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
	private PrimaryKey fulfilTypeId;
	private Integer fulfilTypeValcConst;
	/**
	 * centralPrice and localPrice are stored side by side with no link. Setting one leaves the
	 * other, and sellPrice and costPrice, unchanged.
	 */
	private BigDecimal centralPrice;
	private BigDecimal localPrice;
	private String reserveRef;
	/**
	 * Boxed Integer like canPartDlvr and altRefLine. An unset value is null, and auto-unboxing it
	 * to int throws NullPointerException.
	 */
	private Integer nonListItem;
	private String freeTxt;
	private String salesPerCondition;
	private Integer canPartDlvr;
	private String supProdCode;
	private BigDecimal interestPercentage;
	private String srcSystem;
	/**
	 * Unlike the other date fields, this one is a DateOnly, not a java.util.Date, so it cannot be
	 * assigned from or to those fields without converting.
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
	/**
	 * Each of these Integer constants sits beside a PrimaryKey field for the same concept:
	 * lineTypeValcId, statusValcId, stockTypeId, fulfilTypeId, itemTypeValcId, and the eye, prism
	 * and lens fields. The two are stored independently. Setting one never updates or checks the
	 * other, so callers must set both to keep them consistent.
	 */
	private Integer lineTypeValcConst;
	private Integer statusValcConst;
	private Integer stockTypeValcConst;
	private String style;
	private PrimaryKey prescriptionId;
	/**
	 * Boxed Boolean, so it may be null as well as true or false. Unboxing a null, as in if
	 * (getIclParent()), throws NullPointerException.
	 */
	private Boolean iclParent;
	private String brand;
	private String gender;
	private String material;
	/**
	 * The frame measurements are BigDecimal values kept with whatever sign and scale they were set
	 * with. No unit, range or rounding is applied here.
	 */
	private BigDecimal measurementA;
	private BigDecimal measurementB;
	private BigDecimal edMeasurement;
	private BigDecimal dblMeasurement;
	private BigDecimal templeMeasurement;
	private PrimaryKey valcIdEye;
	private Integer valcIdEyeConst;
	/**
	 * The optical values are stored as given, like the measurements above. Nothing checks their
	 * sign, range or scale, or that related values are set together.
	 */
	private BigDecimal ordlSphereDiop;
	private BigDecimal ordlCylDiop;
	private BigDecimal ordlAxisDeg;
	private BigDecimal ordlPrismDiopV1;
	private BigDecimal ordlPrismDiopV2;
	/**
	 * The prism fields come in two numbered sets: those ending in 1 (ordlPrismDiopV1,
	 * valcIdPrismDir1, valcIdPrismDir1Const) and those ending in 2. Each field is set on its own,
	 * and nothing requires a set to be complete.
	 */
	private PrimaryKey valcIdPrismDir1;
	private PrimaryKey valcIdPrismDir2;	
	private Integer valcIdPrismDir1Const;
	private Integer valcIdPrismDir2Const;
	private BigDecimal ordlDiopAdd1;
	private BigDecimal ordlDiopAdd2;
	private BigDecimal ordlDiameter;
	private BigDecimal ordlDiopBase;
	private BigDecimal ordlFarPd;
	private BigDecimal ordlNearPd;
	private PrimaryKey valcIdLensThick;
	private Integer valcIdLensThickConst;
	private BigDecimal ordlSegHeight;
	private BigDecimal ordlInterPd;	

	/**
	 * Raw Collection with no element type, so the compiler checks nothing about what is stored in
	 * it. The getter hands back this same collection object, so callers that add or remove events
	 * change the line itself. It stays null until setOrderLineEvents is called.
	 */
	private Collection orderLineEvents;
	
	/**
	 * Builds a new, empty raw HashMap on every call, so this entity reports no change columns.
	 * Anything a caller puts into the returned map is dropped rather than kept on the line.
	 */
	public HashMap getChangeXMLColumns() {
		return new HashMap();
	}
	/**
	 * @return Returns the addressId.
	 */
	public PrimaryKey getAddressId() {
		return addressId;
	}

	/**
	 * @param addressId
	 *            The addressId to set.
	 */
	public void setAddressId(PrimaryKey addressId) {
		this.addressId = addressId;
	}

	/**
	 * @return Returns the altRef.
	 */
	public String getAltRef() {
		return altRef;
	}

	/**
	 * @param altRef
	 *            The altRef to set.
	 */
	public void setAltRef(String altRef) {
		this.altRef = altRef;
	}

	/**
	 * @return Returns the altRefLine.
	 */
	public Integer getAltRefLine() {
		return altRefLine;
	}

	/**
	 * @param altRefLine
	 *            The altRefLine to set.
	 */
	public void setAltRefLine(Integer altRefLine) {
		this.altRefLine = altRefLine;
	}

	/**
	 * @return Returns the amendDate.
	 */
	public Date getAmendDate() {
		return amendDate;
	}

	/**
	 * @param amendDate
	 *            The amendDate to set.
	 */
	public void setAmendDate(Date amendDate) {
		this.amendDate = amendDate;
	}

	/**
	 * @return Returns the buyerGroup.
	 */
	public String getBuyerGroup() {
		return buyerGroup;
	}

	/**
	 * @param buyerGroup
	 *            The buyerGroup to set.
	 */
	public void setBuyerGroup(String buyerGroup) {
		this.buyerGroup = buyerGroup;
	}

	/**
	 * @return Returns the canPartDlvr.
	 */
	public Integer getCanPartDlvr() {
		return canPartDlvr;
	}

	/**
	 * @param canPartDlvr
	 *            The canPartDlvr to set.
	 */
	public void setCanPartDlvr(Integer canPartDlvr) {
		this.canPartDlvr = canPartDlvr;
	}

	/**
	 * @return Returns the centralPrice.
	 */
	public BigDecimal getCentralPrice() {
		return centralPrice;
	}

	/**
	 * @param centralPrice
	 *            The centralPrice to set.
	 */
	public void setCentralPrice(BigDecimal centralPrice) {
		this.centralPrice = centralPrice;
	}

	/**
	 * @return Returns the colour.
	 */
	public String getColour() {
		return colour;
	}

	/**
	 * @param colour
	 *            The colour to set.
	 */
	public void setColour(String colour) {
		this.colour = colour;
	}

	/**
	 * @return Returns the companyReq.
	 */
	public String getCompanyReq() {
		return companyReq;
	}

	/**
	 * @param companyReq
	 *            The companyReq to set.
	 */
	public void setCompanyReq(String companyReq) {
		this.companyReq = companyReq;
	}

	/**
	 * @return Returns the completeDate.
	 */
	public Date getCompleteDate() {
		return completeDate;
	}

	/**
	 * @param completeDate
	 *            The completeDate to set.
	 */
	public void setCompleteDate(Date completeDate) {
		this.completeDate = completeDate;
	}

	/**
	 * @return Returns the costPrice.
	 */
	public BigDecimal getCostPrice() {
		return costPrice;
	}

	/**
	 * @param costPrice
	 *            The costPrice to set.
	 */
	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}

	/**
	 * @return Returns the costPriceCst.
	 */
	public Integer getCostPriceCst() {
		return costPriceCst;
	}

	/**
	 * @param costPriceCst
	 *            The costPriceCst to set.
	 */
	public void setCostPriceCst(Integer costPriceCst) {
		this.costPriceCst = costPriceCst;
	}

	/**
	 * @return Returns the createdBy.
	 */
	public String getCreatedBy() {
		return createdBy;
	}

	/**
	 * @param createdBy
	 *            The createdBy to set.
	 */
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	/**
	 * @return Returns the creatorUsrId.
	 */
	public PrimaryKey getCreatorUsrId() {
		return creatorUsrId;
	}

	/**
	 * @param creatorUsrId
	 *            The creatorUsrId to set.
	 */
	public void setCreatorUsrId(PrimaryKey creatorUsrId) {
		this.creatorUsrId = creatorUsrId;
	}

	/**
	 * @return Returns the dateCreated.
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	/**
	 * @param dateCreated
	 *            The dateCreated to set.
	 */
	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	/**
	 * @return Returns the dstrProfile.
	 */
	public String getDstrProfile() {
		return dstrProfile;
	}

	/**
	 * @param dstrProfile
	 *            The dstrProfile to set.
	 */
	public void setDstrProfile(String dstrProfile) {
		this.dstrProfile = dstrProfile;
	}

	/**
	 * @return Returns the estArrDate.
	 */
	public DateOnly getEstArrDate() {
		return estArrDate;
	}

	/**
	 * @param estArrDate
	 *            The estArrDate to set.
	 */
	public void setEstArrDate(DateOnly estArrDate) {
		this.estArrDate = estArrDate;
	}

	/**
	 * @return Returns the freeTxt.
	 */
	public String getFreeTxt() {
		return freeTxt;
	}

	/**
	 * @param freeTxt
	 *            The freeTxt to set.
	 */
	public void setFreeTxt(String freeTxt) {
		this.freeTxt = freeTxt;
	}

	/**
	 * @return Returns the fulfilTypeId.
	 */
	public PrimaryKey getFulfilTypeId() {
		return fulfilTypeId;
	}

	/**
	 * @param fulfilTypeId
	 *            The fulfilTypeId to set.
	 */
	public void setFulfilTypeId(PrimaryKey fulfilTypeId) {
		this.fulfilTypeId = fulfilTypeId;
	}

	/**
	 * @return Returns the interestPercentage.
	 */
	public BigDecimal getInterestPercentage() {
		return interestPercentage;
	}

	/**
	 * @param interestPercentage
	 *            The interestPercentage to set.
	 */
	public void setInterestPercentage(BigDecimal interestPercentage) {
		this.interestPercentage = interestPercentage;
	}

	/**
	 * @return Returns the lastAmendBy.
	 */
	public String getLastAmendBy() {
		return lastAmendBy;
	}

	/**
	 * @param lastAmendBy
	 *            The lastAmendBy to set.
	 */
	public void setLastAmendBy(String lastAmendBy) {
		this.lastAmendBy = lastAmendBy;
	}

	/**
	 * @return Returns the lastAmendByUsrId.
	 */
	public PrimaryKey getLastAmendByUsrId() {
		return lastAmendByUsrId;
	}

	/**
	 * @param lastAmendByUsrId
	 *            The lastAmendByUsrId to set.
	 */
	public void setLastAmendByUsrId(PrimaryKey lastAmendByUsrId) {
		this.lastAmendByUsrId = lastAmendByUsrId;
	}

	/**
	 * @return Returns the lineNo.
	 */
	public Integer getLineNo() {
		return lineNo;
	}

	/**
	 * @param lineNo
	 *            The lineNo to set.
	 */
	public void setLineNo(Integer lineNo) {
		// Any value is accepted, including null, a negative number or a number already used by
		// another line of the same order.
		this.lineNo = lineNo;
	}

	/**
	 * @return Returns the lineTypeValcId.
	 */
	public PrimaryKey getLineTypeValcId() {
		return lineTypeValcId;
	}

	/**
	 * @param lineTypeValcId
	 *            The lineTypeValcId to set.
	 */
	public void setLineTypeValcId(PrimaryKey lineTypeValcId) {
		this.lineTypeValcId = lineTypeValcId;
	}

	/**
	 * @return Returns the localPrice.
	 */
	public BigDecimal getLocalPrice() {
		return localPrice;
	}

	/**
	 * @param localPrice
	 *            The localPrice to set.
	 */
	public void setLocalPrice(BigDecimal localPrice) {
		this.localPrice = localPrice;
	}

	/**
	 * @return Returns the nonListItem.
	 */
	public Integer getNonListItem() {
		return nonListItem;
	}

	/**
	 * @param nonListItem
	 *            The nonListItem to set.
	 */
	public void setNonListItem(Integer nonListItem) {
		this.nonListItem = nonListItem;
	}

	/**
	 * @return Returns the orderId.
	 */
	public PrimaryKey getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId
	 *            The orderId to set.
	 */
	public void setOrderId(PrimaryKey orderId) {
		// Accepts any key, including null. Nothing here checks that the order exists or that the
		// line's other fields match it.
		this.orderId = orderId;
	}

	/**
	 * @return Returns the orguReq.
	 */
	public String getOrguReq() {
		return orguReq;
	}

	/**
	 * @param orguReq
	 *            The orguReq to set.
	 */
	public void setOrguReq(String orguReq) {
		this.orguReq = orguReq;
	}

	/**
	 * @return Returns the orguType.
	 */
	public String getOrguType() {
		return orguType;
	}

	/**
	 * @param orguType
	 *            The orguType to set.
	 */
	public void setOrguType(String orguType) {
		this.orguType = orguType;
	}

	/**
	 * @return Returns the parentId.
	 */
	public PrimaryKey getParentId() {
		return parentId;
	}

	/**
	 * @param parentId
	 *            The parentId to set.
	 */
	public void setParentId(PrimaryKey parentId) {
		// Accepts any key, including null or this line's own order or id. No parent relation is
		// checked here.
		this.parentId = parentId;
	}

	/**
	 * @return Returns the prgpDeptId.
	 */
	public PrimaryKey getPrgpDeptId() {
		return prgpDeptId;
	}

	/**
	 * @param prgpDeptId
	 *            The prgpDeptId to set.
	 */
	public void setPrgpDeptId(PrimaryKey prgpDeptId) {
		this.prgpDeptId = prgpDeptId;
	}

	/**
	 * @return Returns the prgpMerchId.
	 */
	public PrimaryKey getPrgpMerchId() {
		return prgpMerchId;
	}

	/**
	 * @param prgpMerchId
	 *            The prgpMerchId to set.
	 */
	public void setPrgpMerchId(PrimaryKey prgpMerchId) {
		this.prgpMerchId = prgpMerchId;
	}

	/**
	 * @return Returns the prgpProdClassId.
	 */
	public PrimaryKey getPrgpProdClassId() {
		return prgpProdClassId;
	}

	/**
	 * @param prgpProdClassId
	 *            The prgpProdClassId to set.
	 */
	public void setPrgpProdClassId(PrimaryKey prgpProdClassId) {
		this.prgpProdClassId = prgpProdClassId;
	}

	/**
	 * @return Returns the prgpSeasonId.
	 */
	public PrimaryKey getPrgpSeasonId() {
		return prgpSeasonId;
	}

	/**
	 * @param prgpSeasonId
	 *            The prgpSeasonId to set.
	 */
	public void setPrgpSeasonId(PrimaryKey prgpSeasonId) {
		this.prgpSeasonId = prgpSeasonId;
	}

	/**
	 * @return Returns the prodDesc.
	 */
	public String getProdDesc() {
		return prodDesc;
	}

	/**
	 * @param prodDesc
	 *            The prodDesc to set.
	 */
	public void setProdDesc(String prodDesc) {
		this.prodDesc = prodDesc;
	}

	/**
	 * @return Returns the prodName.
	 */
	public String getProdName() {
		return prodName;
	}

	/**
	 * @param prodName
	 *            The prodName to set.
	 */
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/**
	 * @return Returns the prodSize.
	 */
	public String getProdSize() {
		return prodSize;
	}

	/**
	 * @param prodSize
	 *            The prodSize to set.
	 */
	public void setProdSize(String prodSize) {
		this.prodSize = prodSize;
	}

	/**
	 * @return Returns the productId.
	 */
	public PrimaryKey getProductId() {
		return productId;
	}

	/**
	 * @param productId
	 *            The productId to set.
	 */
	public void setProductId(PrimaryKey productId) {
		this.productId = productId;
	}

	/**
	 * @return Returns the qty.
	 */
	public BigDecimal getQty() {
		return qty;
	}

	/**
	 * @param qty
	 *            The qty to set.
	 */
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	/**
	 * @return Returns the qtyFulFilled.
	 */
	public BigDecimal getQtyFulFilled() {
		return qtyFulFilled;
	}

	/**
	 * @param qtyFulFilled
	 *            The qtyFulFilled to set.
	 */
	public void setQtyFulFilled(BigDecimal qtyFulFilled) {
		this.qtyFulFilled = qtyFulFilled;
	}

	/**
	 * @return Returns the reasonStatusId.
	 */
	public PrimaryKey getReasonStatusId() {
		return reasonStatusId;
	}

	/**
	 * @param reasonStatusId
	 *            The reasonStatusId to set.
	 */
	public void setReasonStatusId(PrimaryKey reasonStatusId) {
		this.reasonStatusId = reasonStatusId;
	}

	/**
	 * @return Returns the reasonTxt.
	 */
	public String getReasonTxt() {
		return reasonTxt;
	}

	/**
	 * @param reasonTxt
	 *            The reasonTxt to set.
	 */
	public void setReasonTxt(String reasonTxt) {
		this.reasonTxt = reasonTxt;
	}

	/**
	 * @return Returns the reserveRef.
	 */
	public String getReserveRef() {
		return reserveRef;
	}

	/**
	 * @param reserveRef
	 *            The reserveRef to set.
	 */
	public void setReserveRef(String reserveRef) {
		this.reserveRef = reserveRef;
	}

	/**
	 * @return Returns the salesPerCondition.
	 */
	public String getSalesPerCondition() {
		return salesPerCondition;
	}

	/**
	 * @param salesPerCondition
	 *            The salesPerCondition to set.
	 */
	public void setSalesPerCondition(String salesPerCondition) {
		this.salesPerCondition = salesPerCondition;
	}

	/**
	 * @return Returns the sellingCode.
	 */
	public String getSellingCode() {
		return sellingCode;
	}

	/**
	 * @param sellingCode
	 *            The sellingCode to set.
	 */
	public void setSellingCode(String sellingCode) {
		this.sellingCode = sellingCode;
	}

	/**
	 * @return Returns the sellPrice.
	 */
	public BigDecimal getSellPrice() {
		return sellPrice;
	}

	/**
	 * @param sellPrice
	 *            The sellPrice to set.
	 */
	public void setSellPrice(BigDecimal sellPrice) {
		this.sellPrice = sellPrice;
	}

	/**
	 * @return Returns the sku.
	 */
	public String getSku() {
		return sku;
	}

	/**
	 * @param sku
	 *            The sku to set.
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * @return Returns the srcSystem.
	 */
	public String getSrcSystem() {
		return srcSystem;
	}

	/**
	 * @param srcSystem
	 *            The srcSystem to set.
	 */
	public void setSrcSystem(String srcSystem) {
		this.srcSystem = srcSystem;
	}

	/**
	 * @return Returns the statusValcId.
	 */
	public PrimaryKey getStatusValcId() {
		return statusValcId;
	}

	/**
	 * @param statusValcId
	 *            The statusValcId to set.
	 */
	public void setStatusValcId(PrimaryKey statusValcId) {
		this.statusValcId = statusValcId;
	}

	/**
	 * @return Returns the stockTypeId.
	 */
	public PrimaryKey getStockTypeId() {
		return stockTypeId;
	}

	/**
	 * @param stockTypeId
	 *            The stockTypeId to set.
	 */
	public void setStockTypeId(PrimaryKey stockTypeId) {
		this.stockTypeId = stockTypeId;
	}

	/**
	 * @return Returns the suppCode.
	 */
	public String getSuppCode() {
		return suppCode;
	}

	/**
	 * @param suppCode
	 *            The suppCode to set.
	 */
	public void setSuppCode(String suppCode) {
		this.suppCode = suppCode;
	}

	/**
	 * @return Returns the suppId.
	 */
	public PrimaryKey getSuppId() {
		return suppId;
	}

	/**
	 * @param suppId
	 *            The suppId to set.
	 */
	public void setSuppId(PrimaryKey suppId) {
		this.suppId = suppId;
	}

	/**
	 * @return Returns the suppOrderNo.
	 */
	public String getSuppOrderNo() {
		return suppOrderNo;
	}

	/**
	 * @param suppOrderNo
	 *            The suppOrderNo to set.
	 */
	public void setSuppOrderNo(String suppOrderNo) {
		this.suppOrderNo = suppOrderNo;
	}

	/**
	 * @return Returns the supProdCode.
	 */
	public String getSupProdCode() {
		return supProdCode;
	}

	/**
	 * @param supProdCode
	 *            The supProdCode to set.
	 */
	public void setSupProdCode(String supProdCode) {
		this.supProdCode = supProdCode;
	}

	/**
	 * @return Returns the txlvId.
	 */
	public PrimaryKey getTxlvId() {
		return txlvId;
	}

	/**
	 * @param txlvId
	 *            The txlvId to set.
	 */
	public void setTxlvId(PrimaryKey txlvId) {
		this.txlvId = txlvId;
	}

	/**
	 * @return Returns the unomQtyId.
	 */
	public PrimaryKey getUnomQtyId() {
		return unomQtyId;
	}

	/**
	 * @param unomQtyId
	 *            The unomQtyId to set.
	 */
	public void setUnomQtyId(PrimaryKey unomQtyId) {
		this.unomQtyId = unomQtyId;
	}

	/**
	 * @return Returns the unomQtyIdFulFilled.
	 */
	public Integer getUnomQtyIdFulFilled() {
		return unomQtyIdFulFilled;
	}

	/**
	 * @param unomQtyIdFulFilled
	 *            The unomQtyIdFulFilled to set.
	 */
	public void setUnomQtyIdFulFilled(Integer unomQtyIdFulFilled) {
		this.unomQtyIdFulFilled = unomQtyIdFulFilled;
	}

	/**
	 * @return Returns the variant1.
	 */
	public String getVariant1() {
		return variant1;
	}

	/**
	 * @param variant1
	 *            The variant1 to set.
	 */
	public void setVariant1(String variant1) {
		this.variant1 = variant1;
	}

	/**
	 * @return Returns the variant2.
	 */
	public String getVariant2() {
		return variant2;
	}

	/**
	 * @param variant2
	 *            The variant2 to set.
	 */
	public void setVariant2(String variant2) {
		this.variant2 = variant2;
	}

	/**
	 * @return Returns the variant3.
	 */
	public String getVariant3() {
		return variant3;
	}

	/**
	 * @param variant3
	 *            The variant3 to set.
	 */
	public void setVariant3(String variant3) {
		this.variant3 = variant3;
	}

	/**
	 * @return Returns the variantVal1.
	 */
	public String getVariantVal1() {
		return variantVal1;
	}

	/**
	 * @param variantVal1
	 *            The variantVal1 to set.
	 */
	public void setVariantVal1(String variantVal1) {
		this.variantVal1 = variantVal1;
	}

	/**
	 * @return Returns the variantVal2.
	 */
	public String getVariantVal2() {
		return variantVal2;
	}

	/**
	 * @param variantVal2
	 *            The variantVal2 to set.
	 */
	public void setVariantVal2(String variantVal2) {
		this.variantVal2 = variantVal2;
	}

	/**
	 * @return Returns the variantVal3.
	 */
	public String getVariantVal3() {
		return variantVal3;
	}

	/**
	 * @param variantVal3
	 *            The variantVal3 to set.
	 */
	public void setVariantVal3(String variantVal3) {
		this.variantVal3 = variantVal3;
	}

	/**
	 * @return Returns the TABLE_NAME.
	 */
	public String getTableName() {
		// Always returns "ORDER_LINE". No setter exists for it, so the table name cannot differ
		// between instances.
		return TABLE_NAME;
	}

	/**
	 * @return the lineTypeValcConst
	 */
	public Integer getLineTypeValcConst() {
		return lineTypeValcConst;
	}

	/**
	 * @return the statusValcConst
	 */
	public Integer getStatusValcConst() {
		return statusValcConst;
	}

	/**
	 * @return the stockTypeValcConst
	 */
	public Integer getStockTypeValcConst() {
		return stockTypeValcConst;
	}

	/**
	 * @param lineTypeConst
	 *            the lineTypeValcConst to set
	 */
	public void setLineTypeValcConst(Integer lineTypeConst) {
		this.lineTypeValcConst = lineTypeConst;
	}

	/**
	 * @param statusConst
	 *            the statusValcConst to set
	 */
	public void setStatusValcConst(Integer statusConst) {
		this.statusValcConst = statusConst;
	}

	/**
	 * Sets only the constant. stockTypeId keeps its previous value.
	 */
	public void setStockTypeValcConst(Integer stockTypeValcConst) {
		this.stockTypeValcConst = stockTypeValcConst;
	}

	public Integer getFulfilTypeValcConst() {
		return this.fulfilTypeValcConst;
	}

	/**
	 * Sets only the constant. fulfilTypeId keeps its previous value.
	 */
	public void setFulfilTypeValcConst(Integer fulfilTypeValcConst) {
		this.fulfilTypeValcConst = fulfilTypeValcConst;
	}

	public Integer getItemTypeValcConts() {
		return itemTypeValcConts;
	}

	public void setItemTypeValcConts(Integer itemTypeValcConts) {
		this.itemTypeValcConts = itemTypeValcConts;
	}

	public PrimaryKey getItemTypeValcId() {
		return itemTypeValcId;
	}

	/**
	 * Sets only the id. itemTypeValcConts keeps its previous value.
	 */
	public void setItemTypeValcId(PrimaryKey itemTypeValcId) {
		this.itemTypeValcId = itemTypeValcId;
	}

	public String getStockClass() {
		return this.stockClass;
	}

	public void setStockClass(String stockClass) {
		this.stockClass = stockClass;
	}

	/**
	 * @return Returns the orderLineEvents.
	 */
	public Collection getOrderLineEvents() {
		// Returns the stored collection itself, or null if none was ever set, so callers that
		// iterate it must check for null first.
		return orderLineEvents;
	}

	/**
	 * @param orderLineEvents
	 *            The orderLineEvents to set.
	 */
	public void setOrderLineEvents(Collection orderLineEvents) {
		// Stores the caller's collection as is. Later changes made through the caller's own
		// reference show up here too, and passing null clears the events.
		this.orderLineEvents = orderLineEvents;
	}
	
	/**
	 * @return Returns the prescriptionId.
	 */
	public PrimaryKey getPrescriptionId() {
		return prescriptionId;
	}
	/**
	 * @param prescriptionId The prescriptionId to set.
	 */
	public void setPrescriptionId(PrimaryKey prescriptionId) {
		this.prescriptionId = prescriptionId;
	}	
	
	/**
	 * @return Returns the measurementA.
	 */
	public BigDecimal getMeasurementA() {
		return this.measurementA;
	}
	/**
	 * @param measurementA The measurementA to set.
	 */
	public void setMeasurementA(BigDecimal measurementA) {
		this.measurementA = measurementA;
	}	

	/**
	 * @return Returns the measurementB.
	 */
	public BigDecimal getMeasurementB() {
		return this.measurementB;
	}
	/**
	 * @param measurementB The measurementB to set.
	 */
	public void setMeasurementB(BigDecimal measurementB) {
		this.measurementB = measurementB;
	}	
	
	/**
	 * @return Returns the brand.
	 */
	public String getBrand() {
		return this.brand;
	}
	/**
	 * @param brand The brand to set.
	 */
	public void setBrand(String brand) {
		this.brand = brand;
	}	
	
	/**
	 * @return Returns the dblMeasurement.
	 */
	public BigDecimal getDblMeasurement() {
		return this.dblMeasurement;
	}
	/**
	 * @param dblMeasurement The dblMeasurement to set.
	 */
	public void setDblMeasurement(BigDecimal dblMeasurement) {
		this.dblMeasurement = dblMeasurement;
	}	
	
	/**
	 * @return Returns the edMeasurement.
	 */
	public BigDecimal getEdMeasurement() {
		return this.edMeasurement;
	}
	/**
	 * @param edMeasurement The edMeasurement to set.
	 */
	public void setEdMeasurement(BigDecimal edMeasurement) {
		this.edMeasurement = edMeasurement;
	}	
	
	/**
	 * @return Returns the gender.
	 */
	public String getGender() {
		return this.gender;
	}
	/**
	 * @param gender The gender to set.
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}	
	
	/**
	 * @return Returns the iclParent.
	 */
	public Boolean getIclParent() {
		return this.iclParent;
	}
	/**
	 * @param iclParent The iclParent to set.
	 */
	public void setIclParent(Boolean iclParent) {
		this.iclParent = iclParent;
	}	
	
	/**
	 * @return Returns the material.
	 */
	public String getMaterial() {
		return this.material;
	}
	/**
	 * @param material The material to set.
	 */
	public void setMaterial(String material) {
		this.material = material;
	}	
	
	/**
	 * @return Returns the style.
	 */
	public String getStyle() {
		return this.style;
	}
	/**
	 * @param style The style to set.
	 */
	public void setStyle(String style) {
		this.style = style;
	}	
	
	/**
	 * @return Returns the templeMeasurement.
	 */
	public BigDecimal getTempleMeasurement() {
		return this.templeMeasurement;
	}
	/**
	 * @param templeMeasurement The templeMeasurement to set.
	 */
	public void setTempleMeasurement(BigDecimal templeMeasurement) {
		this.templeMeasurement = templeMeasurement;
	}	

	/**
	 * @return Returns the valcIdEye.
	 */
	public PrimaryKey getValcIdEye() {
		return this.valcIdEye;
	}
	/**
	 * @param valcIdEye The valcIdEye to set.
	 */
	public void setValcIdEye(PrimaryKey valcIdEye) {
		this.valcIdEye = valcIdEye;
	}	
	
	/**
	 * @return the valcIdEyeConst
	 */
	public Integer getValcIdEyeConst() {
		return valcIdEyeConst;
	}
	/**
	 * @param valcIdEyeConst the valcIdEyeConst to set
	 */
	public void setValcIdEyeConst(Integer valcIdEyeConst) {
		this.valcIdEyeConst = valcIdEyeConst;
	}	
	
	/**
	 * @return Returns the ordlSphereDiop.
	 */
	public BigDecimal getOrdlSphereDiop() {
		return this.ordlSphereDiop;
	}
	/**
	 * @param ordlSphereDiop The ordlSphereDiop to set.
	 */
	public void setOrdlSphereDiop(BigDecimal ordlSphereDiop) {
		this.ordlSphereDiop = ordlSphereDiop;
	}	
	
	/**
	 * @return Returns the ordlCylDiop.
	 */
	public BigDecimal getOrdlCylDiop() {
		return this.ordlCylDiop;
	}
	/**
	 * @param ordlCylDiop The ordlCylDiop to set.
	 */
	public void setOrdlCylDiop(BigDecimal ordlCylDiop) {
		this.ordlCylDiop = ordlCylDiop;
	}	
	
	/**
	 * @return Returns the ordlAxisDeg.
	 */
	public BigDecimal getOrdlAxisDeg() {
		return this.ordlAxisDeg;
	}
	/**
	 * @param ordlAxisDeg The ordlAxisDeg to set.
	 */
	public void setOrdlAxisDeg(BigDecimal ordlAxisDeg) {
		this.ordlAxisDeg = ordlAxisDeg;
	}	
	
	/**
	 * @return Returns the ordlPrismDiopV1.
	 */
	public BigDecimal getOrdlPrismDiopV1() {
		return this.ordlPrismDiopV1;
	}
	/**
	 * @param ordlPrismDiopV1 The ordlPrismDiopV1 to set.
	 */
	public void setOrdlPrismDiopV1(BigDecimal ordlPrismDiopV1) {
		this.ordlPrismDiopV1 = ordlPrismDiopV1;
	}	
	
	/**
	 * @return Returns the ordlPrismDiopV2.
	 */
	public BigDecimal getOrdlPrismDiopV2() {
		return this.ordlPrismDiopV2;
	}
	/**
	 * @param ordlPrismDiopV2 The ordlPrismDiopV2 to set.
	 */
	public void setOrdlPrismDiopV2(BigDecimal ordlPrismDiopV2) {
		this.ordlPrismDiopV2 = ordlPrismDiopV2;
	}	
	
	/**
	 * @return Returns the valcIdPrismDir1.
	 */
	public PrimaryKey getValcIdPrismDir1() {
		return this.valcIdPrismDir1;
	}
	/**
	 * @param valcIdPrismDir1 The valcIdPrismDir1 to set.
	 */
	public void setValcIdPrismDir1(PrimaryKey valcIdPrismDir1) {
		this.valcIdPrismDir1 = valcIdPrismDir1;
	}	
	
	/**
	 * @return Returns the valcIdPrismDir2.
	 */
	public PrimaryKey getValcIdPrismDir2() {
		return this.valcIdPrismDir2;
	}
	/**
	 * @param valcIdPrismDir2 The valcIdPrismDir2 to set.
	 */
	public void setValcIdPrismDir2(PrimaryKey valcIdPrismDir2) {
		this.valcIdPrismDir2 = valcIdPrismDir2;
	}	
	
	
	/**
	 * @return Returns the valcIdPrismDir1Const.
	 */
	public Integer getValcIdPrismDir1Const() {
		return this.valcIdPrismDir1Const;
	}
	/**
	 * @param valcIdPrismDir1Const The valcIdPrismDir1Const to set.
	 */
	public void setValcIdPrismDir1Const(Integer valcIdPrismDir1Const) {
		this.valcIdPrismDir1Const = valcIdPrismDir1Const;
	}	
	
	/**
	 * @return Returns the valcIdPrismDir2Const.
	 */
	public Integer getValcIdPrismDir2Const() {
		return this.valcIdPrismDir2Const;
	}
	/**
	 * @param valcIdPrismDir2Const The valcIdPrismDir2Const to set.
	 */
	public void setValcIdPrismDir2Const(Integer valcIdPrismDir2Const) {
		this.valcIdPrismDir2Const = valcIdPrismDir2Const;
	}	
	
	/**
	 * @return Returns the ordlDiopAdd1.
	 */
	public BigDecimal getOrdlDiopAdd1() {
		return this.ordlDiopAdd1;
	}
	/**
	 * @param ordlDiopAdd1 The ordlDiopAdd1 to set.
	 */
	public void setOrdlDiopAdd1(BigDecimal ordlDiopAdd1) {
		this.ordlDiopAdd1 = ordlDiopAdd1;
	}	
	
	/**
	 * @return Returns the ordlDiopAdd2.
	 */
	public BigDecimal getOrdlDiopAdd2() {
		return this.ordlDiopAdd2;
	}
	/**
	 * @param ordlDiopAdd2 The ordlDiopAdd2 to set.
	 */
	public void setOrdlDiopAdd2(BigDecimal ordlDiopAdd2) {
		this.ordlDiopAdd2 = ordlDiopAdd2;
	}	
	
	/**
	 * @return Returns the ordlDiameter.
	 */
	public BigDecimal getOrdlDiameter() {
		return this.ordlDiameter;
	}
	/**
	 * @param ordlDiameter The ordlDiameter to set.
	 */
	public void setOrdlDiameter(BigDecimal ordlDiameter) {
		this.ordlDiameter = ordlDiameter;
	}	
	
	/**
	 * @return Returns the ordlDiopBase.
	 */
	public BigDecimal getOrdlDiopBase() {
		return this.ordlDiopBase;
	}
	/**
	 * @param ordlDiopBase The ordlDiopBase to set.
	 */
	public void setOrdlDiopBase(BigDecimal ordlDiopBase) {
		this.ordlDiopBase = ordlDiopBase;
	}	
	
	/**
	 * @return Returns the ordlFarPd.
	 */
	public BigDecimal getOrdlFarPd() {
		return this.ordlFarPd;
	}
	/**
	 * @param ordlFarPd The ordlFarPd to set.
	 */
	public void setOrdlFarPd(BigDecimal ordlFarPd) {
		this.ordlFarPd = ordlFarPd;
	}	
	
	/**
	 * @return Returns the ordlNearPd.
	 */
	public BigDecimal getOrdlNearPd() {
		return this.ordlNearPd;
	}
	/**
	 * @param ordlNearPd The ordlNearPd to set.
	 */
	public void setOrdlNearPd(BigDecimal ordlNearPd) {
		this.ordlNearPd = ordlNearPd;
	}	
	
	/**
	 * @return Returns the valcIdLensThick.
	 */
	public PrimaryKey getValcIdLensThick() {
		return this.valcIdLensThick;
	}
	/**
	 * @param valcIdLensThick The valcIdLensThick to set.
	 */
	public void setValcIdLensThick(PrimaryKey valcIdLensThick) {
		this.valcIdLensThick = valcIdLensThick;
	}	
	
	/**
	 * @return Returns the valcIdLensThickConst.
	 */
	public Integer getValcIdLensThickConst() {
		return this.valcIdLensThickConst;
	}
	/**
	 * @param valcIdLensThickConst The valcIdLensThickConst to set.
	 */
	public void setValcIdLensThickConst(Integer valcIdLensThickConst) {
		this.valcIdLensThickConst = valcIdLensThickConst;
	}	
	
	/**
	 * @return Returns the ordlSegHeight.
	 */
	public BigDecimal getOrdlSegHeight() {
		return this.ordlSegHeight;
	}
	/**
	 * @param ordlSegHeight The ordlSegHeight to set.
	 */
	public void setOrdlSegHeight(BigDecimal ordlSegHeight) {
		this.ordlSegHeight = ordlSegHeight;
	}	
	
	/**
	 * @return Returns the ordlInterPd.
	 */
	public BigDecimal getOrdlInterPd() {
		return this.ordlInterPd;
	}
	/**
	 * @param ordlInterPd The ordlInterPd to set.
	 */
	public void setOrdlInterPd(BigDecimal ordlInterPd) {
		this.ordlInterPd = ordlInterPd;
	}	
}
