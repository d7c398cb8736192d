/*
 * Exposes the MENU_NODE and MENU_LINK children of a record as arrays of MenuNodeData and
 * MenuLinkData wrappers. Each call builds these arrays afresh, and every wrapper gets this
 * object's getData() result before its own element.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MenuData extends CDBData
{

    public MenuData()
    {

    }

    /**
     * The count and the node list use the same tag, so they must agree. A zero count yields an
     * empty array and leaves the list untouched, and each node must be an Element to pass the
     * cast.
     */
    public MenuNodeData[] getMenuNodeData()
    {

        MenuNodeData[] menuNodeData = new MenuNodeData[getElementCount("MENU_NODE")];
        NodeList list = getNodeList("MENU_NODE");

        for (int x = 0; x < menuNodeData.length; x++)
        {
            menuNodeData[x] = new MenuNodeData();
            menuNodeData[x].setData(getData());
            menuNodeData[x].setElement((Element) list.item(x));
        }

        return menuNodeData;
    }

    public MenuLinkData[] getMenuLinkData()
    {

        MenuLinkData[] menuLinkData = new MenuLinkData[getElementCount("MENU_LINK")];
        NodeList list = getNodeList("MENU_LINK");

        for (int x = 0; x < menuLinkData.length; x++)
        {
            menuLinkData[x] = new MenuLinkData();
            menuLinkData[x].setData(getData());
            menuLinkData[x].setElement((Element) list.item(x));
        }

        return menuLinkData;
    }

}
