package com.cytelin.v21.star.persistence.reports;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * StaffDiscountDAO.
 * Defines the DAO for StaffDiscount objects.
 *
 */
public interface IStaffDiscountDAO extends IDbDAO {

    /**
     * fetchStaffDiscountsByDate
     * Locates all available StaffDiscount objects for a particular date range.
     *
     * @param storeId is the id of the store
     * @param staffCode is the code of the staff member
     * @param department is the department being queried
     * @param group is the group being queried
     * @param from is the start date of the search
     * @param to is the end date of the search
     * @param user is the user making the call
     * @param ref is the process reference number
     * @param offset is the number of rows to skip
     * @param limit is the maximum number of rows to return
     */
    public RecordBlock fetchStaffDiscountsByDate(ITransactionContext txContext, String storeId, String staffCode, String department,
                    String group, String from, String to,
                    String user, String ref, int offset, int limit)
                                    throws PersistenceException;

    /**
     * fetchStaffDiscountsByCard
     * Locates all available StaffDiscount objects for a particular account number range.
     *
     * @param storeId is the id of the store
     * @param staffCode is the code of the staff member
     * @param department is the department being queried
     * @param group is the group being queried
     * @param accountFrom is the first account number of the search
     * @param accountTo is the last account number of the search
     * @param user is the user making the call
     * @param ref is the process reference number
     * @param offset is the number of rows to skip
     * @param limit is the maximum number of rows to return
     */
    public RecordBlock fetchStaffDiscountsByCard(ITransactionContext txContext, String storeId, String staffCode, String department,
                    String group, String accountFrom,
                    String accountTo, String user, String ref, int offset, int limit)
                    throws PersistenceException;

}
