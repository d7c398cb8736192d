/*
 * Wraps an open-to-buy exchange as a request half and a reply half, in the same shape as the
 * fulfilment and product list wrappers. Each half joins the shared management-info block with the
 * open-to-buy payload, so both parts of a half are reached through it.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			openToBuy service
 *         		
 * 
 */
public interface OpenToBuyListType {

    com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.ReplyType getReply();

    void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.ReplyType value);

    com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.RequestType getRequest();

    void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyListType.RequestType value);

    /**
     * The reply pairs the status and record counts from ManagementInfoReplyType with the values
     * per product group from OpenToBuyReplyType.
     */
    public interface ReplyType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType getOpenToBuyReply();

        void setOpenToBuyReply(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyReplyType value);

    }

    /**
     * The request pairs the timeout, service and paging controls with the enquiring org unit and
     * the product group filter.
     */
    public interface RequestType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType getOpenToBuyRequest();

        void setOpenToBuyRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.OpenToBuyRequestType value);

    }

}
