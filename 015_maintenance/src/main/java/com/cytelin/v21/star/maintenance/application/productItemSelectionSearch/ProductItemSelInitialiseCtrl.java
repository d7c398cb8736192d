/*
 * Starts a fresh item-selection search by clearing the form's search text, selection and list and
 * dropping the saved find form. It removes the ITEM_SELECTION_LIST session entries under this
 * mapping's handler code and under "TEMP", then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.productItemSelectionSearch;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Initialise Struts controller class for Product Item Selection.
 */
public class ProductItemSelInitialiseCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws Throwable {


        String handlerCode = null;
        // This uses the same rule as the find controller, the mapping parameter or "TEMP", so the
        // remove below hits the key that controller stored under.
        handlerCode = actionMapping.getParameter() == null ? "TEMP" : actionMapping.getParameter();
        //Populate the JSP initially with an empty collection
        ProductItemSelectionFindView view = (ProductItemSelectionFindView) actionForm;
        view.resetView();
        StrutsActionHelper.removeView("productItemSelFindForm", httpServletRequest);
        SessionObject.remove("ITEM_SELECTION_LIST", handlerCode, httpServletRequest);
        // "TEMP" is cleared as well, which covers lists stored through a mapping without a
        // parameter when this mapping has one.
        SessionObject.remove("ITEM_SELECTION_LIST", "TEMP", httpServletRequest);
        return findForward(actionMapping, "Success");
    }
}
