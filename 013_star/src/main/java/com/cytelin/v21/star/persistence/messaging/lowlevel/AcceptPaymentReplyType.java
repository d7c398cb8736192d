package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the accept payment reply message type.
 */
public interface AcceptPaymentReplyType {

}
