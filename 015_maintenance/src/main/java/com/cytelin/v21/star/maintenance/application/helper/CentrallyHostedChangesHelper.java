/*
 * Static helpers for the centrally hosted changes screens, with no shared state between them. One
 * formats the current week as the week-based year followed by a two-digit week number. Another
 * maps a tab id to the change type codes shown on that tab, each paired with a label from
 * MessageResources. Two more load unit-of-measure records and return an empty list if loading
 * fails. The private constructor keeps the class from being instantiated.
 */
package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.UnitOfMeasureManagerHome;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.maintenance.application.centrallyhostedchanges.IBaseCentrallyHostedChanges;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.struts.util.MessageResources;

public final class CentrallyHostedChangesHelper implements IBaseCentrallyHostedChanges
{

    /**
     * private constructor to stop instantiation of this object
     */
    private CentrallyHostedChangesHelper()
    {
    }

    /**
     * This method return the string based on the current week number
     * 
     * @return weekNumber
     */
    public static String getCurrentWeekNumber()
    {
	// Starting weeks on Monday and requiring four days in the first week gives ISO 8601 week
	// numbering. For the same reason getWeekYear is used instead of YEAR, since days near the new
	// year can belong to the previous or next week-year.
	GregorianCalendar cal = new GregorianCalendar();
	cal.setTime(new DateOnly());
	cal.setFirstDayOfWeek(Calendar.MONDAY);
	cal.setMinimalDaysInFirstWeek(4);
	StringBuffer buffer = new StringBuffer();
	// The "00" pattern pads the week to two digits, so week 5 is appended as "05" after the
	// four-digit week-year, giving six characters.
	DecimalFormat df = new DecimalFormat("00");
	buffer.append(cal.getWeekYear());
	buffer.append(df.format(cal.get(Calendar.WEEK_OF_YEAR)));
	return buffer.toString();
    }

    /**
     * retrieve the type for each tab
     * 
     * @param tabId
     * @param messages
     *            messages
     * @return Map
     */
    public static Map getChangeTypes(String tabId, final MessageResources messages)
    {
        // TreeMap orders the keys as strings; with single-digit codes this matches numeric order,
        // so TAB_NO_5 lists "3" before "7". An unknown tab id returns an empty map, and a null tab
        // id throws NullPointerException.
        SortedMap list = new TreeMap();
        if (tabId.equals("TAB_NO_1"))
        {
            list.put("0", messages.getMessage("centrallyHostedChanges.type.costPriceIncreases"));
            list.put("2", messages.getMessage("centrallyHostedChanges.type.costPriceDecreases"));
        }
        else if (tabId.equals("TAB_NO_2"))
        {
            list.put("8", messages.getMessage("centrallyHostedChanges.type.rspIncreases"));
            list.put("9", messages.getMessage("centrallyHostedChanges.type.rspDecreases"));
        }
        else if (tabId.equals("TAB_NO_3"))
        {
            list.put("5", messages.getMessage("centrallyHostedChanges.type.delistedProducts"));
        }
        else if (tabId.equals("TAB_NO_4"))
        {
            list.put("4", messages.getMessage("centrallyHostedChanges.type.newProducts"));
        }
        else if (tabId.equals("TAB_NO_5"))
        {
            list.put("3", messages.getMessage("centrallyHostedChanges.type.descriptiveChanges"));
            list.put("7", messages.getMessage("centrallyHostedChanges.type.supplierChanges"));
        }
        else if (tabId.equals("TAB_NO_6"))
        {
            list.put("1", messages.getMessage("centrallyHostedChanges.type.pricesBelowRSP"));
        }
        return list;
    }
    
    public static Collection getAllUnitsOfMeasuresList()
    {
        try
        {
            // A BOException or RemoteException is swallowed here, and execution falls through to
            // an empty ArrayList, so callers get an empty collection instead of an exception.
            return UnitOfMeasureManagerHome.create().findAll().getRecords();
        }
        catch (BOException localBOException)
        {
        }
        catch (RemoteException localRemoteException)
        {
        }
        return new ArrayList();
    }
    
    public static Collection getDryWeightsUnitsOfMeasuresList()
    {
        try
        {
            // This has the same empty-list fallback as getAllUnitsOfMeasuresList, but the records
            // are restricted through findByConstant rather than findAll.
            return UnitOfMeasureManagerHome.create().findByConstant(2).getRecords();
        }
        catch (BOException localBOException)
        {
        }
        catch (RemoteException localRemoteException)
        {
        }
        return new ArrayList();
    }

}
