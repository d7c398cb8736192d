package com.cytelin.v21.star.maintenance.application.price;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * LocalPrice clean up.
 * Use this control in the exit path of any maintenance screens that work on a LocalPrice single record.
 * This removes the DTO that represents the data in the screen.
 */
public class LocalPriceCleanUpCtrl extends BaseCtrl {

    /**
     * Process the user request.
     * @param mapping The <code>ActionMapping</code> used to select this instance.
     * @param form The optional <code>ActionForm</code> bean for this request (if any).
     * @param request The <code>HttpServletRequest</code> we are processing.
     * @param response The <code>HttpServletResponse</code> we are creating.
     * @return An Action Forward.
     * @exception Throwable Thrown when processing the request encounters a problem.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response) throws Throwable {
        // A null result means no return point was pending, which selects the stand-alone exit
        // branch below.
        String forward = popReturn(request, null);

        if (log.isDebugEnabled())
            log.debug("forward = " + forward);

        // Returning to a caller: only the screen DTO is dropped, and the stored search text is
        // kept in the session.
        if (forward != null) {
            SessionObject.remove("LOCAL_PRICE_DTO", request);
            return findForward(mapping, forward);

        } else {
            // With no caller to return to, the remembered search text is cleared along with the
            // screen DTO.
            SessionObject.remove("search", request);
            SessionObject.remove("LOCAL_PRICE_DTO", request);
            return findForward(mapping, "Success");
        }
    }

}
