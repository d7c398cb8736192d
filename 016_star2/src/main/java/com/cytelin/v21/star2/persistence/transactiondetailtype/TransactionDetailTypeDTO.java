/*
 * Holds one row of the DEF_TXN_DETAIL_TYP table. The description lives here, while identity and
 * other persistence state come from PersistenceEntity.
 */
package com.cytelin.v21.star2.persistence.transactiondetailtype;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

public class TransactionDetailTypeDTO  extends PersistenceEntity implements ITransactionDetailTypeDTO {
    
    private String description;
    
    /**
     * The single table name that getTableName reports for this DTO.
     */
    private static final String TABLE_NAME = "DEF_TXN_DETAIL_TYP";
           
    /**
     * Return the name of the table that this DTO maps too.
     */
    public String getTableName() {
        
        return TABLE_NAME;
    }

    public String getDescription() {
        
        return description;
    }

    public void setDescription(String description) {
        
        this.description = description;
    }

}
