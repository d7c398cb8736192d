package com.cytelin.v21.star.domain.cards;

import com.cytelin.v21.star.framework.common.exception.WrappedException;

/**
 *
 * This exception is thrown by card handlers, when determining if the card is
 * hot, and by other classes when handling cards of an unrecognized type.
 *
 */
public class UnsupportedCardException extends WrappedException {
    /**
     * Every constructor passes its arguments unchanged to WrappedException. resultCode is a
     * message key, and HotCard rewraps this exception as a BOException with its own key.
     */
    public UnsupportedCardException(String resultCode) {
        super(resultCode);
    }

    public UnsupportedCardException(String resultCode, Object[] args) {
        super(resultCode, args);
    }

    public UnsupportedCardException(String resultCode, Throwable cause) {
        super(resultCode, cause);
    }

    public UnsupportedCardException(String resultCode, Object[] args, Throwable cause) {
        super(resultCode, args, cause);
    }
}
