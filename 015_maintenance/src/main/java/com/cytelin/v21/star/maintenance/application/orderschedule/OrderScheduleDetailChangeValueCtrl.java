/*
 * Stores one edited value from a detail line of the schedule on the session form. The property is
 * chosen by the prefix of the posted field id: generation time, days of cover or confirmation
 * time. A request with no field id, no line number, or a field id matching none of the three
 * prefixes changes nothing. Every path forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.lang.reflect.InvocationTargetException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Changes a value of an order schedule detail line.
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.changeDetailValue"
 *					scope="session"
 *					validate="true"
 *
 * @struts.action-forward name="Success" path=".mainMenu"
 */

public class OrderScheduleDetailChangeValueCtrl extends BaseCtrl
{

	protected ActionForward process(ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse)throws Throwable
	{
		// DECLARATIONS:
        String fieldId = httpServletRequest.getParameter("fieldId");


        if (fieldId != null)
        {
            OrderScheduleView view = (OrderScheduleView)actionForm;
            String value = httpServletRequest.getParameter("value");
            String lineNoString = httpServletRequest.getParameter("lineNo");

            // An empty or missing line number skips the update instead of reaching parseInt; any
            // other non-numeric text still throws NumberFormatException.
            if (lineNoString != null && !lineNoString.equals(""))
            {
                  int lineNo = Integer.parseInt(lineNoString);
                   // startsWith rather than equals lets the field id carry a suffix; for example,
                   // orderGenTime3 takes this branch, while the line itself is picked by lineNo.
                   if(fieldId.startsWith("orderGenTime"))
                    {
                        log.error("FINDME " + value);

                        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,lineNo);
                        details.setOrderGenTime(value);
                    }
                    else if (fieldId.startsWith("daysCover"))
                    {
                        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,lineNo);
                        details.setDaysCover(value);
                    }
                    else if (fieldId.startsWith("orderConfirmationTime"))
                    {
                        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,lineNo);
                        details.setOrderConfirmationTime(value);
                    }
                }

            }

        return (findForward(actionMapping, "Success"));
    }

    /**
     * Sets the named property on the line's displayer by reflection through BeanUtils, which
     * converts the string to the property's type. Does nothing when no displayer exists for
     * lineNo.
     */
    private void setProperty(OrderScheduleView view,int lineNo,String field,String value)throws IllegalAccessException, InvocationTargetException
    {
        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,lineNo);

        if (details != null)
        {
            BeanUtils.setProperty(details,field,value);
        }
    }
}
