package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ILevel5 extends uk.co.calvanex.system.iface.IData
{
    public Object getLevel5ID();
    public void setLevel5ID(String p0);
}
