package com.cytelin.v21.star.framework.persistence.datasource;

import javax.sql.DataSource;

import com.cytelin.v21.star.framework.persistence.DomainFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

/**
 * The IDataSource to name in the configuration entry dataSource.implementationClass: it hands out
 * the DataSource bean of the Spring application context, the one the DAOs are given, so the
 * transactions and the DAOs connect to the same database.
 */
public class ApplicationContextDataSource implements IDataSource {

    public DataSource getDataSource() throws PersistenceException {
        DataSource dataSource = (DataSource) DomainFactory.getInstance(DataSource.class);
        if (dataSource == null) {
            throw new PersistenceException("No DataSource bean in the application context");
        }
        return dataSource;
    }
}
