package com.cytelin.v21.star.domain.systemstatus;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.domain.DataBusinessObject;
import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.framework.persistence.util.TransactionContextHome;
import com.cytelin.v21.star.persistence.device.DeviceDAOHome;
import com.cytelin.v21.star.persistence.device.DeviceDTO;
import com.cytelin.v21.star.persistence.device.IDeviceDAO;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDAOHome;
import com.cytelin.v21.star.persistence.devicetype.DeviceTypeDTO;
import com.cytelin.v21.star.persistence.systemstatus.ISystemStatusDAO;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDAOHome;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTO;
import com.cytelin.v21.star.persistence.systemstatus.SystemStatusDTOHome;
import com.cytelin.v21.star.persistence.tillcashtotal.ITillCashTotalDAO;
import com.cytelin.v21.star.persistence.tillcashtotal.TillCashTotalDAOHome;
import com.cytelin.v21.star.persistence.tillcashtotal.TillCashTotalDTO;
import com.cytelin.v21.star.persistence.txnnottotalled.ITxnNotTotalledDAO;
import com.cytelin.v21.star.persistence.txnnottotalled.TxnNotTotalledDAOHome;
import com.cytelin.v21.star.persistence.txnnottotalled.TxnNotTotalledDTO;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Read-only business object that joins device rows from the database with broadcast status
 * records, till cash totals and not-totalled transaction counts, producing one SystemStatusDTO per
 * device. All write paths and findByPrimaryKey throw UnsupportedOperationException.
 */
