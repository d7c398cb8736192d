package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleDetailDTO;
import com.cytelin.v21.star.persistence.tillsales.ITillSaleHeaderDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain holder for one transaction detail line. Every field starts at Java's default: null for
 * objects, false for booleans. Every accessor passes the stored value straight through, except
 * getQuantitySold, which scales by measure. Setters keep the reference they are given and neither
 * copy nor validate it, so mutable arguments such as Date stay shared with the caller.
 */
public class TillSaleDetailBase implements ITillSaleDetailDTO { 
	/**
	 * Table name for this record. It is private, so subclasses and callers cannot refer to it
	 * through this class.
	 */
	private static final String TABLE_NAME = "TXN_DETAIL";

/**
 * Static, so one logger serves all instances. It is created from TillSaleDetailBase.class, so a
 * subclass instance still logs under this class's name.
 */
private static final ILog log = LogFactory.getLog(TillSaleDetailBase.class);
	
	/**
	 * These identifying fields are set one by one and are never taken from the sale header.
	 * setSaleDTO does not fill or check them, so callers keep the two in step.
	 */
	private String companyCode;
	private String storeCode;
	private String tillName;
	/**
	 * transactionNumber and detailNumber are BigDecimal, whose equals also compares scale, so 5
	 * and 5.0 are not equal while compareTo treats them as the same. Use compareTo when matching
	 * lines by number.
	 */
	private BigDecimal transactionNumber;
	private BigDecimal detailNumber;
	private String sellingCode;
	private String level5Key;
	private String operatorCode;
	private String managerCode;
	private String salePersonCode;
	/**
	 * PrimaryKey values are held by reference, like the Date fields; no key is copied or checked
	 * when set.
	 */
	private PrimaryKey multiBuyKey;
	/**
	 * Flag fields default to false, so a flag that was never set reads the same as one set to
	 * false.
	 */
	private boolean byDepartment;
	private boolean itemScanned;
	private boolean itemUnknown;
	private boolean priceOverridden;
	private BigDecimal quantitySold;
	private BigDecimal priceSold;
	/**
	 * valueNoTax, valueLine and, further down, taxableValue are stored independently. No setter
	 * derives one from another or from priceSold and quantity, so the caller must keep them
	 * consistent.
	 */
	private BigDecimal valueNoTax;
	private BigDecimal valueLine;
	private boolean lineRefund;
	private boolean voided;
	private BigDecimal measure;
	private String serialNumber;
	private boolean wasSplitPck;
	private boolean wasMeasureKeyd;
	private BigDecimal detailLevel;
	/**
	 * parentDetail is a plain number; nothing here checks it against the detailNumber of any other
	 * line.
	 */
	private BigDecimal parentDetail;
	private String skuCode;
	private String detailType;
	private PrimaryKey addressKey;
	private String authCode;
	private String accountNumber;
	private String paymentRef;
	private PrimaryKey idPayRefKey;
	private String description;
	private String make;
	private String model;
	private String fgepCode;
	private String srsnCode;
	private BigDecimal systemPrice;
	private BigDecimal resellable;
	private PrimaryKey idRsnActionKey;
	private BigDecimal sscanPrice;
	private BigDecimal sscanConst;
	private Date saleDate;
	private Date superDate;
	private BigDecimal earnPoints;
	private BigDecimal promotionPoints;
	private BigDecimal bonusPoints;
	private String depSaleDept;
	private String depRefDept;
	/**
	 * voidingLine, voided, txVoidItem, lineRefund and saleRefused are separate booleans; setting
	 * one never changes another.
	 */
	private boolean voidingLine;
	private String deptCode;
	private String lnkdeptCode;
	private String subdeptCode;
	private String bomRef;
	private String merchFmt;
	private String sizeCode;
	private String suppCode;
	private String manufacturer;
	private String origBarcode;
	private String mobileTele;
	private String unomCode;
	private boolean saleRefused;
	
