package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ILevel1 extends uk.co.calvanex.system.iface.IData
{
    public void setLevel1ID(String p0);
}
