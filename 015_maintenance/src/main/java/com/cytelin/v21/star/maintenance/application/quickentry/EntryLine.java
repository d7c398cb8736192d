/*
 * One line of a quick-entry grid: a key, a value, the line's position as text and an optional
 * supplier product code.
 */
package com.cytelin.v21.star.maintenance.application.quickentry;

/**
 * Holds the values that its callers read and set.
 */
public class EntryLine {

    private String value;

    private String key;

    /**
     * The line's position on the page as text; QuickEntryView.reset sets "3" for the pair
     * key3/value3, even when earlier lines were skipped.
     */
    private String lineNumber;

    private String supplierProductCode;

    public EntryLine() {
    }

    /**
     * Leaves supplierProductCode null, so it must be set separately.
     */
    public EntryLine(String key, String value, String lineNumber) {
        this.key = key;
        this.value = value;
        this.lineNumber = lineNumber;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getSupplierProductCode() {
        return supplierProductCode;
    }

    public void setSupplierProductCode(String supplierProductCode) {
        this.supplierProductCode = supplierProductCode;
    }
}
