package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.baseTax.ITaxMethods;
import uk.co.calvanex.system.error.VException;

/**
 * The "TaxMethodsLookup" service: TaxMethods records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.TaxMethodsData, see CdbLookup), read by tax method id (the tax group id as a short) from the till
 * view TILL_TAX_METHODS.
 */
public class TaxMethodsLookup extends CdbLookup implements ITaxMethodsLookup
{
  public TaxMethodsLookup()
  {
    super(ITaxMethods.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ITaxMethods fetchEmpty() throws VException
  {
    return (ITaxMethods) empty();
  }

  public ITaxMethods fetchEqual(short key) throws VException
  {
    return (ITaxMethods) equal(key);
  }
}
