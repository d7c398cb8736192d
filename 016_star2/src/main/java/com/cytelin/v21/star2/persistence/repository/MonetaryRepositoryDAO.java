/*
 * Reads monetary repositories for an organisational unit by running named SQL-map statements in
 * the MonetaryRepository namespace. Each public method builds a fresh Hashtable of parameters,
 * picks a statement and returns what queryForList or queryForObject gives back. Most list queries
 * pass a MonetaryRepositoryRowHandler, which attaches the unit to each row. Openable repositories
 * are built from two private queries, tills first and then operators, and the operator query is
 * skipped unless a count query finds operator-accountable devices. The unit's cash office
 * parameters decide whether repositoryType is "1" or "0" and which key a name search goes to.
 */
package com.cytelin.v21.star2.persistence.repository;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;

import org.springframework.dao.DataAccessException;

public class MonetaryRepositoryDAO extends BaseSqlMapClientDao implements IMonetaryRepositoryDAO {
    /**
     * Every statement id is this prefix plus a statement name, such as
     * "MonetaryRepository.getInactiveMR". The constant names do not always match the ids, so look
     * up the string and not the constant name.
     */
    private static final String NAMESPACE = "MonetaryRepository.";

    private static final String GET_REPOSITORIES_TO_ACTIVATE_METHOD = NAMESPACE + "getInactiveMR";
    private static final String GET_ACTIVE_REPOSITORIES = NAMESPACE + "getActiveRepositories";
    private static final String GET_ACTIVE_END_REPOSITORIES = NAMESPACE + "getAllActiveEndRepositories";
    private static final String GET_REPOSITORY_BY_NAME = NAMESPACE + "getRepositoryByName";
    private static final String GET_ALL_OPENABLE_TILL_REPOSITORIES = NAMESPACE + "getAllOpenableTillRepositories";
    private static final String GET_ALL_OPENABLE_OPER_REPOSITORIES = NAMESPACE + "getAllOpenableOperatorRepositories";
    private static final String CHECK_OPENABLE_OPER_REPOSITORIES = NAMESPACE + "checkForOpenableOperatorRepositories";
    private static final String GET_SAFE_REPOSITORIES_BY_EVENT = NAMESPACE + "getSafeRepositoriesByEvent";
    private static final String GET_PARENT_SAFE_REPO_BY_EVENT = NAMESPACE + "getParentSafeReposByEvent";
    private static final String GET_SAFE_REPOS_SECTIONS = NAMESPACE + "getSafeReposSections";
    private static final String GET_ALL_TILL_REPOSITORIES = NAMESPACE + "getAllTillRepositories";
    private static final String GET_ALL_OPERATOR_REPOSITORIES = NAMESPACE + "getAllOperatorRepositories";

    /**
     * Queries device type 1301 with openStatus 1 and closedStatus 2, passed here as Integer values
     * where the other status queries pass Strings. A unit without cash office parameters throws
     * NullPointerException; an operator-accountable office sends repositoryType "1", any other
     * sends "0".
     */
    public Collection getActiveRepositories(IOrganisationalUnit orgUnit) throws DataAccessException {

        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("orguID", orgUnit);
        map.put("deviceType", 1301);
        map.put("openStatus", 1);
        map.put("closedStatus", 2);
        map.put("repositoryType", orgUnit.getCashOfficeParameters().getOperatorAccountable() ? "1" : "0");

        Collection block =
                queryForList(GET_ACTIVE_REPOSITORIES, map, new MonetaryRepositoryRowHandler(orgUnit));

        return block;

    }

    /**
     * Uses the same keys as getActiveRepositories plus dormantStatus "0", with every status passed
     * as a String.
     */
    public Collection getInactiveMR(IOrganisationalUnit orgUnit) throws DataAccessException {

        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("orguID", orgUnit);
        map.put("deviceType", 1301);
        map.put("dormantStatus", "0");
        map.put("openStatus", "1");
        map.put("closedStatus", "2");
        map.put("repositoryType", orgUnit.getCashOfficeParameters().getOperatorAccountable() ? "1" : "0");

        Collection block =
                queryForList(GET_REPOSITORIES_TO_ACTIVATE_METHOD, map, new MonetaryRepositoryRowHandler(orgUnit));

        return block;

    }

    /**
     * Extends the inactive parameters with endStatus "3" and preparedStatus "0".
     */
    public Collection getAllActiveEndRepositories(IOrganisationalUnit orgUnit) throws DataAccessException {

        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("orguID", orgUnit);
        map.put("deviceType", 1301);
        map.put("dormantStatus", "0");
        map.put("openStatus", "1");
        map.put("closedStatus", "2");
        map.put("endStatus", "3");
        map.put("preparedStatus", "0");
        map.put("repositoryType", orgUnit.getCashOfficeParameters().getOperatorAccountable() ? "1" : "0");

        Collection block =
                queryForList(GET_ACTIVE_END_REPOSITORIES, map, new MonetaryRepositoryRowHandler(orgUnit));

        return block;

    }

