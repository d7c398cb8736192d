/*
 * Reads one promotion campaign from its XML element as strings: CRUD code, the creating org unit
 * with its type and parent attributes, campaign code, name, description and start and end
 * date-times. getPromotion wraps each PROMOTION child in a PromData, which reads only that child's
 * CRUD and PROMOTION_CODE.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PromotionCampaignData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getOrgUnitCreatedCode()
    {
        return getElementValue("ORGU_CODE_CREATED");
    }

    public String getOrgUnitCreatedType()
    {
        return getAttributeValue("ORGU_CODE_CREATED", "type");
    }

    public String getOrgUnitCreatedParent()
    {
        return getAttributeValue("ORGU_CODE_CREATED", "parent");
    }

    public String getCampaignCode()
    {
        return getElementValue("CAMPAIGN_CODE");
    }

    public String getName()
    {
        return getElementValue("NAME");
    }

    public String getDescription()
    {
        return getElementValue("DESCRIPTION");
    }

    public String getStartDate()
    {
        return getElementValue("START_DATE_TIME");
    }

    public String getEndDate()
    {
        return getElementValue("END_DATE_TIME");
    }

    public PromData[] getPromotion() {
        // The length comes from getElementCount and the items from getNodeList for the same tag.
        // No PROMOTION elements gives an empty array, and NodeList.item returns null for an index
        // past the end of the list.
        PromData[] promData = new PromData[getElementCount("PROMOTION")];
        NodeList list = getNodeList("PROMOTION");
        for (int x = 0; x < promData.length; x++) {
            promData[x] = new PromData();
            promData[x].setData(this.getData());
            promData[x].setElement((Element) list.item(x));
        }
        return promData;
    }

    public class PromData extends CDBData {
         public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getPromotionCode()
    {
        return getElementValue("PROMOTION_CODE");
    }
    }
}
