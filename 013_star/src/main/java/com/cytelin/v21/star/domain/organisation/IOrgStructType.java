/*
 * Contract for finding organisation structure types by name, either as a paged search or as one
 * matching record.
 */
package com.cytelin.v21.star.domain.organisation;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.organisation.OrgStructTypeDTO;

public interface IOrgStructType  extends IDataBusinessObject{
	/**
	 * The implementation passes all four arguments to the DAO, which sets the matching and paging
	 * rules.
	 */
	public RecordBlock searchByName(String name, int searchType, int start,
			int blockSize) throws BOException, java.rmi.RemoteException;
	
	/**
	 * Returns a single DTO instead of a block.
	 */
	public OrgStructTypeDTO findByName(String name) throws BOException,
	java.rmi.RemoteException;
}
