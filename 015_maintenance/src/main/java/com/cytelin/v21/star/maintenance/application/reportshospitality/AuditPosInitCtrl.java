package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Audit report control.
 *
 */
public class AuditPosInitCtrl extends BaseReportInitCtrl {

    /**
     * Check for returned data from lookup screen.
     *
     * @param form        the base view
     * @param m           the map of data
     * @param request     the request object
     * @throws BOException     if there is an error retrieving entity from service
     * @throws RemoteException if there is an error retrieving entity from service
     */

    protected void checkForReturnData(BaseReportView form, Map m, HttpServletRequest request) throws BOException, RemoteException {
        // Applies at most one lookup result per call, checking device first and then user. A
        // transaction type key is recognised but changes no field and is not cleared here.
        AuditPosView auditView = (AuditPosView) form;
        String returnField = auditView.getLookupReturnField();

        try {
            if (auditView.getDeviceKey() != null) {
                DeviceDTO deviceDTO = DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(auditView.getDeviceKey()));
                // The names are the ones set in AuditPosCtrl.checkForButtonPress. A null return
                // field throws here; the key is cleared and the failure is passed to the caller.
                if (returnField.equals("deviceFrom")) {
                    auditView.setDeviceFrom(deviceDTO.getShortDescription());
                    auditView.setDeviceFromDescription(deviceDTO.getName());
                } else if (returnField.equals("deviceTo")) {
                    auditView.setDeviceTo(deviceDTO.getShortDescription());
                    auditView.setDeviceToDescription(deviceDTO.getName());
                }
                // Nulling the key stops this lookup result from being applied again on a later
                // pass.
                auditView.setDeviceKey(null);

            } else if (auditView.getUserDetailKey() != null) {
                ApplicationUserDTO appUserDTO = ApplicationUserServiceHome.create().fetchByPerson(new SimplePrimaryKey(auditView.getUserDetailKey()), 1, -1);
                if (returnField.equals("operatorFrom")) {
                    auditView.setOperatorFrom(appUserDTO.getLogonName());
                    auditView.setUserFromName(appUserDTO.getSurname());
                } else if (returnField.equals("operatorTo")) {
                    auditView.setOperatorTo(appUserDTO.getLogonName());
                    auditView.setUserToName(appUserDTO.getSurname());
                }
                auditView.setUserDetailKey(null);
                
            } else if (auditView.getTxnTypeKey() != null) {
                // no lookup data is applied for a transaction type

            } 
        } catch (Exception e) {
            // lookup failures clear the pending key and are reported to the caller
            if (auditView.getDeviceKey() != null) {
                auditView.setDeviceKey(null);
            } else {
                auditView.setUserDetailKey(null);
            }
            if (e instanceof BOException) {
                throw (BOException) e;
            }
            if (e instanceof RemoteException) {
                throw (RemoteException) e;
            }
            throw new RemoteException("Lookup data could not be applied", e);
        } finally {
            // Runs even after a failure, so the return field is cleared on every call.
            auditView.setLookupReturnField(null);
        }

    }


    /**
     * Set both default dates to the default start date.
     */
    protected void setDefaultValues(BaseReportView form, HttpServletRequest request) {

        // build date formatters
        String formatString = MessageUtils.message(request, null, "format.date", null);
                if (formatString == null)
                    formatString = "MM/dd/yyyy";
        new SimpleDateFormat(formatString);

        // set date defaults
        String today = Dates.displayDateOnly(request,Dates.getDefaultStartDate());
    // Both dates start as the default start date, shown in the request's date format.
    form.setDateFrom(today);
        form.setDateTo(today);

    }

    protected void setHistory(HttpServletRequest request) {
        // Registers the title key and the input action used to return to this report.
        history("report.auditPos.title", "/processAuditPosReportInput.do", request);
    }

}
