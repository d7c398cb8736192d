package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.product.IProductMetric;
import com.cytelin.v21.star2.domain.product.IProductStatistics;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.taxgroup.ITax;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Persistence-side product record that only holds values. No setter validates or copies its
 * argument, so collections, maps and domain objects are kept by reference, and a caller that later
 * changes them changes this product too.
 */
public class ProductDTO extends PersistenceEntity implements IProductPI {

	private static final String TABLE_NAME = "PRODUCT";

	private String code;
	private String name;
	private String description;
	private BigDecimal merchandiser;
	private BigDecimal returnAuthorisation;
	private String url;
	private String receiptDescription;
	private BigDecimal warrantyUnit;
	private BigDecimal type;
	private BigDecimal warrantyTerm;
	private String manufacturesBrand;
	private BigDecimal geogRegionOrigin;
	private String imageDesc;
	private String urlThumb;
	private String prodClass;
	private String BOMRef;
	private BigDecimal captSerial;
	private boolean inclSearch;
	private String serialMask;
	private String externalStockNumber;
	private String externalStockGroup;
	private String warrantyText;
	private BigDecimal captAssetNR;
	private String imageUp;
	private String imageDown;
	private String imageDisabled;
	private BigDecimal stockCountTolerance;
	/**
	 * This is a primitive int, so it reads 0 until it is set. addressCapture below is an Integer
	 * and reads null instead.
	 */
	private int productHandling;
	private Integer addressCapture;
	/**
	 * The allow flags and the other boolean fields default to false until set. A new product
	 * therefore permits no refund, discount, repeat, quantity sale, gift receipt or resale.
	 */
	private boolean allowRefund;
	private boolean allowAdditionalRefund;
	private boolean allowDiscount;
	private boolean allowStaffDiscount;
	private boolean forceQuantity;
	private boolean allowRepeat;
	private boolean allowQuantitySale;
	private boolean prePriced;
	private boolean allowGiftReceipt;
	private boolean allowTransactionDiscount;
	private boolean allowResale;
	private IOrganisationalUnit organisationalUnit;
	private IUnitOfMeasure stockReportingUnit;
	private IUnitOfMeasure stockRecordingUnit;
	private IValidationCode stockType;
	private IValidationCode productType;
	private IValidationCode productStatus;
	private Collection<ITax> taxGroups;
	private Collection<IUnitOfPurchase> unitsOfPurchase;
	private Collection sellingCodes;
	private Collection stockData;
	private Collection productGroups;
	private List stockProfiles;
	private IProductMetricPI productMetric;
	private IProductStatistics statistics;
	private IOrganisationalUnitPI store;
	/**
	 * LinkedHashMap keeps bands in the order they were first added. If this field is set to null,
	 * getPrices replaces it with a HashMap, and that order is lost from then on.
	 */
	protected Map<String, Collection<IPrice>> pricesByBand = new java.util.LinkedHashMap<String, Collection<IPrice>>();

	/**
	 * Constructor
	 */
	public ProductDTO() {

	}

	/**
	 * Gets Code
	 * @return String
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Sets Code
	 * @param code
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Gets Name
	 * @return String
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets Name
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets Description
	 * @return String
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets Description
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets Receipt Description
	 * @return String
	 */
	public String getReceiptDescription() {
		return receiptDescription;
	}

	/**
	 * Sets Receipt Description
	 * @param receiptDescription
	 */
	public void setReceiptDescription(String receiptDescription) {
		this.receiptDescription = receiptDescription;
	}

	/**
	 * Gets Merchandiser
	 * @return BigDecimal
	 */
	public BigDecimal getMerchandiser() {
		return merchandiser;
	}

	/**
	 * Sets Merchandiser
	 * @param merchandiser
	 */
	public void setMerchandiser(BigDecimal merchandiser) {
		this.merchandiser = merchandiser;
	}

	/**
	 * Gets Return Authorisation
	 * @return BigDecimal
	 */
	public BigDecimal getReturnAuthorisation() {
		return returnAuthorisation;
	}

