/*
 * Contract for GeogRegionDTO maintenance: save, delete, single-record finds and searches returning
 * a RecordBlock, plus a save overload that takes a caller-supplied ITransactionContext.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import com.cytelin.v21.star.persistence.geog.GeogRegionDTO;

import java.rmi.RemoteException;

public interface IGeogRegionService
{
	public void save(GeogRegionDTO dto) throws BOException, RemoteException;
	
	// Overload
	public void save(ITransactionContext tx, GeogRegionDTO dto) throws BOException, RemoteException;

	public void delete(GeogRegionDTO dto) throws BOException, RemoteException;

	public GeogRegionDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	public RecordBlock searchByCode(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	public GeogRegionDTO findByCode(String code) throws BOException, RemoteException;

	/**
	 * The parameters are named code and codeSearchType, although this method is searchByName.
	 */
	public RecordBlock searchByName(String code, int codeSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	/**
	 * Takes one code with separate codeSearchType and nameSearchType, and a blockSize but no
	 * startRecord, unlike the other searches.
	 */
	public RecordBlock searchByCodeAndNameWithinGeogRegionType(PrimaryKey geogRegionTypeKey, String code, int codeSearchType, int nameSearchType, int blockSize)
			throws BOException, RemoteException;

	/**
	 * Filtered by a product key and a parent key, both SimplePrimaryKey, and paged by startRecord
	 * and blockSize.
	 */
	public RecordBlock findByGeogProduct(SimplePrimaryKey productKey, SimplePrimaryKey parentKey, int startRecord, int blockSize)
			throws BOException, RemoteException;
}
