/*
 * Runs the retail price change report from the selections on a RetailPriceChangeView. process
 * first fills in the product group names, then turns the entered dates into report date strings.
 * It builds a Hashtable of report parameters in which each blank field gets a wide default, so
 * that end of the range stays open. The level of the chosen group type, and the name of an entered
 * product, are fetched from the product services. The report runs under the name
 * retailPriceChange, and the request is forwarded to the generated file.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.IProductGroupManager;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.reportsstock.StockReportHelper;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.rmi.RemoteException;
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
import org.apache.struts.validator.Resources;

/**
 * RetailPriceChangeCtrl runs the retail price change report.
 */
public class RetailPriceChangeCtrl extends BaseCtrl
{
    /**
     * Struts entry point that returns a forward to the generated report. Service and runner
     * exceptions are not caught here and pass up through throws Throwable.
     */
    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    throws Throwable
    {
        RetailPriceChangeView view = (RetailPriceChangeView) form;
        
        // Populate the descriptions for the product groups.
        populateDescriptions(view);
        
        // Retrieve locale specific date pattern for the request from the
        // struts messages
        String inpDatePattern = Resources.getMessage(request, "format.date");
        // The pattern comes from the message key format.date for this request, so form dates are
        // parsed in the user's own date format. A fresh formatter per call avoids sharing a
        // SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat inpDf = new SimpleDateFormat(inpDatePattern);
        
        // Both stay empty when the field is blank or fails to parse. A parse failure is only
        // logged, so the empty string is then passed as date_from, or as "9" for date_to once the
        // suffix is appended.
        String stgDateFr = "";
        String stgDateTo = "";
        
        // Convert the date parameters from the form to the Fixed format
        if (!(GenericValidator.isBlankOrNull(view.getDateFrom())))
        {
            try
            {
                Date dateFr = inpDf.parse(view.getDateFrom());
                // The parsed date is rewritten by convertDateOnlyParameter into the fixed form the
                // report uses for date_from.
                stgDateFr = StockReportHelper.convertDateOnlyParameter(dateFr);
            }
            catch (ParseException pe)
            {
                log.error("Invalid From Date In Form", pe);
            }
        }
        if (!(GenericValidator.isBlankOrNull(view.getDateTo())))
        {
            try
            {
                Date dateTo = inpDf.parse(view.getDateTo());
                stgDateTo = StockReportHelper.convertDateOnlyParameter(dateTo);
            }
            catch (ParseException pe)
            {
                log.error("Invalid To Date In To", pe);
            }
        }
        
        // Create parameter map for the report from the form.
        Hashtable params = new Hashtable();
        
        // A blank product gives the range "0" to "zzzzzzzzzz", which is open at both ends. Both
        // bounds read getProductFrom, so an entered product limits the report to that one code.
        params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? "0" : view.getProductFrom());
        params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductFrom()) ? "zzzzzzzzzz" : view.getProductFrom());
        
        // The name is looked up by SKU only for an entered product; otherwise the report gets a
        // single space.
        if (!(GenericValidator.isBlankOrNull(view.getProductFrom())))
        {
            // Find the product Name
            IProductManager prodManager = ProductManagerHome.create();
            
            DeprecatedProductDTO prodDTO = null;
            prodDTO = prodManager.findByProductSku(view.getProductFrom());
            
            params.put("product_name_from", prodDTO.getProductName());
        }
        else
        {
            // A single product is NOT being run - NO description is needed
            params.put("product_name_from", " ");
        }
        
        // These are display copies of the raw form dates, with "00/00/0000" and "99/99/9999" used
        // when a date is blank.
        params.put("date_from_disp", GenericValidator.isBlankOrNull(view.getDateFrom()) ? "00/00/0000" : view.getDateFrom());
        params.put("date_to_disp", GenericValidator.isBlankOrNull(view.getDateTo()) ? "99/99/9999" : view.getDateTo());
        
        // Get the level of the group type selected.
        ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
        // The report receives the group type's level number, not its code. clearView sets the code
        // to the first group type returned, when any exist.
        params.put("product_group_type", String.valueOf(dto.getLevel()));
        
        // Blank group codes widen to "0" and "zzzzzzzzzz". The names were filled in by
        // populateDescriptions, which ran first, and default to empty.
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "0" : view.getProductGroupFrom());
        params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? "" : view.getProductGroupFromName());
        
        params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());
        params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? "" : view.getProductGroupToName());
        
        // A blank date becomes "00000000", the low end of the range; otherwise the converted
        // string is used.
        params.put("date_from", GenericValidator.isBlankOrNull(view.getDateFrom()) ? "00000000" : stgDateFr);
        
        // Append 9 onto the end of this string so the whole day is included.
        params.put("date_to", GenericValidator.isBlankOrNull(view.getDateTo()) ? "99999999" : (stgDateTo + "9"));
        
        // Run the report server.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        
        // runReport returns the generated file name, which ReportUtils.redirect turns into the
        // path used for the forward.
        String reportFilename = runner.runReport(request, "retailPriceChange", params);
        
        // Build the path to the generated report.
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        
        return ReportUtils.reportForwardPath(path);
    }
    
    /**
     * Looks up each entered group code through findByCode and stores its name on the view, or an
     * empty string when no group is found. A blank code leaves its name unchanged. Service errors
     * are logged and swallowed, so process carries on with whatever names the view already holds.
     */
    private void populateDescriptions(RetailPriceChangeView view)
    {
        try
        {
            IProductGroupManager pGrpManager = ProductGroupManagerHome.create();
            
            DeprecatedProductGroupDTO groupDTO = null;
            
            // "From Product Group"
            if (!(GenericValidator.isBlankOrNull(view.getProductGroupFrom())))
            {
                groupDTO = pGrpManager.findByCode(view.getProductGroupFrom());
                view.setProductGroupFromName(groupDTO == null ? "" : groupDTO.getName());
            }
            // "To Product Group"
            if (!(GenericValidator.isBlankOrNull(view.getProductGroupTo())))
            {
                groupDTO = pGrpManager.findByCode(view.getProductGroupTo());
                view.setProductGroupToName(groupDTO == null ? "" : groupDTO.getName());
            }
        }
        catch (BOException boe)
        {
            log.error("StockAuditView.populateDescriptions", boe);
        }
        catch (RemoteException re)
        {
            log.error("StockAuditView.populateDescriptions", re);
        }
    }
}
