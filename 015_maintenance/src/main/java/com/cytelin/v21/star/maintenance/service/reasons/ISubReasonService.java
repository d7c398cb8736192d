/*
 * Declares the maintenance operations on sub-reasons: save, delete, find by primary key or by
 * code, and paged searches by code or description, the lookups and searches taking a reason
 * PrimaryKey alongside the code or description. SubReasonService implements it, and every method
 * may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.reasons;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.reasons.SubReasonDTO;

import java.rmi.RemoteException;

public interface ISubReasonService {

	public void save(SubReasonDTO dto) throws BOException, RemoteException;

	public void delete(SubReasonDTO dto) throws BOException, RemoteException;

	public SubReasonDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	public RecordBlock searchByCode(PrimaryKey reason, String code, int codeSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException;

	public SubReasonDTO findByCode(PrimaryKey reason, String code) throws BOException, RemoteException;

	public RecordBlock searchByDescription(PrimaryKey reason, String description, int descriptionSearchType,
			int startRecord, int blockSize) throws BOException, RemoteException;
}
