package com.cytelin.v21.star2.persistence.accesspoint;

import com.cytelin.v21.star2.persistence.role.IRolePI;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

/**
 * Interface adding specific behaviours for Data access to AccessPoint.
 */
public interface IAccessPointDao {

    /**
     * Get access points for the passed role.
     * 
     * @param role associated with access point.
     * @return Collection of AccessPoint.
     * @throws DataAccessException on error
     */
    Collection getAccessPoints(IRolePI role) throws DataAccessException;
}
