package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;

/**
 * Persistence entity for one activity parameter, a name and value pair, both held as strings.
 */
public interface IActivityParamDTO extends IPersistenceEntity {

    /** @return Returns the parameterName. */
    public String getParameterName();

    /** @param parameterName The parameterName to set. */
    public void setParameterName(String parameterName);

    /** @return Returns the parameterValue. */
    public String getParameterValue();

    /** @param parameterValue The parameterValue to set. */
    public void setParameterValue(String parameterValue);
}
