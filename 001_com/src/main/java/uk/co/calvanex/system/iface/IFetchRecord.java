package uk.co.calvanex.system.iface;

/** A lookup that walks its records with fetch handles. */
public interface IFetchRecord
{
}