	/**
	 * Gets URL
	 * @return String
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets URL
	 * @param url
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Gets Capture Asset Number
	 * @return BigDecimal
	 */
	public BigDecimal getCaptAssetNR() {
		return captAssetNR;
	}

	/**
	 * Sets Capture Asset Number
	 * @param captAssetNR
	 */
	public void setCaptAssetNR(BigDecimal captAssetNR) {
		this.captAssetNR = captAssetNR;
	}

	/**
	 * Gets Capture Serial Number
	 * @return BigDecimal
	 */
	public BigDecimal getCaptSerial() {
		return captSerial;
	}

	/**
	 * Sets Capture Serial Number
	 * @param captSerial
	 */
	public void setCaptSerial(BigDecimal captSerial) {
		this.captSerial = captSerial;
	}

	/**
	 * Gets Stock Type
	 * @return IValidationCode
	 */
	public IValidationCode getStockType() {
		return stockType;
	}

	/**
	 * Sets Stock Type
	 * @param stockType
	 */
	public void setStockType(IValidationCode stockType) {
		this.stockType = stockType;
	}

	/**
	 * Gets Product Type
	 * @return IValidationCode
	 */
	public IValidationCode getProductType() {
		return productType;
	}

	/**
	 * Sets Product Type
	 * @param productType
	 */
	public void setProductType(IValidationCode productType) {
		this.productType = productType;
	}

	/**
	 * Gets Product Status
	 * @return IValidationCode
	 */
	public IValidationCode getProductStatus() {
		return productStatus;
	}

	/**
	 * Sets Product Status
	 * @param productStatus
	 */
	public void setProductStatus(IValidationCode productStatus) {
		this.productStatus = productStatus;
	}

	/**
	 * Gets Warranty Unit
	 * @return BigDecimal
	 */
	public BigDecimal getWarrantyUnit() {
		return warrantyUnit;
	}

	/**
	 * Sets Warranty Unit
	 * @param warrantyUnit
	 */
	public void setWarrantyUnit(BigDecimal warrantyUnit) {
		this.warrantyUnit = warrantyUnit;
	}

	/**
	 * Gets Type
	 * @return BigDecimal
	 */
	public BigDecimal getType() {
		return type;
	}

	/**
	 * Sets Type
	 * @param type
	 */
	public void setType(BigDecimal type) {
		this.type = type;
	}

	/**
	 * Gets Stock Count Tolerance
	 * @return BigDecimal
	 */
	public BigDecimal getStockCountTolerance() {
		return stockCountTolerance;
	}

	/**
	 * Sets Stock Count Tolerance
	 * @param stockCountTolerance
	 */
	public void setStockCountTolerance(BigDecimal stockCountTolerance) {
		this.stockCountTolerance = stockCountTolerance;
	}

	/**
	 * Gets Warranty Term
	 * @return BigDecimal
	 */
	public BigDecimal getWarrantyTerm() {
		return warrantyTerm;
	}

	/**
	 * Sets Warranty Term
	 * @param warrantyTerm
	 */
	public void setWarrantyTerm(BigDecimal warrantyTerm) {
		this.warrantyTerm = warrantyTerm;
	}

	/**
	 * Gets Manufactures Brand
	 * @return String
	 */
	public String getManufacturesBrand() {
		return manufacturesBrand;
	}

	/**
	 * Sets Manufactures Brand
	 * @param manufacturesBrand
	 */
	public void setManufacturesBrand(String manufacturesBrand) {
		this.manufacturesBrand = manufacturesBrand;
	}

	/**
	 * Gets Geog Region Origin
	 * @return BigDecimal
	 */
	public BigDecimal getGeogRegionOrigin() {
		return geogRegionOrigin;
	}

	/**
	 * Sets Geog Region Origin
	 * @param geogRegionOrigin
	 */
	public void setGeogRegionOrigin(BigDecimal geogRegionOrigin) {
		this.geogRegionOrigin = geogRegionOrigin;
	}

