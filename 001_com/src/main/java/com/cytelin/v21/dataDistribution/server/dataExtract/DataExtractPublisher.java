/*
 * Turns an extract object into XML with JAXB and sends it either to a timestamped file under the
 * export directory or as a text message on a JMS queue, chosen by configuration. initialize reads
 * the settings once and, depending on them, opens the queue sender or builds a schema-validating
 * SAX parser; publish relies on those fields, so it must only be called after a successful
 * initialize. When validation is on, each extract is first marshalled to a string and checked. On
 * any reported problem, the XML and the reasons are copied into a failedXml folder, and the
 * extract is published anyway. destroy releases the JMS objects opened by initialize.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IInitialize;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.util.Formatter;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Used to publish a data extract, either to a file or to a queue.  If the setting
 * "dataExport.validateAgainstXSD" is on {@link ConfigManager#getBoolean(String)}, then the extract will be validated
 * against PCMSStructures.xsd from the classpath.  If invalid, the XML is written to the failedXml directory
 * below the export directory, along with the reasons for the invalidation.  The extract is published in either case.
 *
 * @see IDataExtractPublisher
 * @see ConfigManager
 */
public class DataExtractPublisher extends BasicSupport implements IDataExtractPublisher, IInitialize
{
    /**
     * Compared case-insensitively against "file" and "queue"; any other value is rejected by
     * initialize, and again by publish.
     */
    private String  exportDestination;
    /**
     * When true, parser is built in initialize and each publish marshals the object twice: once to
     * check it, once to send it.
     */
    private boolean validateAgainstXSD;
    /**
     * Root for both published files and the failedXml folder; it is only required, and only
     * checked for null, when the destination is file or validation is on.
     */
    private String  exportDirectory;

    /*
    ** Queue Stuff
    */

    private QueueConnection connection = null;
    /**
     * Created transacted, so each send in publish only takes effect on the commit that follows it.
     */
    private QueueSession    session    = null;
    private QueueSender     sender     = null;

    /*
    ** XML Stuff
    */

    private SAXParser parser = null;

    /**
     * Initialize
     *
     * @param posEngine
     * @throws java.lang.Exception
     */
    public void initialize (IPosEngine posEngine) throws Exception
    {
        validateAgainstXSD = ConfigManager.getBoolean("dataExport.validateAgainstXSD");
        // The destination setting must be present, since it is compared with equalsIgnoreCase
        // straight away.
        exportDestination  = ConfigManager.getString("dataExport.destination");

        // The directory is needed for validation even with a queue destination, because failed XML
        // is always written to disk.
        if (exportDestination.equalsIgnoreCase("file") || validateAgainstXSD)
        {
            exportDirectory = ConfigManager.getString("dataExport.directory");

            if (exportDirectory == null)
            {
                throw new VException("DataExport directory not set");
            }
        }

        // Queue objects are only created for the queue destination; for file they stay null and
        // destroy skips them.
        if (exportDestination.equalsIgnoreCase("queue"))
        {
            initializeQueue();
        }

        // The parser is built for either accepted destination when validation is on, so parser is
        // set in publish exactly when validateAgainstXSD is true.
        if (exportDestination.equalsIgnoreCase("file") || exportDestination.equalsIgnoreCase("queue"))
        {
            if (validateAgainstXSD)
            {
                initializeXSD();
            }
        }
        else
        {
            throw new VException("Unknown data export destination of " + exportDestination);
        }
    }

    /**
     * Initialize validation SAX Parser
     */
    private void initializeXSD () throws Exception
    {
        // The leading slash makes the lookup start at the classpath root rather than at this
        // class's package.
        URL url = getClass().getResource("/PCMSStructures.xsd");

        if (url == null)
        {
            throw new VException("Couldn't find PCMSStructures.xsd on classpath");
        }

        String xsdLocation = url.toString();

        if (log.isLogTraceEnabled())
        {
            log.logTrace("xsdLocation=" + xsdLocation);
        }

        parser = new SAXParser();

        // Schema validation is switched on, and the property names the schema for documents with
        // no target namespace, matching the noNamespaceSchemaLocation attribute the marshaller
        // writes.
        parser.setFeature("http://xml.org/sax/features/validation", true);
        parser.setFeature("http://apache.org/xml/features/validation/schema", true);
        parser.setProperty("http://apache.org/xml/properties/schema/external-noNamespaceSchemaLocation", xsdLocation);
    }

