/*
 * Produces a placeholder report. Each run writes an HTML page to a new temporary file, listing the
 * report name and every parameter key and value, and returns a URL path to that file. Printing and
 * initialisation do nothing.
 */
package com.cytelin.v21.star.framework.application.reports;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

public class DummyReportRunner extends BasicReportRunner 
{
	
	protected DummyReportRunner()
	{
		super();
	}

	/**
	 * Chosen once, on the first run, from that run's module; later runs with other modules reuse
	 * the same folder.
	 */
	private File tempDir=null;

	protected String doRunReport(String reportName,Hashtable parameters, int format, String strutsModule)
	{
		int strutsModuleLength = 0;
		if (strutsModule != null)
		{
			strutsModuleLength = strutsModule.length();
		}
		// One is added for the slash between module and folder; only the zero test below uses this
		// length.
		if (strutsModuleLength > 0)
		{
			strutsModuleLength++;
			
		}
		
		final File outFile;
		PrintWriter out;
		try
		{
			if (tempDir==null) {
				String tmp;
				if (strutsModuleLength == 0)
				{
					tmp = contextRoot + tempDirName;					
				}
				else
				{
					tmp = contextRoot + strutsModule + "/" + tempDirName;
				}
				this.tempDir=new File(tmp);
				if (!tempDir.exists()) tempDir.mkdir(); // Ensure temp directory exists
			}
			outFile=File.createTempFile("RPT",".html",tempDir);

			// Set the file to delete on exit to avoid  clutter.
			outFile.deleteOnExit();
			
			out = new PrintWriter(new FileWriter(outFile));
		}
		catch (IOException ex)
		{
			// If the file cannot be created, the caller gets null instead of an exception.
			return null;
		}
		
		out.println("<HTML>");
		out.println("<HEAD>");
		out.println("<TITLE>"+reportName+"</TITLE>");
		out.println("</HEAD>");
		out.println("<BODY>");
		out.println("Report Name="+reportName+"<BR>");
		if (parameters == null)
		{
			out.println("Passed Parameters=null<BR>");
		}
		else
		{
			if (parameters.size() == 0)
			{
				out.println("Passed Parameters is empty<BR>");
			}
			else
			{
				out.println("Passed Parameters:-<BR>");
				Enumeration e=parameters.keys();
				while(e.hasMoreElements())
				{
					Object key=e.nextElement();
					Object value=parameters.get(key);
					out.println("Key="+key+" Value="+value+"<BR>");
				}
			}
		}
		out.println("</BODY>");
		out.println("</HTML>");
		out.close();
		
		// The module folder is not part of the path. With the default folder name temp and module
		// sales, the file lands in sales/temp, but the result is /temp/RPT123.html.
		String url="/"+tempDirName+"/"+outFile.getName();
		
		return url;
	}

	public void initialise()
	{
	}

	protected void doPrintReport(String reportName, Hashtable parameters, int noOfCopies, boolean interactive) throws Throwable 
	{
	}
}
