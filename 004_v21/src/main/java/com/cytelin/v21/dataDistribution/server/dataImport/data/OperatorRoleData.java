/*
 * Reads one ROLE entry built by OperatorData.getRoles: CRUD and ROLE_CODE strings plus a TRAINING
 * boolean, through inherited CDBData helpers.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class OperatorRoleData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getRoleCode()
    {
        return getElementValue("ROLE_CODE");
    }

    public boolean getTraining()
    {
        return getElementValueBoolean("TRAINING");
    }
}
