package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home in charge of retrieving a implementation of the <code>ITillSaleHeader</code> class.
 *
 * @see com.cytelin.v21.star.domain.tillsales.ITillSaleHeader
 */
public class TillSaleHeaderHome {

    public static ITillSaleHeader create() {

        ObjectFactory objectFactory = ObjectFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement ITillSaleHeader.
        return (ITillSaleHeader) objectFactory.getInstance(ITillSaleHeader.class, TillSaleHeader.class);
    }

}