	private BigDecimal constRsnAct;
	private boolean normalStock;
	private BigDecimal skuStatus;
	private BigDecimal constPayRef;
	private boolean itemRecalled;
	private String extStckNum;
	private String extStckGrp;
	private String warrantyText;
	private BigDecimal pyrefLineNo;
	private BigDecimal pyrefQty;
	private String extRefNo;
	private BigDecimal orderPrice;
	private BigDecimal vended;
	private String prcRedCode;
	private BigDecimal prcRedPct;
	private String subSelcCode;
	private String subSkuCode;
	private BigDecimal sscanItmType;
	private String pumpNr;
	private String nozzleNr;
	private String fuelingPoint;
	private String stockLocationRef;
	private String eftGroup;
	private BigDecimal pumpReading;
	private BigDecimal calcReading;
	/**
	 * The header is held once and exposed through two views, getSale and getSaleDTO, which return
	 * the same object.
	 */
	private ITillSaleHeader sale;
	private String transactionDetailType;
	private BigDecimal taxableValue;
	
	private String unknownItemDesc;
	/**
	 * Independent of itemUnknown: the two flags are stored separately and neither setter touches
	 * the other.
	 */
	private boolean unknownItemFlag;
	private String assetNumber;
	private String txRstyType;

	private String txResnCode;
	private boolean txVoidItem;

	public String getTxResnCode() {
		return txResnCode;
	}
	public void setTxResnCode(String txResnCode) {
		this.txResnCode = txResnCode;
	}
	public String getTxRstyType() {
		return txRstyType;
	}
	public void setTxRstyType(String txRstyType) {
		this.txRstyType = txRstyType;
	}
	/**
	 * @return Returns the sale.
	 */
	public ITillSaleHeader getSale() {
		return sale;
	}
	
