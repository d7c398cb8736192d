/*
 * Holds one row of a transaction search result as plain nullable fields with getters and setters.
 * Two members derive values. getCompoundId joins company, store, till and transaction number into
 * one underscore-separated key, and isClickable tests the numeric type code against a fixed set of
 * three values.
 */
package com.cytelin.v21.star2.service.searchtransaction;

import com.cytelin.v21.star2.inf.util.TimeOnly;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class TransactionSearchResultVO implements Serializable {

	private Date date;
	private String till;
	private String operator;
	private String session;
	/**
	 * Its BigDecimal toString form is what appears at the end of getCompoundId.
	 */
	private BigDecimal transactionNumber;
	private String type;
	private String status;
	private BigDecimal amount;
	/**
	 * These Boolean flags stay null until set, and their getters return them unchanged, null
	 * included.
	 */
	private Boolean voidTransaction;
	private Boolean voidLine;
	private Boolean priceCorrect;
	private Boolean refund;
	private Boolean departmentSale;
	private String store;
	private String company;
	/**
	 * Must be set before isClickable is called, because that method unboxes it.
	 */
	private Integer typeCode;
	private TimeOnly time;
	private String rewardsNumber;
	private String phoneNumber;
	private Boolean taxExempt;
	private Boolean creditCardTender;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getTill() {
		return till;
	}

	public void setTill(String till) {
		this.till = till;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public BigDecimal getTransactionNumber() {
		return transactionNumber;
	}

	public void setTransactionNumber(BigDecimal transactionNumber) {
		this.transactionNumber = transactionNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public Boolean getVoidTransaction() {
		return voidTransaction;
	}

	public void setVoidTransaction(Boolean voidTransaction) {
		this.voidTransaction = voidTransaction;
	}

	public Boolean getVoidLine() {
		return voidLine;
	}

	public void setVoidLine(Boolean voidLine) {
		this.voidLine = voidLine;
	}

	public Boolean getPriceCorrect() {
		return priceCorrect;
	}

	public void setPriceCorrect(Boolean priceCorrect) {
		this.priceCorrect = priceCorrect;
	}

	public Boolean getRefund() {
		return refund;
	}

	public void setRefund(Boolean refund) {
		this.refund = refund;
	}

	public Boolean getDepartmentSale() {
		return departmentSale;
	}

	public void setDepartmentSale(Boolean departmentSale) {
		this.departmentSale = departmentSale;
	}

	public String getCompany() {
		return company;
	}

	public String getStore() {
		return store;
	}

	public void setStore(String store) {
		this.store = store;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * Plain string concatenation: company "C1", store "S2", till "T3" and number 45 give
	 * "C1_S2_T3_45". Any null part appears as the text "null" instead of failing.
	 */
	public String getCompoundId() {
		return company + "_" + store + "_" + till + "_" + transactionNumber;
	}

	/**
	 * True only when the type code is 3, 20 or 22. A null type code throws NullPointerException
	 * from intValue().
	 */
	public boolean isClickable() {
		return (typeCode.intValue() == 3 || typeCode.intValue() == 20 || typeCode.intValue() == 22);
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setTime(TimeOnly time) {
		this.time = time;
	}

	public TimeOnly getTime() {
		return time;
	}

	public String getRewardsNumber() {
		return rewardsNumber;
	}

	public void setRewardsNumber(String rewardsNumber) {
		this.rewardsNumber = rewardsNumber;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public Boolean getTaxExempt() {
		return taxExempt;
	}

	public void setTaxExempt(Boolean taxExempt) {
		this.taxExempt = taxExempt;
	}

	public Boolean getCreditCardTender() {
		return creditCardTender;
	}

	public void setCreditCardTender(Boolean creditCardTender) {
		this.creditCardTender = creditCardTender;
	}

}
