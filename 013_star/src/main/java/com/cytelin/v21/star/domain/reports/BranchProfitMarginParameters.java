package com.cytelin.v21.star.domain.reports;

/**
 * Only the implicit no-arg constructor exists, so the Hashtable constructor of
 * BaseReportParameters cannot be used here and every field starts null until set.
 * BranchProfitMargin reads periodFrom/To and productGroupCodeFrom/To from this class.
 */
public class BranchProfitMarginParameters extends BaseReportParameters {

	// Period from
	private String periodFrom;

	// Period to
	private String periodTo;

	/**
	 * Held alongside periodFrom; nothing in this class converts between the two.
	 */
	private String periodFromFormat;

	private String periodToFormat;
	
	private String productGroupCodeFrom;

	private String productGroupCodeTo;

	private String productGroupNameFrom;

	private String productGroupNameTo;

	/**
	 * @param periodFrom The periodFrom to set.
	 */
	public void setPeriodFrom(String periodFrom) {
		this.periodFrom = periodFrom;
	}

	public String getPeriodFrom() {
		return periodFrom;
	}

	/**
	 * @param periodTo The periodTo to set.
	 */
	public void setPeriodTo(String periodTo) {
		this.periodTo = periodTo;
	}

	public String getPeriodTo() {
		return periodTo;
	}

	/**
	 * @param periodFromFormat The periodFromFormat to set.
	 */
	public void setPeriodFromFormat(String periodFromFormat) {
		this.periodFromFormat = periodFromFormat;
	}

	public String getPeriodFromFormat() {
		return periodFromFormat;
	}

	/**
	 * @param periodToFormat The periodToFormat to set.
	 */
	public void setPeriodToFormat(String periodToFormat) {
		this.periodToFormat = periodToFormat;
	}

	public String getPeriodToFormat() {
		return periodToFormat;
	}


	/**
	 * @param productGroupCodeFrom The productGroupCodeFrom to set.
	 */
	public void setProductGroupCodeFrom(String productGroupCodeFrom) {
		this.productGroupCodeFrom = productGroupCodeFrom;
	}

	public String getProductGroupCodeFrom() {
		return productGroupCodeFrom;
	}

	/**
	 * @param productGroupCodeTo The productGroupCodeTo to set.
	 */
	public void setProductGroupCodeTo(String productGroupCodeTo) {
		this.productGroupCodeTo = productGroupCodeTo;
	}

	public String getProductGroupCodeTo() {
		return productGroupCodeTo;
	}

	/**
	 * @param productGroupNameFrom The productGroupNameFrom to set.
	 */
	public void setProductGroupNameFrom(String productGroupNameFrom) {
		this.productGroupNameFrom = productGroupNameFrom;
	}

	public String getProductGroupNameFrom() {
		return productGroupNameFrom;
	}

	/**
	 * @param productGroupNameTo The productGroupNameTo to set.
	 */
	public void setProductGroupNameTo(String productGroupNameTo) {
		this.productGroupNameTo = productGroupNameTo;
	}

	public String getProductGroupNameTo() {
		return productGroupNameTo;
	}

}
