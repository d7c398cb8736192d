package com.cytelin.v21.star.persistence.tillsales;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Interface which represents the tillSaleDetailDO.
 * 
 * 
 */
public interface ITillSaleDetailDTO
{

    /**
     * Obtain the transaction header for this detail.
     * 
     * @return ITillSaleHeaderDTO
     */
    public ITillSaleHeaderDTO getSaleDTO();

    /**
     * Set the parent transaction header for this detail.
     * 
     * @param saleDTO
     *            the ITillSaleHeaderDTO parent to set.
     */
    public void setSaleDTO(ITillSaleHeaderDTO saleDTO);

    /**
     * Obtain the attribute for detailLevel.
     * 
     * @return the detailLevel
     */
    public BigDecimal getDetailLevel();

    /**
     * Set the attribute for detailLevel.
     * 
     * @param detailLevel
     *            the detailLevel to set.
     */
    public void setDetailLevel(BigDecimal detailLevel);

    /**
     * Obtain the attribute for detailNumber.
     * 
     * @return the detailNumber
     */
    public BigDecimal getDetailNumber();

    /**
     * Set the attribute for detailNumber.
     * 
     * @param detailNumber
     *            the detailNumber to set.
     */
    public void setDetailNumber(BigDecimal detailNumber);

    /**
     * Obtain the attribute for parentDetail.
     * 
     * @return the parentDetail
     */
    public BigDecimal getParentDetail();

    /**
     * Set the attribute for parentDetail.
     * 
     * @param parentDetail
     *            the parentDetail to set.
     */
    public void setParentDetail(BigDecimal parentDetail);

    /**
     * Obtain the attribute for addressKey.
     * 
     * @return the addressKey
     */
    public PrimaryKey getAddressKey();

    /**
     * Set the attribute for addressKey.
     * 
     * @param addressKey
     *            the addressKey to set.
     */
    public void setAddressKey(PrimaryKey addressKey);

    /**
     * Obtain the attribute for idPayRefKey.
     * 
     * @return the idPayRefKey
     */
    public PrimaryKey getIdPayRefKey();

    /**
     * Set the attribute for idPayRefKey.
     * 
     * @param idPayRefKey
     *            the idPayRefKey to set.
     */
    public void setIdPayRefKey(PrimaryKey idPayRefKey);

    /**
     * Obtain the attribute for companyCode.
     * 
     * @return the companyCode
     */
    public String getCompanyCode();

    /**
     * Set the attribute for companyCode.
     * 
     * @param companyCode
     *            the companyCode to set.
     */
    public void setCompanyCode(String companyCode);

    /**
     * Obtain the attribute for storeCode.
     * 
     * @return the storeCode
     */
    public String getStoreCode();

    /**
     * Set the attribute for storeCode.
     * 
     * @param storeCode
     *            the storeCode to set.
     */
    public void setStoreCode(String storeCode);

    /**
     * Obtain the attribute for tillName.
     * 
     * @return the tillName
     */
    public String getTillName();

    /**
     * Set the attribute for tillName.
     * 
     * @param tillName
     *            the tillName to set.
     */
    public void setTillName(String tillName);

    /**
     * Obtain the attribute for transactionNumber.
     * 
     * @return the transactionNumber
     */
    public BigDecimal getTransactionNumber();

    /**
     * Set the attribute for transactionNumber.
     * 
     * @param transactionNumber
     *            the transactionNumber to set.
     */
    public void setTransactionNumber(BigDecimal transactionNumber);

    /**
     * Obtain the attribute for authCode.
     * 
     * @return the authCode
     */
    public String getAuthCode();

    /**
     * Set the attribute for authCode.
     * 
     * @param authCode
     *            the authCode to set
     */
    public void setAuthCode(String authCode);

    /**
     * Obtain the attribute for accountNumber.
     * 
     * @return the accountNumber
     */
    public String getAccountNumber();

