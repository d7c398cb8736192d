/*
 * Takes all of its behaviour from MessageDTO and exposes it through IMessageCentralPI.
 */
package com.cytelin.v21.star2.persistence.messaging;

public class MessageCentralDTO extends MessageDTO
    implements IMessageCentralPI {

}
