package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Routes a confirm step to a forward chosen either by a path stored in the session or by a request
 * parameter.
 */
public class PromotionsConfirmCtrl extends BaseCtrl
{
    protected ActionForward process(
        ActionMapping mapping, 
        ActionForm form,
        HttpServletRequest request, 
        HttpServletResponse response)
        throws Throwable
    {
        HttpSession session = request.getSession();

        // Forward names are checked in the order findForwards() returns them, and the first name
        // that matches wins.
        String[] fwds = mapping.findForwards();
        for (int i = 0; i < fwds.length; i++)
        {
            // First see if a path for this forward was saved in the session
            String forward = (String) session.getAttribute(fwds[i]);

            // A session value is used directly as a path rather than looked up in the mapping, and
            // it takes precedence over a request parameter with the same name. Nothing here
            // removes it, so it keeps routing later calls.
            if (forward != null)
            {
                return new ActionForward(forward);
            }
            else if (request.getParameter(fwds[i]) != null)
            {
                // This call had the button or action parameter to indicate
                // where to go, so just pass it along
                return findForward(mapping, fwds[i]);
            }
        }

        for (int i = 0; i < fwds.length; i++)
        {
            // If available, save the action paths in the session for future routing

            String forward = (String) request.getParameter(fwds[i]);
            if (forward != null)
            {
                session.setAttribute(fwds[i], forward);
            }
        }

        // When no forward name matched, this falls back to the "Display" forward.
        return findForward(mapping, "Display");
    }
}
