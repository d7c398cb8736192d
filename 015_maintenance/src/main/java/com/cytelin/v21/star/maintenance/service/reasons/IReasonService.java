/*
 * Declares the maintenance operations on reason records: saving and deleting a ReasonDTO, looking
 * one up by primary key or by reason type plus code, paged searches by code or description within
 * a reason type, fetching a page of one type's reasons, and checkForDependencies, which returns a
 * boolean for a ReasonDTO. Every method may throw BOException or RemoteException, and
 * ReasonService implements it by delegating to a domain object.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.ReasonDTO;

import java.rmi.RemoteException;

public interface IReasonService {

	public void save(ReasonDTO dto) throws BOException, RemoteException;

	public void delete(ReasonDTO dto) throws BOException, RemoteException;

	public ReasonDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	public RecordBlock searchByReasonCode(PrimaryKey reasonType, String reasonCode, int reasonCodeSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException;

	public ReasonDTO findByReasonCode(PrimaryKey reasonType, String reasonCode) throws BOException, RemoteException;

	public RecordBlock searchByReasonDescription(PrimaryKey reasonType, String reasonDescription,
			int reasonDescriptionSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	public RecordBlock fetchByReasonType(PrimaryKey reasonType, int startRecord, int blockSize) throws BOException,
			RemoteException;

	public boolean checkForDependencies(ReasonDTO persistentDto) throws BOException, RemoteException;
}
