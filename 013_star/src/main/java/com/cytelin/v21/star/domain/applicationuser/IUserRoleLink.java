/*
 * Declares read operations on links between users and roles: a paged search of one user's roles by
 * code and name, each with its own selection constant, a single link for a given role and user,
 * and every link for a user.
 */
package com.cytelin.v21.star.domain.applicationuser;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.persistence.applicationuser.UserRoleLinkDTO;

import java.rmi.RemoteException;

/**
 * Remote interface for Business Object: UserRoleLink 
 */
public interface IUserRoleLink extends IDataBusinessObject 
{	

	public RecordBlock searchByRoleCodeAndNameWithinUser(String roleCode, int roleCodeSelection, String roleName, int roleNameSelection, PrimaryKey userId, int startRecord, int blockSize) throws BOException, RemoteException;
	
	public UserRoleLinkDTO fetchByRoleAndUser(PrimaryKey roleId, PrimaryKey userId) throws BOException, RemoteException;
	
	public RecordBlock fetchByUserId(PrimaryKey userId) throws BOException, RemoteException;
}
