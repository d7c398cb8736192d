package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.persistence.fact.detail.IBaseProductGroupFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Adds a lookup of the product group fact for a store, date and product group.
 */
public interface IProductGroupDetailFactService extends IDetailFactService {
	
	IBaseProductGroupFactDTO  getDetailFact(PrimaryKey orguKey, PrimaryKey dateKey, 
			PrimaryKey prodGroupKey);
	
}
