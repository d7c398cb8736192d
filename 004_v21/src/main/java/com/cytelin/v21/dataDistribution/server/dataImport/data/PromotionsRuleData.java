/*
 * Reads one promotion rule's CRUD code, its target and benefit types as long and its target and
 * benefit amounts as double. PromotionsSetData reads the same four tags itself.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

public class PromotionsRuleData extends CDBData
{
    public String getCrud()
    {
        return getElementValue("CRUD");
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
