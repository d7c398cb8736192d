/*
 * Reads one SET of a promotion, as built by PromotionsData.getSetDetails: the name, type and
 * selection attributes, its rule fields and its members. getMemberDetails wraps the MEMBER
 * elements as PromotionsMemberData.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PromotionsSetData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getName()
    {
        return getAttributeValue("SET", "name");
    }

    public String getType()
    {
        return getAttributeValue("SET", "type");
    }

    public int getSelection()
    {
        return getAttributeValueInt("SET", "selection");
    }

    public PromotionsMemberData[] getMemberDetails()
    {
      // Gives an empty array when there is no MEMBER element.
      PromotionsMemberData[] memberData = new PromotionsMemberData[getElementCount("MEMBER")];
      NodeList list = getNodeList("MEMBER");
      for (int x = 0; x < memberData.length; x++)
      {
        memberData[x] = new PromotionsMemberData();
        memberData[x].setData(this.getData());
          memberData[x].setElement((Element)list.item(x));
      }
      return memberData;
    }

    /**
     * RULE names the element for this CRUD, so this is a separate lookup from getCrud. The target
     * and benefit getters below use one name.
     */
    public String getRuleCrud()
    {
        return getElementValue("RULE", "CRUD");
    }

    public long getTargetType()
    {
        return getElementValueLong("TARGET_TYPE");
    }

    public long getBenefitType()
    {
        return getElementValueLong("BENEFIT_TYPE");
    }

    public double getTarget()
    {
        return getElementValueDouble("TARGET");
    }

    public double getBenefit()
    {
        return getElementValueDouble("BENEFIT");
    }
}
