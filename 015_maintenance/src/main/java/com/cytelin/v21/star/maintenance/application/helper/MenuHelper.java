package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.menu.INewMenu;
import com.cytelin.v21.star.domain.menu.INewMenuNode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.timing.TimingHelper;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.accesspointrolelink.AccessPointRoleLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.UserRoleLinkServiceHome;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO;
import com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;
import com.cytelin.v21.star.persistence.menu.MenuDTO;
import com.cytelin.v21.star.service.accesspoint.AccessPointServiceHome;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;

/**
 * Utility class to provide assistance with users menus.
 * @stereotype-ignore-class-methods
 */
public final class MenuHelper
{

    /**
     * Private constructor. A private constructor is used in order to make this
     * class `uninstantiable'.
     */
    private MenuHelper()
    {
    }

    /**
     * Standard Logger.
     */
    private static ILog log = LogFactory.getLog(MenuHelper.class);

    /**
     * Should we enable time methods. Read from config manager.
     */
    private static boolean timingEnabled = false;
    
    /**
     * Read once when the class loads. If the configuration cannot be read, the error is logged and
     * timing stays off, so menu building never fails because of this setting.
     */
    static
    {
        try
        {
            timingEnabled = ConfigManager.getInstance().getConfiguration().getBoolean("menuHelper.timeMethods" ,false);
        }
        catch (ConfigException ce)
        {
            log.error("Error reading config:", ce);
        }
    }

