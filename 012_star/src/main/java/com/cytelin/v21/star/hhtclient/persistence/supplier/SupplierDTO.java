/*
 * Holds one supplier's details as a plain bean: a code and name, a main-supplier flag, and pack,
 * case, minimum-order and cost figures. Equality and hashing rest on code and name alone. toString
 * gives a short label capped at 23 characters, while toDebugString lists every field.
 */
package com.cytelin.v21.star.hhtclient.persistence.supplier;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;

public class SupplierDTO implements IDTO {
    private String code;
    private String name;
    private boolean mainSupplier;
    /**
     * Quantity and price values are stored as text; nothing here parses or range-checks them, so
     * callers convert them.
     */
    private String packQuantity;
    private String caseSize;
    private String minOrderQty;
    private String costPrice;
    private String caseSizeDescription;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getMainSupplier() {
        return mainSupplier;
    }

    public void setMainSupplier(boolean mainSupplier) {
        this.mainSupplier = mainSupplier;
    }

    public String getPackQuantity() {
        return packQuantity;
    }

    public void setPackQuantity(String packQuantity) {
        this.packQuantity = packQuantity;
    }

    public String getCaseSize() {
        return caseSize;
    }

    public void setCaseSize(String caseSize) {
        this.caseSize = caseSize;
    }

    public String getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(String minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public String getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(String costPrice) {
        this.costPrice = costPrice;
    }

    public String getCaseSizeDescription() {
        return caseSizeDescription;
    }

    public void setCaseSizeDescription(String caseSizeDescription) {
        this.caseSizeDescription = caseSizeDescription;
    }

    /**
     * Builds a one-line dump of all eight fields for logging; a null field appears as the text
     * null.
     */
    public String toDebugString() {
        StringBuffer buffer = new StringBuffer("SupplierDTO");
        buffer.append(" code=").append(getCode());
        buffer.append(" name=").append(getName());
        buffer.append(" mainSupplier=").append(getMainSupplier());
        buffer.append(" packQuantity=").append(getPackQuantity());
        buffer.append(" caseSize=").append(getCaseSize());
        buffer.append(" minOrderQty=").append(getMinOrderQty());
        buffer.append(" costPrice=").append(getCostPrice());
        buffer.append(" caseSizeDescription=").append(getCaseSizeDescription());
        return buffer.toString();
    }

    /**
     * Label of the form code - name, cut to 23 characters; for example code 12345 and name Acme
     * Wholesale Supplies Ltd give 35 characters, cut to 12345 - Acme Wholesale with a trailing
     * space, and a null code or name prints as null.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(String.valueOf(getCode()));
        buffer.append(" - ");
        buffer.append(getName());
        if (buffer.length() > 23) {
            buffer.setLength(23);
        }
        return buffer.toString();
    }

    /**
     * Two suppliers are equal when their classes match and both code and name match, with two
     * nulls counting as a match; the flag, quantities and price are ignored.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SupplierDTO that = (SupplierDTO) o;

        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;

        return true;
    }

    /**
     * Uses the same two fields that equals compares, as 29 times the code hash plus the name hash
     * with 0 for a null, so equal objects hash alike.
     */
    public int hashCode() {
        int result = (code != null ? code.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        return result;
    }
}
