/*
 * MessageProductSupplierDTO data presented as IMessageProductSupplier, with nothing added at all.
 */
package com.cytelin.v21.star2.domain.messaging;

import com.cytelin.v21.star2.persistence.messaging.MessageProductSupplierDTO;

public class MessageProductSupplier extends MessageProductSupplierDTO implements IMessageProductSupplier {
}
