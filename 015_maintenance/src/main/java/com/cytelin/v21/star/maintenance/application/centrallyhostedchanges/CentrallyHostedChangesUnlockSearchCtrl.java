/*
 * Struts controller that clears the centrally hosted changes list, leaving an empty result before
 * forwarding to the success page.
 */
package com.cytelin.v21.star.maintenance.application.centrallyhostedchanges;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class CentrallyHostedChangesUnlockSearchCtrl
        extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        log.debug("In process()");

        // The action form is the centrally hosted changes view itself, so replacing its list
        // clears the rows that were shown.
        CentrallyHostedChangesView view = (CentrallyHostedChangesView) form;

        // Reset the list to an empty one
        view.setList(new ArrayList());
        // The list is set to a new empty ArrayList rather than null, unlike the process classes,
        // which set it to null once every row has been handled.
        return findForward(mapping, "Success");
    }
}