    /**
     * Set the attribute for accountNumber.
     * 
     * @param accountNumber
     *            the accountNumber to set
     */
    public void setAccountNumber(String accountNumber);

    /**
     * Obtain the attribute for paymentRef.
     * 
     * @return the paymentRef
     */
    public String getPaymentRef();

    /**
     * Set the attribute for paymentRef.
     * 
     * @param paymentRef
     *            the paymentRef to set
     */
    public void setPaymentRef(String paymentRef);

    /**
     * Obtain the attribute for operatorCode.
     * 
     * @return the operatorCode.
     */
    public String getOperatorCode();

    /**
     * Set the attribute for operatorCode.
     * 
     * @param operatorCode
     *            the operatorCode to set
     */
    public void setOperatorCode(String operatorCode);

    /**
     * Obtain the attribute for sellingCode.
     * 
     * @return the sellingCode.
     */
    public String getSellingCode();

    /**
     * Set the attribute for sellingCode.
     * 
     * @param sellingCode
     *            the sellingCode to set
     */
    public void setSellingCode(String sellingCode);

    /**
     * Obtain the attribute for level5Key.
     * 
     * @return the level5Key
     */
    public String getLevel5Key();

    /**
     * Set the attribute for level5Key.
     * 
     * @param level5Key
     *            the level5Key to set
     */
    public void setLevel5Key(String level5Key);

    /**
     * Obtain the attribute for managerCode.
     * 
     * @return the managerCode
     */
    public String getManagerCode();

    /**
     * Set the attribute for managerCode.
     * 
     * @param managerCode
     *            the managerCode to set
     */
    public void setManagerCode(String managerCode);

    /**
     * Obtain the attribute for salePersonCode.
     * 
     * @return the salePersonCode
     */
    public String getSalePersonCode();

    /**
     * Set the attribute for salePersonCode.
     * 
     * @param salePersonCode
     *            the salePersonCode to set
     */
    public void setSalePersonCode(String salePersonCode);

    /**
     * Obtain the attribute for unomCode.
     * 
     * @return the unomCode
     */
    public String getUnomCode();

    /**
     * Set the attribute for unomCode.
     * 
     * @param unomCode
     *            the unomCode to set
     */
    public void setUnomCode(String unomCode);

    /**
     * Obtain the attribute for multiBuyKey.
     * 
     * @return the multiBuyKey
     */
    public PrimaryKey getMultiBuyKey();

    /**
     * Set the attribute for multiBuyKey.
     * 
     * @param multiBuyKey
     *            the multiBuyKey to set
     */
    public void setMultiBuyKey(PrimaryKey multiBuyKey);

    /**
     * Obtain the attribute for byDepartment.
     * 
     * @return the byDepartment
     */
    public boolean getByDepartment();

    /**
     * Set the attribute for byDepartment.
     * 
     * @param byDepartment
     *            the byDepartment to set
     */
    public void setByDepartment(boolean byDepartment);

    /**
     * Obtain the attribute for itemScanned.
     * 
     * @return the itemScanned
     */
    public boolean getItemScanned();

    /**
     * Set the attribute for itemScanned.
     * 
     * @param itemScanned
     *            the itemScanned to set
     */
    public void setItemScanned(boolean itemScanned);

    /**
     * Obtain the attribute for itemUnknown.
     * 
     * @return the itemUnknown
     */
    public boolean getItemUnknown();

    /**
     * Set the attribute for itemUnknown.
     * 
     * @param itemUnknown
     *            the itemUnknown to set
     */
    public void setItemUnknown(boolean itemUnknown);

    /**
     * Obtain the attribute for priceOverridden.
     * 
     * @return the priceOverridden
     */
    public boolean getPriceOverridden();

    /**
     * Set the attribute for priceOverridden.
     * 
     * @param priceOverridden
     *            the priceOverridden to set
     */
    public void setPriceOverridden(boolean priceOverridden);

