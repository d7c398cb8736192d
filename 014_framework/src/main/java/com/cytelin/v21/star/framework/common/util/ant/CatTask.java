/*
 * Ant task that copies a text file into the build log line by line, failing the build when the
 * file is unset or cannot be read.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class CatTask extends Task
{
  private String file = null;


  public void setFile(String name)
  {
    this.file = name;
  }


  public void execute() throws BuildException
  {
    try
    {
      AntUtils.checkParameter ("file", file);

      // try-with-resources closes the reader even when reading throws.
      try (BufferedReader br = new BufferedReader(new FileReader(file)))
      {
        String line = null;
        while ((line = br.readLine()) != null)
        {
          log(line);
        }
      }
    }
    catch (IOException ioe)
    {
      throw new BuildException(ioe);
    }
  }
}
