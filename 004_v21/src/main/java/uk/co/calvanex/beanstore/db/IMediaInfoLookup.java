package uk.co.calvanex.beanstore.db;

/**
 * The till database lookup MediaInfoLookup of the posbase package, as the db package names it.
 */
public interface IMediaInfoLookup extends uk.co.calvanex.beanstore.posbase.IMediaInfoLookup
{
}
