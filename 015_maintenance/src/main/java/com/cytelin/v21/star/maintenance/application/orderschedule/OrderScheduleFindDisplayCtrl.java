package com.cytelin.v21.star.maintenance.application.orderschedule;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller that fills the order schedule search result list.
 */
public class OrderScheduleFindDisplayCtrl extends BaseCtrl {

    /**
     * Main logic
     * 
     * @param mapping the action mapping associated with this action
     * @param form the action form associated with this action
     * @param request represents the current request
     * @param response represents the current response
     * @return an ActionForward object
     * @throws Throwable general catch-all
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        // Builds the result list from the form's current search criteria. No button is inspected
        // here, and it always forwards to Success.
        OrderScheduleFindView view = (OrderScheduleFindView)form;
        view.setList(OrderScheduleHelper.createFindDisplayers(view, request));
        return findForward(mapping, "Success");
    }
    
}
