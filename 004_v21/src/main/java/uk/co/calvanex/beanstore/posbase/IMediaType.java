package uk.co.calvanex.beanstore.posbase;

/**
 * A record of the till database as the data distribution server's change monitors fill it.
 */
public interface IMediaType extends uk.co.calvanex.system.iface.IData
{
    public int getMediaType();
    public void setMediaType(short p0);
}
