package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Performs the search action for Stock Wastage Report View.
 */

public class StockWastageCtrl extends BaseCtrl {

    /**
     * This method process the actions for StockWastageView class
     * @param actionMapping - front end to the mapping object.
     * @param form  - view Bean
     * @param httpServletRequest - HttpServletRequest
     * @param httpServletResponse - HttpServletResponse
     * @return actionForeward
     * @throws Throwable
     */
    public ActionForward process(ActionMapping actionMapping,
                                 ActionForm form, HttpServletRequest httpServletRequest,
                                 HttpServletResponse httpServletResponse)
            throws Throwable {

        // Nothing on the form or request is read or changed here. Every call forwards to
        // "Success", leaving the criteria on the view as submitted.
        return findForward(actionMapping,"Success");
    }

}
