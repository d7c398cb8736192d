/*
 * Declares a serializable holder with five get/set pairs: two raw Vectors and three Strings.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.io.Serializable;
import java.util.Vector;

public interface IInterventionDetails extends Serializable {
	
	/**
	 * Raw Vectors leave element types unchecked, so callers must agree on what they hold.
	 */
	public void setExceptions(Vector excep);
	
	public Vector getExceptions();
	
	public void setDocumentType(String docType);
	
	public String getDocumentType();
	
	public void setProcessExceptions(Vector recordVector);
	
	public Vector getProcessExceptions();
	
	public void setXML(String aXML);
	
	public String getXML();
	
	public void setMessageId(String aMID);
	
	public String getMessageId();
}
