package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * One choice of the product category list of a stock count product detail.
 */
public class StockCountProductCategoryDTO implements IDTO {
	private String primaryKey;
	private String name;

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
