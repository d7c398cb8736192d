package com.cytelin.v21.star.maintenance.application.supplierclaims;

import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.BaseDisplayer;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The Class SupplierClaimsHeaderDisplayer.
 */
public class SupplierClaimsHeaderDisplayer extends BaseDisplayer {
    /**
     * Display holder for one claim header. Totals are held as ready-to-show strings, while counts
     * and status are ints.
     */
    private String documentReference;
    private String totalQuantity;
    private String totalLines;
    private String totalValue;
    private String supplierCode;
    private String supplierName;
    private Date createdDate;
    private Date claimedDate;
    /**
     * Int fields read 0 and object fields read null until set.
     */
    private int caseQuantity;
    private int noOfLines;
    private int status;
    private BigDecimal orguId;
    private BigDecimal supplierId;
    private PrimaryKey primaryKey;
    /**
     * print starts false and enabled starts true. Both are package-private, so classes in this
     * package can read and set them without the accessors.
     */
    boolean print=false;
	boolean enabled = true;



	/**
	 * @return the documentReference
	 */
	public String getDocumentReference() {
		return documentReference;
	}

	/**
	 * @param documentReference the documentReference to set
	 */
	public void setDocumentReference(String documentReference) {
		this.documentReference = documentReference;
	}

	/**
	 * @return the totalQuantity
	 */
	public String getTotalQuantity() {
		return totalQuantity;
	}

	/**
	 * @param totalQuantity the totalQuantity to set
	 */
	public void setTotalQuantity(String totalQuantity) {
		this.totalQuantity = totalQuantity;
	}

	/**
	 * @return the totalLines
	 */
	public String getTotalLines() {
		return totalLines;
	}

	/**
	 * @param totalLines the totalLines to set
	 */
	public void setTotalLines(String totalLines) {
		this.totalLines = totalLines;
	}

	/**
	 * @return the totalValue
	 */
	public String getTotalValue() {
		return totalValue;
	}

	/**
	 * @param totalValue the totalValue to set
	 */
	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	/**
	 * @return the supplierCode
	 */
	public String getSupplierCode() {
		return supplierCode;
	}

	/**
	 * @param supplierCode the supplierCode to set
	 */
	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	/**
	 * @return the supplierName
	 */
	public String getSupplierName() {
		return supplierName;
	}

	/**
	 * @param supplierName the supplierName to set
	 */
	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

	/**
	 * @return the createdDate
	 */
	public Date getCreatedDate() {
		return createdDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * @return the claimedDate
	 */
	public Date getClaimedDate() {
		return claimedDate;
	}

	/**
	 * @param claimedDate the claimedDate to set
	 */
	public void setClaimedDate(Date claimedDate) {
		this.claimedDate = claimedDate;
	}
	/**
	 * @return the caseQuantity
	 */
	public int getCaseQuantity() {
		return caseQuantity;
	}

	/**
	 * @param caseQuantity the caseQuantity to set
	 */
	public void setCaseQuantity(int caseQuantity) {
		this.caseQuantity = caseQuantity;
	}

	/**
	 * orguId and supplierId are numeric ids held as BigDecimal, with no scale or range applied
	 * here.
	 */
	public BigDecimal getOrguId() {
		return orguId;
	}

	public void setOrguId(BigDecimal orguId) {
		this.orguId = orguId;
	}

	public BigDecimal getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(BigDecimal supplierId) {
		this.supplierId = supplierId;
	}

	/**
	 * enabled is a boolean here, while SupplierClaimsCtrl sets the view's enabled as the String
	 * "false".
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the print
	 */
	public boolean isPrint() {
		return print;
	}

	/**
	 * @param print the print to set
	 */
	public void setPrint(boolean print) {
		this.print = print;
	}

	/**
	 * @return the noOfLines
	 */
	public int getNoOfLines() {
		return noOfLines;
	}

	/**
	 * @param noOfLines the noOfLines to set
	 */
	public void setNoOfLines(int noOfLines) {
		this.noOfLines = noOfLines;
	}

	/**
	 * @return the primaryKey
	 */
	public PrimaryKey getPrimaryKey() {
		// The key is stored and returned as given. SupplierClaimsCtrl compares header keys by
		// object identity, so passing a different key object with the same value counts as a
		// different key there.
		return primaryKey;
	}

	/**
	 * @param primaryKey the primaryKey to set
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}
	/**
	 * @return the status
	 */
	public int getStatus() {
		// Any int is accepted. The find screen works with status codes "0" to "3" and codes 71801
		// to 71803, and none of these is checked here.
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
