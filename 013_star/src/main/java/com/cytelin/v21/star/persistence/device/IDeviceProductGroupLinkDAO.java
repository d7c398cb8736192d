/*
 * Reads links between product groups and devices, with each call paged by start row and row count
 * and run in the given transaction.
 */
package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

public interface IDeviceProductGroupLinkDAO extends IDbDAO
{
    /**
     * Both keys are given, yet the result is still a paged RecordBlock rather than a single link.
     */
    public RecordBlock fetchByGroupAndDevice(ITransactionContext txnContext, PrimaryKey xProductGroupId, PrimaryKey xDeviceId, int xStartRow, int xRowCount) throws PersistenceException;

	/**
	 * Fixes the product group by key and filters its devices by identifier and description, each
	 * with its own match type.
	 */
	public RecordBlock searchByProductGroup(ITransactionContext txnContext, PrimaryKey xProductGroupId, String xDeviceIdentifier, int xDeviceIdentifierMatchType, String xDeviceDescription, int xDeviceDescriptionMatchType, int xStartRow, int xRowCount) throws PersistenceException;

	/**
	 * Mirrors searchByProductGroup: fixes the device by key and filters product groups by code and
	 * name.
	 */
	public RecordBlock searchByDevice(ITransactionContext txnContext, PrimaryKey xDeviceId, String xProductGroupCode, int xProductGroupCodeMatchType, String xProductGroupName, int xProductGroupNameMatchType, int xStartRow, int xRowCount) throws PersistenceException;
}
