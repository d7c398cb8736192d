/*
 * Reads one promotion set member, as built by PromotionsSetData.getMemberDetails from a MEMBER
 * element. It gives a key type and value, an excluded key type and value, a company code, a member
 * type and price figures.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PromotionsMemberData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public int getKeyType()
    {
        return getElementValueInt("KEY_TYPE");
    }

    public String getKeyValue()
    {
        return getElementValue("KEY_VALUE");
    }

    public int getExcludedKeyType()
    {
        return getElementValueInt("EXCLUDED_KEY_TYPE");
    }

    public String getExcludedKeyValue()
    {
        return getElementValue("EXCLUDED_KEY_VALUE");
    }

    public double getMarkdownPrice()
    {
        return getElementValueDouble("MARKDOWN_PRICE");
    }

    public String getCompanyCode()
    {
        return getElementValue("COMPANY_CODE");
    }

    public double getFromPrice()
    {
        return getElementValueDouble("FROM_PRICE");
    }

    public double getToPrice()
    {
        return getElementValueDouble("TO_PRICE");
    }

    /**
     * REDUCED_PRICE goes through the int reader, while MARKDOWN_PRICE, FROM_PRICE and TO_PRICE go
     * through the double reader.
     */
    public int getReducedPrice()
    {
        return getElementValueInt("REDUCED_PRICE");
    }

    /**
          * Getter for property memberType.
          * @return Value of property memberType.
          */
         public int getMemberType(){

             return getElementValueInt("MEMBER_TYPE");
         }
}
