/*
 * Fetches a page of lines for one order inside a transaction that the method opens, commits and,
 * in its finally block, rolls back. The DAO is created on each call through
 * OrderPrintReportDAOHome. Configuration and persistence errors are logged and rethrown as
 * BOException.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.IOrderPrintReportDAO;
import com.cytelin.v21.star.persistence.reports.OrderPrintReportDAOHome;

import java.rmi.RemoteException;

public class OrderPrintReport extends DataBusinessObject implements IOrderPrintReport {

    /**
     * Protected, so instances come from OrderPrintReportHome.create.
     */
    protected OrderPrintReport() throws BOException, RemoteException {
    }

    /**
     * orderUid, companyId, maxLines and initialOffset reach the DAO unchecked, so paging limits
     * and a null order id are left to the DAO.
     */
    public RecordBlock fetchLines(String orderUid, int companyId, int maxLines, int initialOffset)
            throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock orderPrintReportRecordBlock = null;

        try {

            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());


            // The DAO is created after begin, so a configuration failure here still leaves a
            // context for the finally block to roll back.
            IOrderPrintReportDAO orderPrintReportDAO = OrderPrintReportDAOHome.create();
            orderPrintReportRecordBlock =
                    orderPrintReportDAO.fetchLines(transactionContext, orderUid, companyId, maxLines, initialOffset);

            //  commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IOrderPrintReportDAO", ce);
            }
            throw new BOException("Could not get an instance of IOrderPrintReportDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by OrderPrintReport due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by OrderPrintReport due to an error in the persistence layer", de);
        } finally {
            // Runs whenever a context was created, including after commit, and a rollback failure
            // is only logged so it cannot mask the earlier outcome.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }

        return orderPrintReportRecordBlock;
    }

    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // fetchLines creates its DAO directly rather than through this method.
        return OrderPrintReportDAOHome.create();
    }

}
