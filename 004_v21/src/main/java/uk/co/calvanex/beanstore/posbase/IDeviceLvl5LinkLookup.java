package uk.co.calvanex.beanstore.posbase;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface IDeviceLvl5LinkLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.posbase.IDeviceLvl5Link fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.posbase.IDeviceLvl5Link fetchEqual(java.math.BigDecimal p0, uk.co.calvanex.beanstore.posbase.ILevel5 p1) throws uk.co.calvanex.system.error.VException;
}
