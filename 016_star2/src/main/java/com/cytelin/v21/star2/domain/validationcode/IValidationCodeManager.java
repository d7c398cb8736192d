package com.cytelin.v21.star2.domain.validationcode;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * <p><code>IValidationCodeManager</code> provides clients with a point of interaction for managing the retrieval 
 * of validation code types and validation codes.</p>
 * 
 * @see ValidationCodeManager
 *
 */
public interface IValidationCodeManager {

    /**
     * <p>getById method returns IValidationCode Object.
     * 
     * @see IValidationCode
     */
    IValidationCode getById(PrimaryKey id);

    /**
     * getByValcConst method returns IValidationCode object.
     * @param constant int valcConstant
     * @return IValidationCode
     */
    IValidationCode getByValcConst(int constant);

    /**
     * getByValcConst method returns IValidationCode object.
     * @param constant
     * @param orguId
     * @param findInParent flag (findInParent = TRUE; not in the same branch of the organisation, then it should 
     *  search its parent for the same ValidationCode; findInParent = FALSE; only search in the same branch 
     *   of the organisation for that ValidationCode)
     * @return IValidationCode
     */
    IValidationCode getByValcConst(int constant, IOrganisationalUnit orguId, boolean findInParent);

    /**
     * getByTypeConst method returns collection.
     * @param constant
     * @param orgUnit (where the organisational unit will be searched for the valc_type)
     * @param findInParent flag (findInParent = TRUE if the valc_type does not exist 
     *  in the organisational unit, then look in its parent)
     * @return Collection
     */
    Collection getByTypeConst(int constant, IOrganisationalUnit orgUnit, boolean findInParent);

    
    /**
     * fetchByValidationType method returns collection.
     * @param valtAuditAction validations type
     * @param code code
     * @return Collection
     */
    Collection fetchByValidationType(int valtAuditAction, String code);
    
    /**
     * getByTypeConst method returns Collection object.
     * @param constant int valcConstant
     * @return Collection
     */
    Collection getByTypeConst(int constant);

}
