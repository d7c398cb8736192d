/*
 * Declares the organisational unit type service. Save and delete take a DTO, search returns a
 * paged RecordBlock, and three lookups return one DTO by primary key, name or numeric constant,
 * all failing with BOException or RemoteException.
 */
package com.cytelin.v21.star.maintenance.service.organisationalunittype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisationalunittype.OrganisationalUnitTypeDTO;

import java.rmi.RemoteException;

public interface IOrganisationalUnitTypeService
{	
	public void save(OrganisationalUnitTypeDTO dto)
	throws BOException, RemoteException;
	
	public void delete(OrganisationalUnitTypeDTO dto)
	throws BOException, RemoteException;
		
	/**
	 * The implementation passes offset and numRecs through unchanged as the start record and block
	 * size of the page.
	 */
	public RecordBlock search(String name, int searchType, int offset, int numRecs)
	throws BOException, RemoteException;
	
	public OrganisationalUnitTypeDTO findByPrimaryKey(PrimaryKey pk)
	throws BOException, RemoteException;
	
	public OrganisationalUnitTypeDTO findByName(String name)
	throws BOException, RemoteException;
	
	public OrganisationalUnitTypeDTO findByConstant(int constant)
	throws BOException, RemoteException;
}
