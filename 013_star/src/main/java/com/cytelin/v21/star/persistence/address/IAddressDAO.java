/*
 * Declares the address lookups a database DAO provides on top of IDbDAO. The lookups work by owner
 * ID, by owner ID with a type constant, by organisation unit code with a sub-type constant, and by
 * person key with type and sub-type constants, plus a preferred postal address for a key. Methods
 * that take start and blockSize return a RecordBlock of rows, and the others return a single
 * AddressDTO.
 */
package com.cytelin.v21.star.persistence.address;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IAddressDAO extends IDbDAO
{
    public RecordBlock fetchByOwnerid(ITransactionContext transactionContext,PrimaryKey ownerId, int start, int blockSize) throws PersistenceException;

    public RecordBlock fetchByOrganisationUnitCodeAndSubTypeConstant(ITransactionContext transactionContext,String organisationUnitCode, int subTypeConstant, int start, int blockSize) throws PersistenceException;

    /**
     * The fetchBy and findBy person-key lookups share the same signature, and nothing here sets
     * them apart.
     */
    public AddressDTO fetchByPersonKeyTypeConstantSubTypeConstant(ITransactionContext transactionContext,PrimaryKey personKey, int typeConstant, int subTypeConstant) throws PersistenceException;

    public AddressDTO findByPersonKeyTypeConstantSubTypeConstant(ITransactionContext transactionContext,PrimaryKey personKey, int typeConstant, int subTypeConstant) throws PersistenceException;

    public RecordBlock fetchByOwnerIdAndTypeConstant(ITransactionContext transactionContext,PrimaryKey ownerId, int typeConstant, int start, int blockSize) throws PersistenceException;

    public AddressDTO fetchPreferredPostalAddressEmployee(ITransactionContext transactionContext,PrimaryKey primaryKey) throws PersistenceException;
}
