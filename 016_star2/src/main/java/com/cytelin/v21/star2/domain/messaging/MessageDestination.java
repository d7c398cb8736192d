/*
 * MessageDestinationDTO data presented as IMessageDestination, with nothing added.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.MessageDestinationDTO;

public class MessageDestination extends MessageDestinationDTO implements IMessageDestination {

}
