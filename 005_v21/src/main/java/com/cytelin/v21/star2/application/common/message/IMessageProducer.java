/*
 * Declares one operation that hands a message string to a producer.
 */
package com.cytelin.v21.star2.application.common.message;

public interface IMessageProducer {
    
    public void sendMessage(String message);

}
