/*
 * Location submit controller whose process only forwards to Success, without reading the form or
 * storing anything.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.domain.location.ILocation;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationCtrl extends BaseCtrl {

    /**
     * Empty here. A subclass may override it, but process never calls it.
     */
    protected void storeViewInDTO(ILocation dto, LocationView view) {
    	// to be overridden
    }

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        return findForward(mapping, "Success");
    }
}
