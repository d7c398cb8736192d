package uk.co.calvanex.system.iface;

/** A text shown to the operator (a prompt), in the display's language. */
public interface IText extends java.io.Serializable
{
  public String getText(ILangInfo langInfo);
}
