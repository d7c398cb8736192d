package uk.co.calvanex.beanstore.db;

/**
 * A lookup of the till database as the data distribution server's change monitors use it.
 */
public interface ITaxBandLookup extends uk.co.calvanex.system.iface.ISupport
{
    public uk.co.calvanex.beanstore.baseTax.ITaxBand fetchEmpty() throws uk.co.calvanex.system.error.VException;
    public uk.co.calvanex.beanstore.baseTax.ITaxBand fetchEqual(short p0, short p1) throws uk.co.calvanex.system.error.VException;
}
