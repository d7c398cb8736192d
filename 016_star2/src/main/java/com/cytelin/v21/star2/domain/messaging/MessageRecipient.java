/*
 * MessageRecipientDTO data presented as IMessageRecipient, with nothing added.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.MessageRecipientDTO;

public class MessageRecipient extends MessageRecipientDTO implements IMessageRecipient{

}
