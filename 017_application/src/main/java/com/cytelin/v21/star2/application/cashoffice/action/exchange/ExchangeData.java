/*
 * Holds one exchange form's values between requests: the ids and names of the incoming and
 * outgoing payment media, the safe id, amount, comments and reason id, plus the domain objects
 * behind them. ExchangeFormAction builds it from a reason's default action, stores it under
 * EXCHANGE_VALUES and reads it back to refill the form. ProcessExchangeAction reads the domain
 * objects to run the exchange. The object fields are filled only by update, which also overwrites
 * the matching ids and names with values taken from those objects.
 */
package com.cytelin.v21.star2.application.cashoffice.action.exchange;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.repository.ISafeMonetaryRepository;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A bean stored in session to hold the form values. Mainly for the ability to
 * get the DBO objects related to id's quickly in the next screen.
 */
public class ExchangeData implements Serializable {

    private String paymentMediaInID, paymentMediaInName;
    private String paymentMediaOutID, paymentMediaOutName;
    private IPaymentMedia paymentMediaInObj, paymentMediaOutObj;
    private BigDecimal value;
    private String comments;
    private String reason;
    private IReason reasonObj;
    private String safe;
    private ISafeMonetaryRepository safeRepos;
    private boolean disabled;

    /**
     * Package-private, so only code in this package can create it. value, comments, reason and all
     * four object fields start null. ExchangeFormAction passes the device-from id as safe.
     */
    ExchangeData(String safe, String paymentMediaInID, String paymentMediaInName, String paymentMediaOutID, String paymentMediaOutName) {
        this.paymentMediaInID = paymentMediaInID;
        this.paymentMediaInName = paymentMediaInName;
        this.paymentMediaOutID = paymentMediaOutID;
        this.paymentMediaOutName = paymentMediaOutName;
        this.safe = safe;

        //starts out disabled
        this.disabled = true;
    }

    public String getPaymentMediaInID() {
        return paymentMediaInID;
    }

    public void setPaymentMediaInID(String paymentMediaInID) {
        this.paymentMediaInID = paymentMediaInID;
    }

    public String getPaymentMediaInName() {
        return paymentMediaInName;
    }

    public void setPaymentMediaInName(String paymentMediaInName) {
        this.paymentMediaInName = paymentMediaInName;
    }

    public String getPaymentMediaOutID() {
        return paymentMediaOutID;
    }

    public void setPaymentMediaOutID(String paymentMediaOutID) {
        this.paymentMediaOutID = paymentMediaOutID;
    }

    public String getPaymentMediaOutName() {
        return paymentMediaOutName;
    }

    public void setPaymentMediaOutName(String paymentMediaOutName) {
        this.paymentMediaOutName = paymentMediaOutName;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getComments() {
        return comments;
    }

    public String getReason() {
        return reason;
    }

    public String getSafe() {
        return safe;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSafe(String safe) {
        this.safe = safe;
    }

    /**
     * Every argument except comments and value is dereferenced. The four object fields are
     * assigned first, so a null safe throws with those already set, and a null reason throws after
     * everything except reason has been written.
     */
    public void update(ISafeMonetaryRepository safe, IPaymentMedia paymentMediaIn, IPaymentMedia paymentMediaOut, String comments, BigDecimal value, IReason reason) {
        this.paymentMediaInObj = paymentMediaIn;
        this.paymentMediaOutObj = paymentMediaOut;
        this.safeRepos = safe;
        this.reasonObj = reason;

        this.safe = safe.getId();
        this.comments = comments;
        this.paymentMediaInID = paymentMediaIn.getId();
        this.paymentMediaOutID = paymentMediaOut.getId();
        this.paymentMediaInName = paymentMediaIn.getName();
        this.paymentMediaOutName = paymentMediaOut.getName();
        this.value = value;
        this.reason = reason.getId();
    }

    public IPaymentMedia getPaymentMediaInObj() {
        return paymentMediaInObj;
    }

    public IPaymentMedia getPaymentMediaOutObj() {
        return paymentMediaOutObj;
    }

    public IReason getReasonObj() {
        return reasonObj;
    }

    public ISafeMonetaryRepository getSafeRepos() {
        return safeRepos;
    }

    /**
     * The only way to clear the true set by the constructor.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
