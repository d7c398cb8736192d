/*
 * Reads and writes product stock movement records through named statements of the inherited iBatis
 * DAO base. The four finders load one record for a company, org unit, product, unit of measure and
 * movement type within a calendar date, week, month or year, each through its own statement.
 * Saving inserts a DTO whose loaded flag is false and updates it otherwise, and the update
 * statement is picked from the first calendar period that is set.
 */
package com.cytelin.v21.star.persistence.stockhistory;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class DwProductStockMovementDAO extends BaseIBatisDAO implements IDwProductStockMovementDAO {
    /**
     * Filter values go into a map under fixed keys that the statement refers to by name, so
     * renaming a key here breaks the mapped query; the int movement type is boxed because the map
     * holds objects.
     */
    public SingleRecordBlock findByCalDate(String companyCode, String orguCode, String calendarDate, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("companyCode", companyCode);
        params.put("orguCode", orguCode);
        params.put("productCode", productCode);
        params.put("unitOfMeasure", unitOfMeasure);
        params.put("movementTypeConstant", new Integer(movementTypeConstant));
        params.put("calendarDate", calendarDate);

        // The cast expects the statement to return a SingleRecordBlock; a null result passes
        // through unchanged, and any other type throws ClassCastException.
        return (SingleRecordBlock) queryForObject("getDwProductStockMovementByCalDate", params);
    }

    public SingleRecordBlock findByCalWeek(String companyCode, String orguCode, String calendarWeek, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("companyCode", companyCode);
        params.put("orguCode", orguCode);
        params.put("productCode", productCode);
        params.put("unitOfMeasure", unitOfMeasure);
        params.put("movementTypeConstant", new Integer(movementTypeConstant));
        params.put("calendarWeek", calendarWeek);

        return (SingleRecordBlock) queryForObject("getDwProductStockMovementByCalWeek", params);
    }

    public SingleRecordBlock findByCalMonth(String companyCode, String orguCode, String calendarMonth, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("companyCode", companyCode);
        params.put("orguCode", orguCode);
        params.put("productCode", productCode);
        params.put("unitOfMeasure", unitOfMeasure);
        params.put("movementTypeConstant", new Integer(movementTypeConstant));
        params.put("calendarMonth", calendarMonth);

        return (SingleRecordBlock) queryForObject("getDwProductStockMovementByCalMonth", params);
    }

    public SingleRecordBlock findByCalYear(String companyCode, String orguCode, String calendarYear, int movementTypeConstant, String productCode, String unitOfMeasure) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("companyCode", companyCode);
        params.put("orguCode", orguCode);
        params.put("productCode", productCode);
        params.put("unitOfMeasure", unitOfMeasure);
        params.put("movementTypeConstant", new Integer(movementTypeConstant));
        params.put("calendarYear", calendarYear);

        return (SingleRecordBlock) queryForObject("getDwProductStockMovementByCalYear", params);
    }

    /**
     * A null or empty collection does nothing; each element must be an IDwProductStockMovementDTO
     * or the cast throws ClassCastException, and elements are saved one at a time in iteration
     * order with the same transaction context.
     */
    public void save(ITransactionContext transactionContext, Collection dtos) throws PersistenceException {
        if ((dtos != null) && (dtos.size() != 0)) {
            IDwProductStockMovementDTO dto = null;
            for (Iterator it = dtos.iterator(); it.hasNext();) {
                dto = (IDwProductStockMovementDTO) it.next();
                save(transactionContext, dto);
            }
        }
    }

    /**
     * getLoaded decides the path: true sends the DTO to update and false to insert; a null dto
     * throws NullPointerException here.
     */
    public void save(ITransactionContext transactionContext, IDwProductStockMovementDTO dto) throws PersistenceException {
        if (dto.getLoaded()) {
            update(transactionContext, dto);
        } else {
            insert(transactionContext, dto);
        }
    }

    protected void insert(ITransactionContext transactionContext, IDwProductStockMovementDTO dto) throws PersistenceException {
        insert("insertDwProductStockMovement", dto, transactionContext);
    }

    /**
     * Only the first non-null period among date, week, month and year chooses the statement; e.g.
     * a DTO with null date and week but month set uses updateDwProductStockMovementCalMonth even
     * if year is also set. When none of the four is set, no statement runs and the method returns
     * without error.
     */
    protected void update(ITransactionContext transactionContext, IDwProductStockMovementDTO dto) throws PersistenceException {
        if (dto.getCalendarDate() != null) {
            update("updateDwProductStockMovementCalDate", dto, transactionContext);
        } else if (dto.getCalendarWeek() != null) {
            update("updateDwProductStockMovementCalWeek", dto, transactionContext);
        } else if (dto.getCalendarMonth() != null) {
            update("updateDwProductStockMovementCalMonth", dto, transactionContext);
        } else if (dto.getCalendarYear() != null) {
            update("updateDwProductStockMovementCalYear", dto, transactionContext);
        }
    }
}
