/*
 * Drives the cash office audit report form through three entry points. executeFirstTime seeds the
 * model with the logged-on branch, executeRetrieve restores the criteria last stored in the
 * session, and executeProcess turns the criteria into report parameters and runs the report. As a
 * ModelDriven action, its form fields bind to the CashOfficeAuditModel returned by getModel. The
 * audit service looks up descriptions for the chosen till, reason, reason type and session event
 * type, and each processed request stores the model in the session so a later retrieve can
 * redisplay it.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.application.cashoffice.action.report.BaseCashOfficeReportAction;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.reporting.CashofficeKeyMap;
import com.cytelin.v21.star2.service.reporting.ICashOfficeAuditService;

import java.util.Map;

public class ViewCashOfficeAudit extends BaseCashOfficeReportAction implements ModelDriven {

    /**
     * Session key under which the model is kept between requests.
     */
    private static final String CASHOFFICE_AUDIT_CRTIERIA = "CASHOFFICE_AUDIT_CRTIERIA";

    private CashOfficeAuditModel model = new CashOfficeAuditModel();
    private ICashOfficeAuditService service;
    /**
     * Filled by buildTheReportParameters and then read by runTheReportWithBuiltInParameters within
     * executeProcess.
     */
    private final ParamBuilder builder = new ParamBuilder();

    public String executeFirstTime() {
        defaultTheOrguCodeAndNameInTheModel();
        return SUCCESS;
    }

    public String executeRetrieve() {
        retrieveModelFromSessionIfHasBeenStored();
        return SUCCESS;
    }

    /**
     * If the action already has errors, the report is not run and "input" is returned. The model
     * is stored either way, so the entered criteria survive.
     */
    public String executeProcess() {
        final String result;
        if (!hasActionErrors()) {
            // The model's own adjustment runs before any of its values are read below.
            model.mapTheDummyValuesSuppliedInTheReport();
            buildTheReportParameters();
            result = runTheReportWithBuiltInParameters();
        } else {
            result = "input";
        }
        storeModelInSession();
        return result;
    }

    private void defaultTheOrguCodeAndNameInTheModel() {
        model.setBranchId(getUser().getLoggedOnOrganisation().getCode());
        model.setBranchName(getUser().getLoggedOnOrganisation().getName());
    }

    private void storeModelInSession() {
        storeSessionValue(CASHOFFICE_AUDIT_CRTIERIA, model);
    }

    /**
     * With nothing stored yet, the fresh model already in the field stays in place.
     */
    private void retrieveModelFromSessionIfHasBeenStored() {
        if (modelIsInSession())
            retrieveModelFromSession();
    }

    private boolean modelIsInSession() {
        return retrieveSessionValue(CASHOFFICE_AUDIT_CRTIERIA) != null;
    }

    private void retrieveModelFromSession() {
        model = (CashOfficeAuditModel) retrieveSessionValue(CASHOFFICE_AUDIT_CRTIERIA);
    }

    /**
     * service must be set before this runs. A key with no description gives null from get, which
     * putStringWithBlankDefault sends as "".
     */
    private void buildTheReportParameters() {

        final IOrganisationalUnit loggedOnOrganisation = getUser().getLoggedOnOrganisation();
        final String orguCode = loggedOnOrganisation.getCode();
        final CashofficeKeyMap keys = new CashofficeKeyMap();

        keys.put(ICashOfficeAuditService.KeyType.TILL, model.getSelectedRepository());
        keys.put(ICashOfficeAuditService.KeyType.REASON, model.getSelectedReason());
        keys.put(ICashOfficeAuditService.KeyType.REASON_TYPE, model.getSelectedReasonType());
        keys.put(ICashOfficeAuditService.KeyType.SESSION_EVENT_TYPE, model.getSelectedSessionEventType());

        final Map<ICashOfficeAuditService.KeyType, String> descriptions = service.getDescriptionsGivenKeys(orguCode, keys);

        // Company and branch codes use the plain put, so they are sent exactly as given.
        builder.put("orgu_cmpy", loggedOnOrganisation.getCompany().getCode());
        builder.put("orgu", orguCode);
        builder.putDateOnly("date_from", model.getDateFrom(), "yyyyMMdd");
        builder.putDateOnly("date_to", model.getDateTo(), "yyyyMMdd");
        // date_to_next_day holds the day after date_to, formatted the same way.
        builder.putDateOnlyNextDay("date_to_next_day", model.getDateTo(), "yyyyMMdd");
        builder.putStringWithBlankDefault("user", model.getUserId());
        builder.putStringWithBlankDefault("till", model.getSelectedRepository());
        builder.putStringWithBlankDefault("till_name", descriptions.get(ICashOfficeAuditService.KeyType.TILL));
        builder.putStringWithBlankDefault("session", model.getSessionId());
        builder.putStringWithBlankDefault("event_type", model.getSelectedSessionEventType());
        builder.putStringWithBlankDefault("event_type_name", descriptions.get(ICashOfficeAuditService.KeyType.SESSION_EVENT_TYPE));
        builder.putStringWithBlankDefault("reason_type", model.getSelectedReasonType());
        builder.putStringWithBlankDefault("reason_type_name", descriptions.get(ICashOfficeAuditService.KeyType.REASON_TYPE));
        builder.putStringWithBlankDefault("reason_code", model.getSelectedReason());
        builder.putStringWithBlankDefault("reason_code_name", descriptions.get(ICashOfficeAuditService.KeyType.REASON));
        builder.putStringWithBlankDefault("value_from", model.getValueFrom());
        builder.putStringWithBlankDefault("value_to", model.getValueTo());
    }

    private String runTheReportWithBuiltInParameters() {
        return runReport(builder.getReportParams());
    }

    /**
     * The framework binds request fields to this object, so replacing model in executeRetrieve
     * changes what the form shows.
     */
    @Override
    public CashOfficeAuditModel getModel() {
        return model;
    }

    public ICashOfficeAuditService getService() {
        return service;
    }

    public void setService(ICashOfficeAuditService service) {
        this.service = service;
    }
}
