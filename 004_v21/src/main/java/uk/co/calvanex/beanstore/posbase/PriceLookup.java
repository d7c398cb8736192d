package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PriceData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The "PriceLookup" service: Price records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PriceData, see CdbLookup). A new record goes out as
 * a delta; a record is read through the data server of the calling instance, by its key (the till
 * view TILL_PRICE: selling or SKU code, effective date, pricing code, price band). The server class
 * is package-qualified: ".Price" is the corporate PRICE.
 */
public class PriceLookup extends CdbLookup implements IPriceLookup
{
  public PriceLookup()
  {
    super(IPrice.class, "uk.co.calvanex.beanstore.posbase.server", PriceData.SERVER_CLASS);
  }

  public IPrice fetchEmpty() throws VException
  {
    return (IPrice) empty();
  }

  public IPrice fetchEqual(String pluSkuCode, LocalTimestamp effDateTime, String priceCode, IPriceBand priceBand) throws VException
  {
    return (IPrice) equal(new Object[] {pluSkuCode, effDateTime, priceCode, priceBand == null ? null : priceBand.getValue("priceBand")});
  }
}
