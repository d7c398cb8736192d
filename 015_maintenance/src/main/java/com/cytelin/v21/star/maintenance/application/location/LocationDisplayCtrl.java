/*
 * Forwards to Success after logging the form's primary key at debug level. It loads no record and
 * changes no session state.
 */
package com.cytelin.v21.star.maintenance.application.location;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocationDisplayCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        // The cast requires a LocationView form. The key is read only for the log line.
        LocationView view = (LocationView)form;

        String primaryKey = view.getPrimaryKey();
        if (log.isDebugEnabled()) log.debug("primaryKey: " + primaryKey);

        return findForward(mapping, "Success");
    }
}
