package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Level3Lookup" service: Level3 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Level3Data, see CdbLookup), read by group code from the till
 * view TILL_LEVEL3.
 */
public class Level3Lookup extends CdbLookup implements ILevel3Lookup
{
  public Level3Lookup()
  {
    super(ILevel3.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ILevel3 fetchEmpty() throws VException
  {
    return (ILevel3) empty();
  }

  public ILevel3 fetchEqual(String key) throws VException
  {
    return (ILevel3) equal(new String[] {"level3ID"}, new Object[] {key});
  }
}
