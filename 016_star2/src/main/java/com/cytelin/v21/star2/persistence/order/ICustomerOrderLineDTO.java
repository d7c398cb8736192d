package com.cytelin.v21.star2.persistence.order;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.persistence.discount.IDiscountPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Orderline PersistenceEntity. 
 * 
 *
 */
public interface ICustomerOrderLineDTO extends IPersistenceEntity {

    /**
     * Alt Ref.
     * @return String
     */
    public String getAltRef();

    /**
     * .
     * @param altRef
     */
    public void setAltRef(String altRef);

    /**
     * .
     * @return Integer
     */
    public Integer getAltRefLine();

    /**
     * .
     * @param altRefLine
     */
    public void setAltRefLine(Integer altRefLine);

    /**
     * .
     * @return Date
     */
    public Date getAmendDate();

    /**
     * .
     * @param amendDate
     */
    public void setAmendDate(Date amendDate);

    /**
     * .
     * @return String
     */
    public String getBuyerGroup();

    /**
     * .
     * @param buyerGroup
     */
    public void setBuyerGroup(String buyerGroup);

    /**
     * .
     * @return Integer
     */
    public Integer getCanPartDlvr();

    /**
     * .
     * @param canPartDlvr
     */
    public void setCanPartDlvr(Integer canPartDlvr);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getCentralPrice();

    /**
     * .
     * @param centralPrice
     */
    public void setCentralPrice(BigDecimal centralPrice);

    /**
     * .
     * @return String
     */
    public String getColour();

    /**
     * .
     * @param colour
     */
    public void setColour(String colour);

    /**
     * .
     * @return String
     */
    public String getCompanyReq();

    /**
     * .
     * @param companyReq
     */
    public void setCompanyReq(String companyReq);

    /**
     * .
     * @return Date
     */
    public Date getCompleteDate();

    /**
     * .
     * @param completeDate
     */
    public void setCompleteDate(Date completeDate);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getCostPrice();

    /**
     * .
     * @param costPrice
     */
    public void setCostPrice(BigDecimal costPrice);

    /**
     * .
     * @return Integer
     */
    public Integer getCostPriceCst();

    /**
     * .
     * @param costPriceCst
     */
    public void setCostPriceCst(Integer costPriceCst);

    /**
     * .
     * @return String
     */
    public String getCreatedBy();

    /**
     * .
     * @param createdBy
     */
    public void setCreatedBy(String createdBy);

    /**
     * .
     * @return Date
     */
    public Date getDateCreated();

    /**
     * .
     * @param dateCreated
     */
    public void setDateCreated(Date dateCreated);

    /**
     * .
     * @return String
     */
    public String getDstrProfile();

    /**
     * .
     * @param dstrProfile
     */
    public void setDstrProfile(String dstrProfile);

    /**
     * .
     * @return DateOnly
     */
    public DateOnly getEstArrDate();

    /**
     * .
     * @param estArrDate
     */
    public void setEstArrDate(DateOnly estArrDate);

    /**
     * .
     * @return String
     */
    public String getFreeTxt();

    /**
     * .
     * @param freeTxt
     */
    public void setFreeTxt(String freeTxt);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getInterestPercentage();

    /**
     * .
     * @param interestPercentage
     */
    public void setInterestPercentage(BigDecimal interestPercentage);

    /**
     * .
     * @return String
     */
    public String getLastAmendBy();

    /**
     * .
     * @param lastAmendBy
     */
    public void setLastAmendBy(String lastAmendBy);

    /**
     * .
     * @return Integer
     */
    public Integer getLineNo();

    /**
     * .
     * @param lineNo
     */
    public void setLineNo(Integer lineNo);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getLocalPrice();

    /**
     * .
     * @param localPrice
     */
    public void setLocalPrice(BigDecimal localPrice);

    /**
     * .
     * @return Integer
     */
    public Integer getNonListItem();

    /**
     * .
     * @param nonListItem
     */
    public void setNonListItem(Integer nonListItem);

    /**
     * .
     * @return String
     */
    public String getOrguReq();

    /**
     * .
     * @param orguReq
     */
    public void setOrguReq(String orguReq);

    /**
     * .
     * @return String
     */
    public String getOrguType();

    /**
     * .
     * @param orguType
     */
    public void setOrguType(String orguType);

    /**
     * .
     * @return String
     */
    public String getProdDesc();

    /**
     * .
     * @param prodDesc
     */
    public void setProdDesc(String prodDesc);

