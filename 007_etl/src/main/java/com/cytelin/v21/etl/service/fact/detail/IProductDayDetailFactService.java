package com.cytelin.v21.etl.service.fact.detail;

import com.cytelin.v21.etl.persistence.fact.detail.IProductDayDetailFactDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Adds a lookup of the per-product fact for a store, date, product and product group.
 */
public interface IProductDayDetailFactService extends IDetailFactService {
	
	IProductDayDetailFactDTO  getProductDayDetailFact(PrimaryKey orguKey, PrimaryKey dateKey, 
			PrimaryKey productKey,
			PrimaryKey prodGroupKey);
	
}
