package uk.co.calvanex.beanstore.updatelisteners;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine.server.Server;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.server.IPostListener;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface.server.ITableServer;
import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Extend this class to create a listener */
public abstract class BaseUpdateListener extends BasicSupport implements IPostListener
{
	/** The file name   */
	private String fileName = "";
	
	/** The key under which the table names are stored in the table information */
	protected String tableNamesVector = "tableNamesVectorList";
	
	/** The table infomration */
	protected Hashtable tableInfo = new Hashtable();
	
	/** flag indicating data is ok */
	protected boolean dataValid     = true;
	
	protected IDebugManager debugManager = null;
	
	
	/** Get the file*/
	public String getFileName()
	{
		return fileName;
	}
	
	/** Set the file name*/
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
	
	/** Initialise the listener. Reads the match data file to link with the io*/
	
	public void init()
	{
		super.init();
		int index =0;
		String current_record = null;
		String fileData       = null;
		Vector tableNames;
		StringBuffer out;
		tableNames = new Vector();
		tableNames.clear();
		tableInfo.clear();
		
		try
		{
			// find the debug manager
			IInstanceComponent instanceComponent = InstanceThread.currentInstance();
			debugManager = DebugManagerFactory.findDebugManager(instanceComponent);
			
			fileData = readFile(getFileName());   // read the required data
		}
		catch(VException ve)
		{
			debugManager.debug(4,"BaseUpdateListener","Sever Exception " + ve);
		}
		
		if(fileData != null)
		{
			boolean eof=false;
			while(eof==false)
			{
				// Every record from readFile ends in "\n". Once index reaches the last character,
				// no record is left.
				if(index < fileData.length() -1)
				{
					// collect one line, without its line feed
					String s = "";
					out = new StringBuffer("");
					// The line feed is read but never appended, so records exclude it.
					while(index<fileData.length() && s.compareTo("\n")!=0)
					{
						out.append(s);
						s = fileData.substring(index,index+1);
						index++;
					}
					current_record = out.toString();
					
					StringTokenizer lineString = new StringTokenizer(current_record, ".");
					
					String table = "";
					String field = "";
					
					if(lineString.hasMoreTokens() == true)
					{
						// Keys are "d" plus the lower-cased table name, while the field keeps its
						// case. For example, Customer.Name gives key dcustomer with field Name.
						// Every table key starts with "d", so none can clash with
						// tableNamesVector.
						table = "d" + lineString.nextToken().toLowerCase();
					}
					else
					{
						// Any line without exactly a table and a field marks the data invalid.
						// Parsing goes on, but addListerners then registers nothing.
						dataValid = false;
					}
					
					if(lineString.hasMoreTokens() == true)
					{
						field = lineString.nextToken();
					}
					else
					{
						dataValid = false;
					}
					
					if(lineString.hasMoreTokens() == true)
					{
						dataValid = false;
					}
					
					Vector fields = (Vector) tableInfo.get(table);
					if(fields == null)
					{
						fields = new Vector();
						// tableNames keeps the order in which tables first appear.
						tableNames.add(table);
					}
					
					fields.add(field);
					tableInfo.put(table, fields);
				}
				else
				{
					eof=true;
				}
			}
			
			tableInfo.put(tableNamesVector, tableNames);
			addListerners();    // register the listeners
		}
	}
	
	
	/** Read the file
	 * @param filePathName The file name
	 * @return The file contents, or null if the file was not found
	 * @throws VException Exception if there is a problem loading the file
	 */
	public String readFile(String filePathName) throws VException
	{
		StringBuffer data = new StringBuffer();
		try
		{
			log.logTrace("BaseUpdateListener.readFile filePathName="+filePathName);
			// Loaded through the class loader, so the name is a resource path on the classpath,
			// not a file system path.
			URL url=this.getClass().getClassLoader().getResource(filePathName);
			log.logTrace("BaseUpdateListener.readFile url="+url);
			if (url == null)
			{
				log.logError("BaseUpdateListener.readFile file not found "+filePathName,null);
				return null;
			}
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			String temp = null;
			do
			{
				temp = in.readLine();
				if (temp != null)
				{
					// Every line gets "\n" whatever separator the file used; init splits records
					// on it.
					data.append(temp + "\n");
				}
			} while (temp != null);
			in.close();
		}
		catch (IOException io)
		{
			if (io instanceof FileNotFoundException)
			{
				log.logError("BaseUpdateListener.readFile file not found "+filePathName,null);
				return null;
			}
			throw new VException("Error:",io);
		}
		String d = data.toString();
		return d;
	}
	
	/** Add the listerners
	 * @return true if ok otherwise false
	 */
	private boolean addListerners()
	{
		if(dataValid == false)
		{
			debugManager.debug(4,"BaseUpdateListener","Data was not valid");
			return(false);
		}
		else
		{
			Vector tableNames = (Vector) tableInfo.get(tableNamesVector);
			if(tableNames != null)
			{
				for(int index = 0; index<tableNames.size(); index++)
				{
					Vector test = (Vector) tableInfo.get(tableNames.get(index));
					if(test!=null)           // only do if a valid table
					{
						String table        =  (String) tableNames.get(index);
						ITableServer server = Server.getRegisteredServer(table);
						if(server!=null)     // add this as a listener
						{
							// Registration takes no table, so it happens once for each table that
							// has a registered server. changeNotification does the per-table
							// filtering.
							Server.addPostListener(this);
						}
					}
				}
			}
			else
			{
				debugManager.debug(4,"BaseUpdateListener","No tables found");
				return(false);
			}
			return(true);
		}
	}
	
	
	/** 
	 * Passes a changed record on to changed() when it is relevant to this listener
	 *
	 * @param record record that has changed
	 * @param tableName The table name
	 * @param mapping The ITable instance for index operations, such as search or select..
	 */
	
	public void changeNotification(IFlattened record, String tableName,IServerEx mapping)
	{
		try
		{
			if (log.isLogValuesEnabled())
			{
				log.logValues("BaseUpdateListener("+getName()+").changeNotification "+record+" "+tableName+" "+mapping);
			}
			if(record.action() == 1) // always pass on records with this action
			{
				changed(record,mapping);
			}
			else if(checkIfChanged(record, tableName) == true)
			{
				changed(record,mapping);
			}
		}
		catch(Throwable t)
		{
			log.logError("BaseUpdateListener.changeNotification",t);
		}
	}
	
	/** Check it a data record has been changed
	 * @param record  The data record
	 * @param tableName The table name
	 * @return true if changed
	 */
	private boolean checkIfChanged(IFlattened record, String tableName)
	{
		// The name is only lower-cased, with no "d" added, so tableName must already carry the
		// prefix to match the keys built by init.
		String useTableName = tableName.toLowerCase();
		try
		{
			if(tableInfo.get(useTableName) == null)
			{
				return(false);
			}
			else
			{
				return(record.isChanged((Vector) tableInfo.get(useTableName)));
			}
		}
		catch(VException ve)
		{
			log.logError("BaseUpdateListener.checkIfChanged",ve);
		}
		return(false);
	}
	
	
	/** send update
	 * @param record  The record
	 * @param mapping The table mapping
	 */
	protected abstract void changed(IFlattened record, IServerEx mapping);
	
	protected void exception(String message, VException exception)
	{
		log.logError("BaseUpdateListener."+message, exception);
	}

	protected void exception(String message)
	{
		exception(message,null);
	}
	
}
