package com.cytelin.v21.star.framework.common;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

/**
 * Contains the actual Socket Communication implementation
 *
 * @see SocketCommunicatorFactory
 */
public class SocketCommunicator
{
	private ILog log = LogFactory.getLog(SocketCommunicator.class);
	
	private String host = null;
	private int port = -1;
	private int type = -1;
	private int timeout = -1;
	
	/**
	 * Create a SocketCommunicator object
	 * 
	 * @param host the host to connect to
	 * @param port the port to use
	 * @param type the type of traffic to send over the wire
	 * @param timeout socket read timeout; negative values are treated as 0
	 */
	public SocketCommunicator( String host, int port, int type, int timeout )
	{
		this.host = host;
		this.port = port;
		this.type = type;
		this.timeout = timeout;
		
		// 0 makes socket reads wait without limit. The log below prints the argument as passed,
		// not the clamped value.
		if (timeout < 0)
			this.timeout = 0;
		
		if (log.isInfoEnabled()) log.info("SocketCommunicator created Type=" + type + " Host=" + host + " Port=" + port
			+ " Timeout=" + timeout);	
	}
	
	/**
	 * Connect to a monitoring service (i.e. Totaller)
	 * 
	 * @param message the message to be send
	 * @return a String containing the response of the server (as free text), or null on an I/O error
	 */
	public String connect(String message)
	{
		// Opens a new socket per call and sends the message as one line. The reply is read until
		// the server closes the connection. A read timeout is an IOException, so it returns null
		// and any partial reply is lost.
		Socket socket = null;
		BufferedReader in = null;
		PrintStream out = null;
		try
		{
			socket = new Socket( this.host , this.port );
			socket.setSoTimeout(timeout);
			
			int result;
			StringBuffer sb = new StringBuffer();

			// get the streams
			in = new BufferedReader(new InputStreamReader(socket.getInputStream() ));
			// No charset is given, so the platform default encodes the message and decodes the
			// reply.
			out = new PrintStream(socket.getOutputStream());

			// write the command
			out.println(message);
			out.flush();

			// read returned result
			while ( (result = in.read() ) != -1 )
			{
				sb.append( (char)result );
			}
			return sb.toString();
		}
		catch( IOException ioex )
		{
			return null;
		}
		finally
		{
			// Closing the socket also closes both streams.
			if (socket != null)
				try { socket.close(); } catch (Exception ignored) {};
		}
	}

	/**
	 * @return The host.
	 */
	public String getHost()
	{
		return this.host;
	}

	/**
	 * @return The port.
	 */
	public int getPort()
	{
		return this.port;
	}

	/**
	 * @return The type.
	 */
	public int getType()
	{
		return this.type;
	}

	/**
	 * @return The timeout.
	 */
	public int getTimeout()
	{
		return this.timeout;
	}

	
}
