/*
 * Reads the CRUD, FROM and TO values of a MENU_LINK entry as strings through the inherited
 * getElementValue.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class MenuLinkData extends CDBData
{

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getFrom()
    {
        return getElementValue("FROM");
    }

    public String getTo()
    {
        return getElementValue("TO");
    }
}