    /**
     * .
     * @return String
     */
    public String getProdName();

    /**
     * .
     * @param prodName
     */
    public void setProdName(String prodName);

    /**
     * .
     * @return String
     */
    public String getProdSize();

    /**
     * .
     * @param prodSize
     */
    public void setProdSize(String prodSize);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getQty();

    /**
     * .
     * @param qty
     */
    public void setQty(BigDecimal qty);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getQtyFulFilled();

    /**
     * .
     * @param qtyFulFilled
     */
    public void setQtyFulFilled(BigDecimal qtyFulFilled);

    /**
     * .
     * @return String
     */
    public String getReasonTxt();

    /**
     * .
     * @param reasonTxt
     */
    public void setReasonTxt(String reasonTxt);

    /**
     * .
     * @return String
     */
    public String getReserveRef();

    /**
     * .
     * @param reserveRef
     */
    public void setReserveRef(String reserveRef);

    /**
     * .
     * @return String
     */
    public String getSalesPerCondition();

    /**
     * .
     * @param salesPerCondition
     */
    public void setSalesPerCondition(String salesPerCondition);

    /**
     * .
     * @return String
     */
    public String getSellingCode();

    /**
     * .
     * @param sellingCode
     */
    public void setSellingCode(String sellingCode);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getSellPrice();

    /**
     * .
     * @param sellPrice
     */
    public void setSellPrice(BigDecimal sellPrice);

    /**
     * .
     * @return String
     */
    public String getSku();

    /**
     * .
     * @param sku
     */
    public void setSku(String sku);

    /**
     * .
     * @return String
     */
    public String getSrcSystem();

    /**
     * .
     * @param srcSystem
     */
    public void setSrcSystem(String srcSystem);

    /**
     * .
     * @return Integer
     */
    public Integer getStockTypeValcConst();

    /**
     * .
     * @param stockTypeValcConst
     */
    public void setStockTypeValcConst(Integer stockTypeValcConst);

    /**
     * .
     * @return String
     */
    public String getSuppCode();

    /**
     * .
     * @param suppCode
     */
    public void setSuppCode(String suppCode);

    /**
     * .
     * @return String
     */
    public String getSuppOrderNo();

    /**
     * .
     * @param suppOrderNo
     */
    public void setSuppOrderNo(String suppOrderNo);

    /**
     * .
     * @return String
     */
    public String getSupProdCode();

    /**
     * .
     * @param supProdCode
     */
    public void setSupProdCode(String supProdCode);

    /**
     * .
     * @return Integer
     */
    public Integer getUnomQtyIdFulFilled();

    /**
     * .
     * @param unomQtyIdFulFilled
     */
    public void setUnomQtyIdFulFilled(Integer unomQtyIdFulFilled);

    /**
     * .
     * @return String
     */
    public String getVariant1();

    /**
     * .
     * @param variant1
     */
    public void setVariant1(String variant1);

    /**
     * . 
     * @return String
     */
    public String getVariant2();

    /**
     * .
     * @param variant2
     */
    public void setVariant2(String variant2);

    /**
     * .
     * @return String
     */
    public String getVariant3();

    /**
     * .
     * @param variant3
     */
    public void setVariant3(String variant3);

    /**
     * .
     * @return String
     */
    public String getVariantVal1();

    /**
     * .
     * @param variantVal1
     */
    public void setVariantVal1(String variantVal1);

    /**
     * .
     * @return String
     */
    public String getVariantVal2();

    /**
     * .
     * @param variantVal2
     */
    public void setVariantVal2(String variantVal2);

    /**
     * .
     * @return String
     */
    public String getVariantVal3();

    /**
     * .
     * @param variantVal3
     */
    public void setVariantVal3(String variantVal3);

    /**
     * .
     * @return String
     */
    public String getStockClass();

    /**
     * .
     * @param stockClass
     */
    public void setStockClass(String stockClass);

    /**
     * The order line event.
     * @return Collection
     */
    public Collection getOrderLineEvents();
    
    /**
     * .
     * @param orderlineEventCollection
     */
    public void setOrderLineEvents(Collection orderlineEventCollection);

    /**
     * .
     * @return BigDecimal
     */
    public BigDecimal getOrderLineValue();

    /**
     * .
     * @param orderLineValue
     */
    public void setOrderLineValue(BigDecimal orderLineValue);
    
    /**
     * Returns the discount PI.
     * @return IDiscountPI
     */
    public IDiscountPI getDiscountPI();

}
