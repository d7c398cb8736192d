/*
 * Starts a new location entry. It fully resets the posted form, drops any location DTO kept in the
 * session and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationAddCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        // The mapping must post a LocationView. Any other form type makes this cast throw
        // ClassCastException.
        LocationView view = (LocationView)form;

        // reset the value
        view.fullReset(mapping, request);

        // clean-up to restart data
        SessionObject.remove("LOCATION_DTO", request);

        return findForward(mapping, "Success");
    }
}
