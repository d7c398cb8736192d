package com.cytelin.v21.star.framework.application;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class wires up the title and screen request parameters to the yes no popup view.
 * 
 */
public class YesNoPopupCtrl extends BaseCtrl {

    /**
     * Display a yes/no popup
     * 
     * @param mapping
     *            - The ActionMapping used to select this instance
     * @param form
     *            - The ActionForm bean for this request (if any)
     * @param request
     *            - The HTTP request we are processing
     * @param response
     *            - The HTTP response we are creating
     */
    @Override
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        // The mapping must supply a YesNoPopupView form; any other form type fails this cast.
        YesNoPopupView yesNoForm = (YesNoPopupView) form;
        // A missing parameter gives null, and that null is passed to the view unchanged.
        final String title = request.getParameter("title");
        final String screen = request.getParameter("screen");

        yesNoForm.setPopupTitle(title);
        yesNoForm.setScreenName(screen);
        // Always forwards to "Success"; the view renders the popup from the copied title and
        // screen.
        return findForward(mapping, "Success");
    }

}
