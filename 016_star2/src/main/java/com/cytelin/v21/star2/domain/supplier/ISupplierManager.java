/*
 * Declares supplier lookups scoped to an organisational unit: one supplier by supplier code or by
 * primary key, or a list by code, or by type and code, each list search taking an extra int mode.
 */
package com.cytelin.v21.star2.domain.supplier;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface ISupplierManager
{
    ISupplier fetchBySupplierCode(String supplierCode, IOrganisationalUnit organisation);

    ISupplier fetchByPrimaryKey(PrimaryKey simplePrimaryKey, IOrganisationalUnit organisation);

    List findByCode(String code, IOrganisationalUnit organisation, int mode);
    
    List findByTypeAndCode(String code, String type, IOrganisationalUnit organisation, int mode);
}
