/*
 * Read-only view of a single stock movement: what moved (product, quantity, unit), between which
 * organisational units, locations, categories and conditions, and at what prices and values. Plain
 * fields are returned directly. Getters that yield product quantities or related domain objects
 * declare BOException, so callers must handle a failure each time one of them is resolved.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.reason.IReason;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface IStockMovement {

    /**
     * Overall moved amount, distinct from the per-side before and after figures below.
     */
    IProductQuantity getQuantity() throws BOException;

    /**
     * Each side of the movement exposes its quantity before and after, as From/To Old/New pairs;
     * getFromValueOld to getToValueNew mirror this pattern for money.
     */
    IProductQuantity getFromQuantityOld() throws BOException;

    IProductQuantity getFromQuantityNew() throws BOException;

    IProductQuantity getToQuantityOld() throws BOException;

    IProductQuantity getToQuantityNew() throws BOException;

    /**
     * Identifies this movement; IStockMovementManager.fetchMovementByPrimaryKey takes such a key
     * to load it again.
     */
    public PrimaryKey getPrimaryKey();

    public Date getMovementDate();

    public String getAuthCode();

    public String getReturnNumber();

    public String getExchangeNumber();

    public String getDocumentReference();

    public String getFromSupplier();

    public String getToSupplier();

    public BigDecimal getSellingPrice();

    public BigDecimal getCostPrice();

    public BigDecimal getFromValueOld();

    public BigDecimal getFromValueNew();

    public BigDecimal getToValueOld();

    public BigDecimal getToValueNew();

    public BigDecimal getValue();

    public Date getDatePublished();

    public BigDecimal getTransactionNumber();

    public String getCostCentre();

    public BigDecimal getDocumentLineNumber();

    public BigDecimal getDocumentLineStatus();

    public BigDecimal getReturnPrice();

    public BigDecimal getOwnKeyType();

    public PrimaryKey getOwnerKey();

    public Date getTransactionDate();

    public BigDecimal getDocumentType();

    public BigDecimal getDocContents();

    public BigDecimal getDocQty();

    /**
     * From and to units of measure have separate getters, so each side of a movement can carry its
     * own unit.
     */
    public IUnitOfMeasure getFromUnom() throws BOException;

    public IUnitOfMeasure getToUnom() throws BOException;

    public IProduct getProduct() throws BOException;

    public IOrganisationalUnitBE getFromOrgUnit() throws BOException;

    public ILocation getFromLocation() throws BOException;

    public ILocation getToLocation() throws BOException;

    public IReason getReason() throws BOException;

    public IOrganisationalUnitBE getToOrgUnit() throws BOException;

    public IValidationCode getFromCategory() throws BOException;

    public IValidationCode getFromCondition() throws BOException;

    public IValidationCode getToCategory() throws BOException;

    public IValidationCode getToCondition() throws BOException;

    public ICurrencyBE getFromCurrency() throws BOException;

    public ICurrencyBE getToCurrency() throws BOException;

    public IValidationCode getAccountingMethod() throws BOException;

    public IUnitOfMeasure getDocUnom() throws BOException;

    /**
     * Returns a full IStockMovementType; IStockMovementManager can also fetch types by key, code
     * or constant.
     */
    public IStockMovementType getMovementType()  throws BOException;

}
