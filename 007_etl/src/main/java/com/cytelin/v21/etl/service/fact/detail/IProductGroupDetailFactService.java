package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.persistence.fact.detail.IBaseProductGroupFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Adds a lookup of the product group fact for a till, store and date.
 */
public interface IProductGroupDetailFactService extends IDetailFactService {
	
	IBaseProductGroupFactDTO  getDetailFact(PrimaryKey tillKey, PrimaryKey orguKey, 
			PrimaryKey dateKey);
	
}
