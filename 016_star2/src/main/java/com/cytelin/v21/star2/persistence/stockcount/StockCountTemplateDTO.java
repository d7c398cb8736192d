/*
 * Plain data holder for one stock count template, which reports STOCK_TAKE_LIST as its table
 * through getTableName. Every field is read and written through a matching getter and setter with
 * no checks, defaults or copying. Values such as validity dates, tolerance and the line list are
 * therefore stored exactly as given, nulls included.
 */
package com.cytelin.v21.star2.persistence.stockcount;

import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.persistence.user.IUserPI;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class StockCountTemplateDTO extends PersistenceEntity implements
		IStockCountTemplatePI {

	private static final String TABLE_NAME = "STOCK_TAKE_LIST";

	private IUserPI userPI;

	private Date createdDate;

	private String listName;

	private String description;

	/**
	 * Nothing here keeps validFrom before validTo, and either may be null.
	 */
	private Date validFrom;

	private Date validTo;

	/**
	 * A primitive, so it reads false until it is set, as byPlanogram does.
	 */
	private boolean blindCount;

	private boolean byPlanogram;

	/**
	 * Category, condition and type are each held as an IValidationCode object rather than as a raw
	 * code string.
	 */
	private IValidationCode stockCategory;

	private IValidationCode stockCondition;

	private IValidationCode stockType;

	/**
	 * BigDecimal, with no range or scale enforced here.
	 */
	private BigDecimal tolerance;

	private IReason reason;

	/**
	 * A raw List with no element type. The setter keeps the caller's own list, so later changes
	 * made by the caller show through the getter.
	 */
	private List stockCountTemplateLines;

	public IUserPI getUserPI() {
		return userPI;
	}

	public void setUserPI(IUserPI userPI) {
		this.userPI = userPI;
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getListName() {
		return listName;
	}

	@Override
	public void setListName(String listName) {
		this.listName = listName;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public Date getCreatedDate() {
		return createdDate;
	}

	@Override
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public Date getValidFrom() {
		return validFrom;
	}

	@Override
	public void setValidFrom(Date validFrom) {
		this.validFrom = validFrom;
	}

	@Override
	public Date getValidTo() {
		return validTo;
	}

	@Override
	public void setValidTo(Date validTo) {
		this.validTo = validTo;
	}

	@Override
	public List getStockCountTemplateLines() {
		return stockCountTemplateLines;
	}

	@Override
	public void setStockCountTemplateLines(List stockCountTemplateLines) {
		this.stockCountTemplateLines = stockCountTemplateLines;
	}

	@Override
	public boolean isBlindCount() {
		return blindCount;
	}

	@Override
	public void setBlindCount(boolean blindCount) {
		this.blindCount = blindCount;
	}

	@Override
	public IValidationCode getStockCategory() {
		return stockCategory;
	}

	@Override
	public void setStockCategory(IValidationCode stockCategory) {
		this.stockCategory = stockCategory;
	}

	@Override
	public IValidationCode getStockCondition() {
		return stockCondition;
	}

	@Override
	public void setStockCondition(IValidationCode stockCondition) {
		this.stockCondition = stockCondition;
	}

	@Override
	public IValidationCode getStockType() {
		return stockType;
	}

	@Override
	public void setStockType(IValidationCode stockType) {
		this.stockType = stockType;
	}

	@Override
	public BigDecimal getTolerance() {
		return tolerance;
	}

	@Override
	public void setTolerance(BigDecimal tolerance) {
		this.tolerance = tolerance;
	}

	@Override
	public IReason getReason() {
		return reason;
	}

	@Override
	public void setReason(IReason reason) {
		this.reason = reason;
	}

	@Override
	public boolean isByPlanogram() {
		return byPlanogram;
	}

	@Override
	public void setByPlanogram(boolean byPlanogram) {
		this.byPlanogram = byPlanogram;
	}

}
