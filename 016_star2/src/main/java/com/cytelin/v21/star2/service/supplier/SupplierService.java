/*
 * Implements the supplier lookups by passing each call, with its arguments unchanged, to an
 * ISupplierManager and returning that manager's result as is; the service adds no logic of its
 * own.
 */
package com.cytelin.v21.star2.service.supplier;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.supplier.ISupplierManager;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.List;

public class SupplierService implements ISupplierService {
	
	/**
	 * Has no default and is set only through setSupplierManager; every lookup dereferences it, so
	 * it must be set before the first call.
	 */
	private ISupplierManager supplierManager;
	    
	public ISupplier fetchBySupplierCode(String local, IOrganisationalUnit store ) {		
		return supplierManager.fetchBySupplierCode(local, store);
	}
	
    public ISupplier fetchByPrimaryKey(PrimaryKey simplePrimaryKey, IOrganisationalUnit orgu) {
        return supplierManager.fetchByPrimaryKey(simplePrimaryKey, orgu);
    }
	
	public List<ISupplier> findByCode(String supplierCode, IOrganisationalUnit organisationalUnit, int numberOfMatches ) {
	    return supplierManager.findByCode(supplierCode, organisationalUnit, numberOfMatches);
	}

	public ISupplierManager getSupplierManager() {
		return supplierManager;
	}

	public void setSupplierManager(ISupplierManager supplierManager) {
		this.supplierManager = supplierManager;
	}


}
