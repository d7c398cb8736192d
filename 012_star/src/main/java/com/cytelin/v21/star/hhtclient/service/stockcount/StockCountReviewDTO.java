/*
 * Mutable holder for one reviewed count line; section, location, unit, category and condition are
 * held as plain text rather than as the keyed location, section, unit, category or condition DTOs,
 * and every getter returns what its setter stored.
 */
package com.cytelin.v21.star.hhtclient.service.stockcount;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

/**
 * One counted line of a stock count review, as raw text from the reply.
 */
public class StockCountReviewDTO implements IDTO {
	/**
	 * Null until set; no setter here checks its value.
	 */
	private String primaryKey;
	private String productCode;
	private String description;
	private String section;
	private String location;
	/**
	 * Size and qty are text too, so values such as "0.5" or an empty string pass through unchanged
	 * and the caller must parse them.
	 */
	private String size;
	private String unit;
	private String category;
	private String condition;
	/**
	 * Any arithmetic on the counted quantity needs a parse first, and a null here means the value
	 * was never set.
	 */
	private String qty;

	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}
}
