/*
 * Shared base for banking actions: it holds the injected user and a formatted total, and formats
 * money using the MessageFactory locale. Subclasses call createDisplayers to turn session events
 * into preselected rows, and that call also sets totalValue as a side effect. calculateTotals only
 * returns its sum and leaves totalValue alone.
 */
package com.cytelin.v21.star2.application.cashoffice.action.banking;

import com.opensymphony.xwork2.ValidationAware;
import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.action.display.SessionEventDisplayer;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.application.common.util.MessageFactory;
import com.cytelin.v21.star2.domain.monetarysession.event.ISessionEvent;
import com.cytelin.v21.star2.domain.user.IUser;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Provide common support for banking actions
 */
public abstract class BaseBankingAction extends MultiSafeAction implements IUserAware, ValidationAware {

    /**
     * Store keys for subclasses; nothing in this class reads them.
     */
    protected static final String BANK_STORE_KEY = "BANK";
    protected static final String SELECTED_MEDIA_TYPE = "SELECTED_MEDIA_TYPE";
    protected static final String UPDATED_SELECTED_MEDIA_TYPE = "UPDATED_SELECTED_MEDIA_TYPE";
    protected static final String SAFE_VALUE = "SAFE_VALUE";

    private String totalValue;
    private IUser user;

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    public IUser getUser() {
        return this.user;
    }

    /**
     * Wraps each event in a selected displayer with a zero-based index and sums the non-null
     * values into totalValue, negated when negateValue is true. For example, values 10.00, null
     * and -2.50 with negation give a total of 7.50 and a totalValue of "-7.50". A null collection
     * yields an empty list and "0.00".
     */
    protected List<SessionEventDisplayer> createDisplayers(Collection<ISessionEvent> bankableSessionEvents, boolean negateValue) {
        BigDecimal total = BigDecimal.ZERO;
        List<SessionEventDisplayer> displayers = new ArrayList<SessionEventDisplayer>();
        if (bankableSessionEvents != null) {
            int index = 0;
            for (ISessionEvent event : bankableSessionEvents) {
                SessionEventDisplayer displayer = new SessionEventDisplayer(event, index++);
                displayer.setSelected(true);
                if (displayer.getValue() != null) {
                    total = total.add(displayer.getValue());
                }
                displayers.add(displayer);
            }
        }

        // Set even when the input is null, so a previous total never lingers.
        totalValue = getFormattedMoney(total, negateValue);

        return displayers;
    }

    /**
     * Sums string values from payment media rows; null or empty values are skipped, and the rest
     * are parsed through Double, so non-numeric text throws NumberFormatException.
     */
    protected String calculateTotals(List<PaymentMediaDisplayer> paymentMediaDisplayers){
        BigDecimal total = BigDecimal.ZERO;

        // Add up the values of all the payment medias
        if (paymentMediaDisplayers != null && paymentMediaDisplayers.size() > 0) {
            Iterator<PaymentMediaDisplayer> it = paymentMediaDisplayers.iterator();
            while (it.hasNext()) {
                PaymentMediaDisplayer displayer = it.next();
                if (displayer.getValue() != null && !displayer.getValue().equals("")) {
                    total = total.add(new BigDecimal(new Double(displayer.getValue()).doubleValue()));
                }
            }
        }

        return getFormattedMoney(total, false);
    }

    /**
     * Applies the pattern #,##0.00 with the locale's symbols, giving grouping and exactly two
     * decimals; in an English locale 1234.5 becomes "1,234.50" and a negated 3 becomes "-3.00".
     */
    public String getFormattedMoney(BigDecimal value, boolean negateValue){
        if (negateValue) {
            value = value.negate();
        }

        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance(MessageFactory.getInstance().getLocale());
        df.applyPattern("#,##0.00");
        return df.format(value);
    }


}
