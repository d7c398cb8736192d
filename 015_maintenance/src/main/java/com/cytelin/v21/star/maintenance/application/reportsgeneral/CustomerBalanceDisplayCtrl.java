/*
 * Prepares the customer balance form for display: clearView resets its fields and loads the
 * account type and status choices, then control forwards to the "Success" mapping. The balance
 * report controller resolves the user's selections through those choices, so this step has to run
 * first.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerBalanceDisplayCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        CustomerBalanceView cbView = (CustomerBalanceView) form;

        cbView.clearView(request);

        return findForward(mapping, "Success");

    }
}
