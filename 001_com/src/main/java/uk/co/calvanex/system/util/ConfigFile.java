/*
 * Opens a configuration file by name as a raw stream, a buffered stream or a UTF-8 reader, looking
 * first on the file system and then on the class path. Each call opens a new stream, which the
 * caller must close.
 */
package uk.co.calvanex.system.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * A configuration file named by path: read from the file system when the file exists there, else
 * as a resource of the class path.
 */
public class ConfigFile
{
  private final String name;

  public ConfigFile(String name)
  {
    this.name = name;
  }

  public InputStream getInputStream() throws IOException
  {
    File f = new File(name);
    // Only a regular file counts here, so a missing path or a directory of that name falls through
    // to the class path.
    if (f.isFile())
    {
      return new FileInputStream(f);
    }
    // Resource names always use '/', so a Windows path such as "conf\till.cfg" becomes
    // "conf/till.cfg".
    String resource = name.replace('\\', '/');
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null)
    {
      cl = ConfigFile.class.getClassLoader();
    }
    // Class loaders take names without a leading slash, so one is stripped here; the class's own
    // lookup below needs it as an absolute name instead.
    InputStream in = cl.getResourceAsStream(resource.startsWith("/") ? resource.substring(1) : resource);
    if (in == null)
    {
      in = ConfigFile.class.getResourceAsStream(resource.startsWith("/") ? resource : "/" + resource);
    }
    if (in == null)
    {
      // Neither the file system nor either class path lookup found it.
      throw new FileNotFoundException(name);
    }
    return in;
  }

  public BufferedInputStream getBufferedInputStream() throws IOException
  {
    return new BufferedInputStream(getInputStream());
  }

  public BufferedReader getBufferedReader() throws IOException
  {
    return new BufferedReader(new InputStreamReader(getInputStream(), "UTF-8"));
  }

  public String toString()
  {
    return name;
  }
}
