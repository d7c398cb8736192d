/*
 * Supplier row whose code and id can be read back, while every other column is set-only. Dates use
 * LocalTimestamp and numeric ids use BigDecimal. IDSupplierBoKeyLookup finds rows by the code, and
 * IDSupplierLookup.fetchEqual finds a row by the id.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A supplier row of the corporate database.
 */
public interface IDSupplier extends IData
{
    public void setAltCode(String altCode);

    public void setBuyerId(BigDecimal buyerId);

    /**
     * This string is the value that IDSupplierBoKeyLookup.fetchByCode searches on.
     */
    public String getCode();
    public void setCode(String code);

    public void setCreatedDateTime(LocalTimestamp createdDateTime);

    public void setCurrencyId(BigDecimal currencyId);

    public void setGeographicalRegionId(BigDecimal geographicalRegionId);

    /**
     * This is the BigDecimal that IDSupplierLookup.fetchEqual takes to read back a single row.
     */
    public BigDecimal getId();
    public void setId(BigDecimal id);

    public void setModifiedDateTime(LocalTimestamp modifiedDateTime);

    public void setName(String name);

    public void setParentId(BigDecimal parentId);

    public void setPersonId(BigDecimal personId);

    public void setReviewDate(LocalTimestamp reviewDate);

    public void setReviewInterval(String reviewInterval);

    public void setShortName(String shortName);

    public void setTaxRegNumber(String taxRegNumber);

    public void setValcTypeId(BigDecimal valcTypeId);

    /**
     * Redeclared public so clone can be called through this interface. The result needs a cast.
     */
    public Object clone();
}
