package com.cytelin.v21.star.domain.tillsales;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Home in charge of retrieving a implementation of the <code>ITillSaleTender</code> class.
 *
 * @see com.cytelin.v21.star.domain.tillsales.ITillSaleTender
 */
public class TillSaleTenderHome {

    public static ITillSaleTender create() {
        ObjectFactory objectFactory = ObjectFactory.getInstance();
        // The cast throws ClassCastException if the factory returns an object that does not
        // implement ITillSaleTender.
        return (ITillSaleTender) objectFactory.getInstance(ITillSaleTender.class, TillSaleTender.class);
    }
}
