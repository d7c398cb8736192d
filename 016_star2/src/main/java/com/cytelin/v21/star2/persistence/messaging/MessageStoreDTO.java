/*
 * A message DTO subtype that adds nothing to MessageDTO except the IMessageStorePI type.
 */
package com.cytelin.v21.star2.persistence.messaging;

public class MessageStoreDTO extends MessageDTO implements IMessageStorePI {

}
