package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.baseTax.ITaxBand;
import uk.co.calvanex.system.error.VException;

/**
 * The "TaxBandLookup" service: TaxBand records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.TaxBandData, see CdbLookup), read by tax band and sequence from the till
 * view TILL_TAX_BAND.
 */
public class TaxBandLookup extends CdbLookup implements ITaxBandLookup
{
  public TaxBandLookup()
  {
    super(ITaxBand.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ITaxBand fetchEmpty() throws VException
  {
    return (ITaxBand) empty();
  }

  public ITaxBand fetchEqual(short taxBand, short taxSequence) throws VException
  {
    return (ITaxBand) equal(new Object[] {Short.valueOf(taxBand), Short.valueOf(taxSequence)});
  }
}
