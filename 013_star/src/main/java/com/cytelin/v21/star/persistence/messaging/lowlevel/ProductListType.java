/*
 * Groups a product list exchange into a request half and a reply half. The request pairs the
 * product search filters of ProductListRequestType with the management-info controls for timeout
 * and paging. The reply pairs the matched products with the status and record counts.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			a list service
 *         		
 * 
 */
public interface ProductListType {

    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.ReplyType getReply();

    void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.ReplyType value);

    com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.RequestType getRequest();

    void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListType.RequestType value);

    /**
     * The product list and its ManagementInfoReplyType are set on their own, so whoever fills the
     * reply must keep the status and counts in step with the list.
     */
    public interface ReplyType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType getProductListReply();

        void setProductListReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType value);

    }

    /**
     * Paging through a product list goes through the RecordSetType inside the management-info
     * request, since ProductListRequestType has no paging fields of its own.
     */
    public interface RequestType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType getProductListRequest();

        void setProductListRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequestType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value);

    }

}
