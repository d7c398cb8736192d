package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Analysis6Lookup" service: Analysis6 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Analysis6Data, see CdbLookup), read by group code from the till
 * view TILL_ANALYSIS6.
 */
public class Analysis6Lookup extends CdbLookup implements IAnalysis6Lookup
{
  public Analysis6Lookup()
  {
    super(IAnalysis6.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IAnalysis6 fetchEmpty() throws VException
  {
    return (IAnalysis6) empty();
  }

  public IAnalysis6 fetchEqual(String key) throws VException
  {
    return (IAnalysis6) equal(key);
  }
}
