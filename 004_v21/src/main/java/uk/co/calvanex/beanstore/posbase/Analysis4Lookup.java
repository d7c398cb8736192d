package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Analysis4Lookup" service: Analysis4 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Analysis4Data, see CdbLookup), read by group code from the till
 * view TILL_ANALYSIS4.
 */
public class Analysis4Lookup extends CdbLookup implements IAnalysis4Lookup
{
  public Analysis4Lookup()
  {
    super(IAnalysis4.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IAnalysis4 fetchEmpty() throws VException
  {
    return (IAnalysis4) empty();
  }

  public IAnalysis4 fetchEqual(String key) throws VException
  {
    return (IAnalysis4) equal(key);
  }
}
