/*
 * Finds device personalities either singly, by code or by name, or as paged RecordBlock searches
 * that pair each text criterion with an int match type.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * @see DevicePersonalityDTO
 * 
 */
public interface IDevicePersonalityDAO extends IDbDAO
{
    /**
     * fetchByCode and fetchByName take no match type and return one DTO rather than a page.
     */
    public DevicePersonalityDTO fetchByCode(ITransactionContext txnContext, String xDevicePersonalityCode) throws PersistenceException;
    
    public RecordBlock searchByCode(ITransactionContext txnContext, String xCode, int xCodeMatchType, int xStartRow, int xRowCount) throws PersistenceException;
    
    public DevicePersonalityDTO fetchByName(ITransactionContext txnContext, String xDevicePersonalityName) throws PersistenceException;
    
    /**
     * Takes four criteria, code, name, xDevicePrsntTypeCde and xDevicePrsntVersionNme, each
     * followed by its match type, then the start row and row count.
     */
    public RecordBlock searchByCodeNameTypeVersion(ITransactionContext txnContext, String xCode, int xCodeMatchType, 
                                                   String xName, int xNameMatchType,
                                                   String xDevicePrsntTypeCde, int xDevicePrsntTypeCdeMatchType,
                                                   String xDevicePrsntVersionNme, int xDevicePrsntVersionNmeMatchType,
                                                   int xStartRow, int xRowCount) throws PersistenceException;
}
