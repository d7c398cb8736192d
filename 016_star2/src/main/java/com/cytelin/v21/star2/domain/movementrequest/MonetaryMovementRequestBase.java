/*
 * Plain mutable holder for a monetary movement request: each getter returns what its setter last
 * stored, with no checks, no change tracking, and null for anything never set.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.user.IUser;

import java.util.List;

/**
 * What every monetary movement request holds: its type, reason, payment medias, user and comment.
 */
public class MonetaryMovementRequestBase implements IMonetaryMovementRequest {

    /**
     * Boxed Integer, so the type is null until set rather than 0; unboxing it into an int before
     * setType has run throws NullPointerException.
     */
    private Integer type;
    private IReason reason;
    private List<IPaymentMedia> paymentMedias;
    private IUser user;
    private String comment;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public IReason getReason() {
        return reason;
    }

    public void setReason(IReason reason) {
        this.reason = reason;
    }

    public List<IPaymentMedia> getPaymentMedias() {
        return paymentMedias;
    }

    /**
     * The caller's own list object is stored, so later changes to that list show through
     * getPaymentMedias.
     */
    public void setPaymentMedias(List<IPaymentMedia> paymentMedias) {
        this.paymentMedias = paymentMedias;
    }

    public IUser getUser() {
        return user;
    }

    public void setUser(IUser user) {
        this.user = user;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
