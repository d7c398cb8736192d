/*
 * Data holder for one template line, reporting STOCK_TAKE_LST_ITM as its table. It holds the key
 * of its parent template plus a value and a type, all stored as given.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class StockCountTemplateLineDTO extends PersistenceEntity implements
		IStockCountTemplateLinePI{

	private static final String TABLE_NAME = "STOCK_TAKE_LST_ITM";

	/**
	 * Links the line to its template by key rather than by holding the template object.
	 */
	private PrimaryKey stockCountTemplateId;

	private BigDecimal templateValue;

	/**
	 * The type is a BigDecimal like the value; getType and setType read and write this field.
	 */
	private BigDecimal templateType;

	@Override
	public PrimaryKey getStockCountTemplateId() {
		return stockCountTemplateId;
	}

	@Override
	public void setStockCountTemplateId(PrimaryKey stockCountTemplateId) {
		this.stockCountTemplateId = stockCountTemplateId;
	}

	@Override
	public BigDecimal getValue() {
		return templateValue;
	}

	@Override
	public void setValue(BigDecimal templateValue) {
		this.templateValue = templateValue;
	}

	@Override
	public BigDecimal getType() {
		return templateType;
	}

	@Override
	public void setType(BigDecimal templateType) {
		this.templateType = templateType;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

}
