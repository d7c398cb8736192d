/*
 * Message type for IMessageCentral that inherits all Message behaviour unchanged.
 */
package com.cytelin.v21.star2.domain.messaging;

public class MessageCentral extends Message implements IMessageCentral {

}
