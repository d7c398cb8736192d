/*
 * Answers product list requests. canHandle accepts envelopes whose payload is a
 * ProductListRequest. The variant of messageReceived that has a reply stream looks up the product
 * of the requested SKU and writes a ProductListReply with at most one product line through
 * MessageListenerReplies. A lookup failure becomes an Error reply with code PRODUCT_LIST. A
 * request that arrives with no reply stream is only logged.
 */
package com.cytelin.v21.star.domain.messages;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.framework.common.handling.IHandleable;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeMetaData;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ObjectFactory;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReply;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListReplyType;
import com.cytelin.v21.star.persistence.messaging.lowlevel.ProductListRequest;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;

import java.io.OutputStream;
import java.math.BigInteger;

import javax.xml.bind.Element;
import javax.xml.bind.JAXBContext;

/**
 * Handles a ProductListRequest: finds the product of the requested SKU and answers with a
 * ProductListReply (an Error when the product cannot be read).
 */
public class ProductListMessageHandler extends ActivityImpl implements IMessageListenerHandler
{
    private static ILog log = LogFactory.getLog(ProductListMessageHandler.class);

    public ProductListMessageHandler() throws BOException
    {
    }

    /**
     * Creates the handler (handlers.messageListeners names this class).
     */
    public static IMessageListenerHandler createActivityOperations() throws BOException
    {
        return new ProductListMessageHandler();
    }

    public boolean canHandle(IHandleable handleable)
    {
        // The cast is unchecked, so a handleable that is not an IEnvelopeMetaData throws
        // ClassCastException.
        return ((IEnvelopeMetaData) handleable).getPayload() instanceof ProductListRequest;
    }

    public void messageReceived(IEnvelopeMetaData envelopeMetadata)
    {
        // a request without a reply stream has nothing to change
        log.info("Product list request received without a reply address: " + envelopeMetadata.getPayload());
    }

    public void messageReceived(IEnvelopeMetaData envelope, IEnvelopeManager envelopeManager,
            OutputStream envelopeDataStream, JAXBContext jaxbContext)
    {
        // This cast is outside the try. A payload that is not a ProductListRequest throws
        // ClassCastException to the caller and no reply is written, so canHandle must have
        // accepted the envelope first.
        ProductListRequest request = (ProductListRequest) envelope.getPayload();
        ObjectFactory factory = new ObjectFactory();
        Element reply;
        try
        {
            ProductListReply productList = factory.createProductListReply();
            DeprecatedProductDTO product = ProductManagerHome.create().findByProductSku(request.getSku());
            // An unknown SKU, where the lookup returns null, is not an error: the reply goes out
            // with an empty product list.
            if (product != null)
            {
                ProductListReplyType.ProductType line = factory.createProductListReplyTypeProductType();
                ProductListReplyType.ProductType.SkuType sku = factory.createProductListReplyTypeProductTypeSkuType();
                sku.setValue(product.getProductSku());
                line.setSku(sku);
                line.setName(product.getProductName());
                line.setDescription(product.getProductDesc());
                // BigInteger.valueOf converts the price constant exactly.
                line.setPriceConstant(BigInteger.valueOf(product.getProductPriceConstant()));
                productList.getProduct().add(line);
            }
            reply = productList;
        }
        catch (Exception e)
        {
            log.error("Product list request failed", e);
            reply = MessageListenerReplies.error(factory, "PRODUCT_LIST", e);
        }
        // This runs for both outcomes. A write failure escapes as IllegalStateException; any
        // lookup error has already been logged by then.
        MessageListenerReplies.write(envelopeManager, envelopeDataStream, jaxbContext, reply, envelope);
    }
}
