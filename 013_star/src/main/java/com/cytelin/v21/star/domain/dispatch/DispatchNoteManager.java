/*
 * Business-layer manager for dispatch notes: it saves notes, optionally with stock movements, runs
 * the dispatch note searches and the lookup by number, and issues dispatch transfer numbers from a
 * per-store counter. Every public operation except the three-argument save opens its own
 * transaction context, calls a DAO, commits, and calls rollback in a finally block whenever a
 * context was created. The three-argument save works inside a caller's context, which is how the
 * two-argument save commits a note and its stock update together. Most persistence failures reach
 * callers wrapped in BOException.
 */
package com.cytelin.v21.star.domain.dispatch;

import com.itellium.jack.bo.ActivityImpl;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.stock.StockManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDAOHome;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.ApplicationSubsystemParameterDTO;
import com.cytelin.v21.star.persistence.applicationsubsystemparameter.IApplicationSubsystemParameterDAO;
import com.cytelin.v21.star.persistence.dispatch.DispatchNoteDAOHome;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

public class DispatchNoteManager extends ActivityImpl implements IDispatchNoteManager
{

    /**
     * Placed between the store code and the zero-padded counter, so store code ABC and counter 42
     * give ABC-000042.
     */
    private static final String SEPARATOR_CHARACTER = "-";

    private static ILog log = LogFactory.getLog(IDispatchNoteManager.class);

    public DispatchNoteManager() throws BOException
    {
    }

