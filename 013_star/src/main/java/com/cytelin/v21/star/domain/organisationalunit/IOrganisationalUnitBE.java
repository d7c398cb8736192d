/*
 * Read contract for an organisational-unit business entity: key, type name, name, code and
 * description are plain reads, while currency, company, parent, price bands, type tests and
 * margins declare the framework BOException because OrganisationalUnitBE and its base resolve them
 * lazily.
 */
package com.cytelin.v21.star.domain.organisationalunit;

import com.cytelin.v21.star.domain.currency.ICurrencyBE;
import com.cytelin.v21.star.domain.price.IPriceBandBE;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Collection;

public interface IOrganisationalUnitBE {
    PrimaryKey getPrimaryKey();

    String getTypeName();

    ICurrencyBE getCurrency() throws BOException;

    /**
     * In OrganisationalUnitBE this is the nearest company found walking up from this unit, which
     * may be the unit itself, or null when there is none.
     */
    IOrganisationalUnitBE getCompany() throws BOException;

    IOrganisationalUnitBE getParentOrgUnit() throws BOException;

    IPriceBandBE getPriceBand() throws BOException;

    Collection getPriceBands() throws BOException;

    String getName();

    String getCode();

    String getDescription();

    boolean isSysClient() throws BOException;

    boolean isCompany() throws BOException;

    boolean isWarehouse() throws BOException;

    boolean isOutlet() throws BOException;

    BigDecimal getExpectedMargin() throws BOException;

    BigDecimal getMarginTolerance() throws BOException;
}
