/*
 * Reads, updates and creates total department sales lines through the total department sales DAO.
 * update and create run through TransactionPattern, while fetchDeptSalesLine drives a transaction
 * context by hand: create, begin, fetch, commit, with rollback in a finally block. The catch there
 * handles the library's PersistenceException imported at the top, so update and create name the
 * framework's PersistenceException in full.
 */
package com.cytelin.v21.star.domain.sales;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.PersistenceException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.sales.ITotalDeptSalesDAO;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDAOHome;
import com.cytelin.v21.star.persistence.sales.TotalDeptSalesDTO;

import java.rmi.RemoteException;

public class TotalDeptSalesManager implements ITotalDeptSalesManager {

    /** A reference to the system log. */
    protected ILog log = LogFactory.getLog(getClass());
    
    public TotalDeptSalesDTO fetchDeptSalesLine(String storeCode, String companyCode, DateOnly tradingDate, String prgpCode, String taxCode) throws BOException,
            RemoteException {
        ITransactionContext tx = null;
        
        TotalDeptSalesDTO dto = null;
        
        try {
            // If anything before TransactionContextHome.create fails, tx is still null and the
            // finally block skips rollback.
            ITotalDeptSalesDAO dao = TotalDeptSalesDAOHome.create();
            
            tx = TransactionContextHome.create(this);
            // The context is begun with this class's name.
            tx.begin(getClass().getName());
            dto = dao.fetchByTradingDateAndTaxCode(tx, storeCode, companyCode, tradingDate, prgpCode, taxCode);
            tx.commit();
        } catch (PersistenceException e) {
            // A persistence failure is rethrown as a BOException wrapping it; the rollback in
            // finally runs before it leaves this method.
            throw new BOException(e);
        } finally {
            
            try {
                if (tx != null) {
                    // The finally block runs on both paths, so rollback is called after commit as
                    // well as after a failure.
                    tx.rollback();
                }
            } catch (PersistenceException pe2) {
                // A rollback failure is only logged, so it does not replace the exception or the
                // result of the fetch.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        
        return dto;
    }
    
    /**
     * Saves the given DTO in its own transaction and returns whatever DTO the DAO update gives
     * back.
     */
    public TotalDeptSalesDTO update(final TotalDeptSalesDTO totalDeptSalesDTO) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext)
                    throws com.cytelin.v21.star.framework.persistence.PersistenceException {
                return TotalDeptSalesDAOHome.create().update(transactionContext, totalDeptSalesDTO);
            }
        };
        return (TotalDeptSalesDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Inserts the given DTO in its own transaction, returning the DTO the DAO create gives back.
     */
    public TotalDeptSalesDTO create(final TotalDeptSalesDTO totalDeptSalesDTO) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext)
                    throws com.cytelin.v21.star.framework.persistence.PersistenceException {
                return TotalDeptSalesDAOHome.create().create(transactionContext, totalDeptSalesDTO);
            }
        };
        return (TotalDeptSalesDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }
}