	/**
	 * Gets Image Description
	 * @return String
	 */
	public String getImageDesc() {
		return imageDesc;
	}

	/**
	 * Sets Image Description
	 * @param imageDesc
	 */
	public void setImageDesc(String imageDesc) {
		this.imageDesc = imageDesc;
	}

	/**
	 * Gets URL Thumb
	 * @return String
	 */
	public String getUrlThumb() {
		return urlThumb;
	}

	/**
	 * Sets URL Thumb
	 * @param urlThumb
	 */
	public void setUrlThumb(String urlThumb) {
		this.urlThumb = urlThumb;
	}

	/**
	 * Gets Product Class
	 * @return String
	 */
	public String getProdClass() {
		return prodClass;
	}

	/**
	 * Sets Product Class
	 * @param prodClass
	 */
	public void setProdClass(String prodClass) {
		this.prodClass = prodClass;
	}

	/**
	 * Gets BOM Reference
	 * @return String
	 */
	public String getBOMRef() {
		return BOMRef;
	}

	/**
	 * Sets BOM Reference
	 * @param ref
	 */
	public void setBOMRef(String ref) {
		// The parameter is named ref, so the field can be assigned without "this".
		BOMRef = ref;
	}

	/**
	 * Checks whether include search
	 * @return boolean
	 */
	public boolean isInclSearch() {
		return inclSearch;
	}

	/**
	 * Sets Include Search
	 * @param inclSearch
	 */
	public void setInclSearch(boolean inclSearch) {
		this.inclSearch = inclSearch;
	}

	/**
	 * Gets Serial Mask
	 * @return String
	 */
	public String getSerialMask() {
		return serialMask;
	}

	/**
	 * Sets Serial Mask
	 * @param serialMask
	 */
	public void setSerialMask(String serialMask) {
		this.serialMask = serialMask;
	}

	/**
	 * Gets External Stock Number
	 * @return String
	 */
	public String getExternalStockNumber() {
		return externalStockNumber;
	}

	/**
	 * Sets External Stock Number
	 * @param externalStockNumber
	 */
	public void setExternalStockNumber(String externalStockNumber) {
		this.externalStockNumber = externalStockNumber;
	}

	/**
	 * Gets External Stock Group
	 * @return String
	 */
	public String getExternalStockGroup() {
		return externalStockGroup;
	}

	/**
	 * Sets External Stock Group
	 * @param externalStockGroup
	 */
	public void setExternalStockGroup(String externalStockGroup) {
		this.externalStockGroup = externalStockGroup;
	}

	/**
	 * Gets Warranty Text
	 * @return String
	 */
	public String getWarrantyText() {
		return warrantyText;
	}

	/**
	 * Sets Warranty Text
	 * @param warrantyText
	 */
	public void setWarrantyText(String warrantyText) {
		this.warrantyText = warrantyText;
	}

	/**
	 * Gets Image Up
	 * @return String
	 */
	public String getImageUp() {
		return imageUp;
	}

	/**
	 * Sets Image Up
	 * @param imageUp
	 */
	public void setImageUp(String imageUp) {
		this.imageUp = imageUp;
	}

	/**
	 * Gets Image Down
	 * @return String
	 */
	public String getImageDown() {
		return imageDown;
	}

	/**
	 * Sets Image Down
	 * @param imageDown
	 */
	public void setImageDown(String imageDown) {
		this.imageDown = imageDown;
	}

	/**
	 * Gets Image Disabled
	 * @return String
	 */
	public String getImageDisabled() {
		return imageDisabled;
	}

	/**
	 * Sets Image Disabled
	 * @param imageDisabled
	 */
	public void setImageDisabled(String imageDisabled) {
		this.imageDisabled = imageDisabled;
	}

	/**
	 * Sets Return Authorisation
	 * @param returnAuthorisation
	 */
	public void setReturnAuthorisation(BigDecimal returnAuthorisation) {
		this.returnAuthorisation = returnAuthorisation;
	}

	/**
	 * Gets Product Handling
	 * @return int
	 */
	public int getProductHandling() {
		return productHandling;
	}

