package com.cytelin.v21.star2.domain.validationcode;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodeDao;

import java.util.Collection;

/**
 * <p><code>ValidationCodeManager</code> is a basic implementation of the <code>IValidationCodeManager</code> interface.</p>
 * 
 * <p><code>ValidationCodeManager</code> provides clients with a point of interaction for managing the retrieval 
 * of validation code types and validation codes.</p>
 * 
 * @see IValidationCodeManager
 * 
 */
public class ValidationCodeManager implements IValidationCodeManager {

    /**
     * Must be set before any lookup; every method delegates to it and fails with
     * NullPointerException while it is unset.
     */
    private IValidationCodeDao validationCodeDao;

    /**
     * <p>Sets the DAO used to retrieve validation codes.</p>
     * 
     * @see IValidationCodeDao
     */
    public void setValidationCodeDao(IValidationCodeDao validationCodeDao) {
        this.validationCodeDao = validationCodeDao;
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager#getById(com.cytelin.v21.star2.inf.persistence.PrimaryKey)
     */
    public IValidationCode getById(PrimaryKey id) {
        // The DAO result is cast to IValidationCode, so the DAO must return objects implementing
        // it; a null result passes through unchanged.
        return (IValidationCode) validationCodeDao.getById(id);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager#getByValcConst(int)
     */
    public IValidationCode getByValcConst(int constant) {
        return (IValidationCode) validationCodeDao.getByValcConst(constant);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager#getByValcConst(int, 
     * com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit, boolean)
     */
    public IValidationCode getByValcConst(int constant, IOrganisationalUnit orgUnit,
            boolean recurse) {
        // orgUnit must implement IOrganisationalUnitPI or the cast throws ClassCastException; null
        // is passed on. recurse corresponds to the interface's findInParent.
        return (IValidationCode) validationCodeDao.getByValcConst(constant, 
                (IOrganisationalUnitPI) orgUnit, recurse);
    }
    
    /**
     * getByTypeConst method returns collection of IValidationCode objects.
     * @param constant valcType
     * @param orgUnit
     * @param recurse flag
     * @return collection
     */
    public Collection getByTypeConst(int constant, IOrganisationalUnit orgUnit, boolean recurse) {
        // The type constant is handed to the DAO's getByValtConst; the collection is returned as
        // is, with no cast of its elements.
        return validationCodeDao.getByValtConst(constant, 
                (IOrganisationalUnitPI) orgUnit, recurse);
    }

    /* (non-Javadoc)
     * @see com.cytelin.v21.star2.domain.validationcode.IValidationCodeManager#fetchByValidationType(int, java.lang.String)
     * 
     */
    public Collection fetchByValidationType(int valtAuditAction, String code) {
    	return validationCodeDao.fetchByValidationType(valtAuditAction, code);
    }

    /**
     * getByTypeConst method returns collection.
     */
    public Collection getByTypeConst(int constant) {
        return validationCodeDao.getByValtConst(constant);
    }
}
