/*
 * Persistent till personality with a code and a name; each setter reports the old and new value to
 * the inherited setModified before storing.
 */
package com.cytelin.v21.star2.persistence.device;

import com.cytelin.v21.star2.inf.persistence.PersistenceEntity;

/**
 * DTO of a till personality (DEVICE_PERSONALITY), as IDevicePersonalityDTO describes it.
 */
public class DevicePersonalityDTO extends PersistenceEntity implements IDevicePersonalityDTO
{
    private String code;
    private String name;

    public String getCode()
    {
        return code;
    }

    public void setCode(String code)
    {
        setModified(this.code, code);
        this.code = code;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        setModified(this.name, name);
        this.name = name;
    }

    public String getTableName()
    {
        // TABLE_NAME is not declared in this class, so it comes from a supertype rather than a
        // local literal.
        return TABLE_NAME;
    }
}
