/*
 * Records a new lead time for one detail line and recalculates its delivery day from the line's
 * order day and that lead time. The weekday text of the result goes back to the page through the
 * targetFieldID1/targetFieldValue1 request attributes.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.changeScheduleLeadDay"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class ChangeScheduleLeadDayCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
		OrderScheduleView view = (OrderScheduleView)actionForm;
        String lineNo = httpServletRequest.getParameter("lineNo");
        String day = httpServletRequest.getParameter("day");

        if(httpServletRequest.getParameter("targetFieldID1")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID1", httpServletRequest.getParameter("targetFieldID1"));
        }
        
        // A missing or non-numeric lineNo makes parseInt throw NumberFormatException.
        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,Integer.parseInt(lineNo));
        if (details != null)
        {
            // day is stored exactly as posted, with no check on it.
            details.setLeadTime(day);
            // Must run after setLeadTime, because getLeadTime is read here and the delivery day
            // must be derived from the new value.
            details.setDeliveryDay(OrderScheduleHelper.getNextDeliveryDay(details.getOrderDay(), details.getLeadTime(),view,httpServletRequest));

            httpServletRequest.setAttribute("targetFieldValue1",OrderScheduleHelper.getDayOfWeek(details.getDeliveryDay(),httpServletRequest));
        }

        return (findForward(actionMapping, "Success"));
    }
}
