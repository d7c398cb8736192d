/*
 * Holds a field name with its values, growing the array one value at a time.
 */
package uk.co.calvanex.system.fileupload;

/** The values of one form field of a multipart POST. */
public class MultiPartValues
{
  private final String name;
  private String[] values;

  public MultiPartValues(String name, String[] values)
  {
    this.name = name;
    this.values = values;
  }

  public String getName() { return name; }
  public String[] getValues() { return values; }

  public void addValue(String value)
  {
    // Each add copies into a new array that is one longer. An array fetched earlier through
    // getValues does not show later values.
    String[] v = new String[values.length + 1];
    System.arraycopy(values, 0, v, 0, values.length);
    v[values.length] = value;
    values = v;
  }
}
