/*
 * Holds one payment media row for the head-office banking page: the payment media, its selectable
 * session event displayers and the entered or derived value and quantity as strings. For most
 * declaration types, getValue and getQuantity recompute from the selected events on each call, so
 * ticking rows changes the totals. For some types they instead return whatever setValue or
 * setQuantity stored. Expected value and quantity are snapshots taken at construction.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking.headoffice;

import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class HeadOfficeMediaDisplayer implements Serializable {
    private List<SessionEventDisplayer> sessionEvents;
    private IPaymentMedia paymentMedia;
    private String value;
    private String quantity;
    private String expectedValue;
    private String expectedQuantity;
    private int index;


    public HeadOfficeMediaDisplayer(IPaymentMedia pm, Collection<SessionEventDisplayer> sessionEventDisplayers) {
        super();
        // The caller's collection is copied; a media with no events gets one placeholder displayer
        // at index 0 so the page always has a row.
        sessionEvents = new ArrayList<SessionEventDisplayer>(sessionEventDisplayers);
        if (sessionEvents == null || sessionEvents.size() == 0) {
            sessionEvents.add(new SessionEventDisplayer(pm, 0));
        }
        // index holds the last index used, so addSessionEventDisplayer increments before use: two
        // events give 1, and the next added row gets 2.
        index = sessionEvents.size() - 1;
        paymentMedia = pm;
        setValue("0.00");
        calculateTotalValue();
        setQuantity(Integer.toString(0));
        // For recomputed types this is the selected total at construction, e.g. 12.75 for selected
        // events of 10.50 and 2.25.
        setExpectedValue(getValue());
        setExpectedQuantity(getQuantity());
    }

    /**
     * Sums the values of selected displayers, skipping null values, and formats the result with
     * two decimals. setScale(2) without a rounding mode throws ArithmeticException if a value
     * carries more than two decimals.
     */
    private String calculateTotalValue() {
        BigDecimal value = BigDecimal.ZERO;

        final Iterator<SessionEventDisplayer> it = getSessionEvents().iterator();
        while (it.hasNext()) {
            SessionEventDisplayer displayer = (SessionEventDisplayer) it.next();
            if (displayer.getValue() != null) {
                if (displayer.isSelected()) {
                    value = value.add(((SessionEventDisplayer) displayer).getValue());
                }
            }
        }
        return value.setScale(2).toPlainString();

    }

    private String calculateQty() {
        if (this.getSessionEvents() == null) {
            return "0";
        }
        Collection<SessionEventDisplayer> events = this.getSessionEvents();
        int count = 0;
        for (SessionEventDisplayer disp : events) {
            if (disp.isSelected()) {
                count++;
            }
        }
        return String.valueOf(count);
    }

    public Collection<SessionEventDisplayer> getSessionEvents() {
        return this.sessionEvents;
    }

    public IPaymentMedia getPaymentMedia() {
        return this.paymentMedia;
    }

    /**
     * Types 52001, 52004 and 52003, or a null event list, return the stored value; any other type
     * recomputes the selected total and caches it in value.
     */
    public String getValue() {
        if ((getPaymentMedia() != null && (getPaymentMedia().getDeclarationTypeEntryConst()
                == 52001
                || getPaymentMedia().getDeclarationTypeEntryConst()
                == 52004
                || getPaymentMedia().getDeclarationTypeEntryConst() ==
                52003)) || this.getSessionEvents() == null) {
            return value;
        } else {
            this.value = calculateTotalValue();
        }
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getQuantity() {

        // Only 52001 and 52004 keep the stored quantity, so a 52003 media pairs a stored value
        // with a count of selected events.
        if ((getPaymentMedia() != null
                && (
                getPaymentMedia().getDeclarationTypeEntryConst()
                        == 52001
                        ||
                        getPaymentMedia()
                                .getDeclarationTypeEntryConst()
                                == 52004)) || this.getSessionEvents()
                == null) {
            return quantity;
        } else {
            this.quantity = calculateQty();
        }
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getExpectedValue() {
        return expectedValue;
    }

    public void setExpectedValue(String expectedValue) {
        this.expectedValue = expectedValue;
    }

    public String getExpectedQuantity() {
        return expectedQuantity;
    }

    public void setExpectedQuantity(String expectedQuantity) {
        this.expectedQuantity = expectedQuantity;
    }

    public boolean isAutoReconciled() {
        return getPaymentMedia().isAutoReconciliation(true);
    }

    public boolean isBankingMode() {
        return true;
    }

    public void setSessionEvents(List<SessionEventDisplayer> sessionEvents) {
        this.sessionEvents = sessionEvents;
    }

    public void addSessionEventDisplayer() {
        index++;
        sessionEvents.add(new SessionEventDisplayer(paymentMedia, index));

    }


}
