/*
 * Declares the product attributes: descriptive text, numeric values held as BigDecimal, coded
 * values held as IValidationCode, behaviour flags, units of measure and linked collections.
 * IProductPI extends it with the setters left out here, and with stock, group and profile data.
 * Organisational unit, units of purchase and statistics have getters only here, so code written
 * against this interface alone cannot change them.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProductStatistics;
import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;
import com.cytelin.v21.star2.domain.taxgroup.ITax;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;
import java.util.Collection;

public interface IProductDTO extends IPersistenceEntity {
	
	public String getCode();
	
	public void setCode(String code);
	
	public String getName();
	
	public void setName(String name);

	public String getDescription();

	public void setDescription(String description);
	
	public String getReceiptDescription();
	
	public void setReceiptDescription(String receiptDescription);

	/**
	 * Numeric attributes typed BigDecimal can be null when unset, so callers must check for null
	 * before doing arithmetic on them.
	 */
	public BigDecimal getMerchandiser();

	public void setMerchandiser(BigDecimal merchandiser);

	public BigDecimal getReturnAuthorisation();

	public void setReturnAuthorisation(BigDecimal returnAuthorisation);	
	
	public String getUrl();
	
	public void setUrl(String url);
	
	public BigDecimal getCaptAssetNR();

	public void setCaptAssetNR(BigDecimal captAssetNR);	
	
	public BigDecimal getCaptSerial();

	public void setCaptSerial(BigDecimal captSerial);
	
	/**
	 * Stock type, product type and status are IValidationCode objects, so setting one means
	 * passing an IValidationCode instance rather than a string.
	 */
	public IValidationCode getStockType();
	
	public void setStockType(IValidationCode stockType);
	
	public IValidationCode getProductType();
	
	public void setProductType(IValidationCode productType);
	
	public IValidationCode getProductStatus();
	
	public void setProductStatus(IValidationCode productStatus);	
	
	public BigDecimal getWarrantyUnit();

	public void setWarrantyUnit(BigDecimal warrantyUnit);	
	
	public BigDecimal getStockCountTolerance();

	public void setStockCountTolerance(BigDecimal stockCountTolerance);	
	
	public BigDecimal getType();

	public void setType(BigDecimal type);	
	
	public BigDecimal getWarrantyTerm();

	public void setWarrantyTerm(BigDecimal warrantyTerm);
	
	public String getManufacturesBrand();

	public void setManufacturesBrand(String manufacturesBrand);	
	
	public BigDecimal getGeogRegionOrigin();

	public void setGeogRegionOrigin(BigDecimal geogRegionOrigin);	
	
	public String getImageDesc();

	public void setImageDesc(String imageDesc) ;	
	
	public String getUrlThumb();

	public void setUrlThumb(String urlThumb);	

	public String getProdClass();

	public void setProdClass(String prodClass);	

	public String getBOMRef();

	public void setBOMRef(String BOMRef);	

	public boolean isInclSearch();
	
	public void setInclSearch(boolean b);

	public String getSerialMask();
	
	public void setSerialMask(String serialMask);

	public String getExternalStockNumber();
	
	public void setExternalStockNumber(String factor);

	public String getExternalStockGroup();

	public void setExternalStockGroup(String factor);
	
	public String getWarrantyText();

	public void setWarrantyText(String factor);

	public String getImageUp();

	public void setImageUp(String factor);	

	public String getImageDown();

	public void setImageDown(String factor);	

	public String getImageDisabled();

	public void setImageDisabled(String factor);
	
	/**
	 * Product handling is a primitive int while address capture is an Integer, so only address
	 * capture can be null.
	 */
	public int getProductHandling();
	
	public void setProductHandling(int productHandling);
	
	public Integer getAddressCapture();

	public void setAddressCapture(Integer addressCapture);
	
	/**
	 * Each refund, discount, quantity, repeat and resale flag from here to setAllowResale is a
	 * separate primitive boolean with its own setter, so none can be null. None of them depends on
	 * another in this interface.
	 */
	public boolean isAllowRefund();
	
	public void setAllowRefund(boolean allowRefund);
	
	public boolean isAllowAdditionalRefund();
	
	public void setAllowAdditionalRefund(boolean allowRefund);
	
	public boolean isAllowDiscount();
	
	public void setAllowDiscount(boolean allowDiscount);
	
	public boolean isAllowStaffDiscount();
	
	public void setAllowStaffDiscount(boolean allowStaffDiscount);
	
	public boolean isForceQuantity();
	
	public void setForceQuantity(boolean forceQuantity);
	
	public boolean isAllowRepeat();
	
	public void setAllowRepeat(boolean allowRepeat);
	
	public boolean isAllowQuantitySale();
	
	public void setAllowQuantitySale(boolean allowQuantirySale);
	
	public boolean isPrePriced();
	
	public void setPrePriced(boolean prePriced);
	
	public boolean isAllowGiftReceipt();
	
	public void setAllowGiftReceipt(boolean allowGiftReceipt);
	
	public boolean isAllowTransactionDiscount();
	
	public void setAllowTransactionDiscount(boolean allowTransactionDiscount);
	
	public boolean isAllowResale();
	
	public void setAllowResale(boolean allowResale);

	/**
	 * No setter here; IProductPI.setOrganisationalUnit supplies it, and IProductPI.setStore takes
	 * the persistence form of a unit instead.
	 */
	public IOrganisationalUnit getOrganisationalUnit();
	
	/**
	 * Stock reporting and stock recording units are separate properties, so the two can be set to
	 * different units.
	 */
	public IUnitOfMeasure getStockReportingUnit();

	public void setStockReportingUnit(IUnitOfMeasure stockReportingUnit);

	public IUnitOfMeasure getStockRecordingUnit();

	public void setStockRecordingUnit(IUnitOfMeasure stockRecordingUnit);

	/**
	 * The getter is typed as a Collection of ITax, but the setter takes a raw Collection, so the
	 * compiler does not check what goes in. Callers must pass only ITax elements, or code
	 * iterating getTaxGroups will get a ClassCastException.
	 */
	public Collection<ITax> getTaxGroups();

	public void setTaxGroups(Collection TaxGroups);	
	
	/**
	 * Raw Collection in both the getter and the setter, so no element type is declared or checked.
	 */
	public Collection getSellingCodes();

    public void setSellingCodes(Collection sellingCodes);

	/**
	 * Getter only; IProductPI.setUnitsOfPurchase sets it from a raw Collection.
	 */
	public Collection<IUnitOfPurchase> getUnitsOfPurchase();
	
	/**
	 * Getter only; IProductPI.setStatistics sets it.
	 */
	public IProductStatistics getStatistics();
}
