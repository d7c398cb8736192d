package uk.co.calvanex.beanstore.baseTax;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ITaxMethods extends uk.co.calvanex.system.iface.IData
{
    public void setTaxMethodId(short p0);
}
