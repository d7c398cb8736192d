/*
 * Runs the "productDelivery" report for one delivery note number taken from the form. A missing
 * number, or one with no matching delivery, records an error against deliveryNoteNo and returns to
 * the input page. Otherwise the first matching delivery supplies the id, number, supplier name,
 * goods received number and screen-formatted date as report parameters. ReportUtils turns the
 * generated report file into the returned forward.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.domain.reports.ProductDelivery;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.application.DateOnlyUtils;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.reports.ProductDeliveryDAOHome;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class responsible to handling the View Product Delivery selection
 * screen and Generating Product Delivery
 */
public class ProductDeliveryCtrl extends BaseCtrl {

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
     *      org.apache.struts.action.ActionForm,
     *      javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse)
     */
    public ActionForward process(ActionMapping actionMapping, ActionForm form,
                                 HttpServletRequest request, HttpServletResponse response)
        throws Throwable {

        ProductDeliveryView view = (ProductDeliveryView) form;

        Hashtable<String, String> params = new Hashtable<String, String>();

        ActionErrors errors = new ActionErrors();
        String number = view.getDeliveryNoteNumber();

        // Only null and "" are rejected; a number made only of spaces passes on to the lookup.
        if (number == null || number.equalsIgnoreCase("")) {
            recordError(request, errors, "required");
            return actionMapping.getInputForward();
        }

        RecordBlock records = ProductDeliveryDAOHome.create()
            .getProductDelivery(number);

        // A null block and an empty block are both reported with the "invalid" message.
        if (records == null || records.getSize() < 1) {
            recordError(request, errors, "invalid");
            return actionMapping.getInputForward();
        }

        // When several deliveries match, only the first in the block's iteration order is
        // reported.
        ProductDelivery delivery = (ProductDelivery) records.getRecords()
            .iterator().next();

        // Hashtable rejects null values, so each of these delivery fields must be non-null or put
        // throws NullPointerException.
        params.put("delivery_id", delivery.getPrimaryKey().getStringRepresentation());
        params.put("delivery_number", delivery.getNumber());
        params.put("supplier_name", delivery.getSupplierName());
        params.put("grn", delivery.getGoodsReceivedNumber());
        params.put("delivery_date", DateOnlyUtils.getAsScreenDateString(request, delivery.getDate()));

        IReportRunner runner = ReportRunnerFactory.getInstance(request)
            .getReportRunner();

        String reportFilename = runner.runReport(request, "productDelivery",
                                                 params);

        String path = ReportUtils.redirect(request, response, actionMapping,
                                           reportFilename);

        return ReportUtils.reportForwardPath(path);
    }

    /**
     * Record error message to display
     *
     * @param request HTTP request
     * @param errors  errors
     * @param error   error
     */
    private void recordError(HttpServletRequest request, ActionErrors errors,
                             String error) {
        // Builds the message key from the suffix, so "required" gives "errors.required", with
        // "Delivery Note Number" as its single argument.
        ActionError actionError = new ActionError("errors." + error,
                                                  new String[] {"Delivery Note Number"});

        errors.add("deliveryNoteNo", actionError);
        // Stores the errors in the request so the input page reached through getInputForward can
        // show them.
        saveErrors(request, errors);
    }

}
