/*
 * Drives the POS audit report form. When a lookup button is pressed, it records which field the
 * lookup fills and redirects to the matching find page. The redirect carries a return path, so the
 * selection comes back to the report input action, where AuditPosInitCtrl applies it. When the
 * report runs, getParams adds till, operator, transaction number and transaction type ranges to
 * the base parameters, with wide bounds passed for entries left blank. routeToReport hands the
 * table to the report runner.
 */
package com.cytelin.v21.star.maintenance.application.reportshospitality;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.reports.IReportRunner;
import com.cytelin.v21.star.framework.application.reports.ReportRunnerFactory;
import com.cytelin.v21.star.maintenance.application.reportsbase.BaseReportView;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AuditPosCtrl extends BaseReportCtrl {

    protected ActionForward checkForButtonPress(BaseReportView form, ActionMapping mapping,
                                                HttpServletRequest request) {

        AuditPosView auditForm = (AuditPosView) form;

        // initialise default values
        String toModule = "/toModule.do?";
        // Only params changes per button, and devices keep this default page. returnPath and
        // returnModule stay fixed, so every lookup returns to processAuditPosReportInput.do in the
        // current module.
        String prefix = "prefix=";
        String params = "&page=/viewLookupDeviceFind.do?";
        String returnPath = "returnPath=processAuditPosReportInput.do";
        String returnModule =  "&returnModule=" + mapping.getModuleConfig().getPrefix();

        if (auditForm.isDeviceFromButtonPressed() ||
                auditForm.isDeviceToButtonPressed()) {

            if (auditForm.isDeviceFromButtonPressed())
                auditForm.setLookupReturnField("deviceFrom");
            else
                auditForm.setLookupReturnField("deviceTo");

        } else if (auditForm.isOperatorFromButtonPressed() ||
                   auditForm.isOperatorToButtonPressed()) {

            // Operator lookups switch to the person find page and set operatorFrom or operatorTo
            // as the return field.
            params = "&page=/viewLookupPersonAUOFind.do?";

            if (auditForm.isOperatorFromButtonPressed())
                auditForm.setLookupReturnField("operatorFrom");
            else
                auditForm.setLookupReturnField("operatorTo");

        } else if (auditForm.isTxnTypeButtonPressed()) {
            params = "&page=/viewLookupTransactionTypeFind.do?";
            auditForm.setLookupReturnField("txnType");

        } else {
            // Any other button, or no button at all, yields null and no redirect.
            return null;
        }

        // The true flag makes Struts redirect, so the browser itself requests the lookup page.
        return new ActionForward(toModule + prefix + params + returnPath + returnModule, true);
    }

    protected void setDate(BaseReportView form, SimpleDateFormat df, HttpServletRequest request)
            throws BOException, RemoteException, Error {
    }

    protected Hashtable getParams(BaseReportView aForm, HttpServletRequest request, SimpleDateFormat inpDf, SimpleDateFormat outDf) throws BOException, RemoteException {

        AuditPosView form = (AuditPosView) aForm;
        // The base parameters come first, and this method adds to the same table. Any key added
        // here replaces a base entry of the same name.
        Hashtable htParams = super.getParams(form, request, inpDf, outDf);

        // Each From bound passes a run of zeros and each To bound a run of z characters as the
        // default given to assignParam.
        assignParam(htParams, "till_short_desc_from", form.getDeviceFrom(), "0000000000000000");
        assignParam(htParams, "till_short_desc_to", form.getDeviceTo(), "zzzzzzzzzzzzzzzz");

        assignParam(htParams, "operator_code_from", form.getOperatorFrom(), "0000000000000000");
        assignParam(htParams, "operator_code_to", form.getOperatorTo(), "zzzzzzzzzzzzzzzz");
        // The flag is "1" only when both operator bounds are blank. Filling either bound sets it
        // to "0".
        if (GenericValidator.isBlankOrNull(form.getOperatorFrom()) && GenericValidator.isBlankOrNull(form.getOperatorTo())) {
            htParams.put("allow_null_operators", "1");
        } else {
            htParams.put("allow_null_operators", "0");
        }

        // Blank transaction numbers widen to 0 and 9999999999. For example, From blank and To
        // "250" give the range 0 to 250.
        if (GenericValidator.isBlankOrNull(form.getTxnNumberFrom())) {
            htParams.put("txn_number_from", "0");    
        } else {
             htParams.put("txn_number_from", form.getTxnNumberFrom());
        }
        if (GenericValidator.isBlankOrNull(form.getTxnNumberTo())) {
             htParams.put("txn_number_to", "9999999999");    
        } else {
             htParams.put("txn_number_to", form.getTxnNumberTo());
        }

        if (GenericValidator.isBlankOrNull(form.getTxnType())) {
            // With no transaction type chosen, the range spans the view's start and end constants.
            // A chosen type fills both ends, which narrows the range to that one type.
            htParams.put("transaction_types_start", AuditPosView.START_TXN_TYPES);
            htParams.put("transaction_types_end", AuditPosView.END_TXN_TYPES);
        } else {
            htParams.put("transaction_types_start", form.getTxnType());
            htParams.put("transaction_types_end", form.getTxnType());
        }
        
        return htParams;

    }

    protected ActionErrors validate(ActionErrors errors, BaseReportView aForm, HttpServletRequest request)
            throws BOException, RemoteException {
        AuditPosView form = (AuditPosView) aForm;
        // Adds no checks of its own and returns the incoming errors as they are.
        return errors;
    }

    protected String routeToReport(BaseReportView aForm, Hashtable params, HttpServletRequest request) throws Throwable {

        //Run report
        IReportRunner report = ReportRunnerFactory.getInstance(request).getReportRunner();
        String reportToRun = null;

        // The same summary report runs whatever the form holds. The returned value is the file
        // name produced by the report runner.
        reportToRun = "AuditReportPos_summary";

        String reportFilename = report.runReport(request, reportToRun, params);

        return reportFilename;
    }

}
