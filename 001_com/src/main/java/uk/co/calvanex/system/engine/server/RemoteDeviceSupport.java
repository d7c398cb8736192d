package uk.co.calvanex.system.engine.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Talks to the JMX-XML servlet (JMXServlet) of another machine: http://host:port/JMX-XML
 * (the path is the setting beanstore.management.jmxXmlPath).
 */
public class RemoteDeviceSupport
{
  private int port = NetworkConfig.getInteger("beanstore.management.jmxXmlPort", 9876);

  public void setPort(int port)
  {
    this.port = port;
  }

  public int getPort()
  {
    return port;
  }

  private String url(String host, String bean) throws IOException
  {
    return "http://" + host + ":" + port + NetworkConfig.getString("beanstore.management.jmxXmlPath", "/JMX-XML")
      + "?bean=" + URLEncoder.encode(bean, "UTF-8");
  }

  /** The attributes of the bean on the host, as the servlet's XML. */
  public Document fetchJmxBeanData(String host, String bean) throws IOException, ParserConfigurationException, SAXException
  {
    HttpURLConnection con = (HttpURLConnection) new URL(url(host, bean)).openConnection();
    con.setConnectTimeout(10000);
    con.setReadTimeout(30000);
    try
    {
      if (con.getResponseCode() != 200)
      {
        throw new IOException("JMX-XML " + host + " answered " + con.getResponseCode());
      }
      InputStream in = con.getInputStream();
      try
      {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      }
      finally
      {
        in.close();
      }
    }
    finally
    {
      con.disconnect();
    }
  }

  /**
   * Calls an operation of the bean on the host; command is "&amp;method=op&amp;param0=...". The
   * HTTP status is returned (200 when it ran).
   */
  public int sendJMXCommand(String host, String bean, String command) throws IOException
  {
    HttpURLConnection con = (HttpURLConnection) new URL(url(host, bean) + command).openConnection();
    con.setRequestMethod("POST");
    con.setDoOutput(true);
    con.setConnectTimeout(10000);
    try
    {
      con.getOutputStream().close();
      return con.getResponseCode();
    }
    finally
    {
      con.disconnect();
    }
  }
}
