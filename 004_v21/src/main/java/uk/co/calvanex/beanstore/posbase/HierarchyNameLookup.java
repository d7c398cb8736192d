package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.HierarchyNameData;
import uk.co.calvanex.system.error.VException;

/**
 * The "HierarchyNameLookup" service: HierarchyName records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.HierarchyNameData, see CdbLookup), read by merchandise hierarchy level from the till
 * view TILL_HIERARCHY_NAME. The server class is package-qualified: ".HierarchyName" is the corporate row.
 */
public class HierarchyNameLookup extends CdbLookup implements IHierarchyNameLookup
{
  public HierarchyNameLookup()
  {
    super(IHierarchyName.class, "uk.co.calvanex.beanstore.posbase.server", HierarchyNameData.SERVER_CLASS);
  }

  public IHierarchyName fetchEmpty() throws VException
  {
    return (IHierarchyName) empty();
  }

  public IHierarchyName fetchEqual(short merchHierarchyLvl) throws VException
  {
    return (IHierarchyName) equal(Short.valueOf(merchHierarchyLvl));
  }
}
