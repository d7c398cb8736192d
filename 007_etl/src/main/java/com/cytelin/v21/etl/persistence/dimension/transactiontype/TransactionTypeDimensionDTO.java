/*
 * Holds one transaction type row: the type code, its description and an expiry date, each null
 * until set.
 */
package com.cytelin.v21.etl.persistence.dimension.transactiontype;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * DTO for a record in the transaction type dimension table.
 */
public class TransactionTypeDimensionDTO extends PersistenceEntity implements ITransactionTypeDimensionDTO {

    /**
     * Kept fixed so serialized instances still read back after recompiling, provided the fields
     * match.
     */
    private static final long serialVersionUID = 1L;

    private String transType;
    private String transTypeDesc;
    private DateOnly expiryDate;

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getTransTypeDesc() {
        return transTypeDesc;
    }

    public void setTransTypeDesc(String transTypeDesc) {
        this.transTypeDesc = transTypeDesc;
    }

    public DateOnly getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(DateOnly expiryDate) {
        this.expiryDate = expiryDate;
    }

    /**
     * A constant: every instance reports DW_TXN_TYPE whatever its field values.
     */
    public String getTableName() {
        return "DW_TXN_TYPE";
    }
}
