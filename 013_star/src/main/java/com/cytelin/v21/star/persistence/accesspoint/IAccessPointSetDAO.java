package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Provides an abstract definition of all services provided to access an {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO}
 * by types responsible for retrieving them.
 */
public interface IAccessPointSetDAO extends IDbDAO {
    /**
     * Finds the access point set record that has the given name.
     *
     * @param ctx The transaction context.
     *
     * @param name the name of the access point set.
     *
     * @return {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO} with the given name
     *
     * @throws PersistenceException If any problems arise fetching required
     * information from the database.
     */
    AccessPointSetDTO fetchByName(ITransactionContext ctx, String name) throws PersistenceException;

    /**
     *  Searches the database for {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO} records where the values held in its' name or
     *  description attributes contain (or match) the given <code>searchText</code>.
     *
     * @param ctx required context for database connection.
     *
     * @param searchText criteria to be used to find required information
     * within the database.
     *
     * @param matchMode criteria to be used to control the search mode.
     *
     * @param sortProperty Property used to sort the found list of
     * Access Point Set records.
     *
     * @param sortDirection indicates whether to sort the found Access Point Set
     * records in ascending or descending order of the <code>sortProperty</code>.
     *
     * @param startRow The ordinal number of the first record to be returned in
     * the resultant {@link RecordBlock}.
     *
     * @param maxRows The number of records that the resultant {@link RecordBlock}
     * should contain.
     *
     * @return a {@link RecordBlock} containing the found
     * {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO} instances, returned in a slice to allow support for paging.
     * The criteria used to retrieve this slice are defined by the given
     * <code>startRow</code> and <code>maxRows</code> values.
     * @throws PersistenceException whenever any <i>technical</i> problems
     * occur during this search.
     */

    RecordBlock searchByNameAndDescription(ITransactionContext ctx,
                    String searchText, int matchMode, String sortProperty,
                    int sortDirection, int startRow, int maxRows) throws PersistenceException;
}
