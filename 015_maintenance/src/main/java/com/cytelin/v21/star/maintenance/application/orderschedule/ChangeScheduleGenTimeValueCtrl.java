/*
 * Applies a new order generation time to one detail line, chosen by its posted line number. It
 * then recomputes that line's next run date and hands the date back through the
 * targetFieldID1/targetFieldValue1 request attributes, so the page can fill the named field. The
 * line is changed in place on the session form, so the edit carries over to later requests.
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
 *					path="/orderSchedule.changeScheduleGenTimeValue"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class ChangeScheduleGenTimeValueCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
		OrderScheduleView view = (OrderScheduleView)actionForm;
        String value = httpServletRequest.getParameter("value");
        String lineNo = httpServletRequest.getParameter("lineNo");

        if(httpServletRequest.getParameter("targetFieldID1")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID1",httpServletRequest.getParameter("targetFieldID1"));
        }

        // lineNo must be a decimal integer; if it is missing or not numeric, parseInt throws
        // NumberFormatException and the request fails before the line is touched.
        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,Integer.parseInt(lineNo));

        if (details != null)
        {
            // Without a value the old time is kept, but the date is still recomputed.
            if (value != null)
            {
                details.setOrderGenTime(value);
            }

            OrderScheduleHelper.setNextGenerationDate(httpServletRequest,details, view);

            httpServletRequest.setAttribute("targetFieldValue1",details.getNextRunDate());
        }

        return (findForward(actionMapping, "Success"));
    }
}
