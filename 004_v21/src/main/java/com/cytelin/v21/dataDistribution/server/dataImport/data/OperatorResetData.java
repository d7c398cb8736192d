/*
 * Reads a CRUD string, a login name, a password string and three boolean flags through inherited
 * CDBData helpers. It has no child collections and, unlike OperatorData, none of the profile
 * fields.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class OperatorResetData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getLoginName()
    {
        return getElementValue("LOGIN_NAME");
    }

    public String getPassword()
    {
        return getElementValue("PASSWORD");
    }

    public boolean getSuspend()
    {
        return getElementValueBoolean("SUSPEND");
    }

    public boolean getPasswordChange()
    {
        return getElementValueBoolean("PASSWORD_CHANGE");
    }

    public boolean getResetFailedLogons()
    {
        return getElementValueBoolean("RESET_FAILED_LOGONS");
    }
}
