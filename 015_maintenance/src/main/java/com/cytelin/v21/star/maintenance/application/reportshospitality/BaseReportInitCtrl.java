package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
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
 * This class acts as the base for report initialising controllers.
 *
 */
public class BaseReportInitCtrl extends BaseCtrl {

    /**
     * Prepares the report input screen: handles lookup return data or
     * resets the form to its default values.
     */
    protected ActionForward process(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request, HttpServletResponse response)
            throws Throwable {
        BaseReportView view = (BaseReportView) form;

        // A non-null lookupReturnField means the request comes back from a lookup. Only the
        // returned data is applied, and entered values stay. Exceptions from it are dropped and
        // the page is still shown.
        if (view.getLookupReturnField() != null) {
            // Returning from lookup.

            try {
                checkForReturnData(view, request.getParameterMap(), request);
            } catch (Throwable t) {
            }

        } else {
            // Reset and defaults happen only on a fresh entry. Coming back from a report keeps the
            // user's previous criteria.
            if (!ReportUtils.isReturningFromReport(request)) {
                view.fullReset(mapping, request);
                setDefaultValues(view, request);
            }
        }
        // History is recorded on every path.
        setHistory(request);
        return findForward(mapping, "Success");

    }

    /**
     * Sets the default from date to the default start date.
     *
     * @param view
     * @param request
     * @throws RemoteException
     * @throws BOException
     */
    protected void setDefaultValues(BaseReportView view, HttpServletRequest request) throws RemoteException, BOException {
        String pattern = MessageUtils.message(request, null, "format.date", null);
        if (pattern == null) {
            pattern = "MM/dd/yyyy";
        }
        new SimpleDateFormat(pattern);

        // Only dateFrom gets a default. dateTo is set later by setDate from the period.
        String defaultDate = Dates.displayDateOnly(request, Dates.getDefaultStartDate());
        view.setDateFrom(defaultDate);
    }

    /**
     * Hook for handling data returned from a lookup.
     *
     * @param view
     * @param map
     * @throws BOException
     * @throws RemoteException
     */
    protected void checkForReturnData(BaseReportView view, Map map) throws BOException, RemoteException {
        // Clearing the field stops the next request from being treated as a lookup return.
        view.setLookupReturnField(null);
    }

    /**
     * Handles data returned from a lookup and clears the lookup return field.
     */
    protected void checkForReturnData(BaseReportView view, Map map, HttpServletRequest request) throws BOException, RemoteException {
        // Clears again so the field ends null even when an override of the two-argument form does
        // not clear it.
        checkForReturnData(view, map);
        view.setLookupReturnField(null);
    }

    /**
     * Stub section.
     *
     * @param request
     */
    protected void setHistory(HttpServletRequest request) {
    }
}
