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
 *					path="/orderSchedule.changeScheduleOrderDay"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class ChangeScheduleOrderDayCtrl extends BaseCtrl
{
    /**
     * Changes the order day of one line. The delivery day and the next run date both follow from
     * it, so both are recomputed and returned for the two target fields.
     */
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
		OrderScheduleView view = (OrderScheduleView)actionForm;
        // lineNo and day must both be numeric, or parseInt throws.
        String lineNo = httpServletRequest.getParameter("lineNo");
        //fetches the value form the page
        String day = httpServletRequest.getParameter("day");

        // fetches the targetFieldID1 and targetFieldID2 from the page
        if(httpServletRequest.getParameter("targetFieldID1")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID1", httpServletRequest.getParameter("targetFieldID1"));
        }
        if(httpServletRequest.getParameter("targetFieldID2")!=null)
        {
            httpServletRequest.setAttribute("targetFieldID2", httpServletRequest.getParameter("targetFieldID2"));
        }


        // gets the OrderScheduleDetailDisplayer object from OrderScheduleHelper for line number
        OrderScheduleDetailDisplayer details = OrderScheduleHelper.getDetailsDisplayer(view,Integer.parseInt(lineNo));
        if (details != null)
        {
             // sets the value of orderDay and deliveryDay date
             details.setOrderDay(Integer.parseInt(day));               
             // This runs after the new order day is stored, so both helper calls see the new day.
             details.setDeliveryDay(OrderScheduleHelper.getNextDeliveryDay(details.getOrderDay(), details.getLeadTime(),view,httpServletRequest));
        
             // calculates the NextrunDate
             OrderScheduleHelper.setNextGenerationDate(httpServletRequest,details, view);

             // setts the values of targerfieldvalue1 and targerfieldvalue2
             httpServletRequest.setAttribute("targetFieldValue1",OrderScheduleHelper.getDayOfWeek(details.getDeliveryDay(),httpServletRequest));
             // This is read after setNextGenerationDate, so the page gets the recomputed date.
             httpServletRequest.setAttribute("targetFieldValue2",details.getNextRunDate());
        }

        return (findForward(actionMapping, "Success"));
    }
}
