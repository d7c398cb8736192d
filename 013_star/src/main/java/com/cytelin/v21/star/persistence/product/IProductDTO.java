/*
 * Declares the persisted view of a product as getters and setters for its code, names, owning
 * unit, classification codes, units of measure, sale flags, pricing values and linked collections.
 * Several classification setters take a general IValidationCode, but the matching getter is typed
 * as a narrower domain interface. A few values can only be read through this interface: the
 * creation date, tax details, costs, geographical region key and order code. The collections are
 * raw, so callers cast their elements.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProductCosts;
import com.cytelin.v21.star.domain.product.IProductMetric;
import com.cytelin.v21.star.domain.product.IProductProperty;
import com.cytelin.v21.star.domain.product.IProductStatus;
import com.cytelin.v21.star.domain.product.IProductType;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.stock.IStockPositionType;
import com.cytelin.v21.star.domain.stock.IStockType;
import com.cytelin.v21.star.domain.taxrates.ITaxDetails;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

public interface IProductDTO extends IPersistenceEntity
{
    String getCode();
    void setCode(String code);

    String getName();
    void setName(String name);

    /**
     * The owning unit is held here as a PrimaryKey, while setOrgUnit and getOrgUnit carry an
     * IOrganisationalUnitBE object. Nothing in this interface ties the two together, so callers
     * that change one keep the other in step themselves.
     */
    PrimaryKey getOrguIdOwning();
    void setOrguIdOwning(PrimaryKey key);

    Date getCreated();

    String getDescription();
    void setDescription(String description);

    String getReceiptDescription();
    void setReceiptDescription(String description);

    PrimaryKey getCreatedByOrganisation();
    void setCreatedByOrganisation(PrimaryKey createdByOrganisation);

    IProductStatus getProductStatus();
    void setProductStatus(IValidationCode productStatus);

    IProductMetric getProductMetric();
    void setProductMetric(IProductMetric productMetric);

    /**
     * This is a raw Collection with no declared element type, so each caller casts elements when
     * it reads them. The same holds for the other collection accessors.
     */
    Collection getSupplierProducts();
    void setSupplierProducts(Collection supplierProduct);

    Collection getProductGroups();
    void setProductGroups(Collection productGroups);

    void setOrgUnit(IOrganisationalUnitBE orgUnit);
    IOrganisationalUnitBE getOrgUnit();
    
    IStockType getStockType();
    void setStockType(IValidationCode stockType);

    IProductType getProductType();
    void setProductType(IValidationCode productType);

    IStockPositionType getStockPositionType();
    void setStockPositionType(IValidationCode stockPositionType);

    IUnitOfMeasure getStockReportingUnit();
    void setStockReportingUnit(IUnitOfMeasure unitOfMeasure);

    IUnitOfMeasure getStockRecordingUnit();
    void setStockRecordingUnit(IUnitOfMeasure unitOfMeasure);

    /**
     * Product handling and price constant are plain ints, and this interface does not fix which
     * values they may take.
     */
    int getProductHandling();
    void setProductHandling(int productHandling);

    /**
     * This is the only accessor that declares the checked BOException, so every caller of
     * getTaxDetails must catch or rethrow it.
     */
    ITaxDetails getTaxDetails() throws BOException;

    Collection getGeographicalProductProperties();
    void setGeographicalProductProperties(Collection geographicalProductProperties);

    void setPriceConstant(int priceConstant);
    int getPriceConstant();

    void setPriceControl(BigDecimal priceControl);
    BigDecimal getPriceControl();

    void setAllowRefund(boolean allowRefund);
    boolean isAllowRefund();

    void setAllowAdditionalRefund(boolean allowAdditionalRefund);
    boolean isAllowAdditionalRefund();

    void setAllowDiscount(boolean allowDiscount);
    boolean isAllowDiscount();

    void setAllowStaffDiscount(boolean allowStaffDiscount);
    boolean isAllowStaffDiscount();

    void setForceQuantity(boolean forceQuantity);
    boolean isForceQuantity();

    void setAllowRepeat(boolean allowRepeat);
    boolean isAllowRepeat();

    void setAllowQuantitySale(boolean allowQuantitySale);
    boolean isAllowQuantitySale();

    void setPrePriced(boolean prePriced);
    boolean isPrePriced();

    PrimaryKey getGeographicalRegionId();

    Collection getUnitsOfSale();
    void setUnitsOfSale(Collection unitsOfSale);

    IProductProperty getFuelGrade();
    void setFuelGrade(IProductProperty fuelGrade);

    void setSellingCodes(Collection sellingCodes);
    Collection getSellingCodes();

    IProductCosts getCosts();

    /**
     * Quantity is a BigDecimal, so fractional quantities are held exactly, without floating-point
     * rounding.
     */
    BigDecimal getQty();
    void setQty(BigDecimal qty);

    String getOrderCode();

}
