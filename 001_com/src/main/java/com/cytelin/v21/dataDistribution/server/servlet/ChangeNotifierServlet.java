/*
 * Accepts GET requests that subscribe or unsubscribe a URI with a ChangeNotifier created when the
 * servlet starts. The command parameter must be add or remove. Add passes the comma-separated
 * topic list and the URI to the notifier, while remove passes only the URI. destroy stops the
 * notifier's thread when the container unloads the servlet.
 */
package com.cytelin.v21.dataDistribution.server.servlet;

import com.cytelin.v21.dataDistribution.server.dataImport.ChangeNotifier;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ChangeNotifierServlet extends HttpServlet {

    protected javax.servlet.ServletContext servletContext;

    ChangeNotifier changeNotifier = null;


    public void init(ServletConfig config) throws ServletException
    {
        super.init(config);
        servletContext = config.getServletContext();
        localLog("ChangeNotifierServlet loaded");
        changeNotifier = new ChangeNotifier(servletContext);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException
    {
        // Extract values
        String command = request.getParameter("command");
        String uri = request.getParameter("uri");
        String topics = request.getParameter("topics");

        // Validate
        if ((command == null) || (!command.equals("add") && !command.equals("remove")))
        {
            // A missing command or any other value gets HTTP 406, and the notifier is not touched.
            response.sendError(HttpServletResponse.SC_NOT_ACCEPTABLE,
                    "The correct command has not been entered");
        }
        
        else
        {
        	// If any comma-separated token equals ALL after trimming, the whole list collapses to
        	// ALL, so "A, ALL ,B" becomes "ALL". Other lists pass on unchanged, including any
        	// spacing around tokens.
        	if(topics != null && !topics.equals(""))
        	{
        		StringTokenizer topicsTokenizer = new StringTokenizer(topics, ",");
        		while (topicsTokenizer.hasMoreTokens()) 
        		{
        			String topicToken = topicsTokenizer.nextToken().trim();
        			if (topicToken.equals("ALL"))
        			{
        				topics = "ALL";
        				break;
        			}
        		}
        	}
            // Act on command
            if (command.equals("add") && changeNotifier != null)
            {
                changeNotifier.add(topics, uri);
                response.setStatus(HttpServletResponse.SC_OK, "The request has been acknowledged");
            }
            else if (command.equals("remove") && changeNotifier != null)
            {
                changeNotifier.remove(uri);
                response.setStatus(HttpServletResponse.SC_OK, "The request has been acknowledged");
            }
            else
            {
                // Reached only when changeNotifier is null, because the command was already
                // checked to be add or remove. No explicit status is set on this path.
                localLog("Command unrecognized");
            }
        }

    }

    public void destroy( )
    {
        changeNotifier.destroyThread();
    }


    private void localLog(String text)
    {
        servletContext.log(text);
    }

}
