package com.cytelin.v21.star.domain.order;

import com.itellium.jack.bo.BOException;

/**
 * Thrown when a valid transmission date cannot be determined.
 * @see BOException
 */
public class InvalidTransmissionDateException extends BOException {
    /**
     * This transmission date is not possible as
     * there are no transmission days applicable
     */
    public static final int NO_TRANSMISSION_DAYS = 1;
    /**
     * It is not possible to transmit in the time required.
     */
    public static final int CANNOT_TRANSMIT_IN_TIME = 2;

    /**
     * Expected to hold NO_TRANSMISSION_DAYS or CANNOT_TRANSMIT_IN_TIME; any other value makes both
     * predicates below return false.
     */
    private int type;

    /**
     * Creates an invalid transmission date exception for the type specified.
     *
     * @param type  The type of exception caused
     */
    public InvalidTransmissionDateException(int type) {
        // The type is stored unchecked, so an unknown code is accepted here.
        this.type = type;
    }

    /**
     * Determines if the exception was caused because it was not
     * possible to transmit in the time required.
     *
     * @return boolean truth or not that supplies cannot be delivered in the time required
     */
    public boolean cannotTransmitInTime() {
        if(type == CANNOT_TRANSMIT_IN_TIME)
            return true;
        else
            return false;
    }

    /**
     * Determines if the exception was caused because there are no
     * possible transmission days for this delivery determination.
     *
     * @return boolean truth or not that there are no transmission days
     */
    public boolean noTransmissionDays() {
        // For a known type, exactly one of this and cannotTransmitInTime is true.
        if(type == NO_TRANSMISSION_DAYS)
            return true;
        else
            return false;
    }


}
