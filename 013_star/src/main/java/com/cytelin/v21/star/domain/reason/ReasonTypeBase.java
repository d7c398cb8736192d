/*
 * Carries a reason type's code, description and system flag for IReasonTypeDTO on top of
 * BasePersistenceEntity, and names its table through getTableName. Setters store values as given,
 * and no field is checked.
 */
package com.cytelin.v21.star.domain.reason;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.reason.IReasonTypeDTO;
import java.util.HashMap;

/**
 * Bean base of the ReasonType business object: holds the values of IReasonTypeDTO.
 */
public class ReasonTypeBase extends BasePersistenceEntity implements IReasonTypeDTO
{
    /** Table name for use in DB query */
    private static final String TABLE_NAME = "REASON_TYPE";

    private String code;
    private String description;
    /**
     * A primitive boolean, so it reads false until setSystem is called and can never be null.
     */
    private boolean system;

    public ReasonTypeBase()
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

    public boolean getSystem()
    {
        return system;
    }

    public void setSystem(boolean system)
    {
        this.system = system;
    }

    /**
     * Returns a fresh empty map per call: no columns are listed, and edits to the returned map do
     * not touch this entity.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * Always answers the REASON_TYPE constant, whatever the field values.
     */
    public String getTableName()
    {
        return TABLE_NAME;
    }
}
