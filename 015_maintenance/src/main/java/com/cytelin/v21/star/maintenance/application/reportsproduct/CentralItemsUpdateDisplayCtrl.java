/*
 * Prepares the central items update page for fresh entry: it blanks the form through clearView,
 * drops the session view stored under reportsForm, and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CentralItemsUpdateDisplayCtrl extends BaseCtrl {

    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Throwable {
        CentralItemsUpdateView view = (CentralItemsUpdateView) form;
        // clearView leaves radioProductStatus as it is; the form's reset supplies its 0 default.
        view.clearView();
        StrutsActionHelper.removeView("reportsForm",request);
        return findForward(mapping, "Success");
    }


}
