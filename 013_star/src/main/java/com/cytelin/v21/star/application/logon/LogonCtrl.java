package com.cytelin.v21.star.application.logon;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.config.ConfigException;
import com.itellium.jack.services.config.ConfigManager;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.application.AccessPermissions;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.BaseUserContainer;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.timing.TimingHelper;
import com.cytelin.v21.star.framework.common.util.DebugUtils;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.service.logon.LogonServiceHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logon Ctrl
 */
public class LogonCtrl extends BaseCtrl {

    private static boolean timingEnabled = false;

    private static ILog thisLog = LogFactory.getLog(LogonCtrl.class);

    static {
        try {
            timingEnabled = ConfigManager.getInstance().getConfiguration().getBoolean("logonCtrl.timeMethods", false);
        } catch(ConfigException ce) {
            thisLog.error("Error reading config:", ce);
        }
    }

    /**
     * Business logic for the action
     *
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    protected ActionForward process(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response) throws Throwable {

        TimingHelper timing = null;

        //
        // Locals
        //
        LogonView logonView = (LogonView)form;
        ActionErrors actionErrors = new ActionErrors();
        String languageCode = null;
        String countryCode = null;
        Locale locale = null;

        //
        // Set this to false for now. We only switch it on if the user is asked to change their
        // password further down
        //
        logonView.setChangePassword(false);

        if (log.isDebugEnabled()) {
            log.debug("view=" + logonView);
            log.debug(DebugUtils.debugRequest(request));
        }

        //
        // If both of the fields are null or empty then there is nothing to do
        //
        if ( (logonView.getUsername() == null || logonView.getUsername().length() == 0)
            && (logonView.getPassword() == null || logonView.getPassword().length() == 0)) {
            return mapping.getInputForward();
        }

        //
        // Now we have to logon.
        //
        if (timingEnabled) {
            timing = TimingHelper.startTiming(this.getClass(), "logon", new Class[0]);
        }
        LogonDTO logonDetails = LogonServiceHome.create().logon(
            request.getRemoteHost(),
            logonView.getUsername(),
            logonView.getPassword());
        if (timingEnabled) {
            timing.stopTiming();
        }

        //
        // OK. We have a user.
        // Now we have to set up the user container.
        //
        IUserContainer userContainer = createUserContainer(request, logonDetails);
        if (userContainer == null) {
            throw new Error("user container is null");
        }

        //
        // Do some validation to ensure we have a menu
        //
        if (userContainer.getLogonDetails().getInitialMenuId() == null
            || userContainer
                .getLogonDetails()
                .getInitialMenuId()
                .getStringRepresentation()
                .trim()
                .length()
                == 0) {
            log.error("errors.menu.noMenu");
            throw new RuntimeException("errors.menu.noUserMenu");
        } // end if

        //
        // Store the container in the session
        // At this point the logon is considered complete
        //
        SessionObject.store("USER_CONTAINER", "LOGON", userContainer, request);

        //
        // Have a organisational information been taken down.
        //
        if (this.setOrganisationalInformation(request, logonView, actionErrors, logonDetails)) {
            return findForward(mapping, "StoreSelection");
        }

        if (timingEnabled) {
            timing = TimingHelper.startTiming(this.getClass(), "fetchOrgUnit", new Class[0]);
        }
        IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        OrganisationalUnitDTO orgUnitDTO = orgUnit.findByPrimaryKey(
            logonDetails.getCurrentOrgUnit()).getOrgUnit();
        OrganisationalUnitDTO companyOrgUnitDTO = orgUnit.findCompany(logonDetails
            .getCurrentOrgUnit());
        OrganisationalUnitDTO systemClientOrgUnitDTO = orgUnit.findSystemClient(logonDetails
            .getCurrentOrgUnit());
        userContainer.setSystemClientOrgUnit(systemClientOrgUnitDTO);
        userContainer.setCompanyOrgUnit(companyOrgUnitDTO);
        userContainer.setOrgUnit(orgUnitDTO);
        if (timingEnabled) {
            timing.stopTiming();
        }

        //
        // If the companyOrgUnit has not been set for the user then this is an issue
        //
        if (userContainer.getCompanyOrgUnit() == null) {
            log.error("errors.menu.noCompany");
            throw new RuntimeException("errors.menu.noCompany");
        }

        //
        // If there are any errors, save then return to the input page.
        //
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }

        //
        // At this point the logon has been accepted and the user container is in the session.
        // All we have to do now is set up the locale.
        //
        languageCode = logonDetails.getLanguageAlternateCode();
        countryCode = logonDetails.getCountryCode();

        // Only generate the country if there is one set in the table, else this overrides the default.
        if (countryCode == null) {
            locale = new Locale(languageCode, "");
        } else {
            locale = new Locale(languageCode, countryCode);
        }
        log.info("Locale: " + locale.getDisplayCountry()
            + "[" + locale.getCountry() + "] - "
            + this.getResources(request).getMessage(locale, "application.currency"));

        //
        // Set the default locale
        //
        request.getSession().setAttribute(org.apache.struts.Globals.LOCALE_KEY, locale);
        if (log.isDebugEnabled()) {
            log.debug("locale=" + locale);
        }

        if (timingEnabled) {
            timing = TimingHelper.startTiming(this.getClass(), "storeOU", new Class[0]);
        }
        this.storeOU(logonDetails, request);
        if (timingEnabled) {
            timing.stopTiming();
        }

        //
        // We can remove the (temporary) locking placed on the username
        //
        AccessPermissions.removeUser(logonView.getUsername());

        //
        // The return URL (the filter always pushes one) waits until the password is changed.
        //
        // If the design calls for the password to be changed the the user must be informed now.
        //
        if (logonDetails.getChangePassword()) {
            logonView.setChangePassword(true);
            return mapping.getInputForward();
        } // end if

        //
        // Check if there is a returnURL requested
        //
        String returnURL = popReturn(request, null);
        if (log.isDebugEnabled()) {
            log.debug("returnURL = " + returnURL);
        }
        if (returnURL != null) {
            ActionForward af = new ActionForward(returnURL);
            af.setContextRelative(true);
            af.setRedirect(true);
            return af;
        }


        //
        // Set the logons change password to false so that if the view is reloaded it is not used,
        // but the bean still retains its (i.e. the same) instance.
        //
        logonDetails.setChangePassword(false);

        //
        // We can go to the menu now.
        //
        return findForward(mapping, "Success");
    } // end process()

    /**
     * Private helper to store the BE Org Unit in the session
     *
     * @param logonDetails
     *            The user logon details
     * @param request
     *            The request
     * @throws BOException
     *             Thrown if BO exception
     * @throws RemoteException Thrown if remote-exception
     */
    private void storeOU(LogonDTO logonDetails, HttpServletRequest request)
        throws BOException, RemoteException {

        SessionObject.remove("USER_STORE_ORG_UNIT_BE", "LOGON", request);

        IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        IOrganisationalUnitBE be = orgUnit.fetchOrgUnitBE(logonDetails.getCurrentOrgUnit());

        log.info("User Org ID: " + logonDetails.getCurrentOrgUnit());
        SessionObject.store("USER_STORE_ORG_UNIT_BE", "LOGON", be, request);
    } // end storeOU()

    //
    // Helpers.
    //

    /**
     * Creates the user container for the given logon details.
     * Subclasses may override this to supply their own container.
     *
     * @param request
     * @param logonDetails
     * @return Return the userContainer
     * @throws BOException
     *             Thrown if BO exception
     * @throws RemoteException
     *             Thrown if remote-exception
     */
    protected IUserContainer createUserContainer(
        HttpServletRequest request,
        LogonDTO logonDetails) throws BOException, RemoteException {
        //
        // Create the user container
        //
        IUserContainer userContainer = new BaseUserContainer(logonDetails);

        return userContainer;
    } // end createUserContainer()

    /**
     * Override this method to provide functionality to set the
     * Organisational infomation for the user.
     *
     * @param request
     * @param logonView
     * @param actionErrors
     * @param logonDetails
     * @return Return a boolean value
     * @throws Throwable
     */
    protected boolean setOrganisationalInformation(
        HttpServletRequest request,
        LogonView logonView,
        ActionErrors actionErrors,
        LogonDTO logonDetails) throws Throwable {

        return false;
    }
}
