/*
 * Checks the payment media rows entered on the reconciliation screen. execute reads the selected
 * session and the rows from the session store under fixed keys. When a session is present, it
 * formats the session's start date and, if the user's getReconcileBlind() is true, sums the media
 * values of "X" events into excludedFloat. It then returns "input" with an action error for the
 * first row of declaration type 52004 that has only one of quantity and total, and "success"
 * otherwise.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.domain.monetarysession.IMonetarySession;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.monetarysession.media.ISessionMedia;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.service.monetarysession.IMonetarySessionService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;

public class ValidatePaymentMediasAction extends BaseSessionAction {

    private Collection<PaymentMediaDisplayer> paymentMediaDisplayers;
    private String sessionID;
    private String tillName;
    private String startDate;
    /**
     * Set only on an open count; otherwise it keeps its earlier value, which is null by default.
     */
    private String excludedFloat;
    private boolean openCount;
    /**
     * Safe mode holds only when this equals "safereconciliation" ignoring case; null means normal
     * mode.
     */
    private String pmType;

    private IMonetarySessionService monetarySessionService;

    public ValidatePaymentMediasAction(IMonetarySessionService monetarySessionService) {
        this.monetarySessionService = monetarySessionService;
    }

    public String execute() {
        // When no session is stored under this key, the start date and excluded float are left
        // unset, but the rows are still validated.
        MonetarySessionDisplayer selectedSession = (MonetarySessionDisplayer) getSessionStore().retrieve("PM_SELECTED_SESSION", getScope());
        if (selectedSession != null) {
            IMonetarySession sessionObj = isSafeMode() ? selectedSession.getSafe() : selectedSession.getSessionObj();
            // The start date is shown day first with a 24-hour clock.
            setStartDate(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(sessionObj.getStartDate()));
            checkInputMode(getUser().getLoggedOnOrganisation(), selectedSession);
        }
        // The stored collection is cast unchecked; a null or empty collection passes validation.
        paymentMediaDisplayers = (Collection) getSessionStore().retrieve("PM_PAYMENT_MEDIA_DISPLAYERS", getScope());
        boolean success = validateRepsonse(paymentMediaDisplayers);

        if (!success) {
            return "input";
        }
        return "success";
    }


    /**
     * openCount is refreshed from the user on every call. The excluded float sums every media
     * value of every "X" event, so two events with media of 20 and 5 give "25". A null media value
     * makes add throw.
     */
    private void checkInputMode(IOrganisationalUnit loggedOnOrganisation, MonetarySessionDisplayer selectedSession) {
        openCount = getUser().getReconcileBlind();
        if (openCount) {
            BigDecimal excludedFloatValue = BigDecimal.ZERO;
            Collection<ISessionEvent> sessionEvents = monetarySessionService.getSessionEventsByType(isSafeMode() ? selectedSession.getSafe() : selectedSession.getSessionObj(), "X");
            if (sessionEvents != null && sessionEvents.size() > 0) {
                for (ISessionEvent sessionEvent : sessionEvents) {
                    Collection<ISessionMedia> medias = sessionEvent.getEventMedia();
                    for (ISessionMedia sessionMedia : medias) {
                        excludedFloatValue = excludedFloatValue.add(sessionMedia.getMediaValue());
                    }
                }
            }
            setExcludedFloat(excludedFloatValue.toPlainString());
        }
    }


    /**
     * Stops at the first invalid row. Rows of any other declaration type, and rows of type 52004
     * with neither a valid quantity nor a valid total, are accepted. For example, quantity "3"
     * with total "0" fails.
     */
    protected boolean validateRepsonse(Collection<PaymentMediaDisplayer> displayerList) {
        if (displayerList != null && displayerList.size() > 0) {
            for (PaymentMediaDisplayer displayer : displayerList) {
                // declaration type that requires both quantity and total
                if (displayer.getPaymentMedia().getDeclarationTypeEntryConst() == 52004) {

                    boolean validQuantity = validateValue(displayer.getQuantity());
                    boolean validTotal = validateValue(displayer.getValue());

                    if (!validQuantity && !validTotal) continue;
                    if (validQuantity && !validTotal) {
                        addActionError("Invalid Entry. The payment media '" + displayer.getPaymentMedia().getName() + "' requires both Quantity and Total values");
                        return false;
                    }
                    if (!validQuantity && validTotal) {
                        addActionError("Invalid Entry. The payment media '" + displayer.getPaymentMedia().getName() + "' requires both Quantity and Total values");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * check if a value for Quantity or Total is valid
     *
     * @param value the entered text
     * @return true if the value is a non-zero number
     */
    protected boolean validateValue(String value) {

        // Null or empty text is not a valid entry.
        if (value == null || value.length() < 1) {
            return false;
        }
        try {
            // Only these two spellings of zero are rejected as text, so "0.0" or "-5" still count
            // as valid.
            if (value.equalsIgnoreCase("0") || value.equalsIgnoreCase("0.00")) {
                return false;
            }
            // Parsed only to test the format, and the result is discarded; surrounding spaces or a
            // comma decimal raise NumberFormatException and make the value invalid.
            new BigDecimal(value);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }


    public Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers() {
        return paymentMediaDisplayers;
    }

    public void setPaymentMediaDisplayers(
            Collection<PaymentMediaDisplayer> paymentMediaDisplayers) {
        this.paymentMediaDisplayers = paymentMediaDisplayers;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getTillName() {
        return tillName;
    }

    public void setTillName(String tillName) {
        this.tillName = tillName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public boolean isOpenCount() {
        return openCount;
    }

    public void setOpenCount(boolean openCount) {
        this.openCount = openCount;
    }

    public String getExcludedFloat() {
        return excludedFloat;
    }

    public void setExcludedFloat(String excludedFloat) {
        this.excludedFloat = excludedFloat;
    }

    public boolean isSafeMode() {
        return pmType != null && pmType.equalsIgnoreCase("safereconciliation");
    }

    public String getPmType() {
        return pmType;
    }

    public void setPmType(String pmType) {
        this.pmType = pmType;
    }

    public IMonetarySessionService getMonetarySessionService() {
        return monetarySessionService;
    }
}
