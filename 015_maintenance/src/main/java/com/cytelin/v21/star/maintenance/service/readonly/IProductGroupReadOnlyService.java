package com.cytelin.v21.star.maintenance.service.readonly;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.readonly.ProductGroupReadOnlyDTO;

import java.rmi.RemoteException;

/**
 * @interface IProductGroupReadOnlyService
 */

public interface IProductGroupReadOnlyService {
	/**
	 * finds a single ProductGroup by primary key
	 * 
	 * @param primaryKey the product group ID to retrieve
	 * @return ProductGroupReadOnlyDTO
	 * @throws BOException if the find operation fails
	 * @throws RemoteException if communication fails
	 */
	ProductGroupReadOnlyDTO findByPrimaryKey(PrimaryKey primaryKey) throws BOException, RemoteException;
	
	
	
	/**
	 * finds a single ProductGroup by code
	 * 
	 * @param code the product group code to retrieve
	 * @return ProductGroupReadOnlyDTO
	 * @throws BOException if the find operation fails
	 * @throws RemoteException if communication fails
	 */
	ProductGroupReadOnlyDTO findByCode(String code) throws BOException, RemoteException;

	/**
	 * fetches ProductGroup by organization unit and by input fields (code, name and/or description)
	 * 
	 * @param code 
	 * @param name
	 * @param description
	 * @param orgu organisation unit ID
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException if fetch operation failed.
	 * @throws RemoteException if communication failed.
	 */
	RecordBlock fetchTopLevelProductGroups(String code, String name, String description, PrimaryKey orgu, int blockSize) throws BOException, RemoteException;
	
	
	/**
	 * fetches ProductGroup by parent product group and by input name
	 * 
	 * @param parentProductGroup
	 * @param name
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException if fetch operation failed.
	 * @throws RemoteException if communication failed.
	 */
	RecordBlock fetchChildProductGroups(PrimaryKey parentProductGroup, String name, int blockSize) throws BOException, RemoteException;	
	
	
	/**
	 * fetches Product Group by input product group type, code and/or name
	 * 
	 * @param productGroupType
	 * @param code
	 * @param name
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException if fetch operation failed.
	 * @throws RemoteException if communication failed.
	 */
	RecordBlock fetchBottomLevelProductGroup(PrimaryKey productGroupType, String code, String name, int blockSize) throws BOException, RemoteException;	
	
	
	/**
	 * fetches departments based on the input orgu
	 * 
	 * @param orgu
	 * @param startRecord
	 * @param blockSize
	 * @return RecordBlock
	 * @throws BOException if fetch operation failed.
	 * @throws RemoteException if communication failed.
	 */
	RecordBlock fetchDepartmentsByOrgu(PrimaryKey orgu, int startRecord, int blockSize) throws BOException, RemoteException;		
	}
