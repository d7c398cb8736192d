package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Performs actions required prior to display of Stock Wastage Report screen.
 */

public class StockWastageDisplayCtrl extends BaseCtrl{

    /**
     * This method process the actions for StockWastageView class
     * @param actionMapping
     * @param form - view bean
     * @param httpServletRequest
     * @param httpServletResponse
     * @return actionForeward
     * @throws Throwable
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm form,
                                 HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
            throws Throwable {

        //Get view bean and call the clear view method
        StockWastageView stockWastageView = (StockWastageView) form;
        // Besides clearing fields, clearView rebuilds the group and supplier type lists through
        // service calls. It logs the service errors itself, so this action still forwards.
        stockWastageView.clearView(httpServletRequest);

        // The action forwards to "Success" whether or not the lists could be filled.
        return findForward(actionMapping, "Success");
    }

}
