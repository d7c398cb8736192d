package com.cytelin.v21.star.maintenance.application.export;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Product Audit data
 */
public class ProductAuditDataView extends BaseValidatorView {

	/** The Product Number */
	private String plu;
	/** The SKU */
	private String sku;	
	/** The unique identifier, passed through */
	private String productId;
	/** The Product short description */
	private String description;
	/** The Product Price */
	private String price;	
	/** The corporate Product Price */
	private String corporatePrice;
	/** The Product Price Constant */
	private String priceConstant;
	/** The Product Unit of Sale */
	private String unitOfSale;
	/** The Product Unit of Sale Qty */
	private String unitOfSaleQty;
	/** The Product Handling */
	private String productHandling;
	/** The Product Selling Pack Size */
	private String sellingPackSize;	
	/** The Product Margin */
	private String margin;
	/** The Product Notional Margin */
	private String notionalMargin;
	/** The Products Expected Margin */
	private String expectedMargin;
	/** The Products Margin Tolerance */
	private String marginTolerance;
	/** The Product Applicabilty */
	private String applicability;
	/** The Product Status Constant */
	private String statusConst;
	/** The Product Status Description */
	private String statusDesc;
	/** Product Promotions */
	private Collection promotions;
	/** Product Suppliers */
	private Collection suppliers;
	/** The Product unit price */
	private BigDecimal unitPrice;
	/** The Selling Code Id */
	private String sellingCodeId;
	/** The average weekly sales */
	private String averageWeeklySales;
	/** The current weeks Sales */
	private String currentWeeklySales;
	/** The last weeks Sales */
	private String lastWeekSales;
	/** The last months Sales */
	private String lastMonthSales;	
	/** The date first sold */
	private Date firstSold;
	/** The date this stock has last been counted */
	private Date lastCounted;	
	/** The date last sold */
	private Date lastSold;
	/** The stock on order */
	private String stockOnOrder;	
	/** The available stock */
	private String availableStock;
	/** The units available for this product */
	private Collection availableUnits;
	/**
	 * Additional data as a string containing formatted information for the UI
	 */
	private String additionalInfo;

	/**
	 * @return Returns the plu.
	 */
	public String getPlu() {
		// Every property starts as null and stays null until its setter is called. Both resets put
		// the product fields back to null, so callers of any getter here must allow for null.
		return plu;
	}

	/**
	 * @param plu The plu to set.
	 */
	public void setPlu(String plu) {
		// The plu is the one product field that resetAll keeps. This lets the same product number
		// stay on screen while the rest of the product data is cleared.
		this.plu = plu;
	}

	/**
	 * @return Returns the sku.
	 */
	public String getSku() {
		return sku;
	}
	
	/**
	 * @param sku The sku to set.
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}
	
	/**
	 * @return Returns the productId.
	 */
	public String getProductId() {
		return productId;
	}
	/**
	 * @param productId The productId to set.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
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
	 * @return Returns the price.
	 */
	public String getPrice() {
		return price;
	}

	/**
	 * @param price The price to set.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * @return Returns the priceConstant.
	 */
	public String getPriceConstant() {
		return priceConstant;
	}

	/**
	 * @param priceConstant The priceConstant to set.
	 */
	public void setPriceConstant(String priceConstant) {
		this.priceConstant = priceConstant;
	}

	/**
	 * @return Returns the unitOfSale.
	 */
	public String getUnitOfSale() {
		return unitOfSale;
	}

	/**
	 * @param unitOfSale The unitOfSale to set.
	 */
	public void setUnitOfSale(String unitOfSale) {
		this.unitOfSale = unitOfSale;
	}

	/**
	 * @return Returns the unitOfSaleQty.
	 */
	public String getUnitOfSaleQty() {
		return unitOfSaleQty;
	}

	/**
	 * @param unitOfSaleQty The unitOfSaleQty to set.
	 */
	public void setUnitOfSaleQty(String unitOfSaleQty) {
		this.unitOfSaleQty = unitOfSaleQty;
	}

	/**
	 * @return Returns the applicability.
	 */
	public String getApplicability() {
		return applicability;
	}

	/**
	 * @param applicability The applicability to set.
	 */
	public void setApplicability(String applicability) {
		this.applicability = applicability;
	}

	/**
	 * @return Returns the promotions.
	 */
	public Collection getPromotions() {
		// The stored collection is returned itself, not a copy, so changes made through it are
		// seen by this view. It is null until set and after either reset.
		return promotions;
	}
	