    /**
     * Initialize JMS Queue
     */
    private void initializeQueue () throws Exception
    {
        String queueName   = ConfigManager.getString("dataExport.messageQueue");
        String factoryName = ConfigManager.getString("dataExport.factory");
        String initial     = ConfigManager.getString("java.naming.factory.initial");
        String url         = ConfigManager.getString("java.naming.provider.url");

        try
        {
            // JNDI properties are only set when configured; otherwise the InitialContext uses its
            // default environment.
            Properties props = new Properties();

            if (initial != null)
            {
                props.put("java.naming.factory.initial", initial);
            }

            if (url != null)
            {
                props.put("java.naming.provider.url", url);
            }

            //--------------------------------------------------------------
            // Check Parameters
            //--------------------------------------------------------------

            if (queueName == null)
            {
                // Both names are required; without them no context is created and no lookup is
                // attempted.
                throw new VException("DataExport Queue Name is null");
            }

            if (factoryName == null)
            {
                throw new VException("DataExport Factory Name is null");
            }

            //--------------------------------------------------------------
            // Action
            //--------------------------------------------------------------

            InitialContext         ctx     = new InitialContext(props);
            Queue                  queue;
            QueueConnectionFactory factory;

            try
            {
                // Both objects are looked up before the context is closed in the finally block,
                // and the references are then used after the close.
                queue   = (Queue) ctx.lookup(queueName);
                factory = (QueueConnectionFactory) ctx.lookup(factoryName);
            }
            finally
            {
                ctx.close();
            }

            // The order is fixed: the session comes from the connection, and the sender is bound
            // to the looked-up queue.
            connection = factory.createQueueConnection();
            // The first argument makes the session transacted, and under JMS the acknowledge mode
            // is then ignored, so 0 is passed.
            session    = connection.createQueueSession(true, 0);
            sender     = session.createSender(queue);

            log.logInfo(getName() + ": Connection to JMS queue " + queueName + " successfully established.");
        }
        catch (NamingException e)
        {
            // Lookup and JMS failures are wrapped in VException so that initialize reports one
            // exception type.
            throw new VException("Failed to create lookup JMS Information", e);
        }
        catch (JMSException e)
        {
            throw new VException("Failed to create JMS Session", e);
        }
    }

    /**
     * Destroy
     */
    @Override
    public void destroy ()
    {
        // The JMS objects are closed from innermost to outermost: sender, then session, then
        // connection.
        super.destroy();

        if (sender != null)
        {
            try
            {
                // A failing close is swallowed so that it does not stop the later closes.
                sender.close();
            }
            catch (JMSException e)
            {
                //-------------------------------------------------------------------
                // Don't report failure
                //-------------------------------------------------------------------
            }
        }

        if (session != null)
        {
            try
            {
                session.close();
            }
            catch (JMSException e)
            {
                //-------------------------------------------------------------------
                // Don't report failure
                //-------------------------------------------------------------------
            }
        }

        if (connection != null)
        {
            try
            {
                connection.close();
            }
            catch (JMSException e)
            {
                //-------------------------------------------------------------------
                // Don't report failure
                //-------------------------------------------------------------------
            }
        }
    }

