/*
 * Clears the supplier product search screen: the find form is fully reset first, then the
 * CleanUpCtrl processing runs, and control always goes to "Success".
 */
package com.cytelin.v21.star.maintenance.application.supplier;

import com.cytelin.v21.star.framework.application.CleanUpCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SupplierProductResetCtrl extends CleanUpCtrl {
        @Override
        public ActionForward process(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response) throws Throwable {

                // The cast fails with ClassCastException unless the mapping supplies a
                // SupplierProductFindView.
                final SupplierProductFindView view = (SupplierProductFindView) form;
                view.fullReset(mapping, request);
                // The forward returned here is ignored.
                super.process(mapping, form, request, response);
                return this.findForward(mapping, "Success");
        }
}
