package com.cytelin.v21.star.domain.price;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * The PriceBE Home api class.
 * <p>
 * 
 * @see com.cytelin.v21.star.framework.common.factory.ObjectFactory
 * 
 */
public class PriceBEHome {

    /**
     * Get a PriceBE implementation instance.
     * 
     * @return IPriceBE implementation instance
     */
    public static IPriceBE create() {
        // Obtained through ObjectFactory, keyed on the IPriceBE interface with PriceBE as the
        // class given for it.
        return (IPriceBE) ObjectFactory.getInstance().getInstance(IPriceBE.class,
                PriceBE.class);
    }

}
