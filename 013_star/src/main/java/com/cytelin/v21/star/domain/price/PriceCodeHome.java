package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Price code factory helper.
 * 
 */
public class PriceCodeHome {

    /**
     * Static factory method hiding actual implementation
     */
    public static IPriceCode create() {
        // Obtained through ObjectFactory, keyed on IPriceCode with PriceCode as its class.
        return (IPriceCode) ObjectFactory.getInstance().getInstance(IPriceCode.class,
                PriceCode.class);
    }
}
