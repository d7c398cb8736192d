/*
 * Static factory that gets the ISubReasonDAO implementation from DomainFactory and casts it to the
 * interface.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class SubReasonDAOHome {

    /**
     * @return ISubReasonDAO
     */
    public static ISubReasonDAO create() {
        DomainFactory.getInstance();
        return (ISubReasonDAO) DomainFactory.getInstance(ISubReasonDAO.class);
    }
}
