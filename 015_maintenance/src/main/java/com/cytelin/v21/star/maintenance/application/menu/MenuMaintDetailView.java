/*
 * Form bean for the menu maintenance detail page. It holds the parent and child menu keys, the
 * record type, the titles, the function id and the loaded item and node DTOs.
 * MenuMaintDetailDisplayCtrl calls clearOrPopulateView, which resets these fields. When a child
 * key is present, it also loads the linking item, the child node and, for program entries, the
 * menu function. MenuMaintDetailCtrl later reads these fields on delete and save.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseValidatorView;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.menu.IMenuFunctionService;
import com.cytelin.v21.star.maintenance.service.menu.IMenuItemService;
import com.cytelin.v21.star.maintenance.service.menu.IMenuNodeService;
import com.cytelin.v21.star.maintenance.service.menu.MenuFunctionServiceHome;
import com.cytelin.v21.star.maintenance.service.menu.MenuItemServiceHome;
import com.cytelin.v21.star.maintenance.service.menu.MenuNodeServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuFunctionDTO;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.validator.Resources;

public class MenuMaintDetailView extends BaseValidatorView
{
    /**
     * Key of the parent menu; new items are linked from it, and the home path is built from it.
     */
    private String paramMenuFromKey;
    /**
     * Key of the child menu; blank or null means the form describes a new entry.
     */
    private String paramMenuToKey;
    /**
     * "1" for a program entry; any other value is treated as a submenu.
     */
    private String radioRecordType = "0";
    private String menuTitle;
    private String programTitle;

    private Collection homePathList;
    /**
     * Both DTOs are null for a new record; the controller updates or deletes through them for
     * existing ones.
     */
    private MenuItemDTO menuItemDTO;
    private MenuNodeDTO menuNodeDTO;

    /**
     * Set by clearOrPopulateView from paramMenuToKey.
     */
    private boolean newRecord;
    /**
     * String form of the node's function id; the controller turns it back into a SimplePrimaryKey
     * on save.
     */
    private String menuFunctionId;

    public String getParamMenuFromKey()
    {
        return paramMenuFromKey;
    }

    public void setParamMenuFromKey(String paramMenuFromKey)
    {
        this.paramMenuFromKey = paramMenuFromKey;
    }

    public String getParamMenuToKey()
    {
        return paramMenuToKey;
    }

    public void setParamMenuToKey(String paramMenuToKey)
    {
        this.paramMenuToKey = paramMenuToKey;
    }

    public String getRadioRecordType()
    {
        return radioRecordType;
    }

    public void setRadioRecordType(String radioRecordType)
    {
        this.radioRecordType = radioRecordType;
    }

    public boolean isNewRecord()
    {
        return this.newRecord;
    }

    public void setNewRecord(boolean newRecord)
    {
        this.newRecord = newRecord;
    }

    public String getMenuTitle()
    {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle)
    {
        this.menuTitle = menuTitle;
    }

    public String getMenuFunctionId()
    {
        return menuFunctionId;
    }

    public void setMenuFunctionId(String menuFunctionId)
    {
        this.menuFunctionId = menuFunctionId;
    }

    public String getProgramTitle()
    {
        return programTitle;
    }

    public void setProgramTitle(String programTitle)
    {
        this.programTitle = programTitle;
    }

    public MenuItemDTO getMenuItemDTO()
    {
        return menuItemDTO;
    }

    public void setMenuItemDTO(MenuItemDTO menuItemDTO)
    {
        this.menuItemDTO = menuItemDTO;
    }

    public MenuNodeDTO getMenuNodeDTO()
    {
        return menuNodeDTO;
    }

    public void setMenuNodeDTO(MenuNodeDTO menuNodeDTO)
    {
        this.menuNodeDTO = menuNodeDTO;
    }

    /**
     * Callers never get null. The empty list returned when nothing is set is not stored, so
     * additions to it are lost.
     */
    public Collection getHomePathList()
    {
        if (homePathList == null)
        {
            return new ArrayList();
        }
        return homePathList;
    }

    public void setHomePathList(Collection homePathList)
    {
        this.homePathList = homePathList;
    }

    public void clearOrPopulateView(HttpServletRequest request)
    {
        // Decided first, because every later step depends on whether a child key was supplied.
        setNewRecord(GenericValidator.isBlankOrNull(getParamMenuToKey()));

        try
        {
            // Every field is reset before loading. For a new record, or if loading fails early, no
            // value from the previously shown record remains.
            setMenuItemDTO(null);
            setMenuNodeDTO(null);
            setMenuTitle("");
            setProgramTitle("");
            setMenuFunctionId("");
            setRadioRecordType("0");

            if (!isNewRecord())
            {
                IMenuItemService menuItemService = MenuItemServiceHome.create();
                // The item is identified by the pair of parent and child keys, not by the child
                // key alone.
                MenuItemDTO menuItemDTO = menuItemService.fetchByMenuIdFromMenuIdTo(
                        new SimplePrimaryKey(this.getParamMenuFromKey()), new SimplePrimaryKey(this.getParamMenuToKey()));
                setMenuItemDTO(menuItemDTO);

                IMenuNodeService menuNodeService = MenuNodeServiceHome.create();
                // The node is looked up by the item's target menu id. A null item from the
                // previous fetch fails here with an exception that the catch blocks below do not
                // handle.
                menuNodeDTO = (MenuNodeDTO) menuNodeService.findByPrimaryKey(menuItemDTO.getMenuIdTo());
                setMenuNodeDTO(menuNodeDTO);

                // An entry is a program entry exactly when its node carries a function id; this
                // also sets the radio value shown.
                boolean programRecord = menuNodeDTO.getMenuFunctionId() != null;

                IMenuFunctionService menuFunctionService = MenuFunctionServiceHome.create();
                if (programRecord)
                {
                    MenuFunctionDTO menuFunctionDTO = (MenuFunctionDTO) menuFunctionService.findByPrimaryKey(menuNodeDTO
                            .getMenuFunctionId());
                    setRadioRecordType("1");
                    String translation = "";
                    if (menuFunctionDTO != null)
                    {
                        // The function name is used as a message key. When the translation is
                        // blank, the raw name is shown instead. If the function is not found, the
                        // program title stays empty.
                        translation = Resources.getMessage(request, menuFunctionDTO.getName());
                        if (GenericValidator.isBlankOrNull(translation))
                        {
                            translation = menuFunctionDTO.getName();
                        }
                    }
                    
                    setProgramTitle(translation);
                    setMenuFunctionId(menuNodeDTO.getMenuFunctionId().toString());
                }
                else
                {
                    setRadioRecordType("0");
                    setMenuTitle(menuNodeDTO.getTitle());
                }
            }
        }
        catch (BOException boe)
        {
            // Service errors are only logged. Fields set before the failure remain; for example,
            // the item may be loaded while the node stays null.
            log.error("MenuMaintDetailView.clearOrPopulateView", boe);
        }
        catch (RemoteException re)
        {
            log.error("MenuMaintDetailView.clearOrPopulateView", re);
        }
    }
}
