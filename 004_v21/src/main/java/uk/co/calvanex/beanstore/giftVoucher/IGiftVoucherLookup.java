package uk.co.calvanex.beanstore.giftVoucher;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IGiftVoucherLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.giftVoucher.IGiftVoucher fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.giftVoucher.IGiftVoucher fetchEqual(String p0) throws uk.co.calvanex.system.error.VException;
}
