/*
 * Forwards straight to Success without reading the form or touching any record or session data.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationDeleteCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        return findForward(mapping, "Success");
    }
}
