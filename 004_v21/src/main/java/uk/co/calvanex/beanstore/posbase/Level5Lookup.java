package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Level5Lookup" service: Level5 records of the till database (the product groups of level 5,
 * rows uk.co.calvanex.beanstore.posbase.server.Level5Data, see CdbLookup), keyed by the group's code.
 */
public class Level5Lookup extends CdbLookup implements ILevel5Lookup
{
  public Level5Lookup()
  {
    super(ILevel5.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ILevel5 fetchEmpty() throws VException
  {
    return (ILevel5) empty();
  }

  public ILevel5 fetchEqual(String level5ID) throws VException
  {
    return (ILevel5) equal(new String[] {"level5ID"}, new Object[] {level5ID});
  }
}
