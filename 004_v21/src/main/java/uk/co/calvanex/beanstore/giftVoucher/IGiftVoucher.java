package uk.co.calvanex.beanstore.giftVoucher;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IGiftVoucher extends uk.co.calvanex.system.iface.IData
{
    public void setVoucherNumber(String p0);
}