	/**
	 * Casts the stored header to the DTO interface. A null header returns null. A header that does
	 * not implement ITillSaleHeaderDTO throws ClassCastException here, not at the time it was
	 * stored.
	 */
	public ITillSaleHeaderDTO getSaleDTO() {
		return (ITillSaleHeaderDTO)sale;
	}
	/**
	 * @param sale The sale to set.
	 */
	public void setSaleDTO(ITillSaleHeaderDTO sale) {
		// The argument must also implement ITillSaleHeader, or this cast throws ClassCastException
		// and the previous header stays in place. Null is accepted and clears the header.
		this.sale = (ITillSaleHeader)sale;
	}
	/**
	 * @return Returns the companyCode.
	 */
	public String getCompanyCode() {
		return companyCode;
	}
	/**
	 * @param companyCode The companyCode to set.
	 */
	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	/**
	 * @return Returns the storeCode.
	 */
	public String getStoreCode() {
		return storeCode;
	}
	/**
	 * @param storeCode The storeCode to set.
	 */
	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}
	/**
	 * @return Returns the tillName.
	 */
	public String getTillName() {
		return tillName;
	}
	/**
	 * @param tillName The tillName to set.
	 */
	public void setTillName(String tillName) {
		this.tillName = tillName;
	}
	/**
	 * @return Returns the transactionNumber.
	 */
	public BigDecimal getTransactionNumber() {
		return transactionNumber;
	}
	/**
	 * @param transactionNumber The transactionNumber to set.
	 */
	public void setTransactionNumber(BigDecimal transactionNumber) {
		this.transactionNumber = transactionNumber;
	}
	/**
	 * @return Returns the detailNumber.
	 */
	public BigDecimal getDetailNumber() {
		return detailNumber;
	}
	/**
	 * @param detailNumber The detailNumber to set.
	 */
	public void setDetailNumber(BigDecimal detailNumber) {
		this.detailNumber = detailNumber;
	}
	/**
	 * @return Returns the sellingCode.
	 */
	public String getSellingCode() {
		return sellingCode;
	}
	/**
	 * @param sellingCode The sellingCode to set.
	 */
	public void setSellingCode(String sellingCode) {
		this.sellingCode = sellingCode;
	}
	/**
	 * @return Returns the level5Key.
	 */
	public String getLevel5Key() {
		return level5Key;
	}
	/**
	 * @param level5Key The level5Key to set.
	 */
	public void setLevel5Key(String level5Key) {
		this.level5Key = level5Key;
	}
	/**
	 * @return Returns the operatorCode.
	 */
	public String getOperatorCode() {
		return operatorCode;
	}
	/**
	 * @param operatorCode The operatorCode to set.
	 */
	public void setOperatorCode(String operatorCode) {
		this.operatorCode = operatorCode;
	}
	/**
	 * @return Returns the managerCode.
	 */
	public String getManagerCode() {
		return managerCode;
	}
	/**
	 * @param managerCode The managerCode to set.
	 */
	public void setManagerCode(String managerCode) {
		this.managerCode = managerCode;
	}
	/**
	 * @return Returns the salePersonCode.
	 */
	public String getSalePersonCode() {
		return salePersonCode;
	}
	/**
	 * @param salePersonCode The salePersonCode to set.
	 */
	public void setSalePersonCode(String salePersonCode) {
		this.salePersonCode = salePersonCode;
	}
	/**
	 * @return Returns the multiBuyKey.
	 */
	public PrimaryKey getMultiBuyKey() {
		return multiBuyKey;
	}
	/**
	 * @param multiBuyKey The multiBuyKey to set.
	 */
	public void setMultiBuyKey(PrimaryKey multiBuyKey) {
		this.multiBuyKey = multiBuyKey;
	}
	/**
	 * @return Returns the byDepartment.
	 */
	public boolean getByDepartment() {
		return byDepartment;
	}
	/**
	 * @param byDepartment The byDepartment to set.
	 */
	public void setByDepartment(boolean byDepartment) {
		this.byDepartment = byDepartment;
	}
	/**
	 * @return Returns the itemScanned.
	 */
	public boolean getItemScanned() {
		return itemScanned;
	}
	/**
	 * @param itemScanned The itemScanned to set.
	 */
	public void setItemScanned(boolean itemScanned) {
		this.itemScanned = itemScanned;
	}
	/**
	 * @return Returns the itemUnknown.
	 */
	public boolean getItemUnknown() {
		return itemUnknown;
	}
	/**
	 * @param itemUnknown The itemUnknown to set.
	 */
	public void setItemUnknown(boolean itemUnknown) {
		this.itemUnknown = itemUnknown;
	}
	/**
	 * @return Returns the priceOverridden.
	 */
	public boolean getPriceOverridden() {
		return priceOverridden;
	}
	/**
	 * @param priceOverridden The priceOverridden to set.
	 */
	public void setPriceOverridden(boolean priceOverridden) {
		this.priceOverridden = priceOverridden;
	}
	/**
	 * @return Returns the quantitySold.
	 */
	public BigDecimal getQuantitySold() {
		// Measure-scaled quantity. When measure is null, zero or negative, the stored quantity is
		// returned as is. Otherwise the result is quantity times measure, and BigDecimal adds the
		// scales, so 3 times 0.250 gives 0.750. getMeasure is called instead of reading the field,
		// so a subclass override of getMeasure changes this result too.
		if (getMeasure()!=null && getMeasure().doubleValue()>0.00) {
			// quantitySold must be non-null whenever measure is positive, because multiply is
			// called on it directly. A null quantity with a positive measure throws
			// NullPointerException.
			return quantitySold.multiply(getMeasure());
		}
		return quantitySold;
	}
	/**
	 * @param quantitySold The quantitySold to set.
	 */
	public void setQuantitySold(BigDecimal quantitySold) {
		// Stores the unscaled count; measure is applied only when reading. Feeding getQuantitySold
		// back into this setter while measure is set applies the measure twice. With measure
		// 0.250, a stored 3 reads back as 0.750, and storing that reads back as 0.187500.
		this.quantitySold = quantitySold;
	}
	/**
	 * @return Returns the priceSold.
	 */
	public BigDecimal getPriceSold() {
		return priceSold;
	}
	/**
	 * @param priceSold The priceSold to set.
	 */
	public void setPriceSold(BigDecimal priceSold) {
		this.priceSold = priceSold;
	}
	/**
	 * @return Returns the valueNoTax.
	 */
	public BigDecimal getValueNoTax() {
		return valueNoTax;
	}
	/**
	 * @param valueNoTax The valueNoTax to set.
	 */
	public void setValueNoTax(BigDecimal valueNoTax) {
		this.valueNoTax = valueNoTax;
	}
	/**
	 * @return Returns the valueLine.
	 */
	public BigDecimal getValueLine() {
		return valueLine;
	}
	/**
	 * @param valueLine The valueLine to set.
	 */
	public void setValueLine(BigDecimal valueLine) {
		this.valueLine = valueLine;
	}
	/**
	 * @return Returns the lineRefund.
	 */
	public boolean getLineRefund() {
		return lineRefund;
	}
	/**
	 * @param lineRefund The lineRefund to set.
	 */
	public void setLineRefund(boolean lineRefund) {
		this.lineRefund = lineRefund;
	}
	/**
	 * @return Returns the voided.
	 */
	public boolean getVoided() {
		return voided;
	}
	/**
	 * @param voided The voided to set.
	 */
	public void setVoided(boolean voided) {
		this.voided = voided;
	}
	/**
	 * @return Returns the measure.
	 */
	public BigDecimal getMeasure() {
		// Returns the raw measure, possibly null. Unlike getQuantitySold, it is never adjusted.
		return measure;
	}
	/**
	 * @param measure The measure to set.
	 */
	public void setMeasure(BigDecimal measure) {
		// Changing measure changes what getQuantitySold returns, even though the stored quantity
		// itself is unchanged.
		this.measure = measure;
	}
	/**
	 * @return Returns the serialNumber.
	 */
	public String getSerialNumber() {
		return serialNumber;
	}
	/**
	 * @param serialNumber The serialNumber to set.
	 */
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	/**
	 * @return Returns the wasSplitPck.
	 */
	public boolean getWasSplitPck() {
		return wasSplitPck;
	}
	/**
	 * @param wasSplitPck The wasSplitPck to set.
	 */
	public void setWasSplitPck(boolean wasSplitPck) {
		this.wasSplitPck = wasSplitPck;
	}
	/**
	 * @return Returns the wasMeasureKeyd.
	 */
	public boolean getWasMeasureKeyd() {
		return wasMeasureKeyd;
	}
	/**
	 * @param wasMeasureKeyd The wasMeasureKeyd to set.
	 */
	public void setWasMeasureKeyd(boolean wasMeasureKeyd) {
		this.wasMeasureKeyd = wasMeasureKeyd;
	}
	/**
	 * @return Returns the detailLevel.
	 */
	public BigDecimal getDetailLevel() {
		return detailLevel;
	}
	/**
	 * @param detailLevel The detailLevel to set.
	 */
	public void setDetailLevel(BigDecimal detailLevel) {
		this.detailLevel = detailLevel;
	}
	/**
	 * @return Returns the parentDetail.
	 */
	public BigDecimal getParentDetail() {
		return parentDetail;
	}
	/**
	 * @param parentDetail The parentDetail to set.
	 */
	public void setParentDetail(BigDecimal parentDetail) {
		this.parentDetail = parentDetail;
	}
	/**
	 * @return Returns the skuCode.
	 */
	public String getSkuCode() {
		return skuCode;
	}
	/**
	 * @param skuCode The skuCode to set.
	 */
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	/**
	 * @return Returns the detailType.
	 */
	public String getDetailType() {
		return detailType;
	}
	/**
	 * @param detailType The detailType to set.
	 */
	public void setDetailType(String detailType) {
		this.detailType = detailType;
	}
	/**
	 * @return Returns the addressKey.
	 */
	public PrimaryKey getAddressKey() {
		return addressKey;
	}
	/**
	 * @param addressKey The addressKey to set.
	 */
	public void setAddressKey(PrimaryKey addressKey) {
		this.addressKey = addressKey;
	}
	/**
	 * @return Returns the authCode.
	 */
	public String getAuthCode() {
		return authCode;
	}
	/**
	 * @param authCode The authCode to set.
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	/**
	 * @return Returns the accountNumber.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}
	/**
	 * @param accountNumber The accountNumber to set.
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	/**
	 * @return Returns the paymentRef.
	 */
	public String getPaymentRef() {
		return paymentRef;
	}
	/**
	 * @param paymentRef The paymentRef to set.
	 */
	public void setPaymentRef(String paymentRef) {
		this.paymentRef = paymentRef;
	}
	/**
	 * @return Returns the idPayRefKey.
	 */
	public PrimaryKey getIdPayRefKey() {
		return idPayRefKey;
	}
	/**
	 * @param idPayRefKey The idPayRefKey to set.
	 */
	public void setIdPayRefKey(PrimaryKey idPayRefKey) {
		this.idPayRefKey = idPayRefKey;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the make.
	 */
	public String getMake() {
		return make;
	}
	/**
	 * @param make The make to set.
	 */
	public void setMake(String make) {
		this.make = make;
	}
	/**
	 * @return Returns the model.
	 */
	public String getModel() {
		return model;
	}
	/**
	 * @param model The model to set.
	 */
	public void setModel(String model) {
		this.model = model;
	}
	/**
	 * @return Returns the fgepCode.
	 */
	public String getFgepCode() {
		return fgepCode;
	}
	/**
	 * @param fgepCode The fgepCode to set.
	 */
	public void setFgepCode(String fgepCode) {
		this.fgepCode = fgepCode;
	}
	/**
	 * @return Returns the srsnCode.
	 */
	public String getSrsnCode() {
		return srsnCode;
	}
	/**
	 * @param srsnCode The srsnCode to set.
	 */
	public void setSrsnCode(String srsnCode) {
		this.srsnCode = srsnCode;
	}
	/**
	 * @return Returns the systemPrice.
	 */
	public BigDecimal getSystemPrice() {
		return systemPrice;
	}
	/**
	 * @param systemPrice The systemPrice to set.
	 */
	public void setSystemPrice(BigDecimal systemPrice) {
		this.systemPrice = systemPrice;
	}
	/**
	 * @return Returns the resellable.
	 */
	public BigDecimal getResellable() {
		return resellable;
	}
	/**
	 * @param resellable The resellable to set.
	 */
	public void setResellable(BigDecimal resellable) {
		this.resellable = resellable;
	}
	/**
	 * @return Returns the idRsnActionKey.
	 */
	public PrimaryKey getIdRsnActionKey() {
		return idRsnActionKey;
	}
	/**
	 * @param idRsnActionKey The idRsnActionKey to set.
	 */
	public void setIdRsnActionKey(PrimaryKey idRsnActionKey) {
		this.idRsnActionKey = idRsnActionKey;
	}
	/**
	 * @return Returns the sscanPrice.
	 */
	public BigDecimal getSscanPrice() {
		return sscanPrice;
	}
	/**
	 * @param sscanPrice The sscanPrice to set.
	 */
	public void setSscanPrice(BigDecimal sscanPrice) {
		this.sscanPrice = sscanPrice;
	}
	/**
	 * @return Returns the sscanConst.
	 */
	public BigDecimal getSscanConst() {
		return sscanConst;
	}
	/**
	 * @param sscanConst The sscanConst to set.
	 */
	public void setSscanConst(BigDecimal sscanConst) {
		this.sscanConst = sscanConst;
	}
	/**
	 * @return Returns the saleDate.
	 */
	public Date getSaleDate() {
		return saleDate;
	}
	/**
	 * @param saleDate The saleDate to set.
	 */
	public void setSaleDate(Date saleDate) {
		// The Date is stored by reference, and getSaleDate returns that same object, so changing
		// it afterwards on either side changes this record. The same holds for superDate.
		this.saleDate = saleDate;
	}
	/**
	 * @return Returns the superDate.
	 */
	public Date getSuperDate() {
		return superDate;
	}
	/**
	 * @param superDate The superDate to set.
	 */
	public void setSuperDate(Date superDate) {
		this.superDate = superDate;
	}
	/**
	 * @return Returns the earnPoints.
	 */
	public BigDecimal getEarnPoints() {
		return earnPoints;
	}
	/**
	 * @param earnPoints The earnPoints to set.
	 */
	public void setEarnPoints(BigDecimal earnPoints) {
		this.earnPoints = earnPoints;
	}
	/**
	 * @return Returns the promotionPoints.
	 */
	public BigDecimal getPromotionPoints() {
		return promotionPoints;
	}
	/**
	 * @param promotionPoints The promotionPoints to set.
	 */
	public void setPromotionPoints(BigDecimal promotionPoints) {
		this.promotionPoints = promotionPoints;
	}
	/**
	 * @return Returns the bonusPoints.
	 */
	public BigDecimal getBonusPoints() {
		return bonusPoints;
	}
	/**
	 * @param bonusPoints The bonusPoints to set.
	 */
	public void setBonusPoints(BigDecimal bonusPoints) {
		this.bonusPoints = bonusPoints;
	}
	/**
	 * @return Returns the depSaleDept.
	 */
	public String getDepSaleDept() {
		return depSaleDept;
	}
	/**
	 * @param depSaleDept The depSaleDept to set.
	 */
	public void setDepSaleDept(String depSaleDept) {
		this.depSaleDept = depSaleDept;
	}
	/**
	 * @return Returns the depRefDept.
	 */
	public String getDepRefDept() {
		return depRefDept;
	}
	/**
	 * @param depRefDept The depRefDept to set.
	 */
	public void setDepRefDept(String depRefDept) {
		this.depRefDept = depRefDept;
	}
	/**
	 * @return Returns the voidingLine.
	 */
	public boolean getVoidingLine() {
		return voidingLine;
	}
	/**
	 * @param voidingLine The voidingLine to set.
	 */
	public void setVoidingLine(boolean voidingLine) {
		this.voidingLine = voidingLine;
	}
	/**
	 * @return Returns the deptCode.
	 */
	public String getDeptCode() {
		return deptCode;
	}
	/**
	 * @param deptCode The deptCode to set.
	 */
	public void setDeptCode(String deptCode) {
		this.deptCode = deptCode;
	}
	/**
	 * @return Returns the lnkdeptCode.
	 */
	public String getLnkdeptCode() {
		return lnkdeptCode;
	}
	/**
	 * @param lnkdeptCode The lnkdeptCode to set.
	 */
	public void setLnkdeptCode(String lnkdeptCode) {
		this.lnkdeptCode = lnkdeptCode;
	}
	/**
	 * @return Returns the subdeptCode.
	 */
	public String getSubdeptCode() {
		return subdeptCode;
	}
	/**
	 * @param subdeptCode The subdeptCode to set.
	 */
	public void setSubdeptCode(String subdeptCode) {
		this.subdeptCode = subdeptCode;
	}
	/**
	 * @return Returns the bomRef.
	 */
	public String getBomRef() {
		return bomRef;
	}
	/**
	 * @param bomRef The bomRef to set.
	 */
	public void setBomRef(String bomRef) {
		this.bomRef = bomRef;
	}
	/**
	 * @return Returns the merchFmt.
	 */
	public String getMerchFmt() {
		return merchFmt;
	}
	/**
	 * @param merchFmt The merchFmt to set.
	 */
	public void setMerchFmt(String merchFmt) {
		this.merchFmt = merchFmt;
	}
	/**
	 * @return Returns the sizeCode.
	 */
	public String getSizeCode() {
		return sizeCode;
	}
	/**
	 * @param sizeCode The sizeCode to set.
	 */
	public void setSizeCode(String sizeCode) {
		this.sizeCode = sizeCode;
	}
	/**
	 * @return Returns the suppCode.
	 */
	public String getSuppCode() {
		return suppCode;
	}
	/**
	 * @param suppCode The suppCode to set.
	 */
	public void setSuppCode(String suppCode) {
		this.suppCode = suppCode;
	}
	/**
	 * @return Returns the manufacturer.
	 */
	public String getManufacturer() {
		return manufacturer;
	}
	/**
	 * @param manufacturer The manufacturer to set.
	 */
	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}
	/**
	 * @return Returns the origBarcode.
	 */
	public String getOrigBarcode() {
		return origBarcode;
	}
	/**
	 * @param origBarcode The origBarcode to set.
	 */
	public void setOrigBarcode(String origBarcode) {
		this.origBarcode = origBarcode;
	}
	/**
	 * @return Returns the mobileTele.
	 */
	public String getMobileTele() {
		return mobileTele;
	}
	/**
	 * @param mobileTele The mobileTele to set.
	 */
	public void setMobileTele(String mobileTele) {
		this.mobileTele = mobileTele;
	}
	/**
	 * @return Returns the unomCode.
	 */
	public String getUnomCode() {
		return unomCode;
	}
	/**
	 * @param unomCode The unomCode to set.
	 */
	public void setUnomCode(String unomCode) {
		this.unomCode = unomCode;
	}
	/**
	 * @return Returns the saleRefused.
	 */
	public boolean getSaleRefused() {
		return saleRefused;
	}
	/**
	 * @param saleRefused The saleRefused to set.
	 */
	public void setSaleRefused(boolean saleRefused) {
		this.saleRefused = saleRefused;
	}
	/**
	 * @return Returns the constRsnAct.
	 */
	public BigDecimal getConstRsnAct() {
		return constRsnAct;
	}
	/**
	 * @param constRsnAct The constRsnAct to set.
	 */
	public void setConstRsnAct(BigDecimal constRsnAct) {
		this.constRsnAct = constRsnAct;
	}
	/**
	 * @return Returns the normalStock.
	 */
	public boolean getNormalStock() {
		return normalStock;
	}
	/**
	 * @param normalStock The normalStock to set.
	 */
	public void setNormalStock(boolean normalStock) {
		this.normalStock = normalStock;
	}
	/**
	 * @return Returns the skuStatus.
	 */
	public BigDecimal getSkuStatus() {
		return skuStatus;
	}
	/**
	 * @param skuStatus The skuStatus to set.
	 */
	public void setSkuStatus(BigDecimal skuStatus) {
		this.skuStatus = skuStatus;
	}
	/**
	 * @return Returns the constPayRef.
	 */
	public BigDecimal getConstPayRef() {
		return constPayRef;
	}
	/**
	 * @param constPayRef The constPayRef to set.
	 */
	public void setConstPayRef(BigDecimal constPayRef) {
		this.constPayRef = constPayRef;
	}
	/**
	 * @return Returns the itemRecalled.
	 */
	public boolean getItemRecalled() {
		return itemRecalled;
	}
	/**
	 * @param itemRecalled The itemRecalled to set.
	 */
	public void setItemRecalled(boolean itemRecalled) {
		this.itemRecalled = itemRecalled;
	}
	/**
	 * @return Returns the extStckNum.
	 */
	public String getExtStckNum() {
		return extStckNum;
	}
	/**
	 * @param extStckNum The extStckNum to set.
	 */
	public void setExtStckNum(String extStckNum) {
		this.extStckNum = extStckNum;
	}
	/**
	 * @return Returns the extStckGrp.
	 */
	public String getExtStckGrp() {
		return extStckGrp;
	}
	/**
	 * @param extStckGrp The extStckGrp to set.
	 */
	public void setExtStckGrp(String extStckGrp) {
		this.extStckGrp = extStckGrp;
	}
	/**
	 * @return Returns the warrantyText.
	 */
	public String getWarrantyText() {
		return warrantyText;
	}
	/**
	 * @param warrantyText The warrantyText to set.
	 */
	public void setWarrantyText(String warrantyText) {
		this.warrantyText = warrantyText;
	}
	/**
	 * @return Returns the pyrefLineNo.
	 */
	public BigDecimal getPyrefLineNo() {
		return pyrefLineNo;
	}
	/**
	 * @param pyrefLineNo The pyrefLineNo to set.
	 */
	public void setPyrefLineNo(BigDecimal pyrefLineNo) {
		this.pyrefLineNo = pyrefLineNo;
	}
	/**
	 * @return Returns the pyrefQty.
	 */
	public BigDecimal getPyrefQty() {
		return pyrefQty;
	}
	/**
	 * @param pyrefQty The pyrefQty to set.
	 */
	public void setPyrefQty(BigDecimal pyrefQty) {
		this.pyrefQty = pyrefQty;
	}
	/**
	 * @return Returns the extRefNo.
	 */
	public String getExtRefNo() {
		return extRefNo;
	}
	/**
	 * @param extRefNo The extRefNo to set.
	 */
	public void setExtRefNo(String extRefNo) {
		this.extRefNo = extRefNo;
	}
	/**
	 * @return Returns the orderPrice.
	 */
	public BigDecimal getOrderPrice() {
		return orderPrice;
	}
	/**
	 * @param orderPrice The orderPrice to set.
	 */
	public void setOrderPrice(BigDecimal orderPrice) {
		this.orderPrice = orderPrice;
	}
	/**
	 * @return Returns the vended.
	 */
	public BigDecimal getVended() {
		return vended;
	}
	/**
	 * @param vended The vended to set.
	 */
	public void setVended(BigDecimal vended) {
		this.vended = vended;
	}
	/**
	 * @return Returns the prcRedCode.
	 */
	public String getPrcRedCode() {
		return prcRedCode;
	}
	/**
	 * @param prcRedCode The prcRedCode to set.
	 */
	public void setPrcRedCode(String prcRedCode) {
		this.prcRedCode = prcRedCode;
	}
	/**
	 * @return Returns the prcRedPct.
	 */
	public BigDecimal getPrcRedPct() {
		return prcRedPct;
	}
	/**
	 * @param prcRedPct The prcRedPct to set.
	 */
	public void setPrcRedPct(BigDecimal prcRedPct) {
		this.prcRedPct = prcRedPct;
	}
	/**
	 * @return Returns the subSelcCode.
	 */
	public String getSubSelcCode() {
		return subSelcCode;
	}
	/**
	 * @param subSelcCode The subSelcCode to set.
	 */
	public void setSubSelcCode(String subSelcCode) {
		this.subSelcCode = subSelcCode;
	}
	/**
	 * @return Returns the subSkuCode.
	 */
	public String getSubSkuCode() {
		return subSkuCode;
	}
	/**
	 * @param subSkuCode The subSkuCode to set.
	 */
	public void setSubSkuCode(String subSkuCode) {
		this.subSkuCode = subSkuCode;
	}
	/**
	 * @return Returns the sscanItmType.
	 */
	public BigDecimal getSscanItmType() {
		return sscanItmType;
	}
	/**
	 * @param sscanItmType The sscanItmType to set.
	 */
	public void setSscanItmType(BigDecimal sscanItmType) {
		this.sscanItmType = sscanItmType;
	}
	/**
	 * @return Returns the pumpNr.
	 */
	public String getPumpNr() {
		return pumpNr;
	}
	/**
	 * @param pumpNr The pumpNr to set.
	 */
	public void setPumpNr(String pumpNr) {
		this.pumpNr = pumpNr;
	}
	/**
	 * @return Returns the nozzleNr.
	 */
	public String getNozzleNr() {
		return nozzleNr;
	}
	/**
	 * @param nozzleNr The nozzleNr to set.
	 */
	public void setNozzleNr(String nozzleNr) {
		this.nozzleNr = nozzleNr;
	}
	/**
	 * @return Returns the fuelingPoint.
	 */
	public String getFuelingPoint() {
		return fuelingPoint;
	}
	/**
	 * @param fuelingPoint The fuelingPoint to set.
	 */
	public void setFuelingPoint(String fuelingPoint) {
		this.fuelingPoint = fuelingPoint;
	}
	/**
	 * @return Returns the stockLocationRef.
	 */
	public String getStockLocationRef() {
		return stockLocationRef;
	}
	/**
	 * @param stockLocationRef The stockLocationRef to set.
	 */
	public void setStockLocationRef(String stockLocationRef) {
		this.stockLocationRef = stockLocationRef;
	}
	/**
	 * @return Returns the eftGroup.
	 */
	public String getEftGroup() {
		return eftGroup;
	}
	/**
	 * @param eftGroup The eftGroup to set.
	 */
	public void setEftGroup(String eftGroup) {
		this.eftGroup = eftGroup;
	}
	/**
	 * @return Returns the pumpReading.
	 */
	public BigDecimal getPumpReading() {
		return pumpReading;
	}
	/**
	 * @param pumpReading The pumpReading to set.
	 */
	public void setPumpReading(BigDecimal pumpReading) {
		this.pumpReading = pumpReading;
	}
	/**
	 * @return Returns the calcReading.
	 */
	public BigDecimal getCalcReading() {
		return calcReading;
	}
	/**
	 * @param calcReading The calcReading to set.
	 */
	public void setCalcReading(BigDecimal calcReading) {
		this.calcReading = calcReading;
	}
	/**
	 * @return Returns the transactionDetailType.
	 */
	public String getTransactionDetailType() {
		return transactionDetailType;
	}
	/**
	 * @param transactionDetailType The transactionDetailType to set.
	 */
	public void setTransactionDetailType(String transactionDetailType) {
		this.transactionDetailType = transactionDetailType;
	}
	/**
	 * @return Returns the taxableValue.
	 */
	public BigDecimal getTaxableValue() {
		return taxableValue;
	}
	/**
	 * @param taxableValue The taxableValue to set.
	 */
	public void setTaxableValue(BigDecimal taxableValue) {
		this.taxableValue = taxableValue;
	}
	/**
	 * @return Returns the unknownItemDesc.
	 */
	public String getUnknownItemDesc() {
		return unknownItemDesc;
	}
    
    /**
     * @return Returns the unknownItemFlag.
     */
    public boolean getUnknownItemFlag() { 
    	return unknownItemFlag;
    }
	/**
	 * @param unknownItemDesc The unknownItemDesc to set.
	 */
	public void setUnknownItemDesc(String unknownItemDesc) {
		this.unknownItemDesc = unknownItemDesc;
	}
    
    /**
     * @param flag	The unknownItemFlag to set.
     */
    public void setUnknownItemFlag(boolean flag) { 
    	unknownItemFlag = flag;
    }
	/**
	 * @return Returns the assetNumber.
	 */
	public String getAssetNumber() {
		return assetNumber;
	}
	/**
	 * @param assetNumber The assetNumber to set.
	 */
	public void setAssetNumber(String assetNumber) {
		this.assetNumber = assetNumber;
	}
	public boolean getTxVoidItem() {
		return txVoidItem;
	}
	public void setTxVoidItem(boolean txVoidItem) {
		this.txVoidItem = txVoidItem;
	} 
}
