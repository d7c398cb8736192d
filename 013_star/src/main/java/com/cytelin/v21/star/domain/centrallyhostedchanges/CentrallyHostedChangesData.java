/*
 * Holds the values of one product change for a store: current, previous and new price DTOs; the
 * product and selling code as domain objects or as DTOs; cost, margin, case size and supplier
 * values; and strings naming the type of change and its from and to values. Only two accessors
 * compute anything: getProductSku and getProductPrimaryKey read the product object first, then
 * productDTO, then fall back to an empty string or null. The two-argument constructors fill either
 * the price pair or the product and selling code DTO pair, and every other value comes through
 * setters.
 */
package com.cytelin.v21.star.domain.centrallyhostedchanges;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.ISellingCode;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CentrallyHostedChangesData extends PersistenceEntityImpl 
implements Serializable
{
	/**
	 * Store org unit for this change; only setStoreOu sets it.
	 */
	private IOrganisationalUnitBE       storeOu;
	/**
	 * Current retail price; together with rspDTO it is filled by the price constructor. The
	 * previous and new price DTOs below are set only through setters.
	 */
	private PriceDTO                retailPriceDTO;
	private PriceDTO                prevRetailPriceDTO;
	private PriceDTO                    rspDTO;
	private PriceDTO                prevRspDTO;
	private PriceDTO                newRetailPriceDTO;
	/**
	 * Product in DTO form; the two product accessors fall back to it only when product is null.
	 */
	private DeprecatedProductDTO                productDTO;
	private DeprecatedSellingCodeDTO            sellingCodeDTO;    
	/**
	 * Product as a domain object; when set, it takes precedence over productDTO. sellingCode and
	 * sellingCodeDTO have no such link and are read separately.
	 */
	private IProduct             product;
	private ISellingCode                   sellingCode;

	private Date                    fromDate;

	private String                  packSize;
	/**
	 * Set only by setProductId; getProductPrimaryKey never reads it.
	 */
	private PrimaryKey              productId;
	private PrimaryKey              supplierId;
	private String                  supplierCode;
	private String                  supplierProductCode;
	private String                  prevSupplierProductCode;
	/**
	 * Margins and cost prices come as current and previous pairs; currentCostPrice and costPrice
	 * are separate fields with no link between them here.
	 */
	private BigDecimal              retailPriceMargin;
	private BigDecimal              prevRetailPriceMargin;
	private BigDecimal              rspMargin;
	private BigDecimal              prevRspMargin;
	private BigDecimal              currentCostPrice;
	private BigDecimal              costPrice;
	private BigDecimal              prevCostPrice;
	private BigDecimal              caseSize;
	private BigDecimal              vatRate;
	private BigDecimal              expectedMargin;
	private BigDecimal              marginTolerance; // allowable movement
	private BigDecimal              notionalMarginPercent; // margin over purchase price to determine notional price
	/**
	 * Set only by setNotionalMargin; nothing in this class ties it to notionalMarginPercent.
	 */
	private boolean                 notionalMargin; 
	// case size formatted for the update file
	private String                  caseSizeString;
	/**
	 * Previous value of caseSizeString; neither string is derived from caseSize here.
	 */
	private String	prevCaseSizeString;
	private boolean                 taxIncluded;
	/**
	 * Stays 0 until setPriceUpdateControl is called.
	 */
	private int                     priceUpdateControl;
	/**
	 * Free text describing the change; these strings are neither checked nor produced here.
	 */
	private String                  typeOfChange;
	private String                  changeFrom;
	private String                  changeTo;
	private String                  supplierName;
	private String                  oldStatus;
	private String                  newStatus;
	
	private Date 					delistedDate; // date when this product is to be removed
	
	/**
	 * Starts true in every constructor; only setPopulated changes it.
	 */
	private boolean populated = true;
	
	/**
	 * Leaves every reference null and numbers and flags at their defaults, except populated, which
	 * is true.
	 */
	public CentrallyHostedChangesData()
	{

	}

	/**
	 * Fills only the current retail price and rsp; the previous and new price DTOs and all product
	 * fields stay null.
	 */
	public CentrallyHostedChangesData(
									    PriceDTO retailPriceDTO,
									    PriceDTO rspDTO)
	{
	    this.retailPriceDTO = retailPriceDTO;
	    this.rspDTO        = rspDTO;
	}

	/**
	 * The parameters go into the DTO fields, not into product and sellingCode, so both product
	 * accessors take the productDTO path unless setProduct is called later.
	 */
	public CentrallyHostedChangesData(
								        DeprecatedProductDTO product,
								        DeprecatedSellingCodeDTO sellingCode)
	{
		productDTO         = product;
	    sellingCodeDTO     = sellingCode;
	}

	/**
	 * @return Returns the sellingCodeDTO.
	 */
	public DeprecatedSellingCodeDTO getSellingCodeDTO()
	{
		return sellingCodeDTO;
	}
	/**
	 * @param sellingCodeDTO The sellingCodeDTO to set.
	 */
	public void setSellingCodeDTO(DeprecatedSellingCodeDTO sellingCodeDTO)
	{
		this.sellingCodeDTO = sellingCodeDTO;
	}
	/**
	 * @return Returns the retailPriceDTO.
	 */
	public PriceDTO getRetailPriceDTO()
	{
		return retailPriceDTO;
	}
	/**
	 * @param retailPriceDTO The retailPriceDTO to set.
	 */
	public void setRetailPriceDTO(PriceDTO retailPriceDTO)
	{
		this.retailPriceDTO = retailPriceDTO;
	}
	/**
	 * @return Returns the rspDTO.
	 */
	public PriceDTO getRspDTO()
	{
		return rspDTO;
	}
	/**
	 * @param rspDTO The rspDTO to set.
	 */
	public void setRspDTO(PriceDTO rspDTO)
	{
		this.rspDTO = rspDTO;
	}
	/**
	 * @return Returns the productDTO.
	 */
	public DeprecatedProductDTO getProductDTO()
	{
		return productDTO;
	}
	/**
	 * @param productDTO The productDTO to set.
	 */
	public void setProductDTO(DeprecatedProductDTO productDTO)
	{
		this.productDTO = productDTO;
	}
	
	/**
	 * @return Returns the product.
	 */
	public IProduct getProduct()
	{
		return product;
	}
	/**
	 * @param product The product to set.
	 */
	public void setProduct(IProduct product)
	{
		this.product = product;
	}
	
	/**
	 * @return Returns the sellingCode.
	 */
	public ISellingCode getSellingCode()
	{
		return sellingCode;
	}
	/**
	 * @param sellingCode The sellingCode to set.
	 */
	public void setSellingCode(ISellingCode sellingCode)
	{
		this.sellingCode = sellingCode;
	}
	
	/**
	 * @return Returns the fromDate.
	 */
	public Date getFromDate()
	{
		return fromDate;
	}
	/**
	 * @param fromDate The fromDate to set.
	 */
	public void setFromDate(Date fromDate)
	{
		// Stores the Date reference as passed, so later changes to that object show through
		// getFromDate.
		this.fromDate = fromDate;
	}
	/**
	 * @return Returns the packSize.
	 */
	public String getPackSize()
	{
		return packSize;
	}
	/**
	 * @param packSize The packSize to set.
	 */
	public void setPackSize(String packSize)
	{
		this.packSize = packSize;
	}
	/**
	 * @return Returns the retailPriceMargin.
	 */
	public BigDecimal getRetailPriceMargin()
	{
		return retailPriceMargin;
	}
	/**
	 * @param retailPriceMargin The retailPriceMargin to set.
	 */
	public void setRetailPriceMargin(BigDecimal retailPriceMargin)
	{
		this.retailPriceMargin = retailPriceMargin;
	}
	/**
	 * @return Returns the rspMargin.
	 */
	public BigDecimal getRspMargin()
	{
		return rspMargin;
	}
	/**
	 * @param rspMargin The rspMargin to set.
	 */
	public void setRspMargin(BigDecimal rspMargin)
	{
		this.rspMargin = rspMargin;
	}
	/**
	 * @return Returns the currentCostPrice.
	 */
	public BigDecimal getCurrentCostPrice()
	{
		return currentCostPrice;
	}
	/**
	 * @param currentCostPrice The currentCostPrice to set.
	 */
	public void setCurrentCostPrice(BigDecimal currentCostPrice)
	{
		this.currentCostPrice = currentCostPrice;
	}
	/**
	 * @return Returns the caseSize.
	 */
	public BigDecimal getCaseSize()
	{
		return caseSize;
	}
	/**
	 * @param caseSize The caseSize to set.
	 */
	public void setCaseSize(BigDecimal caseSize)
	{
		this.caseSize = caseSize;
	}
	/**
	 * @return Returns the vatRate.
	 */
	public BigDecimal getVatRate()
	{
		return vatRate;
	}
	/**
	 * @param vatRate The vatRate to set.
	 */
	public void setVatRate(BigDecimal vatRate)
	{
		this.vatRate = vatRate;
	}
	/**
	 * @return Returns the taxIncluded.
	 */
	public boolean isTaxIncluded()
	{
		return taxIncluded;
	}
	/**
	 * @param taxIncluded The taxIncluded to set.
	 */
	public void setTaxIncluded(boolean taxIncluded)
	{
		this.taxIncluded = taxIncluded;
	}
	/**
	 * @return Returns the productId.
	 */
	public PrimaryKey getProductId()
	{
		return productId;
	}
	/**
	 * @param productId The productId to set.
	 */
	public void setProductId(PrimaryKey productId)
	{
		this.productId = productId;
	}
	/**
	 * @return Returns the supplierId.
	 */
	public PrimaryKey getSupplierId()
	{
		return supplierId;
	}
	/**
	 * @param supplierId The supplierId to set.
	 */
	public void setSupplierId(PrimaryKey supplierId)
	{
		this.supplierId = supplierId;
	}
	/**
	 * @return Returns the supplierCode.
	 */
	public String getSupplierCode()
	{
		return supplierCode;
	}
	/**
	 * @param supplierCode The supplierCode to set.
	 */
	public void setSupplierCode(String supplierCode)
	{
		this.supplierCode = supplierCode;
	}
	/**
	 * @return Returns the priceUpdateControl.
	 */
	public int getPriceUpdateControl()
	{
		return priceUpdateControl;
	}
	/**
	 * @param priceUpdateControl The priceUpdateControl to set.
	 */
	public void setPriceUpdateControl(int priceUpdateControl)
	{
		this.priceUpdateControl = priceUpdateControl;
	}

	/**
	 * Not set by any constructor; null until setNewRetailPriceDTO is called.
	 */
	public PriceDTO getNewRetailPriceDTO() {
		return newRetailPriceDTO;
	}

	public void setNewRetailPriceDTO(PriceDTO newRetailPriceDTO) {
		this.newRetailPriceDTO = newRetailPriceDTO;
	}

	public PriceDTO getPrevRetailPriceDTO() {
		return prevRetailPriceDTO;
	}

	public void setPrevRetailPriceDTO(PriceDTO prevRetailPriceDTO) {
		this.prevRetailPriceDTO = prevRetailPriceDTO;
	}

	public PriceDTO getPrevRspDTO() {
		return prevRspDTO;
	}

	public void setPrevRspDTO(PriceDTO prevRspDTO) {
		this.prevRspDTO = prevRspDTO;
	}

	public BigDecimal getPrevCostPrice() {
		return prevCostPrice;
	}

	public void setPrevCostPrice(BigDecimal prevCostPrice) {
		this.prevCostPrice = prevCostPrice;
	}

	public BigDecimal getPrevRetailPriceMargin() {
		return prevRetailPriceMargin;
	}

	public void setPrevRetailPriceMargin(BigDecimal prevRetailPriceMargin) {
		this.prevRetailPriceMargin = prevRetailPriceMargin;
	}

	public BigDecimal getPrevRspMargin() {
		return prevRspMargin;
	}

	public void setPrevRspMargin(BigDecimal prevRspMargin) {
		this.prevRspMargin = prevRspMargin;
	}

	public String getSupplierProductCode() {
		return supplierProductCode;
	}

	public void setSupplierProductCode(String supplierProductCode) {
		this.supplierProductCode = supplierProductCode;
	}

	/**
	 * Independent of caseSize: setting one does not update the other.
	 */
	public String getCaseSizeString() {
		return caseSizeString;
	}

	public void setCaseSizeString(String caseSizeString) {
		this.caseSizeString = caseSizeString;
	}

	public BigDecimal getCostPrice() {
		return costPrice;
	}

	public void setCostPrice(BigDecimal costPrice) {
		this.costPrice = costPrice;
	}

	public String getTypeOfChange() {
		return typeOfChange;
	}

	public void setTypeOfChange(String typeOfChange) {
		this.typeOfChange = typeOfChange;
	}

	public String getChangeFrom() {
		return changeFrom;
	}

	public void setChangeFrom(String changeFrom) {
		this.changeFrom = changeFrom;
	}

	public String getChangeTo() {
		return changeTo;
	}

	public void setChangeTo(String changeTo) {
		this.changeTo = changeTo;
	}

	public String getOldStatus() {
		return oldStatus;
	}

	public void setOldStatus(String oldStatus) {
		this.oldStatus = oldStatus;
	}

	public String getNewStatus() {
		return newStatus;
	}

	public void setNewStatus(String newStatus) {
		this.newStatus = newStatus;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	public BigDecimal getExpectedMargin() {
		return expectedMargin;
	}

	public void setExpectedMargin(BigDecimal expectedMargin) {
		this.expectedMargin = expectedMargin;
	}

	public BigDecimal getMarginTolerance() {
		return marginTolerance;
	}

	public void setMarginTolerance(BigDecimal marginTolerance) {
		this.marginTolerance = marginTolerance;
	}

	/**
	 * True unless setPopulated(false) was called.
	 */
	public boolean isPopulated() {
		return populated;
	}

	public void setPopulated(boolean populated) {
		this.populated = populated;
	}

	public IOrganisationalUnitBE getStoreOu() {
		return storeOu;
	}

	public void setStoreOu(IOrganisationalUnitBE storeOu) {
		this.storeOu = storeOu;
	}
	
	/**
	 * Picks the first source present. With product set, its code wins even if productDTO is also
	 * set; with only productDTO, the DTO's SKU is returned; with neither, an empty string. For
	 * example, an instance built from the DTO constructor returns productDTO.getProductSku() until
	 * setProduct supplies a non-null product.
	 */
	public String getProductSku()
	{
		if(product != null)
		{
			return product.getCode();
		}
		else if(productDTO != null)
		{
			return this.productDTO.getProductSku();
		}
		else
		{
			return "";
		}
	}
	
	/**
	 * Same order as getProductSku, but returns null rather than an empty string when neither
	 * product nor productDTO is set, so callers must check for null.
	 */
	public PrimaryKey getProductPrimaryKey()
	{
		if(product != null)
		{
			return product.getPrimaryKey();
		}
		else if(productDTO != null)
		{
			return this.productDTO.getPrimaryKey();
		}
		else
		{
			return null;
		}
	}

	public String getPrevCaseSizeString() {
		return prevCaseSizeString;
	}

	public void setPrevCaseSizeString(String prevCaseSizeString) {
		this.prevCaseSizeString = prevCaseSizeString;
	}

	public String getPrevSupplierProductCode() {
		return prevSupplierProductCode;
	}

	public void setPrevSupplierProductCode(String prevSupplierProductCode) {
		this.prevSupplierProductCode = prevSupplierProductCode;
	}

	public Date getDelistedDate() {
		return delistedDate;
	}

	/**
	 * Stores the Date reference as passed, as setFromDate does.
	 */
	public void setDelistedDate(Date delistedDate) {
		this.delistedDate = delistedDate;
	}	

	public BigDecimal getNotionalMarginPercent() {
		return notionalMarginPercent;
	}

	public void setNotionalMarginPercent(BigDecimal notionalMarginPercent) {
		this.notionalMarginPercent = notionalMarginPercent;
	}

	public boolean isNotionalMargin() {
		return notionalMargin;
	}

	/**
	 * Does not touch notionalMarginPercent; the two are set separately.
	 */
	public void setNotionalMargin(boolean notionalMargin) {
		this.notionalMargin = notionalMargin;
	}	
}
