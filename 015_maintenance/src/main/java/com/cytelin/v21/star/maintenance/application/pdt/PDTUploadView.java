/*
 * Form bean for a PDT file upload. The client fills the logical filename, terminal id, file and,
 * for trigger uploads, a timestamp; PDTUploadCtrl writes back the server file name, size,
 * timestamp and upload status.
 */
package com.cytelin.v21.star.maintenance.application.pdt;

import com.cytelin.v21.star.framework.application.BaseValidatorView;

import org.apache.struts.upload.FormFile;

public class PDTUploadView extends BaseValidatorView
{

	/**
	 * -1 matches none of PDTUploadCtrl's UPLOAD_ codes.
	 */
	protected int uploadStatus = -1;
	protected String logicalFilename;
	protected String serverFilename;
	protected String serverFileSize;
	protected String terminalID;
	/**
	 * Read as the client's timestamp for trigger uploads, and overwritten with the timestamp used
	 * after a successful write.
	 */
	protected String serverFileTimestamp;
	protected FormFile theFile;

	public String getLogicalFilename()
	{
		return logicalFilename;
	}

	public void setLogicalFilename(String logicalFilename)
	{
		this.logicalFilename = logicalFilename;
	}

	public FormFile getTheFile()
	{
		return theFile;
	}

	public void setTheFile(FormFile theFile)
	{
		this.theFile = theFile;
	}
	
	public int getUploadStatus()
	{
		return uploadStatus;
	}
	
	public void setUploadStatus(int uploadStatus)
	{
		this.uploadStatus = uploadStatus;
	}
		
	public String getServerFilename()
	{
		return serverFilename;
	}

	public void setServerFilename(String serverFilename)
	{
		this.serverFilename = serverFilename;
	}

	public String getServerFileSize()
	{
		return serverFileSize;
	}

	public void setServerFileSize(String serverFileSize)
	{
		this.serverFileSize = serverFileSize;
	}

	public String getTerminalID()
	{
		return terminalID;
	}

	public void setTerminalID(String terminalID)
	{
		this.terminalID = terminalID;
	}

	public String getServerFileTimestamp()
	{
		return serverFileTimestamp;
	}

	public void setServerFileTimestamp(String serverFileTimestamp)
	{
		this.serverFileTimestamp = serverFileTimestamp;
	}
}
