/*
 * Handles the till overs/unders report form on top of BaseReportCtrl. checkForButtonPress sends
 * the user to the device lookup when a till button was pressed, noting which till bound the result
 * is for. getParams extends the base parameter table with till and operator bounds. It also adds
 * start and end stamps that carry the store's cut time, found through the calendar period stored
 * in the session under "REPORT_BO". routeToReport then runs the till overs/unders report with
 * those parameters.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

//O/U rpt
/**
 * Till OverUnder Controller.<br>
 */
public class TillOversUndersCtrl extends BaseReportCtrl
{
    //--------------------------------------------------------------------------
    //
    // CONSTRUCTORS
    //
    //--------------------------------------------------------------------------
    public TillOversUndersCtrl()
    {
        super();
    }

    /**
     * Returns a redirect to the device lookup when a till button was pressed, and null otherwise.
     * The lookup return field set here is what TillOversUndersInitCtrl checks when the lookup
     * sends the user back to processTillOversUndersReportInput.do.
     */
    @Override
    protected ActionForward checkForButtonPress(BaseReportView form, ActionMapping mapping, HttpServletRequest request)
    {
        TillOversUndersView view = (TillOversUndersView) form;
        IUserContainer uc = (IUserContainer) SessionObject.retrieve("USER_CONTAINER", request);

        // Required params for looking up a Till
        String module = "/toModule.do?";
        String prefix = "prefix=";
        String page = "&page=/viewLookupDeviceFind.do?";
        String returnPath = "returnPath=processTillOversUndersReportInput.do";
        String returnModule = "&returnModule=" + mapping.getModuleConfig().getPrefix();

        if (view.isTillFromButtonPressed())
        {
            view.setLookupReturnField(TillOversUndersView.TILL_FROM);
        }
        else if (view.isTillToButtonPressed())
        {
            view.setLookupReturnField(TillOversUndersView.TILL_TO);
        }
        else
        {
            return null;
        } //end-if

        // The joined path is
        // "/toModule.do?prefix=&page=/viewLookupDeviceFind.do?returnPath=processTillOversUndersReportInput.do&returnModule="
        // followed by this module's prefix. The true argument makes it a redirect.
        return new ActionForward(module + prefix + page + returnPath + returnModule, true);
    }

    /**
     * Relies on the base table already holding "date_from_ccyymmdd" and "date_to_ccyymmdd" as
     * eight-digit year-month-day strings. A from date that cannot be parsed ends in a BOException.
     */
    @Override
    protected Hashtable getParams(
        BaseReportView form,
        HttpServletRequest request,
        SimpleDateFormat inpDf,
        SimpleDateFormat outDf)
    throws BOException, RemoteException
    {
        TillOversUndersView view = (TillOversUndersView)form;
        Hashtable params = super.getParams(view, request, inpDf, outDf);
        OrganisationalUnitDTO storeOu = StrutsActionHelper.getStoreOrgu(request);



        // A blank bound becomes fifteen "0" characters for a lower bound or fifteen "z" characters
        // for an upper bound, so an empty field leaves that side of the range open.
        if(GenericValidator.isBlankOrNull(view.getDeviceFrom()))
        {
            params.put("till_short_desc_from", "000000000000000");
        }
        else
        {
            params.put("till_short_desc_from", view.getDeviceFrom());
        }
        if(GenericValidator.isBlankOrNull(view.getDeviceTo()))
        {
            params.put("till_short_desc_to", "zzzzzzzzzzzzzzz");
        }
        else
        {
            params.put("till_short_desc_to", view.getDeviceTo());
        }

        if(GenericValidator.isBlankOrNull(view.getOperatorFrom()))
        {
            params.put("operator_from", "000000000000000");
        }
        else
        {
            params.put("operator_from", view.getOperatorFrom());
        }
        if(GenericValidator.isBlankOrNull(view.getOperatorTo()))
        {
            params.put("operator_to", "zzzzzzzzzzzzzzz");
        }
        else
        {
            params.put("operator_to", view.getOperatorTo());
        }

        //Build date_from_ccyymmddhhmm and date_to_ccyymmddhhmm from the report dates
        //and the store's cut time.
        ICalendarPeriod calendar = (ICalendarPeriod)SessionObject.retrieve("REPORT_BO", request);
        // The cut time is appended to both stamps as is, and when it is null both stamps fall back
        // to the plain eight-digit dates.
        String cutTime = getCutTime(request, calendar, storeOu.getOutlet());

        if (cutTime != null)
        {
            params.put("date_to_ccyymmddhhmm", (String)params.get("date_to_ccyymmdd")+ cutTime);
        }
        else
        {
            params.put("date_to_ccyymmddhhmm", (String)params.get("date_to_ccyymmdd"));
        }

        // Worked example: with from and to dates both on day 10 and cut time T, the from stamp is
        // day 9 followed by T and the to stamp is day 10 followed by T. That is one day's span
        // between two cut times.
        GregorianCalendar gCalendar = (GregorianCalendar)GregorianCalendar.getInstance();
        try
        {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date date = formatter.parse((String)params.get("date_from_ccyymmdd"));
            gCalendar.setTime(date);
        }
        catch(Throwable t)
        {
            throw new BOException("Calendar Wrapper not generated");
        }
        //subtract one day so the range starts at the previous day's cut time
        gCalendar.add(Calendar.DAY_OF_WEEK, -1);

        // On a GregorianCalendar, adding -1 to DAY_OF_WEEK moves back one calendar day and rolls
        // the month and year as needed, so the first of a month becomes the last day of the month
        // before.
        params.put("date_from_ccyymmddhhmm",(new SimpleDateFormat("yyyyMMdd")).format(gCalendar.getTime()) + (cutTime != null ? cutTime : ""));

        return params;

    }


    /**
     * Runs "TillOverUnder" for every reporting period and returns the file name from the runner.
     */
    @Override
    protected String routeToReport(
        BaseReportView view,
        Hashtable params,
        HttpServletRequest request)
        throws Throwable
    {
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        String reportToRun = null;
        reportToRun = "TillOverUnder";

        String reportFilename = runner.runReport(request, reportToRun, params);

        return reportFilename;
    }
}
