package uk.co.calvanex.beanstore.posbase;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The build this program came from, read from /buildNumber.properties on the classpath
 * (buildLabel, buildVersion, buildDate in milliseconds). Without that file the label and
 * version are "unknown" and the date 0.
 */
public class BuildNumber
{
  private final Properties props = new Properties();

  public BuildNumber()
  {
    InputStream in = BuildNumber.class.getResourceAsStream("/buildNumber.properties");
    if (in != null)
    {
      try
      {
        props.load(in);
      }
      catch (IOException e)
      {
        // an unreadable file counts as no file
      }
      finally
      {
        try { in.close(); } catch (IOException e) { }
      }
    }
  }

  public String getBuildLabel()
  {
    return props.getProperty("buildLabel", "unknown");
  }

  public String getBuildVersion()
  {
    return props.getProperty("buildVersion", "unknown");
  }

  public long getBuildDateInMillis()
  {
    try
    {
      return Long.parseLong(props.getProperty("buildDate", "0").trim());
    }
    catch (NumberFormatException e)
    {
      return 0;
    }
  }
}
