/*
 * Describes a fulfilment exchange as one object that holds a request half and a reply half. Each
 * half pairs the fulfilment payload with the management-info block that the other service wrappers
 * in this package also use. Callers read and write the halves through plain get/set pairs, and the
 * interface holds no logic and needs no call order.
 */
package com.cytelin.v21.star.persistence.messaging.lowlevel;

/**
 * 
 *         			fulfilment service
 *         		
 * 
 */
public interface FulfilmentType {

    /**
     * The reply and the request are separate properties, each with its own setter, so setting one
     * leaves the other alone.
     */
    com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType getReply();

    void setReply(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.ReplyType value);

    com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType getRequest();

    void setRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentType.RequestType value);

    /**
     * The reply pairs the fulfilment reply with a ManagementInfoReplyType. The open-to-buy and
     * product list replies use the same status and count block.
     */
    public interface ReplyType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType getFulfilmentReply();

        void setFulfilmentReply(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentReplyType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType getManagementInfoReply();

        void setManagementInfoReply(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoReplyType value);

    }

    public interface RequestType {

        com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType getManagementInfoRequest();

        void setManagementInfoRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.ManagementInfoRequestType value);

        com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType getFulfilmentRequest();

        void setFulfilmentRequest(com.cytelin.v21.star.persistence.messaging.lowlevel.FulfilmentRequestType value);

    }

}
