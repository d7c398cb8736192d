/*
 * Supplies the rows for the menu maintenance find page: the child items of one menu, with titles
 * and program names translated. When paramMenuKey is blank, it builds a MenuRepository from the
 * user's initial menu id and keeps it on the view. On later requests it reuses the view's
 * repository and key. Either way, it publishes the repository and the top menu names as request
 * attributes. It also stores the repository in the session map that MenuMaintDetailDisplayCtrl
 * reads.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseFindCtrl;
import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.MenuMaintHelper;
import com.cytelin.v21.star.maintenance.service.menu.IMenuItemService;
import com.cytelin.v21.star.maintenance.service.menu.MenuItemServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import net.sf.navigator.menu.MenuRepository;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.util.MessageResources;

public class MenuMaintFindCtrl extends BaseFindCtrl
{
    public RecordBlock getRecordBlock(BaseFindView view, HttpServletRequest request, int startRecord, int blockSize)
            throws BOException, RemoteException
    {

        MenuMaintFindView menuMaintFindView = (MenuMaintFindView) view;

        SimplePrimaryKey menuId = null;

        MessageResources messageResources = getResources(request);

        MenuRepository repository = null;

        if (GenericValidator.isBlankOrNull(menuMaintFindView.getParamMenuKey()))
        {
            IMenuItemService menuItemService = MenuItemServiceHome.create();
            menuId = (SimplePrimaryKey) getUserContainer(request).getLogonDetails().getInitialMenuId();
            // When the logon details hold no initial menu, the fixed key "21" is used instead.
            if (menuId == null)
            {
                menuId = new SimplePrimaryKey("21");
            }
                        
            // Any failure while building is logged and passed on to the caller, so no repository
            // is stored in the session map.
            try
            {
                repository = MenuMaintHelper.createMenu(messageResources, menuItemService, menuId, request);
                List topMenuNames = MenuMaintHelper.getTopMenusNames(repository);

                // The key is only set after a successful build. A failure therefore leaves it
                // blank, and the next request tries the build again.
                menuMaintFindView.setParamMenuKey(menuId.toString());

                menuMaintFindView.setMenuRepository(repository);
                request.setAttribute("menuRepository", repository);
                request.setAttribute("menuNames", topMenuNames);
            }
            catch (Throwable e)
            {
                // BOException and RemoteException are rethrown unchanged to match the method's
                // throws clause; anything else is wrapped in a RuntimeException.
                log.error("MenuMaintFindCtrl.getRecordBlock", e);
                if (e instanceof BOException)
                {
                    throw (BOException) e;
                }
                if (e instanceof RemoteException)
                {
                    throw (RemoteException) e;
                }
                throw new RuntimeException(e);
            }
        }
        else
        {
            // Relies on the repository stored on the view by an earlier request with a blank key.
            repository = menuMaintFindView.getMenuRepository();
            List topMenuNames = MenuMaintHelper.getTopMenusNames(repository);
            menuId = new SimplePrimaryKey(menuMaintFindView.getParamMenuKey());

            request.setAttribute("menuRepository", repository);
            request.setAttribute("menuNames", topMenuNames);
        }

        
        // A new map replaces the session entry on every call, so it always holds the repository
        // used for this request.
        HashMap menuMap = new HashMap();
        menuMap.put("MENU_REPOSITORY", repository);
        SessionObject.store("MENU_MAINTENANCE_HASHMAP", menuMap, request);

        IMenuItemService menuItemService = MenuItemServiceHome.create();
        RecordBlock records = menuItemService.fetchByMenuId(menuId, 1, -1);

        Iterator i = records.getRecords().iterator();
        while (i.hasNext())
        {
            MenuItemDTO menuItemDTO = (MenuItemDTO) i.next();

            // The stored title is treated as a message key. When the lookup returns null, the raw
            // title is kept, and the DTO is changed in place before being returned.
            String title = messageResources.getMessage(menuItemDTO.getMenuTitle());
            if (title == null)
            {
                title = menuItemDTO.getMenuTitle();
            }

            menuItemDTO.setMenuTitle(title);

            // Program names are translated only when present, so entries without one keep null.
            if (menuItemDTO.getProgramName() != null)
            {
                String programName = messageResources.getMessage(menuItemDTO.getProgramName());
                if (programName == null)
                {
                    programName = menuItemDTO.getProgramName();
                }
                menuItemDTO.setProgramName(programName);
            }
        }

        return records;
    }
}
