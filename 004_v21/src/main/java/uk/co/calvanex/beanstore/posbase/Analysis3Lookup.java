package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Analysis3Lookup" service: Analysis3 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Analysis3Data, see CdbLookup), read by group code from the till
 * view TILL_ANALYSIS3.
 */
public class Analysis3Lookup extends CdbLookup implements IAnalysis3Lookup
{
  public Analysis3Lookup()
  {
    super(IAnalysis3.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IAnalysis3 fetchEmpty() throws VException
  {
    return (IAnalysis3) empty();
  }

  public IAnalysis3 fetchEqual(String key) throws VException
  {
    return (IAnalysis3) equal(key);
  }
}
