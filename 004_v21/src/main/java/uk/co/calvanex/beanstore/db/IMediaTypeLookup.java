package uk.co.calvanex.beanstore.db;

/**
 * The till database lookup MediaTypeLookup of the posbase package, as the db package names it.
 */
public interface IMediaTypeLookup extends uk.co.calvanex.beanstore.posbase.IMediaTypeLookup
{
}
