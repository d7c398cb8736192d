package uk.co.calvanex.util.config;

/** A page could not be read as HTML tags. */
public class ParseHTMLException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ParseHTMLException(String message)
  {
    super(message);
  }
}
