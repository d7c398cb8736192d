package com.cytelin.v21.dataDistribution.server.servlet;

import java.util.Iterator;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import uk.co.calvanex.system.engine2.JMXServlet;

public class JMXServletDD extends JMXServlet {
	   public void init(ServletConfig config)
	      throws ServletException
	   {
	      super.init(config);
	      
	      MBeanServer server = null;
	      
	      //See if an MBean server is available!
	      Iterator i;
	      for (i = MBeanServerFactory.findMBeanServer(null).iterator(); i.hasNext(); )
	      {
	    	  server = (MBeanServer)i.next();
	      }	      
	      i = null;

	      //If a server is available then set it to that server in the super class
	      if (server!=null)
	      {
	    	  setMBeanServer(server);
	      }
	   }
}
