/*
 * Builds and runs the stock audit report from the submitted StockAuditView form. It normalises the
 * optional from and to dates through the request's date format and calls populateDescriptions so
 * the product and supplier names are looked up from their codes. It then fills a Hashtable of
 * report parameters, putting fixed defaults in place of blank fields and resolving category and
 * condition constants to their codes through the validation code service. The report runner
 * renders report stockaudit with these parameters, and ReportUtils turns the resulting file name
 * into a redirect path and forward. It reads the movement type map that StockAuditDisplayCtrl puts
 * on the form.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.validationcode.IValidationCodeService;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;

import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class StockAuditCtrl extends BaseCtrl
{
   /*
   * (non Javadoc)
   * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm,
   *  javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
   public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
         HttpServletResponse response) throws Throwable
   {
      StockAuditView view = (StockAuditView)form;

      // The current store is needed only to resolve the category and condition constants further
      // down.
      IOrganisationalUnitBE orgu = StrutsActionHelper.getStore(request);

      // Both strings stay empty when the field is blank or fails to parse, and the parameter block
      // below then puts its fixed bounds in their place.
      String stgDateFr = "";
      String stgDateTo = "";

      if (!GenericValidator.isBlankOrNull(view.getDateFrom()))
      {
         try
         {
            // Parsing and then redisplaying through the same request converts the typed text into
            // the display form, so the report gets one consistent format whatever layout the user
            // entered.
            Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());

            stgDateFr = Dates.displayDateOnly(request, dateFr);
         }
         catch(ParseException pe)
         {
            // An unparseable date is only logged, and the report then runs as if no from date had
            // been given.
            log.error("Invalid From Date In Form");
         }
      }
      if (!GenericValidator.isBlankOrNull(view.getDateTo()))
      {
         try
         {
            Date dateTo = Dates.parseDateOnly(request, view.getDateTo());

            stgDateTo = Dates.displayDateOnly(request, dateTo);
         }
         catch (ParseException pe)
         {
            log.error("Invalid Date To In Form");
         }

      }

      // This has to run before the parameters are built, because it fills productName and
      // supplierName from the entered codes.
      view.populateDescriptions(request);

      Hashtable params = new Hashtable();
      IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();

      params.put("product_code", GenericValidator.isBlankOrNull(view.getProduct()) ? "" : view.getProduct());
      params.put("product_description", GenericValidator.isBlankOrNull(view.getProductName()) ? "" : view.getProductName());
      // Open date bounds become fixed strings: with no valid from date, date_from is 00/00/0000,
      // and with no valid to date, date_to is 99/99/9999.
      params.put("date_from", GenericValidator.isBlankOrNull(stgDateFr) ? "00/00/0000" : stgDateFr);
      params.put("date_to", GenericValidator.isBlankOrNull(stgDateTo) ? "99/99/9999" : stgDateTo);
      String movementType = GenericValidator.isBlankOrNull(view.getStockMovementType()) ? "" : view.getStockMovementType();
      params.put("movement_type", movementType);
      // The description is the label stored under the chosen key in the movement type map; with
      // the entries StockAuditDisplayCtrl adds, key 5 gives Stock Adjustment and a blank choice
      // looks up the empty key and gives All.
      String movementTypeDesc = GenericValidator.isBlankOrNull((String)view.getStockMovementTypeTreeMap().get(movementType)) ? "" :
            (String)view.getStockMovementTypeTreeMap().get(movementType);
      params.put("movement_type_desc", movementTypeDesc);
      params.put("location", "");
      IValidationCodeService vs = ValidationCodeServiceHome.create();
      // A blank category is sent as constant 0 with the name All; otherwise the entry must be
      // numeric, because it is parsed to look up the validation code whose code becomes the
      // displayed name.
      if (GenericValidator.isBlankOrNull(view.getStockCategory()))
      {
         params.put("stock_category", "0");
         params.put("stock_category_name", "All");
      }
      else
      {
         params.put("stock_category", view.getStockCategory());
         // 260 = stock category validation code type
         IValidationCode stockCat = vs.getValidationCodeByConstant(260, orgu,
               Integer.parseInt(view.getStockCategory()));
         params.put("stock_category_name", stockCat.getCode());
      }
      // Condition follows the same rule as category, using its own validation code type.
      if (GenericValidator.isBlankOrNull(view.getStockCondition()))
      {
         params.put("stock_condition", "0");
         params.put("stock_condition_name", "All");
      }
      else
      {
         params.put("stock_condition", view.getStockCondition());
         // 280 = stock condition validation code type
         IValidationCode stockCond = vs.getValidationCodeByConstant(280, orgu,
               Integer.parseInt(view.getStockCondition()));
         params.put("stock_condition_name", stockCond.getCode());
      }
      params.put("supplier_code", GenericValidator.isBlankOrNull(view.getSupplier()) ? "" : view.getSupplier());
      params.put("supplier_name", GenericValidator.isBlankOrNull(view.getSupplierName()) ? "" : view.getSupplierName());
      params.put("orgu_code", GenericValidator.isBlankOrNull(view.getOrgUnit()) ? "" : view.getOrgUnit());
      params.put("orgu_name", GenericValidator.isBlankOrNull(view.getOrgUnitName()) ? "" : view.getOrgUnitName());
      params.put("valued_at", GenericValidator.isBlankOrNull(view.getStockValuedAt()) ? "" : view.getStockValuedAt());
      // to_supplier_code carries the same supplier value as supplier_code.
      params.put("to_supplier_code", GenericValidator.isBlankOrNull(view.getSupplier()) ? "" : view.getSupplier());

      String valuedAtLabel = new String();
      // valued_at must hold a numeric string here: 3 selects the retail price label, 1 the cost
      // label, and any other number leaves the label empty.
      switch (Integer.parseInt(view.getStockValuedAt()))
      {
         case 3:
            valuedAtLabel = Resources.getMessage(request, "prices.retail");
            break;
         case 1:
            valuedAtLabel = Resources.getMessage(request, "prices.cost");
            break;
         default:
            break;
      }
      params.put("valued_at_label", valuedAtLabel);

      // The runner returns the name of the generated report file, which ReportUtils turns into a
      // redirect path and then into the returned forward.
      String reportFilename = runner.runReport(request, "stockaudit", params);
      String path = ReportUtils.redirect(request, response, mapping, reportFilename);

      return ReportUtils.reportForwardPath(path);
   }
}
