package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.baseTax.ITaxMethodLink;
import uk.co.calvanex.system.error.VException;

/**
 * The "TaxMethodLinkLookup" service: TaxMethodLink records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.TaxMethodLinkData, see CdbLookup), read by tax method and tax band from the till
 * view TILL_TAX_METHOD_LINK.
 */
public class TaxMethodLinkLookup extends CdbLookup implements ITaxMethodLinkLookup
{
  public TaxMethodLinkLookup()
  {
    super(ITaxMethodLink.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ITaxMethodLink fetchEmpty() throws VException
  {
    return (ITaxMethodLink) empty();
  }

  public ITaxMethodLink fetchEqual(short taxMethodId, short taxBandId) throws VException
  {
    return (ITaxMethodLink) equal(new Object[] {Short.valueOf(taxMethodId), Short.valueOf(taxBandId)});
  }
}