    /**
     * Looks up one repository by its exact name. The case-sensitive name "SAFE" switches to device
     * type 1303, the value the safe queries pass as safeTypeConst, and to repositoryType "2", and
     * it ignores operatorAccountable. Any other name uses 1301, with "1" or "0" taken from the
     * flag. A null name throws NullPointerException at the equals call.
     */
    public IMonetaryRepositoryDTO getMonetaryRepository(IOrganisationalUnit orgUnit, String repositoryName, boolean operatorAccountable) throws DataAccessException {

        Map<String, Object> map = new Hashtable<String, Object>();
        map.put("orguID", orgUnit);

        // If the caller has asked for the Safe, fake up the device type and type.
        if (repositoryName.equals("SAFE")) {
            map.put("deviceType", 1303);
            map.put("repositoryType", "2");
        } else {
            map.put("deviceType", 1301);
            map.put("repositoryType", operatorAccountable ? "1" : "0");
        }

        map.put("name", repositoryName);

        // Uses no row handler, so this call does not attach the unit to the returned object.
        IMonetaryRepositoryDTO dto = (IMonetaryRepositoryDTO) queryForObject(GET_REPOSITORY_BY_NAME, map);

        return dto;

    }

    /**
     * The operator results are appended to the till collection, which is then returned; the same
     * search term and search type reach both queries.
     */
    public Collection getAllOpenableRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType) throws DataAccessException {
        Collection block = getAllTillRepositories(orgUnit, repositoryNameSearch, repositorySearchType);

        block.addAll(getAllOperatorRepositories(orgUnit, repositoryNameSearch, repositorySearchType));

        return block;
    }


    /**
     * Adds device type 1301 to the common keys. A null or blank search adds no filter. In an
     * operator-accountable office the term goes to operatorCode. Otherwise it goes to
     * tillShortDesc, and the exact term "SAFE" also sets nullOperator "1". For example, "SAFE" in
     * a non-accountable office sends nullOperator and tillShortDesc, while in an accountable
     * office it sends only operatorCode.
     */
    private Collection getAllTillRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType) throws DataAccessException {
        Map<String, Object> params = new Hashtable<String, Object>();

        setCommonRepositoryQueryParameters(orgUnit, params);

        params.put("deviceType", 1301);

        if (repositoryNameSearch != null && repositoryNameSearch.trim().length() > 0) {

            // If the cash office is operator accountable, search on the operator code instead of the till name
            if (orgUnit.getCashOfficeParameters().getOperatorAccountable()) {
                params.put("operatorCode", processSearchString(repositorySearchType, repositoryNameSearch));
            } else {

                // If it is not operator accountable and the safe is searched for, then we pass in something special
                // to the SQL to say that we want tills that have a null operator_id.

                if (repositoryNameSearch.equals("SAFE")) {
                    params.put("nullOperator", "1");
                }

                if (repositoryNameSearch != null) {
                    params.put("tillShortDesc", processSearchString(repositorySearchType, repositoryNameSearch));
                } else {
                    params.put("tillShortDesc", repositoryNameSearch);
                }
            }
        }

        Collection block =
                queryForList(GET_ALL_OPENABLE_TILL_REPOSITORIES, params,
                        new MonetaryRepositoryRowHandler(orgUnit));

        return block;
    }

    /**
     * Applies the same search rules as the till query, except that no device type is set and the
     * term always goes to operatorCode, with nullOperator added only for "SAFE" in a
     * non-accountable office. When the check fails, a new empty ArrayList stands in for the query
     * result.
     */
    private Collection getAllOperatorRepositories(IOrganisationalUnit orgUnit, String repositoryNameSearch, int repositorySearchType) throws DataAccessException {

        // Only query when at least one device in the org unit is operator accountable

        if (anyDeviceHasOperatorAccountability(orgUnit)) {
            Map<String, Object> params = new Hashtable<String, Object>();

            setCommonRepositoryQueryParameters(orgUnit, params);

            if (repositoryNameSearch != null && repositoryNameSearch.trim().length() > 0) {
                if (orgUnit.getCashOfficeParameters().getOperatorAccountable()) {
                    params.put("operatorCode", processSearchString(repositorySearchType, repositoryNameSearch));
                } else {
                    if (repositoryNameSearch.equals("SAFE")) {
                        params.put("nullOperator", "1");
                    }

                    if (repositoryNameSearch != null) {
                        params.put("operatorCode", processSearchString(repositorySearchType, repositoryNameSearch));
                    } else {
                        params.put("operatorCode", repositoryNameSearch);
                    }
                }
            }

            Collection block =
                    queryForList(GET_ALL_OPENABLE_OPER_REPOSITORIES, params,
                            new MonetaryRepositoryRowHandler(orgUnit));

            return block;
        } else {
            return new ArrayList();
        }
    }

    /**
     * A null count is treated like zero, so only a positive count returns true.
     */
    private boolean anyDeviceHasOperatorAccountability(IOrganisationalUnit orgUnit) {
        Map<String, Object> params = new Hashtable<String, Object>();
        params.put("orguID", orgUnit);
        params.put("deviceType", 1301);

        Integer operatorAccountableDevicesCount =
                (Integer) queryForObject(CHECK_OPENABLE_OPER_REPOSITORIES, params);

        return operatorAccountableDevicesCount != null && operatorAccountableDevicesCount > 0;
    }

    /**
     * Fills the keys that both openable queries share; the callers add their own keys afterwards.
     * Hashtable rejects null values, so a null company code or unit code throws
     * NullPointerException here.
     */
    private void setCommonRepositoryQueryParameters(IOrganisationalUnit orgUnit, Map<String, Object> params) {

        params.put("orguID", orgUnit);
        params.put("companyCode", orgUnit.getCompany().getCode());
        params.put("storeCode", orgUnit.getCode());
        params.put("openStatus", "1");
        params.put("closedStatus", "2");
    }


    /**
     * Passes the unit's id as storeId to both statements. Operator repositories come first, and
     * till repositories are appended after them.
     */
    public Collection getAllRepositories(IOrganisationalUnit orgUnit) throws DataAccessException {
        Map<String, Object> params = new Hashtable<String, Object>();

        params.put("storeId", orgUnit.getId());
        params.put("tillDeviceType", 1301);

        Collection block = queryForList(GET_ALL_OPERATOR_REPOSITORIES, params, new MonetaryRepositoryRowHandler(orgUnit));
        block.addAll(queryForList(GET_ALL_TILL_REPOSITORIES, params, new MonetaryRepositoryRowHandler(orgUnit)));

        return block;
    }

    public Collection findByAllSafes(IOrganisationalUnitPI orgUnit) {

        // A null event type means the eventType key is left out.
        return findByAllSafes(orgUnit, null);
    }

    /**
     * Filters on the primary keys of the unit and its company. A null or empty eventType is left
     * out, which also keeps a null value out of the Hashtable, where put would throw
     * NullPointerException. The row handler needs an IOrganisationalUnit, so the cast throws
     * ClassCastException if the unit does not also implement that interface.
     */
    public Collection findByAllSafes(IOrganisationalUnitPI orgUnit, String eventType) {

        Map<String, Object> params = new Hashtable<String, Object>();
        params.put("storeId", orgUnit.getPrimaryKey());
        params.put("companyId", orgUnit.getCompanyPI().getPrimaryKey());
        params.put("safeTypeConst", 1303);

        if ((eventType != null) && !eventType.equalsIgnoreCase("")) {
            params.put("eventType", eventType);
        }

        Collection block = queryForList(GET_SAFE_REPOSITORIES_BY_EVENT, params, new MonetaryRepositoryRowHandler(
                (IOrganisationalUnit) orgUnit));

        return block;
    }

    /**
     * Takes the same parameters as findByAllSafes but runs another statement with no row handler,
     * so this method does not set the unit on the rows.
     */
    public Collection findAllParentSafes(IOrganisationalUnitPI orgUnit, String eventType) {

        Map<String, Object> params = new Hashtable<String, Object>();
        params.put("storeId", orgUnit.getPrimaryKey());
        params.put("companyId", orgUnit.getCompanyPI().getPrimaryKey());
        params.put("safeTypeConst", 1303);

        if ((eventType != null) && !eventType.equalsIgnoreCase("")) {
            params.put("eventType", eventType);
        }

        Collection block = queryForList(GET_PARENT_SAFE_REPO_BY_EVENT, params);

        return block;
    }


    /**
     * Adds the safe's primary key as repository to the usual safe keys and returns the rows
     * without a row handler.
     */
    public Collection fetchSafeSubSections(IOrganisationalUnitPI orgUnit, ISafeMonetaryRepositoryPI safe) {
        Map<String, Object> params = new Hashtable<String, Object>();
        params.put("storeId", orgUnit.getPrimaryKey());
        params.put("companyId", orgUnit.getCompanyPI().getPrimaryKey());
        params.put("safeTypeConst", 1303);
        params.put("repository", safe.getPrimaryKey());

        Collection block = queryForList(GET_SAFE_REPOS_SECTIONS, params);

        return block;

    }

}
