package com.cytelin.v21.etl.persistence.dimension.applicationuser;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Lookup, insert and load of application user dimension rows, with existing rows found by login
 * name.
 */
public interface IApplicationUserDimensionDao {

    /**
     * Retrieves a Primary Key for a user record if it already exists.
     * @param loginName
     */
    public PrimaryKey getApplicationUserPrimaryKey(String loginName);
    
    
    /**
     * Creates a new application user record.
     * @param appUserDTO
     */
    public PrimaryKey insertApplicationUser(IApplicationUserDimensionDTO appUserDTO);
    
    
    /**
     * Hydrates a IApplicationUserDimensionDTO for the application user with the given primary key.
     * @param primaryKey
     */
    public IApplicationUserDimensionDTO getApplicationUser(PrimaryKey primaryKey);
    
}
