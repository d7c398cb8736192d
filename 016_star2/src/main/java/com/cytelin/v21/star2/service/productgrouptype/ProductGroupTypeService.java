/*
 * Implements the product group type lookups by passing each call straight to the manager given at
 * construction. The merchandising and concession lookups add no logic of their own: each calls
 * fetchByStructure with a fixed structure constant and the company.
 */
package com.cytelin.v21.star2.service.productgrouptype;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupType;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupTypeManager;
import com.cytelin.v21.star2.service.base.BaseService;

import java.util.Collection;

public class ProductGroupTypeService extends BaseService implements IProductGroupTypeService {
	private IProductGroupTypeManager productGroupTypeManager;
	
	public ProductGroupTypeService(IProductGroupTypeManager productGroupTypeManager) {
		this.productGroupTypeManager = productGroupTypeManager;
	}

	public IProductGroupTypeManager getProductGroupTypeManager() {
		return productGroupTypeManager;
	}
	
	public Collection<IProductGroupType> fetchByStructure(int structureConst,ICompany company) {
		return getProductGroupTypeManager().fetchByStructure(structureConst,company);
	}

	public Collection<IProductGroupType> fetchByStructureAndLevel(int structureConst, int level) {
		return getProductGroupTypeManager().fetchByStructureAndLevel(structureConst, level);
	}

	public Collection<IProductGroupType> fetchConcessionStructure(ICompany company) {
		// Fixed structure constant 25, routed through fetchByStructure so it reaches the same
		// manager query.
		return this.fetchByStructure(25,company);
	}

	public Collection<IProductGroupType> fetchMerchandisingStructure(ICompany company) {
		// Same path as the concession lookup, with structure constant 1.
		return this.fetchByStructure(1,company);
	}
}
