/*
 * Declares the application user dimension lookups: from login name to primary key, and from
 * primary key back to the dimension row.
 */
package com.cytelin.v21.etl.service.dimension.applicationuser;

import com.cytelin.v21.etl.persistence.dimension.applicationuser.IApplicationUserDimensionDTO;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

public interface IApplicationUserDimensionService {

	public PrimaryKey getApplicationUserPrimaryKey(String loginName);	
	
	public IApplicationUserDimensionDTO getApplicationUser(PrimaryKey primaryKey);
	
}
