package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.ValidationCodeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ValidationCodeLookup" service: ValidationCode records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.ValidationCodeData, see CdbLookup), read by validation code id from the till
 * view TILL_VALIDATION_CODE. The server class is package-qualified: ".ValidationCode" is the corporate row.
 */
public class ValidationCodeLookup extends CdbLookup implements IValidationCodeLookup
{
  public ValidationCodeLookup()
  {
    super(IValidationCode.class, "uk.co.calvanex.beanstore.posbase.server", ValidationCodeData.SERVER_CLASS);
  }

  public IValidationCode fetchEmpty() throws VException
  {
    return (IValidationCode) empty();
  }

  public IValidationCode fetchEqual(BigDecimal key) throws VException
  {
    return (IValidationCode) equal(key);
  }
}
