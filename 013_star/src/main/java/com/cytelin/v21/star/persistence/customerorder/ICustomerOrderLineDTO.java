/*
 * Describes one customer order line as CustomerOrderLineDAO stores it: product, supplier and
 * variant text, prices and quantities as BigDecimal, dates, and a long run of further measurement
 * values. References to other records come either as Integer values or as PrimaryKey objects.
 * Several properties appear in both forms, for example LineTypeValcConst and LineTypeValcId. The
 * line points to its order through getOrderId and to a parent through getParentId, the same pair
 * that CustomerOrderLineDAO.findByOrderIdAndParentId queries on, and it carries its events as an
 * untyped collection.
 */
package com.cytelin.v21.star.persistence.customerorder;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Extends IPersistenceEntity, whose getPrimaryKey CustomerOrderLineDAO.save checks: a null key
 * inserts the line, and any other key updates it.
 */
public interface ICustomerOrderLineDTO extends IPersistenceEntity {
    
	public Integer getItemTypeValcConts();
	
	public void setItemTypeValcConts(Integer itemTypeValcConts);
	
	/**
	 * FulfilTypeValcConst is an Integer, while FulfilTypeId further down is a PrimaryKey; the
	 * interface keeps them as separate properties, so setting one does not update the other.
	 */
	public Integer getFulfilTypeValcConst();
	
    public void setFulfilTypeValcConst(Integer fulfilTypeValcConst);
    
	public String getAltRef();
	
    public void setAltRef(String altRef);
    
	public Integer getAltRefLine();
	
    public void setAltRefLine(Integer altRefLine);
    
	/**
	 * AmendDate, CompleteDate and DateCreated use java.util.Date and all have setters, unlike the
	 * order DTO, where AmendDate and CompleteDate are read-only.
	 */
	public Date getAmendDate();
	
    public void setAmendDate(Date amendDate);
    
	public String getBuyerGroup();
	
    public void setBuyerGroup(String buyerGroup);
    
	public Integer getCanPartDlvr();
	
    public void setCanPartDlvr(Integer canPartDlvr);
    
	public BigDecimal getCentralPrice();
	
    public void setCentralPrice(BigDecimal centralPrice);
    
	public String getColour();
	
    public void setColour(String colour);
    
	public String getCompanyReq();
	
    public void setCompanyReq(String companyReq);
    
	public Date getCompleteDate();
	
    public void setCompleteDate(Date completeDate);
    
	public BigDecimal getCostPrice();
	
    public void setCostPrice(BigDecimal costPrice);
    
	/**
	 * CostPriceCst is an Integer kept beside the BigDecimal CostPrice; the two are independent
	 * properties.
	 */
	public Integer getCostPriceCst();
	
    public void setCostPriceCst(Integer costPriceCst);
    
	public String getCreatedBy();
	
    public void setCreatedBy(String createdBy);
    
	public Date getDateCreated();
	
    public void setDateCreated(Date dateCreated);
    
	public String getDstrProfile();
	
    public void setDstrProfile(String dstrProfile);
    
	/**
	 * EstArrDate uses the framework DateOnly type rather than java.util.Date, so it cannot be
	 * copied directly from or to the Date-typed properties.
	 */
	public DateOnly getEstArrDate();
	
    public void setEstArrDate(DateOnly estArrDate);
    
	public String getFreeTxt();
	
    public void setFreeTxt(String freeTxt);
    
	public BigDecimal getInterestPercentage();
	
    public void setInterestPercentage(BigDecimal interestPercentage);
    
	public String getLastAmendBy();
	
    public void setLastAmendBy(String lastAmendBy);
    
	/**
	 * LineNo is a boxed Integer, so it can be null; unboxing a null into an int throws
	 * NullPointerException.
	 */
	public Integer getLineNo();
	
    public void setLineNo(Integer lineNo);
    
	/**
	 * LineTypeValcConst is an Integer and LineTypeValcId a PrimaryKey; StatusValcConst and
	 * StatusValcId, StockTypeValcConst and StockTypeId, and ItemTypeValcConts and ItemTypeValcId
	 * split the same way.
	 */
	public Integer getLineTypeValcConst();
	
    public void setLineTypeValcConst(Integer lineTypeValcConst);
    
	public BigDecimal getLocalPrice();
	
    public void setLocalPrice(BigDecimal localPrice);
    
	public Integer getNonListItem();
	
    public void setNonListItem(Integer nonListItem);
    
	public String getOrguReq();
	
    public void setOrguReq(String orguReq);
    
	public String getOrguType();
	
    public void setOrguType(String orguType);
    
	public String getProdDesc();
	
    public void setProdDesc(String prodDesc);
    
	public String getProdName();
	
