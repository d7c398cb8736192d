package uk.co.calvanex.system.base;

/**
 * An applet of a page: made once per Loader by the POS engine, then init, initialize and start.
 */
public class BasicApplet extends PosSupport
{
}
