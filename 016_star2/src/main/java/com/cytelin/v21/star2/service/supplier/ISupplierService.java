/*
 * Declares supplier lookups, each scoped to an organisational unit: a fetch by supplier code, a
 * fetch by primary key, and a code search that also takes a number of matches.
 */
package com.cytelin.v21.star2.service.supplier;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public interface ISupplierService {
    
	public abstract ISupplier fetchBySupplierCode(String local, IOrganisationalUnit loggedInStore );
	public abstract ISupplier fetchByPrimaryKey( PrimaryKey key, IOrganisationalUnit loggedInStore);
	public List<ISupplier> findByCode(String supplierCode, IOrganisationalUnit organisationalUnit, int numberOfMatches );

}
