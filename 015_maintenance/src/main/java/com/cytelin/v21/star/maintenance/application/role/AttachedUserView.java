/*
 * Form for the attached-user screen. It holds role and user keys plus string primaryKey and index
 * values. Search text, selection and the other find state come from BaseFindView.
 */
package com.cytelin.v21.star.maintenance.application.role;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

public class AttachedUserView extends BaseFindView
{
    private PrimaryKey roleId;
    private PrimaryKey userId;
    private String primaryKey;
    private String index;

    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public PrimaryKey getRoleId()
    {
        return roleId;
    }

    public void setRoleId(PrimaryKey roleId)
    {
        this.roleId = roleId;
    }

    public PrimaryKey getUserId()
    {
        return userId;
    }

    public void setUserId(PrimaryKey userId)
    {
        this.userId = userId;
    }

    public String getIndex()
    {
        return index;
    }

    public void setIndex(String index)
    {
        this.index = index;
    }
}
