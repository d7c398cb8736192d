/*
 * Looks up links between devices and device personalities from either side or for one exact pair.
 * Results with several rows are paged by start row and row count.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * @see DevpDevcLinkDTO
 * 
 */
public interface IDevpDevcLinkDAO extends IDbDAO
{
    /**
     * Needs both keys and returns a single link DTO rather than a page.
     */
    public DevpDevcLinkDTO fetchByDevicePersonality(ITransactionContext txnContext, PrimaryKey xDeviceId, PrimaryKey xDevicePersonalityId) throws PersistenceException;
    
    /**
     * The device-side fetch here and the personality-side fetch below mirror each other.
     */
    public RecordBlock fetchByDeviceKey(ITransactionContext txnContext, PrimaryKey xDeviceId, int xStartRow, int xRowCount) throws PersistenceException;
    
    public RecordBlock fetchByPersonalityKey(ITransactionContext txnContext, PrimaryKey xDevicePersonalityId, int xStartRow, int xRowCount) throws PersistenceException;
}
