package com.cytelin.v21.star.domain.reports;

import java.math.BigDecimal;

/**
 * Filters for the EFT detail and cashback queries. Every field starts null, and nothing here
 * checks or converts the values stored.
 */
public class EFTDetailParameters extends BaseReportParameters {

	/**
	 * Period and hour bounds are kept as strings and reach the DAO as given; no format is checked
	 * here.
	 */
	private String periodFrom;		// period from --> setPeriodFrom
	private String periodTo;		// period to   --> setPeriodTo
	private String periodFromFormat;
	private String periodToFormat;
	private String timeFromHH;		// time from (hours) --> setTimeFromHH
	private String timeToHH;		// time to (hours) --> setTimeToHH
	/**
	 * EFTDetail passes cardTypeId and cardNumber to the DAO in two positions each, and operCode
	 * and tillName in three each.
	 */
	private BigDecimal cardTypeId;	// card type id --> setCardTypeId
	private String cardNumber;
	private String cardTypeName;
	/**
	 * Both ends of the value range must be set before an EFTDetail fetch. That fetch negates them
	 * and throws NullPointerException if either is null.
	 */
	private BigDecimal valueFrom;	// value range min --> setValueFrom
	private BigDecimal valueTo;		// value range max --> setValueTo
	private String operCode;		// operator code --> setOperCode
	private String tillName;		// till name --> setTillName
	private String reportType;
	
	public EFTDetailParameters() {
		super();
	}

	/**
	 * @param periodFrom the periodFrom to set
	 */
	public void setPeriodFrom(String periodFrom) {
		this.periodFrom = periodFrom;
	}

	/**
	 * @return the periodFrom
	 */
	public String getPeriodFrom() {
		return periodFrom;
	}

	/**
	 * @param periodTo the periodTo to set
	 */
	public void setPeriodTo(String periodTo) {
		this.periodTo = periodTo;
	}

	/**
	 * @return the periodTo
	 */
	public String getPeriodTo() {
		return periodTo;
	}

	/**
	 * @param periodFromFormat the periodFromFormat to set
	 */
	public void setPeriodFromFormat(String periodFromFormat) {
		this.periodFromFormat = periodFromFormat;
	}

	/**
	 * @return the periodFromFormat
	 */
	public String getPeriodFromFormat() {
		return periodFromFormat;
	}

	/**
	 * @param periodToFormat the periodToFormat to set
	 */
	public void setPeriodToFormat(String periodToFormat) {
		this.periodToFormat = periodToFormat;
	}

	/**
	 * @return the periodToFormat
	 */
	public String getPeriodToFormat() {
		return periodToFormat;
	}

	/**
	 * @param timeFromHH the timeFromHH to set
	 */
	public void setTimeFromHH(String timeFromHH) {
		this.timeFromHH = timeFromHH;
	}

	/**
	 * @return the timeFromHH
	 */
	public String getTimeFromHH() {
		return timeFromHH;
	}

	/**
	 * @param timeToHH the timeToHH to set
	 */
	public void setTimeToHH(String timeToHH) {
		this.timeToHH = timeToHH;
	}

	/**
	 * @return the timeToHH
	 */
	public String getTimeToHH() {
		return timeToHH;
	}

	/**
	 * @param cardTypeId the cardTypeId to set
	 */
	public void setCardTypeId(BigDecimal cardTypeId) {
		this.cardTypeId = cardTypeId;
	}

	/**
	 * @return the cardTypeId
	 */
	public BigDecimal getCardTypeId() {
		return cardTypeId;
	}

	/**
	 * @param cardNumber the cardNumber to set
	 */
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * @return the cardNumber
	 */
	public String getCardNumber() {
		return cardNumber;
	}

	/**
	 * @param cardTypeName the cardTypeName to set
	 */
	public void setCardTypeName(String cardTypeName) {
		this.cardTypeName = cardTypeName;
	}

	/**
	 * @return the cardTypeName
	 */
	public String getCardTypeName() {
		return cardTypeName;
	}

	/**
	 * @param valueFrom the valueFrom to set
	 */
	public void setValueFrom(BigDecimal valueFrom) {
		this.valueFrom = valueFrom;
	}

	/**
	 * @return the valueFrom
	 */
	public BigDecimal getValueFrom() {
		return valueFrom;
	}

	/**
	 * @param valueTo the valueTo to set
	 */
	public void setValueTo(BigDecimal valueTo) {
		this.valueTo = valueTo;
	}

	/**
	 * @return the valueTo
	 */
	public BigDecimal getValueTo() {
		return valueTo;
	}

	/**
	 * @param operCode the operCode to set
	 */
	public void setOperCode(String operCode) {
		this.operCode = operCode;
	}

	/**
	 * @return the operCode
	 */
	public String getOperCode() {
		return operCode;
	}

	/**
	 * @param tillName the tillName to set
	 */
	public void setTillName(String tillName) {
		this.tillName = tillName;
	}

	/**
	 * @return the tillName
	 */
	public String getTillName() {
		return tillName;
	}

	/**
	 * @param reportType the reportType to set
	 */
	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

	/**
	 * @return the reportType
	 */
	public String getReportType() {
		return reportType;
	}

	
}
