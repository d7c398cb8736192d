/*
 * Handles a change of schedule frequency on the add/edit page. It stores the posted value on the
 * session-scoped form, then recomputes the next generation date of each detail line the form
 * holds. Each line then reflects the new frequency before the page is shown again.
 */
package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * @struts:action	name="orderScheduleForm"
 *					path="/orderSchedule.changeScheduleFrequencyValue"
 *					scope="session"
 *					validate="true"
 * @struts.action-forward name="Success" path=".orderScheduleAddEdit"
 */

public class ChangeScheduleFrequencyValueCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping actionMapping,
    ActionForm actionForm,
    HttpServletRequest httpServletRequest,
    HttpServletResponse httpServletResponse)throws Throwable
    {
        // DECLARATIONS:
		OrderScheduleView view = (OrderScheduleView)actionForm;
                String value = httpServletRequest.getParameter("value");
                 // A missing or empty value leaves the stored frequency unchanged, but the dates
                 // below are still recomputed.
                 if (value != null && !value.equals(""))
                {
                    view.setFrequency(value);
                }

                if (view.getOrderDetailLines() != null){
                    Iterator it = view.getOrderDetailLines().iterator();
                    // The loop applies no filter, so lines flagged as deleted are recomputed too.
                    while(it != null && it.hasNext())
                    {
                    OrderScheduleDetailDisplayer detailsDisplayer = (OrderScheduleDetailDisplayer) it.next();

                    OrderScheduleHelper.setNextGenerationDate(httpServletRequest,detailsDisplayer, view);
                    }
                 }


        return (findForward(actionMapping, "Success"));
    }
}
