/*
 * Static factory that gets the IReasonDAO implementation from DomainFactory and casts it to the
 * interface.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ReasonDAOHome {

    /**
     * @return IReasonDAO
     */
    public static IReasonDAO create() {
        DomainFactory.getInstance();
        return (IReasonDAO) DomainFactory.getInstance(IReasonDAO.class);
    }
}
