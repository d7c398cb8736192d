/*
 * Ant task that fails the build unless the running Ant version meets `required`. It parses the
 * version from the ant.version property. In exact mode it does a prefix match. Otherwise it
 * compares numeric encodings from getVersionInt, and `greater` selects between a minimum and a
 * maximum.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;

public class CheckAntVersion extends Task
{
  public static final String VERSION_CHECK_START = " version ";

  private String required = null;
  /**
   * When true, `required` is matched as a string prefix, so "1.6" accepts "1.6.5".
   */
  private boolean exactVersion = false;
  private boolean greater = true;

  public void setRequired(String required)
  {
    this.required = required;
  }


  public void setExactVersion(boolean exactVersion)
  {
    this.exactVersion = exactVersion;
  }


  public void setGreater(boolean greater)
  {
    this.greater = greater;
  }


  public void execute() throws BuildException
  {
    AntUtils.checkParameter("required", required);

    Project project = (Project)getProject();
    String version = project.getProperty("ant.version");

    log("version = " + version, Project.MSG_DEBUG);

    // Keeps the token between " version " and the next space, e.g. "... version 1.6.5 compiled
    // ..." gives "1.6.5".
    version = version.substring(version.indexOf(VERSION_CHECK_START) + VERSION_CHECK_START.length());
    int space = version.indexOf(" ");
    version = version.substring(0, space).trim();

    if (exactVersion)
    {
      if (!version.startsWith(required))
      {
        throw new BuildException("Incorrect version of Ant, required "+required+", found: " + version);
      }
    }
    else
    {
      long versionInt = getVersionInt(version, 4);
      log("versionInt  = " + versionInt, Project.MSG_DEBUG);
  
      long requiredInt = getVersionInt(required, 4);
      log("requiredInt = " + requiredInt, Project.MSG_DEBUG);
  
      if (greater)
      {
        if (versionInt < requiredInt)
        {
          throw new BuildException("Incorrect version of Ant, required "+required+" or greater, found: " + version);
        }
      }
      else
      {
        if (versionInt > requiredInt)
        {
          throw new BuildException("Incorrect version of Ant, required "+required+" or lesser, found: " + version);
        }
      }
    }
  }


  /**
   * Packs each run of digits into three decimal places, then pads with factors of 1000 up to depth
   * groups. For "1.6.5" with depth 4, this gives 1, then 1006, then 1006005, then 1006005000. As a
   * result, 1.10 (1010000000) ranks above 1.9 (1009000000).
   */
  public long getVersionInt(String version, int depth)
  {
    int timesThroughWhileLoop = 0;

    long value = 0;
    int length = version.length();

    for (int i=0; i<length; )
    {
      while (i<length && !Character.isDigit(version.charAt(i)))
      {
        i++;
      }
      
      int j = i;
      while (j<length && Character.isDigit(version.charAt(j)))
      {
        j++;
      }

      if (j>i )
      {
        value = (value * 1000) + Long.parseLong(version.substring(i, j));
      }
      
      i = j;
      timesThroughWhileLoop++;
    }

    // Padding makes "1.6" equal "1.6.0" and keeps versions with fewer groups comparable.
    while (timesThroughWhileLoop++ < depth)
    {
      value = value * 1000;
    }

    return value;
  }
}
