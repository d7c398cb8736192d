package com.cytelin.v21.star2.persistence.accesspoint;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.persistence.role.IRolePI;

import java.util.Collection;
import java.util.HashMap;

import org.springframework.dao.DataAccessException;

/**
 * AccessPointDbDao value object for relationship between role and access point.
 */
public class AccessPointDbDao extends BaseSqlMapClientDao implements IAccessPointDao {

    /** namespace. */
    private static final String NAMESPACE = "AccessPoint.";

    /** get access points. */
    private static final String GET_ACCESS_POINTS = NAMESPACE + "getAccessPoints";

    /**
     * Get access points for the passed role.
     * 
     * @param role associated with access point.
     * 
     * @return Collection of access points.
     * @throws DataAccessException on error
     */
    @SuppressWarnings("unchecked")
    public Collection getAccessPoints(IRolePI role) throws DataAccessException {
        // Setup dynamic parameters
        HashMap params = new HashMap();
        // role and its primary key must be non-null; the key is passed in its string form under
        // the name 'primaryKey', which the SQL map statement must use.
        params.put("primaryKey", role.getPrimaryKey().getStringRepresentation());

        return queryForList(GET_ACCESS_POINTS, params);
    }
}