    /**
     * Method to save a dispatch note
     * 
     * @param dispatch
     * @throws BOException Thrown when a checked exception occurs in the persistnace layer
     *             or Transaction Context.
     * @throws RemoteException
     */
    public void save(IDispatchNote dispatch) throws BOException, RemoteException
    {
        // Set before the transaction opens, so the flag is already set even if creating or
        // beginning the context fails.
        dispatch.setModified();

        ITransactionContext transactionContext = null;

        try
        {
            try
            {
                // Each call gets a fresh context bound to this manager and labelled with the class
                // name, and the DAO save is handed this context so the write belongs to it.
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(getClass().getName());

                dispatch.setDateModified(new Date(System.currentTimeMillis()));

                DispatchNoteDAOHome.create().save(transactionContext, dispatch);

                transactionContext.commit();
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to save Dispatch note method ",
                        pe);
            }
        }
        finally
        {
            // Runs on every exit path, including after a successful commit, so rollback is also
            // called on a committed context; if rollback throws, the BOException raised here
            // replaces any exception already leaving the try block.
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback save Dispatch method ",
                        te);
            }
        }
    }

    /**
     * Save a dispatch within the scope of an existing transaction, together with the stock update
     * for the supplied movements.
     * 
     * @param transactionContext
     * @param dispatch
     * @param stockMovements
     * @throws BOException
     * @throws RemoteException
     */
    public void save(ITransactionContext transactionContext, IDispatchNote dispatch,
            Collection stockMovements) throws BOException, RemoteException
    {
        // This overload does not call setModified; the two-argument save sets that flag before
        // delegating, so direct callers get only the date change.
        dispatch.setDateModified(new Date(System.currentTimeMillis()));

        try
        {
            // The note is written first; if this save fails, the BOException leaves before any
            // stock is touched, and the caller still owns the context and its rollback.
            DispatchNoteDAOHome.create().save(transactionContext, dispatch);
        }
        catch (PersistenceException e)
        {
            throw new BOException("Persistence Exception while trying to save Dispatch note method ", e);
        }

        // Stock is updated only for a non-empty collection, so an empty one saves just the note,
        // and a null one throws NullPointerException at size().
        if (stockMovements.size() > 0)
        {
            // Uses the caller's context, so the stock change commits or rolls back with the note;
            // nothing in this method commits.
            StockManagerHome.create().updateStock(transactionContext, stockMovements);
        }
    }

    public void save(IDispatchNote dispatch, Collection stockMovements) throws BOException, RemoteException
    {

        dispatch.setModified();

        ITransactionContext transactionContext = null;

        try
        {
            try
            {
                // Opens the context that the three-argument save works in, so the note write and
                // the stock update are made permanent by the single commit below.
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(getClass().getName());

                save(transactionContext, dispatch, stockMovements);

                transactionContext.commit();
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to save Dispatch note method ",
                        pe);
            }
        }
        finally
        {
            // Same rollback-on-every-path pattern as the single-argument save.
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback save Dispatch method ",
                        te);
            }
        }
    }

    /**
     * Method to fetch all dispatch notes for the supplied criteria
     * 
     * @param storeFromPk
     * @param storeToPk
     * @param storeSearchType
     * @param storeSearch
     * @param statusValidationCodePk
     * @param dateCreatedFrom
     * @param dateCreatedTo
     * @param dateDispatchedFrom
     * @param dateDispatchedTo
     * @return
     * @throws BOException
     * @throws RemoteException
     */

    public RecordBlock fetchAllDispatchNotes(PrimaryKey storeFromPk, PrimaryKey storeToPk,
            int storeSearchType, String storeSearch, PrimaryKey statusValidationCodePk,
            Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo)
            throws BOException, RemoteException
    {

        // Stays null only if the DAO call throws, in which case the method leaves by exception; a
        // normal return carries whatever block the DAO produced.
        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            try
            {
                // The read runs inside a begun and committed context even though the DAO call is
                // not handed that context.
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(getClass().getName());

                recordBlock = DispatchNoteDAOHome.create().fetchAllDispatchNotes(storeFromPk, storeToPk,
                        storeSearchType, storeSearch, statusValidationCodePk, dateCreatedFrom,
                        dateCreatedTo, dateDispatchedFrom, dateDispatchedTo);

                transactionContext.commit();
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to fetch dispatch note ", pe);
            }
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",
                        te);
            }
        }

        return recordBlock;

    }

    public RecordBlock fetchGoodsReturnsDispatchNotes(PrimaryKey storeFromPk, int searchType,
            String supplierSearch, PrimaryKey statusValidationCodePk, Date dateCreatedFrom,
            Date dateCreatedTo) throws BOException, RemoteException
    {
        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            try
            {
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(getClass().getName());

                // Same transaction pattern as fetchAllDispatchNotes, but the query takes a single
                // source store and a supplier search string, with no destination store and no
                // dispatch date range.
                recordBlock = DispatchNoteDAOHome.create().fetchGoodsReturnsDispatchNotes(storeFromPk,
                        searchType, supplierSearch, statusValidationCodePk, dateCreatedFrom, dateCreatedTo);

                transactionContext.commit();
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to fetch dispatch note ", pe);
            }
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",
                        te);
            }
        }
        return recordBlock;
    }

    /**
     * Method which gets all dispatches from a particular store for the supplied criteria
     * 
     * @param storeFromPk
     * @param storeToPk
     * @param storeSearchType
     * @param storeSearch
     * @param statusValidationCodePk
     * @param dateCreatedFrom
     * @param dateCreatedTo
     * @param dateDispatchedFrom
     * @param dateDispatchedTo
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public RecordBlock getAllDispatchNotesByFromStore(PrimaryKey storeFromPk, PrimaryKey storeToPk,
            int storeSearchType, String storeSearch, PrimaryKey statusValidationCodePk,
            Date dateCreatedFrom, Date dateCreatedTo, Date dateDispatchedFrom, Date dateDispatchedTo)
            throws BOException, RemoteException
    {

        RecordBlock recordBlock = null;
        ITransactionContext transactionContext = null;
        try
        {
            try
            {
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(getClass().getName());

                // Identical arguments to fetchAllDispatchNotes are passed through; only the DAO
                // query that receives them differs.
                recordBlock = DispatchNoteDAOHome.create().fetchAllDispatchNotesByFromStore(storeFromPk,
                        storeToPk, storeSearchType, storeSearch, statusValidationCodePk, dateCreatedFrom,
                        dateCreatedTo, dateDispatchedFrom, dateDispatchedTo);

                transactionContext.commit();
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to fetch dispatch note ", pe);
            }
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",
                        te);
            }
        }

        return recordBlock;

    }

    /**
     * Gets a dispatch note based on its number
     * 
     * @param dispatchNoteNumber
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public IDispatchNote findByDispatchNoteNumber(String dispatchNoteNumber) throws BOException,
            RemoteException
    {
        // Stays null unless exactly one record matches, so both no match and several matches
        // return null.
        IDispatchNote dispatchNote = null;

        ITransactionContext transactionContext = null;
        try
        {
            try
            {
                transactionContext = TransactionContextHome.create(this);
                transactionContext.begin(getClass().getName());

                SingleRecordBlock singleRecordBlock = null;

                singleRecordBlock = DispatchNoteDAOHome.create().findByDispathNoteNumber(dispatchNoteNumber);
                // A null block or any size other than one is treated as not found rather than as
                // an error.
                if (singleRecordBlock != null && singleRecordBlock.getSize() == 1)
                {
                    dispatchNote = (IDispatchNote) singleRecordBlock.getRecord();
                }

                transactionContext.commit();
            }
            catch (PersistenceException pe)
            {
                throw new BOException("Persistence Exception while trying to fetch dispatch note ", pe);
            }
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException te)
            {
                throw new BOException("Transaction Exception while trying to rollback savePurchaseOrder method ",
                        te);
            }
        }
        return dispatchNote;
    }

    /**
     * Gets the stock transfer number
     * 
     * @param storeCode
     * @param storeID
     * @return
     * @throws PersistenceException
     * @throws RemoteException
     * @throws BOException
     */

    public String getNextDispatchTransferNoteNumber(String storeCode, PrimaryKey storeID)
            throws PersistenceException, RemoteException, BOException
    {

        // Name of the per-store counter parameter, looked up under the INVENTORY subsystem.
        String TABLE_NAME = "GOODS_DISPATCH_NUMBER";
        String prefixString = null;
        String prefix = null;

        // get the number
        prefixString = getNextAppSubSysPramValue(TABLE_NAME, storeID);

        // pad the number with leading zeros to six digits
        if (prefixString.length() < 6)
        {
            // Picks zeros so the counter reaches six digits: "42" has length 2 and gets "0000",
            // giving "000042"; length 5 falls to the default and gets one zero, and a counter of
            // six or more digits skips this block and is appended unpadded.
            switch (prefixString.length())
            {
                case 1:
                    prefix = "00000";
                    break;
                case 2:
                    prefix = "0000";
                    break;
                case 3:
                    prefix = "000";
                    break;
                case 4:
                    prefix = "00";
                    break;
                default:
                    prefix = "0";
                    break;
            }
        }

        // now build back the full number
        StringBuffer transferNumber = new StringBuffer(storeCode);
        transferNumber.append(SEPARATOR_CHARACTER);
        // Null when the counter already has six or more digits.
        if (prefix != null)
            transferNumber.append(prefix);
        transferNumber.append(prefixString);

        // The counter was advanced and committed in its own transaction before this string is
        // built, so the number is used up even if the caller never saves a note with it.
        return transferNumber.toString();

    }

    /**
     * Reads the named counter for the store, writes back its value plus one and returns the value
     * as read, trimmed; a stored 41 returns "41" and leaves 42 for the next call. Works in its own
     * context, committed before returning.
     */
    private String getNextAppSubSysPramValue(String sequenceName, PrimaryKey storeID)
            throws BOException, PersistenceException
    {
        ITransactionContext transactionContext = null;

        String number = null;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            IApplicationSubsystemParameterDAO dao = ApplicationSubsystemParameterDAOHome.create();
            // Repeats read, increment and write until an update succeeds; an UpdateException
            // clears number and forces a fresh read in the same context, with no limit on the
            // number of attempts.
            while (number == null)
            {
                ApplicationSubsystemParameterDTO details = dao.fetchByName(transactionContext, storeID,
                        "INVENTORY", sequenceName);
                if (details != null)
                {
                    number = details.getValue();
                }

                // A missing parameter row or a null value ends the method with BOException instead
                // of looping.
                if (number == null)
                {
                    throw new BOException(sequenceName + " system parameters not set up for store "
                            + storeID);
                }
                // The stored value is parsed untrimmed, so surrounding spaces or non-digits raise
                // an unchecked NumberFormatException, and a value of Integer.MAX_VALUE wraps to a
                // negative next value.
                int nextNumber = Integer.parseInt(number) + 1;
                details.setValue("" + nextNumber);

                // Now update; on a failed update read the value again
                try
                {
                    dao.update(transactionContext, details);
                }
                catch (UpdateException updateException)
                {
                    // Clearing number keeps the loop running and discards the value read before
                    // the failed update.
                    number = null;
                }
            }
            // Commits the increment here, independently of any transaction the caller may hold
            // open.
            transactionContext.commit();
        }
        catch (PersistenceConfigException ce)
        {
            // Only the failure to obtain the DAO is wrapped here; other checked persistence
            // exceptions from the fetch or update are not caught and propagate to the caller.
            throw new BOException("Could not get an instance of ApplicationSubsystemParameterDAO", ce);
        }
        finally
        {

            try
            {
                if (transactionContext != null)
                    transactionContext.rollback();
            }
            catch (PersistenceException pe)
            {
                // Unlike the other finally blocks, this one passes on only the message of the
                // rollback failure, not the exception itself.
                throw new BOException("Unable to generate : " + sequenceName, pe.getMessage());
            }

        }

        // number is non-null here, since the loop ends only after a successful update or by an
        // exception.
        return number.trim();
    }

}
