package uk.co.calvanex.system.codegen2;

/**
 * Base of the code generators: helpers for the names of generated classes and members.
 */
public class TemplateBean
{
  /** "productCode" to "ProductCode" */
  public static String upperCaseFirst(String s)
  {
    return (s == null || s.length() == 0) ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }

  /** "ProductCode" to "productCode" */
  public static String lowerCaseFirst(String s)
  {
    return (s == null || s.length() == 0) ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
  }
}
