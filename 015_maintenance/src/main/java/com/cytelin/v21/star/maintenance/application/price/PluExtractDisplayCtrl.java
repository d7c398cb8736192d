/*
 * Prepares the PLU extract form for display by clearing its date and forwarding to "Success";
 * clearView leaves the success text and the confirmation flag unchanged, so only the date is
 * reset.
 */
package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PluExtractDisplayCtrl extends BaseCtrl {
    public ActionForward process(ActionMapping mapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws Throwable {
        PluExtractView pluExtractView = (PluExtractView) actionForm;
        pluExtractView.clearView();
        return findForward(mapping, "Success");
    }

}
