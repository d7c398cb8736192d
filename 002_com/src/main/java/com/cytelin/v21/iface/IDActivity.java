/*
 * Declares an activity record as setters only, with no getters. Ids and references are BigDecimal,
 * times are LocalTimestamp, and text fields are String.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * An activity row of the corporate database.
 */
public interface IDActivity extends IData
{
    public void setActivityTypeId(BigDecimal activityTypeId);

    /**
     * Actual start and finish, required start and target finish are all LocalTimestamp, which
     * keeps the time of day to the second.
     */
    public void setActualFinishDateTime(LocalTimestamp actualFinishDateTime);

    public void setActualStartDateTime(LocalTimestamp actualStartDateTime);

    /**
     * Created and modified each have three setters: a name String, an app user id and a
     * LocalTimestamp.
     */
    public void setCreatedBy(String createdBy);

    public void setCreatedByAppUserId(BigDecimal createdByAppUserId);

    public void setCreatedDateTime(LocalTimestamp createdDateTime);

    public void setDescription(String description);

    public void setDesignationId(BigDecimal designationId);

    public void setExtRef(String extRef);

    public void setId(BigDecimal id);

    public void setModifiedBy(String modifiedBy);

    public void setModifiedByAppUserId(BigDecimal modifiedByAppUserId);

    public void setModifiedDateTime(LocalTimestamp modifiedDateTime);

    public void setNumber(int number);

    public void setOrguId(BigDecimal orguId);

    public void setOrguIdFrom(BigDecimal orguIdFrom);

    public void setParentId(BigDecimal parentId);

    public void setPriorityValcId(BigDecimal priorityValcId);

    public void setProdGroupIdFrom(BigDecimal prodGroupIdFrom);

    public void setProductGroupId(BigDecimal productGroupId);

    public void setRequiredStartDateTime(LocalTimestamp requiredStartDateTime);

    public void setStatusValcId(BigDecimal statusValcId);

    public void setSystem(String system);

    public void setTargetFinishDateTime(LocalTimestamp targetFinishDateTime);
}
