/*
 * Holds one unit of measure for the UnitOfMeasure business object: code, description, the integer
 * factor and constant, the key of a parent record, and creation and modification dates.
 * UNIT_OF_MEASURE is its table. Each field is set only through its own setter, and nothing here
 * derives one field from another.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.product.IUnitOfMeasureDTO;
import java.util.Date;
import java.util.HashMap;

/**
 * Bean base of the UnitOfMeasure business object: holds the values of IUnitOfMeasureDTO.
 */
public class UnitOfMeasureBase extends BasePersistenceEntity implements IUnitOfMeasureDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "UNIT_OF_MEASURE";

    private String code;
    private String description;
    /**
     * factor and constant read 0 until set. No range is checked, so zero or negative values are
     * kept as given.
     */
    private int factor;
    private int constant;
    /**
     * Only the parent's key is held, not the parent itself; it is null until set.
     */
    private PrimaryKey parentKey;
    private Date dateCreated;
    /**
     * Neither date is stamped here: both stay null until a caller sets them, and no other setter
     * updates dateModified.
     */
    private Date dateModified;

    public UnitOfMeasureBase()
    {
        super();
    }

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public int getFactor()
    {
        return factor;
    }

    public void setFactor(int factor)
    {
        this.factor = factor;
    }

    public int getConstant()
    {
        return constant;
    }

    public void setConstant(int constant)
    {
        this.constant = constant;
    }

    public PrimaryKey getParentKey()
    {
        return parentKey;
    }

    public void setParentKey(PrimaryKey parentKey)
    {
        this.parentKey = parentKey;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public Date getDateModified()
    {
        return dateModified;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Date dateModified)
    {
        this.dateModified = dateModified;
    }

    public HashMap getChangeXMLColumns()
    {
        // Returns a new empty map on each call, so no change-XML columns are reported.
        return new HashMap();
    }

    public String getTableName()
    {
        return TABLE_NAME;
    }
}
