package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IMediaInfo extends uk.co.calvanex.system.iface.IData
{
    public Object getDisplayText();
    public void setMediaNumber(short p0);
    public void setMediaType(uk.co.calvanex.beanstore.posbase.IMediaType p0);
}
