/*
 * Domain message text type that adds no members to the persistence DTO contract.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.IMessageTextDTO;

public interface IMessageText extends IMessageTextDTO {
}
