/*
 * Adds a product-group key to the base detail fact contract, for the per-level product-group facts
 * in DetailFactDbDao.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IBaseProductGroupFactDTO extends IBaseDetailFactDTO {
	PrimaryKey getProdGroupKey();

	void setProdGroupKey(PrimaryKey prodGroupKey);
}
