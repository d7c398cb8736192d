package com.cytelin.v21.star2.domain.monetarysession.event;

import com.cytelin.v21.star2.domain.paymentmedia.IPaymentMedia;
import com.cytelin.v21.star2.persistence.monetarysession.ISessionEventDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * Domain view of a monetary session event. getEventType() is compared against the EVENT_TYPE codes
 * below, all of them one letter except the last.
 */
public interface ISessionEvent extends ISessionEventDTO {

    /**
     * Event Type Constants
     */
    public static final String EVENT_TYPE_AUTO_RECONCILED = "A";

    public static final String EVENT_TYPE_BANK = "B";

    public static final String EVENT_TYPE_CANCELLED_DECLARATION = "C";

    public static final String EVENT_TYPE_DECLARATION = "D";

    public static final String EVENT_TYPE_ENDED = "E";

    public static final String EVENT_TYPE_FLOAT = "F";

    public static final String EVENT_TYPE_SAVED_DECLARATION_DIFFERENCE = "G";

    public static final String EVENT_TYPE_HEAD_OFFICE = "H";

    public static final String EVENT_TYPE_PAY_IN_OUT = "I";

    public static final String EVENT_TYPE_PENDING_PICKUP = "J";

    public static final String EVENT_TYPE_REPAYMENTS = "K";

    public static final String EVENT_TYPE_LOAN = "L";

    public static final String EVENT_TYPE_SPOT_CHECK = "M";

    public static final String EVENT_TYPE_SPOT_CHECK_BACK = "N";

    public static final String EVENT_TYPE_SPOT_CHECK_DIFF = "O";

    public static final String EVENT_TYPE_PICKUP = "P";

    public static final String EVENT_TYPE_CONFIRM_PENDING_PICKUP = "Q";

    public static final String EVENT_TYPE_RECONCILED = "R";

    public static final String EVENT_TYPE_SUNDRY = "S";

    public static final String EVENT_TYPE_TRANSACTIONS = "T";

    public static final String EVENT_TYPE_COLLECTED = "U";

    public static final String EVENT_TYPE_ACTIVAETD = "V";

    public static final String EVENT_TYPE_WAITING_COLLECTION = "W";

    public static final String EVENT_TYPE_EXCLUDED_FLOAT = "X";

    public static final String EVENT_TYPE_SAVE_DECLARATION = "Y";

    public static final String EVENT_TYPE_SESSION_LOCKED = "Z";

    /**
     * Two letters long. SessionEvent.isOfType matches by containment, so passing "AA" also matches
     * an event of type "A".
     */
    public static final String EVENT_TYPE_CANCELLED_PENDING_PICKUP = "AA";

    /**
     * Get a Collection of all of the PaymentMedia's registered against the SessionMedia.
     *
     * @return A Collection of PaymentMedia
     */
    public List<IPaymentMedia> getPaymentMedias();

    /**
     * Set a List of all PaymentMedias that are linked to this SessionMedia.
     *
     * @param paymentMedias Collection of PaymentMedia
     */
    public void setPaymentMedias(List<IPaymentMedia> paymentMedias);

    /**
     * Return the collection of Session Medias related to this SessionEvent
     *
     * @return Collection if IMedia. This Collection will be empty if no children objects exist.
     */
    public Collection getEventMedia();

    /**
     * Set the Collection of SessionMedia for this SessionEvent
     *
     * @param eventMedia Collection of ISessionMedia
     */
    public void setEventMedia(Collection eventMedia);

    /**
     * Return true if this SessionEvent is of the specified type
     *
     * @param eventTypes new EventTypes
     * @return true if the event type is any of the types passed in.
     */
    public boolean isOfType(String... eventTypes);

    /**
     * Return the total event value by summing eventMedias Value
     * 
     * @return The value event.
     */
    public BigDecimal getEventValue();

}
