/*
 * Fills the audit COS report form from lookup-screen results, sets its default dates and registers
 * its history entry. checkForReturnData looks at the pending lookup keys on the form in a fixed
 * order: device, reason type, reason, then user. It handles the first key that is set: it fetches
 * that record from its service and writes a code and a description into the From or To pair named
 * by the form's lookup return field. It then nulls that key. Whether the call succeeds or fails,
 * the return field is cleared, and any failure reaches the caller as a BOException or
 * RemoteException.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonServiceHome;
import com.cytelin.v21.star.maintenance.service.reasons.ReasonTypeServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Audit report control.
 */
public class AuditCosInitCtrl extends BaseReportInitCtrl {

    /**
     * Check for returned data from lookup screen.
     *
     * @param form    the base view
     * @param m       the map of data
     * @param request the request object
     * @throws BOException     if there is an error retrieving entity from service
     * @throws RemoteException if there is an error retrieving entity from service
     */
    protected void checkForReturnData(BaseReportView form, Map m, HttpServletRequest request) throws BOException, RemoteException {
        AuditCosView auditView = (AuditCosView) form;
        // Names which end of a range the lookup fills. A value matching neither name, or a null
        // value, still clears the key below.
        String returnField = auditView.getLookupReturnField();

        // The branches are an else-if chain, so only one key is handled per call. If two keys were
        // set, the later one in the order stays set and is handled on the next call.
        try {
            if (auditView.getDeviceKey() != null) {
                // The key string is wrapped as a SimplePrimaryKey. The device's short description
                // becomes the range value, and its name becomes the displayed description.
                DeviceDTO deviceDTO = DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(auditView.getDeviceKey()));
                if ("deviceFrom".equals(returnField)) {
                    auditView.setDeviceFrom(deviceDTO.getShortDescription());
                    auditView.setDeviceFromDescription(deviceDTO.getName());
                } else if ("deviceTo".equals(returnField)) {
                    auditView.setDeviceTo(deviceDTO.getShortDescription());
                    auditView.setDeviceToDescription(deviceDTO.getName());
                }
                auditView.setDeviceKey(null);

            } else if (auditView.getReasonTypeKey() != null) {
                // A reason type fills the range with its type code and shows its description.
                ReasonTypeDTO reasonTypeDTO = ReasonTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(auditView.getReasonTypeKey()));
                if ("reasonTypeFrom".equals(returnField)) {
                    auditView.setReasonTypeFrom(reasonTypeDTO.getType());
                    auditView.setReasonTypeFromDescription(reasonTypeDTO.getDescription());
                } else if ("reasonTypeTo".equals(returnField)) {
                    auditView.setReasonTypeTo(reasonTypeDTO.getType());
                    auditView.setReasonTypeToDescription(reasonTypeDTO.getDescription());
                }
                auditView.setReasonTypeKey(null);

            } else if (auditView.getReasonKey() != null) {
                // A reason fills the range with its reason code and shows its reason description.
                ReasonDTO reasonDTO = ReasonServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(auditView.getReasonKey()));
                if ("reasonFrom".equals(returnField)) {
                    auditView.setReasonFrom(reasonDTO.getReasonCode());
                    auditView.setReasonFromDescription(reasonDTO.getReasonDescription());
                } else if ("reasonTo".equals(returnField)) {
                    auditView.setReasonTo(reasonDTO.getReasonCode());
                    auditView.setReasonToDescription(reasonDTO.getReasonDescription());
                }
                // Only the reason branch removes the REASON_TYPE_DTO session entry. The other
                // branches leave session state untouched.
                SessionObject.remove("REASON_TYPE_DTO", request);
                auditView.setReasonKey(null);

            } else if (auditView.getUserDetailKey() != null) {
                // The user key is fetched as a person. The logon name becomes the operator range
                // value, and the surname becomes the displayed user name.
                ApplicationUserDTO appUserDTO = ApplicationUserServiceHome.create().fetchByPerson(new SimplePrimaryKey(auditView.getUserDetailKey()), 1, -1);
                if ("operatorFrom".equals(returnField)) {
                    auditView.setOperatorFrom(appUserDTO.getLogonName());
                    auditView.setUserFromName(appUserDTO.getSurname());
                } else if ("operatorTo".equals(returnField)) {
                    auditView.setOperatorTo(appUserDTO.getLogonName());
                    auditView.setUserToName(appUserDTO.getSurname());
                }
                auditView.setUserDetailKey(null);
            }
        } catch (Exception e) {
            // lookup failures clear the pending key and are reported to the caller
            if (auditView.getDeviceKey() != null) {
                // Each branch nulls its key as its last step. So the key still set here is the one
                // whose branch failed, and it is found with the same order as the try block.
                // Clearing it keeps a failed selection from being retried on the next call.
                auditView.setDeviceKey(null);
            } else if (auditView.getReasonTypeKey() != null) {
                auditView.setReasonTypeKey(null);
            } else if (auditView.getReasonKey() != null) {
                auditView.setReasonKey(null);
            } else {
                auditView.setUserDetailKey(null);
            }
            // Checked exceptions of the declared types are rethrown unchanged. Anything else, such
            // as a NullPointerException, is wrapped in a RemoteException that keeps it as the
            // cause.
            if (e instanceof BOException) {
                throw (BOException) e;
            }
            if (e instanceof RemoteException) {
                throw (RemoteException) e;
            }
            throw new RemoteException("Lookup data could not be applied", e);
        } finally {
            // Runs both after success and after a failure, so a return field never
            // outlives one call.
            auditView.setLookupReturnField(null);
        }
    }

    /**
     * Sets both ends of the date range to the default start date, formatted for display with the
     * request.
     */
    protected void setDefaultValues(BaseReportView view, HttpServletRequest request) {

        // build date formatters
        String formatString = MessageUtils.message(request, null,
                "format.date", null);

        // When no format.date message is found, the pattern falls back to month/day/year.
        if (formatString == null)
            formatString = "MM/dd/yyyy";

        new SimpleDateFormat(formatString);

        // set date defaults
        String today = Dates.displayDateOnly(request, Dates.getDefaultStartDate());
        // From and To get the same display string, so the form opens with both bounds on one date.
        view.setDateFrom(today);
        view.setDateTo(today);
    }

    protected void setHistory(HttpServletRequest request) {
        // Registers the report title key with processAuditCosReportInput.do. This is the same
        // input action that lookups return to.
        history("report.auditCos.title", "/processAuditCosReportInput.do", request);
    }
}
