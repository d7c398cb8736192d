package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.PopupMenuHelper;
import com.cytelin.v21.star.maintenance.service.menu.IMenuItemService;
import com.cytelin.v21.star.maintenance.service.menu.MenuItemServiceHome;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * Menu Maintenance Display Controller - creates the hierarchical
 * repository of managed menu components for display
 */
@SuppressWarnings("unchecked")
public class PopupLookupMenuDisplayCtrl extends BaseCtrl {

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		MessageResources messageResources = getResources(request);
		MenuRepository repository = null;
		IMenuItemService menuItemService = MenuItemServiceHome.create();

		try {
			// The mapping parameter must read name:title, e.g. "main:Main Menu"; fields after the
			// second are ignored, and a null parameter fails into the catch below.
			String[] menuValues = mapping.getParameter().trim().split(":");
			if (menuValues.length < 2) {
				throw new Throwable("Menu parameters not set in mappings.");
			}

			String menuName = menuValues[0];
			String menuTitle = menuValues[1];

			repository = PopupMenuHelper.createMenu(messageResources, menuItemService, menuName, menuTitle, request);
			List topMenuNames = PopupMenuHelper.getTopMenusNames(repository);

			// These attributes are set only when the menu builds; after an error the page is still
			// forwarded, without them or the cookie.
			request.setAttribute("popupMenuRepository", repository);
			request.setAttribute("popupMenuNames", topMenuNames);

			// build the list of menus to expand, stored in a cookie
			Set names = repository.getMenuNames();
			
			Iterator i = names.iterator();
			StringBuffer menuList = new StringBuffer();
			while (i.hasNext()) {
				MenuComponent menu = repository.getMenu((String) i.next());

				// this prevents users from being able to create menus
				// with spaces in the name but will keep Menus consistent
				// with the Global Navigation menu expand/collapse feature
				String title = menu.getTitle();
				// Spaces are dropped, e.g. title "Stock Report" adds "StockReportMenu%2C". Every
				// entry, the last included, ends with the encoded comma.
				StringTokenizer st = new StringTokenizer(title, " ");
				while (st.hasMoreTokens()) {
					menuList.append(st.nextToken());
				}
				// append the string "Menu" onto the name of each menu to ensure adherence 
				// with the Global Navigation menu expand/collapse feature
				menuList.append("Menu");
				
				// append an encoded comma to seperate the menuNames from each other
				menuList.append("%2C");
			}
			
			Cookie expandAllCookie = new Cookie("menusToExpand", menuList.toString());
			response.addCookie(expandAllCookie);

		} catch (Throwable e) {
			// Failures are logged and swallowed, so the caller always gets the Success forward.
			log.error("PopupLookupMenuCtrl.process", e);
		}

		return findForward(mapping, "Success");
	}
}
