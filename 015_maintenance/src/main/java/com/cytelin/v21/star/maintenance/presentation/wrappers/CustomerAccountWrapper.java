/*
 * Renders an account status column. The row's CustomerAccountReadOnlyDTO property named by id must
 * be a PrimaryKey, which CustomerAccountHelper resolves to a validation code whose constant is
 * mapped to a status label.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.CustomerAccountHelper;
import com.cytelin.v21.star.persistence.readonly.CustomerAccountReadOnlyDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class CustomerAccountWrapper  extends BaseWrapper 
{       
  public CustomerAccountWrapper() 
  {
    super();
  }

  public String getAccountStatus(String id) throws ObjectLookupException 
  {
    String value = "";
    try
    {
      CustomerAccountReadOnlyDTO customerAccountDTO = (CustomerAccountReadOnlyDTO)this.getCurrentRowObject();
      // A property of another type fails the cast; that, like any lookup error, is logged and
      // yields an empty cell, as does a constant outside the four checked.
      PrimaryKey pk = (PrimaryKey)(LookupUtil.getBeanProperty(customerAccountDTO,id));
      IValidationCode validationCodeDTO =CustomerAccountHelper.getValidationCode(pk);
      // account status validation codes: closed, active, frozen, suspended
      if (validationCodeDTO.getConstant()==60304) 
        value= "Closed";
      if (validationCodeDTO.getConstant()==60301) 
        value= "Active";
      if (validationCodeDTO.getConstant()==60303) 
        value= "Frozen";
      if (validationCodeDTO.getConstant()==60302) 
        value= "Suspended";
    }
    catch(Exception e)
    {
      log.error("Error rendering account status",e);
    }
    return value;
  }
}
