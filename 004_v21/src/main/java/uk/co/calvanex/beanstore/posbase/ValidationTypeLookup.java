package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.ValidationTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ValidationTypeLookup" service: ValidationType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.ValidationTypeData, see CdbLookup), read by validation type id from the till
 * view TILL_VALIDATION_TYPE. The server class is package-qualified: ".ValidationType" is the corporate row.
 */
public class ValidationTypeLookup extends CdbLookup implements IValidationTypeLookup
{
  public ValidationTypeLookup()
  {
    super(IValidationType.class, "uk.co.calvanex.beanstore.posbase.server", ValidationTypeData.SERVER_CLASS);
  }

  public IValidationType fetchEmpty() throws VException
  {
    return (IValidationType) empty();
  }

  public IValidationType fetchEqual(BigDecimal key) throws VException
  {
    return (IValidationType) equal(key);
  }
}