    /**
     * Obtain the attribute for quantitySold.
     * 
     * @return the quantitySold
     */
    public BigDecimal getQuantitySold();

    /**
     * Set the attribute for quantitySold.
     * 
     * @param quantitySold
     *            the quantitySold to set
     */
    public void setQuantitySold(BigDecimal quantitySold);

    /**
     * Obtain the attribute for priceSold.
     * 
     * @return the priceSold
     */
    public BigDecimal getPriceSold();

    /**
     * Set the attribute for priceSold.
     * 
     * @param priceSold
     *            the priceSold to set
     */
    public void setPriceSold(BigDecimal priceSold);

    /**
     * Obtain the attribute for valueNoTax.
     * 
     * @return the valueNoTax
     */
    public BigDecimal getValueNoTax();

    /**
     * Set the attribute for valueNoTax.
     * 
     * @param valueNoTax
     *            the valueNoTax to set
     */
    public void setValueNoTax(BigDecimal valueNoTax);

    /**
     * Obtain the attribute for valueLine.
     * 
     * @return the valueLine
     */
    public BigDecimal getValueLine();

    /**
     * Set the attribute for valueLine.
     * 
     * @param valueLine
     *            the valueLine to set
     */
    public void setValueLine(BigDecimal valueLine);

    /**
     * Obtain the attribute for lineRefund.
     * 
     * @return the lineRefund
     */
    public boolean getLineRefund();

    /**
     * Set the attribute for lineRefund.
     * 
     * @param lineRefund
     *            the lineRefund to set
     */
    public void setLineRefund(boolean lineRefund);

    /**
     * Obtain the attribute for voided.
     * 
     * @return the voided
     */
    public boolean getVoided();

    /**
     * Set the attribute for voided.
     * 
     * @param voided
     *            the voided to set
     */
    public void setVoided(boolean voided);

    /**
     * Obtain the attribute for measure.
     * 
     * @return the measure
     */
    public BigDecimal getMeasure();

    /**
     * Set the attribute for measure.
     * 
     * @param measure
     *            the measure to set
     */
    public void setMeasure(BigDecimal measure);

    /**
     * Obtain the attribute for serialNumber.
     * 
     * @return the serialNumber
     */
    public String getSerialNumber();

    /**
     * Set the attribute for serialNumber.
     * 
     * @param serialNumber
     *            the serialNumber to set
     */
    public void setSerialNumber(String serialNumber);

    /**
     * Obtain the attribute for wasSplitPck.
     * 
     * @return the wasSplitPck
     */
    public boolean getWasSplitPck();

    /**
     * Set the attribute for wasSplitPck.
     * 
     * @param wasSplitPck
     *            the wasSplitPck to set
     */
    public void setWasSplitPck(boolean wasSplitPck);

    /**
     * Obtain the attribute for wasMeasureKeyd.
     * 
     * @return the wasMeasureKeyd
     */
    public boolean getWasMeasureKeyd();

    /**
     * Set the attribute for wasMeasureKeyd.
     * 
     * @param wasMeasureKeyd
     *            the wasMeasureKeyd to set
     */
    public void setWasMeasureKeyd(boolean wasMeasureKeyd);

    /**
     * Obtain the attribute for skuCode.
     * 
     * @return the skuCode
     */
    public String getSkuCode();

    /**
     * Set the attribute for skuCode.
     * 
     * @param skuCode
     *            the skuCode to set
     */
    public void setSkuCode(String skuCode);

    /**
     * Obtain the attribute for detailType.
     * 
     * @return the detailType
     */
    public String getDetailType();

    /**
     * Set the attribute for detailType.
     * 
     * @param detailType
     *            the detailType to set
     */
    public void setDetailType(String detailType);

    /**
     * Obtain the attribute for description.
     * 
     * @return the description
     */
    public String getDescription();

