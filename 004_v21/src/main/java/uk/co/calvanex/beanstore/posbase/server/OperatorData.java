package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Operator" (see TillData). */
public class OperatorData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String operatorCode = null;
  public String old_operatorCode = null;

  /** The server class of the till operator (".Operator" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Operator";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