    /**
     * Publish extract to either a file or a queue
     *
     * @param object       Object to publish
     * @param timeStamp    Time stamp to use in reference to the file
     * @param documentName Document Name
     * @throws VException General exception
     */
    public void publish (Object object, LocalTimestamp timeStamp, String documentName) throws VException
    {
        // A JAXB context is built on every call from the package "com.cytelin.xml.xml1", so the
        // object passed in must be a type that context knows; if it is not, the failure is caught
        // and logged at the end.
        JAXBContext jc = null;

        // The whole body sits in one try whose catch logs and swallows every Exception, so publish
        // does not throw even though it declares VException.
        try
        {
            jc = JAXBContext.newInstance("com.cytelin.xml.xml1");

            //-------------------------------------------------------------------
            // Publishing
            //-------------------------------------------------------------------

            Marshaller m = jc.createMarshaller();

            // Writes UTF-8, indented XML, plus a noNamespaceSchemaLocation attribute naming the
            // same schema file the validating parser uses.
            m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_NO_NAMESPACE_SCHEMA_LOCATION, "PCMSStructures.xsd");

            //-------------------------------------------------------------------
            // Validation
            //-------------------------------------------------------------------

            if (validateAgainstXSD)
            {
                log.logTrace("Validating data extract");

                try
                {
                    StringWriter s = new StringWriter();

                    // This marshal is only for checking; the published copy is marshalled again
                    // further down.
                    m.marshal(object, s);

                    String xml = s.toString();

                    s.close();

                    XMLErrorHandler errorHandler = new XMLErrorHandler();

                    try
                    {
                        // The shared parser gets a fresh handler on every call, so errors from an
                        // earlier extract are not counted again.
                        parser.setErrorHandler(errorHandler);
                        parser.parse(new InputSource(new StringReader(xml)));
                    }
                    catch (SAXParseException saxpe)
                    {
                        // An exception that escapes parse is added to the same handler, so it
                        // counts with the reported problems instead of aborting validation.
                        errorHandler.error(saxpe);
                    }

                    // Warnings are collected along with errors and fatal errors, so a single
                    // warning is enough to treat the extract as failed.
                    int errors = errorHandler.getExceptions().size();

                    log.logTrace("Validating XML, errors returned = " + errors);

                    if (errors > 0)
                    {
                        // Failed output goes to exportDirectory/failedXml/<formatted
                        // timestamp>/<documentName>.xml; for example, a document named Promotion
                        // ends as Promotion.xml inside that timestamp folder.
                        File fDir = new File (exportDirectory, "failedXml");

                        // A path that exists as a plain file also reaches mkdirs, which then
                        // returns false, so the exception is raised.
                        if (!fDir.exists() || !fDir.isDirectory())
                        {
                            if (!fDir.mkdirs())
                            {
                                throw new VException("Failed to create export directory " + fDir.getAbsolutePath());
                            }
                        }

                        fDir = new File (fDir, Formatter.formatLocalDate(timeStamp, "YYYYMMDDHHmmss"));

                        if (!fDir.exists() || !fDir.isDirectory())
                        {
                            if (!fDir.mkdirs())
                            {
                                throw new VException("Failed to create export directory " + fDir.getAbsolutePath());
                            }
                        }

                        File        file = new File (fDir, documentName + ".xml");
                        PrintWriter pw   = new PrintWriter (new FileWriter(file));

                        // The raw XML comes first, then the heading, then one line per collected
                        // problem from summary.
                        pw.println(xml);
                        pw.println ("\nXSD Validation Failed, reasons given below:------------------------------------------------------");
                        errorHandler.summary(pw);

                        pw.flush();
                        pw.close();

                        // Validation only reports: the same extract is still published below.
                        log.logError("Data extract validation failed, see " + file.getAbsolutePath() + " for details");
                    }
                }
                catch (Exception e)
                {
                    // Any problem during validation, including failure to write the failedXml
                    // file, is logged, and publishing still goes ahead.
                    log.logError("Unexpected validation error", e);
                }
            }

            log.logTrace("Publishing data extract");

            if (exportDestination.equalsIgnoreCase("file"))
            {
                // Uses the same timestamp folder name as the failedXml path, but directly under
                // the export directory, so documents published with the same timestamp share one
                // folder.
                File fDir = new File (exportDirectory, Formatter.formatLocalDate(timeStamp, "YYYYMMDDHHmmss"));

                if (!fDir.exists() || !fDir.isDirectory())
                {
                    if (!fDir.mkdirs())
                    {
                        throw new VException("Failed to create export directory " + fDir.getAbsolutePath());
                    }
                }

                File         file = new File (fDir, documentName + ".xml");
                FileOutputStream s    = new FileOutputStream (file.getAbsolutePath());

                // written stays false if marshal or flush throws, and the finally block then
                // deletes the file, so a failed publish leaves no truncated XML behind.
                boolean written = false;

                try
                {
                    m.marshal(object, s);

                    s.flush();
                    written = true;
                }
                finally
                {
                    s.close();

                    if (!written)
                    {
                        file.delete();
                    }
                }
            }
            else if (exportDestination.equalsIgnoreCase("queue"))
            {
                // The PrintWriter writes straight through to the StringWriter without a buffer, so
                // its text is complete when read before the writer is closed.
                StringWriter s = new StringWriter();
                PrintWriter  w = new PrintWriter (s);

                m.marshal(object, w);

                TextMessage tmsg = session.createTextMessage();

                tmsg.setText(s.toString());

                /**
                 * Close this
                 */
                w.close();

                // Because the session is transacted, the message reaches the queue only on the
                // commit that follows.
                sender.send(tmsg);
                session.commit();
            }
            else
            {
                // Mirrors the destination check in initialize, which already rejects any other
                // value.
                throw new VException("Unknown data export destination of " + exportDestination);
            }
        }
        catch (Exception e)
        {
            /**
             * Never throw from here
             */
            log.logError("Error publishing data extract", e);
        }
    }

    /**
     * Used to trap validation exceptions
     */
    class XMLErrorHandler implements ErrorHandler
    {
        /**
         * Holds every SAX callback, whether warning, error or fatal error, in the order the parser
         * reports them; the caller decides failure from the list's size.
         */
        private Vector<SAXParseException> exceptions = new Vector<SAXParseException>();

        public Vector<SAXParseException> getExceptions()
        {
            return exceptions;
        }

        public void error (SAXParseException sax) throws SAXException
        {
            exceptions.add(sax);
        }

        public void fatalError (SAXParseException sax) throws SAXException
        {
            exceptions.add(sax);
        }

        public void warning (SAXParseException sax) throws SAXException
        {
            exceptions.add(sax);
        }

        public void summary (PrintWriter pw)
        {
            for (SAXParseException sax : exceptions)
            {
                // Each line gives the position and the message, for example "[12,5]" followed by
                // three tabs and the parser's message.
                pw.println("[" + sax.getLineNumber() + "," + sax.getColumnNumber() + "]\t\t\t " + sax.getMessage());
            }
        }
    }
}
