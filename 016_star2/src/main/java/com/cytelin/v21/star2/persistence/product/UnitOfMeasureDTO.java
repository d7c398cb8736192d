/*
 * Holds a unit of measure's code, description, int factor and constant, and a parent key, for the
 * UNIT_OF_MEASURE table. Each setter hands the old and new value to the inherited setModified
 * before assigning.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * DTO of UnitOfMeasure, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class UnitOfMeasureDTO extends PersistenceEntity implements IUnitOfMeasurePI
{
    private String code;
    private String description;
    // Stored as given with no range check; it reads 0 until setFactor runs, and negative values
    // are accepted.
    private int factor;
    private int constant;
    // A PrimaryKey reference rather than a loaded object; null until set, and stored as passed.
    private PrimaryKey parentKey;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        setModified(this.description, description);
        this.description = description;
    }

    public int getFactor()
    {
        return factor;
    }

    public void setFactor(int factor)
    {
        setModified(this.factor, factor);
        this.factor = factor;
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

    public PrimaryKey getParentKey()
    {
        return parentKey;
    }

    public void setParentKey(PrimaryKey parentKey)
    {
        setModified(this.parentKey, parentKey);
        this.parentKey = parentKey;
    }

    public String getTableName()
    {
        return "UNIT_OF_MEASURE";
    }


}