	/**
	 * Sets Product Handling
	 * @param productHandling
	 */
	public void setProductHandling(int productHandling) {
		this.productHandling = productHandling;
	}

	/**
	 * Gets Address Capture
	 * @return Integer
	 */
	public Integer getAddressCapture() {
		return addressCapture;
	}

	/**
	 * Sets Address Capture
	 * @param addressCapture
	 */
	public void setAddressCapture(Integer addressCapture) {
		this.addressCapture = addressCapture;
	}

	/**
	 * Checks whether allow refund
	 * @return boolean
	 */
	public boolean isAllowRefund() {
		return allowRefund;
	}

	/**
	 * Sets Allow Refund
	 * @param allowRefund
	 */
	public void setAllowRefund(boolean allowRefund) {
		this.allowRefund = allowRefund;
	}

	/**
	 * Checks whether allow additional refund
	 * @return boolean
	 */
	public boolean isAllowAdditionalRefund() {
		return allowAdditionalRefund;
	}

	/**
	 * Sets Allow Additional Refund
	 * @param allowAdditionalRefund
	 */
	public void setAllowAdditionalRefund(boolean allowAdditionalRefund) {
		this.allowAdditionalRefund = allowAdditionalRefund;
	}

	/**
	 * Checks whether allow discount
	 * @return boolean
	 */
	public boolean isAllowDiscount() {
		return allowDiscount;
	}

	/**
	 * Sets Allow Discount
	 * @param allowDiscount
	 */
	public void setAllowDiscount(boolean allowDiscount) {
		this.allowDiscount = allowDiscount;
	}

	/**
	 * Checks whether allow staff discount
	 * @return boolean
	 */
	public boolean isAllowStaffDiscount() {
		return allowStaffDiscount;
	}

	/**
	 * Sets Allow Staff Discount
	 * @param allowStaffDiscount
	 */
	public void setAllowStaffDiscount(boolean allowStaffDiscount) {
		this.allowStaffDiscount = allowStaffDiscount;
	}

	/**
	 * Checks whether force quantity
	 * @return boolean
	 */
	public boolean isForceQuantity() {
		return forceQuantity;
	}

	/**
	 * Sets Force Quantity
	 * @param forceQuantity
	 */
	public void setForceQuantity(boolean forceQuantity) {
		this.forceQuantity = forceQuantity;
	}

	/**
	 * Checks weather allow repeat
	 * @return boolean
	 */
	public boolean isAllowRepeat() {
		return allowRepeat;
	}

	/**
	 * Sets Allow Repeat
	 * @param allowRepeat
	 */
	public void setAllowRepeat(boolean allowRepeat) {
		this.allowRepeat = allowRepeat;
	}

	/**
	 * Checks weather allow quantity sale
	 * @return boolean
	 */
	public boolean isAllowQuantitySale() {
		return allowQuantitySale;
	}

	/**
	 * Sets Allow Quantity Sale
	 * @param allowQuantitySale
	 */
	public void setAllowQuantitySale(boolean allowQuantitySale) {
		this.allowQuantitySale = allowQuantitySale;
	}

	/**
	 * Checks whether pre priced
	 * @return boolean
	 */
	public boolean isPrePriced() {
		return prePriced;
	}

	/**
	 * Sets Pre Priced
	 * @param prePriced
	 */
	public void setPrePriced(boolean prePriced) {
		this.prePriced = prePriced;
	}

	/**
	 * Checks allow gift receipt
	 * @return boolean
	 */
	public boolean isAllowGiftReceipt() {
		return allowGiftReceipt;
	}

	/**
	 * Sets Allow Gift Receipt
	 * @param allowGiftReceipt
	 */
	public void setAllowGiftReceipt(boolean allowGiftReceipt) {
		this.allowGiftReceipt = allowGiftReceipt;
	}

	/**
	 * Checks allow transaction discount
	 * @return boolean
	 */
	public boolean isAllowTransactionDiscount() {
		return allowTransactionDiscount;
	}

