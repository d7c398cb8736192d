/*
 * Builds and launches the central promotions update report for the user's store. An optional
 * product SKU is checked through the product service, and an optional promotion code through the
 * promotion service together with the company key. Unknown codes send the user back to the input
 * page with field errors. Dates are parsed with the pattern from the format.date message and
 * passed both as yyyyMMdd period bounds and as dd/MM/yyyy display strings. Those values and the
 * filter codes and names go to the centralPromotionsUpdateReport run, whose output path becomes
 * the forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsproduct;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;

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

public class CentralPromotionsUpdateCtrl extends BaseCtrl {


    public ActionForward process(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response

    ) throws Throwable {
        CentralPromotionsUpdateView view = (CentralPromotionsUpdateView) form;
        IUserContainer user = getUserContainer(request);
        // Promotions are looked up with the company org unit's key, while the report itself
        // receives the store code.
        PrimaryKey companyId = user.getCompanyOrgUnit().getPrimaryKey();
        String storeCode = user.getOrgUnit().getCode();
        String inpDatePattern = Resources.getMessage(request, "format.date");
        // Display values shown when a date is blank or fails to parse.
        String displayDateFrom = "00/00/0000";
        String displayDateTo = "99/99/9999";
        String displayProduct = "";
        ActionErrors actionErrors = new ActionErrors();
        view.setProductFromName("");
        if (!GenericValidator.isBlankOrNull(view.getProductFrom())) {
            DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(view.getProductFrom());
            if (productDTO == null) {
                error(actionErrors, "productFrom", "errors.invalid", Resources.getMessage(request, "report.promotion.central.update.product"));
            } else {
                view.setProductFromName(productDTO.getProductDesc());
            }
        }
        // Reset first, like the product name, so it stays empty unless the current code is found.
        view.setPromotionFromName("");
        if (!GenericValidator.isBlankOrNull(view.getPromotionFrom())) {
            PromotionDTO promotionDTO = PromotionServiceHome.create().fetchByOrguIdCode(companyId, view.getPromotionFrom());
            if (promotionDTO == null) {
                error(actionErrors, "promotionFrom", "errors.invalid", Resources.getMessage(request, "report.promotion.central.update.promotion"));
            } else {
                view.setPromotionFromName(promotionDTO.getDescription());
            }
        }
        if (!actionErrors.isEmpty()) {
            saveErrors(request, actionErrors);
            return mapping.getInputForward();
        }
        // inpDf follows the message-defined pattern, and SimpleDateFormat is lenient by default,
        // so out-of-range fields can roll over into a valid date instead of failing.
        SimpleDateFormat inpDf = new SimpleDateFormat(inpDatePattern);
        SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMdd");
        String stgDateFr = "";
        String stgDateTo = "";
        if (!GenericValidator.isBlankOrNull(view.getDateFrom())) {
            try {
                Date dateFr = inpDf.parse(view.getDateFrom());
                stgDateFr = outDf.format(dateFr);
                // The yyyyMMdd string is cut into day (chars 6 to 8), month (4 to 6) and year (0
                // to 4), so the display form is always dd/MM/yyyy whatever the input pattern.
                displayDateFrom = stgDateFr.substring(6, 8) + "/" + stgDateFr.substring(4, 6) + "/" + stgDateFr.substring(0, 4);
            } catch (ParseException pe) {
                log.error("Invalid From Date In Form");
            }
        }
        if (!GenericValidator.isBlankOrNull(view.getDateTo())) {
            try {
                Date dateTo = inpDf.parse(view.getDateTo());
                stgDateTo = outDf.format(dateTo);
                displayDateTo = stgDateTo.substring(6, 8) + "/" + stgDateTo.substring(4, 6) + "/" + stgDateTo.substring(0, 4);
            } catch (ParseException pe) {
                log.error("Invalid Date To In Form");
            }
        }
        // Hashtable rejects null values, so every optional entry below is mapped to a non-null
        // string.
        Hashtable params = new Hashtable();
        params.put("orgu_code", storeCode);
        params.put("date_from", displayDateFrom);
        params.put("date_to", displayDateTo);
        params.put("period_from", (GenericValidator.isBlankOrNull(stgDateFr)) ? "00000000" : stgDateFr);
        // Unlike the items report, the end bound gets no trailing 9 here.
        params.put("period_to", (GenericValidator.isBlankOrNull(stgDateTo)) ? "99999999" : stgDateTo);
        params.put("period_type", "CAL_DATE");
        // A blank product or promotion code is sent as All, while blank names and barcode are sent
        // empty.
        params.put("product_code_from", ((GenericValidator.isBlankOrNull(view.getProductFrom())) ? "All" : view.getProductFrom()));
        params.put("product_name_from", ((GenericValidator.isBlankOrNull(view.getProductFromName())) ? "" : view.getProductFromName()));
        params.put("promotion_code_from", ((GenericValidator.isBlankOrNull(view.getPromotionFrom())) ? "All" : view.getPromotionFrom()));
        params.put("promotion_name_from", ((GenericValidator.isBlankOrNull(view.getPromotionFromName())) ? "" : view.getPromotionFromName()));
        params.put("selling_code_from", ((GenericValidator.isBlankOrNull(view.getBarcode())) ? "" : view.getBarcode()));
        // The runner returns the generated file name; ReportUtils turns it into the redirect path
        // used for the forward.
        IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportFilename = runner.runReport(request, "centralPromotionsUpdateReport", params);
        String path = ReportUtils.redirect(request, response, mapping, reportFilename);
        return ReportUtils.reportForwardPath(path);
    }
}
