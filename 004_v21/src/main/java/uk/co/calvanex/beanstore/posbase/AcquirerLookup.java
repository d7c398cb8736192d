package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.AcquirerData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AcquirerLookup" service: Acquirer records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AcquirerData, see CdbLookup), read by acquirer id from the till
 * view TILL_ACQUIRER. The server class is package-qualified: ".Acquirer" is the corporate row.
 */
public class AcquirerLookup extends CdbLookup implements IAcquirerLookup
{
  public AcquirerLookup()
  {
    super(IAcquirer.class, "uk.co.calvanex.beanstore.posbase.server", AcquirerData.SERVER_CLASS);
  }

  public IAcquirer fetchEmpty() throws VException
  {
    return (IAcquirer) empty();
  }

  public IAcquirer fetchEqual(int key) throws VException
  {
    return (IAcquirer) equal(key);
  }
}
