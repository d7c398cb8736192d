/*
 * Reads one promotion from its XML element: codes and texts, type and category, the schedule read
 * through PROMOTION, authorisation, option flags and update and activation limits. Scalar values
 * go straight through the CDBData getters as String, int or boolean. getOrgUnitDetails and
 * getSetDetails walk the ORG_UNIT and SET children. Each wrapper gets the parent's getData() value
 * and its own Element, so callers go down from here to per-org-unit schedules and to sets with
 * their members.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class will get the raw data from XML linked to the PROMOTIONS tag
 */
public class PromotionsData extends CDBData
{
   
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getPromotionCode()
    {
        return getElementValue("PROMOTION_CODE");
    }

    public String getDescription()
    {
        return getElementValue("DESCRIPTION");
    }

    public String getReceiptText()
    {
        return getElementValue("RECEIPT_TEXT");
    }

    public int getPromotionType()
    {
        return getElementValueInt("PROMOTION_TYPE");
    }

    public String getUserType()
    {
        return getElementValue("USER_TYPE");
    }

    public String getStartDate()
    {
        // The schedule getters pass PROMOTION before the tag name, using the two-name lookup.
        // PromotionsOrgUnitData reads START_DATE_TIME and the other schedule tags with one name.
        return getElementValue("PROMOTION", "START_DATE_TIME");
    }

    public String getEndDate()
    {
        return getElementValue("PROMOTION", "END_DATE_TIME");
    }

    public String getStartTime()
    {
        return getElementValue("PROMOTION", "START_TIME");
    }

    public String getEndTime()
    {
        return getElementValue("PROMOTION", "END_TIME");
    }

    public boolean getDay1()
    {
        return getElementValueBoolean("PROMOTION", "DAY1");
    }

    public boolean getDay2()
    {
        return getElementValueBoolean("PROMOTION", "DAY2");
    }

    public boolean getDay3()
    {
        return getElementValueBoolean("PROMOTION", "DAY3");
    }

    public boolean getDay4()
    {
        return getElementValueBoolean("PROMOTION", "DAY4");
    }

    public boolean getDay5()
    {
        return getElementValueBoolean("PROMOTION", "DAY5");
    }

    public boolean getDay6()
    {
        return getElementValueBoolean("PROMOTION", "DAY6");
    }

    public boolean getDay7()
    {
        return getElementValueBoolean("PROMOTION", "DAY7");
    }

    public boolean getAuthorised()
    {
        return getElementValueBoolean("AUTHORISED");
    }

    /**
     * AUTHORISED carries a boolean value, read by getAuthorised, plus authoriser and datetime
     * attributes, read here and by getDateTime.
     */
    public String getAuthoriser()
    {
        return getAttributeValue("AUTHORISED", "authoriser");
    }

    public String getDateTime()
    {
        return getAttributeValue("AUTHORISED", "datetime");
    }

    public boolean getPriceOveride()
    {
        return getElementValueBoolean("ALLOW_PRICE_OVERIDE_ITEMS");
    }

    public boolean getMaximiseBenefit()
    {
        return getElementValueBoolean("MAXIMISE_BENEFIT");
    }

    /**
     * ALLOCATED_ORG_UNITS and SETS come back as raw text. The per-item data is read from the
     * ORG_UNIT and SET elements by getOrgUnitDetails and getSetDetails.
     */
    public String getAllocatedOrgUnits()
    {
        return getElementValue("ALLOCATED_ORG_UNITS");
    }

    public String getSets()
    {
        return getElementValue("SETS");
    }

    public PromotionsOrgUnitData[] getOrgUnitDetails()
    {
      // The array is sized by getElementCount and filled from getNodeList for ORG_UNIT, and an
      // empty array is returned when there is no ORG_UNIT element. Each wrapper reads company and
      // orgu_code as attributes of its own ORG_UNIT.
      PromotionsOrgUnitData[] orgUnitData = new PromotionsOrgUnitData[getElementCount("ORG_UNIT")];
      NodeList list = getNodeList("ORG_UNIT");
      for (int x = 0; x < orgUnitData.length; x++)
      {
        orgUnitData[x] = new PromotionsOrgUnitData();
        orgUnitData[x].setData(this.getData());
          orgUnitData[x].setElement((Element) list.item(x));
      }
      return orgUnitData;
    }


    public PromotionsSetData[] getSetDetails()
    {
      // Same pattern for SET: three SET elements give an array of length three, with index x
      // wrapping list.item(x).
      PromotionsSetData[] setData = new PromotionsSetData[getElementCount("SET")];
      NodeList list = getNodeList("SET");
      for (int x = 0; x < setData.length; x++)
      {
        setData[x] = new PromotionsSetData();
        setData[x].setData(this.getData());
          setData[x].setElement((Element) list.item(x));
      }
      return setData;
    }
    public int getCategory()
    {
        return getElementValueInt("CATEGORY");
    }

    public String getOrguCodeCreated()
    {
        return getElementValue("ORGU_CODE_CREATED");
    }

    /**
     * Getter for property campaignCode.
     * @return Value of property campaignCode.
     */
    public String getCampaignCode()
    {

        return getElementValue("CAMPAIGN_CODE");
    }

    /**
     * Getter for property updateControl.
     * @return Value of property updateControl.
     */
    public int getUpdateControl()
    {

        return getElementValueInt("UPDATE_CONTROL");
    }

      /**
         * Getter for property maxActivationsPerTxn.
         * @return Value of property maxActivationsPerTxn.
         */
        public int getMaxActivationsPerTxn()
        {

            return getElementValueInt("MAX_ACTIVATIONS_PER_TXN");
        }


}
