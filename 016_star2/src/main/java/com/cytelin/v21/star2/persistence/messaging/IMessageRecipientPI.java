/*
 * Adds the destination a recipient is reached through; message texts use the same
 * IMessageDestinationPI type.
 */
package com.cytelin.v21.star2.persistence.messaging;

import com.cytelin.v21.star2.inf.persistence.IPersistenceInfo;

public interface IMessageRecipientPI extends IPersistenceInfo, IMessageRecipientDTO {

    IMessageDestinationPI getDestination();

    void setDestination(final IMessageDestinationPI destination);

}
