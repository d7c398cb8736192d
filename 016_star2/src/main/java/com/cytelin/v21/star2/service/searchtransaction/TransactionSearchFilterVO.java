/*
 * Carries the optional extra filter fields of a transaction search as plain properties, with no
 * validation. SearchTransactionService.QueryBuilder copies most of them into the query's filter
 * unchanged. The exceptions are rewardsNumber, which reaches the query only when longer than eight
 * characters, and the two Boolean card flags, which become integer criteria only when TRUE. search
 * also reads rewardsNumber and phoneNumber back from this object and puts them on every result.
 */
package com.cytelin.v21.star2.service.searchtransaction;

/**
 * Value object holding the extra filter data of a transaction search. It is a
 * part of the TransactionSearchQueryVO.
 */
public class TransactionSearchFilterVO {
	private String productCode;
	private String productGroupCode;
	private String sellingCode;
	private String customerLastName;
	private String addressPostalReference;
	private String loyaltyCardNumber;
	/**
	 * Passed to the query unchanged, and copied onto every result when non-empty.
	 */
	private String phoneNumber;
	/**
	 * Used twice: copied onto every result when non-empty, and set on the query, wrapped in
	 * percent signs, only when longer than eight characters. A five-character value therefore
	 * appears on the results but is not set on the query.
	 */
	private String rewardsNumber;
	/**
	 * Copied to the query as is; null is passed through unchanged.
	 */
	private Integer paymentType;
	private String creditCardNumber;
	private String authorisationCode;
	/**
	 * A three-state flag where only TRUE adds a criterion (0 for manual approval); FALSE and null
	 * are treated alike.
	 */
	private Boolean cardManualApproval;
	/**
	 * Like cardManualApproval, only TRUE adds a criterion, here the value 1.
	 */
	private Boolean cardHandKeyed;
	
	public String getProductCode() {
		return productCode;
	}
	
	public String getProductGroupCode() {
		return productGroupCode;
	}
	
	public String getSellingCode() {
		return sellingCode;
	}
	
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	public void setProductGroupCode(String productGroupCode) {
		this.productGroupCode = productGroupCode;
	}
	
	public void setSellingCode(String sellingCode) {
		this.sellingCode = sellingCode;
	}
	
	public String getCustomerLastName() {
		return customerLastName;
	}
	
	public void setCustomerLastName(String customerLastName) {
		this.customerLastName = customerLastName;
	}

	public String getAddressPostalReference() {
		return addressPostalReference;
	}
	
	public void setAddressPostalReference(String addressPostalReference) {
		this.addressPostalReference = addressPostalReference;
	}
	
	public void setLoyaltyCardNumber(String loyaltyCardNumber) {
		this.loyaltyCardNumber = loyaltyCardNumber;
	}
	
	public String getLoyaltyCardNumber() {
		return loyaltyCardNumber;
	}
	
	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public void setCreditCardNumber(String creditCardNumber) {
		this.creditCardNumber = creditCardNumber;
	}

	public void setAuthorisationCode(String authorisationCode) {
		this.authorisationCode = authorisationCode;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public String getCreditCardNumber() {
		return creditCardNumber;
	}

	public String getAuthorisationCode() {
		return authorisationCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getRewardsNumber() {
		return rewardsNumber;
	}

	public void setRewardsNumber(String rewardsNumber) {
		this.rewardsNumber = rewardsNumber;
	}

	public Boolean getCardManualApproval() {
		return cardManualApproval;
	}

	public void setCardManualApproval(Boolean cardManualApproval) {
		this.cardManualApproval = cardManualApproval;
	}

	public Boolean getCardHandKeyed() {
		return cardHandKeyed;
	}

	public void setCardHandKeyed(Boolean cardHandKeyed) {
		this.cardHandKeyed = cardHandKeyed;
	}

}
