/*
 * Stores each property in a field as given and returns it unchanged, so callers share the passed
 * Vectors and Strings rather than copies.
 */
package com.cytelin.v21.dataDistribution.server.common;

import java.util.Vector;

public class InterventionDetails implements IInterventionDetails {
	
	/**
	 * A fixed version id keeps serialized instances readable while the fields stay compatible.
	 */
	static final long serialVersionUID = 3889459177967520371L; 
	
	/**
	 * Only this field starts non-null: an empty Vector, so getExceptions returns null only after
	 * setExceptions(null).
	 */
	private Vector exceptions = new Vector();
	private String documentType = null;
	private Vector processRecords = null;
	private String xmlInError = null;
	private String messageId = null;
	
	public void setExceptions(Vector exceptions) {
		this.exceptions = exceptions;
	}
	
	public Vector getExceptions() {
		return exceptions;
	}
	
	public void setDocumentType(String docType) {
		documentType = docType;
	}
	public String getDocumentType() {
		return documentType;
	}
	public void setProcessExceptions(Vector recordVector) {
		processRecords = recordVector;
	}
	public Vector getProcessExceptions() {
		return processRecords;
	}
	
	public void setXML(String aXML){
		xmlInError = aXML;
	}
	
	public String getXML(){
		return xmlInError;
	}
	public void setMessageId(String aMID){
		messageId = aMID;
	}
	public String getMessageId(){
		return messageId;
	}
}