    public void setProdName(String prodName);
    
	public String getProdSize();
	
    public void setProdSize(String prodSize);
    
	/**
	 * Qty and QtyFulFilled are BigDecimal, so quantities need not be whole numbers. Compare them
	 * with compareTo, because BigDecimal.equals also compares scale: 2.0 and 2.00 are not equal
	 * under equals.
	 */
	public BigDecimal getQty();
	
    public void setQty(BigDecimal qty);
    
	public BigDecimal getQtyFulFilled();
	
    public void setQtyFulFilled(BigDecimal qtyFulFilled);
    
	public String getReasonTxt();
	
    public void setReasonTxt(String reasonTxt);
    
	public String getReserveRef();
	
    public void setReserveRef(String reserveRef);
    
	public String getSalesPerCondition();
	
    public void setSalesPerCondition(String salesPerCondition);
    
	public String getSellingCode();
	
    public void setSellingCode(String sellingCode);
    
	public BigDecimal getSellPrice();
	
    public void setSellPrice(BigDecimal sellPrice);
    
	public String getSku();
	
    public void setSku(String sku);
    
	public String getSrcSystem();
	
    public void setSrcSystem(String srcSystem);
    
	public Integer getStatusValcConst();
	
    public void setStatusValcConst(Integer statusValcConst);
    
	public Integer getStockTypeValcConst();
	
    public void setStockTypeValcConst(Integer stockTypeValcConst);
    
	public String getSuppCode();
	
    public void setSuppCode(String suppCode);
    
	public String getSuppOrderNo();
	
    public void setSuppOrderNo(String suppOrderNo);
    
	public String getSupProdCode();
	
    public void setSupProdCode(String supProdCode);
    
	public Integer getUnomQtyIdFulFilled();
	
    public void setUnomQtyIdFulFilled(Integer unomQtyIdFulFilled);
    
	/**
	 * Variant1 to Variant3 and VariantVal1 to VariantVal3 are six separate String properties; the
	 * interface does not link each name to its value.
	 */
	public String getVariant1();
	
    public void setVariant1(String variant1);
    
	public String getVariant2();
	
    public void setVariant2(String variant2);
    
	public String getVariant3();
	
    public void setVariant3(String variant3);
    
	public String getVariantVal1();
	
    public void setVariantVal1(String variantVal1);
    
	public String getVariantVal2();
	
    public void setVariantVal2(String variantVal2);
    
	public String getVariantVal3();
	
    public void setVariantVal3(String variantVal3);
    
	public String getStockClass();
	
    public void setStockClass(String stockClass);
    
	/**
	 * The raw Collection fixes no element type, so callers must cast each element;
	 * OrderLineEventDAO.save takes the owning entity as a separate argument rather than reading it
	 * from here.
	 */
	public Collection getOrderLineEvents();
	
    public void setOrderLineEvents(Collection orderLineEvents);
    
	/**
	 * CustomerOrderLineDAO.findByOrderIdAndParentId takes an order key of this PrimaryKey type as
	 * its first argument.
	 */
	public PrimaryKey getOrderId();
	
    public void setOrderId(PrimaryKey orderId);
    
	public PrimaryKey getLineTypeValcId();
	
    public void setLineTypeValcId(PrimaryKey lineTypeValcId);
    
	public PrimaryKey getStatusValcId();
	
    public void setStatusValcId(PrimaryKey statusValcId);
    
	public PrimaryKey getProductId();
	
    public void setProductId(PrimaryKey productId);
    
	public PrimaryKey getUnomQtyId();
	
    public void setUnomQtyId(PrimaryKey unomQtyId);
    
	/**
	 * ReasonStatusId is a PrimaryKey here but an Integer on ICustomerOrderDTO, so copying it
	 * between an order and a line needs a conversion.
	 */
	public PrimaryKey getReasonStatusId();
	
    public void setReasonStatusId(PrimaryKey reasonStatusId);
    
	/**
	 * A PrimaryKey of the type findByOrderIdAndParentId takes as parentIdPK, so lines with the
	 * same order and parent can be fetched together.
	 */
	public PrimaryKey getParentId();
	
    public void setParentId(PrimaryKey parentId);
    
	public PrimaryKey getAddressId();
	
    public void setAddressId(PrimaryKey addressId);
    
	public PrimaryKey getPrgpDeptId();
	
    public void setPrgpDeptId(PrimaryKey prgpDeptId);
    
	public PrimaryKey getPrgpMerchId();
	
    public void setPrgpMerchId(PrimaryKey prgpMerchId);
    
	public PrimaryKey getSuppId();
	
    public void setSuppId(PrimaryKey suppId);
    
	public PrimaryKey getTxlvId();
	
