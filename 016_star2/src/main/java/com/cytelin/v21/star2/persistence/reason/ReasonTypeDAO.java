/*
 * Reads reason types through one statement, "ReasonType.get". Each method only changes the
 * parameter map: an empty map for all types, the key's string form, a processed description, or a
 * type value.
 */
package com.cytelin.v21.star2.persistence.reason;

import com.cytelin.v21.star2.domain.reason.IReasonType;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;

public class ReasonTypeDAO extends BaseSqlMapClientDao implements IReasonTypeDAO {

    private static final String NAMESPACE = "ReasonType.";
    public static final String GET = NAMESPACE + "get";

    public Collection getReasonTypes() {
        // An empty map passes no filter values to the statement.
        Hashtable params = new Hashtable();
        return queryForList(GET, params);

    }

    public IReasonType findByPrimaryKey(PrimaryKey primaryKey) {
        HashMap params = new HashMap();
        // A null primaryKey throws a NullPointerException here, before any query runs.
        params.put("primaryKey", primaryKey.getStringRepresentation());
        return (IReasonType) queryForObject(GET, params);
    }

    public Collection findReasonTypes(int searchType, String description) {
        HashMap params = new HashMap();
        // The raw description is passed through processSearchString with the searchType before it
        // is used as the filter.
        params.put("description", processSearchString(searchType, description));
        return queryForList(GET, params);
    }

    public IReasonType findReasonTypeByType(String type) {
        HashMap params = new HashMap();
        params.put("type", type);
        return (IReasonType) queryForObject(GET, params);
    }

    public IReasonType findReasonTypeByType(int rstyAgeRestriction) {
        // The number is turned into its decimal string, for example 3 becomes "3", and then looked
        // up like any other type string.
        return findReasonTypeByType(String.valueOf(rstyAgeRestriction));
    }

}
