package uk.co.calvanex.system.iface;

/** A component that posts records to the data server of its instance. */
public interface IPostable
{
}
