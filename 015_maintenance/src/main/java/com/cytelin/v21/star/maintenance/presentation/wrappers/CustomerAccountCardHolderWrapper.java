/*
 * Renders a card status column. The row's CardReadOnlyDTO property named by id is turned into a
 * string key, resolved to a validation code through CustomerAccountHelper, and the code's constant
 * is mapped to a label.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.CustomerAccountHelper;
import com.cytelin.v21.star.persistence.readonly.CardReadOnlyDTO;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class CustomerAccountCardHolderWrapper  extends BaseWrapper
{
  public CustomerAccountCardHolderWrapper() 
  {
    super();
  }
  public String getStatus(String id) throws ObjectLookupException 
  {
    // Card dto from the maintainCustomerAccount list
    String value = "";
    try
    {
      CardReadOnlyDTO cardDTO = (CardReadOnlyDTO)this.getCurrentRowObject();
      // Any failure here or in the lookup, including a null property, is caught and logged, and
      // the cell is left empty; a constant that matches none of the three checked values also
      // gives an empty string.
      String pk = (String)LookupUtil.getBeanProperty(cardDTO,id).toString();

      IValidationCode validationCodeDTO =CustomerAccountHelper.getValidationCode(new SimplePrimaryKey(pk));
      // card status validation codes: active, cancelled, suspended
      if (validationCodeDTO.getConstant()==76101) 
        value= "Active";
      if (validationCodeDTO.getConstant()==76102) 
        value= "Cancelled";
      if (validationCodeDTO.getConstant()==76103) 
        value= "Suspended";
    }
    catch(Exception e)
    {
      log.error("Error getting status",e);
    }
    return value;
    }  
}
