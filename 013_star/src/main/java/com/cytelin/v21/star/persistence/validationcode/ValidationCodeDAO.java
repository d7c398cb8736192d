/*
 * Carries out the validation code lookups by filling a fresh parameter map and passing it to a
 * named mapped statement through BaseIBatisDAO's queryForObject or queryForList. The map keys used
 * here must match the parameter names that those statements refer to.
 */
package com.cytelin.v21.star.persistence.validationcode;

import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SingleRecordBlock;
import com.cytelin.v21.star.framework.persistence.ibatis.BaseIBatisDAO;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;

import java.util.HashMap;

public class ValidationCodeDAO extends BaseIBatisDAO implements IValidationCodeDAO {
    public SingleRecordBlock findByPrimaryKey(PrimaryKey key) throws PersistenceException {
        HashMap params = new HashMap();
        // The key goes in as its string form, so a null key fails with NullPointerException before
        // any query runs.
        params.put("primaryKey", key.getStringRepresentation());
        return queryForObject("getValidationCode", params);
    }

    public RecordBlock findByConstant(int constant, IPersistenceOrgUnit orgUnit, int validationVal) throws PersistenceException {
        HashMap params = new HashMap();
        // The ints are wrapped as Integer objects because the map holds only objects.
        params.put("validationTypeConstant", new Integer(constant));
        params.put("validationConstant", new Integer(validationVal));
        return queryForList("getValidationCodeByConstant", params);
    }

    public RecordBlock findByCode(int constant, IPersistenceOrgUnit orgUnit, String validationCode) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("validationTypeConstant", new Integer(constant));
        // processSearchString comes from BaseIBatisDAO. It prepares the code here with search type
        // 0, while search passes the type its own caller gives it.
        params.put("validationCode", processSearchString(0, validationCode));
        return queryForList("getValidationCodeByCode", params);
    }

    public RecordBlock search(int constant, IPersistenceOrgUnit orgUnit, int type, String searchString) throws PersistenceException {
        HashMap params = new HashMap();
        params.put("validationTypeConstant", new Integer(constant));
        params.put("searchString", processSearchString(type, searchString));
        return queryForList("getValidationCodesByType", params);
    }

}
