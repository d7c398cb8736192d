/*
 * Holds the link between a message target and a supplier plus an optional recharge flag, recording
 * modifications in each setter and mapping properties to MESG_PROD_SUPPLIER columns, with the
 * parent target's key going to MSGT_ID.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;
import com.cytelin.v21.star2.persistence.supplier.ISupplierPI;

import java.util.HashMap;

public class MessageProductSupplierDTO extends HasParentPersistenceEntity implements IMessageProductSupplierPI {

    String TABLE_NAME = "MESG_PROD_SUPPLIER";
    String tableName = TABLE_NAME;

    /**
     * Has no accessor here and is left out of the column map; the target's key is reached through
     * the parent instead.
     */
    IMessageTargetPI messageTarget;
    ISupplierPI supplier;
    Boolean recharge;

    public String getTableName() {
        return tableName;
    }

    public Boolean getRecharge() {
        return recharge;
    }

    public void setRecharge(Boolean recharge) {
        this.setModified(this.recharge, recharge);
        this.recharge = recharge;
    }

    public void setSupplier(ISupplierPI supplier) {
        this.setModified(this.supplier, supplier);
        this.supplier = supplier;
    }

    public ISupplierPI getSupplier() {
        return supplier;
    }

    @Override
    public HashMap getChangeXMLColumns() {
        HashMap<String, String> columns = new HashMap<String, String>();

        columns.put("primaryKey", "MSPS_ID");
        columns.put("parent.primaryKey", "MSGT_ID");
        columns.put("supplier.primaryKey", "SUPP_ID");
        //recharge is nullable
        if (getRecharge() != null) {
            columns.put("recharge", "MSPS_RECHARGE");
        }
        return columns;
    }

}
