package uk.co.calvanex.beanstore.baseTax;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ITaxBand extends uk.co.calvanex.system.iface.IData
{
    public void setTaxBand(short p0);
    public void setTaxSequence(short p0);
}
