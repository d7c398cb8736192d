package uk.co.calvanex.beanstore.db;

/**
 * The till database lookup TillLookup of the posbase package, as the db package names it.
 */
public interface ITillLookup extends uk.co.calvanex.beanstore.posbase.ITillLookup
{
}
