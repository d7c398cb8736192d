package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.domain.activity.IActivityNote;
import com.cytelin.v21.star.domain.activity.IActivityParam;
import com.cytelin.v21.star.domain.activity.IActivityStatus;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Collection;
import java.util.Date;

/** Other middleware interfaces should extend this interface. */
public interface IActivityDTO extends IPersistenceEntity {

    /** Gets the activity status for this activity.
     * 
     * @return IActivityStatus The activity status. */
    public IActivityStatus getActivityStatus();

    /** @param status The activity status for this activity. */
    public void setActivityStatus(IValidationCode status);

    /** Gets the activity note for this activity.
     * 
     * @return IActivityNote The activity note. */
    public IActivityNote getActivityNote();

    /** @param note The activity note for this activity. */
    public void setActivityNote(IActivityNote note);

    /** Gets the parameters for this activity.
     * 
     * @return Collection of IActivityParam parameters. */
    public Collection getActivityParamList();

    /** @param activityParams The list of activity parameter for this activity. */
    public void setActivityParamList(Collection activityParams);

    /** @return Returns the dateModified. */
    public Date getDateModified();

    /** @param dateModified The dateModified to set. */
    public void setDateModified(final Date dateModified);

    /** @return Returns the dateCreated. */
    public Date getDateCreated();

    /** @param dateCreated The dateCreated to set. */
    public void setDateCreated(final Date dateCreated);

    /** @return Returns the actualFinishDate. */
    public Date getActualFinishDate();

    /** @param actualFinishDate The actualFinishDate to set. */
    public void setActualFinishDate(final Date actualFinishDate);

    /** @return Returns the modifiedUser. */
    public PrimaryKey getModifiedUser();

    /** @param modifiedUser The modifiedUser to set. */
    public void setModifiedUser(final PrimaryKey modifiedUser);

    /** @return Returns the createdUser. */
    public PrimaryKey getCreatedUser();

    /** @param createdUser The createdUser to set. */
    public void setCreatedUser(final PrimaryKey createdUser);

    /** @return Returns the orgUnitId. */
    public PrimaryKey getOrgUnitId();

    /** @param orgUnitId The orgUnitId to set. */
    public void setOrgUnitId(final PrimaryKey orgUnitId);

    /** @return PrimaryKey Returns the orgUnitIdFrom. */
    public PrimaryKey getOrgUnitIdFrom();

    /** @param orgUnitIdFrom the organisation unit primary key from which the activity originated. */
    public void setOrgUnitIdFrom(final PrimaryKey orgUnitIdFrom);

    /** @return Returns the description. */
    public String getDescription();

    /** @param description The description to set. */
    public void setDescription(final String description);

    /** @return Returns the system. */
    public String getSystem();

    /** @param system The system to set. */
    public void setSystem(final String system);

    /** @return Returns the externalReference. */
    public String getExternalReference();

    /** @param externalReference The externalReference to set. */
    public void setExternalReference(final String externalReference);

    /** @return Returns the priority. */
    public PrimaryKey getPriority();

    /** @param priority The priority to set. */
    public void setPriority(final PrimaryKey priority);

    /** @return Returns the activityType. */
    public PrimaryKey getActivityType();

    /** @param activityType The activityType to set. */
    public void setActivityType(final PrimaryKey activityType);

    /** @return Returns the activityNumber. */
    public int getActivityNumber();

    /** @param activityNumber The activityNumber to set. */
    public void setActivityNumber(final int activityNumber);

    /** Gets activity parameter from the collection of parameter based on parameter name
     * 
     * @param paramName - The name of the parameter to be retrieved from activity param list.
     * @return IActivityParam Activity parameter object. */
    public IActivityParam getActivityParam(String paramName);
}
