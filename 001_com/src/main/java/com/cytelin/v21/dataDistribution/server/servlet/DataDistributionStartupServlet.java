/*
 * Starts the data distribution background thread at most once per loaded class. The start happens
 * automatically in init, or on a POST with start=true when the manualStart init parameter is true.
 * init first records startup facts in DDAppData: the start time, the context name, the web root
 * path, patch jar names and the manifest's main attributes. Both start paths go through
 * startup(response), which guards a static started flag so that a repeated request only gets a
 * refusal.
 */
package com.cytelin.v21.dataDistribution.server.servlet;

import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface2.ILogHandler;

public class DataDistributionStartupServlet extends HttpServlet
{
	private static Hashtable info = new Hashtable();	
	private static boolean manualStart = false;
	private static boolean started = false;

	private ILogHandler log = IDebug.debug.getLogHandler(DataDistributionStartupServlet.class.getName());

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		String command = request.getParameter("start");
		
		// A POST without the start parameter gets no body written.
		if (command!=null)
		{
			if (command.equals("true"))
			{
				log.logInfo("Request to start Data Distribution received from "+ request.getRemoteAddr());			
				
				// When startup refuses because distribution is already running, it has already
				// written its own reply, so nothing more is written here.
				if (startup(response)==true)
				{
					writeReply(response, "Data Distribution started");
				}
			}
			else
			{
				log.logInfo("Invalid Request to start Data Distribution received from "+ request.getRemoteAddr()+", parameter was "+command);
				writeReply(response, "Invalid parameter sent "+command);
			}
		}
	}
	
	public void init(ServletConfig config) throws ServletException
	{
    super.init(config);

    //Store some infomation
    DDAppData.put("startup", new Date(System.currentTimeMillis()));
    DDAppData.put("servletContext", config.getServletContext().getServletContextName());

	System.out.println("ENUM");
    Enumeration enum1 = config.getInitParameterNames();
    while (enum1.hasMoreElements())
    {
	   System.out.println("ENUM = "+enum1.nextElement());
    }

	String path = null;
	path = config.getServletContext().getRealPath("/");
	// Ensures a trailing slash so that a file name can be appended directly; for /opt/app the
	// stored path is /opt/app/.
	if (!path.endsWith("/")) path = path + "/";

    DDAppData.put("path", path);
    DDAppData.put("started", new Boolean(false));
    try
    {
    	ServletContext ctx = config.getServletContext();
    	
    	if (config.getInitParameter("manualStart")!=null)
	    {
	    	// new Boolean parses true in any letter case, so TRUE selects manual start, while yes
	    	// leaves automatic start.
	    	manualStart = (new Boolean(config.getInitParameter("manualStart")).booleanValue());	    	
	    }

    	//Find Patches!
    	Set set = ctx.getResourcePaths("/WEB-INF/lib");
    	Iterator ii = set.iterator();

    	StringBuffer buffer = new StringBuffer();
    	while (ii.hasNext())
    	{
    		String jar = (String) ii.next();
			jar = jar.substring(jar.lastIndexOf("/")+1);
			// Only jar names starting with A are kept, each followed by a space, under the patches
			// key; for A1.jar and core.jar the value is "A1.jar ".
			if (jar.startsWith("A"))
			{
				buffer.append(jar+" ");
			}
    	}
    	if (buffer.length()!=0)
    	{
    		DDAppData.put("patches", buffer.toString());
    	}
    	
    	InputStream in = ctx.getResourceAsStream("/META-INF/MANIFEST.MF");
    	Manifest m;
    	try
    	{
    		m = new Manifest(in);
    	}
    	finally
    	{
    		if (in != null) in.close();
    	}
    	Attributes a = m.getMainAttributes();
    	Iterator i = a.keySet().iterator();

    	while (i.hasNext())
    	{
    		Attributes.Name an = (Attributes.Name) i.next();
    		// Manifest keys are upper-cased, so Implementation-Version is stored as
    		// IMPLEMENTATION-VERSION.
    		DDAppData.put(an.toString().toUpperCase(), a.getValue(an));
    	}
    }
    catch (Exception e)
    {
   	// A failure while gathering this information is only logged. The start decision below still
   	// runs, and manualStart keeps whatever value was read before the failure.
   	log.logWarn("Failed to get startup Information",e);
    }	
	    
		if (manualStart==false)
		{
			log.logInfo("DataDistribution configured for Automatic start.");
			startup();
		}
		else
		{
			log.logInfo("DataDistribution configured for Manual start. Waiting.");
	   	DDAppData.put("manualstart", new Boolean("true"));
		}
	}

	private void startup()
	{
		startup(null);
	}	
	private boolean startup(HttpServletResponse response)
	{
		// Locking on the class makes the check and the set of the static started flag atomic
		// across servlet instances and concurrent requests.
		synchronized (DataDistributionStartupServlet.class)
		{
		if (started==true)
		{
			log.logInfo("Data Distribution already started!");
			writeReply(response, "Data Distribution already started!");
			return false;
		}
		else
		{
			started = true;
			log.logInfo("Starting DataDistribution....");
			Thread startup = new DataDistributionStartupThread();
	  	DDAppData.put("manualstart", new Boolean("false"));
			// Marked as a daemon so the thread does not keep the JVM alive at shutdown.
			startup.setDaemon(true);
			startup.start();
			return true;
		}
		}
	}
	
	private void writeReply(HttpServletResponse response, String param)
	{
		// Automatic start passes a null response, so no reply is attempted.
		if (response==null) return;
		
		try
		{
			PrintWriter p = new PrintWriter(new OutputStreamWriter(response.getOutputStream()));
			p.println(new Date()+": "+param);
			p.close();
		}
	  catch (IOException ioe)
	  {
	  	log.logError("Failed to return a response to client",ioe);
	  }
	}
}
