/*
 * Declares the device queries of the persistence layer, each run inside a caller-supplied
 * ITransactionContext and able to throw PersistenceException. Most methods return a RecordBlock
 * page that starts at xStartRow and holds up to xRowCount rows. The lookups that return a single
 * device give back a DeviceDTO instead. Text criteria come in pairs: a value followed by an int
 * match type that tells the implementation how to compare that value. Each by... variant is a
 * fixed combination of device type, org unit and device identifier criteria.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeviceDAO extends IDbDAO
{
    /**
     * Filters by the org unit primary key rather than by code or name, so no match type is taken.
     */
    public RecordBlock fetchByOrgUnitId(ITransactionContext txnContext, PrimaryKey xOrgUnitId, int xStartRow, int xRowCount) throws PersistenceException;
    
    /**
     * The smallest of the by... family, with only the device type code and its match type.
     */
    public RecordBlock byDeviceType(ITransactionContext txnContext, String xDeviceTypeCode, int xDeviceTypeMatchType, int xStartRow, int xRowCount) throws PersistenceException;
    
    /**
     * The org unit code and org unit name each carry their own match type, so the two can be
     * compared in different ways in one call.
     */
    public RecordBlock byOrgUnit(ITransactionContext txnContext, String xOrgUnitCode, int xOrgUnitMatchType, String xOrgUnitName, int xOrgUnitNameMatchType, int xStartRow, int xRowCount) throws PersistenceException;  
    
    public RecordBlock byDeviceTypeAndOrgUnit(ITransactionContext txnContext, String xDeviceTypeCode, int xDeviceTypeMatchType, String xOrgUnitCode, int xOrgUnitMatchType, String xOrgUnitName, int xOrgUnitNameMatchType, int xStartRow, int xRowCount) throws PersistenceException;
    
    /**
     * Device identifier here means three pairs: device code, device name and hardware id, in that
     * order.
     */
    public RecordBlock byDeviceIdentifier(ITransactionContext txnContext, String xDeviceCode, int xDeviceCodeMatchType, String xDeviceName, int xDeviceNameMatchType, String xHardwareId, int xHardwareIdMatchType, int xStartRow, int xRowCount) throws PersistenceException;
    
    public RecordBlock byDeviceTypeAndDeviceIdentifier(ITransactionContext txnContext, String xDeviceTypeCode, int xDeviceTypeMatchType, String xDeviceCode, int xDeviceCodeMatchType, String xDeviceName, int xDeviceNameMatchType, String xHardwareId, int xHardwareIdMatchType, int xStartRow, int xRowCount) throws PersistenceException;

    /**
     * Unlike byDeviceIdentifier, the hardware id pair comes before the device name pair, so
     * callers passing arguments by position must follow this order.
     */
    public RecordBlock byOrgUnitAndDeviceIdentifier(ITransactionContext txnContext, String xOrgUnitCode, int xOrgUnitMatchType, String xOrgUnitName, int xOrgUnitNameMatchType, String xDeviceCode, int xDeviceCodeMatchType, String xHardwareId, int xHardwareIdMatchType, String xDeviceName, int xDeviceNameMatchType, int xStartRow, int xRowCount) throws PersistenceException;
   
    /**
     * Uses the same ordering as byOrgUnitAndDeviceIdentifier: type, org unit code, org unit name,
     * device code, hardware id, then device name.
     */
    public RecordBlock byDeviceTypeAndOrgUnitAndDeviceIdentifier(ITransactionContext txnContext, String xDeviceTypeCode, int xDeviceTypeMatchType, String xOrgUnitCode, int xOrgUnitMatchType, String xOrgUnitName, int xOrgUnitNameMatchType, String xDeviceCode, int xDeviceCodeMatchType, String xHardwareId, int xHardwareIdMatchType, String xDeviceName, int xDeviceNameMatchType, int xStartRow, int xRowCount) throws PersistenceException;

    /**
     * Mixes text criteria with xOrgUnitId, a key passed alongside the org unit code pair. Till
     * name, description and till status each take their own match type.
     */
    public RecordBlock searchTillsByTypeCodeHardwareIdOrgUnit(ITransactionContext txnContext, String xDeviceTypeCode, int xDeviceTypeCodeMatchType, String xHardwareId, int xHardwareIdMatchType, String xOrgUnitCode, int xOrgUnitCodeMatchType, String xTillName, int xTillNameMatchType, String xDescription, int xDescriptionMatchType, String xTillStatus, int xTillStatusMatchType, PrimaryKey xOrgUnitId, int xStartRow, int xRowCount) throws PersistenceException;

    /**
     * Has the same shape as the till search, with device name and status pairs in place of till
     * name and till status.
     */
    public RecordBlock searchScalesByTypeCodeHardwareIdOrgUnit(ITransactionContext txnContext, String xDeviceTypeCode, int xDeviceTypeCodeMatchType, String xHardwareId, int xHardwareIdMatchType, String xOrgUnitCode, int xOrgUnitCodeMatchType, String xDeviceName, int xDeviceNameMatchType, String xDescription, int xDescriptionMatchType, String xStatus, int xStatusMatchType, PrimaryKey xOrgUnitId, int xStartRow, int xRowCount) throws PersistenceException;

    /**
     * Returns one DeviceDTO rather than a page, keyed by the org unit key and description text
     * with no match type.
     */
    public DeviceDTO fetchByOrgUnitAndDescription(ITransactionContext txnContext, PrimaryKey xOrgUnitId, String xDescription) throws PersistenceException;
    
    /**
     * Adds a device type key to the org unit and description lookup and still returns a single
     * DTO.
     */
    public DeviceDTO findByOrgUnitDeviceTypeAndDescription(ITransactionContext txnContext, PrimaryKey xOrgUnitId, PrimaryKey xDeviceTypeId, String xDescription) throws PersistenceException;

    public RecordBlock fetchByType(ITransactionContext txnContext, PrimaryKey xDeviceTypeId, int xStartRow, int xRowCount) throws PersistenceException;
   
    /**
     * fetchOrgUnitTills and fetchUsableTillsByOrgUnit share a signature, so which tills count as
     * usable is decided by the implementation.
     */
    public RecordBlock fetchOrgUnitTills(ITransactionContext txnContext, PrimaryKey xOrgUnitId, int xStartRow, int xRowCount) throws PersistenceException;
   
    public RecordBlock fetchUsableTillsByOrgUnit(ITransactionContext txnContext, PrimaryKey xOrgUnitId, int xStartRow, int xRowCount) throws PersistenceException;
    
    public RecordBlock fetchByShortDescriptionAndOrguCode(ITransactionContext txnContext, String xDescription, String xOrgUnitCode, int xStartRow, int xRowCount) throws PersistenceException;
   
    /**
     * Both hardware id lookups return one DeviceDTO. The method name is the only thing that
     * separates the till lookup from the terminal lookup.
     */
    public DeviceDTO fetchTillByHardwareId(ITransactionContext txnContext, String xHardwareId) throws PersistenceException;
    
    public DeviceDTO fetchTerminalByHardwareId(ITransactionContext txnContext, String xHardwareId) throws PersistenceException;
    
    public RecordBlock searchDevicesByTypeCodeandName(ITransactionContext txnContext, PrimaryKey xDeviceTypeId, String xCode, int xCodeMatchType, String xDeviceName, int xDeviceNameMatchType, int xStartRow, int xRowCount) throws PersistenceException;   
   
    public RecordBlock searchByOrguIdTypeIdCode(ITransactionContext txnContext, PrimaryKey xDeviceTypeId, PrimaryKey xOrgUnitId, String xHardwareId, int xHardwareIdMatchType, int xStartRow, int xRowCount) throws PersistenceException;
   
    /**
     * Takes a location key and an org unit key, in that order, before the paging pair.
     */
    public RecordBlock fetchTillsByLocationId(ITransactionContext txnContext, PrimaryKey xLocId, PrimaryKey xOrgunitId, int xStartRow, int xRowCount) throws PersistenceException;
}
