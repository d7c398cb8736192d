/*
 * Declares one lookup that returns a SelTemplateDTO for the given PrimaryKey, running in the
 * caller-supplied ITransactionContext and reporting failures as PersistenceException.
 */
package com.cytelin.v21.star.persistence.shelfedgelabels;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for item SelTemplateDAO
 */
public interface ISelTemplateDAO extends com.cytelin.v21.star.framework.persistence.IDbDAO {

    public SelTemplateDTO fetchLabelType(ITransactionContext con, PrimaryKey pk) throws PersistenceException;
}
