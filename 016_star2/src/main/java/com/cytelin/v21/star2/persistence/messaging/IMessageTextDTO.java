/*
 * Holds one message text: an int text type, the text and barcode strings, and its destination. The
 * acknowledgement flag is a primitive boolean, so unlike the Boolean flags elsewhere it can never
 * be null.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

public interface IMessageTextDTO extends IPersistenceEntity {

    boolean isAcknowlegementRequired();

    void setAcknowlegementRequired(boolean acknowlegementRequired);

    int getTextType();

    void setTextType(final int textType);

    String getText();

    void setText(final String text);

    String getBarcode();

    void setBarcode(final String barcode);

    IMessageDestinationPI getDestination();

    void setDestination(final IMessageDestinationPI destination);

}
