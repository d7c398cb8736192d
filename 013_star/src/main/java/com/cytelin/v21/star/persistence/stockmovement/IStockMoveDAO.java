/*
 * Declares three read queries over stock moves for one org unit key between two dates, each
 * returning a RecordBlock: the moves themselves, a summary of them, and a summary for one product
 * that can be limited to an array of movement type values. StockMoveDAO implements it.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;

import java.util.Date;

public interface IStockMoveDAO
{
    public RecordBlock findByDateRange(PrimaryKey orgUnitKey, Date dateFrom,
            Date dateTo) throws PersistenceException;

    public RecordBlock findSummaryByDateRange(PrimaryKey orgUnitKey, Date dateFrom,
            Date dateTo) throws PersistenceException;

    public RecordBlock findStockPositionSummary(PrimaryKey orgUnitKey, PrimaryKey product,
            Date dateFrom, Date dateTo, Integer[] moveTypes)
            throws PersistenceException;

}
