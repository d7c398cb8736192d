/*
 * Holds one store-receipts sales record for a Sage accounts extract, checks that its Sage codes
 * are present and its session is reconciled, and writes it as a ten-column comma-separated line.
 * Unlike Payment, export leaves the fields untouched: the date is formatted through
 * Format.formatDate only in the output, and the tax value is a ready-made string written as given.
 * clone gives a field-by-field copy of a filled record.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;
import com.cytelin.v21.star2.domain.accountsextract.IRequiresValidation;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

public class SalesInvoice implements IRequiresValidation, IExportsAsCSVLine, Cloneable {

    /**
     * validate rejects any sessionStatus other than this string, including null.
     */
    private static String RECONCILED_SESSION_CODE = "4";

    private String prefix;

    private String tenderCode;

    private String salesReceiptControlCode;

    private String costCentre;

    private String sessionDate;

    private String recordDescription;

    /**
     * Must be non-null before export, since getAsCSVLine calls stripTrailingZeros on it; validate
     * does not check it.
     */
    private BigDecimal totalTenderFigure;

    private String taxCode;

    /**
     * Kept as text and written as given, unlike Payment, which computes its tax value.
     */
    private String taxValue;

    private String bankCode;

    private String sessionStatus;

    private String orguName;

    /**
     * Used only as the second argument of the sageTenderCodeMissing error, alongside orguName.
     */
    private String paymentMediaId;

    /**
     * Runs every check whatever earlier checks found and returns an empty set, never null, when
     * all pass. The tax-code and reconciliation errors carry no arguments.
     */
    public Collection<FieldError> validate() {

        Collection<FieldError> errors = new HashSet<FieldError>();

        if (this.tenderCode == null || this.tenderCode.equals("")) {
            String[] errorArgs = { this.orguName, this.paymentMediaId };
            errors.add(new FieldError("accountsExtract.sage.error.sageTenderCodeMissing", errorArgs));
        }

        if (this.salesReceiptControlCode == null || this.salesReceiptControlCode.equals("")) {
            String[] errorArgs = { this.orguName };
            errors.add(new FieldError("accountsExtract.sage.error.sageBankCodeMissing", errorArgs));
        }

        if (this.costCentre == null || this.costCentre.equals("")) {
            String[] errorArgs = { this.orguName };
            errors.add(new FieldError("accountsExtract.sage.error.sageCostCentreMissing", errorArgs));
        }

        if (this.recordDescription == null || this.recordDescription.equals("")) {
            String[] errorArgs = { this.orguName };
            errors.add(new FieldError("accountsExtract.sage.error.sageSitePrefixMissing", errorArgs));
        }

        if (this.taxCode == null || this.taxCode.equals("")) {
            String[] errorArgs = {};
            errors.add(new FieldError("accountsExtract.sage.error.sageTaxCodeMissing", errorArgs));
        }

        if (this.sessionStatus == null || !this.sessionStatus.equals(RECONCILED_SESSION_CODE)) {
            String[] errorArgs = {};
            errors.add(new FieldError("accountsExtract.sage.error.sessionsMustBeReconciled", errorArgs));
        }

        return errors;

    }

    /**
     * Columns: prefix, tender code, sales receipt control code, cost centre, formatted date, an
     * empty column, description followed by STORE RECEIPTS, amount, tax code and tax value. Values
     * are appended unquoted, and null text fields are written as null. sessionDate itself is left
     * unchanged, so repeated calls start from the same input.
     */
    public String getAsCSVLine() {

        StringBuilder csvLine = new StringBuilder();
        csvLine.append(this.prefix);
        csvLine.append(",");
        csvLine.append(this.tenderCode);
        csvLine.append(",");
        csvLine.append(this.salesReceiptControlCode);
        csvLine.append(",");
        csvLine.append(this.costCentre);
        csvLine.append(",");
        csvLine.append(Format.formatDate(this.sessionDate));
        csvLine.append(",");
        csvLine.append(","); // Empty column.
        csvLine.append(this.recordDescription);
        csvLine.append(" STORE RECEIPTS");
        csvLine.append(",");
        // As in Payment, 12.50 prints as 12.5 and 100.00 as 100. A negative amount keeps its sign
        // here, because nothing negates it.
        csvLine.append(this.totalTenderFigure.stripTrailingZeros().toPlainString());
        csvLine.append(",");
        csvLine.append(this.taxCode);
        csvLine.append(",");
        // Tax Value.
        csvLine.append(this.taxValue);

        return csvLine.toString();

    }

    /**
     * Object.clone makes a shallow copy. The fields are Strings and a BigDecimal, which are
     * immutable, so calling setters on the copy never changes the original. The catch cannot be
     * reached while the class implements Cloneable, and wrapping in InternalError keeps the
     * checked exception out of the method signature.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();

        }
        catch (CloneNotSupportedException e) {
            throw new InternalError(e.toString());
        }
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getTenderCode() {
        return tenderCode;
    }

    public void setTenderCode(String tenderCode) {
        this.tenderCode = tenderCode;
    }

    public String getSalesReceiptControlCode() {
        return salesReceiptControlCode;
    }

    public void setSalesReceiptControlCode(String salesReceiptControlCode) {
        this.salesReceiptControlCode = salesReceiptControlCode;
    }
    public String getCostCentre() {
        return costCentre;
    }

    public void setCostCentre(String costCentre) {
        this.costCentre = costCentre;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getRecordDescription() {
        return recordDescription;
    }

    public void setRecordDescription(String description) {
        this.recordDescription = description;
    }

    public BigDecimal getTotalTenderFigure() {
        return totalTenderFigure;
    }

    public void setTotalTenderFigure(BigDecimal totalTenderFigure) {
        this.totalTenderFigure = totalTenderFigure;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxValue() {
        return taxValue;
    }

    public void setTaxValue(String taxValue) {
        this.taxValue = taxValue;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getOrguName() {
        return orguName;
    }

    public void setOrguName(String orguName) {
        this.orguName = orguName;
    }

    public String getPaymentMediaId() {
        return paymentMediaId;
    }

    public void setPaymentMediaId(String paymentMediaId) {
        this.paymentMediaId = paymentMediaId;
    }

}
