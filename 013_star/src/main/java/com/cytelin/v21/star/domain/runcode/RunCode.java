/*
 * Implements the run code operations by wrapping each DAO call in a TransactionContextPatternBody
 * and running it through TransactionPattern.invokeTransactionPattern, which hands the body an
 * ITransactionContext and returns its result for the caller to cast. Parameters are final so the
 * anonymous bodies can read them. The product group lookup is the only multi-step path: it reads a
 * page of run code to product group links and then loads each linked group inside the same
 * transaction. getDAO overrides the base class hook with the run code DAO.
 */
package com.cytelin.v21.star.domain.runcode;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.orderschedule.OrderScheduleDetailDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductGroupDAOHome;
import com.cytelin.v21.star.persistence.product.IDeprecatedProductGroupDAO;
import com.cytelin.v21.star.persistence.runcode.RunCodeDAOHome;
import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;
import com.cytelin.v21.star.persistence.runcode.RunCodePrgpLinkDAOHome;
import com.cytelin.v21.star.persistence.runcode.RunCodePrgpLinkDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class RunCode extends DataBusinessObject implements IRunCode {

    public RunCode() throws BOException, RemoteException {

    }

    /**
     * Looks up the run code by the run code key held on the order schedule detail; the key is read
     * only when the transaction body runs.
     */
    public RunCodeDTO fetchRunCode(final OrderScheduleDetailDTO orderSkDetail) throws BOException, RemoteException {

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException {
                return RunCodeDAOHome.create().fetchByPrimaryKey(transaction, orderSkDetail.getRunCodeKey());
            }
        };
        return (RunCodeDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    public RecordBlock fetchRunCodeProductGroups(RunCodeDTO runCodeDTO, final int startRecord, final int numRecords)
                throws BOException, RemoteException {

        // Read before the transaction starts, so a null runCodeDTO fails here without opening a
        // transaction.
        final PrimaryKey runCodeKey = runCodeDTO.getPrimaryKey();

        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transaction) throws PersistenceException {
                // Get the requested run code / product group links for this scheduled run code.
                RecordBlock recordBlock = RunCodePrgpLinkDAOHome.create().fetchByRunCodeKey(
                            transaction, runCodeKey, startRecord, numRecords);

                // Use the set of product group keys to get all corresponding product groups.
				if (recordBlock != null && recordBlock.getRecords() != null) {

                    // Get the product group record for each link.
                    Iterator i = recordBlock.getRecords().iterator();
                    Collection productGroups = new ArrayList();
                    // One DAO instance serves every link in the page.
                    IDeprecatedProductGroupDAO pgDAO = DeprecatedProductGroupDAOHome.create();

                    while(i.hasNext()) {

                        RunCodePrgpLinkDTO record = (RunCodePrgpLinkDTO) i.next();
                        // Groups are added in link order, one fetch per link, so a page of n links
                        // costs n extra reads in this transaction.
                        productGroups.add(pgDAO.fetchByPrimaryKey(transaction, record.getProductGroupKey()));
                    }

                    // The result holds only the groups gathered for this page; counts and totals
                    // from the link block are not carried over, and startRecord is passed straight
                    // through.
                    return new RecordBlock(productGroups, startRecord, productGroups.size(), 0, productGroups.size());
                }

                // A null link block, or a block with null records, gives the shared empty block
                // rather than null.
                return RecordBlock.EMPTY_BLOCK;
            }
        };

        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Overrides the base class hook to supply the run code DAO.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return RunCodeDAOHome.create();
    }

    /**
     * Loads a single run code by its code through the DAO's fetchByCode in its own transaction.
     */
    public RunCodeDTO fetchRunCodeByCode(final String code) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                return RunCodeDAOHome.create().fetchByCode(transactionContext, code);
            }
        };
        return (RunCodeDTO) TransactionPattern.invokeTransactionPattern(txnBody);
    }

    /**
     * Delegates to the DAO search, passing searchType and the paging values through unchanged.
     */
    public RecordBlock searchByCode(final String code, final int searchType, final int startRecord, final int numberOfRecords) throws BOException, RemoteException {
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws PersistenceException, BOException, RemoteException {
                return RunCodeDAOHome.create().searchByCode(transactionContext, code, searchType, startRecord,
                        numberOfRecords);
            }
        };
        return (RecordBlock) TransactionPattern.invokeTransactionPattern(txnBody);
    }

}
