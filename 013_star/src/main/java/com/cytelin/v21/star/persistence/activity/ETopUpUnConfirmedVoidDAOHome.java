/*
 * Gets the IETopUpUnConfirmedVoidDAO implementation from DomainFactory, calling the no-argument
 * getInstance before the typed lookup.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ETopUpUnConfirmedVoidDAOHome {

    public static IETopUpUnConfirmedVoidDAO create() {
        DomainFactory.getInstance();
        return (IETopUpUnConfirmedVoidDAO) DomainFactory.getInstance(IETopUpUnConfirmedVoidDAO.class);
    }
}
