/*
 * Pressing cancel or next ends the summary step, and next also clears the captured banking data
 * from the session store. For a plain display, it reads the selected session and the displayer
 * lists stored by earlier steps. It then fills the references and reason from the session store
 * when they were not submitted, and computes totals for local and foreign media. Finally it stores
 * a map of values for a printer-friendly view.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.cashoffice.action.banking.BaseBankingAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The SummaryPreparedBankingAction is the action associated to the summary page
 * of the prepare banking feature. The user is shown the values that they have
 * entered and given the possibility to cancel or to continue by pressing next.
 */
public class SummaryPreparedBankingAction extends BaseBankingAction {
    //services
    private final PrepareBankingHelper helper = new PrepareBankingHelper(
            this);
    private IReasonService reasonService;

    //properties
    private String bagReference;
    private String bankGiroRef;
    private List<PaymentMediaDisplayer> paymentMediaDisplayers;
    private List<PaymentMediaDisplayer> foreignMediaDisplayers;
    private String sessionID;
    private String startDate;
    private String totalsMedia;
    private String totalsForeign;
    private String reason;

    public SummaryPreparedBankingAction(
            final IReasonService reasonService) {
        this.reasonService = reasonService;
    }

    public String execute() {
        if (isCancelButtonPressed()) {
            return "cancel";
        }

        // Cleaning up before moving on removes the cached displayer list. This makes
        // RetrieveBankingPaymentMediasAction build fresh lists the next time it runs in this
        // scope.
        if (isNextButtonPressed()) {

            cleanUp();
            return "next";
        }

        // A MonetarySessionDisplayer must already be stored under this key, because its session ID
        // and start date are read below without a null check.
        MonetarySessionDisplayer session = (MonetarySessionDisplayer) getSessionStore()
                .retrieve("PM_SELECTED_SESSION", getScope());

        // A submitted reference takes priority. The captured session value is used only when the
        // field is null or empty.
        if (bagReference == null || bagReference.equals("")) {

            bagReference = (String) getSessionStore().retrieve("capturedBagRef",
                    getScope());
        }

        if (bankGiroRef == null || bankGiroRef.equals("")) {
            bankGiroRef = (String) getSessionStore().retrieve("capturedGiroRef",
                    getScope());
        }

        String reasonCode = (String) getSessionStore().retrieve("capturedReasonCode", getScope());

        // The reason is resolved only when a reason code was captured. It stays null otherwise,
        // which keeps isDisplayReason false.
        if (reasonCode != null) {

            IOrganisationalUnit orgUnit = getUser().getLoggedOnOrganisation();
            IReason reasonObj = reasonService.findByCode(reasonCode, 60,
                    orgUnit.getCompany());

            reason = reasonObj.getDescription();
        }

        sessionID = session.getSessionId().toPlainString();
        // The start date is formatted day first with a 24-hour time, for example 05/03/2024
        // 14:07:09.
        startDate = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(session.getSessionStartDate());

        paymentMediaDisplayers = helper.getPaymentMediaDisplayersFromSession();
        foreignMediaDisplayers = helper.getForeignPaymentMediaDisplayersFromSession();
        totalsMedia = calculateTotals(paymentMediaDisplayers);
        totalsForeign = calculateTotals(foreignMediaDisplayers);

        storePrinterFriendlyInfo();

        return "success";
    }

    /**
     * Builds a map of the summary values for printing and stores it under PRINTER_MAP. A key is
     * added only when its value is not null, because a Hashtable rejects null values.
     */
    @SuppressWarnings("unchecked")
    private void storePrinterFriendlyInfo() {
        Map<String, String> printerInfo = new Hashtable<String, String>();

        // Only the first local-currency displayer in the local list gets its quantity blanked,
        // because the loop stops at the first match. This changes the shared displayer object, not
        // a copy.
        Iterator<PaymentMediaDisplayer> it = paymentMediaDisplayers.iterator();
        while (it.hasNext()) {
            PaymentMediaDisplayer pm = it.next();
            if (pm.getPaymentMedia().isLocalCurrency()) {
                pm.setQuantity("");
                break;
            }
        }

        if (getStartDate() != null) printerInfo.put("DATE", getStartDate());
        if (getTotalsMedia()!= null)  printerInfo.put("TOTAL_MEDIA", getTotalsMedia());
        if (getTotalsForeign() != null) printerInfo.put("TOTAL_FOREIGN", getTotalsForeign());
        if (getBagReference() != null) printerInfo.put("BAG_REFERENCE", getBagReference());
        if (getBankGiroRef() != null) printerInfo.put("BANK_GIRO_REFERENCE", getBankGiroRef());

        this.getSessionStore().store("PRINTER_MAP", getScope(), printerInfo);
    }

    /**
     * Removes the local displayer list and the captured bag, giro and reason values. The foreign
     * displayer list and the selected session stay in the store.
     */
    public void cleanUp() {
        getSessionStore().remove("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        getSessionStore().remove("capturedBagRef", getScope());
        getSessionStore().remove("capturedGiroRef",
                getScope());
        getSessionStore().remove("capturedReasonCode", getScope());
    }

    @Override
    public String getSessionEvent() {
        return "W";
    }

    public List<PaymentMediaDisplayer> getForeignPaymentMediaDisplayers()
    {
        return foreignMediaDisplayers;
    }

    public List<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    public String getSessionID() {
        return sessionID;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * This is true only after execute has found a description for a captured reason code, or after
     * setReason has been given a value.
     */
    public boolean isDisplayReason() {
        return reason != null;
    }

    public String getTotalsMedia() {
        return totalsMedia;
    }

    public void setTotalsMedia(String totalsMedia) {
        this.totalsMedia = totalsMedia;
    }

    public String getTotalsForeign() {
        return totalsForeign;
    }

    public void setTotalsForeign(String totalsForeign) {
        this.totalsForeign = totalsForeign;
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
}
