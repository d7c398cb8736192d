/*
 * Holds one link between a user and a role, with a training-mode flag, and maps its properties to
 * columns of the APP_USER_ROLE_LINK table.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.role.IRole;
import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;

import java.util.HashMap;

public class UserRoleDTO extends HasParentPersistenceEntity implements IUserRolePI {

    private static final String TABLE_NAME = "APP_USER_ROLE_LINK";
    private IRole role;
    private boolean trainingMode;
    private Boolean reconcileBlind;

    public IRole getRole() {
        return role;
    }

    public void setRole(IRole role) {
        this.role = role;
    }

    public boolean isTrainingMode() {
        return trainingMode;
    }

    public void setTrainingMode(boolean trainingMode) {
        // setModified gets the old value from isTrainingMode, so it must run before the field is
        // assigned.
        setModified(isTrainingMode(), trainingMode);
        this.trainingMode = trainingMode;
    }

    public String getTableName() {
        return TABLE_NAME;
    }

    public boolean generatePrimaryKey() {
        return false;
    }


    /**
     * Keys are property paths on this object and values are column names, e.g. "role.primaryKey"
     * maps to ROLE_ID.
     */
    public HashMap getChangeXMLColumns()
    {
        HashMap map = new HashMap();
        map.put("parent.primaryKey", "AUSR_ID");
        map.put("role.primaryKey", "ROLE_ID");
        map.put("trainingMode", "AURL_IS_TRAINING");
        return map;
    }

	public Boolean isReconcileBlind() 
	{
		return reconcileBlind;
	}

	public void setReconcileBlind(Boolean reconcileBlind) 
	{
		this.reconcileBlind = reconcileBlind;
	}
}