	/**
	 * @param promotions The promotions to set.
	 */
	public void setPromotions(Collection promotions) {
		// Keeps the reference exactly as given; a null argument is stored as null.
		this.promotions = promotions;
	}

	
	/**
	 * @return Returns the suppliers.
	 */
	public Collection getSuppliers() {
		return suppliers;
	}
	/**
	 * @param suppliers The suppliers to set.
	 */
	public void setSuppliers(Collection suppliers) {
		this.suppliers = suppliers;
	}

	
	/**
	 * @return Returns the statusConst.
	 */
	public String getStatusConst() {
		return statusConst;
	}
	/**
	 * @param statusConst The statusConst to set.
	 */
	public void setStatusConst(String statusConst) {
		this.statusConst = statusConst;
	}
	
	/**
	 * @return Returns the statusDesc.
	 */
	public String getStatusDesc() {
		return statusDesc;
	}
	/**
	 * @param statusDesc The statusDesc to set.
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}	

	/**
	 * @return Returns the unitPrice.
	 */
	public BigDecimal getUnitPrice() {
		// unitPrice is the only price held as a BigDecimal; price and corporatePrice are held as
		// strings.
		return unitPrice;
	}
	/**
	 * @param unitPrice The unitPrice to set.
	 */
	public void setUnitPrice(final BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}	
	
	/**
	 * @return Returns the productHandling.
	 */
	public String getProductHandling() {
		return productHandling;
	}
	/**
	 * @param productHandling The productHandling to set.
	 */
	public void setProductHandling(String productHandling) {
		this.productHandling = productHandling;
	}
	
	/**
	 * @return Returns the sellingPackSize.
	 */
	public String getSellingPackSize() {
		return sellingPackSize;
	}
	/**
	 * @param sellingPackSize The sellingPackSize to set.
	 */
	public void setSellingPackSize(String sellingPackSize) {
		this.sellingPackSize = sellingPackSize;
	}	
	
	
	/**
	 * @return Returns the corporatePrice.
	 */
	public String getCorporatePrice() {
		return corporatePrice;
	}

	/**
	 * @param corporatePrice The corporatePrice to set.
	 */
	public void setCorporatePrice(String corporatePrice) {
		this.corporatePrice = corporatePrice;
	}

	/**
	 * @return Returns the margin.
	 */
	public String getMargin() {
		return margin;
	}

	/**
	 * @param margin The margin to set.
	 */
	public void setMargin(String margin) {
		this.margin = margin;
	}
	
	
	/**
	 * @return Returns the notionalMargin.
	 */
	public String getNotionalMargin() {
		return notionalMargin;
	}
	
	/**
	 * @param notionalMargin The notionalMargin to set.
	 */	
	public void setNotionalMargin(String notionalMargin) {
		this.notionalMargin = notionalMargin;
	}
	
	
	/**
	 * @return Returns the expectedMargin.
	 */
	public String getExpectedMargin() {
		return expectedMargin;
	}

	/**
	 * @param expectedMargin The expectedMargin to set.
	 */
	public void setExpectedMargin(String expectedMargin) {
		this.expectedMargin = expectedMargin;
	}
	
	
	/**
	 * @return Returns the marginTolerance.
	 */
	public String getMarginTolerance() {
		return marginTolerance;
	}

	/**
	 * @param marginTolerance The marginTolerance to set.
	 */
	public void setMarginTolerance(String marginTolerance) {
		this.marginTolerance = marginTolerance;
	}
	
	/**
	 *  @return Returns the sellingCodeId.
	 */
	public String getSellingCodeId() {
		return sellingCodeId;
	}

	/**
	 * @param sellingCodeId The sellingCodeId to set.
	 */
	public void setSellingCodeId(String sellingCodeId) {
		this.sellingCodeId = sellingCodeId;
	}
	
	/**
	 * @return Returns the averageWeeklySales.
	 */
	public String getAverageWeeklySales() {
		return averageWeeklySales;
	}

	/**
	 * @param averageWeeklySales The averageWeeklySales to set.
	 */
	public void setAverageWeeklySales(String averageWeeklySales) {
		this.averageWeeklySales = averageWeeklySales;
	}


	/**
	 * @return Returns the currentWeeklySales.
	 */
	public String getCurrentWeeklySales() {
		return currentWeeklySales;
	}

	/**
	 * @param currentWeeklySales The currentWeeklySales to set.
	 */
	public void setCurrentWeeklySales(String currentWeeklySales) {
		this.currentWeeklySales = currentWeeklySales;
	}
	
	/**
	 * @return Returns the lastWeekSales.
	 */
	public String getLastWeekSales() {
		return lastWeekSales;
	}

	/**
	 * @param lastWeekSales The lastWeekSales to set.
	 */
	public void setLastWeekSales(String lastWeekSales) {
		this.lastWeekSales = lastWeekSales;
	}
	
	
	/**
	 * @return Returns the lastMonthSales.
	 */
	public String getLastMonthSales() {
		return lastMonthSales;
	}

	/**
	 * @param lastMonthSales The lastMonthSales to set.
	 */
	public void setLastMonthSales(String lastMonthSales) {
		this.lastMonthSales = lastMonthSales;
	}

