/*
 * Gives the producer contract a no-op sendMessage that subclasses can override.
 */
package com.cytelin.v21.star2.application.common.message;

public class MessageProducerBase implements IMessageProducer {

	public void sendMessage(String messageString) {
	}
	
}