    /**
     * Set the attribute for description.
     * 
     * @param description
     *            the description to set
     */
    public void setDescription(String description);

    /**
     * Obtain the attribute for make.
     * 
     * @return the make
     */
    public String getMake();

    /**
     * Set the attribute for make.
     * 
     * @param make
     *            the make to set
     */
    public void setMake(String make);

    /**
     * Obtain the attribute for model.
     * 
     * @return the model
     */
    public String getModel();

    /**
     * Set the attribute for model.
     * 
     * @param model
     *            the model to set
     */
    public void setModel(String model);

    /**
     * Obtain the attribute for fgepCode.
     * 
     * @return the fgepCode
     */
    public String getFgepCode();

    /**
     * Set the attribute for fgepCode.
     * 
     * @param fgepCode
     *            the fgepCode to set
     */
    public void setFgepCode(String fgepCode);

    /**
     * Obtain the attribute for srsnCode.
     * 
     * @return the srsnCode
     */
    public String getSrsnCode();

    /**
     * Set the attribute for srsnCode.
     * 
     * @param srsnCode
     *            the srsnCode to set
     */
    public void setSrsnCode(String srsnCode);

    /**
     * Obtain the attribute for systemPrice.
     * 
     * @return the systemPrice
     */
    public BigDecimal getSystemPrice();

    /**
     * Set the attribute for systemPrice.
     * 
     * @param systemPrice
     *            the systemPrice to set
     */
    public void setSystemPrice(BigDecimal systemPrice);

    /**
     * Obtain the attribute for resellable.
     * 
     * @return the resellable
     */
    public BigDecimal getResellable();

    /**
     * Set the attribute for resellable.
     * 
     * @param resellable
     *            the resellable to set
     */
    public void setResellable(BigDecimal resellable);

    /**
     * Obtain the attribute for idRsnActionKey.
     * 
     * @return the idRsnActionKey
     */
    public PrimaryKey getIdRsnActionKey();

    /**
     * Set the attribute for idRsnActionKey.
     * 
     * @param idRsnActionKey
     *            the idRsnActionKey to set
     */
    public void setIdRsnActionKey(PrimaryKey idRsnActionKey);

    /**
     * Obtain the attribute for sscanPrice.
     * 
     * @return the sscanPrice
     */
    public BigDecimal getSscanPrice();

    /**
     * Set the attribute for sscanPrice.
     * 
     * @param sscanPrice
     *            the sscanPrice to set
     */
    public void setSscanPrice(BigDecimal sscanPrice);

    /**
     * Obtain the attribute for sscanConst.
     * 
     * @return the sscanConst
     */
    public BigDecimal getSscanConst();

    /**
     * Set the attribute for sscanConst.
     * 
     * @param sscanConst
     *            the sscanConst to set
     */
    public void setSscanConst(BigDecimal sscanConst);

    /**
     * Obtain the attribute for saleDate.
     * 
     * @return the saleDate
     */
    public Date getSaleDate();

    /**
     * Set the attribute for saleDate.
     * 
     * @param saleDate
     *            the saleDate to set
     */
    public void setSaleDate(Date saleDate);

    /**
     * Obtain the attribute for superDate.
     * 
     * @return the superDate
     */
    public Date getSuperDate();

    /**
     * Set the attribute for superDate.
     * 
     * @param superDate
     *            the superDate to set
     */
    public void setSuperDate(Date superDate);

    /**
     * Obtain the attribute for earnPoints.
     * 
     * @return the earnPoints
     */
    public BigDecimal getEarnPoints();

    /**
     * Set the attribute for earnPoints.
     * 
     * @param earnPoints
     *            the earnPoints to set
     */
    public void setEarnPoints(BigDecimal earnPoints);

    /**
     * Obtain the attribute for promotionPoints.
     * 
     * @return the promotionPoints
     */
    public BigDecimal getPromotionPoints();

