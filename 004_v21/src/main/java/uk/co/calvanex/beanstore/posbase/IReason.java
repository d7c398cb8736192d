package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IReason extends uk.co.calvanex.system.iface.IData
{
    public void setReasonCode(String p0);
    public void setReasonType(uk.co.calvanex.beanstore.posbase.IReasonType p0);
}
