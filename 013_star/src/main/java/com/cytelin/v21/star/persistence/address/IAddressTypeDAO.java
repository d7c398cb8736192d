/*
 * Declares the address type lookups on top of IDbDAO. In AddressTypeDbDAO, the single-row fetches
 * return the first match or null, and searchByName takes a nameSearch code from 0 to 3.
 */
package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IAddressTypeDAO extends IDbDAO
{
    public AddressTypeDTO fetchByName(ITransactionContext transactionContext,String name) throws PersistenceException;

    public AddressTypeDTO fetchByConstant(ITransactionContext transactionContext,int constant) throws PersistenceException;

    public RecordBlock searchByName(ITransactionContext transactionContext,String name, int nameSearch, int start, int blockSize) throws PersistenceException;
}
