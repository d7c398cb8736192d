/*
 * Answers promotion-detail report queries by handing each one to a report DAO, which a home
 * factory creates anew on every call. Most queries come as a pair of methods. The public method
 * without a context creates a transaction context, begins it under this class's name, calls the
 * same-named overload that takes the context, and commits. A finally block then calls rollback
 * whenever a context was created. The context-taking overloads are public too, so a caller that
 * holds its own context can run the query inside it without this class committing. getSummary has
 * no such pair. Configuration and persistence failures on the query path are logged and rethrown
 * as BOException with the original as cause, while a failing rollback is only logged.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.reports.INewPromotionDetailDAO;
import com.cytelin.v21.star.persistence.reports.IProdIdSoplDAO;
import com.cytelin.v21.star.persistence.reports.IProdSkuSoplDAO;
import com.cytelin.v21.star.persistence.reports.IPromotionDetailCostPriceDAO;
import com.cytelin.v21.star.persistence.reports.IPromotionDetailProdOrguIdDAO;
import com.cytelin.v21.star.persistence.reports.IPromotionDetailSizeDAO;
import com.cytelin.v21.star.persistence.reports.NewPromotionDetailDAOHome;
import com.cytelin.v21.star.persistence.reports.ProdIdSoplDAOHome;
import com.cytelin.v21.star.persistence.reports.ProdSkuSoplDAOHome;
import com.cytelin.v21.star.persistence.reports.PromotionDetailCostPriceDAOHome;
import com.cytelin.v21.star.persistence.reports.PromotionDetailDAOHome;
import com.cytelin.v21.star.persistence.reports.PromotionDetailProdOrguIdDAOHome;
import com.cytelin.v21.star.persistence.reports.PromotionDetailSizeDAOHome;

import java.rmi.RemoteException;

/**
 * Declares no fields of its own. Logging goes through the inherited log, and every method builds
 * its DAO locally, so separate calls share no state through this object.
 */
public class PromotionDetail extends DataBusinessObject implements IPromotionDetail {

    /**
     * Does nothing beyond the superclass constructor. Because it is protected, only this package
     * or a subclass can call it.
     */
    protected PromotionDetail() throws BOException, RemoteException {
    }

