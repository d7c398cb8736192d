/*
 * Reads one PARAMETER entry built by LoyaltyData.getLoyaltyParams. Each getter passes its tag to
 * an inherited CDBData helper whose suffix sets the type: codes and names come back as strings,
 * DATE_FROM and DATE_TO as LocalTimestamp, amounts and limits as doubles, and point counts and
 * period settings as ints.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import uk.co.calvanex.util.LocalTimestamp;

public class LoyaltyParamsData extends CDBData
{
    public LoyaltyParamsData()
    {
    }

    public String getCrud()
    {
        return getElementValue("CRUD");
    }

    public String getCode()
    {
        return getElementValue("CODE");
    }

    public String getName()
    {
        return getElementValue("NAME");
    }

    public String getOrgUnitCode()
    {
        return getElementValue("ORG_UNIT_CODE");
    }

    public String getOrgUnitType()
    {
        return getElementValue("ORG_UNIT_TYPE");
    }

    public int getCardType()
    {
        return getElementValueInt("CARD_TYPE");
    }

    public String getDesignation()
    {
        return getElementValue("DESIGNATION");
    }

    public String getLegalTenderCode()
    {
        return getElementValue("LEGAL_TENDER_CODE");
    }

    /**
     * Unlike the date getters in OperatorData, both dates here go through the LocalTimestamp
     * helper rather than being returned as raw strings.
     */
    public LocalTimestamp getDateFrom()
    {
        return getElementValueLocalTimestamp("DATE_FROM");
    }

    public LocalTimestamp getDateTo()
    {
        return getElementValueLocalTimestamp("DATE_TO");
    }

    public double getPercentage()
    {
        return getElementValueDouble("PERCENTAGE");
    }

    public int getPointsAmount()
    {
        return getElementValueInt("POINTS_AMOUNT");
    }

    public int getPointsReward()
    {
        return getElementValueInt("POINTS_REWARD");
    }

    public double getMinTxnAmount()
    {
        return getElementValueDouble("MIN_TXN_AMOUNT");
    }

    public double getMaxTxnAmount()
    {
        return getElementValueDouble("MAX_TXN_AMOUNT");
    }

    public double getMinPeriodAmount()
    {
        return getElementValueDouble("MIN_PERIOD_AMOUNT");
    }

    public double getMaxPeriodAmount()
    {
        return getElementValueDouble("MAX_PERIOD_AMOUNT");
    }

    /**
     * MAX_PERIOD_TXN goes through the double helper, like the period amounts, not the int helper
     * that the point counts use.
     */
    public double getMaxPeriodTxn()
    {
        return getElementValueDouble("MAX_PERIOD_TXN");
    }

    public int getPeriodValue()
    {
        return getElementValueInt("PERIOD_VALUE");
    }

    /**
     * PERIOD_VALUE and PERIOD_UNIT are separate int tags, and nothing here combines them into one
     * period.
     */
    public int getPeriodUnit()
    {
        return getElementValueInt("PERIOD_UNIT");
    }

    public String getDiscountCategory()
    {
        return getElementValue("DISCOUNT_CATEGORY");
    }
}
