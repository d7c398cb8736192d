/*
 * Declares user persistence operations: lookups by username, employee code or key, saving, loading
 * a user's organisation permissions, and searches. Every method may raise Spring's
 * DataAccessException.
 */
package com.cytelin.v21.star2.persistence.user;

import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

public interface IUserDAO
{
    IUser getByUsername(String username) throws DataAccessException;
    IUser getByEmployeeCode(String employeeCode) throws DataAccessException;
    IUser get(PrimaryKey primaryKey) throws DataAccessException;
    void save(IUserPI user) throws DataAccessException;

    /**
     * UserDTO.getOrgPermissions calls this at most once per instance, and only for a user whose
     * primary key is set.
     */
    Collection getOrgPermissions(IUser user) throws DataAccessException;

    Collection searchByUsername(final IOrganisationalUnitPI org, final String username, final int startRow, final boolean indAllProperties) throws DataAccessException;
    Collection searchByUsernameAndStore(final String username, final int column, final String store, final int startRow, final boolean indAllProperties) throws DataAccessException;

    Collection getAllUsers(final IOrganisationalUnitPI org) throws DataAccessException;
}