	/**
	 * Sets Allow Transaction Discount
	 * @param allowTransactionDiscount
	 */
	public void setAllowTransactionDiscount(boolean allowTransactionDiscount) {
		this.allowTransactionDiscount = allowTransactionDiscount;
	}

	/**
	 * Checks allow resale
	 * @return boolean
	 */
	public boolean isAllowResale() {
		return allowResale;
	}

	/**
	 * Sets Allow Resale
	 * @param allowResale
	 */
	public void setAllowResale(boolean allowResale) {
		this.allowResale = allowResale;
	}

	/**
	 * Gets Organisational Unit
	 * @return IOrganisationalUnit
	 */
	public IOrganisationalUnit getOrganisationalUnit() {
		return organisationalUnit;
	}

	/**
	 * Sets Organisational Unit
	 * @param organisationUnit
	 */
	public void setOrganisationalUnit(IOrganisationalUnit organisationUnit) {
		this.organisationalUnit = organisationUnit;
	}

	/**
	 * Gets Stock Reporting Unit
	 * @return IUnitOfMeasure
	 */
	public IUnitOfMeasure getStockReportingUnit() {
		return stockReportingUnit;
	}

	/**
	 * Sets Stock Reporting Unit
	 * @param stockReportingUnit
	 */
	public void setStockReportingUnit(IUnitOfMeasure stockReportingUnit) {
		this.stockReportingUnit = stockReportingUnit;
	}

	/**
	 * Gets Stock Recording Unit
	 * @return IUnitOfMeasure
	 */
	public IUnitOfMeasure getStockRecordingUnit() {
		return stockRecordingUnit;
	}

	/**
	 * Sets Stock Recording Unit
	 * @param stockRecordingUnit
	 */
	public void setStockRecordingUnit(IUnitOfMeasure stockRecordingUnit) {
		this.stockRecordingUnit = stockRecordingUnit;
	}

	/**
	 * Gets Tax Groups
	 * @return Collection
	 */
	public Collection<ITax> getTaxGroups() {
		// This returns the stored collection itself, or null if no tax groups have been set.
		// Changes made through the result change this product.
		return taxGroups;
	}

	/**
	 * Sets TaxGroups
	 * @param taxGroups
	 */
	public void setTaxGroups(Collection taxGroups) {
		// This setter takes a raw Collection, so element types are not checked when it is stored.
		// A wrong element only fails later, when it is read through getTaxGroups as an ITax.
		this.taxGroups = taxGroups;
	}

	/**
	 * Gets selling codes
	 * @return Collection
	 */
	public Collection getSellingCodes() {
		return sellingCodes;
	}

	/**
	 * Sets selling codes
	 * @param sellingCodes
	 */
	public void setSellingCodes(Collection sellingCodes) {
		this.sellingCodes = sellingCodes;
	}

	/**
	 * Gets Units of Purchase
	 * @return Collection
	 */
	public Collection<IUnitOfPurchase> getUnitsOfPurchase() {
		return unitsOfPurchase;
	}

	/**
	 * Sets Units of Purchase
	 * @param unitsOfPurchase
	 */
	public void setUnitsOfPurchase(Collection unitsOfPurchase) {
		// This setter also takes a raw Collection. Elements that are not IUnitOfPurchase are
		// accepted here and only fail when they are read through getUnitsOfPurchase.
		this.unitsOfPurchase = unitsOfPurchase;
	}

	/**
	 * Gets Stock Data
	 * @return Collection
	 */
	public Collection getStockData() {
		return stockData;
	}

	/**
	 * Sets Stock Data
	 * @param stockData
	 */
	public void setStockData(Collection stockData) {
		this.stockData = stockData;
	}

	/**
	 * Gets Product Groups
	 * @return Collection
	 */
	public Collection getProductGroups() {
		return productGroups;
	}

	/**
	 * Sets Product Groups
	 * @param productGroups
	 */
	public void setProductGroups(Collection productGroups) {
		this.productGroups = productGroups;
	}

