package uk.co.calvanex.system.iface;

/** A lookup that walks its records by key (fetchRecord) and with fetch handles. */
public interface IFetchRecord
{
}
