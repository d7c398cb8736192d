/*
 * Holds one pay-in or pay-out record for a Sage accounts extract, writes it as a ten-column
 * comma-separated line and checks that the codes that line needs are present. Callers fill it
 * through the setters, may call validate to collect FieldError entries, and then call
 * getAsCSVLine. getAsCSVLine first runs transformFields, which rewrites the stored date, sets the
 * prefix from reasonType, makes the amount positive and computes the tax value through Format.
 * That step changes the fields in place, so getters called after export return the transformed
 * values, not the ones that were set.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;
import com.cytelin.v21.star2.domain.accountsextract.IRequiresValidation;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

public class Payment implements IExportsAsCSVLine, IRequiresValidation {

    /**
     * Has no setter and stays null until transformFields derives it from the positive tender
     * figure and taxRuleValue.
     */
    private BigDecimal taxValue;

    /**
     * Set only by transformFields: CR for reason type 4 and CP for type 5. Any other type leaves
     * it null, and StringBuilder then writes the text null as the first column.
     */
    private String prefix;

    private static String PAYIN = "CR";

    private static String PAYOUT = "CP";

    private static int PAYIN_REASON_TYPE  = 4;

    private static int PAYOUT_REASON_TYPE = 5;

    /**
     * validate accepts only a sessionStatus equal to this string; null or any other value adds the
     * sessionsMustBeReconciled error.
     */
    private static String RECONCILED_SESSION_CODE = "4";

    private String bankCode;

    private String reasonCode;

    private String costCentre;

    private String sessionDate;

    private String recordDescription;

    private BigDecimal totalTenderFigure;

    private String taxCode;

    private String sessionStatus;

    private String orguName;

    private String reasonDesc;

    /**
     * Chooses the prefix in transformFields and is passed as text as the second argument of the
     * reasonTaxGroupMissing error.
     */
    private int reasonType;

    private BigDecimal taxRuleValue;

    /**
     * Columns, in order: prefix, bank code, reason code, cost centre, formatted date, an empty
     * column, description and reason text joined by a space, amount, tax code and tax value.
     * Values are appended unquoted, so a comma inside one shifts every later column.
     */
    public String getAsCSVLine() {

        transformFields();

        StringBuilder csvLine = new StringBuilder();
        csvLine.append(this.prefix);
        csvLine.append(",");
        csvLine.append(this.bankCode);
        csvLine.append(",");
        csvLine.append(this.reasonCode);
        csvLine.append(",");
        csvLine.append(this.costCentre);
        csvLine.append(",");
        csvLine.append(this.sessionDate);
        csvLine.append(",");
        csvLine.append(","); // Empty column.
        csvLine.append(this.recordDescription);
        csvLine.append(" ");
        csvLine.append(this.reasonDesc);
        csvLine.append(",");
        // stripTrailingZeros drops padding and toPlainString keeps plain notation, so 12.50 is
        // written as 12.5 and 100.00 as 100 rather than 1E+2.
        csvLine.append(this.totalTenderFigure.stripTrailingZeros().toPlainString());
        csvLine.append(",");
        csvLine.append(this.taxCode);
        csvLine.append(",");
        // Tax Value calculated in transformFields method.
        csvLine.append(this.taxValue.stripTrailingZeros().toPlainString());

        return csvLine.toString();

    }

    /**
     * Each code is checked on its own, so one call can report several errors, and an empty set,
     * never null, means the record passed. The amount and taxRuleValue are not checked, and a null
     * totalTenderFigure fails later inside getAsCSVLine.
     */
    public Collection<FieldError> validate() {

        Collection<FieldError> errors = new HashSet<FieldError>();

        if (this.bankCode == null || this.bankCode.equals("")) {
            String[] errorArgs = {this.orguName};
            errors.add(new FieldError("accountsExtract.sage.error.sageBankCodeMissing", errorArgs));
        }

        if (this.reasonCode == null || this.reasonCode.equals("")) {
            String[] errorArgs = {this.reasonDesc};
            errors.add(new FieldError("accountsExtract.sage.error.sageReasonCodeMissing", errorArgs));
        }

        if (this.costCentre == null || this.costCentre.equals("")) {
            String[] errorArgs = {this.orguName};
            errors.add(new FieldError("accountsExtract.sage.error.sageCostCentreMissing", errorArgs));
        }

        if (this.recordDescription == null || this.recordDescription.equals("")) {
            String[] errorArgs = {this.orguName};
            errors.add(new FieldError("accountsExtract.sage.error.sageSitePrefixMissing", errorArgs));
        }

        if (this.taxCode == null || this.taxCode.equals("")) {
            String[] errorArgs = {this.reasonDesc, this.reasonType + ""};
            errors.add(new FieldError("accountsExtract.sage.error.reasonTaxGroupMissing", errorArgs));
        }

        if (this.sessionStatus == null || !this.sessionStatus.equals(RECONCILED_SESSION_CODE)) {
            String[] errorArgs = {};
            errors.add(new FieldError("accountsExtract.sage.error.sessionsMustBeReconciled", errorArgs));
        }

        return errors;

    }

    /**
     * Order matters: the amount is made positive before the tax is computed, so
     * Format.calculateTaxValue gets a non-negative figure; for example, -20.00 becomes 20.00
     * first. Fields are rewritten in place, so each further call to getAsCSVLine runs this again
     * on the values already rewritten.
     */
    private void transformFields() {
        // Transform the date column.
        this.sessionDate = Format.formatDate(this.sessionDate);

        // Tranform the Prefix.
        if (this.reasonType == PAYIN_REASON_TYPE) {
            this.prefix = PAYIN;
        }
        if (this.reasonType == PAYOUT_REASON_TYPE) {
            this.prefix = PAYOUT;
        }

        // Make negative figures positive.
        if (this.totalTenderFigure.signum() == -1) {
            this.totalTenderFigure = this.totalTenderFigure.negate();
        }

        // Calculate the tax value.
        this.taxValue = Format.calculateTaxValue(this.totalTenderFigure, this.taxRuleValue);

    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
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

    public BigDecimal getTaxRuleValue() {
        return taxRuleValue;
    }

    public void setTaxRuleValue(BigDecimal taxRuleValue) {
        this.taxRuleValue = taxRuleValue;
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

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public int getReasonType() {
        return reasonType;
    }

    public void setReasonType(int reasonType) {
        this.reasonType = reasonType;
    }

}
