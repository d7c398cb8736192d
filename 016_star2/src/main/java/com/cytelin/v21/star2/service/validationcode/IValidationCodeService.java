package com.cytelin.v21.star2.service.validationcode;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;

import java.util.Collection;

/**
 * Validation Code Service. 
 */
public interface IValidationCodeService {

  /**
   * Gets the validation code by id 
   * @param id - The validation code key
   * @return ValidationCode   
   */
  IValidationCode getById(String id);

  /**
   * Gets the validation code by validation constant and organisational unit
   * @param valcConst - The validation code 
   * @param organisationalUnit - The organisational unit either group, company, store, register
   * @param fallback - Whether to fall back to the parent organisational units
   * @return ValidationCode
   */
  IValidationCode getByValcConst(int valcConst, IOrganisationalUnit organisationalUnit, boolean fallback);

   /**
   * Gets the validation code by type constant
   * @param type - The type code 
   * @param organisationalUnit - The organisational unit either group, company, store, register
   * @param fallback - Whether to fall back to the parent organisational units
   * @return ValidationCode collection
   */
  Collection<IValidationCode> getByTypeConst(int type, IOrganisationalUnit organisationalUnit, boolean fallback);

  /**
   * Looks up the validation code using the valc const
   * @param valcConst
   * @return Returns a IValidationCode object  
   */
  IValidationCode getByValcConst(int valcConst);

}