	/**
	 * Gets Stock Profiles
	 * @return List
	 */
	public List getStockProfiles() {
		// This returns the stored list itself, or null if none has been set.
		return stockProfiles;
	}

	/**
	 * Sets Stock Profiles
	 * @param stockProfiles
	 */
	public void setStockProfiles(List stockProfiles) {
		this.stockProfiles = stockProfiles;
	}

	public IProductStatistics getStatistics() {
		return statistics;
	}

	public void setStatistics(IProductStatistics statistics) {
		this.statistics = statistics;
	}

	/**
	 * Adds the price to its band, replacing any unpersisted price
	 * with the same price code constant.
	 * 
	 * @param newPrice
	 */
	protected void setNewPrice(IPrice newPrice) {

		// A null newPrice fails here with a NullPointerException before anything is changed. The
		// band code is used as the key both here and in the put below, so the price always lands
		// under its own band.
		Collection<IPrice> retailPricesForBand = getPrices().get(newPrice.getPriceBandCode());
		// This is the first price for this band. The new list only reaches the map through the put
		// at the end of the method.
		if(retailPricesForBand == null) {
			retailPricesForBand = new java.util.ArrayList<IPrice>();
		}
		
		// Removal goes through the iterator because removing through the collection while looping
		// over it would throw ConcurrentModificationException. The loop runs to the end, so every
		// matching entry is dropped, not just the first.
		for (java.util.Iterator<IPrice> itPricesOfBand = retailPricesForBand.iterator(); itPricesOfBand.hasNext();) {
			IPrice price = itPricesOfBand.next(); 
			// Persisted prices are kept even when their code constant matches. A band can
			// therefore hold a stored price and one pending price with the same code, and repeated
			// calls replace only the pending one.
			if ( !price.isPersisted() && price.getPriceCodeConstant() == newPrice.getPriceCodeConstant() ) {
				itPricesOfBand.remove();
			}
		}

		// The new price is added only after the loop. If it were added first, an unpersisted
		// newPrice would match its own code constant and be removed again.
		retailPricesForBand.add(newPrice);

		// This put is required when the list was just created. For a list already in the map, it
		// stores the same reference again.
		getPrices().put(newPrice.getPriceBandCode(), retailPricesForBand);
	}

	/**
	 * @return Map<String,Collection<IPrice>>
	 */
	public Map<String,Collection<IPrice>> getPrices() {
		// The map is rebuilt only after setPricesByBand(null), so this getter never returns null.
		// The replacement is a HashMap, so band order is not kept.
		if (pricesByBand == null) {
			pricesByBand = new java.util.HashMap<String, Collection<IPrice>>();
		}
		return pricesByBand;
	}

	/**
	 * Override getTableName method and return table name that entity will persist.
	 * 
	 * @return String
	 */
	public String getTableName() {
		return ProductDTO.TABLE_NAME;
	}

	public IOrganisationalUnitPI getStore() {
		return store;
	}

	public void setStore(IOrganisationalUnitPI store) {
		this.store = store;
	}

	public IProductMetric getProductMetric() {
		// The field is held as IProductMetricPI and cast on every read. A null value passes
		// through, and a value that does not also implement IProductMetric throws
		// ClassCastException here, not when it is set.
		return (IProductMetric) productMetric;
	}

	/**
	 * The setter takes the persistence type, while the getter above exposes IProductMetric, so the
	 * names of this pair do not match.
	 */
	public void setProductMetricPI(IProductMetricPI productMetric) {
		this.productMetric = productMetric;
	}

	public Map<String, Collection<IPrice>> getPricesByBand() {
		// This returns the field as it stands. Unlike getPrices, it returns null after
		// setPricesByBand(null) and does not create a map.
		return pricesByBand;
	}

	public void setPricesByBand(Map<String, Collection<IPrice>> pricesByBand) {
		// A null argument is accepted, and the next getPrices call replaces it with an empty
		// HashMap. A non-null map is used as given, and setNewPrice will add to it and to its
		// collections.
		this.pricesByBand = pricesByBand;
	}
}
