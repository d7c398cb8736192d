/*
 * Five consent flags for promotional contact by text, email, mail, sharing and phone. They are
 * primitive booleans, so none can be null and an unset flag reads as false.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the advertising message type.
 */
public interface AdvertisingType {

    boolean isCanPromoText();

    void setCanPromoText(boolean value);

    boolean isCanPromoEmail();

    void setCanPromoEmail(boolean value);

    boolean isCanPromoMail();

    void setCanPromoMail(boolean value);

    boolean isCanPromoShare();

    void setCanPromoShare(boolean value);

    boolean isCanPromoPhone();

    void setCanPromoPhone(boolean value);

}
