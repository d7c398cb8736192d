/*
 * Loads XML data files into the system through adapter services, either from the command line or
 * as an Ant task configured by the src, xsd, commitCount and config attributes. Both paths first
 * build a registered instance with its services, applets and transaction manager, held in static
 * fields so that an Ant build shares one setup. Each file needs a FILE root holding TRANSACTION
 * elements. Every element inside a transaction is wrapped in its own document and handed to the
 * adapter service named by its tag, with commits batched by commitCount.
 */
package com.cytelin.v21.dataDistribution.server.tools;

import com.cytelin.v21.dataDistribution.server.common.XSDConfig;
import com.cytelin.v21.dataDistribution.server.dataImport.CDBAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.util.Hashtable;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.xerces.dom.DOMImplementationImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import uk.co.calvanex.system.common.ChangeRequest;
import uk.co.calvanex.system.engine.PosEngineFactory;
import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.factory2.TransactionManagerFactory;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.util.ModeStopwatch;
import uk.co.calvanex.system.viewer.browser.Loader;

public class BootstrapLoader extends Task
{
	private static IInstanceComponent instance;
	private static IServiceManager serviceManager;
	private static ITransactionManager transactionManager;	
	/**
	 * Caches adapters by element tag name, so each service is looked up and initialised once per
	 * JVM.
	 */
	private static Hashtable adapters = new Hashtable();
	
	private String config = "bootstrapLoader.phtm";
	/**
	 * Number of processed elements between commits; set from Ant, while main always keeps 100.
	 */
	private int commitCount = 100;
	private String src;
	private String xsd;
	
	private static boolean initialized;
	
	
	/**
	 * Syntax is: "[-xsd <XSDpath>] file [file]...."
	 * <br>Parameter "file" is an XML file. If the optional XSD is present it specifies the XSD file that will be 
	 * used to validate the supplied file.
	 * @param args The command line arguments.
	 */
	public static void main(String[] args)
	{
		try 
		{
			ModeStopwatch sw = ModeStopwatch.getInstance();
			sw.mainStart();
			
			BootstrapLoader loader = new BootstrapLoader();
			loader.initialize();
			
			String xsd = null;
			
			int i = 0;
			// For "-xsd s.xsd a.xml b.xml" the schema is s.xsd, and a.xml then b.xml are loaded in
			// order; a lone "-xsd" argument is treated as a file name.
			if (args.length>=2 && args[0].equalsIgnoreCase("-xsd"))
			{
				xsd = args[1];
				i = 2;
			}
			
			while (i < args.length)
			{
				loader.process(xsd, args[i++]);
			}

			sw.mainStop("exit(0)");
			// Exits with 0 on success and 255 after any exception, so callers can detect failure.
			System.exit(0);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			try {ModeStopwatch.getInstance().mainStop("After Exception "+e.getLocalizedMessage());} catch (Exception e2) {}
			System.exit(255);
		}		
	}

	public void setSrc(String src)
	{
		this.src = src;
	}
	
	public void setXsd(String xsd)
	{
		this.xsd = xsd;
	}
	
	public void setCommitCount(int commitCount)
	{
		this.commitCount = commitCount;
	}

	public void setConfig(String config)
	{
		this.config = config;
	}
	
	public void init() throws BuildException
	{
		try 
		{
			// initialized is static and is set only after initialize succeeds. Later tasks in the
			// same build reuse the first setup, and a failed setup is retried by the next task.
			if (!initialized)
			{
				initialize();
			}
			initialized = true;
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			throw new BuildException(e);
		}
	}
	
	public void execute() throws BuildException
	{
		try 
		{
			process(xsd, src);
			ModeStopwatch.getInstance().mainSplit("one file processed: "+src);

		} 
		catch (Exception e)
		{
			e.printStackTrace();
			throw new BuildException(e);
		}		
	}
	