    /**
     * Set the attribute for promotionPoints.
     * 
     * @param promotionPoints
     *            the promotionPoints to set
     */
    public void setPromotionPoints(BigDecimal promotionPoints);

    /**
     * Obtain the attribute for bonusPoints.
     * 
     * @return the bonusPoints
     */
    public BigDecimal getBonusPoints();

    /**
     * Set the attribute for bonusPoints.
     * 
     * @param bonusPoints
     *            the bonusPoints to set
     */
    public void setBonusPoints(BigDecimal bonusPoints);

    /**
     * Obtain the attribute for depSaleDept.
     * 
     * @return the depSaleDept
     */
    public String getDepSaleDept();

    /**
     * Set the attribute for depSaleDept.
     * 
     * @param depSaleDept
     *            the depSaleDept to set
     */
    public void setDepSaleDept(String depSaleDept);

    /**
     * Obtain the attribute for depRefDept.
     * 
     * @return the depRefDept
     */
    public String getDepRefDept();

    /**
     * Set the attribute for depRefDept.
     * 
     * @param depRefDept
     *            the depRefDept to set
     */
    public void setDepRefDept(String depRefDept);

    /**
     * Obtain the attribute for it's a voiding line.
     * 
     * @return true if it is a voiding line
     */
    public boolean getVoidingLine();

    /**
     * Set the flag for it's a voiding line.
     * 
     * @param voidingLine
     *            true if it is a voiding line
     */
    public void setVoidingLine(boolean voidingLine);

    /**
     * Obtain the attribute for deptCode.
     * 
     * @return the deptCode
     */
    public String getDeptCode();

    /**
     * Set the attribute for deptCode.
     * 
     * @param deptCode
     *            the deptCode to set
     */
    public void setDeptCode(String deptCode);

    /**
     * Obtain the attribute for lnkdeptCode.
     * 
     * @return the lnkdeptCode
     */
    public String getLnkdeptCode();

    /**
     * Set the attribute for lnkdeptCode.
     * 
     * @param lnkdeptCode
     *            the lnkdeptCode to set
     */
    public void setLnkdeptCode(String lnkdeptCode);

    /**
     * Obtain the attribute for subdeptCode.
     * 
     * @return the subdeptCode
     */
    public String getSubdeptCode();

    /**
     * Set the attribute for subdeptCode.
     * 
     * @param subdeptCode
     *            the subdeptCode to set
     */
    public void setSubdeptCode(String subdeptCode);

    /**
     * Obtain the attribute for bomRef.
     * 
     * @return the bomRef
     */
    public String getBomRef();

    /**
     * Set the attribute for bomRef.
     * 
     * @param bomRef
     *            the bomRef to set
     */
    public void setBomRef(String bomRef);

    /**
     * Obtain the attribute for merchFmt.
     * 
     * @return the merchFmt
     */
    public String getMerchFmt();

    /**
     * Set the attribute for merchFmt.
     * 
     * @param merchFmt
     *            the merchFmt to set
     */
    public void setMerchFmt(String merchFmt);

    /**
     * Obtain the attribute for sizeCode.
     * 
     * @return the sizeCode
     */
    public String getSizeCode();

    /**
     * Set the attribute for sizeCode.
     * 
     * @param sizeCode
     *            the sizeCode to set
     */
    public void setSizeCode(String sizeCode);

    /**
     * Obtain the attribute for suppCode.
     * 
     * @return the suppCode
     */
    public String getSuppCode();

    /**
     * Set the attribute for suppCode.
     * 
     * @param suppCode
     *            the suppCode to set
     */
    public void setSuppCode(String suppCode);

    /**
     * Obtain the attribute for manufacturer.
     * 
     * @return the manufacturer
     */
    public String getManufacturer();

    /**
     * Set the attribute for manufacturer.
     * 
     * @param manufacturer
     *            the manufacturer to set
     */
    public void setManufacturer(String manufacturer);

