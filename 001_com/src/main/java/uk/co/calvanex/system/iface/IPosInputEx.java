package uk.co.calvanex.system.iface;

/** An input field of the till's screen. */
public interface IPosInputEx
{
  public IInputComponent getComponent();

  /** The field as shown: it wraps the screen's own component. */
  public interface IInputComponent
  {
    /** The screen's component the field wraps. */
    public java.awt.Component getOriginalComponent();
  }
}
