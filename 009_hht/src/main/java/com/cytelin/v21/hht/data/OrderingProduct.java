/*
 * Builds a Product for ordering from remote services. With an order header key it looks up the
 * order line and the price audit data together; without one it looks up price audit data by PLU
 * alone. The product is built from the price audit data, and the order quantity and selected case
 * size are laid over it when an order line was found. Connection failures reach callers as
 * CommsException.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.star.hhtclient.framework.exception.CommsException;
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineDTO;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineSearchResults;
import com.cytelin.v21.star.hhtclient.service.ordering.OrderLineSearchServiceFactory;
import com.cytelin.v21.star.hhtclient.service.priceaudit.PriceAuditServiceFactory;

import java.net.ConnectException;

import org.apache.log4j.Logger;

public class OrderingProduct extends Product {
    /**
     * orderingProductClass is still null here, so the class is looked up by name once and cached
     * for the logger.
     */
    private static final Logger log = Logger.getLogger((OrderingProduct.orderingProductClass == null) ? (orderingProductClass =
            loadClass("com.cytelin.v21.hht.data.OrderingProduct"))
                                                                                     : OrderingProduct.orderingProductClass);

    public static Product read(String orderHeaderKey, String key) throws Exception {
        try {
            PriceAuditDTO priceAuditDTO = null;
            OrderLineDTO orderLineDTO = null;

            // In this branch key is used as the product key within the order; in the else branch
            // the same key is used as a PLU.
            if (orderHeaderKey != null) {
                // On Order - attempt to read via orderheaderkey
                OrderLineSearchResults searchResults = OrderLineSearchServiceFactory.createOrderLineSearchService()
                        .searchByHeaderAndProductKey(orderHeaderKey, key);

                priceAuditDTO = searchResults.getPriceAuditDTO();
                orderLineDTO = searchResults.getOrderLineDTO();
            }
            else {
                // Non order line - see if it's in Price Audit via PLU
                priceAuditDTO = PriceAuditServiceFactory.createPriceAuditService().fetchByPlu(key);
            }

            // Price audit data is required, so an order line found without a price audit result
            // still gives null.
            if (priceAuditDTO != null) {
                // If order is null we are scanning a product that isn't up date via Price Audit -
                // so just use PriceAudit
                // If order isn't null we are scanning a product that is on the order
                OrderingProduct retProd = (OrderingProduct)updateProductData(new OrderingProduct(),
                                                                             priceAuditDTO);
                if (orderLineDTO != null) {
                    retProd.setOrderLineQty(orderLineDTO.getQuantity());
                    retProd.setSelectedCaseSize(orderLineDTO.getSelectedCaseSize());
                }
                return retProd;
            }
            else {
                log.warn("failed to read remote product");
                return(null);
            }
        }
        catch (ConnectException ce) {
            // Only ConnectException is wrapped; other exceptions pass through unchanged under the
            // throws clause.
            throw new CommsException(ce.toString(), ce);
        }
    }

    static Class orderingProductClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
