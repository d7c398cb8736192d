package com.cytelin.v21.star.persistence.organisationalunit;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO Interface for Organisational Unit.
 */
public interface IOrganisationalUnitDAO extends IDbDAO {

    /**
     * Fetch an organisational unit by code
     * @param transactionContext ITransactionContext
     * @param code String
     * @return OrganisationalUnitDTO
     * @throws PersistenceException
     */
    OrganisationalUnitDTO fetchByCode(ITransactionContext transactionContext, String code) throws PersistenceException;

    /**
     * Fetch a organisational unit by type key
     * @param transactionContext ITransactionContext
     * @param orgUnitTypKey PrimaryKey
     * @return OrganisationalUnitDTO
     * @throws PersistenceException
     */
    OrganisationalUnitDTO fetchByType(ITransactionContext transactionContext, PrimaryKey orgUnitTypKey) throws PersistenceException;

    /**
     * Search for an organisational unit by code
     * @param transactionContext ITransactionContext
     * @param code String
     * @param startRow int
     * @param endRow int
     * @param exactOrContains int
     * @return RecordBlock
     * @throws PersistenceException
     */
    RecordBlock searchByCode(ITransactionContext transactionContext, String code, int startRow, int endRow, int exactOrContains) throws PersistenceException;

    /**
     * Search for an organisational unit by code and name
     * @param transactionContext ITransactionContext
     * @param code String
     * @param exactOrContainsCode int
     * @param name String
     * @param exactOrContainsName int
     * @param startRow int
     * @param endRow int
     * @return RecordBlock
     * @throws PersistenceException
     */
    RecordBlock searchByCodeAndName(ITransactionContext transactionContext, String code, int exactOrContainsCode, String name, int exactOrContainsName, int startRow, int endRow) throws PersistenceException;

    /**
     * Search for an organisational unit by type, code, and name
     * @param transactionContext ITransactionContext
     * @param typeKey PrimaryKey
     * @param code String
     * @param exactOrContainsCode int
     * @param name String
     * @param exactOrContainsName int
     * @param startRow int
     * @param endRow int
     * @return RecordBlock
     * @throws PersistenceException
     */
    RecordBlock searchByTypeCodeName(ITransactionContext transactionContext, PrimaryKey typeKey, String code, int exactOrContainsCode, String name, int exactOrContainsName, int startRow, int endRow) throws PersistenceException;

    /**
     * Fetch the parent of an organisational unit
     * @param transactionContext ITransactionContext
     * @param primaryKey PrimaryKey
     * @return OrganisationalUnitDTO
     * @throws PersistenceException
     */
    public OrganisationalUnitDTO fetchParent(ITransactionContext transactionContext, PrimaryKey primaryKey) throws PersistenceException;

}
