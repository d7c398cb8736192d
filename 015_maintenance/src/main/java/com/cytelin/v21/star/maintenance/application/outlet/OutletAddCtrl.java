package com.cytelin.v21.star.maintenance.application.outlet;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Control when add button is pressed
 */
public class OutletAddCtrl extends BaseCtrl {

    /**
     * Prepares a blank form for a new outlet. OUTLET_DTO is removed because OutletCtrl saves into
     * any DTO it finds there. A stale one would be changed instead of a new outlet being built.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        OutletView view = (OutletView) form;

        // Set up the view for the new outlet to be added
        view.reset(mapping, request);

        // Clear the dto
        SessionObject.remove("OUTLET_DTO", request);

        // Return to GUI
        return findForward(mapping, "Success");
    }
}
