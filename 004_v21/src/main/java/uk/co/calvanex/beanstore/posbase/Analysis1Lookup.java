package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Analysis1Lookup" service: Analysis1 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Analysis1Data, see CdbLookup), read by group code from the till
 * view TILL_ANALYSIS1.
 */
public class Analysis1Lookup extends CdbLookup implements IAnalysis1Lookup
{
  public Analysis1Lookup()
  {
    super(IAnalysis1.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IAnalysis1 fetchEmpty() throws VException
  {
    return (IAnalysis1) empty();
  }

  public IAnalysis1 fetchEqual(String key) throws VException
  {
    return (IAnalysis1) equal(key);
  }
}
