package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * StockAdjustmentsFormCtrl re-prints stock adjustment forms.
 */
public class StockAdjustmentsFormCtrl extends BaseCtrl
{
    /*
     * (non-Javadoc)
     * 
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        // Re-prints stock adjustment forms by date range or by document range. The range that was
        // not chosen is cleared first, so it always falls back to open defaults.
        StockAdjustmentsFormView view = (StockAdjustmentsFormView) form;

        // Get logged on from the users view from the request
        IUserContainer user = getUserContainer(request);

        // Org unit code of the logged on user
        String orgUnitCode = user.getOrgUnit().getCode();
        
        // Dates reach the report as a two-digit day and month with a four-digit year, whatever the
        // request locale.
        SimpleDateFormat outDf = new SimpleDateFormat ("dd/MM/yyyy");
        
        // Date variables used later for formatting specifically for report.
        String stgDateFr = "";
        String stgDateTo = "";
        
        // 0 means report by date and any other number means report by document. Non-numeric text
        // throws NumberFormatException.
        int reportTypeInt = Integer.parseInt(view.getRadioReportType());
        // clear the unused range so its parameters get default values
        if (reportTypeInt == 0)
        {
            // report by date, clear DOCUMENT FROM AND TO
            view.setDocumentFrom(null);
            view.setDocumentTo(null);
        }
        else
        {
            // report by document, clear DATE FROM AND TO
            view.setDateFrom(null);
            view.setDateTo(null);
        }
        
        // Reformat the dates for the input to the server
        if (!(GenericValidator.isBlankOrNull(view.getDateFrom())))
        {
            try
            {
                Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            }
            catch (ParseException pe)
            {                  
                log.error("Invalid From Date In Form");
            }
        }
        
        if (!(GenericValidator.isBlankOrNull(view.getDateTo())))
        {
            try
            {
                Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
                 stgDateTo = outDf.format(dateTo);
            }
            catch (ParseException pe)
            {
                log.error("Invalid Date To In Form");
            }
        }
        
        String fromDoc = "";
        String toDoc = "";
        
        // Entered document numbers are sent in upper case. A blank or cleared value stays empty
        // and falls back to the defaults below.
        if (view.getDocumentFrom() != null)
        {
            fromDoc = view.getDocumentFrom().toUpperCase();
        }
        
        if (view.getDocumentTo() != null)
        {
            toDoc = view.getDocumentTo().toUpperCase();
        }
        
        // Create parameter map for the report from the form.
        Hashtable params = new Hashtable();
        
        params.put("orgu_code", orgUnitCode);
        
            params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
            params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
            
            params.put("document_number_from", GenericValidator.isBlankOrNull(fromDoc) ? " " : fromDoc);
            // A blank document range runs from a single space to "zzzzzzzzzz".
            params.put("document_number_to", GenericValidator.isBlankOrNull(toDoc) ? "zzzzzzzzzz" : toDoc);

        params.put("period_type", "CAL_DATE");

        // text_01 labels the output as a re-print.
        params.put("text_01", "RE-PRINT");
        
        // Run the report server.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        
        String reportFilename = runner.runReport(request, "stockAdjustmentsPrint", params);
        
        // Build the path to the generated report.
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        
        return ReportUtils.reportForwardPath(path);
    }
}
