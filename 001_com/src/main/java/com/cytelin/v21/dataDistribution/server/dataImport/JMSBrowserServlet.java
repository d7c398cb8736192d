/*
 * Lists, as an HTML page, the messages waiting on one JMS queue without consuming them. Each GET
 * looks up the queue and connection factory through JNDI, using settings read from ConfigManager.
 * It then opens a connection, walks a QueueBrowser over the queue, writes each message's ID and
 * body, and closes the connection. Text bodies are shown with angle brackets escaped; bytes bodies
 * are read back as a serialized Java object and shown by class name and toString. The connection
 * and queue live in static fields, so requests run one at a time under a lock on the class.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet that browses the messages on a JMS queue and lists them as HTML.
 */

public class JMSBrowserServlet extends HttpServlet
{

    /**
     * Static, so shared by every instance of the servlet; doGet guards these fields with the class
     * lock and clears the connection after each request.
     */
    private static QueueConnectionFactory factory = null;
    private static QueueConnection connection = null;
    private static Queue queue = null;
    private static Queue error = null;
    private static Queue publish = null;

    /**
     * Init Servlet
     */

    public void init(ServletConfig conf) throws ServletException
    {
        super.init(conf);
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
    {
        PrintWriter out = response.getWriter();
        response.setContentType("text/html");
        log(out, "<HTML>\n<HEAD><BODY>\n");
        log(out, "<h1>JMS Browser</h1>");
        try
        {
            // The lock covers initialize, browsing and closing together, because a second request
            // would otherwise overwrite the static queue and connection while the first is still
            // reading them.
            synchronized (JMSBrowserServlet.class)
            {
                try
                {
                    initialize();
                    run(out);
                }
                finally
                {
                    // The connection serves this request only.
                    if (connection != null)
                    {
                        connection.close();
                        // Resetting the field lets the next request start without a leftover
                        // connection, including when initialize failed after the connection was
                        // created.
                        connection = null;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, such as a JNDI lookup or JMS error, is written into the page as a stack
            // trace after whatever HTML was already sent.
            e.printStackTrace(out);
        }
    }

    /**
     * Browse the messages on the input queue.
     */
    public void run(PrintWriter out) throws Exception
    {
        browse(queue, "Input", out);
    }

    /**
     * Look up JMS Objects
     */
    public void initialize() throws Exception
    {
        // The JNDI context, factory and queue come from the DATADIST settings (as ChangeReceiver
        // reads them); init-param "queue" names the queue's setting (default: the input queue).
        String queueSetting = getInitParameter("queue");
        if (queueSetting == null)
        {
            queueSetting = "input.messageQueue";
        }
        Properties props = new Properties();
        props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
        props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
        InitialContext ctx = new InitialContext(props);
        // The init parameter names a configuration key, not a queue: with no parameter the key
        // input.messageQueue is read, and its value is the JNDI name looked up here.
        queue = (Queue) ctx.lookup(ConfigManager.getString(queueSetting));
        factory = (QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"));
        connection = factory.createQueueConnection();
        connection.start();
    }

    /**
     * Browse messages on this queue
     * @param queue the queue to browse
     * @param name the queue name
     * @param out the servlet print writer
     */
    private void browse(Queue queue, String name, PrintWriter out) throws Exception
    {
        QueueSession session = connection.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
        try
        {
        // A browser reads messages without removing them, so the queue is left as it was.
        QueueBrowser browser = session.createBrowser(queue);
        log(out, "<b>" + name + " Queue (" + queue.toString() + ")</b><br>");
        for (Enumeration messageEnum = browser.getEnumeration(); messageEnum.hasMoreElements();)
        {
                Message msg = (Message) messageEnum.nextElement();
                log(out, "Message " + msg.getJMSMessageID() + "<br>");
                if (msg instanceof TextMessage)
                {
                    // Text is escaped so XML bodies show as text instead of being read as HTML
                    // tags.
                    String text = format(((TextMessage) msg).getText());
                    log(out, text + "<br>");
                }
                else if (msg instanceof BytesMessage)
                {
                    // The byte array is sized from the int property length. A missing property, a
                    // body that is not a serialized object or an unknown class fails here and is
                    // reported in the page, and the loop then moves on to the next message.
                    try
                    {
                        // the posters carry the length as the "length" property (as ResubmissionController reads it)
                        byte bytes[] = new byte[msg.getIntProperty("length")];
                        ((BytesMessage) msg).readBytes(bytes);
                        ByteArrayInputStream baos = new ByteArrayInputStream(bytes);
                        ObjectInputStream ois = new ObjectInputStream(baos);
                        Object obj = (Object) ois.readObject();
                        log(out, obj.getClass().getName() + "<br>");
                        log(out, obj.toString() + "<br>");
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        log(out, "Exception reading message ! <br>" + e);
                    }
                }

        }
        browser.close();
        }
        finally
        {
            // Closing in finally releases the session even when browsing throws part way through.
            session.close();
        }
    }

    private void log(PrintWriter out, String text)
    {
        out.println(text);
        // Flushing after each line sends output as it is produced rather than when the response
        // ends.
        out.flush();
    }

    /**
     * Replaces only < and > with their HTML entities, e.g. <a> becomes &lt;a&gt;; every other
     * character is copied unchanged.
     */
    private String format(String text)
    {
        StringBuffer buffer = new StringBuffer();
        for (int x = 0; x < text.length(); ++x)
        {
            char c = text.charAt(x);
            if (c == '<')
            {
                buffer.append("&lt;");
            }
            else if (c == '>')
            {
                buffer.append("&gt;");
            }
            else buffer.append(c);

        }
        return buffer.toString();
    }

}
