package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.KeyGroupData;
import uk.co.calvanex.system.error.VException;

/**
 * The "KeyGroupLookup" service: KeyGroup records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.KeyGroupData, see CdbLookup), read by code from the till
 * view TILL_KEY_GROUP. The server class is package-qualified: ".KeyGroup" is the corporate row.
 */
public class KeyGroupLookup extends CdbLookup implements IKeyGroupLookup
{
  public KeyGroupLookup()
  {
    super(IKeyGroup.class, "uk.co.calvanex.beanstore.posbase.server", KeyGroupData.SERVER_CLASS);
  }

  public IKeyGroup fetchEmpty() throws VException
  {
    return (IKeyGroup) empty();
  }

  public IKeyGroup fetchEqual(String code) throws VException
  {
    return (IKeyGroup) equal(code);
  }
}
