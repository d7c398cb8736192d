/*
 * Prepares the daily transactions form for display. clearView empties both dates and control
 * forwards to the "Success" mapping, so the page opens with a blank range that
 * CustomerDailyTransactionsCtrl fills with its placeholder bounds.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerDailyTransactionsDisplayCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        CustomerDailyTransactionsView viewBase = (CustomerDailyTransactionsView) form;

        viewBase.clearView();

        return findForward(mapping, "Success");

    }
}
