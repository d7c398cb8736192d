package uk.co.calvanex.beanstore.address;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IAddressTypeLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.address.IAddressType fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.address.IAddressType fetchEqual(String p0) throws uk.co.calvanex.system.error.VException;
}
