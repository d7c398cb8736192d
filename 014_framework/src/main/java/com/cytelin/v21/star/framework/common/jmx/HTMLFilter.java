package com.cytelin.v21.star.framework.common.jmx;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Filter that converts the standard jmx http output to readable html.
 */
public class HTMLFilter implements Filter {

   protected ILog log = LogFactory.getLog(getClass());

   protected String beanListXsl = null;
   protected String beanViewXsl = null;
   protected String operationResultXsl = null;

   public void init(FilterConfig config) throws ServletException {

      this.beanListXsl = config.getInitParameter("beanListXsl");
      this.beanViewXsl = config.getInitParameter("beanViewXsl");
      this.operationResultXsl = config.getInitParameter("operationResultXsl");

      // All three stylesheets are required, and a missing one fails filter initialisation.
      if(this.beanListXsl == null)
         throw new ServletException("'beanListXsl' not specified");

      if(this.beanViewXsl == null)
         throw new ServletException("'beanViewXsl' not specified");

      if(this.operationResultXsl == null)
         throw new ServletException("'operationResultXsl' not specified");
   }

   /**
    * Buffers what the downstream writes. For GET the buffer is transformed to HTML with one of the
    * stylesheets. For any other method it is passed through as plain text, or the operation-result
    * page is shown when nothing was written.
    */
   public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

      // swap out the ServletOutputStream for our own
      HTMLResponseWrapper wrapper = new HTMLResponseWrapper((HttpServletResponse) response);

      chain.doFilter(request, wrapper);

      byte[] results = wrapper.getResult();

      ServletOutputStream orig = wrapper.getOriginalOutputStream();
      if(orig == null)
         orig = response.getOutputStream();
      
      try {
         // The comparison is case-sensitive, so every method other than exactly "GET" takes the
         // POST branch.
         if(((HttpServletRequest) request).getMethod().equals("GET")) {
            // The bean parameter only selects the stylesheet, and the captured XML is transformed
            // as written.
            if(request.getParameter("bean") == null)
               doBeanList(response, results, orig);      // no bean specified so show the list of beans
            else
               doBeanView(response, results, orig);      // show the attributes, operations and notifications

         } else {
            // POST
            if(results == null) {
               // nothing was written, so send back an empty xml document
               response.setContentType("text/plain");
               doOperationResult(response, "<?xml version='1.0'?>\n<xml>\n</xml>\n".getBytes(), orig);
            } else {
               // return the results as is
               response.setContentType("text/plain");
               orig.write(results);
            }
         }
      } catch(Exception e) {
         // Failures are printed and rethrown, so the container reports the error to the client.
         e.printStackTrace();
         throw new ServletException(e.getMessage(), e);
      }

      orig.close();
   }

   private void doBeanList(ServletResponse response, byte[] results, ServletOutputStream orig) throws Exception {

      transformOuput(response, results, orig, beanListXsl);
   }

   private void doBeanView(ServletResponse response, byte[] results, ServletOutputStream orig) throws Exception {

      transformOuput(response, results, orig, beanViewXsl);
   }

   private void doOperationResult(ServletResponse response, byte[] results, ServletOutputStream orig) throws Exception {

      transformOuput(response, results, orig, operationResultXsl);
   }

   private void transformOuput(ServletResponse response, byte[] results, ServletOutputStream orig, String stylesheet) throws Exception {

      // This call goes to the unwrapped response, because the wrapper ignores content type
      // changes.
      response.setContentType("text/html");

      TransformerFactory tFactory = TransformerFactory.newInstance();

      // The init parameter is treated as a file path, and the stylesheet is parsed again on every
      // request.
      Transformer transformer = tFactory.newTransformer(new StreamSource(new File(stylesheet)));

      transformer.transform(new StreamSource(new ByteArrayInputStream(results)), new StreamResult(orig));
   }

   public void destroy() { }

   private class HTMLResponseWrapper extends HttpServletResponseWrapper {

      private ServletOutputStream originalOutputStream = null;
      private StringServletOutputStream ssos = null;

      public HTMLResponseWrapper(HttpServletResponse httpServletResponse) { super(httpServletResponse); }

      public ServletOutputStream getOutputStream() throws IOException {

         // The real stream is handed to the filter, never to the downstream. A second call
         // returns the same buffer, which keeps anything written before it.
         if(this.ssos == null) {
            this.originalOutputStream = super.getOutputStream();
            this.ssos = new StringServletOutputStream();
         }
         return this.ssos;
      }

      /**
       * Ignores content type changes so the filter decides the content type of the output.
       * 
       * @param contentType - content type to set (ignored)
       * 
       */
      public void setContentType(String contentType) { }

      /**
       * Null means the downstream never asked for the output stream. getWriter is not wrapped, so
       * output written through a writer is not captured.
       */
      public byte[] getResult() {

         if(ssos == null)
            return null;

         return ssos.baos.toByteArray();
      }

      public ServletOutputStream getOriginalOutputStream() {

         return originalOutputStream;
      }
   }

   private class StringServletOutputStream extends ServletOutputStream {

      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      /**
       * Only single-byte write is overridden, and the inherited array writes fall back to it one
       * byte at a time.
       */
      public void write(int b) throws IOException {

         baos.write(b);
      }
   }
}
