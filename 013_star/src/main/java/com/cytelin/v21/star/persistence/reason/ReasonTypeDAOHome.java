/*
 * Static factory that gets the IReasonTypeDAO implementation from DomainFactory and casts it to
 * the interface.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ReasonTypeDAOHome {

    /**
     * @return IReasonTypeDAO
     */
    public static IReasonTypeDAO create() {
        DomainFactory.getInstance();
        return (IReasonTypeDAO) DomainFactory.getInstance(IReasonTypeDAO.class);
    }
}