    /**
     * Build the full set of menu options in an expanded tree structure and
     * store them in the request as a menu repository. The repository will
     * consist of the very top level options, each of which will be a
     * separate drop down menu for portal like navigation throughout the entire
     * application.
     * @param menu - asumed to be a struts.menu.INewMenu
     * @param request - the request context
     * @param userDTO - the user the menu options are being built for
     * @param menuId - id of the top of the menu tree
     * @throws Throwable - if there is a problem preparing the component
     */
    public static void createFullMenu(final INewMenu menu,
        final HttpServletRequest request, final ApplicationUserDTO userDTO,
        final SimplePrimaryKey menuId) throws Throwable
    {
        // Temp field to hold timings
        TimingHelper timing = null;
        // timing and subTiming are only assigned when timingEnabled is true. Every stopTiming call
        // is guarded by the same flag, so neither is dereferenced while null.
        TimingHelper subTiming = null;
        
        if (timingEnabled)
        
        {
            timing = TimingHelper.startTiming(MenuHelper.class, "createRootNode", new Class[] {});
        }
        
        log.debug("Creating struts user menu");

        INewMenuNode rootNode = menu.getRootNode(menuId);

        if (timingEnabled)
        {
            timing.stopTiming();
        }
        
        SimplePermissionsAdapter simplePermissionsAdapter =
            new SimplePermissionsAdapter();
        // Create a menu repository, that can be used to construct
        // the menu component for use in the JSP
        MenuRepository repository = new MenuRepository();
        if (timingEnabled)
        {
            timing = TimingHelper.startTiming(MenuHelper.class, "setDisplayers", new Class[] {});
        }

        // Set the repository displayers to be the same as the ones used by the
        // default repository
        MenuRepository defaultRepository = (MenuRepository) request.
            getSession().getServletContext().
            getAttribute("net.sf.navigator.menu.MENU_REPOSITORY");

        // The servlet context must already hold the default navigator repository under this
        // attribute name. The new per-request repository reuses its displayers so the JSP can
        // render it the same way.
        repository.setDisplayers(defaultRepository.getDisplayers());
        if (timingEnabled)
        {
            timing.stopTiming();
        }    
        // Get the complete list of top menu items
        Collection menuList = rootNode.getChildren();
        // Only the children of the root node become top-level menus. The root node itself is never
        // added to the repository.
        Iterator i = menuList.iterator();
        MenuComponent rootMenu = null;

        if (timingEnabled)
        {
            timing = TimingHelper.startTiming(MenuHelper.class, "mainLoop", new Class[] {});
        }
        
        // Loop over each element in this list, building a new menu
        // component for each and populating them with the menu
        // options from the root node bean
        while (i.hasNext())
        {
            INewMenuNode menuNode = (INewMenuNode) i.next();

            // Every node is registered with the adapter before any check on its name or title.
            // This happens at both the top and the sub levels.
            simplePermissionsAdapter.addMenuNode(menuNode);
            
            MenuComponent topLevelMenu = new MenuComponent();
            String menuLink = null;
            menuLink = createLink(request.getContextPath(),
                menuNode.getUrl(), menuNode.getName(), menuNode.getPrimaryKey());


            // Top-level menus are named by the node name, while sub menus are named by primary
            // key. Lookups in the repository must use the matching form for each level.
            topLevelMenu.setName(menuNode.getName());
            if (rootMenu != null)
            {
                topLevelMenu.setParent(rootMenu);
            }

            // The title is the message for the node name, falling back to the node text. Either
            // one must be non-null here because the result is upper-cased. Sub menu titles keep
            // their case.
            String tempTitle =
                MessageUtils.message(request, menuNode.getName());
            if (tempTitle == null)
            {
                tempTitle = menuNode.getText();
            }
            topLevelMenu.setTitle(tempTitle.toUpperCase());
            // This is a javascript call to reference a JSP
            topLevelMenu.setLocation(menuLink);
            // The description holds the raw URL, not the generated javascript link.
            topLevelMenu.setDescription(menuNode.getUrl());
            repository.addMenu(topLevelMenu);

            if (timingEnabled)
            {
                // Time a sub method - note that this is only set when top enabled, this will
                // cause the subTiming Object to be overwritten each time, but that is ok
                subTiming = TimingHelper.startTiming(MenuHelper.class, "createFullSubMenu", new Class[] {});
            }
            
            // Now recurse through the children of this menu node and build the
            // navigation
            createFullSubMenu(simplePermissionsAdapter, topLevelMenu, request, repository, menuNode);
            
            if (timingEnabled)
            {
                // Finish off timing the submethod
                subTiming.stopTiming();
            }            
        }

        if (timingEnabled)
        {
            timing.stopTiming();
        }
            
        if (timingEnabled)
        {
            timing = TimingHelper.startTiming(MenuHelper.class, "sortTopMenus", new Class[] {});
        }        

        // Get the sorted list of top menu names
        List sortedMenuNames = sortTopMenus(repository.getTopMenus());

        if (timingEnabled)
        {
            timing.stopTiming();
        }

        request.setAttribute("repository", repository);
        request.setAttribute("menuNames", sortedMenuNames);
        // menuSize is stored as a String, not an Integer.
        request.setAttribute("menuSize",
            new Integer(sortedMenuNames.size()).toString());
        request.setAttribute("simplePermissionsAdapter",
            simplePermissionsAdapter);
    }

