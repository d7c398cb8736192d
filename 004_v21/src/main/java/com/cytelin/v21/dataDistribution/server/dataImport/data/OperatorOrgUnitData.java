/*
 * Reads one ORG_UNIT entry built by OperatorData.getOrgUnits through inherited CDBData helpers: a
 * CRUD string, an ORGU_CODE string and six boolean flags, namely CREATE, DELETE, READ, UPDATE,
 * CASCADE and BLOCK.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class OperatorOrgUnitData extends CDBData
{

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getOrguCode()
    {
        return getElementValue("ORGU_CODE");
    }

    /**
     * Each flag is read on its own, and nothing here combines or cross-checks them.
     */
    public boolean getCreate()
    {
        return getElementValueBoolean("CREATE");
    }

    public boolean getDelete()
    {
        return getElementValueBoolean("DELETE");
    }

    public boolean getRead()
    {
        return getElementValueBoolean("READ");
    }

    public boolean getUpdate()
    {
        return getElementValueBoolean("UPDATE");
    }

    public boolean getCascade()
    {
        return getElementValueBoolean("CASCADE");
    }

    public boolean getBlock()
    {
        return getElementValueBoolean("BLOCK");
    }
}
