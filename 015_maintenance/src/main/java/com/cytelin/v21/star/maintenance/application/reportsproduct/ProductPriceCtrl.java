package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupTypeServiceHome;
import com.cytelin.v21.star.persistence.product.ProductGroupTypeDTO;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Controller for generating the price report
 */
public class ProductPriceCtrl extends BaseCtrl {
  /**
   * Timestamp pattern: 14 digits from four-digit year down to seconds, so "todays_date_ccyymmdd"
   * carries the time as well.
   */
  private static final String FORMAT = "yyyyMMddHHmmss";
  /**
   * Array to hold the various aspects of report type, to be filled in from
   * the drop down option selected
   */
  private static final String[] REPORT_TYPE_KEY = new String[] { "RETAIL_PRICE", "COST_PRICE",
      "MARGIN_REPORT", "NOTIONAL_MARGIN" };
  /**
   * Array to hold the various aspects of order by sequence, to be filled in
   * from the drop down option selected
   */
  private static final String[] SEQUENCE_KEY = new String[] { "PRODUCT_DESCRIPTION",
      "PRODUCT_GROUP", "ORDER_CODE" };

  /**
   * Method that actually runs the report
   * @param mapping The action mapping to use
   * @param form The incoming view
   * @param request The HttpServletRequest
   * @param response The HttpServletResponse
   * @return Action forward to Report Destination screen
   */
  public ActionForward process(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response) throws Throwable {

    ProductPriceView view = (ProductPriceView) form;
    IUserContainer user = getUserContainer(request);
    String storeCode = user.getOrgUnit().getCode();

    // At least one of product group or supplier must be given; otherwise both fields are flagged
    // and the input screen is shown again.
    if (view.getProductGroupFrom().equals("") & view.getSupplierFrom().equals("")) {
      ActionErrors errors = new ActionErrors();
      error(errors, "productGroupFrom", "errors.productGroupCodeReqd");
      error(errors, "supplierFrom", "errors.supplierCodeReqd");
      saveErrors(request, errors);

      return mapping.getInputForward();
    }

    // Obtain todays date and time as a timestamp string for the report
    SimpleDateFormat outDf = new SimpleDateFormat(FORMAT);
    // java.sql.Date keeps the full millisecond value, so the formatted string includes the current
    // time of day.
    String todaysDateCCYYMMDD = outDf.format(new Date(System.currentTimeMillis()));

    // Fetch descriptions
    view.populateDescriptions(request);

    // Setup report parameter Hashtable
    Hashtable params = new Hashtable();
    params.put("orgu_code", storeCode);
    // Blank values go to the report as a single space and open upper bounds as "zzzzzzzzzz"; the
    // product code range here is always that full span.
    params.put("product_code_from", " ");
    params.put("product_code_to", "zzzzzzzzzz");
    params.put("product_name_from", GenericValidator.isBlankOrNull(view.getProductFromName()) ? " "
        : view.getProductFromName());
    params.put("product_name_to", GenericValidator.isBlankOrNull(view.getProductToName()) ? " "
        : view.getProductToName());
    params.put("product_group_code_from", GenericValidator.isBlankOrNull(view
        .getProductGroupFrom()) ? " " : view.getProductGroupFrom());
    params.put("product_group_code_to", GenericValidator.isBlankOrNull(view.getProductGroupFrom()) ? "zzzzzzzzzz": view.getProductGroupFrom());
    params.put("product_group_name_from", GenericValidator.isBlankOrNull(view
        .getProductGroupFromName()) ? " " : view.getProductGroupFromName());
    params.put("product_group_name_to", GenericValidator.isBlankOrNull(view.getProductGroupToName()) ? " ": view.getProductGroupToName());
    ProductGroupTypeDTO dto =  ProductGroupTypeServiceHome.create().findByPrimaryKey(new SimplePrimaryKey(
      view.getGroupTypeCode()));
    // The report receives the selected group type's level number, not its key.
    params.put("product_group_type", String.valueOf(dto.getLevel()));
    params.put("supplier_code_from", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? " "
        : view.getSupplierFrom());
    params.put("supplier_code_to", GenericValidator.isBlankOrNull(view.getSupplierFrom()) ? "zzzzzzzzzz": view.getSupplierFrom());
    params.put("supplier_name_from", GenericValidator.isBlankOrNull(view.getSupplierFromName()) ? " "
        : view.getSupplierFromName());
    params.put("supplier_name_to", GenericValidator.isBlankOrNull(view.getSupplierToName()) ? " "
        : view.getSupplierToName());
    params.put("todays_date_ccyymmdd", todaysDateCCYYMMDD);
    // The radio value is an index into REPORT_TYPE_KEY, so it must be "0" to "3". Anything else
    // throws NumberFormatException or ArrayIndexOutOfBoundsException, and reordering the array
    // changes which report each radio value selects.
    int REPORT_TYPES = Integer.parseInt(view.getRadioType());
    params.put("report_type_09", REPORT_TYPE_KEY[REPORT_TYPES]);
    // Same rule for the sequence: "0" to "2", indexing SEQUENCE_KEY.
    int reportSequenceInt = Integer.parseInt(view.getRadioSequence());
    params.put("report_sequence_05", SEQUENCE_KEY[reportSequenceInt ]);

    IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

    String reportFilename = runner.runReport(request, "priceReport", params);

    String path = ReportUtils.redirect(request, response, mapping, reportFilename);
    return ReportUtils.reportForwardPath(path); // Forward the user to the
    // Report Destination
    // screen
  }

}
