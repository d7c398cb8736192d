package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Level1Lookup" service: Level1 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Level1Data, see CdbLookup), read by group code from the till
 * view TILL_LEVEL1.
 */
public class Level1Lookup extends CdbLookup implements ILevel1Lookup
{
  public Level1Lookup()
  {
    super(ILevel1.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ILevel1 fetchEmpty() throws VException
  {
    return (ILevel1) empty();
  }

  public ILevel1 fetchEqual(String key) throws VException
  {
    return (ILevel1) equal(new String[] {"level1ID"}, new Object[] {key});
  }
}
