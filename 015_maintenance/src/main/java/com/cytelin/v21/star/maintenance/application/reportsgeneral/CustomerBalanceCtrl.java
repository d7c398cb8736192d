/*
 * Runs the customer account balance report for the logged-in user's org unit and forwards to its
 * output. process removes the "reportsForm" view from the session and refreshes the account names
 * on this form. It then turns the form's radio indices, account range and chosen type and status
 * into a Hashtable of report parameters. The type and status are resolved through the two tree
 * maps on CustomerBalanceView, so those maps must be filled first, as clearView does. The report
 * runs under the name "CustomerAccountBalance", and the returned file name is redirected through
 * ReportUtils.
 */
package com.cytelin.v21.star.maintenance.application.reportsgeneral;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.reports.util.ReportUtils;
import com.cytelin.v21.star.persistence.validationcode.DeprecatedValidationCodeDTO;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CustomerBalanceCtrl extends BaseCtrl {

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable {

        final CustomerBalanceView cbView = (CustomerBalanceView) form;

        final IUserContainer user = getUserContainer(request);
        final String orgUnitCode = user.getOrgUnit().getCode();

        /*
         * Remove the reports form from the session.
         */
        StrutsActionHelper.removeView("reportsForm", request);

        // Overwrites both account name fields with the names found for the entered account
        // numbers. A name is empty when its number is blank or matches no account, so the name
        // parameters below come from this lookup rather than from what was submitted.
        cbView.populateDescriptions(request);

        /**
         * Report parameters drawn from the form.
         */
        final Hashtable params = new Hashtable();
        params.put("orgu_code", orgUnitCode);

        // Each radio index picks a fixed string by position: radioType 1 gives
        // "CUSTOMER_OVERDUE_PAYMENTS" and radioType 0 gives an empty string. An index outside 0 to
        // 2 throws ArrayIndexOutOfBoundsException.
        final String[] reportTypesStr = { "", "CUSTOMER_OVERDUE_PAYMENTS", "CUSTOMER_CREDIT_LIMIT_EXCEEDED" };
        params.put("report_option_03", reportTypesStr[cbView.getRadioType()]);

        // Sequence 0, the value clearView sets, orders by "CUSTOMER_ACCOUNT_NUMBER".
        final String[] reportSequencesStr = { "CUSTOMER_ACCOUNT_NUMBER", "CUSTOMER_ACCOUNT_BALANCE",
                "CUSTOMER_ACCOUNT_AMOUNT" };
        params.put("report_sequence_02", reportSequencesStr[cbView.getRadioSequence()]);

        // Option 0, the value clearView sets, selects "SUMMARY", which is stored under the key
        // report_type_03.
        final String[] reportOptionsStr = { "SUMMARY", "CUSTOMER_CONTACT_DETAILS", "CUSTOMER_CARD_HOLDER_DETAILS" };
        params.put("report_type_03", reportOptionsStr[cbView.getRadioOption()]);

        /**
         * Using GenericValidator.isBlankOrNull function from
         * org.apache.commons.validator.*; Uses .isBlankOrNull returns true if
         * the value is null, a zero-length string or when trimmed, a
         * zero-length string.
         */
        params.put("customer_account_number_from", GenericValidator.isBlankOrNull(cbView.getCustomerAccountFrom())
                ? " " : cbView.getCustomerAccountFrom());
        // Blank bounds are replaced by fixed values. With both account numbers left blank, the
        // report gets " " as the lower bound and "zzzzzzzzzz" as the upper.
        params.put("customer_account_number_to", GenericValidator.isBlankOrNull(cbView.getCustomerAccountTo())
                ? "zzzzzzzzzz" : cbView.getCustomerAccountTo());
        // populateDescriptions leaves a name empty when it finds no account, so in that case the
        // name is sent as a single space.
        params.put("customer_account_name_from", GenericValidator.isBlankOrNull(cbView.getCustomerAccountFromName())
                ? " " : cbView.getCustomerAccountFromName());
        params.put("customer_account_name_to", GenericValidator.isBlankOrNull(cbView.getCustomerAccountToName()) ? " "
                : cbView.getCustomerAccountToName());

        // The chosen type code is looked up in the map that clearView built. The "All" choice sits
        // under the empty key and sends "All" as both code and description. A code absent from the
        // map makes get return null, and the getCode call then throws NullPointerException.
        DeprecatedValidationCodeDTO vDTO = (DeprecatedValidationCodeDTO) cbView
                .getAcctTypesTreeMapEntry(cbView.getAcctTypeCode());
        params.put("customer_account_type", vDTO.getCode());
        params.put("customer_account_type_desc", vDTO.getDescription());

        // The status follows the same lookup rules as the type above.
        vDTO = (DeprecatedValidationCodeDTO) cbView.getAcctStatusesTreeMapEntry(cbView.getAcctStatusCode());
        params.put("customer_account_status", vDTO.getCode());
        params.put("customer_account_status_desc", vDTO.getDescription());

        params.put("constant_credit_limit_exceeded", "");

        // runReport returns the generated report's file name. ReportUtils.redirect turns that name
        // into a path, and reportForwardPath wraps the path as the forward returned to Struts.
        final IReportRunner runner = ReportRunnerFactory.getInstance(request).getReportRunner();
        final String reportFilename = runner.runReport(request, "CustomerAccountBalance", params);

        final String path = ReportUtils.redirect(request, response, mapping, reportFilename);

        return ReportUtils.reportForwardPath(path);
    }
}
