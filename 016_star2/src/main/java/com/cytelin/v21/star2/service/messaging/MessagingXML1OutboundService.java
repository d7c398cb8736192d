/*
 * Implements the outbound XML1 messaging interface with an empty class body.
 */
package com.cytelin.v21.star2.service.messaging;

public class MessagingXML1OutboundService implements IMessagingXML1OutboundService {
}