    public void setTxlvId(PrimaryKey txlvId);
    
	public PrimaryKey getFulfilTypeId();
	
    public void setFulfilTypeId(PrimaryKey fulfilTypeId);
    
	public PrimaryKey getCreatorUsrId();
	
    public void setCreatorUsrId(PrimaryKey creatorUsrId);
    
	/**
	 * LastAmendByUsrId is a PrimaryKey here but an Integer on ICustomerOrderDTO; LastAmendBy stays
	 * a String on both.
	 */
	public PrimaryKey getLastAmendByUsrId();
	
    public void setLastAmendByUsrId(PrimaryKey lastAmendByUsrId);
    
	public PrimaryKey getPrgpProdClassId();
	
    public void setPrgpProdClassId(PrimaryKey prgpProdClassId);
    
	public PrimaryKey getPrgpSeasonId();
	
    public void setPrgpSeasonId(PrimaryKey prgpSeasonId);

	public PrimaryKey getStockTypeId();
	public void setStockTypeId(PrimaryKey stockTypeId);
    
	public PrimaryKey getItemTypeValcId();
	public void setItemTypeValcId(PrimaryKey itemTypeValcId);
	
    /**
     * The measurement values from here to the end are BigDecimal, except for the Integer
     * ValcId...Const properties and the String Brand, Gender, Material and Style, so they keep
     * exact decimal values.
     */
    public BigDecimal getMeasurementA();
    public void setMeasurementA(BigDecimal measurementA);

    public BigDecimal getMeasurementB();
    public void setMeasurementB(BigDecimal measurementB);

    public String getBrand();
    public void setBrand(String brand);

    public BigDecimal getDblMeasurement();
    public void setDblMeasurement(BigDecimal dblMeasurement);

    public BigDecimal getEdMeasurement();
    public void setEdMeasurement(BigDecimal edMeasurement);

    public String getGender();
    public void setGender(String gender);

    /**
     * Boolean is boxed and may be null, so a plain if on the result throws NullPointerException
     * when no value is set.
     */
    public Boolean getIclParent();
    public void setIclParent(Boolean iclParent);

    public String getMaterial();
    public void setMaterial(String material);

    public String getStyle();
    public void setStyle(String style);

    public BigDecimal getTempleMeasurement();
    public void setTempleMeasurement(BigDecimal templeMeasurement);

    public BigDecimal getOrdlSphereDiop();
    public void setOrdlSphereDiop(BigDecimal ordlSphereDiop);

    public BigDecimal getOrdlCylDiop();
    public void setOrdlCylDiop(BigDecimal ordlCylDiop);

    public BigDecimal getOrdlAxisDeg();
    public void setOrdlAxisDeg(BigDecimal ordlAxisDeg);

    public BigDecimal getOrdlPrismDiopV1();
    public void setOrdlPrismDiopV1(BigDecimal ordlPrismDiopV1);

    public BigDecimal getOrdlPrismDiopV2();
    public void setOrdlPrismDiopV2(BigDecimal ordlPrismDiopV2);

    /**
     * ValcIdPrismDir1Const and ValcIdPrismDir2Const are Integers, unlike the BigDecimal prism
     * values around them.
     */
    public Integer getValcIdPrismDir1Const();
    public void setValcIdPrismDir1Const(Integer valcIdPrismDir1Const);

    public Integer getValcIdPrismDir2Const();
    public void setValcIdPrismDir2Const(Integer valcIdPrismDir2Const);

    public BigDecimal getOrdlDiopAdd1();
    public void setOrdlDiopAdd1(BigDecimal ordlDiopAdd1);

    public BigDecimal getOrdlDiopAdd2();
    public void setOrdlDiopAdd2(BigDecimal ordlDiopAdd2);

    public BigDecimal getOrdlDiameter();
    public void setOrdlDiameter(BigDecimal ordlDiameter);

    public BigDecimal getOrdlDiopBase();
    public void setOrdlDiopBase(BigDecimal ordlDiopBase);

    public BigDecimal getOrdlFarPd();
    public void setOrdlFarPd(BigDecimal ordlFarPd);

    public BigDecimal getOrdlNearPd();
    public void setOrdlNearPd(BigDecimal ordlNearPd);

    public Integer getValcIdLensThickConst();
    public void setValcIdLensThickConst(Integer valcIdLensThickConst);

    public BigDecimal getOrdlSegHeight();
    public void setOrdlSegHeight(BigDecimal ordlSegHeight);

    public BigDecimal getOrdlInterPd();
    public void setOrdlInterPd(BigDecimal ordlInterPd);

    public Integer getValcIdEyeConst();
    public void setValcIdEyeConst(Integer valcIdEyeConst);
	
}
