/*
 * Declares lookups of product group types by structure constant, by structure and level, or for a
 * company's merchandising or concession structure; ProductGroupTypeService implements each one by
 * delegating to a product group type manager.
 */
package com.cytelin.v21.star2.service.productgrouptype;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.productgrouptype.IProductGroupType;
import com.cytelin.v21.star2.service.base.IBaseService;

import java.util.Collection;

public interface IProductGroupTypeService extends IBaseService {
	public Collection<IProductGroupType> fetchByStructureAndLevel(int structConst,int levelConst);
	public Collection<IProductGroupType> fetchByStructure(int structConst, ICompany company);
	public Collection<IProductGroupType> fetchMerchandisingStructure(ICompany company);
	public Collection<IProductGroupType> fetchConcessionStructure(ICompany company);
}
