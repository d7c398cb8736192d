package com.cytelin.v21.star.maintenance.application.helper;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.menu.IMenuItemService;
import com.cytelin.v21.star.maintenance.service.menu.MenuNodeServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import net.sf.navigator.menu.MenuComponent;
import net.sf.navigator.menu.MenuRepository;

import org.apache.struts.util.MessageResources;

/**
 * Menu helper to help with the operator popup menu build and generation.
 */
public final class PopupMenuHelper {

	/**
	 * Constructor.
	 */
	private PopupMenuHelper() {
	}    // Constructor

	private static ILog log = LogFactory.getLog(PopupMenuHelper.class);
	
    /**
	 * Create the menu given the message.
	 * @param messageResources message resources 
	 * @param menuLinkService menu service
     * @param menuName menu name.
     * @param menuTitle menu title.
     * @param request request.
     * 
     * @return menu repository.
     * 
     * @throws Throwable the error.
	 */
	public static MenuRepository createMenu
    (
        MessageResources messageResources,
        IMenuItemService menuLinkService,
        String menuName,
        String menuTitle,
        HttpServletRequest request
    ) throws Throwable
    {
		// A fresh repository per call keeps this menu out of the shared one built at startup; only
		// its displayers are borrowed. If the context attribute is missing, getDisplayers throws
		// NullPointerException.
		MenuRepository repository = new MenuRepository();
		//Get the menu repository that 
		//has been created at startup
		//in the servlet context, as it has the displays loaded.
		MenuRepository defaultRepository = (MenuRepository)request.getSession().getServletContext().getAttribute("net.sf.navigator.menu.MENU_REPOSITORY");
		//Set displays the same
		repository.setDisplayers(defaultRepository.getDisplayers());		
        
        
        //Create the no access menu item.
        MenuComponent dummyTopLevelMenu = new MenuComponent();
        // This entry is always the first top menu and is named "0". It passes an empty id and an
        // empty display text to popupPopulateParent.
        dummyTopLevelMenu.setTitle("No Access");
        dummyTopLevelMenu.setUrl("javascript:popupPopulateParent('" + jsString(menuName) + "','','" + jsString(menuTitle) + "','')");
        dummyTopLevelMenu.setName("0");
        repository.addMenu(dummyTopLevelMenu);
        
        
		RecordBlock recs = MenuNodeServiceHome.create().fetchTopLevelNodes();
		Iterator i = recs.getRecords().iterator();		
		while (i.hasNext())
		{
			MenuNodeDTO menuNodeDTO = (MenuNodeDTO) i.next();
			MenuComponent menuComponent = new MenuComponent();
			String tempTitle = menuNodeDTO.getDisplayText(); 
			// The node key's string form serves as the menu name and as the id passed to the page.
			// It is also rebuilt into the key used to look up this node's submenus.
			String menuID = menuNodeDTO.getPrimaryKey().toString();
			//set the url for the javascript which will populate the values to the parent screen
			menuComponent.setUrl("javascript:popupPopulateParent('" + jsString(menuName) + "','" + jsString(menuID) + "'" + ",'" + jsString(menuTitle) + "','" + jsString(tempTitle) + "')");
			menuComponent.setTitle(tempTitle);
			menuComponent.setName(menuID);
			repository.addMenu(menuComponent);
			
			//now need to create any submenus
			createSubMenu(menuComponent, messageResources, request, repository, menuLinkService, new SimplePrimaryKey(menuID), menuName, menuTitle);
		}
		
		return repository;
	}	

    /**
     * Create a submenu.
     * @param parentMenu parent menu.
     * @param messageResources messages.
     * @param request request.
     * @param repository repository.
     * @param menuLinkService menu service.
     * @param menuKey key of menu node.
     * @param menuName menu name.
     * @param menuTitle menu title.
     * 
     * @throws Throwable exception.
     */
	private static void createSubMenu
    (
        MenuComponent parentMenu,
        MessageResources messageResources,
        HttpServletRequest request,
        MenuRepository repository,
        IMenuItemService menuLinkService,
        SimplePrimaryKey menuKey,
        String menuName,
        String menuTitle
    ) throws Throwable
	{
		// This builds the tree depth first. Each child link's menuIdTo becomes the key for the
		// next level and must be a SimplePrimaryKey, because the recursive call casts it.
		// Recursion ends only at nodes with no child links, so the links must not form a cycle.
		RecordBlock subMenuRecords = menuLinkService.fetchByMenuIdMenusOnly(menuKey,1,-1);
				
		Iterator i = subMenuRecords.getRecords().iterator();
		
		while(i.hasNext())
		{
			MenuItemDTO menuLinkDTO = (MenuItemDTO) i.next();
            String title = messageResources.getMessage(menuLinkDTO.getMenuTitle());			
            
            // When no message is found for the stored title, the title is shown as stored.
            if (title == null)
            {
                title = menuLinkDTO.getMenuTitle();
            }
			
			log.debug("Creating sub menu for " + parentMenu.getTitle());
			// This is cleared on a parent only once it has at least one child, so leaf menus keep
			// their location.
			parentMenu.setLocation(null);
			MenuComponent menuComponent = new MenuComponent();
			menuComponent.setTitle(title);
			menuComponent.setName(menuLinkDTO.getMenuIdTo().toString());
			menuComponent.setUrl("javascript:popupPopulateParent('" + jsString(menuName) + "','" + jsString(menuLinkDTO.getMenuIdTo()) + "'" + ",'" + jsString(menuTitle) + "','" + jsString(title) + "')");
			menuComponent.setParent(parentMenu);
			repository.addMenu(menuComponent);
			// and now recurse...
			createSubMenu(menuComponent, messageResources, request, repository, menuLinkService, (SimplePrimaryKey)menuLinkDTO.getMenuIdTo(), menuName, menuTitle);
		}
	}
    
    /**
     * Encode a value for use inside a single quoted javascript string literal.
     * @param value the value.
     * 
     * @return the encoded text.
     */
    private static String jsString(Object value)
    {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length());
        for (int k = 0; k < s.length(); k++)
        {
            char c = s.charAt(k);
            if (Character.isLetterOrDigit(c) || c == ' ' || c == '_' || c == '-' || c == '.' || c == ',')
            {
                sb.append(c);
            }
            else
            {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++)
                {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
    
    /**
     * Get the top menu names.
     * @param repository repository of menus.
     * 
     * @return the names of all of the top menu components.
     */
    public static List getTopMenusNames(MenuRepository repository)
    {
        // Names are returned in the order the repository gives its top menus.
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
}
