/*
 * Contract that DwProductStockMovementDAO implements: four finders that share their filters and
 * differ only in the calendar period they match, and two save methods for one DTO or a collection.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;

public interface IDwProductStockMovementDAO {
    /**
     * Each finder returns one SingleRecordBlock rather than a list, for the given company, org
     * unit, period, movement type, product and unit of measure.
     */
    public SingleRecordBlock findByCalDate(String companyCode, String orguCode, String calendarDate, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException;

    public SingleRecordBlock findByCalWeek(String companyCode, String orguCode, String calendarWeek, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException;

    public SingleRecordBlock findByCalMonth(String companyCode, String orguCode, String calendarMonth, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException;

    public SingleRecordBlock findByCalYear(String companyCode, String orguCode, String calendarYear, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException;

    public void save(ITransactionContext transactionContext, IDwProductStockMovementDTO dto) throws PersistenceException;

    /**
     * In DwProductStockMovementDAO the collection form saves the elements one by one through the
     * single-DTO form.
     */
    public void save(ITransactionContext transactionContext, Collection dtos) throws PersistenceException;
}
