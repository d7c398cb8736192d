/*
 * Returns the IActivityParamDAO configured in DomainFactory, cast to the interface; a registered
 * object of another type throws ClassCastException.
 */
package com.cytelin.v21.star.persistence.activity;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * DAO Factory for {@link IActivityParamDAO} implementations.
 */
public class ActivityParamDAOHome {

    public static IActivityParamDAO create() {
        DomainFactory df = DomainFactory.getInstance();
        IActivityParamDAO itf = (IActivityParamDAO) df.getInstance(IActivityParamDAO.class);
        return itf;
    }
}
