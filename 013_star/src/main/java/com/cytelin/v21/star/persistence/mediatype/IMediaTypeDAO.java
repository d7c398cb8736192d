/*
 * Declares the data-access contract for media type records. Lookups by name or by constant each
 * return a single MediaTypeDTO, and a paged name search returns a RecordBlock. Every call runs
 * within a caller-supplied transaction context.
 */
package com.cytelin.v21.star.persistence.mediatype;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;

public interface IMediaTypeDAO extends IDbDAO {
    public MediaTypeDTO fetchByName(ITransactionContext itc, String name) throws PersistenceException;

    public RecordBlock searchByName(ITransactionContext itc, String name, int searchType, int rowStart, int rowCount) throws PersistenceException;

    public MediaTypeDTO findByConst(ITransactionContext itc, BigDecimal mediaConst) throws PersistenceException;
}
