/*
 * Prepares the language form for a new record. It fully resets the posted form, drops any language
 * DTO left in the session and forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.language;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LanguageAddCtrl extends BaseCtrl {

    public ActionForward process(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Throwable {

        LanguageView view = (LanguageView)form;
        view.fullReset(mapping, request);

        // clean-up to restart data
        SessionObject.remove("LANGUAGE_DTO", request);

        return findForward(mapping, "Success");
    }
}
