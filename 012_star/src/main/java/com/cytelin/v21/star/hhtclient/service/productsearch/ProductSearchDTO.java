/*
 * Mutable holder for one product search result; all five values are Strings, and description can
 * be set but has no getter in this class, while the other four can be read back.
 */
package com.cytelin.v21.star.hhtclient.service.productsearch;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * One product found by a product search.
 */
public class ProductSearchDTO implements IDTO {
	/**
	 * Null until set; stored exactly as given.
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPackSize() {
		return packSize;
	}

	public void setPackSize(String packSize) {
		this.packSize = packSize;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
