/*
 * MessageParameterDTO data presented as IMessageParameter, with nothing added.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.MessageParameterDTO;

public class MessageParameter extends MessageParameterDTO implements IMessageParameter {
}
