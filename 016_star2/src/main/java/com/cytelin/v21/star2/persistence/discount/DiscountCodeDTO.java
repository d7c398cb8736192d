/*
 * Holds one discount code row: the code, its type, and a description for each, with DISCOUNT_CODE
 * as its table name.
 */
package com.cytelin.v21.star2.persistence.discount;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * See interface docs for details.
 *
 */
public class DiscountCodeDTO extends PersistenceEntity implements IDiscountCodeDTO {

	private String discCode;
	private String discCodeDesc;
	/**
	 * discType pairs with discCode; DiscountCodeDbDao looks a row up by both together.
	 */
	private String discType;
	private String discTypeDesc;

	/**
	 * This is a fixed literal rather than a field, so every instance reports the same table.
	 */
	public String getTableName() {
		return "DISCOUNT_CODE";
	}

	public String getDiscCode() {
		return discCode;
	}

	public void setDiscCode(String discCode) {
		this.discCode = discCode;
	}

	public String getDiscCodeDesc() {
		return discCodeDesc;
	}

	public void setDiscCodeDesc(String discCodeDesc) {
		this.discCodeDesc = discCodeDesc;
	}

	public String getDiscType() {
		return discType;
	}

	public void setDiscType(String discType) {
		this.discType = discType;
	}

	public String getDiscTypeDesc() {
		return discTypeDesc;
	}

	public void setDiscTypeDesc(String discTypeDesc) {
		this.discTypeDesc = discTypeDesc;
	}

}
