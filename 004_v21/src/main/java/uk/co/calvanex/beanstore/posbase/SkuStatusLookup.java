package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "SkuStatusLookup" service: SkuStatus records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SkuStatusData, see CdbLookup), read by SKU status from the till
 * view TILL_SKU_STATUS.
 */
public class SkuStatusLookup extends CdbLookup implements ISkuStatusLookup
{
  public SkuStatusLookup()
  {
    super(ISkuStatus.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISkuStatus fetchEmpty() throws VException
  {
    return (ISkuStatus) empty();
  }

  public ISkuStatus fetchEqual(short key) throws VException
  {
    return (ISkuStatus) equal(key);
  }
}
