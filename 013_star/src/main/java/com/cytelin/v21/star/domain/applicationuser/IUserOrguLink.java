package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserOrguLinkDTO;

import java.rmi.RemoteException;

/**
 * Remote interface for Enterprise Bean: UserOrguLink
 */
public interface IUserOrguLink extends IDataBusinessObject
{

	/**
	 * Returns every link for the user in one block; no paging arguments are taken.
	 */
	public RecordBlock fetchByUserId(PrimaryKey userId) throws BOException, RemoteException;

	/**
	 * Search for userOrguLinks.
	 * 
	 * @param orguCode
	 *            The code of the organisational unit
	 * @param orguCodeSelection
	 *            The constant indicating the type of comparison to apply with
	 *            Organisational Code
	 * @param orguName
	 *            The name of the organisational unit
	 * @param orguNameSelection
	 *            The constant indicating the type of comparison to apply with
	 *            Organisational Name.
	 * @param userId
	 * @return RecordBlock of UserOrguLinkDTOs
	 */
	public RecordBlock searchByOrguCodeAndNameWithinUser(String orguCode, int orguCodeSelection, String orguName, int orguNameSelection, PrimaryKey userId, int startRecord, int blockSize)
			throws BOException, RemoteException;

    /**
     * Returns the single link between one user and one organisational unit.
     */
    public UserOrguLinkDTO fetchByUserIdOrguId(PrimaryKey userId, PrimaryKey orguId) throws BOException, RemoteException;
}
