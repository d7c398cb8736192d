package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Analysis2Lookup" service: Analysis2 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Analysis2Data, see CdbLookup), read by group code from the till
 * view TILL_ANALYSIS2.
 */
public class Analysis2Lookup extends CdbLookup implements IAnalysis2Lookup
{
  public Analysis2Lookup()
  {
    super(IAnalysis2.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IAnalysis2 fetchEmpty() throws VException
  {
    return (IAnalysis2) empty();
  }

  public IAnalysis2 fetchEqual(String key) throws VException
  {
    return (IAnalysis2) equal(key);
  }
}
