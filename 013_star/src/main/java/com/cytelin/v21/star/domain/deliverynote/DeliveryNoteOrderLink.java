package com.cytelin.v21.star.domain.deliverynote;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDAOHome;
import com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO;
import com.cytelin.v21.star.persistence.deliverynote.IDeliveryNoteOrderLinkDAO;

import java.rmi.RemoteException;

/**
 * Used to access information about a receipt against a purchase order.
 *
 */
public class DeliveryNoteOrderLink extends DataBusinessObject implements IDeliveryNoteOrderLink {

    /**
     * Instantiates a new delivery note order link.
     *
     * @throws BOException the bO exception
     * @throws RemoteException the remote exception
     */
    public DeliveryNoteOrderLink() throws BOException, RemoteException {
    }

    /**
     * Gets a data access object to persist this class.
     *
     * @return the dAO
     * @throws PersistenceConfigException the persistence config exception
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException {
        // Called on each lookup, so every method works with a DAO created just for that call.
        return DeliveryNoteOrderLinkDAOHome.create();
    }

    /**
     * Used to find a receipt order link by it's primary key.
     *
     * @param deliveryNoteOrderLink the order link to find
     * @return a DeliveryNoteOrderLinkDTO representing the data in the database
     * @throws BOException an exception from within the Business Object layer
     * @throws RemoteException an exception communicating with a remote business
     *             service
     * @see com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO
     */
    public DeliveryNoteOrderLinkDTO fetchByPrimaryKey(PrimaryKey deliveryNoteOrderLink) throws BOException, RemoteException {

        // Stays null until the context is created, so the finally block skips rollback if creation
        // failed.
        ITransactionContext transactionContext = null;
        DeliveryNoteOrderLinkDTO deliveryNoteOrderLinkDTO = null;

        try {
            // Begin transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            // The cast requires getDAO to return an IDeliveryNoteOrderLinkDAO; an override that
            // returns another type fails here.
            IDeliveryNoteOrderLinkDAO dao = (IDeliveryNoteOrderLinkDAO) getDAO();
            // Unlike the manager's lookups, this DAO call is given the transaction context.
            deliveryNoteOrderLinkDTO = (DeliveryNoteOrderLinkDTO) dao.fetchByPrimaryKey(transactionContext, deliveryNoteOrderLink);

            //Commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            // Errors are logged here and also rethrown, so a caller that logs as well will record
            // them twice.
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IDeliveryNoteOrderLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of IDeliveryNoteOrderLinkDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find delivery note order link data due to an error in the persistence layer", de);
            }
            // The PersistenceConfigException catch comes before this one, so a configuration
            // failure gets its own message.
            throw new BOException("Could not find delivery note order link data due to an error in the persistence layer", de);
        } finally {
            // A failed rollback is only logged and never rethrown, so it cannot replace an earlier
            // exception or a result that is already being returned.
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        // Holds whatever the DAO returned; it can be null only if the DAO returns null.
        return deliveryNoteOrderLinkDTO;
    }

    /**
     * Used to fetch the delivery note order links for a purchase order.
     *
     * @param purchaseOrderId the order to look up
     * @param startRecord the first record to return
     * @param blockSize the number of records to return
     * @return the corresponding set of found DeliveryNoteOrderLinkDTOS.
     * @throws BOException an exception from within the Business Object layer
     * @throws RemoteException an exception communicating with a remote business
     *             service
     */
    public RecordBlock findByOrderId(PrimaryKey purchaseOrderId, int startRecord, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock rb = null;

        try {
            // Begin transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            IDeliveryNoteOrderLinkDAO dao = (IDeliveryNoteOrderLinkDAO) getDAO();
            // startRecord and blockSize are passed to the DAO unchecked, so the DAO's paging rules
            // apply to values that are negative or out of range.
            rb = dao.findByOrderId(transactionContext, purchaseOrderId, startRecord, blockSize);

            //Commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IDeliveryNoteOrderLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of IDeliveryNoteOrderLinkDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find delivery note order link data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find delivery note order link data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return rb;
    }

    /**
     * Used to fetch all the Order numbers for the given Delivery Note 
     *
     * @param deliveryNoteId the delivery note to look up
     * @param startRecord the first record to return
     * @param blockSize the number of records to return
     * @return a result set containing delivery note order links found
     * @throws BOException exception from within the Business Object layer
     * @throws RemoteException exception communicating with a remote business service
     * @see com.cytelin.v21.star.persistence.deliverynote.DeliveryNoteOrderLinkDTO
     */
	public RecordBlock findByDeliveryNoteId(PrimaryKey deliveryNoteId, int startRecord, int blockSize) throws BOException, RemoteException {

        ITransactionContext transactionContext = null;
        RecordBlock rb = null;

        try {
            // Begin transaction
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(getClass().getName());

            IDeliveryNoteOrderLinkDAO dao = (IDeliveryNoteOrderLinkDAO) getDAO();
            // Pages through the links of one delivery note, using the same startRecord and
            // blockSize rules as findByOrderId.
            rb = dao.findByDeliveryNoteId(transactionContext, deliveryNoteId, startRecord, blockSize);

            //Commit the transaction
            transactionContext.commit();

        } catch (PersistenceConfigException ce) {
            if (log.isErrorEnabled()) {
                log.error("Could not get an instance of IDeliveryNoteOrderLinkDAO", ce);
            }
            throw new BOException("Could not get an instance of IDeliveryNoteOrderLinkDAO", ce);
        } catch (PersistenceException de) {
            if (log.isErrorEnabled()) {
                log.error("Could not find delivery note order link data due to an error in the persistence layer", de);
            }
            throw new BOException("Could not find delivery note order link data due to an error in the persistence layer", de);
        } finally {
            try {
                if (transactionContext != null) {
                    transactionContext.rollback();
                }
            } catch (PersistenceException pe) {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return rb;
    }
}
