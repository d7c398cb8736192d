/*
 * Declares lookups for validation codes: one code by key or by a valc constant, and collections by
 * a valt constant, with overloads that also take an organisational unit and a boolean.
 */
package com.cytelin.v21.star2.persistence.validationcode;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;

import java.util.Collection;

public interface IValidationCodeDao {

  public IValidationCodePI getById(PrimaryKey id);

  public IValidationCodePI getByValcConst(int valcConst, IOrganisationalUnitPI orgUnit, boolean recurse);
  
  public IValidationCodePI getByValcConst(int valcConst);

  public Collection getByValtConst(int valtConst, IOrganisationalUnitPI orgUnit, boolean recurse);
  
  public Collection getByValtConst(int valtConst);

  public Collection fetchByValidationType(int valtAuditAction, String code);

}
