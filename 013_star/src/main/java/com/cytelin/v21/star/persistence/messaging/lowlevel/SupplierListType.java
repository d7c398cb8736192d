/*
 * Holds a supplier-list message as a request part and a reply part. Each part pairs a
 * ManagementInfo section with the content specific to supplier-list.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

public interface SupplierListType {


    ReplyType getReply();

    void setReply(ReplyType value);

    RequestType getRequest();

    void setRequest(RequestType value);

    /**
     * The request side links to SupplierListRequestType, and the reply side links to
     * SupplierListReplyType.
     */
    interface RequestType {


        ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(ManagementInfoRequestType value);

        SupplierListRequestType getSupplierListRequest();

        void setSupplierListRequest(SupplierListRequestType value);

    }


    interface ReplyType {


        SupplierListReplyType getSupplierListReply();

        void setSupplierListReply(SupplierListReplyType value);

        ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(ManagementInfoReplyType value);

    }

}