    /**
     * Obtain the attribute for origBarcode.
     * 
     * @return the origBarcode
     */
    public String getOrigBarcode();

    /**
     * Set the attribute for origBarcode.
     * 
     * @param origBarcode
     *            the origBarcode to set
     */
    public void setOrigBarcode(String origBarcode);

    /**
     * Obtain the attribute for mobileTele.
     * 
     * @return the mobileTele
     */
    public String getMobileTele();

    /**
     * Set the attribute for mobileTele.
     * 
     * @param mobileTele
     *            the mobileTele to set
     */
    public void setMobileTele(String mobileTele);

    /**
     * Obtain the attribute for saleRefused.
     * 
     * @return the saleRefused
     */
    public boolean getSaleRefused();

    /**
     * Set the attribute for saleRefused.
     * 
     * @param saleRefused
     *            the saleRefused to set
     */
    public void setSaleRefused(boolean saleRefused);

    /**
     * Obtain the attribute for constRsnAct.
     * 
     * @return the constRsnAct
     */
    public BigDecimal getConstRsnAct();

    /**
     * Set the attribute for constRsnAct.
     * 
     * @param constRsnAct
     *            the constRsnAct to set
     */
    public void setConstRsnAct(BigDecimal constRsnAct);

    /**
     * Obtain the attribute for normalStock.
     * 
     * @return the normalStock
     */
    public boolean getNormalStock();

    /**
     * Set the attribute for normalStock.
     * 
     * @param normalStock
     *            the normalStock to set
     */
    public void setNormalStock(boolean normalStock);

    /**
     * Obtain the attribute for skuStatus.
     * 
     * @return the skuStatus
     */
    public BigDecimal getSkuStatus();

    /**
     * Set the attribute for skuStatus.
     * 
     * @param skuStatus
     *            the skuStatus to set
     */
    public void setSkuStatus(BigDecimal skuStatus);

    /**
     * Obtain the attribute for constPayRef.
     * 
     * @return the constPayRef
     */
    public BigDecimal getConstPayRef();

    /**
     * Set the attribute for constPayRef.
     * 
     * @param constPayRef
     *            the constPayRef to set
     */
    public void setConstPayRef(BigDecimal constPayRef);

    /**
     * Obtain the attribute for itemRecalled.
     * 
     * @return the itemRecalled
     */
    public boolean getItemRecalled();

    /**
     * Set the attribute for itemRecalled.
     * 
     * @param itemRecalled
     *            the itemRecalled to set
     */
    public void setItemRecalled(boolean itemRecalled);

    /**
     * Obtain the attribute for extStckNum.
     * 
     * @return the extStckNum.
     */
    public String getExtStckNum();

    /**
     * Set the attribute for extStckNum.
     * 
     * @param extStckNum
     *            the extStckNum to set
     */
    public void setExtStckNum(String extStckNum);

    /**
     * Obtain the attribute for extStckGrp.
     * 
     * @return the extStckGrp
     */
    public String getExtStckGrp();

    /**
     * Set the attribute for extStckGrp.
     * 
     * @param extStckGrp
     *            the extStckGrp to set
     */
    public void setExtStckGrp(String extStckGrp);

    /**
     * Obtain the attribute for warrantyText.
     * 
     * @return the warrantyText.
     */
    public String getWarrantyText();

    /**
     * Set the attribute for warrantyText.
     * 
     * @param warrantyText
     *            the warrantyText to set
     */
    public void setWarrantyText(String warrantyText);

    /**
     * Obtain the attribute for pyrefLineNo.
     * 
     * @return the pyrefLineNo
     */
    public BigDecimal getPyrefLineNo();

    /**
     * Set the attribute for pyrefLineNo.
     * 
     * @param pyrefLineNo
     *            the pyrefLineNo to set
     */
    public void setPyrefLineNo(BigDecimal pyrefLineNo);

