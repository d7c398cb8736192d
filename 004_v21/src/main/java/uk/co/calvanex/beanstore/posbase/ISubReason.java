package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ISubReason extends uk.co.calvanex.system.iface.IData
{
    public void setReason(uk.co.calvanex.beanstore.posbase.IReason p0);
    public void setSubReasonCode(String p0);
}
