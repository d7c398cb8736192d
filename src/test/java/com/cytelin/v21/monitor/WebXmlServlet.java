/*
 * Creates and initialises a servlet as a container would, from the web app's deployment
 * descriptor. It finds the <servlet> element whose name matches and copies its init-params into a
 * Hashtable. Those are served by a proxy ServletConfig, whose context is a proxy ServletContext
 * backed by a second Hashtable of attributes. It then instantiates the declared class and calls
 * init with that config.
 */
package com.cytelin.v21.monitor;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A servlet of the data distribution web app made and initialised as the container does: its
 * class and init params from WEB-INF/web.xml, a servlet context that keeps attributes.
 */
public class WebXmlServlet
{
  /**
   * The path is relative, so it resolves against the process's working directory.
   */
  public static final String WEB_XML = "001_com/src/main/webapp/WEB-INF/web.xml";

  public static Servlet init(String servletName) throws Exception
  {
    NodeList servlets = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(WEB_XML))
      .getElementsByTagName("servlet");
    for (int i = 0; i < servlets.getLength(); i++)
    {
      Element servlet = (Element) servlets.item(i);
      // Non-matching servlet elements are skipped, and the first match wins.
      if (!servletName.equals(text(servlet, "servlet-name")))
      {
        continue;
      }
      final Hashtable params = new Hashtable();
      NodeList ps = servlet.getElementsByTagName("init-param");
      for (int j = 0; j < ps.getLength(); j++)
      {
        // If a name repeats, the later value replaces the earlier one. A param lacking either
        // element makes text throw NullPointerException.
        params.put(text((Element) ps.item(j), "param-name"), text((Element) ps.item(j), "param-value"));
      }
      final Hashtable attributes = new Hashtable();
      final ServletContext context = (ServletContext) Proxy.newProxyInstance(WebXmlServlet.class.getClassLoader(),
        new Class[] { ServletContext.class }, new InvocationHandler()
        {
          public Object invoke(Object proxy, Method m, Object[] args)
          {
            // Only attributes, getInitParameter (always null) and log are supported. Any other
            // context call throws UnsupportedOperationException, so a servlet needing more fails
            // inside init.
            if (m.getName().equals("setAttribute")) return attributes.put(args[0], args[1]);
            if (m.getName().equals("getAttribute")) return attributes.get(args[0]);
            if (m.getName().equals("getInitParameter")) return null;
            if (m.getName().equals("log")) return null;
            throw new UnsupportedOperationException(m.getName());
          }
        });
      ServletConfig config = (ServletConfig) Proxy.newProxyInstance(WebXmlServlet.class.getClassLoader(),
        new Class[] { ServletConfig.class }, new InvocationHandler()
        {
          public Object invoke(Object proxy, Method m, Object[] args)
          {
            if (m.getName().equals("getInitParameter")) return params.get(args[0]);
            if (m.getName().equals("getInitParameterNames")) return params.keys();
            if (m.getName().equals("getServletContext")) return context;
            // Every other ServletConfig call, getServletName included, returns the servlet name.
            return servletName;
          }
        });
      // Needs a public no-argument constructor.
      Servlet s = (Servlet) Class.forName(text(servlet, "servlet-class")).newInstance();
      s.init(config);
      return s;
    }
    throw new IllegalArgumentException("No servlet " + servletName + " in " + WEB_XML);
  }

  private static String text(Element e, String tag)
  {
    // Returns the trimmed text of the first descendant with that tag.
    return e.getElementsByTagName(tag).item(0).getTextContent().trim();
  }
}
