/*
 * Mutable holder for one product group result; code and description can be read back, while name,
 * pack size and status are stored by their setters but have no getter in this class.
 */
package com.cytelin.v21.star.hhtclient.service.productgroup;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * One product group (department) found by a product group search.
 */
public class ProductGroupDTO implements IDTO {
	/**
	 * Null until setCode is called.
	 */
	private String code;
	private String name;
	private String description;
	private String packSize;
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
