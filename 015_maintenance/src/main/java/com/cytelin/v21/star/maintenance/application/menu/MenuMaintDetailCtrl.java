/*
 * Applies the delete and save buttons of the menu maintenance detail form. It reads the record
 * type, then picks DTOs: fresh ones from the DTO homes for a new record, or those the view loaded
 * on display. The delete branch runs before the save branch, and both run if both flags are set.
 * Failed validation or a refused delete saves the errors and returns to the input page. When a
 * submenu entry was deleted or saved, the response redirects so the menu tree is rebuilt;
 * otherwise it forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.menu.MenuItemServiceHome;
import com.cytelin.v21.star.maintenance.service.menu.MenuNodeServiceHome;
import com.cytelin.v21.star.maintenance.service.menu.MenuServiceHome;
import com.cytelin.v21.star.persistence.menu.MenuItemDTO;
import com.cytelin.v21.star.persistence.menu.MenuItemDTOHome;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTO;
import com.cytelin.v21.star.persistence.menu.MenuNodeDTOHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * MenuMaintDetailCtrl.
 */
public class MenuMaintDetailCtrl extends BaseCtrl
{

    /**
     * Process
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
                throws Throwable
    {
        MenuMaintDetailView view = (MenuMaintDetailView) form;
        // Only "1" marks a program entry; any other value, including the view's default "0", is
        // handled as a submenu.
        boolean programRecord = view.getRadioRecordType().equals("1");
        
        // For existing records these DTOs are the ones clearOrPopulateView loaded when the page
        // was displayed.
        MenuNodeDTO writeMenuNodeDTO = view.isNewRecord() ? MenuNodeDTOHome.create() : view.getMenuNodeDTO();
        MenuItemDTO writeMenuItemDTO = view.isNewRecord() ? MenuItemDTOHome.create() : view.getMenuItemDTO();
        boolean menuTreeRefreshRequired = false;

        ActionErrors actionErrors = new ActionErrors();
        if (view.isDeletePressed())
        {
            if (!view.isNewRecord())
            {
                // Looks up the child items of the menu this entry points to. A null block or a
                // size of 0 means the entry has no children and may be deleted.
                RecordBlock checkChildRecs = MenuItemServiceHome.create().fetchByMenuId(
                        view.getMenuItemDTO().getMenuIdTo(), 1, -1);

                boolean okToDelete = checkChildRecs == null || checkChildRecs.getSize() == 0;
                
                if (okToDelete)
                {
                    MenuServiceHome.create().delete(writeMenuItemDTO, writeMenuNodeDTO);
                    // Deleting a program entry leaves the menu tree unchanged, so no refresh is
                    // requested.
                    if (!programRecord)
                    {
                        menuTreeRefreshRequired = true;
                    }
                }
                else
                {
                    error(actionErrors, "exception", "errors.cannotDeleteParent");                    
                }
            }

            // Deleting a record that was never saved does nothing and adds no error, so control
            // falls through to the save check.
            if (!actionErrors.isEmpty())
            {
                saveErrors(request, actionErrors);
                return mapping.getInputForward();
            }
        }

        if (view.isSavePressed())
        {

            if (programRecord)
            {
                // A program entry needs a program title, and a submenu needs a menu title. The
                // submenu error message is filled with the localized field label.
                if (GenericValidator.isBlankOrNull(view.getProgramTitle()))
                {
                    error(actionErrors, "programTitle", "menu.maintenance.detail.programName.error.required");
                }
            }
            else if (GenericValidator.isBlankOrNull(view.getMenuTitle()))
            {
                error(actionErrors, "menuTitle", "errors.required", Resources.getMessage(request,
                        "menu.maintenance.detail.menuName"));
            }

            if (!actionErrors.isEmpty())
            {
                saveErrors(request, actionErrors);
                return mapping.getInputForward();
            }

            // A new record gets a function id only for program entries, is linked from the parent
            // key, and is saved with its item in one service call. An existing record updates only
            // the node's title and function id.
            if (view.isNewRecord())
            {
                writeMenuNodeDTO.setMenuFunctionId(programRecord ? new SimplePrimaryKey(view.getMenuFunctionId())
                        : null);
                writeMenuNodeDTO.setTitle(programRecord ? view.getProgramTitle() : view.getMenuTitle());
                writeMenuNodeDTO.setCheckAppUser(false);
                writeMenuItemDTO.setMenuIdFrom(new SimplePrimaryKey(view.getParamMenuFromKey()));

                MenuServiceHome.create().save(writeMenuItemDTO, writeMenuNodeDTO);
            }
            else
            {
                writeMenuNodeDTO.setTitle(programRecord ? view.getProgramTitle() : view.getMenuTitle());
                writeMenuNodeDTO
                        .setMenuFunctionId(programRecord ? new SimplePrimaryKey(view.getMenuFunctionId()) : null);
                MenuNodeServiceHome.create().save(writeMenuNodeDTO);
            }
            if (!programRecord)
            {
                menuTreeRefreshRequired = true;
            }
        }

        if (menuTreeRefreshRequired)
        {
            // This is a redirect, since the second argument is true. The current module's prefix
            // is appended as the value of paramMenuKey.
            return new ActionForward("/toModule.do?prefix=&page=/viewMenuMaintFind.do?paramMenuKey=" + mapping.getModuleConfig().getPrefix(), true);
        }

        return findForward(mapping, "Success");
    }

}
