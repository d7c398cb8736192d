/*
 * Shows the tenders captured for banking for confirmation and, when Save is pressed, sends them to
 * the banking service. It reads the tender lists and the bag and giro references that
 * PrepareBankableTendersAction put in the session store, plus the reason code that
 * BankingDifferencesReasonCaptureAction stored when one was asked for. For display, it trims the
 * session's payment media displayers down to the captured media and works out totals for the
 * domestic and foreign lists.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.cashoffice.action.banking.BaseBankingAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.service.banking.IBankingService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ConfirmPreparedBankingAction extends BaseBankingAction {
    private IBankingService                       bankingService;
    private IReasonService                        reasonService;

    /**
     * The helper is built with this action, so the displayer lists it returns come from this
     * action's own session store and scope.
     */
    private final PrepareBankingHelper            helper             = new PrepareBankingHelper(this);
    private List<PaymentMediaDisplayer>           paymentMediaDisplayers;
    private List<PaymentMediaDisplayer>           foreignMediaDisplayers;
    private String                                bagReference;
    private String                                bankGiroRef;
    private String                                sessionID;
    private String                                startDate;
    private String                                totalsPaymentMedia;
    private String                                totalsForeignMedia;
    private String                                reason;

    public ConfirmPreparedBankingAction(IReasonService reasonService, IBankingService bankingService) {
        this.reasonService = reasonService;
        this.bankingService = bankingService;
    }

    /**
     * Shows the captured banking for confirmation and saves it when requested.
     * 
     * @return name of next action method to call.
     */
    public String execute() {
        // The cancel, next and previous buttons are checked before anything is read from the
        // session, so these navigations never touch the stored banking data.
        if (this.isCancelButtonPressed()) {
            return "cancel";
        }

        if (this.isNextButtonPressed()) {
            return "next";
        }

        if (this.isPrevButtonPressed()) {
            return "previous";
        }

        // These keys are filled by PrepareBankableTendersAction once its entries pass validation.
        // The reason code is present only if the reason capture screen ran and a reason was
        // chosen.
        List<IPaymentMedia> capturedPaymentMedias = (List<IPaymentMedia>) getSessionStore().retrieve(BankingDifferencesReasonCaptureAction.CAPTURED_TENDERS, getScope());
        List<IPaymentMedia> capturedForeignMedias = (List<IPaymentMedia>) getSessionStore().retrieve(BankingDifferencesReasonCaptureAction.CAPTURED_TENDERS_FOREIGN, getScope());
        bagReference = (String) getSessionStore().retrieve(BankingDifferencesReasonCaptureAction.CAPTURED_BAG_REF, getScope());
        bankGiroRef = (String) getSessionStore().retrieve(BankingDifferencesReasonCaptureAction.CAPTURED_GIRO_REF, getScope());
        String reasonCode = (String) getSessionStore().retrieve(BankingDifferencesReasonCaptureAction.CAPTURED_REASON_CODE, getScope());

        // Saving joins the domestic and foreign captured media into one list and passes it to the
        // banking service with the user, the logged-on organisation, the selected safe, both
        // references and the reason code, which may be null. The confirmation display below is not
        // built on this path.
        if (this.isSaveButtonPressed()) {
            List<IPaymentMedia> allPaymentMedias = new ArrayList<IPaymentMedia>();
            allPaymentMedias.addAll(capturedPaymentMedias);
            allPaymentMedias.addAll(capturedForeignMedias);
            bankingService.prepareForBanking(getUser(), getUser().getLoggedOnOrganisation(), getSelectedSafe(), allPaymentMedias, bagReference, bankGiroRef, reasonCode);
            return "next";
        }
        // The reason is looked up with the same reason type number the capture screen uses to list
        // reasons. Only its description is kept for display.
        if (reasonCode != null) {
            IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
            IReason reasonObj = reasonService.findByCode(reasonCode, 60, orgUnit.getCompany());
            reason = reasonObj.getDescription();
        }
        // The selected monetary session must already be in the session store. Its id is shown in
        // plain form without an exponent, and its start date is formatted as day/month/year with
        // 24-hour time.
        MonetarySessionDisplayer session = (MonetarySessionDisplayer) getSessionStore().retrieve("PM_SELECTED_SESSION", getScope());
        sessionID = session.getSessionId().toPlainString();
        startDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(session.getSessionStartDate());

        paymentMediaDisplayers = helper.getPaymentMediaDisplayersFromSession();
        foreignMediaDisplayers = helper.getForeignPaymentMediaDisplayersFromSession();

        // Filtering makes the screen show only the media that were captured for banking, not every
        // media type the session offered.
        filter(paymentMediaDisplayers, capturedPaymentMedias);
        filter(foreignMediaDisplayers, capturedForeignMedias);

        // Totals are worked out after filtering, so they cover only the captured media.
        totalsPaymentMedia = calculateTotals(paymentMediaDisplayers);
        totalsForeignMedia = calculateTotals(foreignMediaDisplayers);

        return "success";
    }

    /**
     * The matches are collected in a separate list first because the displayer list is still being
     * read while matches are looked up. The list is emptied and refilled only afterwards, so
     * callers keep the same list object. The results follow the order of the captured media.
     */
    private void filter(List<PaymentMediaDisplayer> paymentMediaDisplayers, List<IPaymentMedia> capturedPaymentMedias) {
        List<PaymentMediaDisplayer> results = new ArrayList<PaymentMediaDisplayer>();
        for (IPaymentMedia capturedPaymentMedia : capturedPaymentMedias) {
            // Matching uses the media's banking method constant, turned into a string, together
            // with the media id.
            results.addAll(PrepareBankingHelper.extractCorrectDisplayers(paymentMediaDisplayers, "" + capturedPaymentMedia.getBankingMethodConstant(), capturedPaymentMedia.getId()));
        }
        paymentMediaDisplayers.clear();
        paymentMediaDisplayers.addAll(results);
    }

    public String getTotalsPaymentMedia() {
        return totalsPaymentMedia;
    }

    public void setTotalsPaymentMedia(String totalsPaymentMedia) {
        this.totalsPaymentMedia = totalsPaymentMedia;
    }

    public String getTotalsForeignMedia() {
        return totalsForeignMedia;
    }

    public void setTotalsForeignMedia(String totalsForeignMedia) {
        this.totalsForeignMedia = totalsForeignMedia;
    }

    public String getBagReference() {
        return bagReference;
    }

    public void setBagReference(String bagReference) {
        this.bagReference = bagReference;
    }

    public String getBankGiroRef() {
        return bankGiroRef;
    }

    public void setBankGiroRef(String bankGiroRef) {
        this.bankGiroRef = bankGiroRef;
    }

    public List<PaymentMediaDisplayer> getForeignPaymentMediaDisplayers() {
        return foreignMediaDisplayers;
    }

    public List<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    public String getSessionID() {
        return sessionID;

    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * A reason is shown only when a reason code was found in the session and its description was
     * loaded during this request.
     */
    public boolean isDisplayReason() {
        return reason != null;
    }

    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getSessionEvent() {
        return "W";
    }
}
