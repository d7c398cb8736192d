package com.cytelin.v21.dataDistribution.server.filesend;

import com.cytelin.v21.dataDistribution.filesend.FileChangeRequest;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.dataImport.BasicChangeServlet;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class receives a file as the request body and posts it to the change request queue.
 * 
 * Three extra headers are read from the request:
 * <ul>
 * <li><code>filename</code>: the filename to use (relative to <code>targetDir</code>).</li>
 * <li><code>targetdir</code>: a directory path relative to the <code>&lt;distrib </code><code>id="server"</code><code>&gt;</code> root.</li>
 * <li><code>targetdirparam</code>: the name of a parameter which will give us the path of the target directory relative to the <code>&lt;distrib </code><code>id="server"</code><code>&gt;</code> root. It is used when <code>targetdir</code> is not provided.</li>
 * </ul>
 * 
 * The file received is converted into a serialized <code>FileChangeRequest</code> complete with <code>fileName+targetDir</code> and sent to the queue as a bytes message.
 */
public class FileChangeRequestServlet extends BasicChangeServlet {

    /**
     * Chunk size used when copying the request body into memory.
     */
    public static final int  BUFFER_SIZE = 4096;
	private QueueConnection connection;
	private QueueSession session;
	private QueueSender sender;    

	/**
	 * The connection, session and sender are created once here and shared by every request.
	 */
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		
		// Queue and factory JNDI names come from ConfigManager under the changeRequest keys.
		String queueName = ConfigManager.getString("changeRequest.messageQueue");
		String factoryName = ConfigManager.getString("changeRequest.factory");
		String initial = ConfigManager.getString("java.naming.factory.initial");
		String url = ConfigManager.getString("java.naming.provider.url");
		
	    try {
	        Properties props = new Properties();
	        // Naming properties are only set when configured; otherwise the JNDI environment
	        // defaults apply.
	        if (initial!=null){
	          props.put("java.naming.factory.initial", initial);
	        }    
	        if (url!=null){
	          props.put("java.naming.provider.url", url);
	        }            
	        
	        InitialContext ctx = new InitialContext(props);
	        Queue queue = (Queue)ctx.lookup(queueName);
	        QueueConnectionFactory factory = (QueueConnectionFactory)ctx.lookup(factoryName);
	        
	        ctx.close();
	        
	        connection = factory.createQueueConnection();        
	        session = connection.createQueueSession(false,QueueSession.AUTO_ACKNOWLEDGE);      
	        sender=session.createSender(queue);
	        
	    }
	    catch (NamingException e) 
	    {
	    	localLog("Naming Exception:",e);
	    	throw new ServletException("Naming Exception", e);
	    }
	    catch (JMSException e) 
	    {
	    localLog("JMSException:",e);
	    throw new ServletException("JMSException", e);
	    }
		
	}

    /**
     * Closes the shared connection, which also closes its session and sender.
     */
    public void destroy() {
        if (connection != null) {
            try {
                connection.close();
            }
            catch (JMSException e) {
                localLog("JMSException:",e);
            }
        }
        super.destroy();
    }

    /**
     * Reads the whole body into memory; the byte array returned becomes the data argument of
     * process.
     */
    protected Object processStream(InputStream inp) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(inp);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int bufferLength = 0;
        while ( (bufferLength = bis.read(buffer)) != -1) {
            baos.write(buffer, 0, bufferLength);      
        }
        return baos.toByteArray();
    }
    
    /**
     * @see #init
     */
    protected void process(Object data, HttpServletRequest request, HttpServletResponse response) throws IOException, JMSException, IllegalArgumentException {
        // The data is the byte array produced by processStream.
        byte[] fileData = (byte[]) data;

        String fileName = request.getHeader("filename");
		String targetDir = request.getHeader("targetdir");
		String targetDirParam = request.getHeader("targetdirparam");

        if (fileName == null) {
            throw new IllegalArgumentException("Filename must be specified");
        }

        // The file name must be relative and contain no ".." segment.
        if (!isRelativePath(fileName)) {
            throw new IllegalArgumentException("Invalid filename: " + fileName);
        }

        // A targetdir header must pass the same check as the file name.
        if (targetDir != null && !isRelativePath(targetDir)) {
            throw new IllegalArgumentException("Invalid targetdir: " + targetDir);
        }

        // A targetdir header takes precedence; targetdirparam is used only as its fallback.
        if (targetDir == null) { // use param
            if (targetDirParam == null) {
                throw new IllegalArgumentException("One of targetdir and targetdirparam must be specified");
            }
            targetDir = ConfigManager.getString(targetDirParam);
        }

        // A targetdirparam naming a missing config key leaves targetDir null.
        if (targetDir == null){
            throw new IllegalArgumentException("Unable to obtain targetdir");
        }

        FileChangeRequest fileChangeRequest = new FileChangeRequest(fileData);
        fileChangeRequest.setFileName(fileName);
        fileChangeRequest.setTargetDir(targetDir);
        // The parameter name is kept even when targetdir was given directly.
        fileChangeRequest.setTargetDirParam(targetDirParam);
        fileChangeRequest.setMonitor("FileSend");
        
        // Java serialization, so the receiver needs a compatible FileChangeRequest class to read
        // it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(fileChangeRequest);
        oos.flush();
        byte[] fileChangeRequestBytes = baos.toByteArray();

        BytesMessage message = session.createBytesMessage();
        message.writeBytes(fileChangeRequestBytes);
        // The length property holds the serialized size in bytes, not the size of the file.
        message.setIntProperty("length", fileChangeRequestBytes.length);

        localLog("Posting");

        sender.send(message);

        localLog("Posted");
    }

    /**
     * A path is accepted when it is relative and has no parent-directory segment,
     * so it stays below the directory it is resolved against.
     */
    private static boolean isRelativePath(String path) {
        // Backslashes are normalised first so that "a\..\b" is caught like "a/../b".
        String p = path.replace('\\', '/');
        // Rejects absolute forms such as "/etc", "\\host\x" and drive forms such as "C:x" or
        // "C:\x".
        if (p.startsWith("/") || (p.length() > 1 && p.charAt(1) == ':')) {
            return false;
        }
        // An empty path splits into one empty segment and is accepted.
        String[] segments = p.split("/");
        for (int i = 0; i < segments.length; i++) {
            // Trim makes " .. " count as a parent segment; "a/..b" is still accepted.
            if (segments[i].trim().equals("..")) {
                return false;
            }
        }
        return true;
    }


}
