package uk.co.calvanex.system.viewer.browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicApplet;
import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.util.ConfigFile;
import uk.co.calvanex.util.config.ParseHTML;
import uk.co.calvanex.util.config.ParseHTMLItem;

/**
 * Reads a component page (.phtm) and is the context of the components it names.
 *
 * A page is HTML read from the class path (or the file system):
 * <pre>
 *   &lt;frame src="other.phtm"&gt;                                   another page, read in its place
 *   &lt;service code="pkg.Class" name="ServiceName"&gt;               a service: one per instance,
 *     &lt;param name="property" value="value"&gt;                    made by initializeServices
 *   &lt;/service&gt;
 *   &lt;applet code="pkg.Class" name="Name"&gt; ... &lt;/applet&gt;       an applet: one per Loader, made by
 *                                                              the POS engine's initializeApplets
 * </pre>
 * Each param sets the bean property of that name (setXxx taking a String, int, long, boolean,
 * double or BigDecimal) and is also given by the component's getParameter. A frame's src is read
 * beside its page, else from the top of the class path. A name the page gives twice is made once.
 */
public class Loader implements AppletContext
{
  private final String page;
  private final Vector entries = new Vector();
  private final Hashtable components = new Hashtable();
  private final Vector componentOrder = new Vector();
  private final Hashtable streams = new Hashtable();
  private boolean started = false;

  public Loader(String page)
  {
    this.page = page;
  }

  public String getPage()
  {
    return page;
  }

  /**
   * Reads the page and the pages it frames. Does nothing when already read.
   */
  public synchronized void start() throws VException
  {
    if (started)
    {
      return;
    }
    readPage(page, new Vector());
    started = true;
  }

  private void readPage(String pageName, Vector seen) throws VException
  {
    if (seen.contains(pageName))
    {
      return;
    }
    seen.addElement(pageName);
    ParseHTML parse;
    try
    {
      BufferedReader in = new ConfigFile(pageName).getBufferedReader();
      parse = new ParseHTML(in);
      parse.close();
    }
    catch (IOException ioe)
    {
      throw new VException("Cannot read page " + pageName + ": " + ioe, ioe);
    }
    Entry current = null;
    for (Enumeration e = parse.elements(); e.hasMoreElements();)
    {
      ParseHTMLItem item = (ParseHTMLItem) e.nextElement();
      String tag = item.name().toLowerCase();
      if (tag.equals("frame"))
      {
        String src = item.attrib("src");
        if (src != null && src.length() > 0)
        {
          readPage(resolve(pageName, src), seen);
        }
      }
      else if (tag.equals("applet") || tag.equals("service"))
      {
        String code = item.attrib("code");
        String name = item.attrib("name");
        if (code == null)
        {
          throw new VException("Page " + pageName + ": <" + tag + "> without code");
        }
        if (code.endsWith(".class"))
        {
          code = code.substring(0, code.length() - 6);
        }
        if (name == null || name.length() == 0)
        {
          name = code.substring(code.lastIndexOf('.') + 1);
        }
        current = new Entry(code, name, tag.equals("applet"), pageName);
        if (findEntry(name) == null)
        {
          entries.addElement(current);
        }
      }
      else if (tag.equals("/applet") || tag.equals("/service"))
      {
        current = null;
      }
      else if (tag.equals("param") && current != null)
      {
        String name = item.attrib("name");
        String value = item.attrib("value");
        if (name != null)
        {
          current.params.put(name, value == null ? "" : value);
        }
      }
    }
  }

  /** The frame's page beside the page that frames it, else as given. */
  private static String resolve(String pageName, String src)
  {
    if (src.startsWith("/"))
    {
      return src.substring(1);
    }
    int slash = pageName.replace('\\', '/').lastIndexOf('/');
    if (slash >= 0)
    {
      String beside = pageName.substring(0, slash + 1) + src;
      try
      {
        new ConfigFile(beside).getInputStream().close();
        return beside;
      }
      catch (IOException ioe)
      {
        // not beside the page: from the top of the class path
      }
    }
    return src;
  }

  private Entry findEntry(String name)
  {
    for (int i = 0; i < entries.size(); i++)
    {
      if (((Entry) entries.elementAt(i)).name.equals(name))
      {
        return (Entry) entries.elementAt(i);
      }
    }
    return null;
  }

  /** The components the pages name, in page order. */
  public synchronized Entry[] getEntries()
  {
    Entry[] result = new Entry[entries.size()];
    entries.copyInto(result);
    return result;
  }

