/*
 * Base contract for every movement request: an Integer type code, a reason, the payment medias
 * moved, a user and a comment.
 */
package com.cytelin.v21.star2.domain.movementrequest;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.domain.reason.IReason;
import com.cytelin.v21.star2.domain.user.IUser;

import java.util.List;

public interface IMonetaryMovementRequest {

    /**
     * The seventeen codes use each value from 1 to 17 exactly once, though not in declaration
     * order, so a new code needs an unused number. Subclasses pass one of them to setType in their
     * constructors.
     */
    public static final int PICKUP_TYPE = 1;
    public static final int FLOAT_TYPE = 2;
    public static final int PREPARE_BANKING_TYPE = 3;
    public static final int ACTION_BANKING_TYPE = 9;
    public static final int HO_BANKING_TYPE = 12;
    public static final int ADJUSTMENT_TYPE = 4;
    public static final int PAYIN_TYPE = 5;
    public static final int PAYOUT_TYPE = 6;
    public static final int RECONCILIATION_TYPE = 7;
    public static final int EXCHANGE_TYPE = 8;
    public static final int CANCEL_DECLARATION_TYPE = 10;
    public static final int DECLARATION_TYPE = 11;
    public static final int SAVE_DECLARATION_TYPE = 13;
    public static final int ENDED_TYPE = 14;
    public static final int SAFE_SPOT_CHECK_TYPE = 15;
    public static final int PENDING_PICKUP_TYPE = 16;
    public static final int CANCELLED_PENDING_PICKUP_TYPE = 17;

    /**
     * Every subclass shown here sets the type from its constructor; the plain
     * MonetaryMovementRequest does not.
     */
    Integer getType();

    void setType(Integer type);

    IReason getReason();

    void setReason(IReason reason);

    List<IPaymentMedia> getPaymentMedias();

    void setPaymentMedias(List<IPaymentMedia> paymentMedias);

    void setUser(IUser user);

    IUser getUser();

    String getComment();

    void setComment(String comment);

}
