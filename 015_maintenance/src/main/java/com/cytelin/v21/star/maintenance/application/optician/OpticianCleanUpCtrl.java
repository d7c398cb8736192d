/*
 * Ends an optician maintenance session. It drops the HashMap that OpticianFindCtrl stores under
 * "OPTICIAN_MAINTENANCE_HASHMAP" and asks StrutsActionHelper to remove the "opticianDetailForm"
 * and "opticianFindForm" views. It then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.optician;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OpticianCleanUpCtrl extends BaseCtrl
{
    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
    {
        // Retrieve HashMap from Session
        HashMap map = (HashMap)SessionObject.retrieve("OPTICIAN_MAINTENANCE_HASHMAP",request);

        // Remove HashMap from session if present
        if (map != null)
            SessionObject.remove("OPTICIAN_MAINTENANCE_HASHMAP",request);

        // Both view removals run whether or not the map was present, so clean-up does not depend
        // on a search having been made.
        StrutsActionHelper.removeView("opticianDetailForm",   request);
        StrutsActionHelper.removeView("opticianFindForm",     request);

        return findForward(mapping, "Success");
    }    
}
