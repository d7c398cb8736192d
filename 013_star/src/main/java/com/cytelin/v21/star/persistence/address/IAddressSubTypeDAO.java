/*
 * Declares the address sub-type lookups on top of IDbDAO: single rows by name or by constant, and
 * a name search that returns a RecordBlock, mirroring IAddressTypeDAO.
 */
package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IAddressSubTypeDAO extends IDbDAO
{
    public AddressSubTypeDTO fetchByName(ITransactionContext transactionContext,String name) throws PersistenceException;

    public AddressSubTypeDTO fetchByConstant(ITransactionContext transactionContext,int constant) throws PersistenceException;

    public RecordBlock searchByName(ITransactionContext transactionContext,String name, int nameSearch, int start, int blockSize) throws PersistenceException;
}
