/*
 * Servlet that takes XML messages posted over HTTP, optionally gzip-compressed, and passes the
 * body stream to MessageListenerHelper together with the response output stream, so the chosen
 * handler can write the reply. init picks the envelope manager once, from the envelopeManagerAlias
 * init parameter if it is present, and every later request shares that single instance. GET only
 * returns an HTML status page that names the current manager.
 */
package com.cytelin.v21.star.service.messages;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.EnvelopeManagerHome;
import com.cytelin.v21.star.framework.persistence.messaging.envelope.IEnvelopeManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.zip.GZIPInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

public class HTTPMessageListener extends HttpServlet {
	
	/**
	 * Set in init and only read afterwards, so requests served at the same time share it.
	 */
	private IEnvelopeManager envelopeManager = null;
	
	public HTTPMessageListener() {
		
	}
	
	public void init() throws ServletException {
		try {
			String envelopeManagerAlias = getServletConfig().getInitParameter("envelopeManagerAlias");
			// Without the init parameter, a manager is created with this servlet passed in, rather
			// than looked up by alias.
			if(envelopeManagerAlias != null) {
				envelopeManager = EnvelopeManagerHome.getManagerByAlias(envelopeManagerAlias);				
			} else {
				envelopeManager = EnvelopeManagerHome.create(this);
			}
			
		} catch(PersistenceException pe) {
			throw new ServletException("Error configuring envelope manager",pe);
		}
	}
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html>\n");
		buffer.append("<head><title>HTTP Message Listener</title></head>\n");
		buffer.append("<body>\n");
		buffer.append("<center><h2>HTTP Message Listener</h2></center>\n");
		buffer.append("<p>\n");
		buffer.append("Accepts XML messages for this server in POST requests to this URL.\n");
		buffer.append("</p>\n");
		buffer.append("<p>\n");
		buffer.append("Current envelope manager: " + this.envelopeManager + "\n");
		buffer.append("</p>\n");
		buffer.append("</body>\n");
		buffer.append("</html>\n");
		
		PrintWriter pw = response.getWriter();
		pw.println(buffer.toString());
		
	}
	
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		try {
			// This is an exact string match: a null content type, or one with parameters appended,
			// is read as uncompressed.
			boolean zipped = "application/x-gzip".equals(request.getContentType());
			InputStream is = null;
			if(zipped) {
				is = new GZIPInputStream(request.getInputStream());		
			} else {
				is = request.getInputStream();
			}			
			
			// Whatever the handler writes to the response stream becomes the HTTP reply body; the
			// checked failures below reach the container as ServletException.
			MessageListenerHelper.messageReceived(this.envelopeManager, is, response.getOutputStream());
			
			
		} catch(JAXBException je) {
			throw new ServletException("Error reading message",je);
		} catch(PersistenceException pe) {
			throw new ServletException("Error reading message",pe);
        } catch(BOException boe) {
			throw new ServletException("Error reading message",boe);
        }
	}
}
