package com.cytelin.v21.dataDistribution.server.dataImport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.zip.GZIPInputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import uk.co.calvanex.system.util.ModeStopwatch;

/**
 * Accepts HTTP requests containing <code>XML</code> data <code>POST</code>s
 * and passes the posted content on to {@link #process(Object, HttpServletRequest, HttpServletResponse)}
 * of the concrete subclass.
 *
 */
public abstract class BasicChangeServlet extends HttpServlet {

   /**
    * local debug indicator
    */
   protected static boolean debug = true;
   
 /**
  * servlet context reference
  */
  protected ServletContext servletContext;
  public void init(ServletConfig config)
    throws ServletException {
      // Keeps the context for localLog; until init has run, servletContext is null.
      servletContext = config.getServletContext();
  }

  /**
   * Implement interface for <code>GET</code> - currenly very limited.
   *
   * @param request  The servlet request we are processing.
   * @param response The servlet response we are creating.
   *
   * @exception IOException      if an input/output error occurs.
   * @exception ServletException if thrown by the container.
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
    // This is a diagnostic page only: it shows the concrete servlet's class name and reads no
    // parameters.
    PrintWriter pw = new PrintWriter(response.getOutputStream());
    pw.println("<html><head><title>" + getClass().getName() + "</title></head><body>");
    pw.println("<h1>" + getClass().getName() + ".doGet()</h1>");
    pw.println("</body></html>");
    pw.close();
  }


  /**
   * Implement interface for <code>PUT</code> by dispatching to
   * {@link #doPost(HttpServletRequest, HttpServletResponse) }.
   *
   * @param request  The servlet request we are processing.
   * @param response The servlet response we are creating.
   *
   * @exception IOException      if an input/output error occurs.
   * @exception ServletException if thrown by the container.
   */
  public void doPut(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
    // PUT gets exactly the POST handling, including the 500 response on failure.
    this.doPost(request, response);
  }


  /**
   * Implement interface for <code>POST</code>.
   * <p>
   * This implementation extends the base class by handling interaction at the HTTP server level
   * which covers very simple <em>negotiation wrt gzip stream encodings</em>. If it can be parsed
   * the incoming <code>XML</code> stream is passed to {@link #process( Object, HttpServletRequest, HttpServletResponse) }
   * to be processed accordingly.
   * </p>
   *
   * @param request  The servlet request we are processing.
   * @param response The servlet response we are creating.
   *
   * @exception IOException      if an input/output error occurs.
   * @exception ServletException if thrown by the container.
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {
    // The stopwatch is stopped in finally, so every request, failed or not, closes its timing.
    ModeStopwatch sw = ModeStopwatch.getInstance();
    sw.mainEnsureStart( "BasicChangeServlet.doPost", false );
    sw.writeFirstMilestone("first BasicChangeServlet.doPost");
    Object xml = null;
    try {
      xml = processXMLStream(request);
      process(xml, request, response);
      // Set only after process returns. Any exception skips it and becomes a 500 carrying the
      // exception text.
      response.setStatus(HttpServletResponse.SC_OK);
    } catch (Exception e) {
      localLog("failed to read/persist XML", e);
      response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.toString());
    } finally {
      sw.modeStop("BasicChangeServlet.doPost", 1);
    }
  }


  /**
   * Hook function which should be overridden by a subclass so that based on
   * parameter <code>XML</code> the functionality can be implemented.
   * <p>
   * Here, both the servlet <code>request</code> and
   * <code>response</code> are passed to the called method which means the
   * implementaion may not only post back but may also interrogate the user
   * agent.
   * </p>
   *
   * @param xml  The content of the posted <code>XML</code> stream represented by
   * a <code>String</code>.
   * @param request  The servlet request we are processing.
   * @param response The servlet response we are creating.
   *
   * @exception Exception where ever ... providing a wide range of opportunity
   * for a fault response.
   *
   */
  protected abstract void process( Object xml, HttpServletRequest request, HttpServletResponse response) throws Exception;


  /**
   * Process the input stream associated with the request from the user agent.
   * <p>
   * The input stream is processed on the basis of the set <code>Content-type:</code>
   * </p>
   * <p>
   * Only <code>Content-type:</code> of <code>application/x-gzip</code> is supported
   * which is used to route the converted stream via {@link java.util.zip.GZIPInputStream}
   * via a call to {@link #processStream(InputStream)}.
   * </p>
   *
   * @param request  The servlet request we are processing.
   *
   * @return       Returns the content of the stream as a <code>String</code>.
   *
   * @exception IOException      if an input/output error occurs.
   */
  protected Object processXMLStream(HttpServletRequest request) throws java.io.IOException {
    // Only an exact application/x-gzip type, in any case, is unzipped. A type with parameters, or
    // no type at all, reads the body as is.
    String s = request.getContentType();
    boolean zip = s != null && s.equalsIgnoreCase("application/x-gzip");
    InputStream inp = request.getInputStream();
    if (zip) {
      // GZIPInputStream reads the gzip header in its constructor, so a body that is not gzip fails
      // here with an IOException.
      inp = new GZIPInputStream(inp);
      try {
        return processStream(inp);
      } finally {
        inp.close();
      }
    }
    return processStream(inp);
  }


  /**
   * Process the input stream by buffering it line by line
   * to be passed back to {@link #processXMLStream(HttpServletRequest)}.
   *
   * @param inp  Parameter passed <code>InputStream</code> which is expected to
   * return consecutive lines of <code>XML</code>.
   * @return <code>String</code> containing the concatenated lines
   * @exception IOException  if an input/output error occurs.
   */
  protected Object processStream(InputStream inp) throws java.io.IOException {
    // readLine drops line terminators and lines are joined with nothing between them, so
    // "<a>\n<b/>\n</a>" becomes "<a><b/></a>".
    StringBuilder xml = new StringBuilder();
    // The bytes are decoded with the platform default charset, not any charset named in the
    // request.
    BufferedReader in = new BufferedReader(new InputStreamReader(inp));
    String line = "";
    while (line != null) {
      line = in.readLine();
      if (line != null) {
        xml.append(line);
      }
    }
    return xml.toString();
  }
  
  /**
   * Log the exception encountered as a service confirmation.
   *
   * @param msg     Text of message to be entered into the log.
   * @param e       The exception encountered.
   */
  protected void localLog(String msg, Exception e) {
    // debug is static, so switching it affects logging for every instance of every subclass.
    if (debug) {
      servletContext.log(msg, e);
    }
  }
  /**
   * Log a message.
   *
   * @param msg     Text of message to be entered into the log.
   */
  protected void localLog(String msg) {
    if (debug) {
      servletContext.log(msg);
    }
  }
}
