/*
 * Holds a STOCK_MVMT_TYPE row with its code, name, publish and record flags and an int constant;
 * each setter passes the previous and incoming value to the inherited setModified before
 * overwriting the field.
 */
package com.cytelin.v21.star2.persistence.stockmovement;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of StockMovementType, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class StockMovementTypeDTO extends PersistenceEntity implements IStockMovementTypePI
{
    private String code;
    private String name;
    private boolean publish;
    private boolean record;
    // Primitive int, so a constant that was never set reads as 0 rather than null.
    private int constant;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        // The call must come before the assignment, since afterwards this.code would already hold
        // the new value and setModified would get the same value twice.
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public boolean isPublish()
    {
        return publish;
    }

    public void setPublish(boolean publish)
    {
        setModified(this.publish, publish);
        this.publish = publish;
    }

    public boolean isRecord()
    {
        return record;
    }

    public void setRecord(boolean record)
    {
        setModified(this.record, record);
        this.record = record;
    }

    public int getConstant()
    {
        return constant;
    }

    public void setConstant(int constant)
    {
        setModified(this.constant, constant);
        this.constant = constant;
    }

    public String getTableName()
    {
        return "STOCK_MVMT_TYPE";
    }


}
