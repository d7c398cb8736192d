/*
 * Builds and launches the central items update report for the user's store. The product SKU and
 * product group code are both optional; each one given is looked up, and its description is
 * written back onto the form. If either is unknown, the user returns to the input page with field
 * errors. Otherwise the optional date range becomes yyyyMMdd bounds, and every filter and
 * change-type flag goes into a string parameter table. The report runner from the factory then
 * runs the report, and the request forwards to the path ReportUtils derives from the produced file
 * name.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductGroupServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDTO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.Resources;

public class CentralItemsUpdateCtrl extends BaseCtrl {


    /**
     * Handles a submit of CentralItemsUpdateView; the form must be that type or the cast fails.
     * The lookups run before any date parsing, so an unknown code stops the request before any
     * report work.
     */
    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response

    ) throws Throwable {
        CentralItemsUpdateView view = (CentralItemsUpdateView) form;
        IUserContainer user = getUserContainer(request);
        String storeCode = user.getOrgUnit().getCode();
        ActionErrors actionErrors = new ActionErrors();
        // Cleared before the lookup so the name always matches the current code: a blank or
        // unknown code leaves it empty, and it later becomes an empty product_name_from.
        view.setProductFromName("");
        if (!GenericValidator.isBlankOrNull(view.getProductFrom())) {
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(view.getProductFrom());
            if (productDTO == null) {
                error(actionErrors, "productFrom", "errors.invalid", Resources.getMessage(request, "report.product.central.update.product"));
            } else {
                view.setProductFromName(productDTO.getProductDesc());
            }
        }
        view.setProductGroupFromName("");
        if (!GenericValidator.isBlankOrNull(view.getProductGroupFrom())) {
            DeprecatedProductGroupDTO productGroupDTO = ProductGroupServiceHome.create().findByCode(view.getProductGroupFrom());
            if (productGroupDTO == null) {
                error(actionErrors, "productGroupFrom", "errors.invalid", Resources.getMessage(request, "report.product.central.update.productGroupFrom"));
            } else {
                view.setProductGroupFromName(productGroupDTO.getName());
            }
        }
        // Both lookups run before this check, so one submit can report an unknown product and an
        // unknown group together.
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }
        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
        String stgDateFr = "";
        String stgDateTo = "";
        // A date that fails to parse is only logged; its bound stays empty and falls back to the
        // open default below, so the report still runs without that limit.
        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
            try {
                Date dateFr = Dates.parseDateOnly(request, view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
            } catch (ParseException pe) {
                log.error("Invalid From Date In Form");
            }
        }
        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
            try {
                Date dateTo = Dates.parseDateOnly(request, view.getDateTo());
                // The end bound is the eight-digit yyyyMMdd value followed by 9, nine characters
                // in all, while the open default stays eight nines.
                stgDateTo = outDf.format(dateTo) + "9";
            } catch (ParseException pe) {
                log.error("Invalid Date To In Form");
            }
        }
        // Hashtable rejects null values, so each optional entry below is turned into a non-null
        // string; storeCode is put as it comes from the org unit.
        Hashtable params = new Hashtable();
        params.put("orgu_code", storeCode);
        String currentDate = outDf.format(new Date());
        params.put("current_date", currentDate);
        params.put("period_from", (GenericValidator.isBlankOrNull(stgDateFr)) ? "00000000" : stgDateFr);
        params.put("period_to", (GenericValidator.isBlankOrNull(stgDateTo)) ? "99999999" : stgDateTo);
        params.put("period_type", "CAL_DATE");
        params.put("product_code_from", ((GenericValidator.isBlankOrNull(view.getProductFrom())) ? "" : view.getProductFrom()));
        params.put("product_name_from", ((GenericValidator.isBlankOrNull(view.getProductFromName())) ? "" : view.getProductFromName()));
        params.put("selling_code_from", ((GenericValidator.isBlankOrNull(view.getBarcode())) ? "" : view.getBarcode()));
        params.put("product_group_code_from", (GenericValidator.isBlankOrNull(view.getProductGroupFrom())) ? "" : view.getProductGroupFrom());
        params.put("product_group_name_from", (GenericValidator.isBlankOrNull(view.getProductGroupFromName())) ? "" : view.getProductGroupFromName());
        // Each change-type checkbox is passed as 1 when ticked and 0 otherwise.
        params.put("inc_rsp_changes", (view.isRspChanges()) ? "1" : "0");
        params.put("inc_new_products", (view.isNewProducts()) ? "1" : "0");
        params.put("inc_descriptive_changes", (view.isDescriptiveChanges()) ? "1" : "0");
        params.put("inc_cost_price_increases", (view.isCostPriceIncreases()) ? "1" : "0");
        params.put("inc_cost_price_decreases", (view.isCostPriceDecreases()) ? "1" : "0");
        params.put("inc_promotion_price_changes", (view.isPromotionPriceChanges()) ? "1" : "0");

        // The radio value is used as an index into the label array, so it must parse to 0, 1 or 2;
        // the form's reset defaults it to 0, which maps to All.
        int productStatusInt = Integer.parseInt(view.getRadioProductStatus());
        String[] productStatusStr = {"All","Active","Inactive"};
        params.put("product_status_desc", productStatusStr[productStatusInt]);

        // The runner returns the generated report's file name, which ReportUtils turns into a
        // redirect path and then a forward.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = runner.runReport(request, "centralItemsUpdateReport", params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }
}
