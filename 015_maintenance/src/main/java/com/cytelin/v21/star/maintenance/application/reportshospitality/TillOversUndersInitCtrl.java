/*
 * Shows the till overs/unders input form and handles the return from the device lookup.
 * TillOversUndersCtrl sets a lookup return field before it redirects to the lookup. While the form
 * still carries that field, process copies the chosen device into the from or to till fields
 * instead of resetting the form. Otherwise the form is reset and its from date defaulted, unless
 * the user is coming back from a report. Every path records the page in the history and forwards
 * to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.maintenance.service.device.DeviceServiceHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//---------------------------------------------------------------------------
//O/U-reporting
//---------------------------------------------------------------------------
public class TillOversUndersInitCtrl extends BaseCtrl
{
    //-----------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //-----------------------------------------------------------------------------
    public TillOversUndersInitCtrl()
    {
        super();
    }

    //-----------------------------------------------------------------------------
    //
    // PROTECTED METHODS
    //
    //-----------------------------------------------------------------------------
    protected ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Throwable
            {
        BaseReportView view = (BaseReportView) form;

        // A non-null return field marks this request as the lookup's return rather than a fresh
        // visit, so the user's other entries are kept.
        if (view.getLookupReturnField() != null) {
            try {
                checkForReturnData(view, request.getParameterMap(), request);
            } catch (Throwable t) {
                // Lookup failures are ignored, but the lookup fields are cleared so the next
                // request is not treated as another lookup return.
                if (view instanceof TillOversUndersView) {
                    ((TillOversUndersView) view).setDeviceKey(null);
                    ((TillOversUndersView) view).setLookupReturnField(null);
                }
            }

        }
        else {
            // Only reset the form to default values when not returning from a report
            if (!ReportUtils.isReturningFromReport(request)) {
                view.fullReset(mapping, request);
                setDefaultValues(view, request);
            }
        }


        //Set the history
        this.setHistory(request);


        if (SessionObject.retrieve("REPORT_BO", request) == null) {

        }
        return findForward(mapping, "Success");
            }

    /**
     * Loads the device whose key the lookup left in the form. It writes the device's short
     * description and name into the till bound named by the lookup return field, and the short
     * descriptions later become the till_short_desc parameters. The form must be a
     * TillOversUndersView or the cast throws, which process catches. A field value other than
     * TILL_FROM or TILL_TO fills no bound. Clearing the key and field at the end stops the next
     * request from being taken as another lookup return.
     */
    protected void checkForReturnData(
            BaseReportView form,
            Map m,
            HttpServletRequest request)
    throws BOException, RemoteException
    {
        TillOversUndersView view = (TillOversUndersView) form;
        String tillKey = view.getDeviceKey();
        DeviceDTO deviceDTO = DeviceServiceHome.create().fetchByPrimaryKey(new SimplePrimaryKey(tillKey));

        if (view.getLookupReturnField().equals(TillOversUndersView.TILL_FROM)) {
            view.setDeviceFrom(deviceDTO.getShortDescription());
            view.setDeviceFromDescription(deviceDTO.getName());

        }
        else if (view.getLookupReturnField().equals(TillOversUndersView.TILL_TO)) {
            view.setDeviceTo(deviceDTO.getShortDescription());
            view.setDeviceToDescription(deviceDTO.getName());

        }

        view.setDeviceKey(null);
        view.setLookupReturnField(null);
    }

    /**
     * Only the from date gets a default here, the default start date from Dates. The to date is
     * not set by this method.
     */
    protected void setDefaultValues(BaseReportView view, HttpServletRequest request)
    {
        String pattern = MessageUtils.message(request, null, "format.date", null);
        if (pattern == null) {
            pattern = "MM/dd/yyyy";
        }

        SimpleDateFormat df = new SimpleDateFormat(pattern);
        String defaultDate = Dates.displayDateOnly(request, Dates.getDefaultStartDate());
        view.setDateFrom(defaultDate);

    }
    /**
     * The path recorded is the same input action the device lookup returns to.
     */
    protected void setHistory(HttpServletRequest request)
    {
        history("report.tillOversUnders.title", "/processTillOversUndersReportInput.do", request);
    }

}
