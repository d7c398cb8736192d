/*
 * Describes a supplier price as a persistence entity: a price amount valid from one Date to
 * another, a tax-included flag and a currency key, linked to its supplier product through a setter
 * with no matching getter.
 */
package com.cytelin.v21.star.persistence.supplier;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

public interface ISupplierPriceDTO extends IPersistenceEntity {
    public void setSupplierProduct(ISupplierProductDTO supplierProduct);
    public Date getFromDate();
    public void setFromDate(Date fromDate);
    public Date getToDate();
    public void setToDate(Date toDate);
    public BigDecimal getPrice();
    public void setPrice(BigDecimal price);
    public boolean getTaxIncluded();
    public void setTaxIncluded(boolean taxIncluded);
    public PrimaryKey getCurrencyKey();
    public void setCurrencyKey(PrimaryKey currencyKey);
}
