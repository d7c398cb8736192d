/*
 * Contract implemented by GeogRegionTypeService in this document: save and delete take a
 * GeogRegionTypeDTO, the find methods return one DTO by key, name or int constant, and the search
 * methods return a RecordBlock page selected by startRecord and blockSize.
 */
package com.cytelin.v21.star.maintenance.service.geog;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.geog.GeogRegionTypeDTO;

import java.rmi.RemoteException;

public interface IGeogRegionTypeService
{
	public void save(GeogRegionTypeDTO dto) throws BOException, RemoteException;

	public void delete(GeogRegionTypeDTO dto) throws BOException, RemoteException;

	public GeogRegionTypeDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;

	public RecordBlock searchByName(String name, int nameSearchType, int startRecord, int blockSize) throws BOException, RemoteException;

	public GeogRegionTypeDTO findByName(String name) throws BOException, RemoteException;

	public GeogRegionTypeDTO findByConstant(int constant) throws BOException, RemoteException;

	/**
	 * The implementation passes descriptionSearchType through unchanged, as it does
	 * nameSearchType.
	 */
	public RecordBlock searchByDescription(String description, int descriptionSearchType, int startRecord, int blockSize)
			throws BOException, RemoteException;

} // of interface.
