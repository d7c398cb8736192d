package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "PriceBandLookup" service: PriceBand records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PriceBandData, see CdbLookup). A new record goes out as
 * a delta; a record is read through the data server of the calling instance.
 */
public class PriceBandLookup extends CdbLookup implements IPriceBandLookup
{
  public PriceBandLookup()
  {
    super(IPriceBand.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IPriceBand fetchEmpty() throws VException
  {
    return (IPriceBand) empty();
  }

  public IPriceBand fetchEqual(String priceBand) throws VException
  {
    return (IPriceBand) equal(new String[] {"priceBand"}, new Object[] {priceBand});
  }
}
