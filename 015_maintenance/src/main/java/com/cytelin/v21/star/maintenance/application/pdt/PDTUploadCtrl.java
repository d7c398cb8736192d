/*
 * Receives a file uploaded from a PDT and writes it into the configured upload directory. The
 * logical filename selects the server file name from configuration. The terminal id and a
 * timestamp are appended to that name, and the extension is .DAT for data or .rdy for a trigger
 * upload. The outcome goes to the view's upload status. The response forwards to "SendResponse"
 * both on a normal return and when execute catches a Throwable, which is only printed.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.itellium.jack.services.config.ConfigManager;
import com.itellium.jack.services.config.Configuration;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class PDTUploadCtrl extends Action 
{
	protected ILog log = LogFactory.getLog(getClass());
	
	/**
	 * Values for the view's upload status; NODATA means the upload carried no file name or no
	 * stream.
	 */
	public static final int UPLOAD_OK = 0;
	public static final int UPLOAD_FAILED = 1;
	public static final int UPLOAD_FAILED_NODATA = 2;
	
	public ActionForward execute( ActionMapping actionMapping, ActionForm actionForm,
								  HttpServletRequest request, HttpServletResponse response )
		throws Exception
	{
		try
		{
			return process( actionMapping, actionForm, request, response );
		}
		catch( Throwable t )
		{
			t.printStackTrace();
			return actionMapping.findForward("SendResponse");
		}
	}
	
	protected ActionForward process( ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response )
		throws Throwable
	{
		PDTUploadView view = (PDTUploadView)form;

		String logicalFilename = view.getLogicalFilename();
		
		log.info("logicalFilename from view: " + logicalFilename);

		String fileExtension = ".DAT";
		SimpleDateFormat formatter = new SimpleDateFormat ("yyMMddHHmmss");
		String timestamp = formatter.format(new Date());

		// A name containing "trigger" loses that word and the one character before it, e.g.
		// "prices_trigger" becomes "prices". It then writes an .rdy file with the timestamp sent
		// by the client. When the client echoes the timestamp of an earlier data upload, the two
		// files differ only in extension.
		int index = logicalFilename.indexOf("trigger");
		if (index != -1)
		{
			logicalFilename = logicalFilename.substring(0, index-1);
			log.info("logicalFilename now: " + logicalFilename);
			fileExtension = ".rdy";
			timestamp = view.getServerFileTimestamp();
			log.info("using timestamp sent by client: " + timestamp);	
		}
		
		Configuration configuration = ConfigManager.getInstance().getConfiguration();
		String serverFilename = configuration.getString( "pdtFile." + logicalFilename );
		String uploadDir = configuration.getString("pdtFile.filePath");

		String terminalID = view.getTerminalID();

		FormFile fileData = view.getTheFile();

		String filename = fileData.getFileName();

		log.info("filename from FormFile: " + filename);

		InputStream stream = fileData.getInputStream();

		if (filename == null || stream == null)
		{
			view.setUploadStatus(UPLOAD_FAILED_NODATA);
		}
		else if (!isSafePathPart(terminalID) || !isSafePathPart(timestamp))
		{
			// client supplied values must not lead outside the upload directory
			log.warn("Rejected fileupload with invalid terminal id or timestamp");
			stream.close();
			fileData.destroy();
			view.setUploadStatus(UPLOAD_FAILED);
		}
		else
		{
			log.info("retrieving filedata for logical file: " + logicalFilename);

			// Plain concatenation, so the configured pdtFile.filePath must end with a separator;
			// e.g. terminal "07" gives uploadDir + serverFilename + "07" + timestamp + ".DAT".
			String localFile = uploadDir + serverFilename + terminalID + timestamp + fileExtension;
			
			BufferedOutputStream stream1;
			try
			{
				stream1 = new BufferedOutputStream( new FileOutputStream( localFile ) );
			}
			catch( Exception e )
			{
				// If the file cannot be opened, the upload stream is closed and the FormFile
				// destroyed before the exception is rethrown to execute.
				try
				{
					stream.close();
				}
				finally
				{
					fileData.destroy();
				}
				throw e;
			}
			
			try
			{
				byte[] buf = new byte[8192];
				int len;

				while ((len = stream.read(buf, 0, 8192)) != -1) 
				{

					stream1.write(buf, 0, len);
				}

				// The view only gets the file name, size and timestamp once the whole stream has
				// been copied.
				view.setServerFilename(localFile);
				view.setServerFileSize(fileData.getFileSize() + "");
				view.setServerFileTimestamp(timestamp);
				view.setUploadStatus(UPLOAD_OK);

				log.info("The file with logicalName: " + logicalFilename + " has been written to: " + localFile);
			}
			catch( Exception e )
			{
				log.warn( "Caught Exception receiving fileupload:", e );
				view.setUploadStatus(UPLOAD_FAILED);
			}
			finally
			{
				// Nested try/finally so the output file is closed and the FormFile destroyed even
				// if closing the input or flushing fails.
				try
				{
					stream.close();
					stream1.flush();
				}
				finally
				{
					stream1.close();
					fileData.destroy();
				}
			}

		}

		return mapping.findForward("SendResponse");
	}

	/**
	 * A null part passes; otherwise the part must contain no '/', no '\' and no "..".
	 */
	private static boolean isSafePathPart(String part)
	{
		return part == null
			|| (part.indexOf('/') < 0 && part.indexOf('\\') < 0 && part.indexOf("..") < 0);
	}
}
