/*
 * Backs the exchange screen, where a user records an exchange between two payment media. execute
 * loads the exchange reasons and the payment media allowed on each side, stores them in the
 * session store, and refills the form from any ExchangeData saved earlier. dynamicUpdateRowValue
 * takes a reason id, looks it up in the stored reason list, returns the device and payment media
 * that the reason's first action names, and stores them as a new ExchangeData. It depends on
 * execute having stored the reason list in the same scope first.
 */
package com.cytelin.v21.star2.application.cashoffice.action.exchange;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.IDynamicUpdateValueAction;
import com.cytelin.v21.star2.application.common.action.multisafe.MultiSafeAction;
import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.reason.IReasonAction;
import com.cytelin.v21.star2.persistence.paymentmedia.IPaymentMediaPI;
import com.cytelin.v21.star2.service.paymentmedia.IPaymentMediaService;
import com.cytelin.v21.star2.service.reason.IReasonService;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * This class is responsible for the exchange screen and its associated jsp. It
 * lets end users declare an "exchange" between two payment media products.
 */
public class ExchangeFormAction extends MultiSafeAction implements IDynamicUpdateValueAction {

    public static final String EXCHANGE_VALUES = "EXCHANGE_VALUES";
    private Collection<IPaymentMedia> paymentMediaExchangeIn, paymentMediaExchangeOut;
    private List<IReason> reasonList;
    private IPaymentMediaService paymentMediaService;
    private IReasonService reasonService;
    private BigDecimal value;
    private String comments;
    private String exchangeInID, exchangeInName, exchangeOutID, exchangeOutName;
    private String reason;
    private boolean disabled;

    /**
     * value starts at BigDecimal.ZERO and keeps it when there is no stored data or the stored
     * value is null.
     */
    public ExchangeFormAction(IPaymentMediaService paymentMediaService, IReasonService reasonService) {
        this.paymentMediaService = paymentMediaService;
        this.reasonService = reasonService;
        value = BigDecimal.ZERO;
    }

    @Override
    public String execute() {

        // Fetched afresh on every execute and stored, overwriting the earlier list;
        // dynamicUpdateRowValue searches this stored list.
        reasonList = reasonService.getReasonsForType(23, getUser().getLoggedOnOrganisation().getCompany(), false);
        getSessionStore().store("PAYMENT_REASONS_FOR_EXCHANGE", getScope(), reasonList);

        paymentMediaExchangeIn = paymentMediaService.getPaymentMediaForExchangeIn(getUser().getLoggedOnOrganisation());
        getSessionStore().store("PAYMENT_MEDIA_FOR_EXCHANGE_IN", getScope(), paymentMediaExchangeIn);

        paymentMediaExchangeOut = paymentMediaService.getPaymentMediaForExchangeOut(getUser().getLoggedOnOrganisation());
        getSessionStore().store("PAYMENT_MEDIA_FOR_EXCHANGE_OUT", getScope(), paymentMediaExchangeOut);

        // Only a null value is skipped. Every other stored field, null ones included, overwrites
        // the matching form field.
        ExchangeData data = (ExchangeData) getSessionStore().retrieve(EXCHANGE_VALUES, getScope());
        if (data != null) {
            if (data.getValue() != null) {
                value = data.getValue();
            }
            comments = data.getComments();

            exchangeInID = data.getPaymentMediaInID();
            exchangeInName = data.getPaymentMediaInName();
            exchangeOutID = data.getPaymentMediaOutID();
            exchangeOutName = data.getPaymentMediaOutName();
            this.reason = data.getReason();

            // disabled has no setter here, so it comes only from stored data. A fresh ExchangeData
            // starts with it true.
            this.disabled = data.isDisabled();
        }

        return SUCCESS;
    }

    public Collection<IPaymentMedia> getPaymentMediaExchangeIn() {
        return paymentMediaExchangeIn;
    }

    public void setPaymentMediaExchangeIn(Collection<IPaymentMedia> paymentMediaExchangeIn) {
        this.paymentMediaExchangeIn = paymentMediaExchangeIn;
    }

    public Collection<IPaymentMedia> getPaymentMediaExchangeOut() {
        return paymentMediaExchangeOut;
    }

