/*
 * Static factory that gets the IReasonActionDAO implementation from DomainFactory and casts it to
 * the interface.
 */
package com.cytelin.v21.star.persistence.reason;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class ReasonActionDAOHome {

    /**
     * @return IReasonActionDAO
     */
    public static IReasonActionDAO create() {
        DomainFactory.getInstance();
        return (IReasonActionDAO) DomainFactory.getInstance(IReasonActionDAO.class);
    }
}
