/*
 * Applies UpdateOrderRequest messages to a stored customer order. Both messageReceived variants
 * run updateOrder. The variant with no reply stream only logs a failure. The stream variant writes
 * an empty UpdateOrderReply on success, or an Error with code UPDATE_ORDER, through
 * MessageListenerReplies. updateOrder loads the order by its number and copies onto it the hold
 * reason and each fulfilment's dispatch, delivery and cancellation. It then stamps the operator
 * and amend date and saves the order through the same manager.
 */
package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.customerorder.CustomerOrderBase;
import com.cytelin.v21.star.domain.customerorder.CustomerOrderManagerHome;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrder;
import com.cytelin.v21.star.domain.customerorder.ICustomerOrderManager;
import com.cytelin.v21.star.framework.common.handling.IHandleable;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ObjectFactory;
import com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequest;
import com.cytelin.v21.star.persistence.messaging.lowlevel.UpdateOrderRequestType;

import java.io.OutputStream;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Iterator;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;

/**
 * Handles an UpdateOrderRequest: applies the hold reason and the fulfilment events (dispatch,
 * delivery, cancellation) to the customer order of the request's order number and saves it.
 * Answers with an UpdateOrderReply, or an Error when the order cannot be updated.
 */
public class UpdateOrderMessageHandler extends ActivityImpl implements IMessageListenerHandler
{
    private static ILog log = LogFactory.getLog(UpdateOrderMessageHandler.class);

    public UpdateOrderMessageHandler() throws BOException
    {
    }

    /**
     * Creates the handler (handlers.messageListeners names this class).
     */
    public static IMessageListenerHandler createActivityOperations() throws BOException
    {
        return new UpdateOrderMessageHandler();
    }

    public boolean canHandle(IHandleable handleable)
    {
        return ((IEnvelopeMetaData) handleable).getPayload() instanceof UpdateOrderRequest;
    }

    public void messageReceived(IEnvelopeMetaData envelopeMetadata)
    {
        try
        {
            updateOrder((UpdateOrderRequest) envelopeMetadata.getPayload());
        }
        catch (Exception e)
        {
            log.error("Update order request failed", e);
        }
    }

    public void messageReceived(IEnvelopeMetaData envelope, IEnvelopeManager envelopeManager,
            OutputStream envelopeDataStream, JAXBContext jaxbContext)
    {
        ObjectFactory factory = new ObjectFactory();
        Element reply;
        try
        {
            // The cast is inside the try here, so a wrong payload type becomes an Error reply
            // rather than an exception to the caller.
            updateOrder((UpdateOrderRequest) envelope.getPayload());
            reply = factory.createUpdateOrderReply();
        }
        catch (Exception e)
        {
            log.error("Update order request failed", e);
            reply = MessageListenerReplies.error(factory, "UPDATE_ORDER", e);
        }
        MessageListenerReplies.write(envelopeManager, envelopeDataStream, jaxbContext, reply, envelope);
    }

    private void updateOrder(UpdateOrderRequest request) throws BOException, RemoteException
    {
        ICustomerOrderManager manager = CustomerOrderManagerHome.create();
        // A missing order is turned into a BOException, so both callers report it like any other
        // failure.
        ICustomerOrder found = manager.getByOrderNumber(request.getOrderNumber());
        if (found == null)
        {
            throw new BOException("No order " + request.getOrderNumber());
        }
        // the order's dates are set on the entity (the DTO interface reads them only)
        CustomerOrderBase order = (CustomerOrderBase) found;
        // One timestamp serves every date set in this update, so the complete, cancel and amend
        // dates of one request are equal.
        Date now = new Date();
        if (request.getHoldAllOrders() != null && request.getHoldAllOrders().getReason() != null)
        {
            // The hold reason is set before the fulfilments are read, so a cancellation reason
            // later in the request overwrites it: a hold reason A and a cancellation with reason B
            // leave B.
            order.setReasonTxt(request.getHoldAllOrders().getReason().getValue());
        }
        Iterator it = request.getLineOrFulfilmentOrPaymentLine().iterator();
        while (it.hasNext())
        {
            Object item = it.next();
            // Entries of other types in the same list are skipped; only fulfilment entries change
            // the order.
            if (!(item instanceof UpdateOrderRequestType.FulfilmentType))
            {
                continue;
            }
            UpdateOrderRequestType.FulfilmentType fulfilment = (UpdateOrderRequestType.FulfilmentType) item;
            if (fulfilment.getDispatch() != null)
            {
                // Each dispatch overwrites the fulfil info, so with several dispatched fulfilments
                // only the last one's date and consignment number remain.
                order.setFulfilInfo("Dispatched " + fulfilment.getDispatch().getDispatchDate()
                        + " consignment " + fulfilment.getConsignmentNumber());
            }
            // A delivery that is not successful leaves the complete date as it was.
            if (fulfilment.getDelivery() != null && fulfilment.getDelivery().isDeliverySucessful())
            {
                order.setCompleteDate(now);
            }
            if (fulfilment.getCancellation() != null)
            {
                order.setCancelDate(now);
                if (fulfilment.getCancellation().getReason() != null)
                {
                    order.setReasonTxt(fulfilment.getCancellation().getReason().getValue());
                }
            }
        }
        order.setLastAmendBy(request.getOperatorID());
        order.setAmendDate(now);
        // found and order are the same object, so saving found stores the dates and texts set
        // through the cast.
        manager.save(found);
    }
}
