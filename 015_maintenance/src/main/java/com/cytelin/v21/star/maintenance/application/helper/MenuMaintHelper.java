package com.cytelin.v21.star.maintenance.application.helper;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.menu.IMenuItemService;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;

import org.apache.struts.util.MessageResources;

/**
 * Utility class to provide assistance with menu maintenance menus. 
 */

public final class MenuMaintHelper
{

    /**
     * Private constructor. A private constructor is used in order to make this
     * class `uninstantiable'.
     */
    private MenuMaintHelper()
    {
    }

    /**
     * Standard Logger.
     */
    private static ILog log = LogFactory.getLog(MenuHelper.class);

    /**
     * Builds the menu
     * @param messageResources The message resources
     * @param menuLinkService the menu link service
     * @param menuId the menu we're looking to build
     * @param request the originating HTTP request
     * @throws Throwable if something has gone wrong
     * @return The menu repository created
     */
    public static MenuRepository createMenu(
        final MessageResources messageResources,
        final IMenuItemService menuLinkService,
        final SimplePrimaryKey menuId,
        final HttpServletRequest request
        ) throws Throwable
    {

        // Create a menu repository, that can be used to construct
        // the menu component for use in the JSP
        MenuRepository repository = new MenuRepository();

        // Set the repository displayers to be the same as the ones used by the
        // default repository
        MenuRepository defaultRepository = (MenuRepository) request.
            getSession().getServletContext().
            getAttribute("net.sf.navigator.menu.MENU_REPOSITORY");

        // The servlet context must already hold the default navigator repository, whose displayers
        // are shared with this one.
        repository.setDisplayers(defaultRepository.getDisplayers());

        MenuComponent topLevelMenu = new MenuComponent();

        // The menu key's toString form is used both in the URL and as the component name.
        // getHomePath relies on this when it looks up a component by menuId.toString().
        topLevelMenu.setUrl(request.getContextPath() +
            "/viewMenuMaintFind.do?paramMenuKey=" + menuId);

        String tempTitle =
                messageResources.getMessage("main.menu");
        if (tempTitle == null)
        {
            // The "***" prefix makes a missing resource for main.menu visible on screen rather
            // than showing an empty title.
            tempTitle = "***main.menu";
        }
        topLevelMenu.setTitle(tempTitle);
        
        topLevelMenu.setName(menuId.toString());

        repository.addMenu(topLevelMenu);
        
        // Now recurse through the children of this menu node and build the
        // navigation
        createSubMenu(topLevelMenu, messageResources, request, repository, menuLinkService, menuId);
        return repository;
    }

    /**
     * Build a sub tree of component menu options in an expanded tree structure
     * and add them as children to the parent tree component.
     * @param parentMenu - the tree component parent for this content
     * @param messageResources - The message resources
     * @param request - the request context.
     * @param repository - The menu repository used to build the complete menu
     * component
     * @param menuLinkService - the menu link service
     * @param menuKey - the menu we're creating sub options for
     * @throws Throwable - if there is a problem preparing the component
     */
    private static void createSubMenu(
        final MenuComponent parentMenu,
        final MessageResources messageResources,
        final HttpServletRequest request,
        final MenuRepository repository,
        final IMenuItemService menuLinkService,
        final SimplePrimaryKey menuKey)
        throws Throwable
    {
        // Only fetch menu items, no action links
        RecordBlock subMenuRecords = menuLinkService.fetchByMenuIdMenusOnly(menuKey, 1, -1);

        // One fetch is made per menu at every level, so the number of service calls grows with the
        // size of the menu tree.
        Iterator i = subMenuRecords.getRecords().iterator();

        while (i.hasNext())
        {
            MenuItemDTO menuLinkDTO = (MenuItemDTO) i.next();

            String title =
                messageResources.getMessage(menuLinkDTO.getMenuTitle());
            if (title == null)
            {
                title = menuLinkDTO.getMenuTitle(); 
            }

            log.debug("Creating sub menu for " +
                parentMenu.getTitle());

            // set this link to null so the parent only acts as a
            // container for its sub menus
            parentMenu.setLocation(null);

            MenuComponent menuComponent = new MenuComponent();
            menuComponent.setTitle(title);
            // A sub menu is named by the id of the menu it links to, matching how the top menu is
            // named by menuId.
            menuComponent.setName(menuLinkDTO.getMenuIdTo().toString());
            menuComponent.setUrl(request.getContextPath() +
            "/viewMenuMaintFind.do?paramMenuKey=" + menuLinkDTO.getMenuIdTo());
            menuComponent.setParent(parentMenu);
                
            repository.addMenu(menuComponent);

            // Recurse through the tree
            createSubMenu(menuComponent, messageResources, request, repository, menuLinkService, (SimplePrimaryKey) menuLinkDTO.getMenuIdTo());
        }
    }
    
    /**
     * Helper method to return a list of top menu names.
     * @param repository - the menu repository
     * @return a list of the top MenuComponent names
     */
    public static List getTopMenusNames(final MenuRepository repository)
    {

        // The names come back in the repository's own order and are not sorted, unlike
        // MenuHelper.sortTopMenus.
        List topMenuComponents = repository.getTopMenus();
        List topMenuNames = new Vector();
        
        Iterator i = topMenuComponents.iterator();
        
        while (i.hasNext())
        {
            MenuComponent mc = (MenuComponent) i.next();
            topMenuNames.add(mc.getName());
        }
        return topMenuNames; 
    }
    
    /**
     * Build up a parent hierarchy from the current location
     * @param thisMc The current menu component
     * @param list the list to add to
     */    
    private static void processParent(final MenuComponent thisMc, final ArrayList list)
    {
        // Get the parent of the current component
        MenuComponent parentMc = thisMc.getParent();

        // This appends titles from the nearest parent up to the root, so the list runs from the
        // current item outwards.
        if (parentMc != null)
        {
            list.add(parentMc.getTitle());
            processParent(parentMc, list);
        }
    }

    /**
     * Gets the current hierarchy for the requested menu item
     * @param repository the menu repository
     * @param menuId the menu to list the path for
     * @return the home path list for this menu
     */
    public static ArrayList getHomePath(final MenuRepository repository, final PrimaryKey menuId)
    {
        ArrayList list = new ArrayList();

        // Get the current component
        MenuComponent mc = repository.getMenu(menuId.toString());
        // menuId must name a component that is already in the repository.
        list.add(mc.getTitle());

        if (mc.getParent() != null)
        {
            processParent(mc, list);
        }
        // The list is reversed so that the root comes first. Example: item "C" under "B" under "A"
        // is built as [C, B, A] and returned as [A, B, C]. A single entry is returned as is.
        if (list.size() > 1)
        {
            // Now reverse the set
            Object object[] = list.toArray();
            ArrayList newList = new ArrayList();

            int length = object.length;
            for (int i = 0; i < length; i++)
            {
                String blanks = "";
                for (int j = 0; j < i; j++)
                {
                    blanks = blanks + "  ";
                }
                newList.add(object[length-i-1].toString());
            }
            list = newList;
        }
        return list;
    }

}
