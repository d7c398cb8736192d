/*
 * Carries one tax entry as plain mutable properties: an int apply sequence, a name, a code, a
 * tax-on-tax flag and a BigDecimal rate, with no logic beyond get and set.
 */
package com.cytelin.v21.star.maintenance.application.chargesales;

import java.math.BigDecimal;

/**
 * Holds the values that its callers read and set.
 */
public class TaxRate {

    /**
     * Defaults to 0 when never set, and taxOnTax defaults to false; nothing here checks order or
     * uniqueness across several TaxRate objects.
     */
    private int applySequence;

    private String taxName;

    private String taxCode;

    private boolean taxOnTax;

    /**
     * Null until setTaxRate is called, so a caller that reads it first gets null, not zero.
     */
    private BigDecimal taxRate;

    public int getApplySequence() {
        return applySequence;
    }

    public void setApplySequence(int applySequence) {
        this.applySequence = applySequence;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public boolean isTaxOnTax() {
        return taxOnTax;
    }

    public void setTaxOnTax(boolean taxOnTax) {
        this.taxOnTax = taxOnTax;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }
}
