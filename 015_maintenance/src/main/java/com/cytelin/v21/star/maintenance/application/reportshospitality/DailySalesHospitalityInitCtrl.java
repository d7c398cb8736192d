/*
 * Prepares the daily and weekly sales input screen. When a lookup is returning, it passes the
 * request parameters to the return-data hooks. Otherwise, unless the user is coming back from a
 * report, it resets the form and fills in a default from date. In every case it then records the
 * screen in the navigation history and forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.common.util.MessageUtils;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Init page for Daily and Weekly sales reports.
 */
public class DailySalesHospitalityInitCtrl extends BaseCtrl {

    protected ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
        BaseReportView view = (BaseReportView) form;

        if (view.getLookupReturnField() != null) {
            // Any Throwable raised while handling the returned data is discarded, so the screen
            // still renders.
            try {
                checkForReturnData(view, request.getParameterMap(), request);
            } catch (Throwable t) {
            }
        } else {
            // Skipping the reset when coming back from a report keeps the criteria the user last
            // entered.
            if (!ReportUtils.isReturningFromReport(request)) {
                view.fullReset(mapping, request);
                setDefaultValues(view, request);
            }
        }
        setHistory(request);

        if (SessionObject.retrieve("REPORT_BO", request) == null) {
        }
        System.out.println("rjc2");

        return findForward(mapping, "Success");
    }

    protected void checkForReturnData(BaseReportView view, Map map) throws BOException, RemoteException {
        view.setLookupReturnField(null);
    }

    /**
     * Clears the lookup return field, so the next visit takes the reset path instead of the lookup
     * path.
     */
    protected void checkForReturnData(BaseReportView view, Map map, HttpServletRequest request) throws BOException, RemoteException {
        checkForReturnData(view, map);
        view.setLookupReturnField(null);
    }

    /**
     * The from date is the default start date rendered by Dates.displayDateOnly; the to date is
     * not set here.
     */
    protected void setDefaultValues(BaseReportView view, HttpServletRequest request) throws RemoteException, BOException {
        String pattern = MessageUtils.message(request, null, "format.date", null);
        if (pattern == null) {
            pattern = "MM/dd/yyyy";
        }
        new SimpleDateFormat(pattern);
        String defaultDate = Dates.displayDateOnly(request, Dates.getDefaultStartDate());
        view.setDateFrom(defaultDate);
    }

    protected void setHistory(HttpServletRequest request) {
        // Registers this screen's title key and path with the inherited history helper.
        history("report.dailySales.title", "/processDailySalesInputDoc.do", request);
    }
}
