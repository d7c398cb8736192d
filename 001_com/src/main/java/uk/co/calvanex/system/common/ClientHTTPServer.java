/*
 * Each postData call opens a new connection to the configured URL, writes the records as one
 * serialized object, checks the status, and reads back one serialized object. I/O failures and any
 * status other than 200 become NetworkException, and an answer of an unknown class becomes
 * VException.
 */
package uk.co.calvanex.system.common;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.error.NetworkException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IServer2;

/**
 * Posts records to the central server over HTTP: the Vector, Java-serialized, in the body of a
 * POST to the setting servletURL; the answer is the serialized object the server sends back
 * (null when it sends nothing).
 */
public class ClientHTTPServer implements IServer2
{
  private String url;

  public ClientHTTPServer()
  {
    // This default URL is used when the servletURL setting is absent.
    this(NetworkConfig.getString("servletURL", "http://localhost:8080/data/server"));
  }

  public ClientHTTPServer(String url)
  {
    this.url = url;
  }

  public Object postData(Vector records) throws VException
  {
    try
    {
      HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
      con.setRequestMethod("POST");
      con.setDoOutput(true);
      con.setRequestProperty("Content-Type", "application/x-java-serialized-object");
      // Limits only the setup of the connection to 10 000 ms.
      con.setConnectTimeout(10000);
      ObjectOutputStream out = new ObjectOutputStream(con.getOutputStream());
      out.writeObject(records);
      // Closing the object stream flushes it, completing the request body before the response is
      // read.
      out.close();
      int status = con.getResponseCode();
      // Any status other than 200, including other 2xx codes, is treated as a failure.
      if (status != 200)
      {
        throw new NetworkException("Server " + url + " answered " + status);
      }
      // Only an explicit zero length means no answer; an unknown length (-1) still goes on to read
      // an object.
      if (con.getContentLength() == 0)
      {
        return null;
      }
      ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(con.getInputStream()));
      try
      {
        return in.readObject();
      }
      finally
      {
        // The input stream is closed whether or not reading succeeds.
        in.close();
      }
    }
    catch (IOException ioe)
    {
      throw new NetworkException("Cannot post to " + url + ": " + ioe, ioe);
    }
    catch (ClassNotFoundException cnfe)
    {
      throw new VException("Unknown answer from " + url + ": " + cnfe, cnfe);
    }
  }
}
