/*
 * Sets or clears the selected flag on one line of the ReturnsView's line list, chosen by the
 * lineNo request parameter, then forwards to "Success". The line stays in the list; only its flag
 * changes.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.ReturnsHelper;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReturnsLineDeleteCtrl extends BaseCtrl {
    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
                             throws Throwable {


        // get the form (view) from the framework
        ReturnsView view = (ReturnsView) form;
        Collection displayers = view.getList();
        String lineNo = request.getParameter("lineNo");
        String selected = request.getParameter("select");
        // Boolean parsing yields true only for "true" in any letter case, so an absent or other
        // select value clears the flag.
        boolean select = new Boolean(selected).booleanValue();


        // A missing or blank lineNo skips the update and still forwards to "Success".
        if ((lineNo != null) && (lineNo.trim().length() > 0)) {
            ReturnsLineDisplayer disp = ReturnsHelper.getDisplayer(lineNo, displayers);
            disp.setSelected(select);
        }
        return findForward(mapping, "Success");
    }
}
