/*
 * Interface for a persisted supplier's basic details: code, name, minimum order value and
 * quantity, lead time, default currency, owning organisational unit and a numeric supplier type.
 * Each has a paired getter and setter, except the currency, which is read-only here.
 */
package com.cytelin.v21.star2.persistence.supplier;

import com.cytelin.v21.star2.domain.currency.ICurrency;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
 * The <code>ISupplierDTO</code> interface exposes a suppliers basic details
 */
public interface ISupplierDTO extends IPersistenceEntity {
    String getCode();

    void setCode(String code);

    String getName();

    void setName(String name);

    BigDecimal getMinimumOrderValue();

    void setMinimumOrderValue(BigDecimal minimumOrderValue);

    BigDecimal getMinimumOrderQuantity();

    void setMinimumOrderQuantity(BigDecimal minimumOrderQuantity);

    BigDecimal getLeadTime();

    void setLeadTime(BigDecimal leadTime);

    /**
     * No setter for the currency at this level; ISupplierPI adds setDefaultCurrency.
     */
    ICurrency getDefaultCurrency();

    IOrganisationalUnit getOrganisation();

    void setOrganisation(IOrganisationalUnit orgUnit);

    /**
     * @return The type of the supplier
     */
    BigDecimal getSupplierType();

    /**
     * @param supplierType The type constant
     */
    void setSupplierType(BigDecimal supplierType);
}
