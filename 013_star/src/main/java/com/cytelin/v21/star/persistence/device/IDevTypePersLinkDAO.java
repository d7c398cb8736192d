package com.cytelin.v21.star.persistence.device;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * This interface defines the public interface of the DevTypePersLinkDTO database access object.
 *
 */
public interface IDevTypePersLinkDAO
	extends IDbDAO {

	// Methods that implement the required search functionality:

	/**
	 * Search by DeviceType and DevicePersonality
	 *
	 * @param tx the transaction context
	 * @param deviceTypeKey the key to search by
	 * @param personalityKey the key to search by
	 * @return the <code>DevTypePersLinkDTO</code> matching the key or null if non found
	 * @throws PersistenceException if an exception occurs
	 */
	public DevTypePersLinkDTO fetchByPersonalityType(ITransactionContext tx, PrimaryKey deviceTypeKey, PrimaryKey personalityKey) throws PersistenceException;

	/**
	 * Search by DeviceType and DevicePersonality
	 *
	 * @param tx the transaction context
	 * @param deviceTypeCode the key to search by
	 * @param personalityCode the key to search by
	 * @return the <code>DevTypePersLinkDTO</code> matching the key or null if non found
	 * @throws PersistenceException if an exception occurs
	 */
	public DevTypePersLinkDTO fetchByCodeDeviceType(ITransactionContext tx, String deviceTypeCode, String personalityCode) throws PersistenceException;

	/**
	 * Search Device Type Personality Link by Device Personality
	 *
	 * @param transactionContext the transaction context
	 * @param devicePersonalityKey the key to search by
	 * @param start the record number to start from
	 * @param blockSize the number of records to return
	 * @return a <code>RecordBlock</code> containing the result
	 * @throws PersistenceException if an exception occurs
	 */
	public RecordBlock searchByDevicePersonalityKey(ITransactionContext transactionContext, PrimaryKey devicePersonalityKey, int start, int blockSize) throws PersistenceException;
	/**
	 * Search Device Type Personality Link by Device Type
	 *
	 * @param transactionContext the transaction context
	 * @param deviceTypeKey the key to search by
	 * @param start the record number to start from
	 * @param blockSize the number of records to return
	 * @return a <code>RecordBlock</code> containing the result
	 * @throws PersistenceException if an exception occurs
	 */
	public RecordBlock searchByDeviceTypeKey(ITransactionContext transactionContext, PrimaryKey deviceTypeKey, int start, int blockSize) throws PersistenceException;

	/**
	 * Search by Device Type Personality Link by Code, Name, Device Type Code, Device Type Version and Description
	 *
	 * @param transactionContext the transaction context
	 * @param code the code to search by
	 * @param codeVersion the version to search by
	 * @param name the name to search by
	 * @param nameVersion the version to search by
	 * @param description the description to search by
	 * @param descriptionVersion the version to search by
	 * @param deviceTypeCode the device type code to search by
	 * @param deviceTypeVersion the device type version to search by
	 * @param start the record number to start from
	 * @param blockSize the number of records to return
	 * @return a <code>RecordBlock</code> containing the result
	 * @throws PersistenceException if an exception occurs
	 */
	public RecordBlock searchByCodeNameDeviceTypeVersion(ITransactionContext transactionContext, String code, int codeVersion, String name, int nameVersion, String description, int descriptionVersion, String deviceTypeCode, int deviceTypeVersion, int start, int blockSize) throws PersistenceException;

}
