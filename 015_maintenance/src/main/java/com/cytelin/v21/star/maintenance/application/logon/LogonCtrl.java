/*
 * Maintenance-specific logon steps plugged into the shared logon controller. createUserContainer
 * builds a MaintenanceUserContainer but refuses the logon when the server's host name has no
 * terminal device record. setOrganisationalInformation uses the user's org-unit links to decide
 * whether a store must still be chosen, is set directly, or the logon fails.
 */
package com.cytelin.v21.star.maintenance.application.logon;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.application.logon.LogonView;
import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.user.MaintenanceUserContainer;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.service.logon.LogonServiceHome;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class LogonCtrl extends com.cytelin.v21.star.application.logon.LogonCtrl {

    protected IUserContainer createUserContainer(HttpServletRequest request, LogonDTO logonDetails)
            throws BOException, RemoteException {
        // The container is built before the device check but is returned only when a device record
        // exists.
        MaintenanceUserContainer muc = new MaintenanceUserContainer(logonDetails);
        String serverName = ServerUtils.getServerHostName();
        // The device record is only checked for presence; the error passes the host name as its
        // message argument.
        DeviceDTO serverDeviceRecord = DeviceServiceHome.create().findTerminalByHardwareId(serverName);
        if (serverDeviceRecord == null) {
            throw new WrappedRuntimeException("errors.noServerDevice",
                                              new Object[]{serverName});
        }
        return muc;
    }

    /**
     * Check if the user has more than one user organisational unit
     *
     * @param request HttpServletRequest
     * @param logonView LogonView
     * @param actionErrors ActionErrors
     * @param logonDetails LogonDTO
     * @return boolean
     * @throws Throwable
     */
    protected boolean setOrganisationalInformation(HttpServletRequest request,
                                                LogonView logonView,
                                                ActionErrors actionErrors,
                                                LogonDTO logonDetails)
        throws Throwable {
        // check if the user has more than one org unit
        RecordBlock userOrgUnits = LogonServiceHome.create().fetchByUserId(logonDetails.getPrimaryKey());
        // Three cases by link count: 2 or more links store the list in the session under "STORES"
        // and return true; exactly 1 sets that org unit on both the logon details and the form and
        // returns false; 0 throws AuthenticationException with "errors.invalidLogon".
        if (userOrgUnits.getSize() > 1) {
            SessionObject.store("STORES", "LOGON", userOrgUnits.getRecords(), request);
            return true;
        } else if (userOrgUnits.getSize() == 1) {
            // set current org unit
            UserOrguLinkDTO link = (UserOrguLinkDTO) userOrgUnits.getRecords().iterator().next();
            logonDetails.setCurrentOrgUnit(link.getOrguId());
            logonView.setCurrentOrgUnit(link.getOrguId());
            return false;
        } else {
            throw new AuthenticationException("errors.invalidLogon");
        }
    }

}
