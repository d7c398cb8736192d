/*
 * Builds the menu for the logged-in user. process resolves a menu id with getMenuId, loads the
 * application user by logon name, and fetches that user's menu from the menu manager. It then
 * passes the menu, request, user and id to MenuHelper.createFullMenu and forwards to "Success".
 * getMenuId prefers the "menuId" request parameter; otherwise it takes the central or the initial
 * menu id from the logon details, depending on isCentralAccess. isCentralAccess checks the
 * organisational unit of this server's device record. The static timingEnabled flag, read once at
 * class load, switches on timing around the three service calls.
 */
package com.cytelin.v21.star.maintenance.application.menu;

import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.device.DeviceHome;
import com.cytelin.v21.star.domain.menu.INewMenu;
import com.cytelin.v21.star.domain.menu.MenuManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.timing.TimingHelper;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.MenuHelper;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Retrieve a menu for a logged in user. Will first retrieve the menu id from request parameter, if not present
 * will take the central or initial menu id from logon DTO. Uses the menu id and logged in user to produce a menu
 * repository that is then used to configure a menu definition
 */
public class MenuCtrl extends BaseCtrl
{
    private static ILog log = LogFactory.getLog(MenuCtrl.class);

    /**
     * Stays false when the configuration cannot be read, so timing is off unless it is explicitly
     * enabled.
     */
    private static boolean timingEnabled = false;

    static
    {
        try
        {
            // Runs once when the class loads and is shared by every request; the key
            // "menuCtrl.timeMethods" defaults to false when absent.
            timingEnabled = ConfigManager.getInstance().getConfiguration().getBoolean("menuCtrl.timeMethods", false);
        }
        catch (ConfigException ce)
        {
            log.error("Error reading config:", ce);
        }
    }

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
                throws Throwable
    {
        MenuView menuView = (MenuView) form;
        IUserContainer userContainer = getUserContainer(request);
        // The id is resolved before any service call, but a null result is only acted on after the
        // user and menu have been fetched.
        SimplePrimaryKey menuId = getMenuId(request);

        TimingHelper timing = null;
        // One timing reference is reused for each section. Stop is only reached under the same
        // flag that started it, and the flag is assigned only in the static block.
        if (timingEnabled)
        {
            timing = TimingHelper.startTiming(this.getClass(), "getApplicationUser", new Class[] {});
        }

        // The logon name is trimmed, so surrounding spaces in the stored logon details do not
        // affect the lookup.
        ApplicationUserDTO applicationUserDTO = ApplicationUserServiceHome.create().fetchByLogonName(
                userContainer.getLogonDetails().getLogonName().trim());
        
        if (timingEnabled)
        {
            timing.stopTiming();
        }

        if (timingEnabled)
        {
            timing = TimingHelper.startTiming(this.getClass(), "retrieveMenus", new Class[] {});
        }

        INewMenu starMenu = MenuManagerHome.create().getMenu(applicationUserDTO);

        if (timingEnabled)
        {
            timing.stopTiming();
        }

        getResources(request);

        // Null arises when there is no "menuId" parameter and the logon details hold no id of the
        // chosen kind. The form is marked as having no menus, then the request fails with the
        // message key as the exception text.
        if (menuId == null)
        {
            // No menu was found let's not go any further.
            log.error("errors.menu.noMenu");
            menuView.setMenusFound(false);
            throw new RuntimeException("errors.menu.noMenu");
        }

        menuView.setMenusFound(true);

        if (timingEnabled)
        {
            timing = TimingHelper.startTiming(this.getClass(), "createFullMenu", new Class[] {});
        }

        MenuHelper.createFullMenu(starMenu, request, applicationUserDTO, menuId);
        
        if (timingEnabled)
        {
            timing.stopTiming();
        }

        log.debug("Created struts user menu");

        return findForward(mapping, "Success");
    }

    /**
     * Only a null parameter counts as absent; any other value, even a blank one, is wrapped as the
     * key unchanged.
     */
    protected SimplePrimaryKey getMenuId(HttpServletRequest request)
    {
        LogonDTO logonDetails = getUserContainer(request).getLogonDetails();
        // The central-access lookup runs on every call, including calls where the parameter then
        // decides the result, so each call does the device and organisational unit lookups.
        boolean centralAccess = isCentralAccess(logonDetails);

        String menuId = request.getParameter("menuId");
        if (menuId == null)
        {
            if(centralAccess)
            {
                // The cast assumes the logon details store a SimplePrimaryKey; any other
                // PrimaryKey type throws ClassCastException here.
                return (SimplePrimaryKey) logonDetails.getCentralMenuId();
            }
            
            return (SimplePrimaryKey) logonDetails.getInitialMenuId();
        }

        return new SimplePrimaryKey(menuId);
    }
    
    /**
     * Returns true only when the organisational unit type constant parses to 1 or 1024. Any
     * exception along the way is logged and yields false, so the caller falls back to the initial
     * menu. Such exceptions include a missing device record, a null organisation or a non-numeric
     * type.
     */
    private boolean isCentralAccess(LogonDTO logonDetails)
    {
        boolean centralAccess = false;
        
        try
        {
            String serverName = ServerUtils.getServerHostName();
            DeviceDTO serverDeviceRecord = DeviceHome.create().findTerminalByHardwareId(serverName);
            
            // Look up organisational unit record
            PrimaryKey serverOrguID = serverDeviceRecord.getOrganisation();
            
            OrganisationalUnitData serverOrgUnit = OrganisationalUnitServiceHome.create().findByPrimaryKey(serverOrguID);
            
            // For example, a type constant of "1024" parses to 1024 and grants central access,
            // while "2" leaves it false.
            if (Integer.parseInt(serverOrgUnit.getOrgUnit().getTypeConstant()) == 1 || Integer
                    .parseInt(serverOrgUnit.getOrgUnit().getTypeConstant()) == 1024)
            {
                centralAccess = true;
            }
        }
        catch (Exception ex)
        {
            log.error("Error in MenuCtrl - " + ex.getLocalizedMessage());
        }
        return centralAccess;
    }
}
