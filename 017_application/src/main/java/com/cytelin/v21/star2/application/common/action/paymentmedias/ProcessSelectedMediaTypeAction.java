/*
 * Prepares the page for one selected payment media. execute resolves the media id, stores the
 * matching displayer as the current selection and, from its declaration type constant, seeds
 * either the denomination list or the cheque list in the session and picks the result.
 * Denomination row edits arrive through updateRowValueForField, which works on a copy under
 * PM_DENOMINATIONS_DISPLAYERS_TEMP, so the stored list stays untouched until ProcessChequeAction
 * promotes the copy on Next or ResetDenominationsAction discards it.
 */
package com.cytelin.v21.star2.application.common.action.paymentmedias;

import com.googlecode.jsonplugin.annotations.SMDMethod;
import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.action.IUpdateRowValueAction;
import com.cytelin.v21.star2.application.common.action.display.ChequeDisplayer;
import com.cytelin.v21.star2.application.common.action.display.DenominationsDisplayer;
import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.action.display.PaymentMediaDisplayer;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.application.common.util.SimpleBeanUtil;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanUtils;

public class ProcessSelectedMediaTypeAction extends BaseSessionAction implements
        IUpdateRowValueAction {

    /**
     * Id of the payment media to show; when none is given, execute takes it once from the session
     * key paymentID.
     */
    private String paymentID;

    private Collection<DenominationsDisplayer> denominationDisplayers;

    private Collection<ChequeDisplayer> chequeDisplayers;

    /**
     * Id of the session from PM_SELECTED_SESSION in plain string form.
     */
    private String sessionID;

    /**
     * Start of that session as formatted by Dates.displayDateTime.
     */
    private String startDate;

    public Collection<ChequeDisplayer> getChequeDisplayers() {
        return this.chequeDisplayers;
    }

    public void setChequeDisplayers(Collection<ChequeDisplayer> chequeDisplayers) {
        this.chequeDisplayers = chequeDisplayers;
    }

    public Collection<DenominationsDisplayer> getDenominationDisplayers() {
        return this.denominationDisplayers;
    }

    public void setDenominationDisplayers(
            Collection<DenominationsDisplayer> denominationDisplayers) {
        this.denominationDisplayers = denominationDisplayers;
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

    @Override
    public String execute() {
        // Next returns at once, without touching the session.
        if (isNextButtonPressed()) {
            return "next";
        }

        if (paymentID == null) {
            // The value is removed after reading, so it applies to one request only;
            // ResetDenominationsAction stores it.
            paymentID = (String) getSessionStore().retrieve("paymentID", getScope());
            getSessionStore().remove("paymentID", getScope());
        }
        log.info("paymentID: " + this.paymentID);
        PaymentMediaDisplayer displayer = getPaymentMediaDisplayer(paymentID);
        // Stored even when null, which clears any earlier selection when the id matches nothing.
        getSessionStore().store("PM_SELECTED_PAYMENT_DISPLAYERS", getScope(), displayer);

        MonetarySessionDisplayer session = (MonetarySessionDisplayer) getSessionStore().retrieve(
                "PM_SELECTED_SESSION", getScope());
        if (session != null) {
            this.setSessionID(session.getSessionId().toPlainString());
            this.setStartDate(Dates.displayDateTime(session.getSessionStartDate()));
        }

        String result = "success";
        if (displayer == null) {
            return result;
        }
        int declarationTypeEntryConst = displayer.getPaymentMedia()
                .getDeclarationTypeEntryConst();

        // Types 52002 and 52003 return "cash" with denomination rows and 52005 returns "cheques"
        // with cheque rows; any other type returns "success" and seeds neither list.
        if (declarationTypeEntryConst == 52002
                || declarationTypeEntryConst == 52003) {
            getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS", getScope(),
                    displayer.getDenominationsDisplayer());
            this.setDenominationDisplayers(displayer.getDenominationsDisplayer());
            result = "cash";
        } else if (declarationTypeEntryConst == 52005) {
            getSessionStore().store("PM_CHEQUE_DISPLAYERS", getScope(),
                    displayer.getChequeDisplayers());
            this.setChequeDisplayers(displayer.getChequeDisplayers());
            result = "cheques";
        }
        return result;
    }

    /**
     * Returns the displayer with the key, searching the foreign list as well. Returns null if
     * none matches.
     * 
     * @param paymentID
     * @return
     */
    private PaymentMediaDisplayer getPaymentMediaDisplayer(String paymentID) {
        // The main list is searched first, so an id in both lists resolves to the main entry; the
        // main list must be in the session, while the foreign one may be absent.
        Collection<PaymentMediaDisplayer> displayerList = getPaymentMediaDisplayers("PM_PAYMENT_MEDIA_DISPLAYERS");
        PaymentMediaDisplayer displayer;
        String displayerKey;
        Iterator<PaymentMediaDisplayer> it = displayerList.iterator();
        while (it.hasNext()) {
            displayer = it.next();
            displayerKey = displayer.getPaymentMedia().getId();
            if (displayerKey.equals(paymentID)) {
                return displayer;
            }
        }

        displayerList = getPaymentMediaDisplayers("PM_PAYMENT_MEDIA_DISPLAYERS_FOREIGN");
        if (displayerList != null) {
            it = displayerList.iterator();
            while (it.hasNext()) {
                displayer = it.next();
                displayerKey = displayer.getPaymentMedia().getId();
                if (displayerKey.equals(paymentID)) {
                    return displayer;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Returns whatever the session store holds under the given key, possibly null.
     */
    protected Collection<PaymentMediaDisplayer> getPaymentMediaDisplayers(String constant) {
        return (Collection<PaymentMediaDisplayer>) getSessionStore().retrieve(constant, getScope());
    }

    /**
     * @return Returns the paymentID.
     */
    public String getPaymentID() {
        return paymentID;
    }

    /**
     * @param paymentID
     *            The paymentID to set.
     */
    public void setPaymentID(String paymentID) {
        this.paymentID = paymentID;
    }

    public String smd() {
        return "success";
    }

    @SMDMethod
    @Override
    public void updateRowValueForField(final String key, final String value, final String fieldname) {
        // Edit and set DENOMINATION state here

        String sessionID;
        Iterator<DenominationsDisplayer> it;
        DenominationsDisplayer displayer;

        Collection<DenominationsDisplayer> tempDisplayerList = (Collection<DenominationsDisplayer>) getSessionStore()
                .retrieve("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope());

        Collection<DenominationsDisplayer> displayerList = (Collection<DenominationsDisplayer>) getSessionStore()
                .retrieve("PM_DENOMINATIONS_DISPLAYERS", getScope());

        if (tempDisplayerList == null) {
            tempDisplayerList = new ArrayList<DenominationsDisplayer>();
            it = displayerList.iterator();
            while (it.hasNext()) {
                displayer = it.next();
                DenominationsDisplayer denomCopy = new DenominationsDisplayer();
                try {
                    // BeanUtils.copyProperties copies property values, so nested objects such as
                    // the denomination are shared with the stored row; if the copy throws, the
                    // error is logged and the copy is still added.
                    BeanUtils.copyProperties(denomCopy, displayer);
                } catch (IllegalAccessException e) {
                    log.error(e);
                } catch (InvocationTargetException e) {
                    log.error(e);
                }
                tempDisplayerList.add(denomCopy);
            }
            getSessionStore().store("PM_DENOMINATIONS_DISPLAYERS_TEMP", getScope(),
                    tempDisplayerList);
        }

        it = tempDisplayerList.iterator();
        while (it.hasNext()) {
            displayer = it.next();
            sessionID = displayer.getDenomination().getId();
            // Only the first row whose denomination id equals the key is changed.
            if (sessionID.equals(key)) {
                if (log.isDebugEnabled()) {
                    log.debug("session id: " + sessionID);
                    log.debug("Key: " + key);
                    log.debug("Value: " + value);
                    log.debug("Field Name: " + fieldname);
                }
                SimpleBeanUtil.setObject(displayer, fieldname, value);
                // A quantity edit recomputes the row value; editing the value directly leaves the
                // quantity as it is.
                if (fieldname.equalsIgnoreCase("quantity")) {
                    displayer.setValue(calculateValue(displayer));
                }
                break;
            }
        }
    }

    /**
     * Multiplies quantity by the denomination value and scales to the currency's decimal places,
     * rounding away from zero: quantity 3 at 0.20 with 2 places gives "0.60", and 1.5 at 1 with 0
     * places gives "2". A null quantity gives "0".
     */
    private String calculateValue(DenominationsDisplayer displayer) {
        BigDecimal newValue;
        newValue = BigDecimal.ZERO;

        if (displayer.getQuantity() != null) {
            BigDecimal quantity = new BigDecimal(displayer.getQuantity());
            newValue = (quantity.multiply(displayer.getDenomination().getValue())).setScale(
                    displayer.getDenomination().getCurrency().getDecimalPlaces(),
                    BigDecimal.ROUND_UP);
        }

        return newValue.toString();
    }
}
