/*
 * Handles a logon whose result is reported through a numeric status, the server time and the
 * org-unit code on the form. It logs on, sets the org unit, records the authentication service's
 * status, and builds the user container with the unit, company and system-client org units. It
 * then stores the container in the session and either redirects to a return URL or forwards to
 * "Success". A suspended account ends early with status 7 on "Success"; any other authentication
 * failure ends with status 1 on "Failure".
 */
package com.cytelin.v21.star.maintenance.application.logon;

import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DebugUtils;
import com.cytelin.v21.star.maintenance.service.userauth.IUserAuthenticationService;
import com.cytelin.v21.star.maintenance.service.userauth.UserAuthenticationServiceHome;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.userauth.UserAuthenticationData;
import com.cytelin.v21.star.service.logon.LogonServiceHome;
import com.cytelin.v21.star.service.organisationalunit.IOrganisationalUnitService;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PDTLogonCtrl extends LogonCtrl {

    /**
     * Only VERIFIER_UNAVAILABLE and VALID_USER_SUSPENDED_ACCOUNT are assigned in this class; after
     * a successful logon the status comes from the authentication service.
     */
    public static int SUCCESSFULL_VERIFICATION = 0;
    public static int VERIFIER_UNAVAILABLE = 1;
    public static int VALID_USER_INVALID_PASSWORD = 2;
    public static int INVALID_USER = 3;
    public static int VALID_USER_EXPIRED_PASSWORD = 4;
    public static int MAX_FAILED_LOGINS_EXCEEDED = 5;
    public static int VALID_USER_PASSWORD_NEEDS_CHANGING = 6;
    public static int VALID_USER_SUSPENDED_ACCOUNT = 7;

    protected ActionForward process(ActionMapping mapping,
                                    final ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws Throwable {

        PDTLogonView logonView = (PDTLogonView) form;

        if (log.isDebugEnabled()) {
            log.debug("view=" + logonView);
            log.debug(DebugUtils.debugRequest(request));
        }
        LogonDTO logonDetails = null;
        try {
            logonDetails = LogonServiceHome.create().logon(request.getRemoteHost(),
                logonView.getUsername(),
                logonView.getPassword());
        } catch (AuthenticationException e) {
            // The exception message is matched exactly, so only "errors.accountSuspended" is
            // reported as a suspension; every other authentication failure is reported as
            // VERIFIER_UNAVAILABLE.
            if ("errors.accountSuspended".equals(e.getMessage())){
                logonView.setStatus(VALID_USER_SUSPENDED_ACCOUNT);
                logonView.setServerTime(new Date().toString());
                return findForward(mapping, "Success");
            } else {
                log.error("Failed to authenticate user: ", e);
                logonView.setStatus(VERIFIER_UNAVAILABLE);
                logonView.setServerTime(new Date().toString());
                return findForward(mapping, "Failure");
            }
        }

        // The boolean result is ignored and no error collection is passed; a user with no org unit
        // makes it throw AuthenticationException, which leaves this method because the catch above
        // covers only the logon call.
        setOrganisationalInformation(request, logonView, null, logonDetails);
        IUserAuthenticationService authService = UserAuthenticationServiceHome.create();
        // The same username and password are authenticated a second time, and the returned status
        // is copied to the form unchanged.
        UserAuthenticationData authData = (UserAuthenticationData) authService.authenticateUser(logonView.getUsername(), logonView.getPassword());
        logonView.setStatus(authData.getStatus());
        // Throws WrappedRuntimeException from LogonCtrl when the server host has no device record.
        IUserContainer userContainer = createUserContainer(request, logonDetails);

        if (userContainer == null) {
            throw new Error("user container is null");
        }
        IOrganisationalUnitService orgUnit = OrganisationalUnitServiceHome.create();
        // All three lookups start from the current org unit, which must be set on the logon
        // details by this point, for example by the single-link case of
        // setOrganisationalInformation.
        OrganisationalUnitDTO orgUnitDTO = orgUnit.findByPrimaryKey(logonDetails.getCurrentOrgUnit()).getOrgUnit();
        OrganisationalUnitDTO companyOrgUnitDTO = orgUnit.findCompany(logonDetails.getCurrentOrgUnit());
        OrganisationalUnitDTO systemClientOrgUnitDTO = orgUnit.findSystemClient(logonDetails.getCurrentOrgUnit());
        userContainer.setSystemClientOrgUnit(systemClientOrgUnitDTO);
        userContainer.setCompanyOrgUnit(companyOrgUnitDTO);
        userContainer.setOrgUnit(orgUnitDTO);

        SessionObject.store("USER_CONTAINER", "LOGON", userContainer, request);
        String returnURL = popReturn(request, null);

        if (log.isDebugEnabled()) {
            log.debug("returnURL = " + returnURL);
        }

        logonView.setServerTime(new Date().toString());
        logonView.setOrguCode(orgUnitDTO.getCode());
        // A non-null URL from popReturn becomes a context-relative redirect; otherwise the
        // "Success" forward is used. Server time and org-unit code are set before either path.
        if (returnURL != null) {
            ActionForward af = new ActionForward(returnURL);
            af.setContextRelative(true);
            af.setRedirect(true);
            return af;
        } else {
            return findForward(mapping, "Success");
        }

    }

}
