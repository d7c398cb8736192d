package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "Analysis5Lookup" service: Analysis5 records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.Analysis5Data, see CdbLookup), read by group code from the till
 * view TILL_ANALYSIS5.
 */
public class Analysis5Lookup extends CdbLookup implements IAnalysis5Lookup
{
  public Analysis5Lookup()
  {
    super(IAnalysis5.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IAnalysis5 fetchEmpty() throws VException
  {
    return (IAnalysis5) empty();
  }

  public IAnalysis5 fetchEqual(String key) throws VException
  {
    return (IAnalysis5) equal(key);
  }
}
