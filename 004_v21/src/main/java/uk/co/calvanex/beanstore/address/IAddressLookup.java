package uk.co.calvanex.beanstore.address;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IAddressLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.address.IAddress fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.address.IAddress fetchEqual(java.math.BigDecimal p0) throws uk.co.calvanex.system.error.VException;
}
