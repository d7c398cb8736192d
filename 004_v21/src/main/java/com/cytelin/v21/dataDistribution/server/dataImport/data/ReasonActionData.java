package com.cytelin.v21.dataDistribution.server.dataImport.data;

/**
 * This class will get the raw data from XML linked to the ACTION tag
 */
public class ReasonActionData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getCompany()
    {
        return getElementValue("COMPANY");
    }

    public int getAction()
    {
        // The tag is ACTION_TYPE, although the getter is getAction. The value is read as an int
        // code.
        return getElementValueInt("ACTION_TYPE");
    }

    public double getExtraPct()
    {
        return getElementValueDouble("EXTRA_PCT");
    }
}
