/*
 * Shows the branch sales by time form: it resets the submitted form to its defaults, detail level
 * and no dates, then forwards to the mapping's Success target.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class BranchSalesByTimeDisplayCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        BranchSalesByTimeView branchSalesByTimeView = (BranchSalesByTimeView) actionForm;
        branchSalesByTimeView.clearView();

        return findForward(actionMapping, "Success");
    }
}
