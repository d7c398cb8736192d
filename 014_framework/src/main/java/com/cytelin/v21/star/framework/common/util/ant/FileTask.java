/*
 * Multi-purpose Ant file task: exactly one of check or cmd picks a mode. The replace commands
 * rewrite the named file in place. Every other mode needs propertyname and stores a result in a
 * project property: the check modes store propertyvalue only when their test passes, while
 * basename, list and url store a value derived from the file. Checks are tested before commands,
 * and anything unmatched fails the build.
 */
package com.cytelin.v21.star.framework.common.util.ant;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class FileTask extends Task
{
  public static final String CHECK_EXISTS = "exists";
  public static final String CHECK_CONTAINS = "contains";
  public static final String CHECK_NOT_CONTAINS = "notcontains";

  public static final String CMD_BASENAME = "basename";
  public static final String CMD_BASENAME_LOWERCASE = "basenamelower";
  public static final String CMD_LIST = "list";
  public static final String CMD_REPLACE = "replace";
  public static final String CMD_REPLACE_WITH_FILE = "replaceWithFile";
  public static final String CMD_URL = "url";

  public static final String CHANGE_BASENAME_LOWERCASE = "basenamelower";

  protected String propertyname = null;
  /**
   * Value written by the check modes when their condition holds; commands that compute a value
   * ignore it.
   */
  protected String propertyvalue = "true";
  protected String filename = null;
  protected String check = null;
  protected String cmd = null;
  protected String delimeter = null;
  protected String string = null;
  protected String with = null;
  protected String extension = null;


  public void setPropertyname(String name)
  {
    this.propertyname = name;
  }


  public void setPropertyvalue(String value)
  {
    this.propertyvalue = value;
  }


  public void setCheck(String check)
  {
    this.check = check;
  }


  public void setCmd(String cmd)
  {
    this.cmd = cmd;
  }


  public void setName(String filename)
  {
    this.filename = filename;
  }


  public void setString(String string)
  {
    this.string = string;
  }


  public void setDelimeter(String delimeter)
  {
    this.delimeter = delimeter;
  }


  public void setWith(String with)
  {
    this.with = with;
  }


  public void setExtension(String extension)
  {
    this.extension = extension;
  }


  protected void checkParameter(String parameterName, String parameter)
  {
    if (parameter == null)
    {
      throw new BuildException("\"" + parameterName + "\" has not been set.");
    }
  }


  /**
   * Fails when both values are set or both are null.
   */
  protected void checkParameterExactlyOne(String parameterName1, String parameter1, String parameterName2, String parameter2)
  {
    if ((parameter1 != null && parameter2 != null) || (parameter1 == null && parameter2 == null))
    {
      throw new BuildException("Exactly one of \"" + parameterName1 + "\" or \"" + parameterName2 + "\" must be set.");
    }
  }


  public void execute() throws BuildException
  {
    checkParameterExactlyOne("check", check, "cmd", cmd);
    checkParameter("name", filename);

    // The replace commands run before propertyname is checked, so they do not need it.
    if (CMD_REPLACE.equals(cmd))
    {
      checkParameter("string", string);
      checkParameter("with", with);

      log("Rewriting file: " + filename);

      try
      {
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = new BufferedReader(new FileReader(filename));
        String line = null;
        try
        {
          while ((line = br.readLine()) != null)
          {
            // readLine drops the original line endings, so the rewritten file always uses "\n" and
            // ends with one, even when the source did not.
            buffer.append(line).append("\n");
          }
        }
        finally
        {
          closeQuietly(br);
        }
        String total = buffer.toString();

        String result = replace(total, string, with);
        
        PrintWriter pw = new PrintWriter(new FileWriter(filename, false));
        pw.print(result);
        pw.close();
      }
      catch (IOException ioe)
      {
        throw new BuildException("I/O Error", ioe);
      }
    }
    else if (CMD_REPLACE_WITH_FILE.equals(cmd))
    {
      checkParameter("string", string);
      checkParameter("with", with);

      log("Rewriting file: " + filename + " with contents of " + with);

      try
      {
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = new BufferedReader(new FileReader(with));
        String line = null;
        try
        {
          while ((line = br.readLine()) != null)
          {
            buffer.append(line).append("\n");
          }
        }
        finally
        {
          closeQuietly(br);
        }
        String replaceWith = buffer.toString();

        buffer = new StringBuffer();
        br = new BufferedReader(new FileReader(filename));
        try
        {
          while ((line = br.readLine()) != null)
          {
            buffer.append(line).append("\n");
          }
        }
        finally
        {
          closeQuietly(br);
        }
        String total = buffer.toString();

        String result = replace(total, string, replaceWith);

        PrintWriter pw = new PrintWriter(new FileWriter(filename, false));
        pw.print(result);
        pw.close();
      }
      catch (IOException ioe)
      {
        throw new BuildException("I/O Error", ioe);
      }
    }
    else
    {
      // Every mode past this point reports through a project property.
      checkParameter("propertyname", propertyname);

      if (CHECK_EXISTS.equals(check))
      {
        // When the file is missing, the property is left unset, not set to false.
        File f = new File(filename);
        if (f.exists())
        {
          setProjectProperty(propertyname, propertyvalue);
        }
      }
      else if (CHECK_CONTAINS.equals(check))
      {
        checkParameter("string", string);
        BufferedReader br = null;
        try
        {
          br = new BufferedReader(new FileReader(filename));
          String line = null;
          while ((line = br.readLine()) != null)
          {
            if (line.indexOf(string) != -1)
            {
              setProjectProperty(propertyname, propertyvalue);
              // Stops at the first line containing `string`; a match spanning a line break is not
              // found.
              return;
            }
          }
        }
        catch (IOException ioe)
        {
          throw new BuildException("Cannot read file: \"" + filename + "\"", ioe);
        }
        finally
        {
          closeQuietly(br);
        }
      }
      else if (CHECK_NOT_CONTAINS.equals(check))
      {
        // Sets the property only after the whole file is read without any line containing
        // `string`.
        checkParameter("string", string);
        BufferedReader br = null;
        try
        {
          br = new BufferedReader(new FileReader(filename));
          String line = null;
          while ((line = br.readLine()) != null)
          {
            if (line.indexOf(string) != -1)
            {
              return;
            }
          }
          setProjectProperty(propertyname, propertyvalue);
        }
        catch (IOException ioe)
        {
          throw new BuildException("Cannot read file: \"" + filename + "\"", ioe);
        }
        finally
        {
          closeQuietly(br);
        }
      }
      else if (CMD_BASENAME.equals(cmd))
      {
        String basename = getFileBasename(filename);
        setProjectProperty(propertyname, basename);
      }
      else if (CMD_BASENAME_LOWERCASE.equals(cmd))
      {
        String basename = getFileBasename(filename);
        setProjectProperty(propertyname, basename.toLowerCase());
      }
      else if (CMD_LIST.equals(cmd))
      {
        // Entries are joined by delimeter with no trailing delimiter; an empty or unlistable
        // directory yields "".
        checkParameter("delimeter", delimeter);
        File f = new File(filename);
        File[] list = listFiles(f, extension);
        if (list.length == 0)
        {
          setProjectProperty(propertyname, "");
        }
        else
        {
          StringBuffer buffer = new StringBuffer(list[0].getAbsolutePath());
          for (int i=1; i<list.length; i++)
          {
            buffer.append(delimeter).append(list[i].getAbsolutePath());
          }
          setProjectProperty(propertyname, buffer.toString());
        }
      }
      else if (CMD_URL.equals(cmd))
      {
        File f = new File(filename);
        try
        {
          setProjectProperty(propertyname, f.toURL().toString());
        }
        catch (MalformedURLException mue)
        {
          throw new BuildException("Invalid URL", mue);
        }
      }
      else
      {
        // Reached for an unknown check, or for a command that is not handled in this branch, while
        // check is null.
        throw new BuildException("Unrecognized check: \"" + check + "\"");
      }
    }
  }


  /**
   * A path that is not a listable directory yields an empty array; with extension "jar", only
   * names ending in ".jar" are kept.
   */
  private File[] listFiles(File f, String extension)
  {
    File[] files = f.listFiles();
    if (files == null)
    {
      return new File[0];
    }
    else if (extension == null)
    {
      return files;
    }

    List fileList = new ArrayList();
    for (int i=0; i<files.length; i++)
    {
      if (files[i].getName().endsWith("." + extension))
      {
        fileList.add(files[i]);
      }
    }
    File[] newFiles = new File[fileList.size()];
    newFiles = (File[])fileList.toArray(newFiles);
    return newFiles;
  }


  /**
   * Copies the text up to each match of `from`, then `to`, and continues after the match, so
   * inserted text is never searched again: "aXbXc" with X to "-" gives "a-b-c". An empty `from`
   * leaves the text unchanged.
   */
  private String replace(String text, String from, String to)
  {
    StringBuffer newText = new StringBuffer();
    int index = -1;
    int fromLength = from.length();
    while (fromLength > 0 && (index = text.indexOf(from)) != -1 && index < text.length())
    {
      newText.append(text.substring(0, index)).append(to);
      text = text.substring(index + fromLength);
    }
    newText.append(text);
    
    return newText.toString();
  }


  /**
   * Strips only the last extension: "a.tar.gz" gives "a.tar", and a name with no dot is returned
   * whole.
   */
  private String getFileBasename(String filename)
  {
    File f = new File(filename);
    String basename = f.getName();
    int lastDot = basename.lastIndexOf(".");
    if (lastDot != -1)
    {
      return basename.substring(0, lastDot);
    }
    else
    {
      return basename;
    }
  }


  private void closeQuietly(BufferedReader br)
  {
    if (br != null)
    {
      try
      {
        br.close();
      }
      catch (IOException ioe)
      {
        // nothing more can be done with the reader
      }
    }
  }


  private void setProjectProperty(String name, String value)
  {
    getProject().setProperty(name, value);
  }
}
