/*
 * Holds one purchase invoice line for the Sage accounts extract as ready-made text values, writes
 * it as a ten-column comma-separated line and reports which required Sage codes are missing.
 * Unlike the payment and sales records, nothing is converted here: the date, amounts and prefix
 * are written exactly as set, so callers must supply them already formatted. Only the description
 * column passes through CashReceipt.csvField.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;
import com.cytelin.v21.star2.domain.accountsextract.IRequiresValidation;

import java.util.Collection;
import java.util.HashSet;

public class PurchaseInvoice implements IExportsAsCSVLine, IRequiresValidation {

    /**
     * Written unchanged as the first column; unlike in Payment, it comes from setPrefix and is not
     * derived.
     */
    private String prefix;
    private String sageSupplierCode;
    private String sageDepartmentCode;
    private String dateComplete;
    private String sageCostCentre;
    private String deliveryNoteNumber;
    private String sageSitePrefix;
    private String productGroupName;
    private String sageTaxCode;
    /**
     * Amounts are held as strings and appended as given, with no rounding or sign change.
     */
    private String totalNetCost;
    private String totalTaxAmount;
    /**
     * supplierName and orguName are used only as arguments to validation errors and never appear
     * in the CSV line.
     */
    private String supplierName;
    private String orguName;

    /**
     * taxRuleName and taxRulePercentage are used only as the arguments of the sageTaxCodeMissing
     * error.
     */
    private String taxRuleName;

    private String taxRulePercentage;

    /**
     * Columns, in order: prefix, supplier code, department code, completion date, cost centre,
     * delivery note number, description, net cost, tax code and tax amount. The other values are
     * appended unquoted, so each must be free of commas, and a null field is written as the text
     * null.
     */
    public String getAsCSVLine() {

        StringBuilder csvLine = new StringBuilder();
        csvLine.append(this.prefix);
        csvLine.append(",");
        csvLine.append(this.sageSupplierCode);
        csvLine.append(",");
        csvLine.append(this.sageDepartmentCode);
        csvLine.append(",");
        csvLine.append(this.dateComplete);
        csvLine.append(",");
        csvLine.append(this.sageCostCentre);
        csvLine.append(",");
        csvLine.append(this.deliveryNoteNumber);
        csvLine.append(",");
        // The site prefix and product group are joined with a space before csvField handles the
        // combined text. A null prefix or group becomes the word null inside that string.
        csvLine.append(CashReceipt.csvField(this.sageSitePrefix + " " + this.productGroupName));
        csvLine.append(",");
        csvLine.append(this.totalNetCost);
        csvLine.append(",");
        csvLine.append(this.sageTaxCode);
        csvLine.append(",");
        csvLine.append(this.totalTaxAmount);

        return csvLine.toString();

    }

    /**
     * Each missing or empty code adds its own error, carrying the names that identify the record,
     * so several errors can be reported in one call.
     */
    public Collection<FieldError> validate() {

        Collection<FieldError> errors = new HashSet<FieldError>();

        if (this.sageSupplierCode == null || this.sageSupplierCode.equals("")) {
            String[] errorArgs = { this.supplierName };
            errors.add(new FieldError("accountsExtract.sage.error.sageSupplierCodeMissing", errorArgs));
        }

        if (this.sageDepartmentCode == null || this.sageDepartmentCode.equals("")) {
            String[] errorArgs = { this.orguName, this.productGroupName };
            errors.add(new FieldError("accountsExtract.sage.error.sageDepartmentCodeMissing", errorArgs));
        }

        if (this.sageCostCentre == null || this.sageCostCentre.equals("")) {
            String[] errorArgs = { this.orguName };
            errors.add(new FieldError("accountsExtract.sage.error.sageCostCentreMissing", errorArgs));
        }

        if (this.sageSitePrefix == null || this.sageSitePrefix.equals("")) {
            String[] errorArgs = { this.orguName };
            errors.add(new FieldError("accountsExtract.sage.error.sageSitePrefixMissing", errorArgs));
        }

        if (this.sageTaxCode == null || this.sageTaxCode.equals("")) {
            String[] errorArgs = { this.taxRuleName, this.taxRulePercentage };
            errors.add(new FieldError("accountsExtract.sage.error.sageTaxCodeMissing", errorArgs));
        }

        // Returns null rather than an empty collection when every check passes, so callers must
        // null-check before iterating. Payment and SalesInvoice return an empty set instead.
        return (errors.size() == 0 ? null : errors);

    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSageSupplierCode() {
        return sageSupplierCode;
    }

    public void setSageSupplierCode(String sageSupplierCode) {
        this.sageSupplierCode = sageSupplierCode;
    }

    public String getSageDepartmentCode() {
        return sageDepartmentCode;
    }

    public void setSageDepartmentCode(String sageDepartmentCode) {
        this.sageDepartmentCode = sageDepartmentCode;
    }

    public String getDateComplete() {
        return dateComplete;
    }

    public void setDateComplete(String dateComplete) {
        this.dateComplete = dateComplete;
    }

    public String getSageCostCentre() {
        return sageCostCentre;
    }

    public void setSageCostCentre(String sageCostCentre) {
        this.sageCostCentre = sageCostCentre;
    }

    public String getDeliveryNoteNumber() {
        return deliveryNoteNumber;
    }

    public void setDeliveryNoteNumber(String deliveryNoteNumber) {
        this.deliveryNoteNumber = deliveryNoteNumber;
    }

    public String getSageSitePrefix() {
        return sageSitePrefix;
    }

    public void setSageSitePrefix(String sageSitePrefix) {
        this.sageSitePrefix = sageSitePrefix;
    }

    public String getProductGroupName() {
        return productGroupName;
    }

    public void setProductGroupName(String productGroupName) {
        this.productGroupName = productGroupName;
    }

    public String getSageTaxCode() {
        return sageTaxCode;
    }

    public void setSageTaxCode(String sageTaxCode) {
        this.sageTaxCode = sageTaxCode;
    }

    public String getTotalNetCost() {
        return totalNetCost;
    }

    public void setTotalNetCost(String totalNetCost) {
        this.totalNetCost = totalNetCost;
    }

    public String getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(String totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getOrguName() {
        return orguName;
    }

    public void setOrguName(String orguName) {
        this.orguName = orguName;
    }

    public String getTaxRuleName() {
        return taxRuleName;
    }

    public void setTaxRuleName(String taxRuleCode) {
        this.taxRuleName = taxRuleCode;
    }

    public String getTaxRulePercentage() {
        return taxRulePercentage;
    }

    public void setTaxRulePercentage(String taxRuleDescription) {
        this.taxRulePercentage = taxRuleDescription;
    }

}
