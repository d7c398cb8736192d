/*
 * Returns the ISequenceDAO implementation that DomainFactory maps to the interface;
 * BaseSequenceIdGenerator calls this afresh on every id request.
 */
package com.cytelin.v21.star.framework.persistence.databaseids;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

public class SequenceDAOHome {
    /**
     * @return the ISequenceDAO instance to use.
     */
    public static ISequenceDAO create() {
        DomainFactory.getInstance();
        return (ISequenceDAO) DomainFactory.getInstance(ISequenceDAO.class);
    }
}