    /**
     * Obtain the attribute for pyrefQty.
     * 
     * @return the pyrefQty.
     */
    public BigDecimal getPyrefQty();

    /**
     * Set the attribute for pyrefQty.
     * 
     * @param pyrefQty
     *            the pyrefQty to set
     */
    public void setPyrefQty(BigDecimal pyrefQty);

    /**
     * Obtain the attribute for extRefNo.
     * 
     * @return the extRefNo.
     */
    public String getExtRefNo();

    /**
     * Set the attribute for extRefNo.
     * 
     * @param extRefNo
     *            the extRefNo to set
     */
    public void setExtRefNo(String extRefNo);

    /**
     * Obtain the attribute for orderPrice.
     * 
     * @return the orderPrice.
     */
    public BigDecimal getOrderPrice();

    /**
     * Set the attribute for orderPrice.
     * 
     * @param orderPrice
     *            the orderPrice to set
     */
    public void setOrderPrice(BigDecimal orderPrice);

    /**
     * Obtain the attribute for vended.
     * 
     * @return the vended.
     */
    public BigDecimal getVended();

    /**
     * Set the attribute for vended.
     * 
     * @param vended
     *            the vended to set
     */
    public void setVended(BigDecimal vended);

    /**
     * Obtain the attribute for prcRedCode.
     * 
     * @return the prcRedCode
     */
    public String getPrcRedCode();

    /**
     * Set the attribute for prcRedCode.
     * 
     * @param prcRedCode
     *            the prcRedCode to set
     */
    public void setPrcRedCode(String prcRedCode);

    /**
     * Obtain the attribute for prcRedPct.
     * 
     * @return the prcRedPct
     */
    public BigDecimal getPrcRedPct();

    /**
     * Set the attribute for prcRedPct.
     * 
     * @param prcRedPct
     *            the prcRedPct to set
     */
    public void setPrcRedPct(BigDecimal prcRedPct);

    /**
     * Obtain the attribute for subSelcCode.
     * 
     * @return the subSelcCode
     */
    public String getSubSelcCode();

    /**
     * Set the attribute for subSelcCode.
     * 
     * @param subSelcCode
     *            the subSelcCode to set
     */
    public void setSubSelcCode(String subSelcCode);

    /**
     * Obtain the attribute for subSkuCode.
     * 
     * @return the subSkuCode
     */
    public String getSubSkuCode();

    /**
     * Set the attribute for subSkuCode.
     * 
     * @param subSkuCode
     *            the subSkuCode to set
     */
    public void setSubSkuCode(String subSkuCode);

    /**
     * Obtain the attribute for sscanItmType.
     * 
     * @return the sscanItmType
     */
    public BigDecimal getSscanItmType();

    /**
     * Set the attribute for sscanItmType.
     * 
     * @param sscanItmType
     *            the sscanItmType to set
     */
    public void setSscanItmType(BigDecimal sscanItmType);

    /*
     * optional fuel attributes
     */
    /**
     * Obtain the attribute for pumpNr.
     * 
     * @return the pumpNr
     */
    public String getPumpNr();

    /**
     * Set the attribute for pumpNr.
     * 
     * @param pumpNr
     *            the pumpNr to set
     */
    public void setPumpNr(String pumpNr);

    /**
     * Obtain the attribute for nozzleNo.
     * 
     * @return the nozzleNo
     */
    public String getNozzleNr();

    /**
     * Set the attribute for nozzleNo.
     * 
     * @param nozzleNo
     *            the nozzleNo to set
     */
    public void setNozzleNr(String nozzleNo);

    /**
     * Obtain the attribute for fuelingPoint.
     * 
     * @return the fuelingPoint
     */
    public String getFuelingPoint();

    /**
     * Set the attribute for fuelingPoint.
     * 
     * @param fuelingPoint
     *            the fuelingPoint to set
     */
    public void setFuelingPoint(String fuelingPoint);

