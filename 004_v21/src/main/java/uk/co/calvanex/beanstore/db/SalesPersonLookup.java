package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.ISalesPerson;
import uk.co.calvanex.beanstore.posbase.server.SalesPersonData;
import uk.co.calvanex.system.error.VException;

/**
 * The "SalesPersonLookup" service: SalesPerson records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SalesPersonData, see CdbLookup), read by code from the till
 * view TILL_SALES_PERSON. The server class is package-qualified: ".SalesPerson" is the corporate row.
 */
public class SalesPersonLookup extends CdbLookup implements ISalesPersonLookup
{
  public SalesPersonLookup()
  {
    super(ISalesPerson.class, "uk.co.calvanex.beanstore.posbase.server", SalesPersonData.SERVER_CLASS);
  }

  public ISalesPerson fetchEmpty() throws VException
  {
    return (ISalesPerson) empty();
  }

  public ISalesPerson fetchEqual(String code) throws VException
  {
    return (ISalesPerson) equal(code);
  }
}
