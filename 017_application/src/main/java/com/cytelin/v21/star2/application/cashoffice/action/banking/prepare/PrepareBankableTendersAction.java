/*
 * Checks and gathers the tender amounts entered on the prepare-banking screen, then picks the next
 * step of the flow. The bag reference is required, and foreign media may not pair a positive value
 * with a quantity of zero or less, or the other way round. Media with a non-zero value are copied
 * into session lists, which the confirmation screen reads later. If any entered value differs from
 * its previous value and the subsystem parameter asks for it, the user is sent to the reason
 * capture screen before confirmation.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.prepare;

import com.cytelin.v21.star2.application.cashoffice.action.banking.BaseBankingAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.currency.IDenomination;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.service.applicationsubsystem.IApplicationSubsystemParameterService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PrepareBankableTendersAction extends BaseBankingAction {

    private final PrepareBankingHelper            helper           = new PrepareBankingHelper(this);
    private IApplicationSubsystemParameterService applicationSubsystemParameterService;

    private static final String                   BANKING_DIFFERENCES          = "bankingDifferences";
    private static final BigDecimal               ZERO             = BigDecimal.ZERO;

    private String                                bagReference;
    private String                                bankGiroRef;
    private List<PaymentMediaDisplayer>                  paymentMediaDisplayers;
    private List<PaymentMediaDisplayer>                  foreignMediaDisplayers;

    private String                                sessionID;
    private String                                startDate;

    public PrepareBankableTendersAction(IApplicationSubsystemParameterService applicationSubsystemParameterService) {
        this.applicationSubsystemParameterService = applicationSubsystemParameterService;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    public void setPaymentMediaDisplayers(List<PaymentMediaDisplayer> paymentMediaDisplayers) {
        this.paymentMediaDisplayers = paymentMediaDisplayers;
    }

    public List<PaymentMediaDisplayer> getForeignMediaDisplayers() {
        return foreignMediaDisplayers;
    }

    public void setForeignMediaDisplayers(List<PaymentMediaDisplayer> foreignMediaDisplayers) {
        this.foreignMediaDisplayers = foreignMediaDisplayers;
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

    public String execute() {
        // The parameter is read at the start of every request, before any validation takes place.
        boolean bankingDifferenceReasonRequired = getBankingDifferenceRequired();
        boolean bankingReady = true;
        paymentMediaDisplayers = helper.getPaymentMediaDisplayersFromSession();
        foreignMediaDisplayers = helper.getForeignPaymentMediaDisplayersFromSession();

        // When no monetary session has been selected, the session id and start date stay unset and
        // the rest of the request carries on as normal.
        MonetarySessionDisplayer msd = (MonetarySessionDisplayer) getSessionStore().retrieve("PM_SELECTED_SESSION", getScope());

        if (msd != null) {
            setSessionID(msd.getSessionId().toPlainString());
            setStartDate(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(msd.getSessionStartDate()));
        }

        // validate entry..
        // if incomplete set bankingReady's value to false.. and get the
        // necessary errors
        bankingReady = checkBagRef();
        // The media are validated only if the bag reference passed. A missing bag reference
        // therefore reports just that one error.
        bankingReady = checkPaymentMedias(bankingReady);

        // The difference check runs whether or not validation passed, but its result is used only
        // on the ready path.
        boolean bankingDifference = checkBankingDifference();

        if (bankingReady) {
            // When the domestic displayer list is null, nothing is captured or stored and the
            // action still returns "next".
            if (paymentMediaDisplayers != null) {
                List<IPaymentMedia> capturedPaymentMedias = new ArrayList<IPaymentMedia>();
                List<IPaymentMedia> capturedForeignMedias = new ArrayList<IPaymentMedia>();
                boolean mediasFoundToBankPay;
                boolean mediasFoundToBankFor;
                try {
                    // Both lists are processed before anything is checked. A value, quantity or
                    // cheque amount that cannot be parsed stops the request with an invalid-media
                    // error, and any media already processed keep the values that were set on
                    // them.
                    mediasFoundToBankPay = processMedias(paymentMediaDisplayers, capturedPaymentMedias);
                    mediasFoundToBankFor = processMedias(foreignMediaDisplayers, capturedForeignMedias);
                } catch (NumberFormatException nfe) {
                    this.addActionError("errors.invalidPaymentMedias", true);
                    return "input";
                }

                // check that something was entered to be banked else throw
                // error
                if (!mediasFoundToBankPay && !mediasFoundToBankFor) {
                    // The displayers are put back into the session so the input page can show what
                    // was entered alongside the "nothing to bank" error.
                    getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS", getScope(), paymentMediaDisplayers);
                    getSessionStore().store("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN", getScope(), foreignMediaDisplayers);
                    this.addActionError("errors.nothingToBank", true);
                    return "input";
                }
                // Only media with a non-zero value are stored here. The confirmation action later
                // narrows its display to these lists.
                getSessionStore().store(BankingDifferencesReasonCaptureAction.CAPTURED_TENDERS, getScope(), capturedPaymentMedias);
                getSessionStore().store(BankingDifferencesReasonCaptureAction.CAPTURED_TENDERS_FOREIGN, getScope(), capturedForeignMedias);

                // on a banking difference a reason may be required before confirmation
                if (bankingDifference) {
                    // The references are stored again so the reason capture and confirmation
                    // screens read the current values.
                    getSessionStore().store(BankingDifferencesReasonCaptureAction.CAPTURED_BAG_REF, getScope(), bagReference);
                    getSessionStore().store(BankingDifferencesReasonCaptureAction.CAPTURED_GIRO_REF, getScope(), bankGiroRef);
                    if (bankingDifferenceReasonRequired) {
                        return BANKING_DIFFERENCES;
                    } else {
                        return "next";
                    }
                } else {
                    // With no difference, the selected media type and bank entries are removed
                    // from the session. The references are already stored by the validation
                    // checks.
                    this.cleanUp();
                }
            }
            return "next";

        } else {
            return "input";
        }
    }

    /**
     * The media objects are taken from the displayers and changed in place: value, quantity and,
     * for media entered by details, one denomination per cheque. The method returns true if at
     * least one media has a non-zero value.
     */
    private boolean processMedias(List<PaymentMediaDisplayer> paymentMediaDisplayer, List<IPaymentMedia> capturedPaymentMedias) {
        IPaymentMedia media;
        boolean mediasFoundToBank = false;
        for (final Iterator<PaymentMediaDisplayer> it = paymentMediaDisplayer.iterator(); it.hasNext();) {
            PaymentMediaDisplayer displayer = it.next();
            media = displayer.getPaymentMedia();
            Collection<IDenomination> denominationsCol = null;

            // only media with a non-zero value are banked
            if ((displayer.getValue() != null) && !displayer.getValue().equals("") && new BigDecimal(displayer.getValue()).compareTo(new BigDecimal("0")) != 0) {
                mediasFoundToBank = true;
                if (media.isEntryByDetails() && displayer.getChequeDisplayers() != null && displayer.getChequeDisplayers().size() > 0) {
                    denominationsCol = new ArrayList<IDenomination>();
                    for (ChequeDisplayer chequeDisplayer : displayer.getChequeDisplayers()) {
                        IDenomination denomination = (IDenomination) ObjectFactory.getInstance().getInstance(IDenomination.class);
                        denomination.setValue(new BigDecimal(chequeDisplayer.getValue()));
                        denominationsCol.add(denomination);
                    }
                    media.setDenominations(denominationsCol);
                }

                if ((displayer.getValue() != null) && !displayer.getValue().equals("")) {
                    media.setValue(new BigDecimal(displayer.getValue()));
                }else{
                    media.setValue(ZERO);
                }

                // A blank or missing quantity is saved as zero.
                if ((displayer.getQuantity() != null) && !displayer.getQuantity().equals("")) {
                    media.setQuantity(new BigDecimal(displayer.getQuantity()));
                }else{
                    media.setQuantity(ZERO);
                }

                capturedPaymentMedias.add(media);
            }
        }
        return mediasFoundToBank;
    }

    // This checks to see if there is a discrepancy in the entered value
    // compared to the original value (previous value)
    private boolean checkBankingDifference() {
        boolean bankingDifference = false;
        if (paymentMediaDisplayers != null) {
            outerLoop: for (PaymentMediaDisplayer displayer : paymentMediaDisplayers) {
                BigDecimal value = BigDecimal.ZERO;
                BigDecimal previousValue = BigDecimal.ZERO;
                try {
                    value = displayer.getValue() != null ? new BigDecimal(displayer.getValue()) : BigDecimal.ZERO;
                } catch (NumberFormatException nfe) {
                    // do nothing..
                }
                try {
                    previousValue = displayer.getPreviousValue() != null ? new BigDecimal(displayer.getPreviousValue()) : BigDecimal.ZERO;
                } catch (NumberFormatException nfe) {
                    // do nothing..
                }

                if (value.compareTo(previousValue) != 0) {
                    bankingDifference = true;
                    break outerLoop;
                }
            }
        }

        // Same check for the foreign media
        if (foreignMediaDisplayers != null) {
            outerLoop: for (PaymentMediaDisplayer displayer : foreignMediaDisplayers) {
                BigDecimal value = BigDecimal.ZERO;
                BigDecimal previousValue = BigDecimal.ZERO;
                try {
                    value = displayer.getValue() != null ? new BigDecimal(displayer.getValue()) : BigDecimal.ZERO;
                } catch (NumberFormatException nfe) {
                    // do nothing..
                }
                try {
                    previousValue = displayer.getPreviousValue() != null ? new BigDecimal(displayer.getPreviousValue()) : BigDecimal.ZERO;
                } catch (NumberFormatException nfe) {
                    // do nothing..
                }
                if (value.compareTo(previousValue) != 0) {
                    bankingDifference = true;
                    break outerLoop;
                }
            }
        }

        return bankingDifference;
    }

    private boolean checkPaymentMedias(boolean bankingReady) {
        // The foreign list is validated only if the domestic list passes, so only one error is
        // added.
        if (bankingReady && (!validatePaymentMedias(paymentMediaDisplayers) || !validatePaymentMedias(foreignMediaDisplayers))) {
            bankingReady = false;
            this.addActionError("errors.invalidPaymentMedias", true);
        } else {
            // This branch also runs when the bag reference check has already failed, so the giro
            // reference is stored in both of those cases.
            getSessionStore().store(BankingDifferencesReasonCaptureAction.CAPTURED_GIRO_REF, getScope(), bankGiroRef);
        }
        return bankingReady;
    }

    private boolean checkBagRef() {
        boolean bankingReady = true;
        // When the form sent no bag reference, the value stored in the session on an earlier pass
        // is used. An empty string is not replaced, and it fails the check below.
        if (bagReference == null) {
            bagReference = (String) getSessionStore().retrieve(BankingDifferencesReasonCaptureAction.CAPTURED_BAG_REF, getScope());
        }
        if (bagReference == null || bagReference.equals("")) {
            bankingReady = false;
            this.addActionError("errors.isRequired", new String[] { "Bag reference" }, true);
        } else {
            getSessionStore().store(BankingDifferencesReasonCaptureAction.CAPTURED_BAG_REF, getScope(), bagReference);
        }

        return bankingReady;
    }

    private boolean getBankingDifferenceRequired() {
        boolean result = false;
        // Only a parameter value of "true", in any letter case, turns on the reason requirement. A
        // missing parameter leaves it off.
        IApplicationSubsystemParameter parameter = applicationSubsystemParameterService.getValue(getUser().getLoggedOnOrganisation(), "CD", "BANKING_DIFFERENCES_REASON_REQUIRED");
        if (parameter != null) {
            String value = parameter.getValue();
            if (value.equalsIgnoreCase("true")) {
                result = true;
            }
        }
        return result;
    }

    // Rejects media where a positive value or quantity is paired with a non-positive counterpart
    private boolean validatePaymentMedias(Collection<PaymentMediaDisplayer> paymentMediaDisplayers) {
        for (final Iterator<PaymentMediaDisplayer> it = paymentMediaDisplayers.iterator(); it.hasNext();) {
            PaymentMediaDisplayer displayer = it.next();

            int declarationEntryType = displayer.getPaymentMedia().getDeclarationTypeEntryConst();

            // Local-currency media and the two listed declaration entry types are not checked.
            if (!displayer.getPaymentMedia().isLocalCurrency() && declarationEntryType != 52001
                    && declarationEntryType != 52003) {
                String value = displayer.getValue();
                String quantity = displayer.getQuantity();

                // Examples: value "10" with quantity "0" is rejected, because zero counts as
                // negative here. Value "-10" with quantity "2" is rejected. Value "10" with a
                // blank quantity passes, and so do value "0" with quantity "0". Text that cannot
                // be parsed throws NumberFormatException, which is not caught in this method.
                if (isPositiveInteger(value)) {
                    if (isNegativeInteger(quantity)) {
                        return false;
                    }
                } else if (isPositiveInteger(quantity)) {
                    if (isNegativeInteger(value)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean isNegativeInteger(String string) {
        // compareTo less than 1 means zero or below, so "0" returns true.
        return isNotBlankNull(string) && new BigDecimal(string).compareTo(ZERO) < 1;
    }

    private boolean isPositiveInteger(String string) {
        return isNotBlankNull(string) && new BigDecimal(string).compareTo(ZERO) > 0;
    }

    public void cleanUp() {
        super.getSessionStore().remove("UPDATED_SELECTED_MEDIA_TYPE", getScope());
        super.getSessionStore().remove("SELECTED_MEDIA_TYPE", getScope());
        super.getSessionStore().remove("BANK", getScope());
    }

    /**
     * Only null and the empty string count as blank. A space-only string passes this check, and
     * parsing it later throws NumberFormatException.
     */
    public boolean isNotBlankNull(String string) {
        return (string != null) && !string.equals("");
    }

    @Override
    public String getSessionEvent() {
        return "W";
    }
}
