package com.cytelin.v21.star2.service.price;

import com.cytelin.v21.star2.domain.price.IPriceCode;
import com.cytelin.v21.star2.domain.price.IPriceCodeManager;

import java.util.Collection;
import java.util.List;

/**
 * Abstraction for getting price codes
 */
public class PriceCodeService implements IPriceCodeService {
    /** The price code manager. */
    private IPriceCodeManager priceCodeManager;

    /**
     * Get price code manager.
     *
     * @return IPriceCodeManager
     */
    public IPriceCodeManager getPriceCodeManager() {
        return priceCodeManager;
    }

    /**
     * Sets the price code manager.
     *
     * @param priceCodeManager
     *            the new price code manager
     */
    public void setPriceCodeManager(final IPriceCodeManager priceCodeManager) {
        this.priceCodeManager = priceCodeManager;
    }

    /**
     * {@inheritDoc}
     */
    public IPriceCode getByCode(final String code) {
        // Passes straight to the manager. setPriceCodeManager must have been called first, or this
        // throws NullPointerException.
        return priceCodeManager.getByCode(code);
    }

    /**
     * {@inheritDoc}
     */
    public Collection<IPriceCode> getCodes(final List<String> keys) {
        // Same delegation for a batch of keys. The manager's collection is returned as is.
        return priceCodeManager.getCodes(keys);
    }
}
