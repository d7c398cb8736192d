package com.cytelin.v21.star.persistence.dwcalendar;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDWCalendarWeekDAO extends IDbDAO {

  /**
   * Finds the distinct calendar weeks in the DW_CALENDAR table for the given company
   * and org unit, and returns them in the
   * form of a record block, ordered by calendar week.
   */

    public RecordBlock findAllWeeks(ITransactionContext transactionContext, 
                                  String companyCode, String orguCode,
                                  int start, int blockSize) throws PersistenceException;


    /**
     * Finds the distinct weeks ending in 53 for the company and org unit that fall after minYear
     * and up to maxWeek inclusive, ordered by week.
     */
    public RecordBlock findAllFiftyThreeWeeks(ITransactionContext transactionContext,
                                  String companyCode, String orguCode, String minYear,
                                  String maxWeek, int start, int blockSize) throws PersistenceException;


    /**
     * Finds the smallest calendar week after minYear for the company and org unit.
     */
    public RecordBlock findMinWeek(ITransactionContext transactionContext,
                                  String companyCode, String orguCode, String minYear,
                                  int start, int blockSize) throws PersistenceException;


}
