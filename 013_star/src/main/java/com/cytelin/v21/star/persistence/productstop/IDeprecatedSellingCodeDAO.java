package com.cytelin.v21.star.persistence.productstop;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * @SUMMARY: Interface for entity: DeprecatedSellingCode
 */
public interface IDeprecatedSellingCodeDAO extends IDbDAO {

    /**
     * @name fetchSellingCodeInUse
     */
    RecordBlock fetchSellingCodeInUse(ITransactionContext tc, PrimaryKey organisationKey, int pageOffset, int pageSize) throws PersistenceException;

    /**
     * @name fetchByCode
     */
    DeprecatedSellingCodeDTO fetchByCode(ITransactionContext tc, PrimaryKey organisationKey, String sellingCode) throws PersistenceException;

    /**
     * @name fetchByCodeOnly
     */
    DeprecatedSellingCodeDTO fetchByCodeOnly(ITransactionContext tc, String sellingCode) throws PersistenceException;

    /**
     * @name searchByCode
     */
    RecordBlock searchByCode(ITransactionContext tc, PrimaryKey organisationKey, String deprecatedSellingCode, int matchType, int pageOffset, int pageSize) throws PersistenceException;

    /**
     * @name fetchByProductKey
     */
    RecordBlock fetchByProductKey(ITransactionContext tc, PrimaryKey productKey, int offset, int pageSize) throws PersistenceException;

    /**
     * @name searchByCodeOnly
     */
    RecordBlock searchByCodeOnly(ITransactionContext tc, String deprecatedSellingCode, int matchType, int pageOffset, int pageSize) throws PersistenceException;

}