    public void setPaymentMediaExchangeOut(Collection<IPaymentMedia> paymentMediaExchangeOUT) {
        this.paymentMediaExchangeOut = paymentMediaExchangeOUT;
    }

    public List<IReason> getReasonList() {
        return reasonList;
    }

    public void setReasonList(List<IReason> reasonList) {
        this.reasonList = reasonList;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    @Override
    public String getSessionEvent() {
        return "I";
    }

    @SMDMethod
    public String[] dynamicUpdateRowValue(String key, String value) {

        String[] response = new String[5];
        // Only the first element is used. Example: "R7,12.50" gives ["R7","12.50"] and the lookup
        // uses "R7", while "," splits to an empty array, so the lookup is skipped.
        String[] inputtedValues = value.split(",");
        if (inputtedValues.length > 0) {

            // Shadows the field of the same name. If execute has not stored this list in the
            // current scope, the loop throws NullPointerException.
            List<IReason> reasonList = (List<IReason>) getSessionStore().retrieve("PAYMENT_REASONS_FOR_EXCHANGE", getScope());
            for (IReason reason : reasonList) {
                // The reason id is matched ignoring case, and the break below ends the search at
                // the first match, even when that reason has no actions.
                if (reason.getId().equalsIgnoreCase(inputtedValues[0])) {  //inputtedValues[0] is REASON FOR EXCHANGE

                    List<IReasonAction> reasonActions = reason.getReasonActions(getUser().getLoggedOnOrganisation());
                    if (reasonActions != null && reasonActions.size() > 0) {
                        // Only the first reason action decides the defaults; any further actions
                        // are ignored.
                        IReasonAction reasonAction = reasonActions.get(0);

                        if (reasonAction.getDeviceFrom() != null) {
                            response[0] = reasonAction.getDeviceFrom().getId();
                        } else {
                            response[0] = null;
                        }

                        if (reasonAction.getPaymentMediaFrom() != null && reasonAction.getPaymentMediaFrom().size() > 0) {
                            // The first element of each payment media list must be an
                            // IPaymentMediaPI, or the cast throws ClassCastException.
                            response[1] = ((IPaymentMediaPI) reasonAction.getPaymentMediaFrom().get(0)).getId();
                            response[2] = ((IPaymentMediaPI) reasonAction.getPaymentMediaFrom().get(0)).getName();
                        } else {
                            response[1] = null;
                            response[2] = null;
                        }

                        if (reasonAction.getPaymentMediaTo() != null && reasonAction.getPaymentMediaTo().size() > 0) {
                            response[3] = ((IPaymentMediaPI) reasonAction.getPaymentMediaTo().get(0)).getId();
                            response[4] = ((IPaymentMediaPI) reasonAction.getPaymentMediaTo().get(0)).getName();
                        } else {
                            response[3] = null;
                            response[4] = null;
                        }
                    }
                    break;
                }
            }
        }

        // Runs in every case, even with all five entries null, and replaces any earlier data under
        // EXCHANGE_VALUES. The amount, comments and reason chosen before are not kept in the new
        // object.
        ExchangeData data = new ExchangeData(response[0], response[1], response[2], response[3], response[4]);
        getSessionStore().store(EXCHANGE_VALUES, getScope(), data);

        return response;
    }

    public String smd() {
        return SUCCESS;
    }

    /**
     * The property names exchangeIn and exchangeOut map onto the exchangeInID and exchangeOutID
     * fields.
     */
    public String getExchangeIn() {
        return exchangeInID;
    }

    public void setExchangeIn(String exchangeInID) {
        this.exchangeInID = exchangeInID;
    }

    public String getExchangeInName() {
        return exchangeInName;
    }

    public void setExchangeInName(String exchangeInName) {
        this.exchangeInName = exchangeInName;
    }

    public String getExchangeOut() {
        return exchangeOutID;
    }

    public void setExchangeOut(String exchangeOutID) {
        this.exchangeOutID = exchangeOutID;
    }

    public String getExchangeOutName() {
        return exchangeOutName;
    }

    public void setExchangeOutName(String exchangeOutName) {
        this.exchangeOutName = exchangeOutName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
