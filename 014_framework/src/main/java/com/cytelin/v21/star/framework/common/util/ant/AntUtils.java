/*
 * Shared attribute validation for the Ant tasks: a null value fails the build with a message
 * naming the attribute.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import org.apache.tools.ant.BuildException;

public class AntUtils
{
  public static void checkParameter(String parameterName, String parameter)
  {
    if (parameter == null)
    {
      throw new BuildException("\"" + parameterName + "\" has not been set.");
    }
  }
}
