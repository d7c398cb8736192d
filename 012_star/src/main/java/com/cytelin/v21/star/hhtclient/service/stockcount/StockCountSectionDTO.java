/*
 * Mutable holder for one count section: its key and name, both Strings.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * A section of a stock count form.
 */
public class StockCountSectionDTO implements IDTO {
	/**
	 * Key kept as text, never parsed here.
	 */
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
