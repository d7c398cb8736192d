package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Level4Lookup" service: Level4 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Level4Data, see CdbLookup), read by group code from the till
 * view TILL_LEVEL4.
 */
public class Level4Lookup extends CdbLookup implements ILevel4Lookup
{
  public Level4Lookup()
  {
    super(ILevel4.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ILevel4 fetchEmpty() throws VException
  {
    return (ILevel4) empty();
  }

  public ILevel4 fetchEqual(String key) throws VException
  {
    return (ILevel4) equal(new String[] {"level4ID"}, new Object[] {key});
  }
}
