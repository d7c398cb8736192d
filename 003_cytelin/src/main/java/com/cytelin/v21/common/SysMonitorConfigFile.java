package com.cytelin.v21.common;

import com.cytelin.v21.monitor.SysMonitor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import uk.co.calvanex.system.engine.server.NetworkConfig;

/**
 * 	SysMonitorConfigFile - class for gathering the system monitor machine list from a file.
 * 	<p>The file name is taken from the property beanstore.management.monitor.addressFile
 * 	(default mlist.txt). Each entry in the file should be on a separate line. Lines starting
 * 	with '#' are ignored by the parser and can be used to comment out a line. Reading stops
 * 	at the first empty line.
 */
public class SysMonitorConfigFile implements ISysMonitorConfig
{
	Properties	props;
	
	/**
	 * 	@see com.cytelin.v21.common.ISysMonitorConfig#getMachineList()
	 */
	public Vector	getMachineList()
	{
		String fileName = NetworkConfig.getString("beanstore.management.monitor.addressFile", "mlist.txt");

		if(fileName == null)
		{
			SysMonitor.log.logError("No machine list file specified");
			return(null);
		}

		Vector	v = new Vector();

		try
		{
			BufferedReader	br = new BufferedReader(new FileReader(fileName));
			String			line;

			// Reading stops at end of file or at the first empty line, so entries after a blank
			// line are ignored. Lines are kept untrimmed, so a line of spaces counts as an entry.
			while((line = br.readLine()) != null && line.length() > 0)
			{
				// '#' marks a comment only in the first column.
				if(line.charAt(0) != '#')
				{
					v.add(line);
				}
			}
			br.close();
		}
		catch(IOException e)
		{
			// A read error discards the entries already collected and returns null.
			SysMonitor.log.logError("Error reading machine list file", e);
			return(null);
		}

		return(v);
	}
	

}
