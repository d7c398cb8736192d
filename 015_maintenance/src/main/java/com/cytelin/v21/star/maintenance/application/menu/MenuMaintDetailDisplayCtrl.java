/*
 * Prepares the menu maintenance detail page. It first resets or loads the form through
 * clearOrPopulateView. It then computes the home path of the parent menu (paramMenuFromKey) and
 * sets it on the view. The path comes from the MenuRepository that MenuMaintFindCtrl stored in the
 * session map.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.MenuMaintHelper;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.navigator.menu.MenuRepository;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * DisplayControl.
 */
public class MenuMaintDetailDisplayCtrl extends BaseCtrl
{

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
                throws Throwable
    {
        MenuMaintDetailView view = (MenuMaintDetailView) form;

        view.clearOrPopulateView(request);
        
        // The map is expected to exist because the find page stores it first. If the find page has
        // not run in this session, menuMap is null and the next line throws.
        HashMap menuMap = (HashMap) SessionObject.retrieve("MENU_MAINTENANCE_HASHMAP", request);
        MenuRepository repository = (MenuRepository) menuMap.get("MENU_REPOSITORY");
        ArrayList list = MenuMaintHelper.getHomePath(repository, new SimplePrimaryKey(view.getParamMenuFromKey()));
        view.setHomePathList(list);

        return findForward(mapping, "Success");
    }
}
