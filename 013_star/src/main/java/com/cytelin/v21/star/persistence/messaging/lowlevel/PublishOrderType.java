/*
 * Holds a publish-order message as a request part and a reply part. Each part pairs a
 * ManagementInfo section with the content specific to publish-order.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

public interface PublishOrderType {


    ReplyType getReply();

    void setReply(ReplyType value);

    RequestType getRequest();

    void setRequest(RequestType value);

    /**
     * The reply side links to PublishOrderReplyType, which carries the order data itself.
     */
    interface ReplyType {


        ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(ManagementInfoReplyType value);

        PublishOrderReplyType getPublishOrderReply();

        void setPublishOrderReply(PublishOrderReplyType value);

    }


    interface RequestType {


        ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(ManagementInfoRequestType value);

        PublishOrderRequestType getPublishOrderRequest();

        void setPublishOrderRequest(PublishOrderRequestType value);

    }

}
