/*
 * Builds the table of modules from the init parameters once, in init; each POST only reads that
 * table. A POST is parsed with commons-fileupload, turned into parts, and then handed to the
 * module its command names.
 */
package uk.co.calvanex.system.fileupload;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;

/**
 * Hosts the file upload modules. Each init parameter command.&lt;name&gt; names the class of a
 * module (an IFileUploadModule), which is made and given init(name, config) when the servlet
 * starts; its other parameters (command.&lt;name&gt;.dir ...) are the module's. A multipart POST
 * runs the module its "command" field (or request parameter) names, with the parts in the order
 * sent: each file a MultiPartFile, each form field a MultiPartValues. GET lists the commands.
 */
public class FileUploadServlet extends HttpServlet
{
  private static final long serialVersionUID = 1L;

  private final Hashtable modules = new Hashtable();

  public void init(ServletConfig config) throws ServletException
  {
    super.init(config);
    for (Enumeration e = config.getInitParameterNames(); e.hasMoreElements();)
    {
      String param = (String) e.nextElement();
      // Takes only "command.<name>" parameters: "command.upload" gives module "upload", and
      // "command.upload.dir" is skipped because it has a second dot after the prefix.
      if (!param.startsWith("command.") || param.indexOf('.', "command.".length()) >= 0)
      {
        continue;
      }
      String name = param.substring("command.".length());
      String cls = config.getInitParameter(param);
      try
      {
        // The class is loaded through the context class loader and made with its no-argument
        // constructor. A class that is not an IFileUploadModule fails the cast and is reported
        // below.
        IFileUploadModule module = (IFileUploadModule) Class.forName(cls.trim(), true,
          Thread.currentThread().getContextClassLoader()).getDeclaredConstructor().newInstance();
        module.init(name, config);
        modules.put(name, module);
      }
      catch (ServletException se)
      {
        // A ServletException from the module's own init is passed on unchanged rather than wrapped
        // again.
        throw se;
      }
      catch (Exception ex)
      {
        // Any other failure to make a module stops the servlet from starting, and the message
        // names the module and its class.
        throw new ServletException("Cannot make upload module " + name + " (" + cls + "): " + ex);
      }
    }
  }

  protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    response.setContentType("text/plain");
    PrintWriter out = response.getWriter();
    // Commands are listed in the Hashtable's iteration order, which is not sorted.
    for (Iterator it = modules.keySet().iterator(); it.hasNext();)
    {
      String name = (String) it.next();
      out.println(name + ": " + ((IFileUploadModule) modules.get(name)).getDescription());
    }
  }

  protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
  {
    Vector parts = new Vector();
    Hashtable values = new Hashtable();
    List items;
    try
    {
      items = new DiskFileUpload().parseRequest(request);
    }
    catch (FileUploadException fue)
    {
      // A request that is not multipart, or cannot be parsed, ends here before any module is
      // chosen.
      throw new ServletException("Not a multipart upload: " + fue.getMessage());
    }
    // The request parameter gives the first command, but any "command" form field overrides it,
    // with the last one winning; that field is still kept as a part.
    String command = request.getParameter("command");
    for (Iterator it = items.iterator(); it.hasNext();)
    {
      FileItem item = (FileItem) it.next();
      if (item.isFormField())
      {
        String value = item.getString();
        if (item.getFieldName().equals("command"))
        {
          command = value;
        }
        // Repeated fields with the same name are merged into one MultiPartValues. It keeps the
        // position where the name first appeared, and its values stay in the order they arrived.
        MultiPartValues mpv = (MultiPartValues) values.get(item.getFieldName());
        if (mpv == null)
        {
          mpv = new MultiPartValues(item.getFieldName(), new String[] { value });
          values.put(item.getFieldName(), mpv);
          parts.addElement(mpv);
        }
        else
        {
          mpv.addValue(value);
        }
      }
      else if (item.getName() != null && item.getName().length() > 0)
      {
        // File inputs that were left empty have no name and are skipped. Backslashes become
        // slashes so the client's directory can be cut off: "C:\docs\a.txt" gives "a.txt".
        String name = item.getName().replace('\\', '/');
        parts.addElement(new MultiPartFile(item.getFieldName(), name.substring(name.lastIndexOf('/') + 1), item.get()));
      }
    }
    // A missing or unknown command gives 400 and no module runs.
    IFileUploadModule module = command == null ? null : (IFileUploadModule) modules.get(command);
    if (module == null)
    {
      response.sendError(HttpServletResponse.SC_BAD_REQUEST, "Unknown command " + command);
      return;
    }
    module.handleFileUpload(parts, response);
  }
}
