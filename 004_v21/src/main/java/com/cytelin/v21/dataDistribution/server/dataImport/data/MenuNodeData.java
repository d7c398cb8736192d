/*
 * Reads the CRUD, TITLE and FUNCTION values of a MENU_NODE entry as strings through the inherited
 * getElementValue.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class MenuNodeData extends CDBData
{

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getTitle()
    {
        return getElementValue("TITLE");
    }

    public String getFunction()
    {
        return getElementValue("FUNCTION");
    }
}
