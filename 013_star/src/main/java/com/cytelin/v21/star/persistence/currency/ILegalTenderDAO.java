/*
 * Declares legal tender lookups inside a transaction context: one LegalTenderDTO by code or by
 * country code, or a paged RecordBlock search by code with an int active filter.
 */
package com.cytelin.v21.star.persistence.currency;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface ILegalTenderDAO extends IDbDAO{
    LegalTenderDTO fetchByCode(final ITransactionContext ctx, final String code) throws PersistenceException;
    RecordBlock searchByCode(final ITransactionContext context, String code, int offset, int limit, int active) throws PersistenceException;
    LegalTenderDTO findByCountryCode(final ITransactionContext ctx, final String countryCode) throws PersistenceException;
}
