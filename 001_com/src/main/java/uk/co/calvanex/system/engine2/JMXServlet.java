/*
 * Serves the management beans of an MBean server as XML over HTTP, so a browser or script can list
 * beans, read their attributes or call their operations. doGet reads the bean and method
 * parameters, picks one of the three answers, and builds the whole XML text before printing it.
 * invoke matches an operation by name and parameter count, and convert turns the string parameters
 * into that operation's parameter types. escape is used on every name and value written into the
 * XML. A server given through setMBeanServer replaces the platform server.
 */
package uk.co.calvanex.system.engine2;

import java.io.IOException;
import java.io.PrintWriter;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Management beans over HTTP (JMX-XML). GET or POST with
 * <ul>
 * <li>no bean: the names of the beans, as &lt;mbeans&gt;&lt;mbean name="..."/&gt;...;</li>
 * <li>bean=ObjectName: its attributes, as &lt;mbean name="..."&gt;&lt;attribute name="A"&gt;value&lt;/attribute&gt;...
 * (an array value as &lt;element&gt; children);</li>
 * <li>bean=ObjectName&amp;method=op&amp;param0=..&amp;param1=..: invokes the operation of that name
 * and number of parameters (strings turned into its parameter types), answering
 * &lt;result&gt;value&lt;/result&gt;.</li>
 * </ul>
 * A bean name that does not exist answers 404; a failed call 500.
 */
public class JMXServlet extends HttpServlet
{
  private static final long serialVersionUID = 1L;

  /**
   * Null until init or setMBeanServer; getMBeanServer falls back to the platform server so the
   * servlet also works before init.
   */
  private MBeanServer mbeanServer;

  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    // Keeps a server injected by setMBeanServer before init instead of overwriting it with the
    // platform server.
    if (mbeanServer == null)
    {
      mbeanServer = ManagementFactory.getPlatformMBeanServer();
    }
  }

  public void setMBeanServer(MBeanServer server)
  {
    this.mbeanServer = server;
  }

  public MBeanServer getMBeanServer()
  {
    return mbeanServer != null ? mbeanServer : ManagementFactory.getPlatformMBeanServer();
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    // POST is answered exactly like GET, so parameters may come from the query string or a form
    // body.
    doGet(request, response);
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    String bean = request.getParameter("bean");
    String method = request.getParameter("method");
    MBeanServer server = getMBeanServer();
    response.setContentType("text/xml");
    try
    {
      if (bean == null)
      {
        StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>\n<mbeans>\n");
        // A null name pattern and a null query match every registered bean.
        Set names = server.queryNames(null, null);
        for (Iterator it = names.iterator(); it.hasNext();)
        {
          sb.append("  <mbean name=\"").append(escape(it.next().toString())).append("\"/>\n");
        }
        sb.append("</mbeans>\n");
        response.getWriter().print(sb);
        return;
      }
      // A bean name with bad syntax throws here and is answered 500, not 404; only a well-formed
      // name that is not registered gets 404.
      ObjectName name = new ObjectName(bean);
      if (!server.isRegistered(name))
      {
        response.sendError(HttpServletResponse.SC_NOT_FOUND, "No bean " + bean);
        return;
      }
      if (method != null)
      {
        // The result is printed with String.valueOf, so an operation returning void or null
        // answers "<result>null</result>".
        Object result = invoke(server, name, method, request);
        response.getWriter().print("<?xml version=\"1.0\"?>\n<result>" + escape(String.valueOf(result)) + "</result>\n");
        return;
      }
      PrintWriter out = response.getWriter();
      out.print(attributesXml(server, name));
    }
    catch (Exception ex)
    {
      // A failed lookup, conversion or call becomes a 500 whose message is the exception's
      // toString.
      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, ex.toString());
    }
  }

  static String attributesXml(MBeanServer server, ObjectName name) throws Exception
  {
    StringBuffer sb = new StringBuffer("<?xml version=\"1.0\"?>\n<mbean name=\"" + escape(name.toString()) + "\">\n");
    MBeanAttributeInfo[] attrs = server.getMBeanInfo(name).getAttributes();
    for (int i = 0; i < attrs.length; i++)
    {
      if (!attrs[i].isReadable())
      {
        continue;
      }
      // An attribute that throws on read is written as an empty element, so one broken getter does
      // not fail the whole listing.
      Object value;
      try
      {
        value = server.getAttribute(name, attrs[i].getName());
      }
      catch (Exception ex)
      {
        value = null;
      }
      sb.append("  <attribute name=\"").append(escape(attrs[i].getName())).append("\">");
      // Arrays are listed one element each, because an array's own toString gives only its type
      // and identity hash.
      if (value != null && value.getClass().isArray())
      {
        for (int j = 0; j < Array.getLength(value); j++)
        {
          sb.append("<element>").append(escape(String.valueOf(Array.get(value, j)))).append("</element>");
        }
      }
      else if (value != null)
      {
        sb.append(escape(value.toString()));
      }
      sb.append("</attribute>\n");
    }
    return sb.append("</mbean>\n").toString();
  }

  private static Object invoke(MBeanServer server, ObjectName name, String method, HttpServletRequest request) throws Exception
  {
    // Counts consecutive parameters from param0: param0 and param1 give n=2, but param0 and param2
    // with no param1 give n=1, because counting stops at the first gap.
    int n = 0;
    while (request.getParameter("param" + n) != null)
    {
      n++;
    }
    MBeanInfo info = server.getMBeanInfo(name);
    MBeanOperationInfo[] ops = info.getOperations();
    for (int i = 0; i < ops.length; i++)
    {
      MBeanParameterInfo[] sig = ops[i].getSignature();
      // The first operation in getOperations order with this name and n parameters wins; overloads
      // with the same count are not told apart by type.
      if (!ops[i].getName().equals(method) || sig.length != n)
      {
        continue;
      }
      Object[] args = new Object[n];
      String[] types = new String[n];
      for (int j = 0; j < n; j++)
      {
        types[j] = sig[j].getType();
        args[j] = convert(request.getParameter("param" + j), types[j]);
      }
      return server.invoke(name, method, args, types);
    }
    throw new IllegalArgumentException("No operation " + method + " with " + n + " parameters on " + name);
  }

  private static Object convert(String value, String type)
  {
    // Example: type "int" with value "12" gives Integer 12, and "abc" throws
    // NumberFormatException, answered 500; Boolean.valueOf gives false for anything but "true" in
    // any case.
    if (type.equals("int") || type.equals("java.lang.Integer")) return Integer.valueOf(value);
    if (type.equals("long") || type.equals("java.lang.Long")) return Long.valueOf(value);
    if (type.equals("boolean") || type.equals("java.lang.Boolean")) return Boolean.valueOf(value);
    if (type.equals("double") || type.equals("java.lang.Double")) return Double.valueOf(value);
    if (type.equals("java.math.BigDecimal")) return new java.math.BigDecimal(value);
    // Any other parameter type is passed as the raw string, which the server rejects if the
    // operation expects something else.
    return value;
  }

  static String escape(String s)
  {
    // Replaces the four characters that would break an element or a double-quoted attribute; every
    // other character is copied unchanged.
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
