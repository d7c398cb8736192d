/*
 * Forwards the return notes display request to "Success" without reading the form or the request.
 */
package com.cytelin.v21.star.maintenance.application.returns;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This ctrl is used from the return notes display screen.
 */
public class ReturnsFindDisplayCtrl extends BaseCtrl {
    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
                                 throws Throwable {

        // Nothing is loaded here, so anything the page needs must already be on the form.
        return findForward(mapping, "Success");
    }


}
