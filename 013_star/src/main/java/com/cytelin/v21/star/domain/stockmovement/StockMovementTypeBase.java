/*
 * Holds one movement-type row as a BasePersistenceEntity: a code, a name, two boolean flags and an
 * int constant. It has plain accessors, no validation, and a fixed table name.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.persistence.stockmovement.IStockMovementTypeDTO;

import java.util.HashMap;

public class StockMovementTypeBase extends BasePersistenceEntity implements IStockMovementTypeDTO {

    private static final String TABLE_NAME = "STOCK_MVMT_TYPE";

    /**
     * Returns a new empty map on each call, as StockMoveBase does.
     */
    public HashMap getChangeXMLColumns() {
        return new HashMap();
    }

    public String getTableName() {
        return TABLE_NAME;
    }



    private String code;
    private String name;
    /**
     * Both flags default to false, and the int constant to 0, until set.
     */
    private boolean publish;
    private boolean record;
    private int constant;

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

    /**
     * Boolean getter named getPublish rather than isPublish, matching getRecord below.
     */
    public boolean getPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public boolean getRecord() {
        return record;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public int getConstant() {
        return constant;
    }

    public void setConstant(int constant) {
        this.constant = constant;
    }
}
