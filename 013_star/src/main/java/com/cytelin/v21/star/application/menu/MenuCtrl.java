package com.cytelin.v21.star.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.service.menu.IMenuService;
import com.cytelin.v21.star.service.menu.MenuServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Controller that drives the displaying of the menu (including handling the
 * menu Id, which may be implicitly provided).
 */
public class MenuCtrl
    extends BaseCtrl
{
    /**
     * Processes the menu request for the logged in user.
     * 
     * @param mapping The current action mapping.
     * @param form The current form; receives the list of menu entries.
     * @param request The current HTTP servlet request.
     * @param response The current HTTP servlet response.
     * @return The standard forward for the process; it is an error if there is
     *         no forward configured.
     * @throws Throwable If anything is broken.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response)
        throws Throwable
    {
        // The logon's primary key selects which entries of the menu this user may see.
        IUserContainer userContainer = getUserContainer(request);
        SimplePrimaryKey appUsrId =
            (SimplePrimaryKey)userContainer.getLogonDetails().getPrimaryKey();
        // This is null only when the request has no menuId parameter and the logon has no initial
        // menu id; the exception message is the resource key errors.menu.noMenu.
        SimplePrimaryKey menuId = getMenuId(request);
        if (menuId == null) {
            throw new RuntimeException("errors.menu.noMenu");
        }
        IMenuService menu = MenuServiceHome.create();
        RecordBlock records = menu.retrieveSubMenu(appUsrId, menuId);
        // A user with no visible entries under this menu gets an error rather than an empty page.
        if (records.getSize() == 0) {
            throw new RuntimeException("errors.menu.userNoMenu");
        }

        BaseFindView findForm = (BaseFindView)form;
        findForm.setList(records.getRecords());
        // With no titleKey this is the top-level menu, whose history entry points at /CleanUp.do.
        // A sub-menu clears the TEMP session attributes and records a link that repeats this
        // request.
        String menuKey = request.getParameter("titleKey");
        if (menuKey == null) {
            history("main.menu", "/CleanUp.do", request);
        } else {
            SessionObject.removeAttributes(request, "TEMP");
            // The raw menuId parameter is used; a request with a titleKey but no menuId leaves it
            // out of the link, so following it falls back to the logon's initial menu again.
            String menuIdParam = request.getParameter("menuId");
            String menuLink =
                "/menu.do?" + (menuIdParam == null ? "" : "menuId=" + menuIdParam + "&")
                    + "titleKey=" + menuKey;
            history(menuKey, menuLink, request);
        }
        return findForward(mapping, "Success");
    }


    /**
     * Retrieve the menu id for the user's login. This will be retrieved from the
     * passed parameters (normal app usage), but if not found the initial menu
     * id from the logon will be retrieved.
     * 
     * @param request The current HTTP servlet request.
     * @return The primary key for the menu.
     */
    protected SimplePrimaryKey getMenuId(HttpServletRequest request)
    {
        // Only an absent parameter falls back to the logon's initial menu; an empty value still
        // becomes a key.
        String menuId = request.getParameter("menuId");

        if (menuId == null) {
            return (SimplePrimaryKey)
                getUserContainer(request).getLogonDetails().getInitialMenuId();
        }

        return new SimplePrimaryKey(menuId);
    }
}
