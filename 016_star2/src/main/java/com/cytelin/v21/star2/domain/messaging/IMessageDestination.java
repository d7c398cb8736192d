/*
 * Domain message destination type that adds no members to the persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.IMessageDestinationDTO;

public interface IMessageDestination extends IMessageDestinationDTO
{	
}
