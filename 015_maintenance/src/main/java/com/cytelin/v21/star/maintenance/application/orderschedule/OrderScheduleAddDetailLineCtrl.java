/*
 * Appends a new detail line to the schedule held on the session form by delegating to the helper,
 * then returns to the page the request came from.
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
 *					path="/orderSchedule.addDetailedLine"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 * @struts.action-forward name="MaxExceeded" path=".orderScheduleAddEdit"

 */

public class OrderScheduleAddDetailLineCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
        OrderScheduleView view = (OrderScheduleView) actionForm;
        
        OrderScheduleHelper.addDisplayer(httpServletRequest,view);

        // Goes back to the mapping's input page rather than to a named forward, so neither the
        // Success nor the MaxExceeded forward declared above is used here.
        return  (actionMapping.getInputForward());   
    }
}
