/*
 * Reads one operator record through typed getters, each passing a tag name to an inherited CDBData
 * helper whose suffix sets the return type. Dates such as DOB and START_DATE are returned as raw
 * strings. The ROLE and ORG_UNIT children come back as arrays of OperatorRoleData and
 * OperatorOrgUnitData, rebuilt on every call from getElementCount and getNodeList. Each child gets
 * this record's getData() result before its own element. No constructor is declared, so the
 * implicit no-argument one is used.
 */
package com.cytelin.v21.dataDistribution.server.dataImport.data;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OperatorData extends CDBData
{
    public String getTitle()
    {
        return getElementValue("TITLE");
    }

    public String getInitials()
    {
        return getElementValue("INITIALS");
    }

    public String getForename()
    {
        return getElementValue("FORENAME");
    }

    public String getSurname()
    {
        return getElementValue("SURNAME");
    }

    public String getDOB()
    {
        return getElementValue("DOB");
    }

    public String getLoginName()
    {
        return getElementValue("LOGIN_NAME");
    }

    public String getKnownAs()
    {
        return getElementValue("KNOWN_AS");
    }

    public double getRefundLimit()
    {
        return getElementValueDouble("REFUND_LIMIT");
    }

    public double getDiscountPercent()
    {
        return getElementValueDouble("DISCOUNT_PERCENT");
    }

    public String getLocaleCountry()
    {
        return getElementValue("LOCALE_COUNTRY");
    }

    public String getLanguageCode()
    {
        return getElementValue("LANGUAGE_CODE");
    }

    public String getEmployeeNo()
    {
        return getElementValue("EMPLOYEE_NO");
    }

    public String getHomeOrgUnit()
    {
        return getElementValue("HOME_ORG_UNIT");
    }

    public String getStartDate()
    {
        return getElementValue("START_DATE");
    }

    /**
     * Returns the PASSWORD value as a plain string, just as the helper gives it; this class does
     * nothing further with it.
     */
    public String getPassword()
    {
        return getElementValue("PASSWORD");
    }

    /**
     * The tag is LOYALTY_BONUS_POINTS, not the shorter method name.
     */
    public int getLoyaltyBonus()
    {
        return getElementValueInt("LOYALTY_BONUS_POINTS");
    }

    public boolean getSuspend()
    {
        return getElementValueBoolean("SUSPEND");
    }

    public boolean getPasswordChange()
    {
        return getElementValueBoolean("PASSWORD_CHANGE");
    }

    /**
     * The length comes from getElementCount and the items from getNodeList for ROLE, so the two
     * must agree. Zero gives an empty array without touching the list, and every node is cast to
     * Element.
     */
    public OperatorRoleData[] getRoles()
    {

        OperatorRoleData[] operatorRoleData = new OperatorRoleData[getElementCount("ROLE")];
        NodeList list = getNodeList("ROLE");

        for (int x = 0; x < operatorRoleData.length; x++)
        {
            operatorRoleData[x] = new OperatorRoleData();
            operatorRoleData[x].setData(getData());
            operatorRoleData[x].setElement((Element) list.item(x));
        }

        return operatorRoleData;
    }

    /**
     * Reads the plural ORG_UNITS tag as one string, whereas getOrgUnits below builds objects from
     * the singular ORG_UNIT nodes.
     */
    public String getOrgUnitsTag()
    {
        return getElementValue("ORG_UNITS");
    }

    /**
     * Built the same way as getRoles but over ORG_UNIT nodes, returning new wrapper objects on
     * each call.
     */
    public OperatorOrgUnitData[] getOrgUnits()
    {

        OperatorOrgUnitData[] operatorOrgUnitData = new OperatorOrgUnitData[getElementCount("ORG_UNIT")];
        NodeList list = getNodeList("ORG_UNIT");

        for (int x = 0; x < operatorOrgUnitData.length; x++)
        {
            operatorOrgUnitData[x] = new OperatorOrgUnitData();
            operatorOrgUnitData[x].setData(getData());
            operatorOrgUnitData[x].setElement((Element) list.item(x));
        }

        return operatorOrgUnitData;
    }

    public boolean getAutoLogon()
    {
        return getElementValueBoolean("AUTO_LOGON");
    }

    public boolean getResetFailedLogons()
    {
        return getElementValueBoolean("RESET_FAILED_LOGONS");
    }

    public String getInitialVmMenu()
    {
        return getElementValue("INITIAL_VM_MENU");
    }

    public String getInitialVsMenu()
    {
        return getElementValue("INITIAL_VS_MENU");
    }

    public String getDefaultDepartment()
    {
        return getElementValue("DEFAULT_DEPARTMENT");
    }

    public double getDiscountValue()
    {
        return getElementValueDouble("DISCOUNT_VALUE");
    }

    public String getPreferredOrguCode()
    {
        return getElementValue("PREFERRED_ORGU_CODE");
    }

}
