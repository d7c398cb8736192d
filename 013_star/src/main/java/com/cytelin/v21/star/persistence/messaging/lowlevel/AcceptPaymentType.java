/*
 * Wraps one accept-payment exchange in a request slot and a reply slot. The request slot carries
 * the accept-payment request beside a management-info request, and the reply slot carries the
 * matching replies. The AcceptPayment element interface extends this type, so one object has room
 * for both halves.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the accept payment message type.
 */
public interface AcceptPaymentType {

    AcceptPaymentType.ReplyType getReply();

    void setReply(AcceptPaymentType.ReplyType value);

    AcceptPaymentType.RequestType getRequest();

    void setRequest(AcceptPaymentType.RequestType value);

    public interface RequestType {

        AcceptPaymentRequestType getAcceptPaymentRequest();

        void setAcceptPaymentRequest(AcceptPaymentRequestType value);

        ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(ManagementInfoRequestType value);

    }

    public interface ReplyType {

        ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(ManagementInfoReplyType value);

        AcceptPaymentReplyType getAcceptPaymentReply();

        void setAcceptPaymentReply(AcceptPaymentReplyType value);

    }

}
