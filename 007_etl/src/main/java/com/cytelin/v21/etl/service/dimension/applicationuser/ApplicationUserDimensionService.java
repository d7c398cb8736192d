/*
 * Resolves a login name to the application user dimension's primary key, creating the dimension
 * row on first use. getApplicationUserPrimaryKey asks the dimension DAO first. Only when that
 * lookup misses does it load the user through the user DAO, copy the user's name fields into a new
 * dimension DTO and insert it. Both DAOs are injected through setters and must be set before
 * either lookup is called.
 */
package com.cytelin.v21.etl.service.dimension.applicationuser;

import com.cytelin.v21.etl.framework.EtlDimensionSourceDataMissingException;
import com.cytelin.v21.etl.persistence.dimension.applicationuser.ApplicationUserDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.applicationuser.IApplicationUserDimensionDTO;
import com.cytelin.v21.etl.persistence.dimension.applicationuser.IApplicationUserDimensionDao;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.user.IUserDAO;

import org.apache.log4j.Logger;

public class ApplicationUserDimensionService implements IApplicationUserDimensionService{
    
	/** Logger. */
	protected Logger log = Logger.getLogger(this.getClass());
	
	private IApplicationUserDimensionDao applicationUserDimensionDao;
	
	private IUserDAO userDao;
	
	public void setApplicationUserDimensionDao(
			IApplicationUserDimensionDao applicationUserDimensionDao) {
		this.applicationUserDimensionDao = applicationUserDimensionDao;
	}
	
	public void setUserDao(IUserDAO userDao) {
		this.userDao = userDao;
	}

	@Override
	public PrimaryKey getApplicationUserPrimaryKey(String loginName) {
		PrimaryKey pk = applicationUserDimensionDao.getApplicationUserPrimaryKey(loginName);
		// A null key means the dimension has no row for this login yet.
		if (pk==null) {
			// do "just-in-time" insertion if the user does not already exist
			IUser user = userDao.getByUsername(loginName);

			// If the source user is missing too, the method raises
			// EtlDimensionSourceDataMissingException instead of returning null or inserting an
			// empty row.
			if (user == null) {
				throw new EtlDimensionSourceDataMissingException("Failed to fetch application user " + loginName + " from CDB");
			}
			else {
				IApplicationUserDimensionDTO applicationUserDimension = buildDimensionDTO(user);
				// The caller receives the key returned by the insert, so a later call for the same
				// login finds the row on the first DAO lookup.
				pk = applicationUserDimensionDao.insertApplicationUser(applicationUserDimension);
			}
		}
		return pk;
	}

	/**
	 * Copies only the login name, forename, surname and title from the source user.
	 */
	private IApplicationUserDimensionDTO buildDimensionDTO(IUser user) {
		IApplicationUserDimensionDTO applicationUser = new ApplicationUserDimensionDTO();

		applicationUser.setLoginName(user.getUsername());
		applicationUser.setForeName(user.getForename());
		applicationUser.setSurName(user.getSurname());
		applicationUser.setTitle(user.getTitle());

		return applicationUser;
	}

	@Override
	public IApplicationUserDimensionDTO getApplicationUser(
			PrimaryKey primaryKey) {
		return applicationUserDimensionDao.getApplicationUser(primaryKey);
	}

}
