/*
 * Reads and writes application user dimension rows through mapped statements in the
 * ApplicationUser namespace, using the query and insert helpers inherited from
 * BaseSqlMapClientDao. The key lookup by login name, the insert and the load by key are separate
 * calls, and each builds its own parameter map, so the class keeps no state between them.
 */
package com.cytelin.v21.etl.persistence.dimension.applicationuser;

import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.HashMap;
import java.util.Map;

public class ApplicationUserDimensionDbDao extends BaseSqlMapClientDao implements IApplicationUserDimensionDao {
    
    /**
     * Every statement id is this prefix plus a statement name, so changing the namespace changes
     * all three ids at once.
     */
    private static final String NAMESPACE = "ApplicationUser.";
    private static final String GET_KEY = NAMESPACE + "getApplicationUserPrimaryKey";
    private static final String INSERT = NAMESPACE + "insertApplicationUser";
    private static final String GET = NAMESPACE + "getApplicationUser";
    
    /**
     * Calls getApplicationUserPrimaryKey sql
     */
    @SuppressWarnings("unchecked")
    public PrimaryKey getApplicationUserPrimaryKey(String loginName) {
        // The raw Map is why the unchecked warning is suppressed; the key "loginName" is the
        // parameter name the statement receives.
        Map parm = new HashMap();
        parm.put("loginName", loginName);
        return (PrimaryKey) queryForObject(GET_KEY, parm);
    }

    /**
     * Calls insertApplicationUser sql
     */
    public PrimaryKey insertApplicationUser(IApplicationUserDimensionDTO appUserDTO) {
        // The key returned is read back from the DTO after the insert; this method never sets it,
        // so a key is present only if the insert fills it in.
        insert(INSERT, appUserDTO);
        return appUserDTO.getPrimaryKey();
    }
    
    /**
     * Calls getApplicationUser sql
     */
    @SuppressWarnings("unchecked")
    public IApplicationUserDimensionDTO getApplicationUser(PrimaryKey primaryKey) {
        Map parm = new HashMap();
        parm.put("primaryKey", primaryKey);
        return (IApplicationUserDimensionDTO) queryForObject(GET, parm);
    }
    
}
