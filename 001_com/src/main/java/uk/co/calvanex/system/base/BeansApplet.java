package uk.co.calvanex.system.base;

/**
 * A component whose page parameters are bean properties (set through its setters).
 */
public class BeansApplet extends BasicApplet
{
}
