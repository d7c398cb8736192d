/*
 * Routes a confirmation request to one of the forwards configured on its mapping. Each forward
 * name is looked up first as a session attribute and then as a request parameter. A session
 * attribute's value is used directly as the forward path, while a matching parameter selects the
 * mapping forward of that name. When nothing matches, the "Display" forward is returned.
 */
package com.cytelin.v21.star.application.confirm;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for the ConfirmAction
 * 
 */
public class ConfirmCtrl extends BaseCtrl {
    /**
     * Business logic for the action
     * 
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping,
     *      ActionForm, HttpServletRequest, HttpServletResponse)
     */
    @Override
    protected ActionForward process(final ActionMapping mapping,
            final ActionForm form, final HttpServletRequest request,
            final HttpServletResponse response) throws Throwable {
        HttpSession session = request.getSession();
        // Forward names are tried in configuration order, and for each name the session is checked
        // before the parameters. With forwards ["Yes","No"], no session attributes and a "No"
        // parameter, "Yes" fails both checks and "No" is selected by its parameter.
        String[] forwards = mapping.findForwards();
        for (int i = 0; i < forwards.length; i++) {
            String value = (String) session.getAttribute(forwards[i]);
            if (value != null) {
                return new ActionForward(value);
            }
            if (request.getParameter(forwards[i]) != null) {
                return findForward(mapping, forwards[i]);
            }
        }
        for (int i = 0; i < forwards.length; i++) {
            String value = request.getParameter(forwards[i]);
            if (value != null) {
                session.setAttribute(forwards[i], value);
            }
        }
        // "Display" must be defined on the mapping, because it is the result whenever no forward
        // name matched.
        return findForward(mapping, "Display");
    } // end process()
}
