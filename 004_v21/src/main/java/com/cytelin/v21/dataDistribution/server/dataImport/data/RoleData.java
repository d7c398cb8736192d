/*
 * Reads one role from its ROLE element: code, name, an accountable flag, discount percent and
 * value, refund and return limits, loyalty bonus points and the legal tender attribute on
 * REFUND_LIMIT. getApRoleLinks wraps each ACCESS_POINT child as a RoleApRoleLinkData, which reads
 * create, read, update and delete flags and a token.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class will get the raw data from XML linked to the ROLE tag
 */
public class RoleData extends CDBData
{
    public String getCode()
    {
        return getElementValue("CODE");
    }

    public String getName()
    {
        return getElementValue("NAME");
    }

    public boolean getAccountable()
    {
        return getElementValueBoolean("ACCOUNTABLE");
    }

    public double getDiscountPercent()
    {
        return getElementValueDouble("DISCOUNT_PERCENT");
    }

    public double getRefundLimit()
    {
        return getElementValueDouble("REFUND_LIMIT");
    }

    /**
     * legal_tender is an attribute on the REFUND_LIMIT element, beside the limit value from
     * getRefundLimit.
     */
    public String getLegalTender()
    {
        return getAttributeValue("REFUND_LIMIT", "legal_tender");
    }

    public int getLoyaltyBonus()
    {
        return getElementValueInt("LOYALTY_BONUS_POINTS");
    }


    public double getReturnLimit()
    {
        return getElementValueDouble("RETURN_LIMIT");
    }

    public double getDiscountValue()
    {
        return getElementValueDouble("DISCOUNT_VALUE");
    }

    public RoleApRoleLinkData[] getApRoleLinks()
    {
       // No ACCESS_POINT elements gives an empty array.
       RoleApRoleLinkData[] apRoleLinkData = new RoleApRoleLinkData[getElementCount("ACCESS_POINT")];
        NodeList list = getNodeList("ACCESS_POINT");
        for (int x = 0; x < apRoleLinkData.length; x++)
        {
            apRoleLinkData[x] = new RoleApRoleLinkData();
            apRoleLinkData[x].setData(this.getData());
            apRoleLinkData[x].setElement((Element) list.item(x));

        }
        return apRoleLinkData;
    }
}
