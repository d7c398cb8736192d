package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import java.rmi.RemoteException;

/**
 * Read access to application users.
 */
public interface IApplicationUser extends IDataBusinessObject
{
    
    /**
     * Fetches a block of users associated with a given person 
     * 
     * @param personId The person's Id
     * @param start The record within the block to start from, indexed from 1
     * @param blockSize The number of records to return in the block -1 indicates that the entire remaining data set should be returned.
     * 
     * @return a RecordBlock of ApplicationUserDTOs
     * @throws BOException
     * @throws RemoteException 
     */
    public RecordBlock fetchByPerson(PrimaryKey personId, int start, int blockSize) throws BOException, RemoteException;
    
	/**
	 * Looks up a single user by logon name and returns a DTO rather than a RecordBlock.
	 */
	public ApplicationUserDTO fetchByLogonName(String logonName) throws BOException, RemoteException;
    
}
