/*
 * Declares the database access contract for validation type records: a paged search by code, an
 * update of the description matched by code, and single-record lookups by code or by integer
 * constant, each run inside a transaction context the caller supplies.
 */
package com.cytelin.v21.star.persistence.validationtype;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IValidationTypeDAO extends IDbDAO {

    /**
     * Searches the db for all Validation Types that match the passed-in parameters.
     */
    RecordBlock searchByCode(ITransactionContext txContext, String code, int recordStart, int recordCount, int maxRowsToReturn)
            throws PersistenceException;

    int updateDescriptionByCode(ITransactionContext txContext, String code, String description) throws PersistenceException;

    ValidationTypeDTO fetchByCode(ITransactionContext txContext, String code) throws PersistenceException;

    /**
     * Looks up by the integer constant instead of the code; ValidationTypeDTO carries both values.
     */
    ValidationTypeDTO fetchByConstant(ITransactionContext txContext, int constant) throws PersistenceException;
}
