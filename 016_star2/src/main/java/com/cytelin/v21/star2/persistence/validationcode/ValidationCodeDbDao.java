/*
 * Reads validation codes through the one "ValidationCode.get" statement, building a one-entry map
 * keyed "primaryKey", "valcConst" or "valtConst" for each lookup. Single-code lookups use
 * queryForObject, and the valt lookups use queryForList.
 */
package com.cytelin.v21.star2.persistence.validationcode;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.dao.BaseSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitDAO;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ValidationCodeDbDao extends BaseSqlMapClientDao implements IValidationCodeDao {

  private static final String NAMESPACE = "ValidationCode.";
  private static final String GET = NAMESPACE + "get";
  private static final String GET_SYS_CLIENT_ID = NAMESPACE + "getSysClientId";

    /**
     * Set through setOrgUnitDAO and used only by getByValcConst(int), which throws
     * NullPointerException if it was never set.
     */
    private IOrganisationalUnitDAO orgUnitDAO;

    public void setOrgUnitDAO(IOrganisationalUnitDAO orgUnitDAO) {
        this.orgUnitDAO = orgUnitDAO;
    }

    public IValidationCodePI getById(PrimaryKey id) {
        Map param = new HashMap();
        // A null id throws NullPointerException here; the key is sent as its string
        // representation.
        param.put("primaryKey", id.getStringRepresentation());
        return (IValidationCodePI) queryForObject(GET, param);
  }

    /*
     * Looks up the validation code for the system client.
     */
    public IValidationCodePI getByValcConst(int valcConst) {
        // The system client comes from the organisational unit DAO and is cast to
        // IOrganisationalUnitPI, which throws ClassCastException if the returned object does not
        // implement it.
        IOrganisationalUnit sysClient = orgUnitDAO.getSysClient();
        return getByValcConst(valcConst, (IOrganisationalUnitPI) sysClient, false);
  }

    public IValidationCodePI getByValcConst(int valcConst, IOrganisationalUnitPI orgUnit, boolean recurse) {
    Map param = new HashMap();
    // The int is autoboxed to Integer when it is put in the map.
    param.put("valcConst", valcConst);
        return (IValidationCodePI) queryForObject(GET, param);
  }

    public Collection getByValtConst(int valtConst, IOrganisationalUnitPI theOrgUnit, boolean process) {
        // The organisational unit and flag are not applied to the lookup
        return getByValtConst(valtConst);

    }
    
    public Collection getByValtConst(int valtConst) {
        Map param = new HashMap();
        param.put("valtConst", valtConst);
        return queryForList(GET,param);
    
    }
  
  
    public Collection fetchByValidationType(int valtAuditAction, String code) {
        return null;
    }

    public Collection getByValtConst(int valtConst, PrimaryKey orguId) {
        return getByValtConst(valtConst);
    }

}
