package com.cytelin.v21.star.domain.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

import java.rmi.RemoteException;

/**
 * Organisational unit type lookups. searchByName returns one page as a RecordBlock, while
 * findByName and findByConstant each return a single DTO.
 */
public interface IOrganisationalUnitType extends IDataBusinessObject {

	/**
	 * Searches for payment organisational unit types by name
	 * 
	 * @param searchName The name to search
	 * @param searchMethod compare method to use (i.e. Beginning with, Exactly, etc)
	 * @param blockNumber The search subset required
	 * @param blockSize The search subset size
	 * @return The records found and last block number
	 * @throws BOException catches errors in business logic
	 * @throws RemoteException apparently used for network purposes?
	 */	
	public RecordBlock searchByName(final String searchName, final int searchMethod, final int blockNumber, final int blockSize) throws BOException
	, RemoteException;
	
	/**
	 * Search for an individual payment organisational unit type by name
	 *
	 * @param name The name to search for
	 * @return The record found
	 * @throws BOException catches errors in business logic
	 * @throws RemoteException apparently used for network purposes?
	 */	
	public OrganisationalUnitTypeDTO findByName(final String name) throws BOException, RemoteException;	
	
	/**
	 * Looks up one type by its integer constant. OrganisationalUnitType passes the value to the
	 * DAO as is, with no range check.
	 */
	public OrganisationalUnitTypeDTO findByConstant(final int constantId) throws BOException, RemoteException;	
	
}
