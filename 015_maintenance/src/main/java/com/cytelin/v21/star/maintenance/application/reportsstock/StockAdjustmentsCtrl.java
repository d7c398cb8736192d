package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * StockAdjustmentsCtrl runs the stock adjustments report.
 */
public class StockAdjustmentsCtrl extends BaseCtrl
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
        // Builds the "stockAdjustments" report parameters. Blank from-codes default to a single
        // space and blank to-codes to twenty "z" characters. Reason codes are passed as selected.
        StockAdjustmentsView view = (StockAdjustmentsView) form;
        
        new ActionErrors();
        
        // Get logged on from the users view from the request
        IUserContainer user = getUserContainer(request);
        
        // The report is restricted to the logged-on user's org unit.
        String orgUnitCode = user.getOrgUnit().getCode();
        
        // Populate the descriptions for REASON FROM, REASON TO, WASTAGE
        // REASON FROM, WASTAGE REASON TO, PRODUCT FROM, PRODUCT TO,
        // PRODUCT GROUP FROM, PRODUCT GROUP TO, SUPPLIER FROM,
        // SUPPLIER TO.
        view.populateDescriptions(request);
        
        // Date variables used later for formatting specifically for report.
        String stgDateFr = "";
        // Dates are parsed and re-rendered using the request's locale, so the report gets the
        // period in display format. A date that fails to parse is logged and the parse error is
        // thrown, so the report is not run.
        String stgDateTo = "";
            
        // Reformat the dates entered on the form for the report.
        
            if (!(GenericValidator.isBlankOrNull(view.getDateFrom())))
            {
                try
                {
                    Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
                    stgDateFr = Dates.displayDateOnly(request, dateFr);
                }
                catch (ParseException pe)
                {                  
                    log.error("Invalid From Date In Form");
                    throw pe;
                }
            }
            
            if (!(GenericValidator.isBlankOrNull(view.getDateTo())))
            {
                try
                {
                    Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
                    stgDateTo = Dates.displayDateOnly(request, dateTo);
                }
                catch (ParseException pe)
                {
                    log.error("Invalid Date To In Form");
                    throw pe;
                }
            }

        // Create parameter map for the report from the form.
        Hashtable params = new Hashtable();
        
        params.put("orgu_code", orgUnitCode);
        // "00/00/0000" and "99/99/9999" leave the period open at either end when no date
        // was given.
        params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
        params.put("period_type", "CAL_DATE");
        params.put("reason_code_from", view.getReasonFrom());
        params.put("reason_code_to", view.getReasonTo());
        // Descriptions are looked up in the view's tree maps, keyed by the selected code.
        params.put("reason_desc_from", view.getReasonsFromTreeMapEntry(view.getReasonFrom()));
        params.put("reason_desc_to", view.getReasonsToTreeMapEntry(view.getReasonTo()));
        params.put("wastage_reason_code_from", view.getWastageReasonFrom());
        params.put("wastage_reason_code_to", view.getWastageReasonTo());
        params.put("wastage_reason_desc_from", view.getWastageReasonsFromTreeMapEntry(view.getWastageReasonFrom()));
        params.put("wastage_reason_desc_to", view.getWastageReasonsToTreeMapEntry(view.getWastageReasonTo()));
        
        params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom());
        params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getProductTo());
        params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
        params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " " : view.getProductToName());
        
        // Get the level of the group type selected.
        ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
        
        // The report receives the numeric level of the selected group type, not its code.
        params.put("product_group_type", String.valueOf(dto.getLevel()));
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
        params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getProductGroupTo());
        params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
        params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());
        
        params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
        params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "zzzzzzzzzzzzzzzzzzzz" : view.getSupplierTo());
        params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
        params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName());
        
        // Map the radio button indexes to report values
        // -- Report Type
        int reportTypeInt = Integer.parseInt(view.getRadioReportType());
        // The array order is the mapping from radio index: 0 is DETAIL and 1 is SUMMARY. Any other
        // number throws ArrayIndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        String[] reportTypesStr = new String[] { "DETAIL", "SUMMARY" };
        params.put("report_level_01", reportTypesStr[reportTypeInt]);
        
        // -- Include Type
        int includeTypeInt = Integer.parseInt(view.getIncludeType());
        // Index 0 is BOTH, 1 is SADJ and 2 is WASTAGE. Values outside 0..2 throw, the same as for
        // the report type.
        String[] includeTypesStr = new String[] { "BOTH", "SADJ", "WASTAGE" };
        params.put("report_include", includeTypesStr[includeTypeInt]);
        
        // Run the report server.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        
        String reportFilename = runner.runReport(request, "stockAdjustments", params);
        
        // Build the path to the generated report.
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        
        return ReportUtils.reportForwardPath(path);
    }
}
