/*
 * Holds one MEDIA_TYPE row as a mutable bean of descriptive text and flags. Payment media objects
 * refer to it through the IPaymentMediaTypePI interface it implements. Setters store values
 * without checks, getChangeXMLColumns pairs each property with its column, equals and hashCode
 * look only at the primary key, and toString shows the name.
 */
package com.cytelin.v21.star2.persistence.paymentmedia;

import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

import java.util.HashMap;
import java.util.Objects;

public class PaymentMediaTypeDTO extends PersistenceEntity implements IPaymentMediaTypePI {

    private static final String TABLE_NAME = "MEDIA_TYPE";

    private String name;
    private String description;
    /**
     * Plain int stored in its own column, separate from the primary key.
     */
    private int typeConstant;
    private boolean openDrawer;
    private boolean allowExchangeIn;
    private boolean allowExchangeOut;
    /**
     * Whole validation code object; getChangeXMLColumns maps only its key, through
     * declarationType.primaryKey.
     */
    private IValidationCode declarationType;
    private boolean refundable;
    private boolean showExchangeRate;
    private boolean allowPayIn;
    private boolean allowPayOut;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOpenDrawer() {
        return openDrawer;
    }

    public void setOpenDrawer(boolean openDrawer) {
        this.openDrawer = openDrawer;
    }

    public boolean isAllowExchangeIn() {
        return allowExchangeIn;
    }

    public void setAllowExchangeIn(boolean allowExchangeIn) {
        this.allowExchangeIn = allowExchangeIn;
    }

    public boolean isAllowExchangeOut() {
        return allowExchangeOut;
    }

    public void setAllowExchangeOut(boolean allowExchangeOut) {
        this.allowExchangeOut = allowExchangeOut;
    }

    public IValidationCode getDeclarationType() {
        return declarationType;
    }

    public void setDeclarationType(IValidationCode declarationType) {
        this.declarationType = declarationType;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean isShowExchangeRate() {
        return showExchangeRate;
    }

    public void setShowExchangeRate(boolean showExchangeRate) {
        this.showExchangeRate = showExchangeRate;
    }

    public boolean isAllowPayIn() {
        return allowPayIn;
    }

    public void setAllowPayIn(boolean allowPayIn) {
        this.allowPayIn = allowPayIn;
    }

    public boolean isAllowPayOut() {
        return allowPayOut;
    }

    public void setAllowPayOut(boolean allowPayOut) {
        this.allowPayOut = allowPayOut;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Starting from 1, a keyless instance hashes to 31 * 1 + 0 = 31, and a key whose hash is 7
        // gives 38.
        result = prime * result + Objects.hashCode(getPrimaryKey());
        return result;
    }

    public int getTypeConstant() {
        return typeConstant;
    }

    public void setTypeConstant(int typeConstant) {
        this.typeConstant = typeConstant;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass instance never equals a plain
        // PaymentMediaTypeDTO.
        if (getClass() != obj.getClass())
            return false;
        PaymentMediaTypeDTO other = (PaymentMediaTypeDTO) obj;
        if (this.getPrimaryKey() != other.getPrimaryKey())
            return false;

        return true;
    }

    @Override
    public String toString() {
        // Returns null when no name was set.
        return this.getName();
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public HashMap getChangeXMLColumns() {
        HashMap columns = new HashMap();
        columns.put("primaryKey", "MEDT_ID");
        columns.put("name", "MEDT_NAME");
        columns.put("description", "MEDT_DESC");
        columns.put("typeConstant", "MEDT_CONST");
        columns.put("openDrawer", "MEDT_OPEN_DRAWER");
        columns.put("allowExchangeIn", "MEDT_ALLOW_EXCH_IN");
        columns.put("allowExchangeOut", "MEDT_ALLOW_EXCHOUT");
        columns.put("declarationType.primaryKey", "VALC_ID_DECL_TYPE");
        columns.put("refundable", "MEDT_REFUNDABLE");
        columns.put("showExchangeRate", "MEDT_SHOW_EX_RATE");
        columns.put("allowPayIn", "MEDT_ALLOW_PAYIN");
        columns.put("allowPayOut", "MEDT_ALLOW_PAYOUT");
        columns.put("lcount", "LCOUNT");

        return columns;
    }

}
