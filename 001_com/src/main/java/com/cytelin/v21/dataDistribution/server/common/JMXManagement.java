/*
 * Exposes the data distribution server's state and MBeans to a management view, most likely an
 * HTML page, since stack traces are rendered with br breaks. init must run first: it picks the
 * MBean server, binds the log and reads the org unit, the XML flag and the module list into static
 * fields that the getters then return. Other getters read live values from DDAppData on each call.
 * getBeans, getAttributes, getMethods and invokeMethod browse and call MBeans on that static
 * server. isStarted also caches the startup error that getStartupError and isDatabaseOk report.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public class JMXManagement
{
  private ILogHandler log;
  private static final String JMX_DEFAULT_DESC = "exposed";
  private static MBeanServer server = null;
  private static Throwable startupError = null;
  private static String orgUnitCode = null;
  private static String orgUnitDesc = null;
  private static boolean adaptersLoaded = false;
  private static String modules = null;

  public void init()
  {
    // The server is static-once and the log is instance-set on every init call; org unit, XML flag
    // and module list are re-read on every init call.
    String name = this.getClass().getName();
    this.log = IDebug.debug.getLogHandler(name);

    // Only the first init searches for a server; if none is registered, server stays null and the
    // next init searches again.
    if (server == null)
    {
      // Get the MBeanServer
      Iterator i = MBeanServerFactory.findMBeanServer(null).iterator();
      // When several MBean servers are registered, the loop leaves the last one returned in
      // server.
      while (i.hasNext())
      {
        server = (MBeanServer) i.next();
      }
      i = null;
    }

    if (ConfigManager.isInitialised())
    {
      orgUnitCode = ConfigManager.getRunningOrgUnitCode();
      orgUnitDesc = ConfigManager.getRunningOrgUnitDesc();
    }

    // A missing "XML" entry gives new Boolean(null), which is false; only "true", in any case,
    // gives true.
    adaptersLoaded = new Boolean((String) DDAppData.get("XML")).booleanValue();

    modules = NetworkConfig.getString("module.config", null);

    if (modules == null)
    {
      modules = "core only";
    }
    else
    {
      // For example, a module.config of "pos,cdb" gives "core,pos,cdb".
      modules = "core," + modules;
    }
  }

  public String getAvailableModules()
  {
    return modules;
  }

  public String getModulesInUse()
  {
    // The result looks like "CORE(a), POS(b),m1,m2", with modules from the "modules" Vector
    // appended after commas.
    String modulesInUse = "CORE(" + DDAppData.get("CORE") + "), " + "POS(" + DDAppData.get("POS") + ")";

    Vector v = (Vector) DDAppData.get("modules");
    if (v == null)
    {
      v = new Vector();
    }

    Enumeration moduleEnum = v.elements();

    while (moduleEnum.hasMoreElements())
    {
      modulesInUse += "," + moduleEnum.nextElement();
    }

    return modulesInUse;
  }

  public boolean isManualStart()
  {
    // This expects a Boolean stored under "manualstart"; unlike isStarted, it has no default for a
    // missing entry.
    boolean ok = ((Boolean) DDAppData.get("manualstart")).booleanValue();
    return ok;
  }

  public boolean isXMLRequired()
  {
    return adaptersLoaded;
  }

  public boolean isStarted()
  {
    Boolean ok = (Boolean) DDAppData.get("started");
    // This is the only place that caches startupError, so getStartupError and isDatabaseOk report
    // what the last isStarted call saw.
    startupError = (Throwable) DDAppData.get("error");
    if (ok == null)
    {
      return false;
    }
    return ok.booleanValue();
  }

  public String getStartupError()
  {
    if (startupError == null)
    {
      return null;
    }

    HTMLStringWriter out = new HTMLStringWriter();
    // The HTMLStringWriter adds a br tag to each chunk the trace writes, so the text can be shown
    // as HTML.
    startupError.printStackTrace(new PrintWriter(out));
    return out.toString();
  }

  public boolean isDatabaseOk()
  {
    // Only a startup error of type SQLException counts as a database fault; no error, or any other
    // error, reports true.
    if (startupError instanceof SQLException)
    {
      return false;
    }
    return true;
  }

  public String getVersion()
  {
    String ver = (String) DDAppData.get("build");
    String db = (String) DDAppData.get("CORE");
    String title = (String) DDAppData.get("IMPLEMENTATION-TITLE");
    // For example, title "DD", build "5" and CORE "3" give "DD 5 (Core Schema Release 3)"; a
    // missing entry shows as "null".
    return title + " " + ver + " (Core Schema Release " + db + ")";
  }

  public String getOrgUnitCode()
  {
    return orgUnitCode;
  }

  public String getOrgUnitDesc()
  {
    return orgUnitDesc;
  }

  public boolean isRecoveryMode()
  {
    Boolean recover = (Boolean) DDAppData.get("recoveryMode");
    if (recover == null)
    {
      return false;
    }
    else
    {
      return recover.booleanValue();
    }
  }

  public String getRecoveryMode()
  {
    Boolean recover = (Boolean) DDAppData.get("recoveryMode");
    if (recover == null)
    {
      return "";
    }
    else if (recover.booleanValue() == true)
    {
      return "(RECOVERY MODE)";
    }
    else
    {
      return "";
    }
  }

  public Vector getBeans()
  {
    Vector beans = new Vector();

    try
    {
      Iterator iter = server.queryMBeans(null, null).iterator();

      while (iter.hasNext())
      {
        ObjectInstance inst = (ObjectInstance) iter.next();
        // A match at index 0 fails the > 0 test, so only class names where "dataDistribution"
        // comes after the first character are kept.
        if (inst.getClassName().indexOf("dataDistribution") > 0)
        {
          beans.add(inst.getObjectName().toString());
        }
      }

      Object[] obj = new Object[beans.size()];
      obj = beans.toArray();

      // The names are sorted as Strings, then copied back into the same Vector in that order.
      Arrays.sort(obj);

      beans.clear();

      for (int x = 0; x < obj.length; x++)
      {
        beans.add(obj[x].toString());
      }
    }
    catch (Exception e)
    {
      // On failure the Vector is returned as it stands, which may be empty or partly filled.
      log.logError("Failed to get bean names ", e);
    }

    return beans;
  }

  public Vector getAttributes(String beanName)
  {
    Vector attr = new Vector();

    try
    {
      ObjectName name = new ObjectName(beanName);
      MBeanAttributeInfo[] attrs = server.getMBeanInfo(name).getAttributes();

      NameValue nameValue = new NameValue();

      for (int i = 0; i < attrs.length; i++)
      {
        Object obj = null;

        try
        {
          obj = server.getAttribute(name, attrs[i].getName());
        }
        catch (Exception e)
        {
          // An attribute that cannot be read is still listed, with the value "unknown", so one bad
          // getter does not hide the rest.
          obj = new String("unknown");
        }

        // A null value still adds an entry, with the name and description set and the value left
        // null.
        if (obj == null)
        {
          nameValue = new NameValue();
          nameValue.name = attrs[i].getName();
          nameValue.desc = checkDesc(attrs[i].getDescription());
          attr.add(nameValue);
        }
        else
        {
          nameValue = new NameValue();
          nameValue.name = attrs[i].getName();
          nameValue.desc = checkDesc(attrs[i].getDescription());
          nameValue.value = obj;

          attr.add(nameValue);
        }
      }
    }
    catch (Exception e)
    {
      log.logError("Failed to get attributes on " + beanName, e);
    }

    return attr;
  }

  public Vector getMethods(String beanName)
  {
    Vector v = new Vector();

    try
    {
      ObjectName name = new ObjectName(beanName);
      MBeanOperationInfo[] methods = server.getMBeanInfo(name).getOperations();

      String method = "";

      for (int i = 0; i < methods.length; i++)
      {
        MethodDetail detail = new MethodDetail();

        detail.methodName = methods[i].getName();
        detail.methodDesc = checkDesc(methods[i].getDescription());

        MBeanParameterInfo[] param = methods[i].getSignature();
        detail.params = new String[param.length];
        detail.names = new String[param.length];
        detail.descs = new String[param.length];

        // The three arrays are parallel: index l holds the type, description and name of the l-th
        // parameter. Only the operation description goes through checkDesc.
        for (int l = 0; l < param.length; l++)
        {
          detail.params[l] = param[l].getType();
          detail.descs[l] = param[l].getDescription();
          detail.names[l] = param[l].getName();
        }

        v.add(detail);
      }

    }
    catch (Exception e)
    {
      log.logError("Failed to get methods on " + beanName, e);
    }

    return v;
  }

  public Object invokeMethod(String beanName, String methodName, String[] input) throws Exception
  {
    try
    {
      ObjectName name = new ObjectName(beanName);
      MBeanOperationInfo[] ops = server.getMBeanInfo(name).getOperations();

      // Find the method
      MBeanParameterInfo[] types = null;
      // The loop stops at the first operation with this name, so for overloaded operations only
      // that first signature is used.
      for (int i = 0; types == null && i < ops.length; i++)
      {
        if (ops[i].getName().equals(methodName))
        {
          types = ops[i].getSignature();
        }
      }
      if (types == null)
      {
        // An unknown operation name returns null rather than throwing.
        return null;
      }

      // Calling the method
      Object[] params = new Object[types.length];
      String[] signature = new String[types.length];
      for (int i = 0; i < types.length; i++)
      {
        signature[i] = types[i].getType();
        // input needs at least as many entries as the signature has parameters; each string is
        // turned into an object of the declared type by convert.
        params[i] = convert(input[i], signature[i]);
      }

      return server.invoke(name, methodName, params, signature);

    }
    catch (Exception e)
    {
      String p = "";
      if (input != null)
      {
        for (int x = 0; x < input.length; x++)
        {
          p += " " + input[x];
        }
      }

      log.logError("Failed to call " + beanName + "." + methodName + "(" + p + ")", e);

      // The failure is logged with the inputs joined by spaces, then rethrown to the caller.
      throw e;
    }
  }

  private String checkDesc(String desc)
  {
    if (desc == null)
    {
      return "";
    }
    else if (desc.indexOf(JMX_DEFAULT_DESC) > 0)
    {
      return "";
    }
    else
    {
      return desc;
    }
  }

  private Object convert(String value, String type)
  {
    if (value == null)
    {
      return value;
    }

    // For example, "12" with type "int" gives Integer 12; types not listed here, such as double,
    // give null.
    if (type.equals("java.lang.Boolean") || type.equals("boolean"))
    {
      return new Boolean(value);
    }
    else if (type.equals("java.lang.Short") || type.equals("short"))
    {
      return new Short(value);
    }
    else if (type.equals("java.lang.Integer") || type.equals("int"))
    {
      return new Integer(value);
    }
    else if (type.equals("java.lang.Long") || type.equals("long"))
    {
      return new Long(value);
    }
    else if (type.equals("java.lang.String"))
    {
      return value;
    }
    return null;
  }

  /**
   * An inner class, so each instance is tied to a JMXManagement object; desc holds the checked
   * description text.
   */
  public class NameValue
  {
    public String name = null;
    public Object value = null;
    public Object desc = null;
  }

  public class MethodDetail
  {
    public String methodName = null;
    public String methodDesc = null;
    public String[] params = null;
    public String[] descs = null;
    public String[] names = null;
  }

  public class HTMLStringWriter extends StringWriter
  {
    private char[] eol = { '<', 'b', 'r', '>' };
    private String line = null;
    int p = 0;

    @Override
    public void write(String str, int off, int len)
    {
      write(str.toCharArray(), off, len);
    }

    @Override
    public void write(char[] cbuf, int off, int len)
    {
      line = new String(cbuf, off, len);
      // Each chunk is split before its first "at "; for example "\tat x.Y" is written as a tab,
      // then br, then "at x.Y". A chunk with no "at " is written whole, followed by br.
      p = line.indexOf("at ");

      if (p > -1)
      {
        super.write(cbuf, off, p);
        super.write(eol, 0, eol.length);
        super.write(cbuf, off + p, len - p);
      }
      else
      {
        super.write(cbuf, off, len);
        super.write(eol, 0, eol.length);
      }
    }
  }
}
