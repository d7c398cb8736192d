/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.cytelin.v21.star2.service.messaging;

public interface IMessagingXML1OutboundService {
}
