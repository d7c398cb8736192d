/*
 * Declares validation code lookups for a database DAO, and each one takes the caller's transaction
 * context. The single-record fetches return a DeprecatedValidationCodeDTO chosen by validation
 * type, organisational unit and either a code or a constant. The search methods and fetchAllType
 * return a RecordBlock limited by offset and rowCount.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeprecatedValidationCodeDAO extends IDbDAO {

    /**
     * Here the type is an int, but fetchByTypeOrgUnitConstant and fetchAllType take it as a
     * PrimaryKey, so callers must pass the form each method declares.
     */
    public DeprecatedValidationCodeDTO fetch(ITransactionContext transactionContext, int typeId, PrimaryKey userOrgId, String code) throws PersistenceException;

    public DeprecatedValidationCodeDTO fetchByTypeOrgUnitConstant(ITransactionContext transactionContext, PrimaryKey typeId, PrimaryKey userOrgId, int constant) throws PersistenceException;
    
    public DeprecatedValidationCodeDTO fetchByTypeIdOrguIdValcCode(ITransactionContext transactionContext, PrimaryKey typeId, PrimaryKey orguMasterId, String code) throws PersistenceException;

    public DeprecatedValidationCodeDTO fetchByConstant(ITransactionContext transactionContext, int typeId, PrimaryKey userOrgId, int constant) throws PersistenceException;

    public RecordBlock search(ITransactionContext transactionContext, int typeId, PrimaryKey userOrgId, String filter, int searchType, String searchTerm, int history, int offset, int rowCount) throws PersistenceException;

    public RecordBlock searchWithFilter(ITransactionContext transactionContext, int typeId, PrimaryKey userOrgId, String code, int searchType, String filter, int history, String orderBy, int offset, int rowCount) throws PersistenceException;

    public RecordBlock fetchAllType(ITransactionContext transactionContext, PrimaryKey typeId, PrimaryKey orguMasterId, int offset, int rowCount) throws PersistenceException;

}