	private void initialize() throws Exception
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.mainEnsureStart("BootstrapLoader.initialize", false);
		instance = Instance.createNewInstance();
		InstanceThread.registerInstance(instance);
		Loader loader = new Loader(config);
		loader.start();
		serviceManager = ServiceManagerFactory.findServiceManager(instance);
		serviceManager.initializeServices(loader);
		PosEngineFactory.findPosEngine(instance).initializeApplets(loader);
		transactionManager = TransactionManagerFactory.findTransactionManager(instance);
		sw.modeStop("BootstrapLoader.initialize");
	}
	
	private void process(String xsd, String filename) throws Exception
	{	
		ModeStopwatch sw = ModeStopwatch.getInstance();
		sw.modeStart("XML_validation");
		
		int count = 0;
		
		DOMParser parser = new DOMParser();
		// Do not resolve external general entities
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		if (xsd != null)
		{
			// Validation runs only when an xsd is given: XSDConfig is set up from that file with
			// INIT as the default, and its root XSD becomes the no-namespace schema location.
			XSDConfig.setXSDs(new File(xsd));
			XSDConfig.setDefaultXSD("INIT");
			XSDConfig.configure();
			parser.setEntityResolver(XSDConfig.getResolver());
			parser.setFeature("http://xml.org/sax/features/validation",true);
			parser.setFeature("http://apache.org/xml/features/validation/schema", true);
			parser.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", XSDConfig.getRootXSD());
		}
		XMLErrorHandler err = new XMLErrorHandler();
		parser.setErrorHandler(err);
		FileInputStream in = new FileInputStream(filename);
		try
		{
			parser.parse(new InputSource(in));
		}
		finally
		{
			in.close();
		}
		// The error handler only records problems during parsing. The first recorded error is
		// thrown here, so an invalid file stops before any of its data is processed.
		Exception ex = err.getException();
		if (ex != null) throw ex;
        Document doc = parser.getDocument();
		Element root = doc.getDocumentElement();
		if (!"FILE".equals(root.getTagName())) throw new Exception("Document must start with FILE");
		
		NodeList nl = root.getChildNodes();

		sw.modeStop("XML_validation", nl.getLength());
		sw.modeStart("XML_processing");
		
		for (int i=0; i<nl.getLength(); i++)
		{
			Node n = nl.item(i);
			// Non-element children such as whitespace text and comments are skipped at both
			// levels.
			if (n instanceof Element)
			{
				Element transaction = (Element) n;
				if (!"TRANSACTION".equals(transaction.getTagName())) throw new Exception("Expected TRANSACTION but got "+transaction.getTagName());
				
				NodeList nl2 = transaction.getChildNodes();
				
				for (int j=0; j<nl2.getLength(); j++)
				{
					Node n2 = nl2.item(j);
					if (n2 instanceof Element)
					{
						Element e = (Element) n2;
						String name = e.getTagName();
						
						// Each child element gets its own FILE/TRANSACTION document holding a deep
						// copy of just that element.
						Document newDocument = new DOMImplementationImpl().createDocument(null, "FILE", null);
						Element newRoot = newDocument.getDocumentElement();
						Element newTransaction = newDocument.createElement("TRANSACTION");
						newRoot.appendChild(newTransaction);
						Node newElement = newDocument.importNode(e , true);
						newTransaction.appendChild(newElement);
						
						process(newDocument, name);
						count++;
						// With commitCount 100 and a transaction of 250 elements, commits run
						// after the 100th and 200th elements, and the remaining 50 are committed
						// when the transaction ends.
						if (count >= commitCount)
						{
							sw.modeStart("XML_commit");
							transactionManager.commit(); 			
							sw.modeStop("XML_commit");
				          	count = 0;
						}
					}
				}
				
				// Flushes the partial batch at the end of each transaction, so a batch never spans
				// two TRANSACTION elements.
				if (count > 0)
				{
					sw.modeStart("XML_commit");
					transactionManager.commit(); 			
					sw.modeStop("XML_commit");
		        	count = 0;
				}
			}
		}
		
		sw.modeStart("XML_commit");
		transactionManager.commit();
		sw.modeStop("XML_commit");
		sw.modeStop("XML_processing");
	}
	
	private void process(Document document, String name) throws Exception	
	{
		ModeStopwatch sw = ModeStopwatch.getInstance();
		CDBAdapter adapter = (CDBAdapter) adapters.get(name);		
		// The first use of a tag looks up the service object with exactly that name, casts it to
		// CDBAdapter and initialises it with the shared instance.
		if (adapter == null)
		{
		   adapter = (CDBAdapter) serviceManager.getServiceObject(name);		   
		   adapter.initializeAdapter(instance);
		   adapters.put(name, adapter);
		}
		
		String swName = null;
		// Timing is recorded only while the stopwatch is on, per adapter class as BL>ClassName. It
		// counts 1 when the adapter reports that it posted a change request.
		if (sw.isTurnedOn())
		{
			swName = "BL>"+adapter.getClass().getSimpleName();
			sw.modeStart(swName);
		}
		
		adapter.process(document, new ChangeRequest());
		
		if (sw.isTurnedOn()) sw.modeStop(swName, adapter.getChangeRequestPosted()? 1 : 0);
	}
	
	
	/**
	 * Keeps the first error or fatal error for process to throw after parsing, while warnings are
	 * only printed to standard error.
	 */
	public class XMLErrorHandler implements ErrorHandler
	{
		private SAXParseException ex;
		
		Exception getException() {return ex;}
			
		public void error(SAXParseException sax) throws SAXException
		{
			System.err.println("ERROR ["+sax.getLineNumber()+"] "+sax);
			if (ex==null) ex = sax;
		}
	
		public void fatalError(SAXParseException sax) throws SAXException
		{
			System.err.println("FATAL ERROR ["+sax.getLineNumber()+"] "+sax);
			if (ex==null) ex = sax;
		}
	
		public void warning(SAXParseException sax) throws SAXException
		{
			System.err.println("WARNING ["+sax.getLineNumber()+"] "+sax);
		}

	}
}
