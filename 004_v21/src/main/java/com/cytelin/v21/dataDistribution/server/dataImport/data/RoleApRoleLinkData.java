package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class will get the raw data from XML linked to the ACCESS_POINT tag of a ROLE
 * This is a sub-piece of information related to the ROLE
 */
public class RoleApRoleLinkData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    /**
     * Create, read, update and delete are separate boolean flags for one access point, apart from
     * the record's CRUD string.
     */
    public boolean getCreate()
    {
        return getElementValueBoolean("CREATE");
    }

    public boolean getRead()
    {
        return getElementValueBoolean("READ");
    }

    public boolean getUpdate()
    {
        return getElementValueBoolean("UPDATE");
    }

    public boolean getDelete()
    {
        return getElementValueBoolean("DELETE");
    }

    public String getToken()
    {
        return getElementValue("TOKEN");
    }
}
