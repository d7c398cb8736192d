/*
 * Searches product images by file name or by date stamp. Each search returns a RecordBlock paged
 * by startRow and rowCount within the caller's transaction context.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Date;

public interface IProductImageDAO extends IDbDAO
{
    /**
     * Takes the file name with no match-level argument, unlike the name searches in the group
     * DAOs.
     */
    public RecordBlock searchByFilename( ITransactionContext transactionContext, String fileName, int startRow, int rowCount )
            throws PersistenceException;

    public RecordBlock searchByDatestamp( ITransactionContext transactionContext, Date datestamp, int startRow, int rowCount )
            throws PersistenceException;
}
