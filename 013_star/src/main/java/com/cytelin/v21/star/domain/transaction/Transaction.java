package com.cytelin.v21.star.domain.transaction;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.framework.common.ServerUtils;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.domain.patterns.ITransactionPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionContextPatternBody;
import com.cytelin.v21.star.framework.domain.patterns.TransactionPattern;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.UpdateException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitData;
import com.cytelin.v21.star.persistence.transaction.CustomTransactionDTO;
import com.cytelin.v21.star.persistence.transaction.IInformationLineDAO;
import com.cytelin.v21.star.persistence.transaction.ITransactionDAO;
import com.cytelin.v21.star.persistence.transaction.ITransactionLineDAO;
import com.cytelin.v21.star.persistence.transaction.ITransactionPublishDAO;
import com.cytelin.v21.star.persistence.transaction.InformationLineDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionLineDTO;
import com.cytelin.v21.star.persistence.transaction.TransactionMediaDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionPrimaryKey;
import com.cytelin.v21.star.persistence.transaction.TransactionPublishDAOHome;
import com.cytelin.v21.star.persistence.transaction.TransactionUtils;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Business Object for all operations on Transactions.
 * 
 */
public class Transaction extends DataBusinessObject implements ITransaction
{

    /**
     * Constructor; TransactionHome creates the instance through DomainHome, which needs it public.
     *
     * @throws BOException    thrown from the superclass if the subclass
     *        cannot be instantiated.
     * @throws RemoteException   Required for use with EJBs
     */
    public Transaction() throws BOException, RemoteException {
        super();
    }


