/*
 * Holds one supplier price row for the SUPP_PROD_PRICE table: a from/to date range, a BigDecimal
 * price, a tax-included flag and a currency. Every setter passes the old and new value to the
 * inherited setModified before storing.
 */
package com.cytelin.v21.star2.persistence.price;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.domain.currency.ICurrency;
import java.math.BigDecimal;
import java.util.Date;

/**
 * DTO of SupplierPrice, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SupplierPriceDTO extends PersistenceEntity implements ISupplierPricePI
{
    private Date fromDate;
    private Date toDate;
    private BigDecimal price;
    private boolean taxIncluded;
    private ICurrency currency;

    public Date getFromDate()
    {
        // Returns the stored Date object itself, so changing it in place alters this DTO without
        // going through setFromDate, and setModified is not called.
        return fromDate;
    }

    public void setFromDate(Date fromDate)
    {
        setModified(this.fromDate, fromDate);
        this.fromDate = fromDate;
    }

    public Date getToDate()
    {
        return toDate;
    }

    public void setToDate(Date toDate)
    {
        // Nothing here checks that toDate falls after fromDate; each date is stored as given, null
        // included.
        setModified(this.toDate, toDate);
        this.toDate = toDate;
    }

    public BigDecimal getPrice()
    {
        return price;
    }

    public void setPrice(BigDecimal price)
    {
        setModified(this.price, price);
        this.price = price;
    }

    public boolean isTaxIncluded()
    {
        return taxIncluded;
    }

    public void setTaxIncluded(boolean taxIncluded)
    {
        setModified(this.taxIncluded, taxIncluded);
        this.taxIncluded = taxIncluded;
    }

    public ICurrency getCurrency()
    {
        return currency;
    }

    public void setCurrency(ICurrency currency)
    {
        setModified(this.currency, currency);
        this.currency = currency;
    }

    public String getTableName()
    {
        return "SUPP_PROD_PRICE";
    }


}
