package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.ITaxInfo;
import uk.co.calvanex.system.error.VException;

/**
 * The "TaxInfoLookup" service: TaxInfo records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.TaxInfoData, see CdbLookup), read by tax number (the leg variance id as a short) from the till
 * view TILL_TAX_INFO.
 */
public class TaxInfoLookup extends CdbLookup implements ITaxInfoLookup
{
  public TaxInfoLookup()
  {
    super(ITaxInfo.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ITaxInfo fetchEmpty() throws VException
  {
    return (ITaxInfo) empty();
  }

  public ITaxInfo fetchEqual(short key) throws VException
  {
    return (ITaxInfo) equal(key);
  }
}
