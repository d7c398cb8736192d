/*
 * Row for the detail fact table. It adds till, app user, time, transaction type, product and
 * detail-type keys, the transaction and line numbers, and further line values to the base detail
 * measures. DetailFactDbDao inserts it and finds one by till, orgu, date, transaction number and
 * line number.
 */
package com.cytelin.v21.etl.persistence.fact.detail;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.math.BigDecimal;

public class DetailFactDTO extends BaseDetailFactDTO implements IDetailFactDTO {
	private static final long serialVersionUID = -8888043018105172528L;

	/**
	 * These keys have no default and are null until set.
	 */
	private PrimaryKey tillKey;
	private PrimaryKey appUserKey;
	private PrimaryKey timeKey;
	private PrimaryKey transTypeKey;
	/**
	 * The transaction and line numbers are held as BigDecimal. Together with the till, orgu and
	 * date keys, they are the five values DetailFactDbDao.getDetailFact looks a row up by.
	 */
	private BigDecimal transNumber;
	private PrimaryKey productKey;
	private PrimaryKey transDetailTypeKey;
	private BigDecimal transLineNumber;

	/**
	 * Unlike the base class measures, these line values start null, not zero.
	 */
	private BigDecimal origValueLine;
	private BigDecimal discountValueLine;
	private BigDecimal detailCount;
	private String unknownCode;

	public PrimaryKey getTransTypeKey() {
		return transTypeKey;
	}

	public void setTransTypeKey(PrimaryKey transTypeKey) {
		this.transTypeKey = transTypeKey;
	}

	public PrimaryKey getAppUserKey() {
		return appUserKey;
	}

	public void setAppUserKey(PrimaryKey appUserKey) {
		this.appUserKey = appUserKey;
	}

	public PrimaryKey getTimeKey() {
		return timeKey;
	}

	public void setTimeKey(PrimaryKey timeKey) {
		this.timeKey = timeKey;
	}

	public BigDecimal getTransNumber() {
		return transNumber;
	}

	public void setTransNumber(BigDecimal transNumber) {
		this.transNumber = transNumber;
	}

	public PrimaryKey getProductKey() {
		return productKey;
	}

	public void setProductKey(PrimaryKey productKey) {
		this.productKey = productKey;
	}

	public PrimaryKey getTransDetailTypeKey() {
		return transDetailTypeKey;
	}

	public void setTransDetailTypeKey(PrimaryKey transDetailTypeKey) {
		this.transDetailTypeKey = transDetailTypeKey;
	}

	public BigDecimal getTransLineNumber() {
		return transLineNumber;
	}

	public void setTransLineNumber(BigDecimal transLineNumber) {
		this.transLineNumber = transLineNumber;
	}

	public BigDecimal getDetailCount() {
		return detailCount;
	}

	public void setDetailCount(BigDecimal detailCount) {
		this.detailCount = detailCount;
	}

	public BigDecimal getOrigValueLine() {
		return origValueLine;
	}

	public void setOrigValueLine(BigDecimal origValueLine) {
		this.origValueLine = origValueLine;
	}

	public BigDecimal getDiscountValueLine() {
		return discountValueLine;
	}

	public void setDiscountValueLine(BigDecimal discountValueLine) {
		this.discountValueLine = discountValueLine;
	}

	public String getUnknownCode() {
		return unknownCode;
	}

	public void setUnknownCode(String unknownCode) {
		this.unknownCode = unknownCode;
	}

	public PrimaryKey getTillKey() {
		return tillKey;
	}

	public void setTillKey(PrimaryKey tillKey) {
		this.tillKey = tillKey;
	}

	/**
	 * Fixed table name for every detail fact row.
	 */
	@Override
	public String getTableName() {
		return "DW_DETAIL_FACT";
	}
}
