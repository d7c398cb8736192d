package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "GiftVoucher" (see TillData). */
public class GiftVoucherData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String voucherNumber = null;
  public String old_voucherNumber = null;
}
