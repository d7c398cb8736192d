/*
 * Turns the user's menu tree into a struts-menu MenuRepository for display. MenuAction.execute
 * calls createMenu, which delegates to createFullMenu. That method makes each child of the root
 * node a top-level component, and createFullSubMenu recurses through deeper levels; every visited
 * node is also recorded in a SimplePermissionsAdapter. Links come from createLink. A default
 * repository, loaded into the servlet context from menu-config.xml, supplies only the displayers.
 * The request and servlet context must be injected before execute runs.
 */
package com.cytelin.v21.star2.application.common.action.menu;

import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.application.common.util.SimplePermissionsAdapter;
import com.cytelin.v21.star2.domain.menu.IMenu;
import com.cytelin.v21.star2.domain.menu.IMenuNode;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.service.menu.IMenuService;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;
import net.sf.navigator.util.LoadableResourceException;

import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.util.ServletContextAware;

/**
 * Builds a struts-menu repository from the user's menu tree. It publishes the repository, the
 * sorted top-level names and the permissions adapter to both the request and the user's session.
 */
public class MenuTagMenuAction extends MenuAction implements ServletRequestAware, ServletContextAware
{
    /**
     * Injected through setServletRequest; createFullMenu reads the context path and the session
     * from it.
     */
    private HttpServletRequest request;
    private ServletContext servletContext;
    /**
     * Static, so it is shared by every instance; once true, later calls skip initialise.
     */
    private static boolean initialised = false;
    private static final String SYNCH_OBJECT = "";

    /**
     * Sorted top-level names from the latest createFullMenu, read back through getMenuNames.
     */
    private List menuNames;
    private static final String MENU_CONFIG = "/WEB-INF/menu-config.xml";

    /**
     * Loads the default repository from MENU_CONFIG through the injected servlet context and
     * stores it under the attribute name that createFullMenu reads. The flag is set before
     * loading, so a LoadableResourceException leaves the attribute unset and is not retried, and
     * createFullMenu then copies no displayers.
     */
    private void initialise()
    {
        synchronized (SYNCH_OBJECT) {
            this.initialised = true;
            MenuRepository repository = new MenuRepository();
            repository.setLoadParam(MenuTagMenuAction.MENU_CONFIG);
            repository.setServletContext(getServletContext());
            try {
                repository.setServletContext(this.getServletContext());
                repository.load();
                getServletContext().setAttribute("net.sf.navigator.menu.MENU_REPOSITORY", repository);
            } catch (LoadableResourceException ignored) {
            }
        }
    }

    public MenuTagMenuAction(IMenuService menuService)
    {
        super(menuService);
    }

    /**
     * Hook called by MenuAction.execute with the menu just fetched for the injected user.
     */
    protected void createMenu(IMenu menu, IUser user)
    {
        createFullMenu(menu, user);
    }

    public HttpServletRequest getServletRequest()
    {
        return request;
    }

    public void setServletRequest(HttpServletRequest servletRequest)
    {
        this.request = servletRequest;
    }

    public ServletContext getServletContext()
    {
        return servletContext;
    }

    public void setServletContext(ServletContext servletContext)
    {
        this.servletContext = servletContext;
    }

    /**
     * Each call builds a fresh repository and borrows only the displayers from the shared one. The
     * session attributes are overwritten by the latest call in that session. The request and servlet
     * context must be injected first.
     */
    public void createFullMenu(IMenu menu, IUser applicationUserDTO)
    {
        // Ensures the default repository has been loaded before it is read from the context below.
        if (!initialised) {
            initialise();
        }
        IMenuNode rootNode = menu.getRootNode();
        SimplePermissionsAdapter simplePermissionsAdapter = new SimplePermissionsAdapter();
        MenuRepository repository = new MenuRepository();
        // Read through the session's servlet context, which is where initialise stored it.
        MenuRepository defaultRepository =
                (MenuRepository) request.getSession().getServletContext().getAttribute("net.sf.navigator.menu.MENU_REPOSITORY");
        // Only the displayers are borrowed; all menus in the new repository come from the user's
        // tree.
        if (defaultRepository != null) repository.setDisplayers(defaultRepository.getDisplayers());

        Collection menuList = rootNode.getChildren();
        Iterator i = menuList.iterator();
        MenuComponent topLevelMenu;
        MenuComponent rootMenu = null;
        while (i.hasNext()) {
            IMenuNode menuNode = (IMenuNode) i.next();
            simplePermissionsAdapter.addMenuNode(menuNode);

            topLevelMenu = new MenuComponent();
            // The top-level link is built from the node's name and key, e.g. the same createLink
            // call as for sub-menus.
            String menuLink = createLink(request.getContextPath(), menuNode.getUrl(),
                    menuNode.getName(), menuNode.getPrimaryKey());
            topLevelMenu.setName(menuNode.getName());
            if (rootMenu != null) {
                topLevelMenu.setParent(rootMenu);
            }

            // Falls back to the raw node name when no message is found. Only top-level titles are
            // upper-cased; sub-menu titles are used as returned.
            String tempTitle = MessageFactory.getInstance().getText(menuNode.getName());
            if (tempTitle == null) {
                tempTitle = menuNode.getName();
            }
            topLevelMenu.setTitle(tempTitle.toUpperCase());
            topLevelMenu.setLocation(menuLink);
            topLevelMenu.setDescription(menuNode.getUrl());

            repository.addMenu(topLevelMenu);

            createFullSubMenu(simplePermissionsAdapter, topLevelMenu, request, repository, menuNode);

        }

        // Names rather than components are sorted, so the view iterates over names and looks
        // components up itself.
        List sortedMenuNames = sortTopMenus(repository.getTopMenus());

        request.setAttribute("repository", repository);
        // menuSize is stored as a String, e.g. three top menus give "3".
        request.setAttribute("menuSize", (new Integer(sortedMenuNames.size())).toString());
        request.setAttribute("simplePermissionsAdapter", simplePermissionsAdapter);

        // Add the objects to the user's session
        request.getSession().setAttribute("repository", repository);
        request.getSession().setAttribute("menuNames", sortedMenuNames);
        request.getSession().setAttribute("menuSize", (new Integer(sortedMenuNames.size())).toString());
        request.getSession().setAttribute("simplePermissionsAdapter", simplePermissionsAdapter);

        // Also exposed on the action so the result page can read the same sorted list.
        setMenuNames(sortedMenuNames);
    }

