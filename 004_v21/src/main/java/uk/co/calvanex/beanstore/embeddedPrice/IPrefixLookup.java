package uk.co.calvanex.beanstore.embeddedPrice;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IPrefixLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.embeddedPrice.IPrefix fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.embeddedPrice.IPrefix fetchEqual(String p0) throws uk.co.calvanex.system.error.VException;
}
