package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.KeySetData;
import uk.co.calvanex.system.error.VException;

/**
 * The "KeySetLookup" service: KeySet records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.KeySetData, see CdbLookup), read by code from the till
 * view TILL_KEY_SET. The server class is package-qualified: ".KeySet" is the corporate row.
 */
public class KeySetLookup extends CdbLookup implements IKeySetLookup
{
  public KeySetLookup()
  {
    super(IKeySet.class, "uk.co.calvanex.beanstore.posbase.server", KeySetData.SERVER_CLASS);
  }

  public IKeySet fetchEmpty() throws VException
  {
    return (IKeySet) empty();
  }

  public IKeySet fetchEqual(String code) throws VException
  {
    return (IKeySet) equal(code);
  }
}
