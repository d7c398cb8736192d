package com.cytelin.v21.star.hhtclient.service.ordering;

import com.cytelin.v21.star.hhtclient.persistence.IDTO;
import com.cytelin.v21.star.hhtclient.persistence.priceaudit.PriceAuditDTO;

/**
 * <p>Details relating to a search to retrieve products.
 *
 *
 */
public class OrderLineSearchResults implements IDTO {
    private PriceAuditDTO priceAuditDTO;
    private OrderLineDTO orderLineDTO;

    /**
     * Class constructor
     * @param priceAuditDTO Details of the product
     * @param orderLineDTO Details of the order line
     */
    public OrderLineSearchResults(PriceAuditDTO priceAuditDTO, OrderLineDTO orderLineDTO) {
        // Neither argument is checked, and both references are stored as given, so either part may
        // be null.
        this.priceAuditDTO = priceAuditDTO;
        this.orderLineDTO = orderLineDTO;
    }

    /**
     * Returns the orderLineDTO.
     * @return OrderLineDTO
     */
    public OrderLineDTO getOrderLineDTO() {
        return orderLineDTO;
    }

    /**
     * Sets the orderLineDTO.
     * @param orderLineDTO The orderLineDTO to set
     */
    public void setOrderLineDTO(OrderLineDTO orderLineDTO) {
        this.orderLineDTO = orderLineDTO;
    }

    /**
     * Product details found by the search, kept apart from the order line.
     */
    public PriceAuditDTO getPriceAuditDTO() {
        return priceAuditDTO;
    }

    public void setPriceAuditDTO(PriceAuditDTO priceAuditDTO) {
        this.priceAuditDTO = priceAuditDTO;
    }
}
