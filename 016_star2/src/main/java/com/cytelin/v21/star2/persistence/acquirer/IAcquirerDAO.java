/*
 * Declares the acquirer lookups. Each takes the organisation key orguID and declares Spring's
 * DataAccessException for database failures.
 */
package com.cytelin.v21.star2.persistence.acquirer;

import com.cytelin.v21.star2.domain.acquirer.IAcquirer;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

import org.springframework.dao.DataAccessException;

public interface IAcquirerDAO
{
    public IAcquirerPI findByPrimaryKey(PrimaryKey id, PrimaryKey orguID) throws DataAccessException;

    public Collection<IAcquirer> getAll(PrimaryKey orguID) throws DataAccessException;
}