    /**
     * Builds the MenuComponent from
     * the given Menu information
     *
     * @param request HttpServletRequest - servlet request
     */
    private void createFullSubMenu(SimplePermissionsAdapter simplePermissionsAdapter,
                                          MenuComponent parentMenu,
                                          HttpServletRequest request,
                                          MenuRepository repository,
                                          IMenuNode top)
    {
        // Leaf nodes have null children and end the recursion; an empty collection simply runs the
        // loop zero times.
        if (top.getChildren() == null) {
            return;
        }

        Iterator i = top.getChildren().iterator();
        while (i.hasNext()) {
            IMenuNode menuNode = (IMenuNode) i.next();
            simplePermissionsAdapter.addMenuNode(menuNode);
            String menuLink = null;
            menuLink = createLink(request.getContextPath(), menuNode.getUrl(),
                menuNode.getName(), menuNode.getPrimaryKey());
            // Sub-menus are named by the primary key's string form, while top-level menus use the
            // node name.
            String name = menuNode.getPrimaryKey().getStringRepresentation();
            // The title comes from getText, called with the node name as both arguments.
            String title = getText(menuNode.getName(), menuNode.getName());
            // A node without a key string or title gets no component, and its subtree is skipped
            // too, though it was already added to the permissions adapter.
            if (name != null && title != null) {
                // A parent that has at least one child component loses its own link, so only
                // leaves navigate.
                parentMenu.setLocation(null);
                MenuComponent menuComponent = new MenuComponent();
                menuComponent.setName(name);
                menuComponent.setTitle(title);
                menuComponent.setLocation(menuLink);
                menuComponent.setParent(parentMenu);
                menuComponent.setDescription(menuNode.getUrl());
                // For nodes with null children, the URL description is replaced by the fixed
                // marker "parentMenu".
                if (menuNode.getChildren() == null) {
                    menuComponent.setDescription("parentMenu");
                }
                repository.addMenu(menuComponent);
                if (menuNode.getChildren() != null) {
                    createFullSubMenu(simplePermissionsAdapter, menuComponent, request, repository, menuNode);
                }
            }
        }
    }

    /**
    * Returns a sorted List of top-level menu names.
    *
    * @param topMenuNames - List of top-level menus
    * @return List       - a sorted List of top-level menu names
    */
    private static List sortTopMenus(List topMenuNames)
    {
        // Collects names, then sorts them in natural String order, so uppercase comes first:
        // "admin", "Reports" sorts to "Reports", "admin".
        List sortedNames = new Vector();
        Iterator i = topMenuNames.iterator();
        while (i.hasNext()) {
            MenuComponent mc = (MenuComponent) i.next();
            sortedNames.add(mc.getName());
        }

        Collections.sort(sortedNames);
        return sortedNames;
    }

    private static String createLink(String contextPath, String uri, String title, PrimaryKey key)
    {
        // Example: contextPath "/app", uri "/x.do?id=1", title "orders" and a key whose string
        // form is "42" give javascript:openNewWin("/app/x.do?id=1&titleKey=orders", "42"). Without
        // "?" in the uri, "?titleKey=" is appended instead.
        boolean multipleParams = (uri != null) && (uri.indexOf("?") >= 0);
        String paramString = (multipleParams ? "&" : "?") + "titleKey=" + title;
        String prefix = "javascript:openNewWin(\"";
        String suffix = "\", \"" + key.getStringRepresentation() + "\")";
        // file: URIs are linked directly, without the popup wrapper
        if (uri != null && uri.regionMatches(true, 0, "file:", 0, 5)) {
            prefix = "";
            suffix = "";
            contextPath = "";
            paramString = "";
        }
        String rLink = prefix + contextPath + uri + paramString + suffix;
        return rLink;
    }

    public List getMenuNames() {
        return menuNames;
    }

    public void setMenuNames(List menuNames) {
        this.menuNames = menuNames;
    }
}
