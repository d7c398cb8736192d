/*
 * Prepares the department sales form for fresh entry by resetting the view and removing the
 * "reportsForm" view from the request before forwarding to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Controller is used to go to the Department Sales View
 *
 */
public class SalesDepartmentDisplayCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        SalesDepartmentView view = (SalesDepartmentView) form;

        // clearView sets report type and criteria back to "0", which the report controller parses
        // as array indexes, and nulls the dates and product group codes and names.
        view.clearView();
        StrutsActionHelper.removeView("reportsForm", request);

        return findForward(actionMapping, "Success");
    }

}
