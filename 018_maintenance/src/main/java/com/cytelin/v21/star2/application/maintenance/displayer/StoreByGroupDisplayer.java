/*
 * Extends StoreDisplayer with seven boolean flags, each with a plain getter and setter, on top of
 * the parent's store-backed string properties.
 */
package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.domain.organisationalunit.IStore;

import java.io.Serializable;

public class StoreByGroupDisplayer extends StoreDisplayer implements Serializable {

    /**
     * Every flag starts false, so a flag the form never sets reads as false.
     */
    private boolean sendReceipt = false;
    private boolean sendMarquee = false;
    private boolean sendTransactionInProgress = false;
    private boolean sendBetweenTransactionMessage = false;
    private boolean sendSecureModeMessage = false;
    private boolean sendPasswordExpiryDays = false;
    private boolean sendAutoSecureTime = false;

    /**
     * Private, so only code inside this class can create an instance; it passes the store to
     * StoreDisplayer, whose properties read and write that store.
     */
    private StoreByGroupDisplayer(IStore store) {
        super(store);
    }

    /**
     * Plain accessors: unlike the parent's properties, no flag here is read from or written to the
     * store.
     */
    public boolean isSendReceipt() {
        return sendReceipt;
    }

    public void setSendReceipt(boolean sendReceipt) {
        this.sendReceipt = sendReceipt;
    }

    public boolean isSendMarquee() {
        return sendMarquee;
    }

    public void setSendMarquee(boolean sendMarquee) {
        this.sendMarquee = sendMarquee;
    }

    public boolean isSendBetweenTransactionMessage() {
        return sendBetweenTransactionMessage;
    }

    public void setSendBetweenTransactionMessage(boolean sendBetweenTransactionMessage) {
        this.sendBetweenTransactionMessage = sendBetweenTransactionMessage;
    }

    public boolean isSendSecureModeMessage() {
        return sendSecureModeMessage;
    }

    public void setSendSecureModeMessage(boolean sendSecureModeMessage) {
        this.sendSecureModeMessage = sendSecureModeMessage;
    }

    public boolean isSendTransactionInProgress() {
        return sendTransactionInProgress;
    }

    public void setSendTransactionInProgress(boolean sendTransactionInProgress) {
        this.sendTransactionInProgress = sendTransactionInProgress;
    }

    public boolean isSendAutoSecureTime() {
        return sendAutoSecureTime;
    }

    public void setSendAutoSecureTime(boolean sendAutoSecureTime) {
        this.sendAutoSecureTime = sendAutoSecureTime;
    }

    public boolean isSendPasswordExpiryDays() {
        return sendPasswordExpiryDays;
    }

    public void setSendPasswordExpiryDays(boolean sendPasswordExpiryDays) {
        this.sendPasswordExpiryDays = sendPasswordExpiryDays;
    }
}
