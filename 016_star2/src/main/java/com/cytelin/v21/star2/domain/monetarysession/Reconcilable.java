/*
 * Holds the payment media being reconciled together with its expected and actual counterparts. The
 * constructor sets the first two, and the actual one is set later through its setter. Equality and
 * hash code are null-safe and use all three medias, so two gatherers match only when every pair
 * matches.
 */
package com.cytelin.v21.star2.domain.monetarysession;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;

/**
 * Gatherer class that is used for reconciliation management
 */
public class Reconcilable implements IReconcilable {

    private IPaymentMedia paymentMedia;
    private IPaymentMedia expectedPaymentMedia;
    private IPaymentMedia actualPaymentMedia;

    public Reconcilable(IPaymentMedia paymentMedia, IPaymentMedia expectedPaymentMedia) {
        this.paymentMedia = paymentMedia;
        this.expectedPaymentMedia = expectedPaymentMedia;
    }

    public IPaymentMedia getPaymentMedia() {
        return paymentMedia;
    }

    public void setPaymentMedia(IPaymentMedia paymentMedia) {
        this.paymentMedia = paymentMedia;
    }

    /**
     * Compares by exact class, so an instance of a subclass never equals an instance of this
     * class.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Reconcilable that = (Reconcilable) o;
        if (actualPaymentMedia != null ? !actualPaymentMedia.equals(that.actualPaymentMedia) : that.actualPaymentMedia != null)
            return false;
        if (expectedPaymentMedia != null ? !expectedPaymentMedia.equals(that.expectedPaymentMedia) : that.expectedPaymentMedia != null)
            return false;
        if (paymentMedia != null ? !paymentMedia.equals(that.paymentMedia) : that.paymentMedia != null)
            return false;
        return true;
    }

    /**
     * Combines the same three fields as equals with the factor 31, so equal objects get equal
     * hashes.
     */
    public int hashCode() {
        int result;
        result = (paymentMedia != null ? paymentMedia.hashCode() : 0);
        result = 31 * result + (expectedPaymentMedia != null ? expectedPaymentMedia.hashCode() : 0);
        result = 31 * result + (actualPaymentMedia != null ? actualPaymentMedia.hashCode() : 0);
        return result;
    }

    public IPaymentMedia getExpectedPaymentMedia() {
        return expectedPaymentMedia;
    }

    public void setExpectedPaymentMedia(IPaymentMedia expectedPaymentMedia) {
        this.expectedPaymentMedia = expectedPaymentMedia;
    }

    public IPaymentMedia getActualPaymentMedia() {
        return actualPaymentMedia;
    }

    public void setActualPaymentMedia(IPaymentMedia actualPaymentMedia) {
        this.actualPaymentMedia = actualPaymentMedia;
    }
}