    /**
     * Checks whether the given menu name is contained in the collection of
     * access point names, ignoring case and surrounding whitespace.
     * @param menuNames col of accesspoint Strings
     * @param menuName menuName to check
     * @return boolean
     */
    public static boolean hasAccessPoint(final Collection menuNames,
        final String menuName)
    {
        // An empty collection, a null menuName or null entries never match. Matching trims both
        // sides and ignores case, so " Orders" matches "ORDERS".
        Iterator i = menuNames.iterator();
        while (i.hasNext())
        {
            String s = (String) i.next();
            if (s != null && menuName != null && s.trim().
                equalsIgnoreCase(menuName.trim()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Build a sub tree of component menu options in an expanded tree structure
     * and add them as children to the parent tree component.
     * @param simplePermissionsAdapter - keeps a track of the menu nodes added
     * @param parentMenu - the tree component parent for this content
     * @param request - the request context.
     * @param repository - The menu repository used to build the complete menu
     * component
     * @param top - the top level menu node to build from
     * @throws Throwable - if there is a problem preparing the component
     */
    private static void createFullSubMenu(
        final SimplePermissionsAdapter simplePermissionsAdapter,
        final MenuComponent parentMenu, final HttpServletRequest request,
        final MenuRepository repository, final INewMenuNode top)
        throws Throwable
    {
        // no more submenus
        if (top.getChildren() == null)
        {
            // A null child collection ends the recursion. An empty collection simply adds nothing.
            return;
        }
        Iterator i = top.getChildren().iterator();

        while (i.hasNext())
        {
            INewMenuNode menuNode = (INewMenuNode) i.next();

            simplePermissionsAdapter.addMenuNode(menuNode);
            
            String menuLink = null;
            menuLink = createLink(request.getContextPath(),
                menuNode.getUrl(), menuNode.getName(), menuNode.getPrimaryKey());

            String name = menuNode.getPrimaryKey().getStringRepresentation();
            // @todo - convert to take a key rather than a string
            String title = MessageUtils.message(request, menuNode.getName());
            if (title == null)
            {
                title = menuNode.getText();
            }

            // A node with no name or title is skipped together with its whole subtree, but it
            // stays registered with the adapter. The parent's location is cleared only once at
            // least one child passes this check. A top-level menu with no displayable children
            // keeps its link.
            if (name != null && title != null)
            {

                if (log.isDebugEnabled())
                {
                    log.debug("Creating sub menu for " +
                        parentMenu.getTitle());
                }

                // set this link to null so the parent only acts as a
                // container for its sub menus
                parentMenu.setLocation(null);

                MenuComponent menuComponent = new MenuComponent();
                menuComponent.setName(name);
                menuComponent.setTitle(title);

                menuComponent.setLocation(menuLink);
                menuComponent.setParent(parentMenu);
                menuComponent.setDescription(menuNode.getUrl());
                // A node whose children are null gets the literal "parentMenu" as its description
                // instead of its URL. A node with a child collection, even an empty one, keeps its
                // URL.
                if (menuNode.getChildren() == null)
                {
                    menuComponent.setDescription("parentMenu");
                }

                repository.addMenu(menuComponent);

                if (!(menuNode.getChildren() == null))
                {
                    createFullSubMenu(simplePermissionsAdapter, menuComponent,
                        request, repository, menuNode);
                }
            }
        }
    }

    /**
     * Build the link for a JSP, this will be a javascript call to a .do page
     * that eventually resolves a JSP.
     * @param contextPath - for the entire web app
     * @param uri - the page the link will resolve too
     * @param title - the title of the link
     * @param key - primary key of this menu node
     * @return the link for the menu node
     */
    private static String createLink(String contextPath,
        final String uri, final String title, final PrimaryKey key)
    {
        // If the URI already has a query string, the title is appended with '&'; otherwise with
        // '?'. Example: context "/app", uri "/a.do?x=1", title "T", key "42" gives
        // javascript:openNewWin("/app/a.do?x=1&titleKey=T", "42").
        boolean multipleParams = ((uri != null) && (uri.indexOf("?") >= 0));
        String paramString = (multipleParams ? "&" : "?") + "titleKey=" + title;
        String prefix = "javascript:openNewWin(\"";
        // The key is read before the file: check, so it must be non-null even for file links.
        String suffix = "\", \"" + key.getStringRepresentation() + "\")";

        // @todo - may need a check for trailing slashes as well.
        // A link flagged by the use of a 'file:' prefix is used as is.
        if (uri != null && uri.length() >= 5 &&
            uri.substring(0, 5)
                .equalsIgnoreCase("file:"))
        {
            prefix = "";
            suffix = "";
            contextPath = "";
            paramString = "";
        }
        String rLink = prefix + contextPath + uri + paramString + suffix;

        return rLink;
    }

    /**
     * Helper method to return a sorted list of top menu names.
     * @param topMenuNames - List of MenuComponent
     * @return a sorted list of the top MenuComponent names
     */
    private static List sortTopMenus(List topMenuNames)
    {
        List sortedNames = new Vector();
        
        Iterator i = topMenuNames.iterator();
        
        while (i.hasNext())
        {
            MenuComponent mc = (MenuComponent) i.next();
            sortedNames.add(mc.getName());
        }
        
        // Names are compared as Strings, so every top menu name must be a non-null String.
        Collections.sort(sortedNames);

        return sortedNames;
    }

    /**
     * Return a list of barred menu options for this user.
     * @param userId - the user that we are looking menu options for
     * @return - a collection of AccessPointDTOs
     * @throws Throwable - if there is a problem
     */
    public static Collection getBarredMenuOptions(final PrimaryKey userId)
        throws Throwable
    {
        Collection barredMenuOptions = new ArrayList();
        UserRoleLinkDTO userRoleLinkDTO = null;
        RecordBlock accessPointRoleLinkRb = RecordBlock.EMPTY_BLOCK;
        AccessPointRoleLinkDTO accessPointRoleLinkDTO = null;
        AccessPointDTO accessPointDTO = null;

        // For each role of the user, every access point linked to that role in the "starMenu" set
        // is looked up. The result is empty when the user has no roles.
        RecordBlock rb = UserRoleLinkServiceHome.create().
            fetchByUserId(userId);

        Iterator i = rb.getRecords().iterator();
        while (i.hasNext())
        {
            userRoleLinkDTO = (UserRoleLinkDTO) i.next();
            accessPointRoleLinkRb =
                AccessPointRoleLinkServiceHome.create().
                fetchByAccessPointSetNameAndRoleId(userRoleLinkDTO.getRoleId(),
                "starMenu", 1, -1);

            Iterator j = accessPointRoleLinkRb.getRecords().iterator();
            while (j.hasNext())
            {
                accessPointRoleLinkDTO =
                    (AccessPointRoleLinkDTO) j.next();
                accessPointDTO = AccessPointServiceHome.create().
                    findByPrimaryKey(
                    accessPointRoleLinkDTO.getAccessPointId());

                // No de-duplication is done. An access point linked to two of the user's roles
                // appears twice.
                barredMenuOptions.add(accessPointDTO);
            }
        }
        return barredMenuOptions;
    }

    /**
     * Given a collection of access points, determine if the specified menu
     * option is barred or not.
     * @param barredMenuOptions - list of barred options
     * @param menuDTO - menu option to check for
     * @param invertedAccessPoints - the global test false means use default
     * positive test, true means use inverse
     * @return true if the menu option is barred, false otherwise
     */
    public static boolean isMenuOptionBarred(
        final Collection barredMenuOptions, final MenuDTO menuDTO,
        final boolean invertedAccessPoints)
    {

        String menuOptionName = menuDTO.getUri();
        Iterator i = barredMenuOptions.iterator();
        AccessPointDTO accessPointDTO = null;

        // A menu entry without a URI is never barred, in either mode.
        if (menuOptionName == null)
        {
            return false;
        }

        // In the default mode the collection acts as a list of permitted access points. An entry
        // with no function access point is never barred, and one whose access point is not in the
        // collection is barred.
        if (!invertedAccessPoints && menuDTO.getFunctionAccessPoint() == null)
        {
            return false;
        }

        while (i.hasNext())
        {
            accessPointDTO = (AccessPointDTO) i.next();
            if (invertedAccessPoints)
            {
                // In inverted mode the collection lists barred tokens. These are matched against
                // the menu URI with trimming and without regard to case.
                if (accessPointDTO.getToken().trim().equalsIgnoreCase(
                    menuOptionName.trim()))
                {
                    return true;
                }
            }
            else
            {
                // If we find a match return false
                if (accessPointDTO.getPrimaryKey().equals(menuDTO.
                    getFunctionAccessPoint()))
                {
                    return false;
                }
            }
        }
        if (invertedAccessPoints)
        {
            return false;
        }
        else
        {
            return true; // a match has not been found, so menu item is barred
        }
    }
}
