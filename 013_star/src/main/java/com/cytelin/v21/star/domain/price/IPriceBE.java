/*
 * Price business entity extending IPriceBEDTO with accessors for the amount, product, unit of
 * sale, currency and price code, plus validity and audit dates and the isTaxIncluded and
 * isSetCentral flags.
 */
package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.persistence.price.IPriceBEDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * BOException here is com.cytelin.v21.star.framework.common.exception.BOException, not the
 * com.itellium.jack.bo type used by the other price interfaces. Catch blocks must name the right
 * one.
 */
public interface IPriceBE extends IPriceBEDTO {

    /**
     * Returns the stored amount without checked exceptions, whereas the per-unit and tax-excluded
     * variants below may throw BOException.
     */
    public BigDecimal getPrice();

    public BigDecimal getPricePerStockRecordingUnit() throws BOException;

    BigDecimal getPricePerStockReportingUnit() throws BOException;

    public BigDecimal getPriceExcludingTax() throws BOException;

    public IUnitOfSale getUnitOfSale() throws BOException;

    /**
     * Only setter here; its counterpart getUnitOfSale may throw BOException.
     */
    public void setUnitOfSale(IUnitOfSale uos);

    public IProduct getProduct();

    public ICurrencyBE getCurrency();

    public IPriceCode getPriceCode();

    public Date getFromDate();

    public Date getToDate();

    public Date getCreatedDate();

    public Date getModifiedDate();

    public boolean isTaxIncluded();

    public boolean isSetCentral();

}