	/**
	 * @return Returns the firstSold.
	 */
	public Date getFirstSold() {
		return firstSold;
	}

	/**
	 * @param firstSold The firstSold to set.
	 */
	public void setFirstSold(Date firstSold) {
		// The Date is stored by reference and Date is mutable, so changing the passed object
		// afterwards changes what this view reports.
		this.firstSold = firstSold;
	}
	
	/**
	 * @return Returns the lastCounted.
	 */
	public Date getLastCounted() {
		return lastCounted;
	}

	/**
	 * @param lastCounted The lastCounted to set.
	 */
	public void setLastCounted(Date lastCounted) {
		this.lastCounted = lastCounted;
	}

	/**
	 * @return Returns the lastSold.
	 */
	public Date getLastSold() {
		return lastSold;
	}

	/**
	 * @param lastSold The lastSold to set.
	 */
	public void setLastSold(Date lastSold) {
		this.lastSold = lastSold;
	}


	/**
	 * @return Returns the stockOnOrder.
	 */
	public String getStockOnOrder() {
		return stockOnOrder;
	}

	/**
	 * @param stockOnOrder The stockOnOrder to set.
	 */
	public void setStockOnOrder(String stockOnOrder) {
		this.stockOnOrder = stockOnOrder;
	}
	
	/**
	 * @return Returns the availableStock.
	 */
	public String getAvailableStock() {
		return availableStock;
	}

	/**
	 * @param availableStock The availableStock to set.
	 */
	public void setAvailableStock(String availableStock) {
		this.availableStock = availableStock;
	}
	
	/**
	 * @return Returns the availableUnits.
	 */
	public Collection getAvailableUnits() {
		// Like the other collections, the stored reference is returned as is and may be null.
		return availableUnits;
	}
	/**
	 * @param availableUnits The availableUnits to set.
	 */
	public void setAvailableUnits(final Collection availableUnits) {
		this.availableUnits = availableUnits;
	}
	
	/**
	 * Preformatted text for the UI, passed through unchanged; no formatting is done in this class.
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}
	
	public void setAdditionalInfo(final String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	
	/** {@inheritDoc} */
	@Override
	public void fullReset(ActionMapping mapping, HttpServletRequest request) {
		// Clears the product fields, including the plu, before handing on to the superclass reset.
		// The base class reset therefore runs last and sees this view already emptied.
		setPlu(null);		
		setSku(null);
		setDescription(null);
		setPrice(null);
		setPriceConstant(null);
		setUnitOfSale(null);
		setUnitOfSaleQty(null);
		setApplicability(null);
		setPromotions(null);
		setSuppliers(null);
		setStatusConst(null);
		setStatusDesc(null);
		setUnitPrice(null);
		setProductHandling(null);
		setSellingPackSize(null);
		setCorporatePrice(null);
		setMargin(null);	
		setExpectedMargin(null);
		setMarginTolerance(null);
		setProductId(null);
		setSellingCodeId(null);
		setAverageWeeklySales(null);
		setCurrentWeeklySales(null);
		setLastWeekSales(null);
		setLastMonthSales(null);
		setFirstSold(null);
		setLastCounted(null);		
		setLastSold(null);
		setStockOnOrder(null);		
		setAvailableStock(null);
		setAvailableUnits(null);
		setNotionalMargin(null);
		setAdditionalInfo(null);
		// The superclass reset must stay last. Removing it would leave the state held by
		// BaseValidatorView in place between uses of the form.
		super.fullReset(mapping, request);
	}	


	/**
	 * Clears the product data, keeping the plu
	 * @param mapping the struts mapping
	 * @param request the struts request
	 */
	public void resetAll(final ActionMapping mapping, final HttpServletRequest request) {
		// Clears the same product fields as fullReset except the plu. It does not call the
		// superclass reset, so anything held by BaseValidatorView survives. Use it when the
		// entered product number must remain while the product data is reloaded.
		setSku(null);
		setDescription(null);
		setPrice(null);
		setPriceConstant(null);
		setUnitOfSale(null);
		setUnitOfSaleQty(null);
		setApplicability(null);
		setPromotions(null);
		setSuppliers(null);
		setStatusConst(null);
		setStatusDesc(null);
		setUnitPrice(null);
		setProductHandling(null);
		setSellingPackSize(null);
		setCorporatePrice(null);
		setMargin(null);	
		setExpectedMargin(null);
		setMarginTolerance(null);		
		setProductId(null);
		setSellingCodeId(null);
		setAverageWeeklySales(null);
		setCurrentWeeklySales(null);
		setLastWeekSales(null);
		setLastMonthSales(null);
		setFirstSold(null);
		setLastCounted(null);		
		setLastSold(null);
		setStockOnOrder(null);
		setAvailableStock(null);
		setAvailableUnits(null);
		setNotionalMargin(null);
		setAdditionalInfo(null);
	}	
}
