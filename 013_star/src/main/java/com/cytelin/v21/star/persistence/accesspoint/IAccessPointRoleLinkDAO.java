package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.persistence.IDbDAO;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

/**
 * Provides an abstract definition of all services provided to access an {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO}
 * by types responsible for retrieving them.
 */
public interface IAccessPointRoleLinkDAO extends IDbDAO {
    /**
     * Fetches the {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO} records for the given
     * role within the given Access Point Set Name.
     *
     * @param ctx required context for database connection.
     *
     * @param roleID the primary key for the role.
     *
     * @param accessPointSetName the name of the Access Point Set.
     *
     * @param startRow The ordinal number of the first record to be returned in
     * the resultant {@link RecordBlock}.
     *
     * @param maxRows The number of records that the resultant {@link RecordBlock}
     * should contain.
     *
     * @return a {@link RecordBlock} containing the found
     * {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO} instances, returned in a slice to
     * allow support for paging.  The criteria used to retrieve this slice are
     * defined by the given <code>startRow</code> and <code>maxRows</code>
     * values.
     *
     * @throws PersistenceException whenever any <i>technical</i> problems
     * occur during this search.
     */
    RecordBlock fetchByAccessPointSetNameAndRoleId(ITransactionContext ctx,
                    PrimaryKey roleID, String accessPointSetName,
                    int startRow, int maxRows) throws PersistenceException;

    /**
     * Fetches the {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO} record linking the given
     * role and access point.
     *
     * @param ctx required context for database connection.
     *
     * @param roleId the primary key for the role
     * @param accessPointId the primary key for the access point
     * @return The found AccessPointRoleLinkDTO object.
     * @throws PersistenceException whenever any <i>technical</i> problems
     * occur during this fetch.
     */
    AccessPointRoleLinkDTO fetchByAccessPointIdAndRoleId(ITransactionContext ctx,
                    PrimaryKey roleId, PrimaryKey accessPointId) throws PersistenceException;


    /**
     * Searches the database for {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO} records within the given
     * Access Point where the values held in its'
     * <ul>
     *   <li><code>roleCode</code></li>
     *   <li><code>roleName</code></li>
     * </ul>
     * attributes contain (or match) the given <code>searchText</code>.
     *
     * @param ctx required context for database connection.
     *
     * @param accessPointId the primary key for the access point to search within.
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
     * {@link com.cytelin.v21.star.persistence.accesspoint.AccessPointRoleLinkDTO} instances, returned in a slice to
     * allow support for paging.  The criteria used to retrieve this slice are
     * defined by the given <code>startRow</code> and <code>maxRows</code>
     * values.
     *
     * @throws PersistenceException whenever any <i>technical</i> problems
     * occur during this search.
     */
    RecordBlock searchByRoleCodeOrNameWithinAccessPoint(ITransactionContext ctx,
                    PrimaryKey accessPointId, String searchText, int matchMode,
                    String sortProperty, int sortDirection, int startRow, int maxRows) throws PersistenceException;
}