    /**
     * Supplies the DAO that the DataBusinessObject base works with. None of the report queries
     * below use it; each creates its own DAO from a different home factory.
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        return PromotionDetailDAOHome.create();
    }

    /**
     * Runs the findAll query in a transaction of its own. block stays null until the delegate
     * returns, and every failure leaves by a throw. A value returned here is therefore the
     * delegate's result from before the commit.
     */
    public RecordBlock findAll(String campaignCodeFrom, String startDate, String endDate, PrimaryKey storeKey, PrimaryKey companyKey,
            String supplierCodeFrom, String promStatusFrom, int start, int blockSize) throws BOException, RemoteException {
        // Declared outside the try so the finally block can tell whether the context was created.
        // It stays null if TransactionContextHome.create throws, and then no rollback is
        // attempted.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // The delegate already turns its own DAO failures into BOException, which passes
            // straight through the catches below. Those catches therefore see failures from
            // creating, beginning or committing the context. A RemoteException from the delegate
            // also propagates unchanged, and the finally block still runs.
            block = findAll(transactionContext, campaignCodeFrom, startDate, endDate, storeKey, companyKey,
                    supplierCodeFrom, promStatusFrom, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            // The guard only avoids building the log call when error logging is off. The exception
            // is rethrown as a BOException whatever the log level.
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            // Every method here uses the same message text, so only the attached cause shows which
            // DAO or step actually failed.
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            // Keeping the PersistenceException as the cause lets callers deal with one checked
            // exception type from this business object and still reach the underlying error.
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            // Runs on every exit once a context exists. On the success path the rollback call
            // comes right after the commit, and on a thrown exception it follows the unfinished
            // work.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                // This log call has no isErrorEnabled guard, and the exception is swallowed. A
                // rollback failure therefore never replaces the result or exception already
                // leaving the method.
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Calls INewPromotionDetailDAO.findAll with the filters in the DAO's order: both dates, then
     * campaign code, the store and company keys, and promotion status before supplier code. For
     * example, campaign C, dates S and E, status P and supplier U reach the DAO as (S, E, C,
     * store, company, P, U). Swapping two same-typed String positions still compiles, so keep this
     * order when editing.
     */
    public RecordBlock findAll(ITransactionContext transactionContext, String campaignCodeFrom, String startDate, String endDate, PrimaryKey storeKey,
            PrimaryKey companyKey, String supplierCodeFrom, String promStatusFrom, int start, int blockSize) throws BOException, RemoteException {
        try {
            // A new DAO is created on every call. A PersistenceConfigException from the home is
            // logged and rethrown as a BOException by the first catch.
            INewPromotionDetailDAO dao = NewPromotionDetailDAOHome.create();
            return dao.findAll(startDate, endDate, campaignCodeFrom, storeKey, companyKey, promStatusFrom, supplierCodeFrom);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                // The message names IPromotionDetailDAO although the home used is
                // NewPromotionDetailDAOHome. The attached cause carries the actual failure.
                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Fetches summary rows in a transaction of its own and has no context-taking counterpart. The
     * DAO is created and queried directly inside the try, not through a delegate.
     */
    public RecordBlock getSummary(String campaignCodeFrom, String startDate, String endDate,
            PrimaryKey storeKey, PrimaryKey companyKey, int start, int blockSize) throws BOException, RemoteException {
        // The same null-until-created rule as the other wrappers applies, so the finally block
        // skips rollback if context creation fails.
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());

            // Both the DAO creation and its query sit inside the transaction's try. A failure in
            // either therefore goes through the catches below and is followed by the finally
            // rollback.
            INewPromotionDetailDAO dao = NewPromotionDetailDAOHome.create();
            // Uses the same argument order as findAll without status and supplier: the two dates
            // first, then campaign code and the two keys.
            block = dao.getSummary(startDate, endDate, campaignCodeFrom, storeKey, companyKey);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            // A configuration failure here can come from the transaction home or from
            // NewPromotionDetailDAOHome, because both calls sit in this try.
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // As in the other wrappers, this call also runs after a successful commit.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * The same transaction wrapper as findAll, but it delegates to the overload that calls the
     * DAO's findAllByProduct query.
     */
    public RecordBlock findAllOrderByProduct(String campaignCodeFrom, String startDate, String endDate,
            PrimaryKey storeKey, PrimaryKey companyKey, String supplierCodeFrom, String promStatusFrom, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // The arguments are passed in exactly the order the overload declares them. The
            // reordering for the DAO happens only inside that overload.
            block = findAllOrderByProduct(transactionContext, campaignCodeFrom, startDate, endDate, storeKey, companyKey,
                    supplierCodeFrom, promStatusFrom, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // Rollback is reached on success too, right after the commit above.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Maps the arguments exactly as the findAll overload does, calling findAllByProduct in place
     * of findAll. A change to the filter order has to be made in both overloads.
     */
    public RecordBlock findAllOrderByProduct(ITransactionContext transactionContext, String campaignCodeFrom, String startDate, String endDate, PrimaryKey storeKey,
            PrimaryKey companyKey, String supplierCodeFrom, String promStatusFrom, int start, int blockSize) throws BOException, RemoteException {
        try {
            INewPromotionDetailDAO dao = NewPromotionDetailDAOHome.create();
            // The DAO receives status ahead of supplier code, the reverse of this method's own
            // parameter order.
            return dao.findAllByProduct(startDate, endDate, campaignCodeFrom, storeKey, companyKey, promStatusFrom, supplierCodeFrom);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Runs the selling-code size query in a transaction of its own after checking the selling
     * code.
     */
    public RecordBlock fetchBySellingCode(int constant, String sku, String sellingCode, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        // A null selling code returns the RecordBlock.EMPTY_BLOCK constant before any context is
        // created. No transaction is begun, committed or rolled back, and no DAO is touched. Any
        // non-null value, whatever its content, goes on to the query.
        if (sellingCode == null) {
            return RecordBlock.EMPTY_BLOCK;
        }
        RecordBlock block = null;
        try {
            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // Unlike the findAll pair, the delegate passes this context to the DAO along with
            // start and blockSize.
            block = fetchBySellingCode(transactionContext, constant, sku, sellingCode, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // Reached only when the null check above has passed, since the early return
                    // happens before this try.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * This overload has no null check of its own. A caller that uses it directly passes a null
     * selling code through to the DAO. constant, sku, start and blockSize are forwarded unchanged
     * after the context.
     */
    public RecordBlock fetchBySellingCode(ITransactionContext transactionContext, int constant, String sku, String sellingCode, int start, int blockSize) throws BOException, RemoteException {
        try {
            // IPromotionDetailSizeDAO is shared with the fetchWhileNull overload below; each call
            // still creates its own instance.
            IPromotionDetailSizeDAO dao = PromotionDetailSizeDAOHome.create();
            return dao.fetchBySellingCode(transactionContext, constant, sku, sellingCode, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * The same wrapper as fetchBySellingCode but without a selling code. Having no null
     * short-circuit, it opens a transaction on every call.
     */
    public RecordBlock fetchWhileNull(int constant, String sku, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // The delegate forwards this context, so the DAO query belongs to the transaction
            // begun here.
            block = fetchWhileNull(transactionContext, constant, sku, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // Called after commit on success and after a failure otherwise; a failure of
                    // this call is logged only.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Forwards the context, constant, sku and paging values unchanged to
     * IPromotionDetailSizeDAO.fetchWhileNull.
     */
    public RecordBlock fetchWhileNull(ITransactionContext transactionContext, int constant, String sku, int start, int blockSize) throws BOException, RemoteException {
        try {
            // A fresh DAO from PromotionDetailSizeDAOHome, the same home fetchBySellingCode uses.
            IPromotionDetailSizeDAO dao = PromotionDetailSizeDAOHome.create();
            return dao.fetchWhileNull(transactionContext, constant, sku, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Looks up rows by orguId and sku through the ProdSku DAO in a transaction of its own. The
     * order of steps is the same as in every other wrapper: create, begin, delegate, commit, then
     * rollback in finally.
     */
    public RecordBlock findByProdSku(String orguId, String sku, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // orguId comes before sku here and in the DAO call, so the two Strings keep one order
            // along the whole path.
            block = findByProdSku(transactionContext, orguId, sku, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // Also runs when the lookup succeeded, right after the commit.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Forwards the context, orguId, sku, start and blockSize unchanged to
     * IProdSkuSoplDAO.findByProdSku.
     */
    public RecordBlock findByProdSku(ITransactionContext transactionContext, String orguId, String sku, int start, int blockSize) throws BOException, RemoteException {
        try {
            IProdSkuSoplDAO dao = ProdSkuSoplDAOHome.create();
            return dao.findByProdSku(transactionContext, orguId, sku, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Looks up rows by orguId and prodId through the ProdId DAO, wrapped in its own transaction
     * like findByProdSku.
     */
    public RecordBlock findByProdId(String orguId, String prodId, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {
            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // The context created above is handed on, so the DAO query runs under the transaction
            // begun here.
            block = findByProdId(transactionContext, orguId, prodId, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }
        return block;
    }

    /**
     * Forwards the context, orguId, prodId and paging values unchanged to
     * IProdIdSoplDAO.findByProdId.
     */
    public RecordBlock findByProdId(ITransactionContext transactionContext, String orguId, String prodId, int start, int blockSize) throws BOException, RemoteException {
        try {
            IProdIdSoplDAO dao = ProdIdSoplDAOHome.create();
            return dao.findByProdId(transactionContext, orguId, prodId, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Looks up cost-price rows for soplId at the time value now, in a transaction of its own.
     */
    public RecordBlock findCostPrice(String soplId, String now, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // now is passed on as a single value; it is duplicated only inside the overload.
            block = findCostPrice(transactionContext, soplId, now, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * The DAO method takes one String more than this overload. now fills both of those positions,
     * so now = T produces the call (context, soplId, T, T, start, blockSize).
     */
    public RecordBlock findCostPrice(ITransactionContext transactionContext, String soplId, String now, int start, int blockSize) throws BOException, RemoteException {
        try {
            // PromotionDetailCostPriceDAOHome is used only by this pair of methods.
            IPromotionDetailCostPriceDAO dao = PromotionDetailCostPriceDAOHome.create();
            return dao.findCostPrice(transactionContext, soplId, now, now, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Looks up rows by selcId and orguId through the ProdOrguId DAO, wrapped in its own
     * transaction.
     */
    public RecordBlock findBySellingCodeId(String selcId, String orguId, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // The argument order is selcId first, then orguId, both here and in the DAO call.
            block = findBySellingCodeId(transactionContext, selcId, orguId, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // As elsewhere, this call also follows a successful commit.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * Forwards the context, selcId, orguId and paging values unchanged to
     * IPromotionDetailProdOrguIdDAO.findBySellingCodeId. The same DAO type serves findByProductId.
     */
    public RecordBlock findBySellingCodeId(ITransactionContext transactionContext, String selcId, String orguId, int start, int blockSize) throws BOException, RemoteException {
        try {
            IPromotionDetailProdOrguIdDAO dao = PromotionDetailProdOrguIdDAOHome.create();
            return dao.findBySellingCodeId(transactionContext, selcId, orguId, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }

    /**
     * Looks up rows by prodId and companyId in a transaction of its own. prodId arrives in the
     * overload's parameter named selcId.
     */
    public RecordBlock findByProductId(String prodId, String companyId, int start, int blockSize) throws BOException, RemoteException {
        ITransactionContext transactionContext = null;
        RecordBlock block = null;
        try {

            // Initialize a transaction context object
            transactionContext = TransactionContextHome.create(this);

            // Begin the transaction
            transactionContext.begin(this.getClass().getName());
            // prodId takes the second position, the one the overload calls selcId.
            block = findByProductId(transactionContext, prodId, companyId, start, blockSize);
            // commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);

        } finally {
            try {
                if (transactionContext != null) {
                    // Reached after commit or after an exception; a failure of this call is only
                    // logged.
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe2) {
                log.error("Error attempting to rollback after earlier error", pe2);
            }
        }

        return block;
    }

    /**
     * The parameter named selcId carries the product id that the outer findByProductId hands in.
     * It reaches dao.findByProductId unchanged in the same position, followed by companyId and the
     * paging values.
     */
    public RecordBlock findByProductId(ITransactionContext transactionContext, String selcId, String companyId, int start, int blockSize) throws BOException, RemoteException {
        try {
            // A fresh DAO from the same home that findBySellingCodeId uses.
            IPromotionDetailProdOrguIdDAO dao = PromotionDetailProdOrguIdDAOHome.create();
            return dao.findByProductId(transactionContext, selcId, companyId, start, blockSize);
        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {

                log.error("Could not get an instance of IPromotionDetailDAO", ce);
            }
            throw new BOException("Could not get an instance of IPromotionDetailDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find by CustomerTransactions due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find by CustomerTransactions due to an error in the persistence layer", de);
        }
    }
}
