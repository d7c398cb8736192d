package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Interface describing functionality provided by DAO for working with {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO}
 * instances.
 */
public interface IAccessPointDAO extends IDbDAO {
    /**
     * Retrieves the access point record from the database, as defined by the
     * primary key value.
     *
     * @param ctx The transaction context.
     *
     * @param pk The primary key of the required access point record.
     *
     * @return The required access point record, If found.  If not found then
     * returns null.
     *
     * @throws PersistenceException If any problems arise fetching required
     * information from the database.
     */
    AccessPointDTO fetchByAccessPointPrimaryKey(ITransactionContext ctx, PrimaryKey pk) throws PersistenceException;

    /**
     * Retrieves the access point record from the database that has the given
     * token value.
     *
     * @param ctx The transaction context.
     *
     * @param token A token used to identify an access point.
     *
     * @return The required access point record, If found.  If not found then
     * returns null.
     *
     * @throws PersistenceException If any problems arise fetching required
     * information from the database.
     */
    AccessPointDTO fetchByToken(ITransactionContext ctx, String token) throws PersistenceException;

    /**
     * Retrieves the access point record from the database that has the given
     * token value and is within the given access point set.
     *
     * @param ctx The transaction context.
     *
     * @param token A token used to identify an access point.
     *
     * @param accessPointSetID Primary key for an {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointSetDTO}.
     *
     * @return The required access point record, If found.  If not found then
     * returns null.
     *
     * @throws PersistenceException If any problems arise fetching required
     * information from the database.
     */
    AccessPointDTO fetchByTokenWithinAccessPointSet(ITransactionContext ctx, String token, PrimaryKey accessPointSetID) throws PersistenceException;

    /**
     * Searches the database for {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO} records within the given
     * Access Point Set where the values held in its'
     * <ul>
     *   <li><code>accessPointName</code></li>
     *   <li><code>accessPointDescription</code></li>
     * </ul>
     * attributes contain (or match) the given <code>searchText</code>.
     *
     * @param ctx required context for database connection.
     *
     * @param accessPointSetID Access Point Set if which to search within.
     *
     * @param searchText criteria to be used to find required information
     * within the database.
     *
     * @param matchMode criteria to be used to control the search mode.
     *
     * @param sortProperty Property used to sort the found list of Access Point
     * records.
     *
     * @param sortDirection indicates whether to sort the found Access Point
     * records in ascending or descending order of the <code>sortProperty</code>.
     *
     * @param startRow The ordinal number of the first record to be returned in
     * the resultant {@link RecordBlock}.
     *
     * @param maxRows The number of records that the resultant {@link RecordBlock}
     * should contain.
     *
     * @return a {@link RecordBlock} containing the found
     * {@link AccessPointDTO} instances, returned in a slice to allow
     * support for paging.  The criteria used to retrieve this slice are defined
     * by the given <code>startRow</code> and <code>maxRows</code> values.
     *
     * @throws PersistenceException whenever any <i>technical</i> problems
     * occur during this search.
     */
    RecordBlock searchByTokenOrDescriptionWithinAccessPointSet(ITransactionContext ctx,
                    PrimaryKey accessPointSetID, String searchText, int matchMode,
                    String sortProperty, int sortDirection, int startRow, int maxRows) throws PersistenceException;


    /**
     * Searches the database for {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointDTO} records where the values
     * held in its'
     * <ul>
     *   <li><code>accessPointName</code></li>
     *   <li><code>accessPointDescription</code></li>
     * </ul>
     * attributes contain (or match) the given <code>searchText</code>.
     *
     * @param ctx required context for database connection.
     *
     * @param searchText criteria to be used to find required information
     * within the database.
     *
     * @param matchMode criteria to be used to control the search mode.
     *
     * @param sortProperty Property used to sort the found list of Access Point
     * records.
     *
     * @param sortDirection indicates whether to sort the found Access Point
     * records in ascending or descending order of the <code>sortProperty</code>.
     *
     * @param startRow The ordinal number of the first record to be returned in
     * the resultant {@link RecordBlock}.
     *
     * @param maxRows The number of records that the resultant {@link RecordBlock}
     * should contain.
     *
     * @return a {@link RecordBlock} containing the found
     * {@link AccessPointDTO} instances, returned in a slice to allow
     * support for paging.  The criteria used to retrieve this slice are defined
     * by the given <code>startRow</code> and <code>maxRows</code> values.
     *
     * @throws PersistenceException whenever any <i>technical</i> problems
     * occur during this search.
     */
    RecordBlock searchByTokenOrDescription(ITransactionContext ctx,
                    String searchText, int matchMode, String sortProperty,
                    int sortDirection, int startRow, int maxRows) throws PersistenceException;

    /**
     * Gets Access Point Records for given Role.
     * @param ctx required context for database connection.
     * @param roleID used to filter Access Point Records.
     * @param startRow The ordinal number of the first record to be returned in
     * the resultant {@link RecordBlock}.
     * @param maxRows The number of records that the resultant {@link RecordBlock}
     * should contain.
     *
     * @return The first search result page as a
     * {@link RecordBlock}.
     *
     * @throws PersistenceException If a problem occurs during the search.
     */
    RecordBlock fetchByRole(ITransactionContext ctx, PrimaryKey roleID, int startRow, int maxRows) throws PersistenceException;

}
