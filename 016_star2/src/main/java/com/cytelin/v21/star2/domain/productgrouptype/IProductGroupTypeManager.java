/*
 * Lookup contract for product group types by structure, level, company or level type; structure
 * and level arguments are raw schema ints, except in the enum-typed lookup.
 */
package com.cytelin.v21.star2.domain.productgrouptype;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;

import java.util.Collection;

public interface IProductGroupTypeManager {
	public Collection fetchByStructureAndLevel(int structureConst, int level);
	public Collection fetchByStructure(int structureConst, ICompany company);

	IProductGroupType getLevelForStructureAndType(ProductGroupStructureConstant structureConst, ProductGroupTypeConstant typeConst);
}
