/*
 * Carries the four keys that pick out one transaction, namely company, store, till and transaction
 * number, as a value fixed at construction. Equality and hash code are both computed over all four
 * fields, treating two nulls as equal, so two queries built from the same keys behave as one key
 * in hash-based sets and maps. toString gives a readable summary of the same four values.
 */
package com.cytelin.v21.star2.service.viewtransaction;

/**
 * Immutable value object for passing into the transaction service.
 */
public final class TransactionQueryVO {

	private final String companyCode;
	private final String storeCode;
	private final String tillDesc;
	private final Integer transactionNumber;

	/**
	 * Create a new instance of this immutable VO with the supplied values.
	 * 
	 * @param companyCode
	 *            company code.
	 * @param storeCode
	 *            store code.
	 * @param tillDesc
	 *            till description.
	 * @param transactionNumber
	 *            transaction number.
	 */
	public TransactionQueryVO(String companyCode, String storeCode, String tillDesc, Integer transactionNumber) {
		this.companyCode = companyCode;
		this.storeCode = storeCode;
		this.tillDesc = tillDesc;
		this.transactionNumber = transactionNumber;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public String getStoreCode() {
		return storeCode;
	}

	public String getTillDesc() {
		return tillDesc;
	}

	public Integer getTransactionNumber() {
		return transactionNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}

		// Any object that is not a TransactionQueryVO, including null, goes to Object.equals,
		// which compares identity and so gives false here because the same-instance case has
		// already returned.
		if (!(other instanceof TransactionQueryVO)) {
			return super.equals(other);
		}

		TransactionQueryVO otherVO = (TransactionQueryVO) other;
		// Each field matches when both sides are null or equal by equals, so two queries with a
		// null till and otherwise equal keys are equal.
		return   (companyCode == null ? otherVO.companyCode == null : companyCode.equals(otherVO.companyCode)) &&
			   	 (storeCode   == null ? otherVO.storeCode   == null : storeCode  .equals(otherVO.storeCode  )) &&
			   	 (tillDesc    == null ? otherVO.tillDesc    == null : tillDesc   .equals(otherVO.tillDesc   )) &&
			   	 (transactionNumber == null ? otherVO.transactionNumber == null : transactionNumber.equals(otherVO.transactionNumber));
	}

	@Override
	public int hashCode() {
		// Combines the same four fields that equals compares, with null counting as 0, so equal
		// queries get equal hashes; with all four null the result is 17 × 31⁴ = 15699857, and
		// larger values may wrap on int overflow.
		int result = 17;
		result = 31 * result + (companyCode == null ? 0 : companyCode.hashCode());
		result = 31 * result + (storeCode == null ? 0 : storeCode.hashCode());
		result = 31 * result + (tillDesc == null ? 0 : tillDesc.hashCode());
		result = 31 * result + (transactionNumber == null ? 0 : transactionNumber.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "Company " + companyCode + " Store " + storeCode + " till " + tillDesc + " transaction " + transactionNumber;
	}
}
