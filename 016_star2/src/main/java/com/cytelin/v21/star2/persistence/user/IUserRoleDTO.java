/*
 * Links a user to a role, with a training mode flag and a nullable reconcile-blind flag.
 * UserDTO.amendRoles matches these entries by role code.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.role.IRole;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;
import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IUserRoleDTO extends IPersistenceEntity, IPersistenceInfo
{

    IRole getRole();

    void setRole(IRole role);

    boolean isTrainingMode();

    void setTrainingMode(boolean trainingMode);

    /**
     * Boxed Boolean, so null is a third possible value besides true and false.
     */
    Boolean isReconcileBlind();

    void setReconcileBlind(Boolean ReconcileBlind);
}
