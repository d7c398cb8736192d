/*
 * Reads one ORG_UNIT entry of a promotion, as built by PromotionsData.getOrgUnitDetails with its
 * Element set to that ORG_UNIT. It gives the org unit's company and code from attributes, its own
 * CRUD, a start and end date-time and time, seven day flags, an exclusion flag and a discount
 * product group.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PromotionsOrgUnitData extends CDBData
{
    /**
     * company and orgu_code are attributes named through ORG_UNIT, not child element values.
     */
    public String getCompany()
    {
        return getAttributeValue("ORG_UNIT", "company");
    }

    public String getOrgUnitCode()
    {
        return getAttributeValue("ORG_UNIT", "orgu_code");
    }

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getStartDate()
    {
        // The schedule here uses the one-name lookup, while PromotionsData reads the same tag
        // names with PROMOTION as the first name.
        return getElementValue("START_DATE_TIME");
    }

    public String getEndDate()
    {
        return getElementValue("END_DATE_TIME");
    }

    public String getStartTime()
    {
        return getElementValue("START_TIME");
    }

    public String getEndTime()
    {
        return getElementValue("END_TIME");
    }

    public boolean getDay1()
    {
        return getElementValueBoolean("DAY1");
    }

    public boolean getDay2()
    {
        return getElementValueBoolean("DAY2");
    }

    public boolean getDay3()
    {
        return getElementValueBoolean("DAY3");
    }

    public boolean getDay4()
    {
        return getElementValueBoolean("DAY4");
    }

    public boolean getDay5()
    {
        return getElementValueBoolean("DAY5");
    }

    public boolean getDay6()
    {
        return getElementValueBoolean("DAY6");
    }

    public boolean getDay7()
    {
        return getElementValueBoolean("DAY7");
    }

      /**
         * Getter for property excluded.
         * @return Value of property excluded.
         */
        public boolean isExcluded()
        {
             return getElementValueBoolean("IS_EXCLUDED");
        }

        /**
         * Getter for property discountProductGroup.
         * @return Value of property discountProductGroup.
         */
        public String getDiscountProductGroup() {

            return getElementValue("DISCOUNT_PRODUCT_GROUP");
        }

}
