package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "SkuLookup" service: Sku records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.SkuData, see CdbLookup). A new record goes out as
 * a delta; a record is read through the data server of the calling instance.
 */
public class SkuLookup extends CdbLookup implements ISkuLookup
{
  public SkuLookup()
  {
    super(ISku.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISku fetchEmpty() throws VException
  {
    return (ISku) empty();
  }

  public ISku fetchEqual(String skuCode) throws VException
  {
    return (ISku) equal(new String[] {"skuCode"}, new Object[] {skuCode});
  }
}
