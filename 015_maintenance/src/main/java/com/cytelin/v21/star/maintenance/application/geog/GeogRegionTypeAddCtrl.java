/*
 * Prepares the shared region-type form for entering a new record and then forwards to "Success".
 * Clearing the stored DTO makes the later save step create a new DTO instead of overwriting the
 * last one displayed.
 */
package com.cytelin.v21.star.maintenance.application.geog;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class GeogRegionTypeAddCtrl extends BaseCtrl {

    /* (non-Javadoc)
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
        throws java.lang.Throwable {
            
        GeogRegionTypeView view = (GeogRegionTypeView) form;
        
        // Clears the form so values from an earlier record do not show up as defaults.
        view.fullReset( mapping, request );
        // With this entry gone, GeogRegionTypeCtrl finds null and creates a fresh DTO.
        SessionObject.remove("GEOG_REGION_TYPE_DTO",request);
        return findForward( mapping, "Success" );
    }

}
