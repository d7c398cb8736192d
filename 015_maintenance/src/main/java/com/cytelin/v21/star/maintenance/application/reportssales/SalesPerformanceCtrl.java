/*
 * Builds the parameter table for a sales performance report from the SalesPerformanceView form and
 * runs it through the report runner. It first refreshes the view's descriptive names, then formats
 * the date range as yyyyMMdd strings and fills every blank criterion with an open-ended default.
 * It also translates radio button indexes into option names and finally redirects to the file the
 * runner produces. Number and index conversions are not guarded, so a malformed value ends the
 * request with an exception.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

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
 *  Process a Sales Performance request.
 */
public class SalesPerformanceCtrl
    extends BaseCtrl
{

    /**
     *  Process the request.
     */
    public ActionForward process( ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response )
        throws Throwable
    {
        SalesPerformanceView          view = (SalesPerformanceView) actionForm;

        IUserContainer uc = getUserContainer(request);
        uc.getOrgUnit().getCode();

        SimpleDateFormat   outDf = new SimpleDateFormat( "yyyyMMdd" );
        String stgDateFr = "";
        String stgDateTo = "";
        String allSuppliers = "N";
        Date dateFr, dateTo;
        
        // Runs before the parameters are built so that the name parameters below reflect the codes
        // submitted in this request.
        view.populateDescriptions(request);

        if ( !GenericValidator.isBlankOrNull( view.getDateFrom() ) ) 
		{
			try 
			{
				// A date that fails to parse is only logged; its string stays "" and falls back to
				// the open-ended bound used below.
				dateFr = Dates.parseDateOnly(request, view.getDateFrom());
		        stgDateFr = outDf.format(dateFr);
			}
			catch (ParseException pe)
			{
                log.error("Invalid From Date in form");
			}
        }

        if ( !GenericValidator.isBlankOrNull( view.getDateTo() ) ) 
		{
			try 
			{
				dateTo = Dates.parseDateOnly(request, view.getDateTo());
		        stgDateTo = outDf.format(dateTo);
			}
			catch (ParseException pe)
			{
                log.error("Invalid Date To in form");
			}
        }

      	Hashtable params = new Hashtable();
      	
	      // Blank or unparseable dates become "00000000" and "99999999", which bracket any
	      // eight-digit yyyyMMdd value. Blank names are sent as the two-character string '' and
	      // blank upper codes as "zzzzzzzzzz".
	      params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" :  stgDateFr);
        params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
        params.put("period_type", "CAL_DATE");
        params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? "''" : view.getProductFrom());
        params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "zzzzzzzzzz" : view.getProductTo());
        params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? "''" : view.getProductFromName());
        params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? "''" : view.getProductToName());
        params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "''" : view.getProductGroupFrom());
        params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());
        params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? "''" : view.getProductGroupFromName());
        params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? "''" : view.getProductGroupToName());
        // Integer.valueOf throws NumberFormatException when groupTypeCode is null or not numeric,
        // which ends the request.
        params.put("product_group_level", Integer.valueOf(view.getGroupTypeCode()));
        params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? "0" : view.getSupplierFrom());
        params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "zzzzzzzzzz" : view.getSupplierTo());
        params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? "''" : view.getSupplierFromName());
        params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? "''" : view.getSupplierToName());

        // translate the Level Code into an integer for the report parameters
		ProductGroupTypeDTO          dto    = (ProductGroupTypeDTO) ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey( view.getGroupTypeCode() ) );
        // product_group_level carries the group type's key, while product_group_type carries the
        // level number of the record fetched by that key.
        params.put("product_group_type", String.valueOf(dto.getLevel()));

        // add the number of products from the criteria view
        int noOfProducts = 0;
        // A blank product count is sent as "0"; text that is not a whole number throws
        // NumberFormatException.
        if ( !GenericValidator.isBlankOrNull( view.getCriteriaProductsNumber() ) )
            noOfProducts = Integer.parseInt(view.getCriteriaProductsNumber());

        params.put( "report_limit_01", "" + noOfProducts );

    	// 02 - Best /worst sellers                        
        int sellerTypeInt = Integer.parseInt(view.getRadioSellerType());
        String[] sellerTypesStr = { "BEST_SELLERS", "WORST_SELLERS" };
        // The radio value is used as an array index: "0" gives BEST_SELLERS and "1" gives
        // WORST_SELLERS, while any other number throws ArrayIndexOutOfBoundsException.
        params.put("report_option_02", sellerTypesStr[sellerTypeInt]);

    	// 04 - Refunds
        params.put("report_option_04", "INCLUDE_REFUNDS");

    	// 02 - Report Type 
        int reportTypeInt = Integer.parseInt(view.getRadioReportType());
        String[] reportTypesStr = { "SALES_VALUE", "SALES_QUANTITY", "SALES_MARGIN", "PROFITABILITY" };
        // The report type uses the same indexing: "0" to "3" select SALES_VALUE through
        // PROFITABILITY, so "2" gives SALES_MARGIN, and other numbers throw.
        params.put("report_type_02", reportTypesStr[reportTypeInt]);

    	// 14 - Item to include
        params.put("report_type_14", "ALL_ITEMS");

        // current date

        String todaysDate = outDf.format(new DateOnly());
        // The digit 9 is appended to the eight-digit yyyyMMdd form of today's date.
        params.put("current_date", todaysDate + "9");

        // all_suppliers is "Y" only when both supplier bounds are blank; filling in either bound
        // alone leaves it "N".
        if (GenericValidator.isBlankOrNull( view.getSupplierFrom() ) && GenericValidator.isBlankOrNull( view.getSupplierTo() ) ) 
          allSuppliers = "Y";

        params.put("all_suppliers", allSuppliers);

        // Get the implementation object from the factory
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

        String reportFilename = "";
        //  Run the Report
        reportFilename = runner.runReport(request, "Branch_Performance", params);

        // The generated file name is turned into a redirect path, which becomes the returned
        // forward.
        String path = ReportUtils.redirect(request, response, actionMapping, reportFilename);

        return ReportUtils.reportForwardPath(path);

    }   // process()

}
