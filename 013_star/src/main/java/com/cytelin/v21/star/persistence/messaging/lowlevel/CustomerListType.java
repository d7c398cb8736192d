/*
 * Envelope for a customer-list exchange, built the same way as AcceptPaymentType. The request slot
 * holds the customer-list request beside a management-info request, and the reply slot holds the
 * matching replies. The CustomerList element interface extends this type.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * Java content interface of the customer list message type.
 */
public interface CustomerListType {

    CustomerListType.ReplyType getReply();

    void setReply(CustomerListType.ReplyType value);

    CustomerListType.RequestType getRequest();

    void setRequest(CustomerListType.RequestType value);

    public interface ReplyType {

        CustomerListReplyType getCustomerListReply();

        void setCustomerListReply(CustomerListReplyType value);

        ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(ManagementInfoReplyType value);

    }

    public interface RequestType {

        ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(ManagementInfoRequestType value);

        CustomerListRequestType getCustomerListRequest();

        void setCustomerListRequest(CustomerListRequestType value);

    }

}
