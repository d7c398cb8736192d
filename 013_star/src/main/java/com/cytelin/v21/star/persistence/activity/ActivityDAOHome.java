/*
 * Returns the IActivityDAO configured in DomainFactory, cast to the interface; a registered object
 * of another type throws ClassCastException.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * DAO Factory for {@link IActivityDAO} implementations.
 */
public class ActivityDAOHome {

    public static IActivityDAO create() {
        DomainFactory df = DomainFactory.getInstance();
        IActivityDAO itf = (IActivityDAO) df.getInstance(IActivityDAO.class);
        return itf;
    }
}
