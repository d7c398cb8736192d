package com.cytelin.v21.star.framework.persistence.datasource;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

import javax.sql.DataSource;

/**
 * Components providing access to javax.sql.DataSources will implement this interface.
 *
 */
public interface IDataSource {
    /**
     * Implementations report failure to supply a DataSource as PersistenceException.
     */
    public DataSource getDataSource() throws PersistenceException;
}