  /**
   * Makes the component of the entry: a new object of its class, with its name, this context and
   * its parameters set.
   */
  public Object create(Entry entry)
  {
    Object component;
    try
    {
      Class cls = Class.forName(entry.code, true, classLoader());
      component = cls.getDeclaredConstructor().newInstance();
    }
    catch (Exception ex)
    {
      throw new FatalError("Cannot create " + entry.name + " (" + entry.code + ") of " + entry.page + ": " + ex, ex);
    }
    if (!(component instanceof ISupport))
    {
      throw new FatalError(entry.name + " (" + entry.code + ") of " + entry.page + " is no service (ISupport)");
    }
    if (component instanceof BasicApplet)
    {
      ((BasicApplet) component).setStub(entry.name, this, entry.params);
    }
    for (Iterator it = entry.params.keySet().iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      setProperty(component, name, (String) entry.params.get(name));
    }
    return component;
  }

  private static ClassLoader classLoader()
  {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    return cl != null ? cl : Loader.class.getClassLoader();
  }

  /** Sets the bean property through its setter; a parameter without a setter is left alone. */
  static void setProperty(Object bean, String property, String value)
  {
    if (property.length() == 0)
    {
      return;
    }
    String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    Method[] methods = bean.getClass().getMethods();
    for (int i = 0; i < methods.length; i++)
    {
      Method m = methods[i];
      if (!m.getName().equals(setter) || m.getParameterTypes().length != 1 || Modifier.isStatic(m.getModifiers()))
      {
        continue;
      }
      Class type = m.getParameterTypes()[0];
      Object arg;
      try
      {
        if (type == String.class) arg = value;
        else if (type == Integer.TYPE || type == Integer.class) arg = Integer.valueOf(value.trim());
        else if (type == Long.TYPE || type == Long.class) arg = Long.valueOf(value.trim());
        else if (type == Boolean.TYPE || type == Boolean.class) arg = Boolean.valueOf(value.trim());
        else if (type == Double.TYPE || type == Double.class) arg = Double.valueOf(value.trim());
        else if (type == BigDecimal.class) arg = new BigDecimal(value.trim());
        else continue;
      }
      catch (NumberFormatException nfe)
      {
        throw new FatalError("Parameter " + property + "=" + value + " is not a " + type.getName(), nfe);
      }
      try
      {
        m.invoke(bean, new Object[] { arg });
        return;
      }
      catch (Exception ex)
      {
        throw new FatalError("Cannot set " + property + " of " + bean.getClass().getName() + ": " + ex, ex);
      }
    }
  }

  /** An applet made from this context. */
  public synchronized void addComponent(String name, Object component)
  {
    if (!components.containsKey(name))
    {
      components.put(name, component);
      componentOrder.addElement(component);
    }
  }

  public synchronized Object getComponent(String name)
  {
    return components.get(name);
  }

  public synchronized Object[] getComponents()
  {
    Object[] result = new Object[componentOrder.size()];
    componentOrder.copyInto(result);
    return result;
  }

  /* AppletContext */

  public AudioClip getAudioClip(URL url)
  {
    return null;
  }

  public Image getImage(URL url)
  {
    return null;
  }

  public Applet getApplet(String name)
  {
    Object o = getComponent(name);
    return (o instanceof Applet) ? (Applet) o : null;
  }

  public Enumeration getApplets()
  {
    Vector v = new Vector();
    Object[] all = getComponents();
    for (int i = 0; i < all.length; i++)
    {
      if (all[i] instanceof Applet)
      {
        v.addElement(all[i]);
      }
    }
    return v.elements();
  }

  public void showDocument(URL url)
  {
  }

  public void showDocument(URL url, String target)
  {
  }

  public void showStatus(String status)
  {
    System.out.println(status);
  }

  public void setStream(String key, InputStream stream) throws IOException
  {
    if (stream == null)
    {
      streams.remove(key);
    }
    else
    {
      streams.put(key, stream);
    }
  }

  public InputStream getStream(String key)
  {
    return (InputStream) streams.get(key);
  }

  public Iterator getStreamKeys()
  {
    return streams.keySet().iterator();
  }

  public String toString()
  {
    return "Loader(" + page + ")";
  }

  /**
   * Runs a page on its own: a new instance makes the page's services and applets.
   * args[0] is the page.
   */
  public static void main(String[] args) throws Exception
  {
    if (args.length < 1)
    {
      System.err.println("usage: Loader page.phtm");
      return;
    }
    IInstanceComponent instance = Instance.createNewInstance();
    InstanceThread.registerInstance(instance);
    Loader loader = new Loader(args[0]);
    loader.start();
    ServiceManagerFactory.findServiceManager(instance).initializeServices(loader);
    PosEngineFactory.findPosEngine(instance).initializeApplets(loader);
  }

  /** One component a page names. */
  public static class Entry
  {
    private final String code;
    private final String name;
    private final boolean applet;
    private final String page;
    private final Hashtable params = new Hashtable();

    Entry(String code, String name, boolean applet, String page)
    {
      this.code = code;
      this.name = name;
      this.applet = applet;
      this.page = page;
    }

    public String getCode() { return code; }
    public String getName() { return name; }
    public boolean isApplet() { return applet; }
    public Hashtable getParams() { return params; }
  }
}
