/*
 * Stores one user-to-organisation permission as a child entity in table APP_USER_ORGU_LINK. Each
 * flag setter passes the old and new value to setModified before assigning; the organisation
 * setter does not. The change columns cover only the parent key, the organisation key and the
 * preferred flag, and no primary key is generated.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.HasParentPersistenceEntity;

import java.util.HashMap;

public class OrgPermissionDTO extends HasParentPersistenceEntity implements IOrgPermissionPI
{
    private boolean allowCreate;
    private boolean allowDelete;
    private boolean allowRead;
    private boolean allowUpdate;
    private boolean allowBlock;
    private boolean allowCascade;
    private boolean preferred;
    private IOrganisationalUnit organisation;

    public boolean isAllowCreate()
    {
        return allowCreate;
    }

    public void setAllowCreate(boolean allowCreate)
    {
        // setModified must see the previous value, so it is called before the field is
        // overwritten.
        setModified(this.allowCreate, allowCreate);
        this.allowCreate = allowCreate;
    }

    public boolean isAllowDelete()
    {
        return allowDelete;
    }

    public void setAllowDelete(boolean allowDelete)
    {
        setModified(this.allowDelete, allowDelete);
        this.allowDelete = allowDelete;
    }

    public boolean isAllowRead()
    {
        return allowRead;
    }

    public void setAllowRead(boolean allowRead)
    {
        setModified(this.allowRead, allowRead);
        this.allowRead = allowRead;
    }

    public boolean isAllowUpdate()
    {
        return allowUpdate;
    }

    public void setAllowUpdate(boolean allowUpdate)
    {
        setModified(this.allowUpdate, allowUpdate);
        this.allowUpdate = allowUpdate;
    }

    public boolean isAllowBlock()
    {
        return allowBlock;
    }

    public void setAllowBlock(boolean allowBlock)
    {
        setModified(this.allowBlock, allowBlock);
        this.allowBlock = allowBlock;
    }

    public boolean isAllowCascade()
    {
        return allowCascade;
    }

    public void setAllowCascade(boolean allowCascade)
    {
        setModified(this.allowCascade, allowCascade);
        this.allowCascade = allowCascade;
    }

    public boolean isPreferred()
    {
        return preferred;
    }

    public void setPreferred(boolean preferred)
    {
         setModified(this.preferred, preferred);
        this.preferred = preferred;
    }

    public IOrganisationalUnit getOrganisation()
    {
        return organisation;
    }

    public void setOrganisation(IOrganisationalUnit organisation)
    {
        this.organisation = organisation;
    }

    public String getTableName()
    {
        return "APP_USER_ORGU_LINK";
    }

    public HashMap getChangeXMLColumns()
    {
        // Maps property paths to column names. The parent's key goes to AUSR_ID, the same column
        // UserDTO uses for its primary key, and the organisation's key goes to ORGU_ID.
        HashMap columns = new HashMap();

        columns.put("parent.primaryKey", "AUSR_ID");
        columns.put("organisation.primaryKey", "ORGU_ID");
        columns.put("preferred", "AUOL_PREF_ORGU");

        return columns;
    }

    /**
     * Returns false, so the entity does not request a generated key; the row carries the parent
     * and organisation keys instead.
     */
    public boolean generatePrimaryKey()
    {
        return false;
    }
}
