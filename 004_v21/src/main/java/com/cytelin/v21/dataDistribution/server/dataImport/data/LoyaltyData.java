/*
 * Reads the fields of one loyalty-scheme record through typed getters. Each getter passes a tag
 * name to an inherited CDBData helper, and the helper's suffix sets the return type: string, int
 * or boolean. The PARAMETER, CARD and GROUP children come back as arrays of wrapper objects. Each
 * call builds these arrays afresh, giving every child this record's getData() result and then one
 * node from getNodeList.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LoyaltyData extends CDBData
{

    public LoyaltyData()
    {

    }

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getSchemeName()
    {
        return getElementValue("SCHEME_NAME");
    }

    public String getSchemeCode()
    {
        return getElementValue("SCHEME_CODE");
    }

    /**
     * SCHEME_TYPE and REWARD_TYPE are returned as raw int codes, and nothing in this class
     * interprets them.
     */
    public int getSchemeType()
    {
        return getElementValueInt("SCHEME_TYPE");
    }

    public int getRewardType()
    {
        return getElementValueInt("REWARD_TYPE");
    }

    public boolean getRewardByLine()
    {
        return getElementValueBoolean("REWARD_BY_LINE");
    }

    public int getValidAttempts()
    {
        return getElementValueInt("VALID_ATTEMPTS");
    }

    public int getPointsRecording()
    {
        return getElementValueInt("POINTS_RECORDING");
    }


    /**
     * The array length comes from getElementCount and the items from getNodeList for the same tag,
     * so the two must agree. A count of zero gives an empty array and never touches the list.
     * Every node is cast to Element.
     */
    public LoyaltyParamsData[] getLoyaltyParams()
    {
        LoyaltyParamsData[] paramsData = new LoyaltyParamsData[getElementCount("PARAMETER")];
        NodeList list = getNodeList("PARAMETER");

        for (int x = 0; x < paramsData.length; x++)
        {
            paramsData[x] = new LoyaltyParamsData();
            // Each child gets the same getData() result as this record before it is given its own
            // element.
            paramsData[x].setData(getData());
            paramsData[x].setElement((Element) list.item(x));
        }

        return paramsData;

    }

    /**
     * Built the same way as getLoyaltyParams but over CARD nodes, with new wrappers on each call.
     */
    public LoyaltyCardsData[] getLoyaltyCards()
    {
        LoyaltyCardsData[] cardData = new LoyaltyCardsData[getElementCount("CARD")];
        NodeList list = getNodeList("CARD");

        for (int x = 0; x < cardData.length; x++)
        {
            cardData[x] = new LoyaltyCardsData();
            cardData[x].setData(getData());
            cardData[x].setElement((Element) list.item(x));
        }

        return cardData;
    }

    /**
     * Built the same way again, over GROUP nodes.
     */
    public LoyaltyCardGroupData[] getLoyaltyCardGroups()
    {
        LoyaltyCardGroupData[] cardGroupData = new LoyaltyCardGroupData[getElementCount("GROUP")];
        NodeList list = getNodeList("GROUP");

        for (int x = 0; x < cardGroupData.length; x++)
        {
            cardGroupData[x] = new LoyaltyCardGroupData();
            cardGroupData[x].setData(getData());
            cardGroupData[x].setElement((Element) list.item(x));
        }

        return cardGroupData;
    }



}
