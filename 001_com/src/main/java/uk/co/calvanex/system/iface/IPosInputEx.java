package uk.co.calvanex.system.iface;

/** An input field of the till's screen. */
public interface IPosInputEx
{
  public java.awt.Component getComponent();
}
