/*
 * Declares paged lookups of device-group links, each taking the caller's transaction context and
 * start/blockSize paging and returning a RecordBlock. Searches start from one side of the link, a
 * group or a device, and filter the other side by code and name or description, each with its own
 * match type.
 */
package com.cytelin.v21.star.persistence.devicegroup;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeviceGroupLinkDAO extends IDbDAO {
    RecordBlock searchByDeviceGroup(ITransactionContext transactionContext, PrimaryKey deviceGroupId, String deviceCode,
            int deviceCodeMatchType, String deviceName, int deviceDescriptionMatchType, int start, int blockSize)
            throws PersistenceException;

    RecordBlock searchByDevice(ITransactionContext transactionContext, PrimaryKey deviceId, String deviceGroupCode,
            int deviceGroupCodeMatchType, String deviceGroupDescription, int deviceGroupDescriptionMatchType,
            int start, int blockSize) throws PersistenceException;

    /**
     * Unlike the two searches, this lookup takes no text filters, only both keys plus paging.
     */
    RecordBlock fetchByGroupAndDevice(ITransactionContext transactionContext, PrimaryKey deviceGroupId,
            PrimaryKey deviceId, int start, int blockSize) throws PersistenceException;

}
