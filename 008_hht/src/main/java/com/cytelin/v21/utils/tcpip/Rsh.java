package com.cytelin.v21.utils.tcpip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Runs one command on a remote host through its remote execution service, logging on with a user
 * name and password (the rexec protocol): the client sends "0", user, password and command, each
 * ended by a NUL byte; the server answers a 0 byte followed by the command's output, or a 1 byte
 * followed by an error message.
 */
public class Rsh {
	private final String host;
	private final int port;
	private final String user;
	private final String passwd;
	private String command;

	public Rsh(String host, int port, String user, String passwd) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.passwd = passwd;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * Sends the command and returns everything it wrote to its output.
	 * 
	 * @throws RshException if the server refuses the command
	 * @throws IOException if the host cannot be reached
	 */
	public String send() throws RshException, IOException {
		Socket sock = new Socket(host, port);
		try {
			OutputStream out = sock.getOutputStream();
			// no separate error stream
			writeField(out, "0");
			writeField(out, user == null ? "" : user);
			writeField(out, passwd == null ? "" : passwd);
			writeField(out, command == null ? "" : command);
			out.flush();

			InputStream in = sock.getInputStream();
			int status = in.read();
			String text = readAll(in);
			if (status != 0) {
				throw new RshException("remote command refused: " + text.trim());
			}
			return text;
		} finally {
			sock.close();
		}
	}

	private static void writeField(OutputStream out, String value) throws IOException {
		out.write(value.getBytes());
		out.write(0);
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[1024];
		int len;
		while ((len = in.read(chunk)) >= 0) {
			buffer.write(chunk, 0, len);
		}
		return buffer.toString();
	}
}
