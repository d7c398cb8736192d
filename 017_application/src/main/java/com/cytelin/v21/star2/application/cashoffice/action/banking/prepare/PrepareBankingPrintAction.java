/*
 * Prepares the banking confirmation print page. On execute it loads the payment media displayers
 * filtered by the selection saved in session, sets the title, and copies the totals, date, bag
 * reference and giro reference from a map stored under "PRINTER_MAP" into fields that the view
 * reads through the getters.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.cashoffice.action.print.BasePrintAction;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;

import java.util.Collection;
import java.util.Map;

/**
 * PrepareBankingPrintAction controller.
 */
@SuppressWarnings("unchecked")
public class PrepareBankingPrintAction extends BasePrintAction {

    /**
     * Built with this action, so its session reads use this action's store and scope.
     */
    private final PrepareBankingHelper helper = new PrepareBankingHelper(this);
    
    Collection<PaymentMediaDisplayer> paymentMediaDisplayers;
    private String totals;
    private String bagReference;
    private String bankGiroRef;

    public String execute() {
        // Filtering follows the media and tender last saved in session by the media selection
        // step.
        paymentMediaDisplayers = helper.getPaymentMediaDisplayersFromSession();
        setTitle("Banking Confirmation");
        getStoredPrintInfo();
        return SUCCESS;
    }
    
    /**
     * The printer map must be in session before execute runs; any key missing from it leaves the
     * matching field null. The date is passed to the inherited start date setter.
     */
    private void getStoredPrintInfo () {
        Map<String, String> printerInfo = (Map <String, String> ) this.getSessionStore().retrieve("PRINTER_MAP", getScope());
        this.setTotals(printerInfo.get("TOTAL_MEDIA"));
        this.setStartDate(printerInfo.get("DATE"));
        this.setBagReference(printerInfo.get("BAG_REFERENCE"));
        this.setBankGiroRef(printerInfo.get("BANK_GIRO_REFERENCE"));
    }

    public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    public void setPaymentMediaDisplayers(Collection<PaymentMediaDisplayer> paymentMediaDisplayers) {
        this.paymentMediaDisplayers = paymentMediaDisplayers;
    }

    public String getTotals() {
        return totals;
    }

    public void setTotals(String totals) {
        this.totals = totals;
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
