/*
 * Describes one user's permission on an organisational unit: six independent allow flags, a
 * preferred marker and the unit itself. UserDTO.amendOrganisations clears the preferred marker on
 * the other entries when a preferred one is amended.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IOrgPermissionDTO extends IPersistenceEntity
{
     public boolean isAllowCreate();

    public void setAllowCreate(boolean allowCreate);

    public boolean isAllowDelete();

    public void setAllowDelete(boolean allowDelete);

    public boolean isAllowRead();

    public void setAllowRead(boolean allowRead);

    public boolean isAllowUpdate();

    public void setAllowUpdate(boolean allowUpdate);

    public boolean isAllowBlock();

    public void setAllowBlock(boolean allowBlock);

    public boolean isAllowCascade();

    public void setAllowCascade(boolean allowCascade);

    public boolean isPreferred();

    public void setPreferred(boolean preferred);

    public IOrganisationalUnit getOrganisation();

    public void setOrganisation(IOrganisationalUnit organisation);
}