    /**
     * Get a DAO instance for this DTO.
     *
     * @return an <code>IDbDAO</code> for this DTO.
     *
     * @throws PersistenceConfigException if unable to get the DAO.
     */
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        return TransactionDAOHome.create();
    }


    /**
     * Get a TransactionLine DAO instance
     * @return an <code>ITransactionLineDAO</code>.
     * @throws PersistenceConfigException if unable to get the DAO.
     */
    protected ITransactionLineDAO getTransactionLineDAO() throws PersistenceConfigException {
        return TransactionLineDAOHome.create();
    }


    /**
     * Get a InformationLine DAO instance
     * @return an <code>IInformationLineDAO</code>.
     * @throws PersistenceConfigException if unable to get the DAO.
     */
    protected IInformationLineDAO getInformationLineDAO() throws PersistenceConfigException {
        return InformationLineDAOHome.create();
    }


    /**
     * Get a Device DAO instance
     * @return an <code>IDeviceDAO</code>.
     * @throws PersistenceConfigException if unable to get the DAO.
     */
    protected IDeviceDAO getDeviceDAO() throws PersistenceConfigException {
        return DeviceDAOHome.create();
    }


    /**
     * Create a transaction.  Assigns a newly generated transaction number to this 
     * transaction and saves it to the datastore.
     *
     * @param context The transaction context
     * @param dao The DAO for the <code>PersistanceEntity</code> 
     * @param dto The dto to be persisted
     *
     * @return the saved object.
     *
     * @throws PersistenceException if there were any problems saving data.
     */
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws BOException, PersistenceException, RemoteException
    {
        // The entity passed in must be a CustomTransactionDTO; any other type fails this cast with
        // a ClassCastException.
        CustomTransactionDTO transactionDTO = (CustomTransactionDTO)dto;
        if (log.isDebugEnabled()) {
            log.debug("transactionDTO.getTillShortDescription()   = " + transactionDTO.getTillShortDescription());
            log.debug("transactionDTO.getOrganisationalUnitCode() = " + transactionDTO.getOrganisationalUnitCode());
        }
        
        IDeviceDAO deviceDAO = getDeviceDAO();
        DeviceDTO deviceDTO = null;
        
        // Three cases follow. If till, organisational unit and company are all given, the device
        // is looked up by till and unit. If the till is missing, the device for this server fills
        // in till, unit and company. If the till is given without the unit or company, the call
        // fails.
        if (transactionDTO.getTillShortDescription() != null && 
            transactionDTO.getOrganisationalUnitCode() != null && 
            transactionDTO.getCompanyCode() != null) {

            if (log.isDebugEnabled()) {
                log.debug("Transaction has tillShortDescription and organisationalUnitCode and companyCode set");
            }
            
            // Get device for this till and location
            RecordBlock devices = deviceDAO.fetchByShortDescriptionAndOrguCode(
                context, 
                transactionDTO.getTillShortDescription(), 
                transactionDTO.getOrganisationalUnitCode(),
                1, -1);
            
            // Starts at record 1 with block size -1, which fetches all matching devices, but only
            // the first one is used. No match at all fails the create with a PersistenceException.
            Iterator devicesIterator = devices.getRecords().iterator();
            if (devicesIterator.hasNext()) {
                
                deviceDTO = (DeviceDTO)devicesIterator.next();
            }
            else {
                
                throw new PersistenceException("Cannot find deviceDTO for till: " + 
                    transactionDTO.getTillShortDescription() + " and orgu: " +
                    transactionDTO.getOrganisationalUnitCode());
            }
        }
        // Else if till short description not set, get device for this server and
        // update location
        else if (transactionDTO.getTillShortDescription() == null) {
            
            // Get device by hardware id for this server and locate transaction details
            deviceDTO = 
                deviceDAO.fetchTerminalByHardwareId(context, ServerUtils.getServerHostName());
            
            // With no till given, the transaction is recorded against the device registered for
            // this server's host name.
            transactionDTO.setTillShortDescription(deviceDTO.getShortDescription());
            
            OrganisationalUnitData orgunit = (OrganisationalUnitData)OrganisationalUnitHome.create().findByPrimaryKey(
                context, deviceDTO.getOrganisation());
            
            // The organisational unit code is overwritten with the unit that owns the server's
            // device.
            transactionDTO.setOrganisationalUnitCode(orgunit.getOrgUnit().getCode());
            OrganisationalUnitDTO company = OrganisationalUnitHome.create().findCompany(
                context, deviceDTO.getOrganisation());
            
            if (company != null) {
                
                transactionDTO.setCompanyCode(company.getCode());
                
                if (log.isDebugEnabled()) {
                    log.debug("Set company to: " + company.getCode());
                }
            }
            else {

                // No company above the device's organisational unit yields the company code
                // "SYSTEM" instead of null.
                transactionDTO.setCompanyCode("SYSTEM");
                
                if (log.isDebugEnabled()) {
                    log.debug("Above company level, so set company code to 'SYSTEM'");
                }
            }
        }
        else {
            
            // The till is given but the unit or company is missing. Either case is rejected here.
            if (transactionDTO.getOrganisationalUnitCode() == null || transactionDTO.getCompanyCode() == null) {
                
                throw new BOException("Cannot find deviceDTO based only on till: " + transactionDTO.getTillShortDescription());
            }
        }

        //get a new transaction number
        if (log.isDebugEnabled()) log.debug("Got device record: " + deviceDTO);
        
        // The number is allocated only after the till, organisational unit and company have been
        // resolved above, since it is drawn from the device record and advances that record's
        // counter.
        BigDecimal nextTransactionNumber = getNextTransactionNumber(context, deviceDAO, deviceDTO);
        
        transactionDTO.setTransactionNumber(nextTransactionNumber);
        
        //publish the transaction
        ITransactionPublishDAO publishDAO = TransactionPublishDAOHome.create();
        // The transaction number must already be set on the DTO here, because the header is
        // published under it and the lines below copy it.
        publishDAO.publishTransaction(context, transactionDTO);
        
        //save the transaction lines under the new transaction number
        Collection lines = transactionDTO.getTransactionLines();
        // A null line collection is allowed and simply saves no lines.
        if (lines != null) {
           ITransactionLineDAO lineDao = getTransactionLineDAO();
           Iterator it = lines.iterator();
           while (it.hasNext()) {
               TransactionLineDTO transactionLine = (TransactionLineDTO)it.next();
               // Each line takes its organisational unit, till and transaction number from the
               // header, so the lines are stored under the same key as the header and the newly
               // allocated number, whatever values they carried before.
               transactionLine.setOrganisationalUnitCode(transactionDTO.getOrganisationalUnitCode());
               transactionLine.setTillShortDescription(transactionDTO.getTillShortDescription());
               transactionLine.setTransactionNumber(transactionDTO.getTransactionNumber());
               lineDao.create(context, transactionLine);
           }
        }
        if (log.isDebugEnabled()) log.debug("Transaction published.");
        
        if (log.isDebugEnabled()) log.debug("Transaction saved to database.");
        
        return transactionDTO;
    }
    
    
    /**
     * Always throws an UnsupportedMethodException.
     * These are committed transactions - we do not want people changing the contents.
     * 
     * @param context      The transaction context
     * @param dao          The DAO for the PersistanceEntity
     * @param dto          An object to persist
     * 
     * @return always throws an UnsupportedMethodException.
     * 
     * @throws PersistenceException if the update fails for any reason
     */
    protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto) throws PersistenceException
    {
        // This always throws, whatever entity is passed, so a saved transaction is never changed
        // through this method.
        throw new UnsupportedMethodException("Transactions cannot be updated once saved.");
    }


    /** 
     * Allocate the next transaction number and update the Device table.
     * Will loop until the device table has been correctly updated without a conflict.
     * 
     * @param transactionContext    The current transaction context.
     * @param deviceDAO             The DAO for communicating with the Device table.
     * @param deviceDTO             The device the transaction was performed on.
     * 
     * @return the next valid BigDecimal transaction number to be used with the transaction.
     * 
     */
    private BigDecimal getNextTransactionNumber(ITransactionContext transactionContext, IDeviceDAO deviceDAO, DeviceDTO deviceDTO) throws PersistenceException
    {
        // Callers may pass a null DAO, in which case a new one is obtained here.
        if (deviceDAO == null) deviceDAO = getDeviceDAO();
        // The key is captured before the loop because deviceDTO is replaced by a freshly fetched
        // record each time an update is rejected.
        PrimaryKey pk = deviceDTO.getPrimaryKey();
        BigDecimal nextTransactionNumber = deviceDTO.getLastTransactionExported();
        if (log.isDebugEnabled()) log.debug("nextTransactionNumber = " + nextTransactionNumber);
        // A device that has never had a number allocated starts numbering at 1.
        if (nextTransactionNumber == null) {
            
            nextTransactionNumber = Constants.ONE;
        }
        if (log.isDebugEnabled()) log.debug("nextTransactionNumber = " + nextTransactionNumber);
        
        //save the device record with the incremented transaction number
        boolean gotValue = false;
        while (!gotValue) {
            if (log.isDebugEnabled()) log.debug("gotValue = " + gotValue);
            // The device row is written one ahead of the number handed out, so the value read from
            // it is always the next free number. Example: a stored value of 41 returns 41 and
            // writes 42; a fresh device with no value returns 1 and writes 2.
            deviceDTO.setLastTransactionExported(nextTransactionNumber.add(Constants.ONE));
            try {
                // Only an UpdateException causes a retry; any other PersistenceException leaves
                // this method at once. The loop ends only after an update succeeds, so the number
                // returned is the one whose increment was actually stored.
                deviceDAO.update(transactionContext, deviceDTO);
                gotValue = true;
                if (log.isDebugEnabled()) log.debug("success updating");
            }
            catch (UpdateException ue) {
                // Re-reads the device row and takes its current value as the next candidate.
                // Example: if another writer has moved the value to 45, the next pass writes 46
                // and returns 45.
                deviceDTO = (DeviceDTO)deviceDAO.fetchByPrimaryKey(transactionContext, pk);
                nextTransactionNumber = deviceDTO.getLastTransactionExported();
                if (log.isDebugEnabled()) log.debug("error updating");
            }
            if (log.isDebugEnabled()) log.debug("nextTransactionNumber = " + nextTransactionNumber);
        }
        
        // This is the value before the increment, not the value written to the device row.
        return nextTransactionNumber;
    }


    /**
     * Returns transactions by state and type and with a date before the one passed.
     * Used for identifying transactions to remove.
     * 
     * @param dateBefore - returned transactions will be before this date 
     * @param state - one of the TransactionState constants
     * @param type - one of the TransactionType constants
     * @param startRecord - The first record to return
     * @param blockSize - Maximum number of records to return or -1 if all
     * 
     * @return RecordBlock containing TransactionDTOs
     * 
     * @throws BOException if there is a problem with the business logic.
     * @throws RemoteException   Required for use with EJBs
     */
    public RecordBlock findByDateStateAndType(Date dateBefore, int state, int type, int startRecord, int blockSize) throws BOException, RemoteException {
        
        // Passing null for both company and store selects the search without a store filter.
        return  findByDateStateTypeAndStore(null, null, dateBefore, state, type, startRecord, blockSize);
    }
    public RecordBlock findByDateStateTypeAndStore(String companyCode, String storeCode, Date dateBefore, int state, int type, int startRecord, int blockSize) throws BOException, RemoteException {
        
        ITransactionContext transactionContext  = null;
        RecordBlock block = null;

        try{
            //Get a context to use
            transactionContext = TransactionContextHome.create(this);
            
            //use the context to begin a new transaction on this object. If any exception is thrown,
            //beginTransaction ensures all things related are cleaned up before the exception is thrown
            transactionContext.begin(this.getClass().getName());

            // The store filter applies only when both codes are given. If only one of them is
            // non-null, it is ignored and every store is searched.
            if (companyCode != null && storeCode != null) {
                block = TransactionDAOHome.create().fetchByBeforeDateStateTypeAndStore(transactionContext, companyCode, storeCode, dateBefore, state, type, startRecord, blockSize);
            }
            else {
                block = TransactionDAOHome.create().fetchByBeforeDateStateAndType(transactionContext, dateBefore, state, type, startRecord, blockSize);
            }
            
            //commit the transaction (thanks cap'n!!)
            transactionContext.commit();
        }catch(PersistenceConfigException ce){
            if( log.isErrorEnabled() ) log.error("Could not get an instance of the DAO", ce);
            throw new BOException("Could not get an instance of the DAO", ce);
        }catch(PersistenceException de){
            if( log.isErrorEnabled() ) log.error("Could not get all DTOs due to an error in the persistence layer", de);
            throw new BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally{
            try{
                //rollback the transaction - only has an effect if there has been an exception, i.e. we have not
                //reached the commit statement and reset the rollback only indicator 
                if(transactionContext != null){
                    transactionContext.rollback();
                }
            }catch(PersistenceException pe2){
                log.error("Error attempting to rollback after earlier error",pe2);
            }
        }
        
        return block;
    }


    /**
     * This will take a Collection of <code>TransactionDTO</code> objects that
     * represent transactions to be recalled.  They will be recalled under the
     * terminal that is running this process, and this will then cause a publish
     * of the transaction.
     * 
     * @param newState   The state of the transaction - currently only accepts  
     *                   RECALLED and RECALLED NOT PRINTED.
     * @param transactions   The collection of <code>TransactionDTO</code>s
     *                   to be updated and then recalled.
     * 
     * @return A container for the transactions that were recalled successfully.
     * 
     * @throws BOException    Only ever thrown if there is an unrecoverable 
     *               problem in the persistence layer
     * @throws RemoteException   Required for use with EJBs
     */
    public TransactionRecallData recallTransactions(final int newState, final Collection transactions) throws BOException, RemoteException
    {
        // Both arguments are checked before any context is opened or any data is touched.
        if (transactions == null)
            throw new IllegalArgumentException("transactions cannot be null");
        
        // Only states 2 and 6 are accepted; the message names them RECALLED and
        // RECALLED_NOT_PRINTED. Every other value fails with an IllegalArgumentException.
        if (newState != 2 &&
            newState != 6)
            throw new IllegalArgumentException(
                "newState must be RECALLED or RECALLED_NOT_PRINTED");
        
        TransactionRecallData data = new TransactionRecallData();
        
        // All recalls run inside this one pattern body, so the whole batch shares a single
        // transaction context.
        ITransactionPatternBody txnBody = new TransactionContextPatternBody(this) {
            public Object invoke(ITransactionContext transactionContext) throws BOException, RemoteException {
                
                TransactionRecallData data = new TransactionRecallData();
                
                List transactionsSucceeded = new ArrayList();
                List transactionsFailed = new ArrayList();
                List transactionsToPublish = new ArrayList();
                
                try{
                    //create a DAO
                    ITransactionDAO transactionDAO = (ITransactionDAO)Transaction.this.getDAO();
                    ITransactionLineDAO lineDAO = Transaction.this.getTransactionLineDAO();
                    IInformationLineDAO infoLineDAO = Transaction.this.getInformationLineDAO();
                    IDeviceDAO deviceDAO = Transaction.this.getDeviceDAO();
                    
                    Iterator it = transactions.iterator();
                    while (it.hasNext()) {

                        TransactionDTO transaction = (TransactionDTO)it.next();
    
                        //Get a unique transaction number, based on the server hardware Id
                        BigDecimal nextTransactionNumber = null;
                        boolean errorGettingNextTransactionNumber = false;
                        DeviceDTO serverDevice = null;
                        // The server's device and a fresh transaction number are fetched for every
                        // transaction, so each recalled copy gets its own number under the
                        // server's till. If this step fails, only this transaction is marked
                        // failed and the loop continues with the next one.
                        try {
                            
                            serverDevice = deviceDAO.fetchTerminalByHardwareId(transactionContext, ServerUtils.getServerHostName());
                            nextTransactionNumber = Transaction.this.getNextTransactionNumber(transactionContext, deviceDAO, serverDevice);
                        }
                        catch (PersistenceException pe) {
                            Transaction.this.log.error("Error getting next transaction number", pe);
                            errorGettingNextTransactionNumber = true;
                            transactionsFailed.add(transaction);
                        }
    
                        // A transaction that could not get a number is skipped here; it is already
                        // in the failed list.
                        if (!errorGettingNextTransactionNumber) {
                            
                            try {
                                // A new publish id is taken for every transaction and passed only
                                // to the header copy, not to the child tables below.
                                BigDecimal publishId = TransactionUtils.getNextPublishId(transactionContext);
                                //call the DAO
                                transactionDAO.recallTransaction(transactionContext,
                                                                 transaction.getOrganisationalUnitCode(),
                                                                 transaction.getCompanyCode(),
                                                                 serverDevice.getShortDescription(),
                                                                 publishId, 
                                                                 nextTransactionNumber, 
                                                                 true,
                                                                 transaction.getTillShortDescription(),
                                                                 transaction.getTransactionNumber());
                                                                 
                                // Each child table is copied with the same arguments: the original
                                // key of organisational unit, company, till and number is the
                                // source, and the server's till with the new number is the target.
                                // Every call must use the same new number, or the copied rows
                                // would not belong to one transaction.
                                transactionDAO.recallTransactionDiscounts(transactionContext,
                                                                          transaction.getOrganisationalUnitCode(),
                                                                          transaction.getCompanyCode(),
                                                                          serverDevice.getShortDescription(),
                                                                          nextTransactionNumber,
                                                                          transaction.getTillShortDescription(),
                                                                          transaction.getTransactionNumber());
                                                                 
                                transactionDAO.recallTransactionETopUps(transactionContext,
                                                                        transaction.getOrganisationalUnitCode(),
                                                                        transaction.getCompanyCode(),
                                                                        serverDevice.getShortDescription(),
                                                                        nextTransactionNumber,
                                                                        transaction.getTillShortDescription(),
                                                                        transaction.getTransactionNumber());
                                                                 
                                transactionDAO.recallTransactionMedias(transactionContext,
                                                                       transaction.getOrganisationalUnitCode(),
                                                                       transaction.getCompanyCode(),
                                                                       serverDevice.getShortDescription(),
                                                                       nextTransactionNumber,
                                                                       transaction.getTillShortDescription(),
                                                                       transaction.getTransactionNumber());
                                                                 
                                transactionDAO.recallTransactionPoints(transactionContext,
                                                                       transaction.getOrganisationalUnitCode(),
                                                                       transaction.getCompanyCode(),
                                                                       serverDevice.getShortDescription(),
                                                                       nextTransactionNumber,
                                                                       transaction.getTillShortDescription(),
                                                                       transaction.getTransactionNumber());
                                                                       
                                transactionDAO.recallTransactionServices(transactionContext,
                                                                         transaction.getOrganisationalUnitCode(),
                                                                         transaction.getCompanyCode(),
                                                                         serverDevice.getShortDescription(),
                                                                         nextTransactionNumber,
                                                                         transaction.getTillShortDescription(),
                                                                         transaction.getTransactionNumber());
                                                                 
                                transactionDAO.recallTransactionStatuses(transactionContext,
                                                                         transaction.getOrganisationalUnitCode(),
                                                                         transaction.getCompanyCode(),
                                                                         serverDevice.getShortDescription(),
                                                                         nextTransactionNumber,
                                                                         transaction.getTillShortDescription(),
                                                                         transaction.getTransactionNumber());
                                                                 
                                transactionDAO.recallTransactionStockTransfers(transactionContext,
                                                                               transaction.getOrganisationalUnitCode(),
                                                                               transaction.getCompanyCode(),
                                                                               serverDevice.getShortDescription(),
                                                                               nextTransactionNumber,
                                                                               transaction.getTillShortDescription(),
                                                                               transaction.getTransactionNumber());
                                                                 
                                transactionDAO.recallTransactionTaxes(transactionContext,
                                                                      transaction.getOrganisationalUnitCode(),
                                                                      transaction.getCompanyCode(),
                                                                      serverDevice.getShortDescription(),
                                                                      nextTransactionNumber,
                                                                      transaction.getTillShortDescription(),
                                                                      transaction.getTransactionNumber());
                                                                      
                                lineDAO.recallTransactionLines(transactionContext,
                                                               transaction.getOrganisationalUnitCode(),
                                                               transaction.getCompanyCode(),
                                                               serverDevice.getShortDescription(),
                                                               nextTransactionNumber,
                                                               transaction.getTillShortDescription(),
                                                               transaction.getTransactionNumber());
                                                                 
                                lineDAO.recallTransactionLineDiscounts(transactionContext,
                                                                       transaction.getOrganisationalUnitCode(),
                                                                       transaction.getCompanyCode(),
                                                                       serverDevice.getShortDescription(),
                                                                       nextTransactionNumber,
                                                                       transaction.getTillShortDescription(),
                                                                       transaction.getTransactionNumber());
                                                                 
                                lineDAO.recallTransactionLineServices(transactionContext,
                                                                      transaction.getOrganisationalUnitCode(),
                                                                      transaction.getCompanyCode(),
                                                                      serverDevice.getShortDescription(),
                                                                      nextTransactionNumber,
                                                                      transaction.getTillShortDescription(),
                                                                      transaction.getTransactionNumber());
                                
                                lineDAO.recallTransactionLineTaxes(transactionContext,
                                                                   transaction.getOrganisationalUnitCode(),
                                                                   transaction.getCompanyCode(),
                                                                   serverDevice.getShortDescription(),
                                                                   nextTransactionNumber,
                                                                   transaction.getTillShortDescription(),
                                                                   transaction.getTransactionNumber());
                                                                 
                                infoLineDAO.recallInformationLines(transactionContext,
                                                                   transaction.getOrganisationalUnitCode(),
                                                                   transaction.getCompanyCode(),
                                                                   serverDevice.getShortDescription(),
                                                                   nextTransactionNumber,
                                                                   transaction.getTillShortDescription(),
                                                                   transaction.getTransactionNumber());
                                                         
                                //set the state of the existing transaction
                                transaction.setTransactionState(newState);
                                // The original transaction keeps its own key and only has its
                                // state changed to newState, and this happens after all of its
                                // rows have been copied.
                                transactionDAO.update(transactionContext, transaction);
                                
                                //add this to the list of succeeded transactions
                                transactionsSucceeded.add(transaction);
                                
                                //get the copied transaction so it can be published
                                TransactionDTO newTransaction = transactionDAO.fetchByPrimaryKeyFields(transactionContext, 
                                                                                transaction.getOrganisationalUnitCode(),
                                                                                transaction.getCompanyCode(),
                                                                                serverDevice.getShortDescription(),
                                                                                nextTransactionNumber);
                                if (Transaction.this.log.isDebugEnabled()) Transaction.this.log.debug("newTransaction: " + newTransaction);
                                
                                // The copy is fetched by the server's till and the new number, so
                                // it is the newly created transaction and not the original that
                                // gets published.
                                transactionsToPublish.add(newTransaction);
                                                      
                            }
                            catch (PersistenceException pe) {
                                if (Transaction.this.log.isDebugEnabled()) Transaction.this.log.debug("Error recalling transaction", pe);
                                transactionsFailed.add(transaction);
                            }
                        }
                    } // End while
                    
                    //now publish the new transactions
                    if (transactionsToPublish.size() > 0) {
                        
                        try {
                            // All copies are published in one call after the loop, so a publish
                            // failure never moves a transaction into the failed list and never
                            // fails the whole call. It only shows up in the publish errors.
                            ITransactionPublisher publisher = TransactionPublisherHome.create();
                            publisher.publishTransactions(transactionsToPublish);
                        }
                        catch (TransactionPublisherException tpe) {
        
                            //we could have publishing issues...
                            data.setPublishErrors(tpe.getPublishErrors());
                            
                            //in which case we should probably not send those
                            //to the spool.
                            Iterator i = tpe.getPublishErrors().keySet().iterator();
                            while (i.hasNext()) {
        
                                // The keys of the publish error map are TransactionDTOs, and they
                                // are matched against the publish list with equals.
                                TransactionDTO failed = (TransactionDTO)i.next();
        
                                if (transactionsToPublish.contains(failed)) {
                                    
                                    // Transactions that failed to publish are removed here, so the
                                    // published list handed back holds only those published
                                    // without error. They stay in the succeeded list, because that
                                    // list holds the original transactions, not the copies.
                                    transactionsToPublish.remove(failed);
                                }
                                else {
                                    
                                    //this should not happen - there is an error with a transaction
                                    //publishing, but it was not published yet!!!
                                    Transaction.this.log.error("Transaction failed to publish, but yet was not in list to publish!!: " + failed);
                                }
                            }
                        }
                    }
                    
                    // The three lists are set only when the loop and the publishing step both
                    // complete without an abort.
                    data.setFailedTransactions(transactionsFailed);
                    data.setSucceededTransactions(transactionsSucceeded);
                    data.setPublishedTransactions(transactionsToPublish);
                    
                } catch(PersistenceConfigException ce){
                    // A DAO that cannot be created, or a PersistenceException not caught per
                    // transaction, aborts the whole batch as a BOException instead of marking
                    // single transactions failed.
                    if( Transaction.this.log.isErrorEnabled() ) Transaction.this.log.error("Could not get an instance of the DAO", ce);
                    throw new BOException("Could not get an instance of the DAO", ce);
                }catch(PersistenceException de){
                    if( Transaction.this.log.isErrorEnabled() ) Transaction.this.log.error("Could not continue after persistence layer error", de);
                    throw new BOException("Could not continue after persistence layer error", de);
                }
                
                return data;
            }
        };
        
        // The result is the TransactionRecallData built inside the pattern body; the one created
        // before the body replaces it here.
        data = (TransactionRecallData)TransactionPattern.invokeTransactionPattern(txnBody);
        
        return data;
    }


    /**
     * We don't want to allow deletes for Transactions, except for from within
     * the test suite...
     * 
     * @param context  The transaction context
     * @param dto      An object to delete
     *
     * @throws UnsupportedOperationException always.
     */
    public void delete(ITransactionContext context, PersistenceEntity dto)
    {
        // This always throws an unchecked exception, so no transaction is ever deleted through
        // this entity-based path; deleteByPrimaryKey is the only delete in this class.
        throw new UnsupportedOperationException("Transactions should not be " +
            "deleted, except in unit tests");
    }


    /**
     * We don't want to allow deletes for Transactions, except for from within
     * the test suite. and allow deletes by primary key...
     * 
     * @param pk    The right id of the transaction to delete
     *
     * @throws BOException   Only ever thrown if there is an unrecoverable problem
     * @throws RemoteException   Required for use with EJBs
     */
    public void deleteByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException{
    
        ITransactionContext transactionContext  = null;
        
        try {
            //Get a context to use
            transactionContext = TransactionContextHome.create(this);
            
            //use the context to begin a new transaction on this object. If any exception is thrown,
            //beginTransaction ensures all things related are cleaned up before the exception is thrown
            transactionContext.begin(this.getClass().getName());
        
            ITransactionDAO dao = (ITransactionDAO)TransactionDAOHome.create();
            
            // The key must be a TransactionPrimaryKey; any other type fails this cast.
            TransactionPrimaryKey tpk = (TransactionPrimaryKey)pk;
            
            TransactionDTO dto = dao.fetchByPrimaryKeyFields(
                transactionContext,
                tpk.getOrganisationalUnitCode(),
                tpk.getCompanyCode(),
                tpk.getTillShortDescription(),
                tpk.getTransactionNumber());
            
            // The row is read by its key fields first, and that fetched DTO is what gets passed to
            // the delete.
            dao.delete(transactionContext, dto);
            
            //commit the transaction (thanks cap'n!!)
            transactionContext.commit();
            
        }catch(PersistenceConfigException ce){
            if( log.isErrorEnabled() ) log.error("Could not get an instance of the DAO", ce);
            throw new BOException("Could not get an instance of the DAO", ce);
        }catch(PersistenceException de){
            if( log.isErrorEnabled() ) log.error("Could not delete the transaction due to an error in the persistence layer", de);
            throw new BOException("Could not delete the transaction due to an error in the persistence layer", de);
        }
        finally{
            try{
                //rollback the transaction - only has an effect if there has been an exception, i.e. we have not
                //reached the commit statement and reset the rollback only indicator 
                if(transactionContext != null){
                    transactionContext.rollback();
                }
            }catch(PersistenceException pe2){
                log.error(
                    "Error attempting" + 
                    " to rollback after earlier error",
                    pe2);
            }
        }
        
    }


    /** 
     * Marks a list of transactions as printed.
     * 
     * @param transactionPrimaryKeys  List of transaction primary keys as string
     * 
     * @throws BOException   Only ever thrown if there is an unrecoverable problem
     */
    public void markAsPrinted(Collection transactionPrimaryKeys) throws BOException{
        log.debug("In markAsPrinted()");
        ITransactionContext transactionContext  = null;
        
        try {
            //Get a context to use
            transactionContext = TransactionContextHome.create(this);
            
            //use the context to begin a new transaction on this object. If any exception is thrown,
            //beginTransaction ensures all things related are cleaned up before the exception is thrown
            transactionContext.begin(this.getClass().getName());
        
            ITransactionDAO dao = (ITransactionDAO)TransactionDAOHome.create();
            
            TransactionPrimaryKey pk;
            TransactionDTO dto;
            // The collection must not be null. An empty collection commits without changing
            // anything.
            for(Iterator i=transactionPrimaryKeys.iterator(); i.hasNext();){
            	// Each element must be a String in the form the TransactionPrimaryKey constructor
            	// parses; any other element type fails this cast.
            	pk = new TransactionPrimaryKey((String)i.next());
            	if(log.isDebugEnabled()) log.debug(pk);
            	dto = dao.fetchByPrimaryKeyFields(transactionContext, 
            									  pk.getOrganisationalUnitCode(),
            									  pk.getCompanyCode(),
            									  pk.getTillShortDescription(),
            									  pk.getTransactionNumber());
            	// Keys that match no transaction are skipped without an error.
            	if(dto != null){
            		if(log.isDebugEnabled()) log.debug("Updating state of TransactionDTO from " + dto.getTransactionState() + " to " + 2);
            		// All updates share one context and are committed together, so a persistence
            		// error on any key rolls back every transaction marked in this call.
            		dto.setTransactionState(2);
            		dao.update(transactionContext, dto);
            	}
            }
            
            //commit the transaction (thanks cap'n!!)
            transactionContext.commit();
            
        } catch(PersistenceConfigException e){
            String message = "Could not get an instance of the DAO";
            log.error(message,e );
            throw new BOException(message, e);
        } catch(PersistenceException e){
            String message = "Could not delete the transaction due to an error in the persistence layer";
            log.error(message, e);
            throw new BOException(message, e);
        } finally{
            try{
                //rollback the transaction - only has an effect if there has been an exception, i.e. we have not
                //reached the commit statement and reset the rollback only indicator 
                if(transactionContext != null){
                    transactionContext.rollback();
                }
            }catch(PersistenceException pe2){
                log.error(
                    "Error attempting" + 
                    " to rollback after earlier error",
                    pe2);
            }
        }
        
    }


    /**
     * Uses the details specified to search for transactions.
     * 
     * @param customerUnitCode     The company code.
     * @param deptCode             The store code.
     * @param startDate            The start date to filter on.
     * @param endDate              The end date to filter on. 
     * @param operatorCode         The operator code of the operator to search by (optional).
     * @param tillShortDescription The till shortDescription to filter on.
     * @param transactionType      The Type of the transaction to search for. ONLY use the values specified in the TransactionType interface, or %.
     * @param mediaTypeCode        The type of Media item involved in the transaction, or % for any. 
     * @param startRecord          Must be 1 or greater. The record that you would like to begin.. Can be used in conjunction with the blockSize.. 
     * @param blockSize            The number of records to retrieve. Use -1 if you want all.
     * 
     * @return RecordBlock containing TransactionDTOs
     * 
     * @throws BOException     If there is a problem during access to the database.. 
     * @throws RemoteException Required for use with EJBs
     */
    public RecordBlock fetchBySearchCriteria(String customerUnitCode, 
    										 String deptCode, 
    										 Date startDate, 
    										 Date endDate,
    										 String operatorCode,
    							               	 String tillShortDescription, 
    							               	 String transactionType,
    							               	 String mediaTypeCode,  
    										 int startRecord, 
    										 int blockSize) throws BOException, RemoteException {
    	
        // mediaTypeCode must not be null, since it is compared by calling equals on it.
        ITransactionContext transactionContext  = null;
        RecordBlock block = null;

        try{
            //Get a context to use
            transactionContext = TransactionContextHome.create(this);
            
            //use the context to begin a new transaction on this object. If any exception is thrown,
            //beginTransaction ensures all things related are cleaned up before the exception is thrown
            transactionContext.begin(this.getClass().getName());
    	    //create a DAO and call method
            if (mediaTypeCode.equals("%")) 
            {
            	// This query is used only when mediaTypeCode is exactly "%". Any other value,
            	// including other patterns, goes to the query that filters by media type.
            	block = TransactionDAOHome.create().fetchBySearchCriteria(transactionContext, customerUnitCode, deptCode, startDate, endDate, operatorCode, tillShortDescription, transactionType, startRecord, blockSize);
    	    }
            else
            	block = TransactionDAOHome.create().fetchBySearchCriteriaAndMediaType(transactionContext, customerUnitCode, deptCode, startDate, endDate, operatorCode, tillShortDescription, transactionType, mediaTypeCode, startRecord, blockSize);
            
            //commit the transaction (thanks cap'n!!)
            transactionContext.commit();

        }catch(PersistenceConfigException ce){
            if( log.isErrorEnabled() ) log.error("Could not get an instance of the DAO", ce);
            throw new BOException("Could not get an instance of the DAO", ce);
        }catch(PersistenceException de){
            if( log.isErrorEnabled() ) log.error("Could not get all DTOs due to an error in the persistence layer", de);
            throw new BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally{
            try{
                //rollback the transaction - only has an effect if there has been an exception, i.e. we have not
                //reached the commit statement and reset the rollback only indicator 
                if(transactionContext != null){
                    transactionContext.rollback();
                }
            }catch(PersistenceException pe2){
                log.error("Error attempting to rollback after earlier error",pe2);
            }
        }
    
        return block;
    }


    /**
     * Fetches a Transaction by its Primary Key fields.
     *
     * @param orguCode          The organisational unit code of the transaction.
     * @param companyCode       The company code of the transaction.
     * @param tillShortDesc     The short description of the till.
     * @param transactionNumber The transaction number.
     * 
     * @return The Transaction, or null if not found.
     */
    public TransactionDTO fetchByPrimaryKeyFields(String orguCode, String companyCode, String tillShortDesc, BigDecimal transactionNumber) throws BOException
    {
        ITransactionContext transactionContext  = null;
        
        try{
            //Get a context to use
            transactionContext = TransactionContextHome.create(this);
            
            //use the context to begin a new transaction on this object. If any exception is thrown,
            //beginTransaction ensures all things related are cleaned up before the exception is thrown
            transactionContext.begin(this.getClass().getName());
            
            //create a DAO
            ITransactionDAO dao = (ITransactionDAO)TransactionDAOHome.create();
            
            TransactionDTO dto = dao.fetchByPrimaryKeyFields(transactionContext, orguCode, companyCode, tillShortDesc, transactionNumber);
            
            //commit the transaction (thanks cap'n!!)
            transactionContext.commit();
        
            // The DTO is returned only after the commit succeeds.
            return dto;
            
        }catch(PersistenceConfigException ce){
            if( log.isErrorEnabled() ) log.error("Could not get an instance of the DAO", ce);
            throw new BOException("Could not get an instance of the DAO", ce);
        }catch(PersistenceException de){
            if( log.isErrorEnabled() ) log.error("Could not get all DTOs due to an error in the persistence layer", de);
            throw new BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally{
            try{
                //rollback the transaction - only has an effect if there has been an exception, i.e. we have not
                //reached the commit statement and reset the rollback only indicator 
                if(transactionContext != null){
                    transactionContext.rollback();
                }
            }catch(PersistenceException pe2){
                log.error("Error attempting to rollback after earlier error",pe2);
            }
        }
    }

    
    /**
     * Returns a RecordBlock containing all TransactionMediaDTOs that make up the
     * Transaction corresponding to the parameters.
     * 
     * @param companyCode The company code of the Transaction
     * @param orguCode The organisational unit code of the transaction.
     * @param shortDesc The short description of the terminal where the transaction originated.
     * @param transactionNumber The transaction number of the transaction.
     * @param startRecord      Must be 1 or greater. The record that you would like to begin.. Can be used in conjunction with the blockSize.. 
     * @param blockSize        The number of records to retrieve. Use -1 if you want all.
     * 
     * @return RecordBlock containing all TransactionMediaDTOs (if any) that 
     * make up the transaction.  May be empty.
     * 
     * @throws BOException   Only ever thrown if there is an unrecoverable problem
     */
    public RecordBlock fetchMediaByTransaction(String companyCode, String orguCode, String shortDesc, BigDecimal transactionNumber, int startRecord, int blockSize) throws BOException, RemoteException {
        
        ITransactionContext transactionContext  = null;
        RecordBlock block = null;
        try{
            //Get a context to use
            transactionContext = TransactionContextHome.create(this);
            
            //use the context to begin a new transaction on this object. If any exception is thrown,
            //beginTransaction ensures all things related are cleaned up before the exception is thrown
            transactionContext.begin(this.getClass().getName());
    
            // The media DAO takes the organisational unit code before the company code, the
            // reverse of this method's own parameter order.
            block = TransactionMediaDAOHome.create().fetchByTransaction(transactionContext, orguCode, companyCode, shortDesc, transactionNumber, startRecord, blockSize);
            
            //commit the transaction (thanks cap'n!!)
            transactionContext.commit();
            
        }catch(PersistenceConfigException ce){
            if( log.isErrorEnabled() ) log.error("Could not get an instance of the DAO", ce);
            throw new BOException("Could not get an instance of the DAO", ce);
        }catch(PersistenceException de){
            if( log.isErrorEnabled() ) log.error("Could not get all DTOs due to an error in the persistence layer", de);
            throw new BOException("Could not get all DTOs due to an error in the persistence layer", de);
        }
        finally{
            try{
                //rollback the transaction - only has an effect if there has been an exception, i.e. we have not
                //reached the commit statement and reset the rollback only indicator 
                if(transactionContext != null){
                    transactionContext.rollback();
                }
            }catch(PersistenceException pe2){
                log.error("Error attempting to rollback after earlier error",pe2);
            }
        }
    
        return block;
    }
}
