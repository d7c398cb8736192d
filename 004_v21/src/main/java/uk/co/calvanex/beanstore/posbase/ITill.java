package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface ITill extends uk.co.calvanex.system.iface.IData
{
    public Object getHwIdentifier();
    public String getTerminalId();
    public String getTillNumber();
    public void setStoreParams(uk.co.calvanex.beanstore.posbase.IStoreParams p0);
    public void setTillNumber(String p0);
}
