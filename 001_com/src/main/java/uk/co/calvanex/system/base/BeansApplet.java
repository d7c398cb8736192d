package uk.co.calvanex.system.base;

/**
 * An applet whose page parameters are bean properties (set through its setters).
 */
public class BeansApplet extends BasicApplet
{
}
