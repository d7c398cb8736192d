package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Level2Lookup" service: Level2 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Level2Data, see CdbLookup), read by group code from the till
 * view TILL_LEVEL2.
 */
public class Level2Lookup extends CdbLookup implements ILevel2Lookup
{
  public Level2Lookup()
  {
    super(ILevel2.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ILevel2 fetchEmpty() throws VException
  {
    return (ILevel2) empty();
  }

  public ILevel2 fetchEqual(String key) throws VException
  {
    return (ILevel2) equal(new String[] {"level2ID"}, new Object[] {key});
  }
}
