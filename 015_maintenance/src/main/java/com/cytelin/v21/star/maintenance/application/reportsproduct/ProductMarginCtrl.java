package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

/**
 * Turns the margin report form into a parameter table and runs branchMarginReport with it.
 */
public class ProductMarginCtrl extends BaseCtrl 
{
	
	
  public ActionForward process(ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response) throws Throwable 
  {
  	
     ProductMarginView view  = (ProductMarginView)form;        
     	
		IUserContainer userContainer = getUserContainer(request);

		userContainer.getOrgUnit();
		userContainer.getCompanyOrgUnit();
		// The code of the logged-on org unit
		String storeCode =  userContainer.getOrgUnit().getCode();
	
		String datePattern = Resources.getMessage(request, "format.date");
	
		// set up different date patterns ....
		SimpleDateFormat usrDf = new SimpleDateFormat(datePattern);
		// This gives a 14-digit stamp of date then 24-hour time. The same value is sent as both
		// current_date and current_time.
		SimpleDateFormat stgDf =   new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat rr_df_yyyymmdd =  new SimpleDateFormat("yyyyMMdd");
		
		Date today = new Date(System.currentTimeMillis());
		
		String currentDate =  stgDf.format(today);
		String salesDateFrom = "";
		
		// The sales date is converted from the user's locale pattern to yyyyMMdd. A blank date, or
		// one that fails to parse and is only logged, goes to the report as "" rather than raising
		// an error.
		if(!GenericValidator.isBlankOrNull(view.getSalesDateFrom()))
		{
			try
			{
				java.util.Date tempDate = usrDf.parse(view.getSalesDateFrom());
				salesDateFrom =  rr_df_yyyymmdd.format(tempDate);
				
				
			}
			
			catch(ParseException pe)
			{
				log.error("Invalid Sales Date From In Form");
			}
			
		}		
		
		view.populateDescriptions(request);
		
		// Corresponding product status description
		IValidationCode productStatusDTO = ValidationCodeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getStatus()));
		String statusDesc = "";
		
		// An unknown status leaves the description empty.
		if(productStatusDTO != null)
		{
			statusDesc = productStatusDTO.getDescription();
		}
		
      ParameterBuilder builder = new ParameterBuilder();
      
		builder.add("orgu_code", storeCode);
		builder.addWithDefault("product_status_id", view.getStatus(), "");
		builder.addWithDefault("product_status_desc", statusDesc, "");
		
		// DEFAULT MARGIN
		builder.addWithDefault("percentage_01", view.getDefaultMargin(), "0.00");

		builder.addWithDefault("percentage_02", view.getMarginTolerance(), "0.00");
		builder.addWithDefault("percentage_03", view.getMarginRangeFrom(), "0.00");
		builder.addWithDefault("percentage_04", view.getMarginRangeTo(), "0.00");
		
		// Maximum Number of Products
		builder.addWithDefault("report_limit_01", view.getCriteriaProductsNumber(), "0");

		builder.add("product_code_from", view.getProductFrom());
		builder.add("product_code_to", view.getProductTo());
		builder.add("product_group_code_from", view.getProductGroupFrom());
		builder.add("product_group_code_to", view.getProductGroupTo());
		ProductGroupTypeDTO productGroupTypeDto =
			ProductGroupTypeServiceHome.create()
				.findByPrimaryKey(
					new SimplePrimaryKey(view.getGroupTypeCode()));
		// The level is passed as a string
		builder.add("product_group_level", productGroupTypeDto != null ? productGroupTypeDto.getLevel() + "" : "");
		
		builder.add("supplier_code_from", view.getSupplierFrom());
		builder.add("supplier_code_to", view.getSupplierTo());
		
		builder.add("current_date", currentDate);
		builder.add("current_time", currentDate);
		
		builder.add("sales_date_from", salesDateFrom);
		
		// The selected radio index picks the report type and sequence names
		int reportTypeInt = Integer.parseInt(view.getRadioType());
		String reportTypesStr[] = {"ABOVE_MARGIN","BELOW_MARGIN","NEGATIVE_MARGIN"};

		builder.add("report_type_06", reportTypesStr[reportTypeInt]);
		
		// This value must parse to 0-4, indexed the same way.
		int reportSequenceInt = Integer.parseInt(view.getRadioSequence());
		String reportSequencesStr[] = {"HIGHEST_MARGIN","LOWEST_MARGIN","PRODUCT_DESCRIPTION","PRODUCT_GROUP","SUPPLIER"};
		builder.add("report_sequence_04", reportSequencesStr[reportSequenceInt]);
						
		
		IReportRunner rprRunner = ReportRunnerFactory.getInstance(request).getReportRunner();	
	
		String reportFilename = rprRunner.runReport(request, "branchMarginReport", builder.getParams(), 1);
		String path = ReportUtils.redirect(request,response,mapping,reportFilename);
		return ReportUtils.reportForwardPath(path);
  }
  
	/**
	 * This is used for building arbitrary sets of parameters which are to be passed to reports.
	 *
	 */
	static class ParameterBuilder 
	{
		private final Hashtable params  = new Hashtable();
		
		/**
		 * A null or blank value is stored as "" because Hashtable rejects null values, and this
		 * keeps the key present for the report.
		 */
		public void add(String name, String value) 
		{
			if (!GenericValidator.isBlankOrNull(value)) 
			{
		  	params.put(name, value);
			}
			else
			{
				params.put(name, "");
			}
		}
		
		public Hashtable getParams() 
		{
			return params;
		}

		/**
		 * Intended for passing a string input which we validate to an integer value.
		 * 
		 * The string is passed into the Hashtable as an integer.
		 * 
		 * @param name  The name of the value for use depending on style of hashtable made
		 *              to pass values.
		 * @param value The value in question.
		 */
		public void addInteger(String name, String value)
		{
			// A null value leaves the key absent. A non-numeric value throws
			// NumberFormatException.
			if (value != null) 
			{
			  params.put(name, Integer.valueOf(value));
			}
		}

		/**
		 * Intended for passing a default value in when the incoming parameter is missing.
		 * 
		 * @param name The name of the value for use depending on style of hashtable made
		 *              to pass values.
		 * @param value The value in question.
		 * @param deflt The default value to put in if value is not found.
		 */
		public void addWithDefault(String name, String value, String deflt) 
		{
			// A whitespace-only value also takes the default.
			if (GenericValidator.isBlankOrNull(value)) 
			{
				params.put(name, deflt);
			} 
			else 
			{
				params.put(name, value);
			}
		}
	}
    
  
}
