/*
 * Wraps an order update as a request/reply pair: RequestType holds the UpdateOrderRequestType and
 * a management-info request, and ReplyType holds the matching reply objects, each settable
 * independently.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

public interface UpdateOrderType {

    ReplyType getReply();
    void setReply(ReplyType value);
    RequestType getRequest();
    void setRequest(RequestType value);

    public interface RequestType {

        UpdateOrderRequestType getUpdateOrderRequest();
        void setUpdateOrderRequest(UpdateOrderRequestType value);
        ManagementInfoRequestType getManagementInfoRequest();
        void setManagementInfoRequest(ManagementInfoRequestType value);

    }

    public interface ReplyType {

        UpdateOrderReplyType getUpdateOrderReply();
        void setUpdateOrderReply(UpdateOrderReplyType value);
        ManagementInfoReplyType getManagementInfoReply();
        void setManagementInfoReply(ManagementInfoReplyType value);

    }

}
