/*
 * Declares the maintenance operations on reason types: save, delete, lookup by primary key or by
 * type string, and paged searches by type or by type plus description, each matched field taking
 * its own int search mode. ReasonTypeService implements it, and every method may throw BOException
 * or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonTypeDTO;

import java.rmi.RemoteException;

public interface IReasonTypeService {

	public void save(ReasonTypeDTO dto) throws BOException, RemoteException;

	public void delete(ReasonTypeDTO dto) throws BOException, RemoteException;

	public ReasonTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	public RecordBlock searchByType(String type, int typeSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException;

	public ReasonTypeDTO findByType(String type) throws BOException, RemoteException;

	public RecordBlock searchByTypeDescription(String type, int typeSearchType, String description,
			int descriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException;
}
