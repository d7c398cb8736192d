/*
 * Declares one paged report query, fetchByWeek, that takes a transaction context and a long run of
 * date, company and store strings and returns a RecordBlock.
 */
package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * DAO interface of the WeeklyBranchPerformanceByTimeDbDAO.
 */
public interface IWeeklyBranchPerformanceByTimeDAO extends IDbDAO {

    /**
     * The strings come in groups: group 1 has three dates, groups 2 to 7 two dates each, groups 8
     * and 9 a from and a to date, and group 10 none, and each group ends with its company and
     * store code; that makes 5 + 6×4 + 2×4 + 2 = 39 strings, so the argument order must be kept
     * exactly.
     */
    public RecordBlock fetchByWeek(ITransactionContext context, String date1a, String date1b, String date1, String companyCode1, String storeCode1, String date2a, String date2, String companyCode2, String storeCode2, String date3a, String date3, String companyCode3, String storeCode3, String date4a, String date4, String companyCode4, String storeCode4, String date5a, String date5, String companyCode5, String storeCode5, String date6a, String date6, String companyCode6, String storeCode6, String date7a, String date7, String companyCode7, String storeCode7, String dateFrom8, String dateTo8, String companyCode8, String storeCode8, String dateFrom9, String dateTo9, String companyCode9, String storeCode9, String companyCode10, String storeCode10, int start, int blockSize) throws PersistenceException;

}
