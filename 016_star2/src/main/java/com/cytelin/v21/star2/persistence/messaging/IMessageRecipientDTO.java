/*
 * Holds a recipient's detail text and the date the message was acknowledged. The detail is a
 * free-form string.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.util.Date;

public interface IMessageRecipientDTO extends IPersistenceEntity {

    String getRecipientDetail();

    void setRecipientDetail(final String recipientDetail);

    Date getDateAcknowledged();

    void setDateAcknowledged(final Date dateAcknowledged);

}
