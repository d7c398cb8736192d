package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.cashoffice.action.banking.BaseBankingAction;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stores the chosen difference reason code in the session under CAPTURED_REASON_CODE, where
 * ConfirmPreparedBankingAction reads it back.
 */
public class BankingDifferencesReasonCaptureAction extends BaseBankingAction {

    private IReasonService                   reasonService;
    private Collection<IReason>              reasonCodes       = new ArrayList<IReason>();
    private String                           reasonCode;
    /**
     * The CAPTURED_* keys are shared session keys. PrepareBankableTendersAction writes them and
     * ConfirmPreparedBankingAction reads them, so the strings must stay identical across all three
     * actions.
     */
    protected static final String            CAPTURED_TENDERS               = "capturedTenders";
    protected static final String            CAPTURED_TENDERS_FOREIGN       = "capturedTendersForiegn";
    protected static final String            CAPTURED_BAG_REF               = "capturedBagRef";
    protected static final String            CAPTURED_GIRO_REF              = "capturedGiroRef";
    protected static final String            CAPTURED_REASON_CODE           = "capturedReasonCode";
    private static final String              INPUT             = "input";

    public BankingDifferencesReasonCaptureAction(IReasonService reasonService) {
        this.reasonService = reasonService;
    }

    /**
     * Loads the banking reasons and stores the selected reason code in the session.
     * 
     * @return name of next action method to call.
     */
    public String execute() {
        // check for previous
        if (isPrevButtonPressed()) {
            return "previous";
        }

        // Reasons are reloaded on every request except Previous, so the page can list them again
        // after a validation error.
        reasonCodes = reasonService.getReasonsForType(60, getUser().getLoggedOnOrganisation().getCompany(), false);

        // check for next
        if (isNextButtonPressed()) {
            // A null or empty selection shows an error and redisplays the page, and nothing is
            // stored on that path.
            if (reasonCode != null && !reasonCode.equalsIgnoreCase("")) {
                getSessionStore().store(CAPTURED_REASON_CODE, getScope(), reasonCode);
            } else {
                addActionError("prepareBanking.reasonNotSelected", true);
                return INPUT;
            }
            return "success";
        }

        // Neither Next nor Previous was pressed, which is the first display of the page.
        return INPUT;
    }

    /**
     * @return the reasonCodes
     */
    public Collection<IReason> getReasonCodes() {
        return reasonCodes;
    }

    /**
     * @param reasonCodes
     *            the reasonCodes to set
     */
    public void setReasonCodes(Collection<IReason> reasonCodes) {
        this.reasonCodes = reasonCodes;
    }

    /**
     * @return the reasonCode
     */
    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * @param reasonCode
     *            the reasonCode to set
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    /**
     * Set session creation/deletion behavior for this action.
     * 
     * @return the session behavior flag to be used
     */
    @Override
    public String getSessionEvent() {
        return "W";
    }
}
