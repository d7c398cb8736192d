/*
 * Domain message recipient type that adds no members to the persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.IMessageRecipientDTO;

public interface IMessageRecipient extends IMessageRecipientDTO
{
}
