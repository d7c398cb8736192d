/*
 * Persistent row of the access point table: a token and four permission flags, each setter passing
 * the old and new value to the inherited setModified before storing, and getTableName naming the
 * table.
 */
package com.cytelin.v21.star2.persistence.accesspoint;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of AccessPoint, as its interfaces describe it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class AccessPointDTO extends PersistenceEntity implements IAccessPointPI
{
    private String token;
    // The four flags are primitive booleans, so a new instance grants none of them: each reads
    // false until its setter runs.
    private boolean insert;
    private boolean read;
    private boolean update;
    private boolean delete;

    public String getToken()
    {
        return token;
    }

    public void setToken(String token)
    {
        // this.token is read before the assignment below, so setModified sees the previous value;
        // swapping the two lines would hand it the new value twice.
        setModified(this.token, token);
        this.token = token;
    }

    public boolean isInsert()
    {
        return insert;
    }

    public void setInsert(boolean insert)
    {
        setModified(this.insert, insert);
        this.insert = insert;
    }

    public boolean isRead()
    {
        return read;
    }

    public void setRead(boolean read)
    {
        setModified(this.read, read);
        this.read = read;
    }

    public boolean isUpdate()
    {
        return update;
    }

    public void setUpdate(boolean update)
    {
        setModified(this.update, update);
        this.update = update;
    }

    public boolean isDelete()
    {
        return delete;
    }

    public void setDelete(boolean delete)
    {
        setModified(this.delete, delete);
        this.delete = delete;
    }

    public String getTableName()
    {
        return "ACCESS_POINT";
    }


}
