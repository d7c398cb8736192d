/*
 * Converts names between upper case with underscores and camel case, each direction as a single
 * pass over the characters.
 */
package uk.co.calvanex.system.codegen2.makeiface.res;

/**
 * Names in upper case with underscores (SQL, XML) to Java names: "PROD_ORGU_ID" is "prodOrguId".
 */
public class UcaseUscoreNameConversion
{
  public String sqlNameToJavaName(String sqlName)
  {
    StringBuffer sb = new StringBuffer();
    boolean upper = false;
    for (int i = 0; i < sqlName.length(); i++)
    {
      char c = sqlName.charAt(i);
      if (c == '_')
      {
        // An underscore raises the next character only once something has been written, so "_ID"
        // gives "id", and repeated underscores act as one.
        upper = sb.length() > 0;
        continue;
      }
      sb.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
      upper = false;
    }
    return sb.toString();
  }

  /** "prodOrguId" to "PROD_ORGU_ID" */
  public String javaNameToSqlName(String javaName)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < javaName.length(); i++)
    {
      char c = javaName.charAt(i);
      // Every upper-case letter after the first position gets an underscore before it, so "URL"
      // gives "U_R_L".
      if (Character.isUpperCase(c) && i > 0)
      {
        sb.append('_');
      }
      sb.append(Character.toUpperCase(c));
    }
    return sb.toString();
  }
}
