/*
 * Gives an activity parameter entity its name and value, plus the table name and change-XML column
 * map that BasePersistenceEntity asks for.
 */
package com.cytelin.v21.star.domain.activity;

import com.cytelin.v21.star.framework.persistence.BasePersistenceEntity;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.persistence.activity.IActivityParamDTO;
import java.util.HashMap;

/**
 * Bean base of the ActivityParam business object: holds the values of IActivityParamDTO.
 */
public class ActivityParamBase extends BasePersistenceEntity implements IActivityParamDTO
{
    /**
     * Name and value are both Strings; any conversion of the value is left to the caller.
     */
    private String parameterName;
    private String parameterValue;

    public ActivityParamBase()
    {
        super();
    }

    public String getParameterName()
    {
        return parameterName;
    }

    public void setParameterName(String parameterName)
    {
        this.parameterName = parameterName;
    }

    public String getParameterValue()
    {
        return parameterValue;
    }

    public void setParameterValue(String parameterValue)
    {
        this.parameterValue = parameterValue;
    }

    /**
     * Returns a new empty map on every call, so no column is named for change XML and anything
     * added to it is lost.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    public String getTableName()
    {
        // Fixed name, the same for every instance.
        return "ACTIVITY_PARAM";
    }
}
