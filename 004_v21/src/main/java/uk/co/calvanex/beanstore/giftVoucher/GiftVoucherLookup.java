package uk.co.calvanex.beanstore.giftVoucher;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "GiftVoucherLookup" service: GiftVoucher records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.GiftVoucherData, see CdbLookup). A new record goes out as
 * a delta; a record is read through the data server of the calling instance.
 */
public class GiftVoucherLookup extends CdbLookup implements IGiftVoucherLookup
{
  public GiftVoucherLookup()
  {
    super(IGiftVoucher.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IGiftVoucher fetchEmpty() throws VException
  {
    return (IGiftVoucher) empty();
  }

  public IGiftVoucher fetchEqual(String voucherNumber) throws VException
  {
    return (IGiftVoucher) equal(new String[] {"voucherNumber"}, new Object[] {voucherNumber});
  }
}
