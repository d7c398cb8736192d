package uk.co.calvanex.system.base;

/**
 * Base of the services a page names (lookups, caches, adapters, monitors ...).
 */
public class BasicSupport extends BeansApplet
{
}
