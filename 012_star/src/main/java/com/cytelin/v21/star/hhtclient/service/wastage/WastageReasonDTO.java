package com.cytelin.v21.star.hhtclient.service.wastage;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * A wastage reason code; shown by its description in the reasons list.
 */
public class WastageReasonDTO implements IDTO {
	private String primaryKey;
	private String description;

	public WastageReasonDTO(String primaryKey, String description) {
		this.primaryKey = primaryKey;
		this.description = description;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	public String getDescription() {
		return description;
	}

	public String toString() {
		return description;
	}
}