public class SystemStatus extends DataBusinessObject implements ISystemStatus
{
    /**
     * Package-private, so instances are obtained through SystemStatusHome.create.
     */
    SystemStatus() throws BOException, RemoteException
    {
    }

   
    /**
     * {@inheritDoc}
     */
    public RecordBlock findAll(PrimaryKey organisation, int start, int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        RecordBlock finalRecordBlock = RecordBlock.EMPTY_BLOCK;
        try
        {
            // All reads share one transaction. It is committed before merging, because the merges
            // work only on the in-memory blocks.
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Only the tills are paged by start and blockSize. Broadcast data and not-totalled
            // counts are always fetched whole, so every till on the page can find its records.
            RecordBlock tillRecordBlock = getStoreTillData(transactionContext, organisation, start, blockSize);
            RecordBlock systemStatusRecordBlock = getBroadcastData(transactionContext);
            // Fetched unpaged with 1, -1, so a till gets its count whatever page it is on.
            RecordBlock txnNotTotalledRecordBlock = fetchAllTillTxnNotTotalled(transactionContext, 1, -1);

            transactionContext.commit();

            log.info("merging: " + tillRecordBlock.getSize() + " device records with: "
                    + systemStatusRecordBlock.getSize() + " broadcast records");

            // The device-to-status merge must run first. mergeTillTxnNotTotalled casts each record
            // to SystemStatusDTO and matches on till number, which mergeDTOs fills in.
            recordBlock = mergeRecordBlocks(tillRecordBlock, systemStatusRecordBlock);
            finalRecordBlock = recordBlock;

            // The result keeps the paging figures of the till block, not those of the other two
            // blocks.
            finalRecordBlock = mergeTillTxnNotTotalled(finalRecordBlock, txnNotTotalledRecordBlock);
        }
        catch (PersistenceException pe)
        {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        }
        finally
        {
            // Rollback runs on every path, including after a successful commit. Its own
            // PersistenceException is only logged, so it never replaces the BOException being
            // thrown or the block being returned.
            try
            {
                // Still null if TransactionContextHome.create failed before the assignment.
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return finalRecordBlock;
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock fetchAllScales(PrimaryKey organisation, int start, int blockSize) throws BOException,
            RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // Empty when no device type exists for the scale constant used in getAllScales.
            RecordBlock scalesRecordBlock = getAllScales(transactionContext, organisation, start, blockSize);
            

            log.info("Their are " + scalesRecordBlock.getSize() + " Scale records");

            RecordBlock systemStatusRecordBlock = getBroadcastData(transactionContext);

            // An empty broadcast is logged as an error but does not stop the call. Scales are then
            // merged with no status, and each gets a DTO built from device data only.
            if (systemStatusRecordBlock == null || systemStatusRecordBlock.getSize() < 1)
            {
                log.error("No Broadcast records recieved, check XML Structure and URL");
            }
            else
            {
                log.info("Their are " + systemStatusRecordBlock.getSize() + " Scale Status records");
            }

            transactionContext.commit();
            
            // This null check only guards the log line; the merge below still receives the block
            // as it is.
            if (scalesRecordBlock != null)
            {
            log.info("merging: " + scalesRecordBlock.getSize() + " device records with: "
                    + systemStatusRecordBlock.getSize() + " broadcast records");
            }
            recordBlock = mergeRecordBlocks(scalesRecordBlock, systemStatusRecordBlock);
        }
        catch (PersistenceException pe)
        {
            log.error("Unable to extract Scales information due to an error in the persistence layer", pe);
            throw new BOException("Unable to extract Scales information due to an error in the persistence layer", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return recordBlock;
    }



    /**
     * {@inheritDoc}
     */
    public Integer getScaleUpdateStatus(PrimaryKey organisation) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        // Failure is the default. It is returned when no qualifying scale exists or none carries
        // either status constant.
        Integer scaleStatus = Constants.WEIGHSCALE_UPDATE_FAILURE;
        boolean scaleFound = false;
        
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            // The same 1, -1 window that getBroadcastData passes for its unpaged fetch.
            RecordBlock scalesRecordBlock = getAllScales(transactionContext, organisation, 1, -1);
            debug("Their are " + scalesRecordBlock.getSize() + " Scale records");

            transactionContext.commit();
            
            Iterator scalesIt = scalesRecordBlock.getRecords().iterator();

            // Stops at the first qualifying device that has a recognised status, so record order
            // decides the result. Devices after it are not inspected.
            while(!scaleFound && scalesIt.hasNext())
            {
                DeviceDTO deviceDTO = (DeviceDTO)scalesIt.next();
                
                if(deviceDTO != null)
                {
                    log.debug("Checking device " + deviceDTO.getHardwareId());
                }
                else
                {
                    log.debug("Device is NULL");
                }

                // Only devices whose hardware id starts with "mx100" are considered. A device with
                // any other status constant is passed over and the search continues.
                if(deviceDTO != null && 
                   deviceDTO.getHardwareId() != null && 
                   deviceDTO.getHardwareId().startsWith("mx100"))
                {
                    // 13501 = update succeeded, 13502 = update failed
                    if(deviceDTO.getValcIdConst() == 13501)
                    {
                        scaleStatus = Constants.WEIGHSCALE_UPDATE_OK;
                        scaleFound = true;
                    }
                    else if(deviceDTO.getValcIdConst() == 13502)
                    {
                        scaleStatus = Constants.WEIGHSCALE_UPDATE_FAILURE;
                        scaleFound = true;
                    }
                }
            }
        }
        catch (PersistenceException pe)
        {
            log.error("Could not search by device group code due to an error in the persistence layer", pe);
            throw new BOException("Could not search by device group code due to an error in the persistence layer", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return scaleStatus;
    }
    
    
    /**
     * Log to debug if it is on
     * 
     * @param message
     *            String
     */
    private void debug (String message) 
    {
        // The caller has already built the message string, so this guard only skips the log call
        // itself.
        if (log.isDebugEnabled()) 
        {
            log.debug(message);
        }
    }    
    
    
    

    /**
     * Returns a record block of the scales
     * 
     * @param transactionContext
     *            ITransactionContext
     * @param organisation
     *            PrimaryKey
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock getAllScales(ITransactionContext transactionContext, PrimaryKey organisation, int start, int blockSize)
            throws PersistenceException
    {
        // The scale device type is looked up by constant. If it is missing, this returns an
        // empty block.
        DeviceTypeDTO devt = DeviceTypeDAOHome.create().fetchByConstant(transactionContext, 1304);
        if (devt != null)
        {
            IDeviceDAO deviceLookup = DeviceDAOHome.create();
            return deviceLookup.fetchByType(transactionContext, devt.getPrimaryKey(), start, blockSize);
        }
        else
        {
            return RecordBlock.EMPTY_BLOCK;
        }
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock findScalesByName(String name, int nameSearchType, PrimaryKey organisation, int start,
            int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock finalRecordBlock = RecordBlock.EMPTY_BLOCK;

        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            RecordBlock scalesRecordBlock = searchByScaleName(transactionContext, name, nameSearchType, organisation,
                    start, blockSize);
            // These null checks only guard the debug output.
            if ( scalesRecordBlock!=null)
            {
                debug("Scales Name Search = "+scalesRecordBlock.getSize());
            }
            RecordBlock systemStatusRecordBlock = getBroadcastData(transactionContext);
            if ( systemStatusRecordBlock!=null)
            {
                debug("Broadcast = "+systemStatusRecordBlock.getSize());
            }
            

            transactionContext.commit();

            // Scales are merged with broadcast data the same way as tills. No cash or not-totalled
            // merges are applied.
            finalRecordBlock = mergeRecordBlocks(scalesRecordBlock, systemStatusRecordBlock);
            if ( finalRecordBlock!=null)
            {
                debug("finalRecordBlock = "+finalRecordBlock.getSize());
            }
        }
        catch (PersistenceException pe)
        {
            log.error("Could not search by Scale name due to an error in the persistence layer", pe);
            throw new BOException("Could not search by Scale name due to an error in the persistence layer", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return finalRecordBlock;
    }

    /**
     * {@inheritDoc}
     */
    public RecordBlock findTillDetailsByTillName(String name, int nameSearchType, PrimaryKey organisation, int start,
            int blockSize) throws BOException, RemoteException
    {
        ITransactionContext transactionContext = null;
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        RecordBlock newRecordBlock = RecordBlock.EMPTY_BLOCK;
        RecordBlock finalRecordBlock = RecordBlock.EMPTY_BLOCK;
        try
        {
            transactionContext = TransactionContextHome.create(this);
            transactionContext.begin(this.getClass().getName());

            RecordBlock tillRecordBlock = searchByTillName(transactionContext, name, nameSearchType, organisation,
                    start, blockSize);
            RecordBlock systemStatusRecordBlock = getBroadcastData(transactionContext);
            // Cash totals and not-totalled counts are fetched unpaged with 1, -1, so every till
            // found by the name search can find its records.
            RecordBlock tillCashTotalRecordBlock = fetchTillCashTotals(transactionContext, 1, -1);
            RecordBlock txnNotTotalledRecordBlock = fetchAllTillTxnNotTotalled(transactionContext, 1, -1);

            transactionContext.commit();

            // The order matters. mergeRecordBlocks turns DeviceDTOs into SystemStatusDTOs and
            // fills till number and drawer limit. The cash merge needs both to match and to
            // compute the above-limit flag.
            recordBlock = mergeRecordBlocks(tillRecordBlock, systemStatusRecordBlock);
            newRecordBlock = mergeTillCashTotalDetails(recordBlock, tillCashTotalRecordBlock);
            finalRecordBlock = mergeTillTxnNotTotalled(newRecordBlock, txnNotTotalledRecordBlock);
        }
        catch (PersistenceException pe)
        {
            log.error("Could not search by till name due to an error in the persistence layer", pe);
            throw new BOException("Could not search by till name due to an error in the persistence layer", pe);
        }
        finally
        {
            try
            {
                if (transactionContext != null)
                {
                    transactionContext.rollback();
                }
            }
            catch (PersistenceException pe)
            {
                log.error("Error attempting to rollback after earlier error", pe);
            }
        }
        return finalRecordBlock;
    }

    /**
     * Returns a record block of the tills/pos
     * 
     * @param transactionContext
     *            ITransactionContext
     * @param organisation
     *            PrimaryKey
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock getStoreTillData(ITransactionContext transactionContext, PrimaryKey organisation, int start,
            int blockSize) throws PersistenceException
    {
        IDeviceDAO deviceLookup = DeviceDAOHome.create();
        return deviceLookup.fetchUsableTillsByOrgUnit(transactionContext, organisation, start, blockSize);
    }

    /**
     * Returns a record block of the qualifying tills/pos
     * 
     * @param transactionContext
     *            ITransactionContext
     * @param name
     *            String
     * @param nameSearchType
     *            int
     * @param organisation
     *            PrimaryKey
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock searchByTillName(ITransactionContext transactionContext, String name, int nameSearchType,
            PrimaryKey organisation, int start, int blockSize) throws PersistenceException
    {
        IDeviceDAO deviceLookup = DeviceDAOHome.create();
        // The same name and search type fill all four middle criteria. The first and last criteria
        // get an empty string with type 3.
        return deviceLookup.searchTillsByTypeCodeHardwareIdOrgUnit(transactionContext, "",
                3, name, nameSearchType, name, nameSearchType, name, nameSearchType, name,
                nameSearchType, "", 3, organisation, start, blockSize);

    }
    
    
    
    
    /**
     * Returns a record block of the qualifying scales
     * 
     * @param transactionContext
     *            ITransactionContext
     * @param name
     *            String
     * @param nameSearchType
     *            int
     * @param organisation
     *            PrimaryKey
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock searchByScaleName(ITransactionContext transactionContext, String name, int nameSearchType,
            PrimaryKey organisation, int start, int blockSize) throws PersistenceException
    {
        IDeviceDAO deviceLookup = DeviceDAOHome.create();
        // Same argument layout as searchByTillName, sent to the scale search instead.
        return deviceLookup.searchScalesByTypeCodeHardwareIdOrgUnit(transactionContext, "",
                3, name, nameSearchType, name, nameSearchType, name, nameSearchType, name,
                nameSearchType, "", 3, organisation, start, blockSize);

    }

    /**
     * Gets the details currently broadcast by the tills/pos
     * 
     * @param transactionContext
     *            ITransactionContext
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock getBroadcastData(ITransactionContext transactionContext) throws PersistenceException
    {
        ISystemStatusDAO systemStatusLookup = SystemStatusDAOHome.create();
        // Always fetched unpaged with 1, -1, since every device on any page must be able to find
        // its broadcast record.
        return systemStatusLookup.fetchAll(transactionContext, 1, -1);
    }

    /**
     * Returns record block of the tills total cash
     * 
     * @param transactionContext
     *            ITransactionContext
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock fetchTillCashTotals(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException
    {
        ITillCashTotalDAO tillCashTotalLookup = TillCashTotalDAOHome.create();
        return tillCashTotalLookup.fetchTillCashTotals(transactionContext, start, blockSize);
    }

    /**
     * Returns record block of the tills txn not totalled
     * 
     * @param transactionContext
     *            ITransactionContext
     * @return RecordBlock
     * @throws PersistenceException
     */
    private RecordBlock fetchAllTillTxnNotTotalled(ITransactionContext transactionContext, int start, int blockSize)
            throws PersistenceException
    {
        ITxnNotTotalledDAO txnNotTotalledLookup = TxnNotTotalledDAOHome.create();
        return txnNotTotalledLookup.fetchAllTillTxnNotTotalled(transactionContext, start, blockSize);
    }

    /**
     * Merges the two RecordBlocks together
     * 
     * @param tillRecordBlock
     *            RecordBlock - from the database
     * @param systemStatusRecordBlock
     *            RecordBlock - from the broadcast XML
     * @return RecordBlock the two DTO's merged together
     */
    private RecordBlock mergeRecordBlocks(RecordBlock tillRecordBlock, RecordBlock systemStatusRecordBlock)
            throws PersistenceConfigException
    {
        // The output holds exactly one SystemStatusDTO per device, in device order. Broadcast
        // records that match no device are dropped.
        List list = new ArrayList();

        Iterator tillIterator = tillRecordBlock.getRecords().iterator();
        while (tillIterator.hasNext())
        {
            DeviceDTO deviceDTO = (DeviceDTO) tillIterator.next();
            // find the matching entry in the SystemStatus XML DTO
            Iterator statusInfoIterator = systemStatusRecordBlock.getRecords().iterator();
            boolean foundMatch = false;
            while (!foundMatch && statusInfoIterator.hasNext())
            {
                SystemStatusDTO systemStatusDTO = (SystemStatusDTO) statusInfoIterator.next();
                // Device short description is matched against the broadcast till number, ignoring
                // case, so "t01" matches "T01". The short description must not be null.
                if (deviceDTO.getShortDescription().equalsIgnoreCase(systemStatusDTO.getTillNumber()))
                {
                    foundMatch = true;
                    // The matched broadcast record is then removed through the iterator, so each
                    // broadcast record pairs with at most one device. A later device with the same
                    // short description gets a fresh DTO.
                    list.add(mergeDTOs(deviceDTO, systemStatusDTO));
                    // if a match found, then remove from system status record
                    // block
                    statusInfoIterator.remove();
                }
            }
            if (!foundMatch)
            {
                // if cannot find a match, then just add a new SystemStatusDTO
                list.add(createDTO(deviceDTO));
            }
        }
        // Paging figures come from the device block, so the total size counts devices, not
        // broadcast records.
        return new RecordBlock(list, tillRecordBlock.getStart(), tillRecordBlock.getBlockSize(), tillRecordBlock
                .getNextBlockSize(), tillRecordBlock.getTotalSize());
    }

    /**
     * Merges the two RecordBlocks together, filling in details for the total
     * cash
     * 
     * @param systemStatusRecordBlock
     *            RecordBlock
     * @param tillCashTotalRecordBlock
     *            RecordBlock - from the database
     * @return RecordBlock the two DTO's merged together
     */
    private RecordBlock mergeTillCashTotalDetails(RecordBlock systemStatusRecordBlock,
            RecordBlock tillCashTotalRecordBlock)
    {
        List list = new ArrayList();

        Iterator tillIterator = systemStatusRecordBlock.getRecords().iterator();
        while (tillIterator.hasNext())
        {
            SystemStatusDTO systemStatusDTO = (SystemStatusDTO) tillIterator.next();
            // find the matching entry in the till cash totals
            Iterator tillCashTotalIterator = tillCashTotalRecordBlock.getRecords().iterator();
            boolean foundMatch = false;
            while (!foundMatch && tillCashTotalIterator.hasNext())
            {
                TillCashTotalDTO tillCashTotalDTO = (TillCashTotalDTO) tillCashTotalIterator.next();
                // This match is case-sensitive, unlike the broadcast match in mergeRecordBlocks. A
                // cash total with a null short description would throw here.
                if (tillCashTotalDTO.getShortDescription().equals(systemStatusDTO.getTillNumber()))
                {
                    foundMatch = true;
                    list.add(mergeTillCashTotalDetailsDTOs(systemStatusDTO, tillCashTotalDTO));
                    // Each cash total is consumed by its first matching till only.
                    tillCashTotalIterator.remove();
                }
            }
            if (!foundMatch)
            {
                // if cannot find a match, then just add the SystemStatusDTO unchanged
                list.add(systemStatusDTO);
            }
        }

        // Paging figures are carried over unchanged from the input status block.
        return new RecordBlock(list, systemStatusRecordBlock.getStart(), systemStatusRecordBlock.getBlockSize(),
                systemStatusRecordBlock.getNextBlockSize(), systemStatusRecordBlock.getTotalSize());
    }

    /**
     * Merges the two RecordBlocks together, filling in details for the tills
     * txn not totalled
     * 
     * @param systemStatusRecordBlock
     *            RecordBlock
     * @param txnNotTotalledRecordBlock
     *            RecordBlock - from the database
     * @return RecordBlock the two DTO's merged together
     */
    private RecordBlock mergeTillTxnNotTotalled(RecordBlock systemStatusRecordBlock,
            RecordBlock txnNotTotalledRecordBlock)
    {
        List list = new ArrayList();

        Iterator tillIterator = systemStatusRecordBlock.getRecords().iterator();
        while (tillIterator.hasNext())
        {
            SystemStatusDTO systemStatusDTO = (SystemStatusDTO) tillIterator.next();
            // find the matching entry in the txn not totalled records
            Iterator txnNotTotalledIterator = txnNotTotalledRecordBlock.getRecords().iterator();
            boolean foundMatch = false;
            while (!foundMatch && txnNotTotalledIterator.hasNext())
            {
                TxnNotTotalledDTO txnNotTotalledDTO = (TxnNotTotalledDTO) txnNotTotalledIterator.next();
                // A case-sensitive match on short description against till number, as in the cash
                // merge.
                if (txnNotTotalledDTO.getShortDescription().equals(systemStatusDTO.getTillNumber()))
                {
                    foundMatch = true;
                    list.add(mergeTillTxnNotTotalledDTOs(systemStatusDTO, txnNotTotalledDTO));

                    // Each not-totalled record is consumed by its first matching till only.
                    txnNotTotalledIterator.remove();
                }
            }

            if (!foundMatch)
            {
                // if cannot find a match, then just add the SystemStatusDTO unchanged
                list.add(systemStatusDTO);
            }

        }
        return new RecordBlock(list, systemStatusRecordBlock.getStart(), systemStatusRecordBlock.getBlockSize(),
                systemStatusRecordBlock.getNextBlockSize(), systemStatusRecordBlock.getTotalSize());
    }

    /**
     * Creates a DTO and populates from tillData
     * 
     * @param tillData
     *            DeviceDTO
     * @return SystemStatusDTO the DTO populated from the tillData
     * @throws PersistenceConfigException
     */
    private SystemStatusDTO createDTO(DeviceDTO tillData) throws PersistenceConfigException
    {
        // On a new DTO whose fields are unset, every fallback in mergeDTOs applies, so all values
        // come from the device.
        SystemStatusDTO systemStatusDTO = SystemStatusDTOHome.create();
        return mergeDTOs(tillData, systemStatusDTO);
    }

    /**
     * Populates from tillData
     * 
     * @param tillData
     *            DeviceDTO
     * @param systemStatusDTO
     *            SystemStatusDTO the DTO to be populated
     * @return SystemStatusDTO the two DTO's merged together
     */
    private SystemStatusDTO mergeDTOs(DeviceDTO tillData, SystemStatusDTO systemStatusDTO)
    {
        // populate fields that are not already set; if the field has already
        // been set, don't change

        // name is configured on the database
        systemStatusDTO.setTillName(tillData.getName());

        // the IP address is configured on the store broadcast XML
        if (systemStatusDTO.getTillIPAddress() == null)
        {
            // The hardware id is used as the IP address only when the broadcast supplied none.
            systemStatusDTO.setTillIPAddress(tillData.getHardwareId());
        }
        // the Till Number is configured on the store broadcast XML
        if (systemStatusDTO.getTillNumber() == null)
        {
            systemStatusDTO.setTillNumber(tillData.getShortDescription());
        }
        // the Till drawer limit is configured on the database
        if (systemStatusDTO.getTillDrawerLimit() == null)
        {
            // The database drawer limit applies only when none is set yet. The cash merge relies
            // on it for the above-limit flag.
            systemStatusDTO.setTillDrawerLimit(tillData.getDrawerLimit());
        }
        // Both DTOs from the broadcast and new ones from createDTO leave here flagged as loaded
        // and persisted.
        systemStatusDTO.setLoaded();
        systemStatusDTO.setPersisted();
        return systemStatusDTO;
    }

    /**
     * Merges the two DTOs together
     * 
     * @param systemStatusDTO
     *            SystemStatusDTO
     * @param tillCashTotalDTO
     *            TillCashTotalDTO
     * @return SystemStatusDTO the two DTO's merged together
     */
    private SystemStatusDTO mergeTillCashTotalDetailsDTOs(SystemStatusDTO systemStatusDTO,
            TillCashTotalDTO tillCashTotalDTO)
    {
        // set the DTO to be loaded and persisted
        if (tillCashTotalDTO.getTillCashTotal() != null)
        {
            // BigDecimal.setScale(2) with no rounding mode pads 12.5 to 12.50. A total such as
            // 12.345 would need rounding and throws ArithmeticException instead.
            systemStatusDTO.setTillCash(tillCashTotalDTO.getTillCashTotal().setScale(2));
        }
        if (tillCashTotalDTO.getTillCashTotal() != null && systemStatusDTO.getTillDrawerLimit() != null)
        {
            // BigDecimal.compareTo ignores scale, so 500.00 against a limit of 500 gives 0 and is
            // not above the limit, while 500.01 gives 1 and is.
            int x = tillCashTotalDTO.getTillCashTotal().compareTo(systemStatusDTO.getTillDrawerLimit());
            if (x == 0 || x == -1)
            {
                systemStatusDTO.setTillAboveLimit(false);
            }
            else
            {
                systemStatusDTO.setTillAboveLimit(true);

            }
        }
        else
        {
            // A missing cash total or drawer limit always counts as not above the limit.
            systemStatusDTO.setTillAboveLimit(false);
        }
        systemStatusDTO.setLoaded();
        systemStatusDTO.setPersisted();
        return systemStatusDTO;
    }

    /**
     * Merges the SystemStatusDTO and TxnNotTotalledDTO
     * 
     * @param systemStatusDTO
     *            SystemStatusDTO
     * @param txnNotTotalledDTO
     *            TxnNotTotalledDTO
     * @return SystemStatusDTO the SystemStatusDTO merged with the passed in
     *         TxnNotTotalledDTO
     */
    private SystemStatusDTO mergeTillTxnNotTotalledDTOs(SystemStatusDTO systemStatusDTO,
            TxnNotTotalledDTO txnNotTotalledDTO)
    {
        // set the DTO to be loaded and persisted
        systemStatusDTO.setNotTotalledTransactions(txnNotTotalledDTO.getNotTotalledTransactions());
        // The not-totalled count is copied as is; a null value from the source is not guarded.
        systemStatusDTO.setLoaded();
        systemStatusDTO.setPersisted();
        return systemStatusDTO;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IDbDAO getDAO() throws PersistenceConfigException
    {
        // Only supplies the DAO the base class expects; this class reads through its own lookups
        // instead.
        return SystemStatusDAOHome.create();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PersistenceEntity findByPrimaryKey(PrimaryKey pk) throws BOException, RemoteException
    {
        // Lookup by key is not offered; status records exist only as merged views.
        throw new UnsupportedOperationException("method not implemented");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PersistenceEntity create(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
            throws PersistenceException, RemoteException
    {
        // Status data is assembled from other sources, so create, update, save and delete all
        // refuse.
        throw new UnsupportedOperationException("cannot create system status information");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(ITransactionContext context, PersistenceEntity dto) throws BOException, RemoteException
    {
        throw new UnsupportedOperationException("cannot delete system status information");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PersistenceEntity save(ITransactionContext transactionContext, PersistenceEntity dto) throws BOException,
            RemoteException
    {
        throw new UnsupportedOperationException("cannot save system status information");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PersistenceEntity update(ITransactionContext context, IDbDAO dao, PersistenceEntity dto)
            throws PersistenceException, RemoteException
    {
        throw new UnsupportedOperationException("cannot update system status information");
    }
}
