/*
 * Runs the price and margin report from a PriceMarginView. It fills in the looked-up names and
 * converts the entered dates from the locale's date format to yyyyMMdd. It then builds a Hashtable
 * of report parameters, replacing each blank field with a fixed placeholder or open bound. Price
 * bands for the store and company, the product group type level and an all-suppliers flag are
 * added. Finally the report runner produces a file, and the request is redirected to it.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class PriceMarginCtrl extends BaseCtrl {

  public ActionForward process(
      ActionMapping mapping, 
      ActionForm form, 
      HttpServletRequest request, 
      HttpServletResponse response)
  throws Throwable {
    
    PriceMarginView view = (PriceMarginView)form;
    
    IUserContainer user = getUserContainer(request);
    
    String orgUnitCode     = user.getOrgUnit().getCode() ;
    // The input pattern is read from the "format.date" message resource for the request's locale.
    String datePattern     = Resources.getMessage(request, "format.date") ;
    // Hashtable rejects null keys and values, which is why every parameter below puts a non-null
    // placeholder in place of blank input.
    Hashtable params       = new Hashtable() ;
    
    user.getSystemClientOrgUnit().getPrimaryKey();    
    
    SimpleDateFormat inpDf = new SimpleDateFormat(datePattern);
    SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
   
    Date dateFr;
    Date dateTo;
    String stgDateFr = "";
    String stgDateTo = "";
    String allSuppliers = "Y";
    
    // Retrieve the views linked fields (e.g. names) from the DB 
    // before providing to the report    
    view.populateDescriptions(request);
    
    // A date that fails to parse is only logged; its string stays empty, and the open bound below
    // is used instead.
    if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
      
      try {
        dateFr = inpDf.parse(view.getDateFrom());
        stgDateFr = outDf.format(dateFr);
      } catch(ParseException pe) {
        log.error("Invalid From Date In Form");
      }
    }
    
    if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
      
      try {
        dateTo = inpDf.parse(view.getDateTo());
        stgDateTo = outDf.format(dateTo);
      } catch(ParseException pe) {
        log.error("Invalid Date To In Form");
      }
    }
    
    // process parameter values
    params.put("orgu_code", orgUnitCode);
    // As yyyyMMdd strings, "00000000" sorts before and "99999999" after every real date, so a
    // missing end leaves that side of the range open.
    params.put("period_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00000000" : stgDateFr );
    params.put("period_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99999999" : stgDateTo);
    params.put("period_type", "CAL_DATE");
    // A blank code becomes a single space as the lower bound and "zzzzzzzzzz" as the upper bound;
    // a blank name becomes a single space.
    params.put("product_code_from", GenericValidator.isBlankOrNull(view.getProductFrom()) ? " " : view.getProductFrom());
    params.put("product_code_to", GenericValidator.isBlankOrNull(view.getProductTo()) ? "zzzzzzzzzz" : view.getProductTo());
    params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " " : view.getProductFromName());
    params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " " : view.getProductToName());
    params.put("product_group_code_from", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? " " : view.getProductGroupFrom());
    params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupTo()) ? "zzzzzzzzzz" : view.getProductGroupTo());
    params.put("product_group_name_from", GenericValidator.isBlankOrNull(view.getProductGroupFromName()) ? " " : view.getProductGroupFromName());
    params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " " : view.getProductGroupToName());
    // The report gets the numeric level of the selected group type, not its code.
    ProductGroupTypeDTO dto = ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(view.getGroupTypeCode()));
    params.put("product_group_type", String.valueOf(dto.getLevel())); 
    params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " " : view.getSupplierFrom());
    params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierTo()) ? "zzzzzzzzzz" : view.getSupplierTo());
    params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " " : view.getSupplierFromName());
    params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " " : view.getSupplierToName());
    params.put("report_limit_01", "999999");
    params.put("report_option_02", "desc");     
    params.put("report_type_02", "SALES_MARGIN");
   
    // The radio value indexes the array below, so it must be 0 to 3; for example, 2 selects
    // OWN_BRAND_ITEMS. A non-numeric value throws NumberFormatException.
    int reportTypeInt = Integer.parseInt(view.getRadioReportType());
    
    String [] reportTypesStr = {"ALL_ITEMS", "KVI_ITEMS", "OWN_BRAND_ITEMS", "KVI_OWN_BRAND_ITEMS"};    
    params.put("report_type_14", reportTypesStr[reportTypeInt ]);   

    // The store and company organisational units come from one helper map, under the keys
    // "storeOu" and "companyOu".
    HashMap ous = StrutsActionHelper.getStoreAndCompanyOrgu(request);
    
    OrganisationalUnitDTO store =
      (OrganisationalUnitDTO)ous.get("storeOu");
    
    OrganisationalUnitDTO company =
      (OrganisationalUnitDTO)ous.get("companyOu");    

    params.put("store_prib_id", store.getPriceBand());      
    
    // A missing company price band is sent as an empty string, since Hashtable cannot hold null.
    if (company.getPriceBand() != null ) {
      params.put("company_prib_id", company.getPriceBand());
    } else {
      params.put("company_prib_id","");
    }
    
    String todaysDate = outDf.format(new DateOnly());
    todaysDate += "9";
    
    params.put("current_date", todaysDate); 
    
    // If both values are empty, then we are running "all" Suppliers,
    // so set report flag appropriately
    if (GenericValidator.isBlankOrNull(view.getSupplierFrom()) && 
        GenericValidator.isBlankOrNull(view.getSupplierTo())) {
      allSuppliers = "Y";
    } else {
      allSuppliers = "N";
    }   
    params.put("all_suppliers", allSuppliers);   
    
    // The runner returns the name of the generated report file, which ReportUtils turns into a
    // redirect path and a forward.
    IReportRunner runner =
      ReportRunnerFactory.getInstance(request).getReportRunner();
    
    String reportFilename =
      runner.runReport(request, "priceAndMarginReport", params);
    
    String path =
      ReportUtils.redirect(request, response, mapping, reportFilename);

    return ReportUtils.reportForwardPath(path);
  }
}
