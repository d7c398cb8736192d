package uk.co.calvanex.system.fileupload;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * A command of the file upload servlet: it gets the parts of a multipart POST (MultiPartFile and
 * MultiPartValues, in the order sent) and writes the answer.
 */
public interface IFileUploadModule
{
  public void init(String name, ServletConfig config) throws ServletException;

  public void handleFileUpload(Vector parts, HttpServletResponse response) throws IOException, ServletException;

  public String getDescription();
}
