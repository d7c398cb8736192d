/*
 * Builds a ProductGroupTypeQuery from the caller's criteria and hands it to the DAO given to the
 * constructor. The two fetch methods return whatever collection the DAO produces. The enum-based
 * lookup turns both enums into schema ints, requires at least one match and returns only the
 * first.
 */
package com.cytelin.v21.star2.domain.productgrouptype;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.persistence.organisationalunit.ICompanyPI;
import com.cytelin.v21.star2.persistence.productgrouptype.IProductGroupTypeDAO;
import com.cytelin.v21.star2.persistence.productgrouptype.IProductGroupTypePI;
import com.cytelin.v21.star2.persistence.productgrouptype.ProductGroupTypeQuery;

import java.util.Collection;
import java.util.List;

public class ProductGroupTypeManager implements IProductGroupTypeManager{
	/**
	 * Set only by the constructor; no setter exists, so the DAO cannot be swapped after
	 * construction.
	 */
	private IProductGroupTypeDAO productGroupTypeDAO;

	public ProductGroupTypeManager(IProductGroupTypeDAO productGroupTypeDAO) {
		this.productGroupTypeDAO = productGroupTypeDAO;
	}
	
	public IProductGroupTypeDAO getProductGroupTypeDAO() {
		return productGroupTypeDAO;
	}

	public Collection fetchByStructure(int structureConst, ICompany company) {
		ProductGroupTypeQuery query = new ProductGroupTypeQuery();
		query.setStructureConst(structureConst);
		// The company must also be an ICompanyPI, or this cast throws ClassCastException.
		query.setCompany((ICompanyPI) company);
		return getProductGroupTypeDAO().fetch(query);
	}
	
	public Collection fetchByStructureAndLevel(int structureConst, int level) {
		ProductGroupTypeQuery query = new ProductGroupTypeQuery();
		query.setStructureConst(structureConst);
		query.setLevelNumber(level);
		return getProductGroupTypeDAO().fetch(query);
	}
	
	public IProductGroupType getLevelForStructureAndType(ProductGroupStructureConstant structure, ProductGroupTypeConstant type) {
		ProductGroupTypeQuery query = new ProductGroupTypeQuery();
		query.setStructureConst(structure.getSchemaConstant());
		query.setLevelTypeConst(type.getSchemaConstant());
		// For example, MERCHANDISING with DEPARTMENT queries structure 1 and level type 3; if
		// several rows match, only the first one the DAO returns is used.
		List<IProductGroupTypePI> types = getProductGroupTypeDAO().fetch(query);
		checkTypesAreNotEmpty(structure, type, types);
		return (IProductGroupType) types.get(0);
	}

	/**
	 * An empty result becomes an IllegalArgumentException naming both enum values, so callers
	 * never get null from getLevelForStructureAndType.
	 */
	private void checkTypesAreNotEmpty(ProductGroupStructureConstant structure, ProductGroupTypeConstant type, List<IProductGroupTypePI> types) {
		if (types.isEmpty()) {
			throw new IllegalArgumentException("No product type found for structure const " + structure + " and level type const " + type);
		}
	}
	
	
}