    /**
     * Obtain the attribute for stockLocationRef.
     * 
     * @return the stockLocationRef
     */
    public String getStockLocationRef();

    /**
     * Set the attribute for stockLocationRef.
     * 
     * @param stockLocationRef
     *            the stockLocationRef to set
     */
    public void setStockLocationRef(String stockLocationRef);

    /**
     * Obtain the attribute for eftGroup.
     * 
     * @return the eftGroup
     */
    public String getEftGroup();

    /**
     * Set the attribute for eftGroup.
     * 
     * @param eftGroup
     *            the eftGroup to set
     */
    public void setEftGroup(String eftGroup);

    /**
     * Obtain the attribute for pumpReading.
     * 
     * @return the pumpReading
     */
    public BigDecimal getPumpReading();

    /**
     * Set the attribute for pumpReading.
     * 
     * @param pumpReading
     *            the pumpReading to set
     */
    public void setPumpReading(BigDecimal pumpReading);

    /**
     * Obtain the attribute for calcReading.
     * 
     * @return the calcReading
     */
    public BigDecimal getCalcReading();

    /**
     * Set the attribute for calcReading.
     * 
     * @param calcReading
     *            the calcReading to set
     */
    public void setCalcReading(BigDecimal calcReading);

    /**
     * Obtain the attribute for Transaction detail type.
     * 
     * @return the transDetailType
     */
    public String getTransactionDetailType();

    /**
     * Set the attribute for transDetailType.
     * 
     * @param transDetailType
     *            the transDetailType to set
     */
    public void setTransactionDetailType(String transDetailType);

    /**
     * Obtain the attribute for taxableValue.
     * 
     * @return the taxableValue
     */
    public BigDecimal getTaxableValue();

    /**
     * Set the attribute for taxableValue.
     * 
     * @param taxableValue
     *            the taxableValue to set
     */
    public void setTaxableValue(BigDecimal taxableValue);

    /**
     * Obtain the attribute for unknownItemFlag.
     * 
     * @return the unknownItemFlag
     */
    public boolean getUnknownItemFlag();

    /**
     * Set the attribute for unknownItemFlag.
     * 
     * @param unknownItemFlag
     *            the unknownItemFlag to set
     */
    public void setUnknownItemFlag(boolean unknownItemFlag);

    /**
     * Obtain the attribute for unknownItemDesc.
     * 
     * @return the unknownItemDesc
     */
    public String getUnknownItemDesc();

    /**
     * Set the attribute for unknownItemDesc.
     * 
     * @param unknownItemDesc
     *            the unknownItemDesc to set
     */
    public void setUnknownItemDesc(String unknownItemDesc);

    /**
     * Obtain the attribute for assetNumber.
     * 
     * @return the assetNumber
     */
    public String getAssetNumber();

    /**
     * Set the attribute for assetNumber.
     * 
     * @param assetNumber
     *            the assetNumber to set
     */
    public void setAssetNumber(String assetNumber);

    /**
     * Obtain the attribute for txResnCode.
     * 
     * @return the txResnCode
     */
    public String getTxResnCode();

    /**
     * Set the attribute for txResnCode.
     * 
     * @param txResnCode
     *            the txResnCode to set
     */
    public void setTxResnCode(String txResnCode);

    /**
     * Obtain the attribute for txRstyType.
     * 
     * @return the txRstyType
     */
    public String getTxRstyType();

    /**
     * Set the attribute for txRstyType.
     * 
     * @param txRstyType
     *            the txRstyType to set
     */
    public void setTxRstyType(String txRstyType);

    /**
     * Obtain the attribute for txVoidItem.
     * 
     * @return the txVoidItem
     */
    public boolean getTxVoidItem();

    /**
     * Set the attribute for txVoidItem.
     * 
     * @param txVoidItem
     *            the txVoidItem to set
     */
    public void setTxVoidItem(boolean txVoidItem);

}
