/*
 * Holds a document record whose fields each sit beside an old_ copy, so that isChanged can tell
 * which values differ from those the object was built with. Output to XML and CSV, and filling
 * from a parsed Hashtable, go through one converter that all instances share and that is created
 * on first use. equals and hashCode use id alone. isChanged takes the two reference ids by their
 * relation names rather than by their field names.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.ProcessDocumentMappedConverter;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalTimestamp;

public class ProcessDocumentData extends BasicServerData {

	private static final long serialVersionUID = 2L;
	/**
	 * Static, so every ProcessDocumentData shares one converter; each conversion method creates it
	 * if it is still null.
	 */
	private static IMappedConverter mappedConverter = null;


	public String docType = null;
	public String old_docType = null;
	/**
	 * documentNo and status both use Integer.MIN_VALUE as their unset value, since an int cannot
	 * be null.
	 */
	public int documentNo = Integer.MIN_VALUE;
	public int old_documentNo = Integer.MIN_VALUE;
	public java.math.BigDecimal id = null;
	public java.math.BigDecimal old_id = null;
	public LocalTimestamp modifiedDateTime = null;
	public LocalTimestamp old_modifiedDateTime = null;
	/**
	 * isChanged checks this pair under the name "processFileRef", not "processFileRefId".
	 */
	public java.math.BigDecimal processFileRefId = null;
	public java.math.BigDecimal old_processFileRefId = null;
	/**
	 * isChanged checks this pair under the name "processTrans".
	 */
	public java.math.BigDecimal processTransId = null;
	public java.math.BigDecimal old_processTransId = null;
	public int status = Integer.MIN_VALUE;
	public int old_status = Integer.MIN_VALUE;
	public LocalTimestamp submittedDateTime = null;
	public LocalTimestamp old_submittedDateTime = null;


	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each value into both the current and the old_ field, so each pair starts out holding
	 * the same value.
	 */
	public ProcessDocumentData(
		String _docType,
		int _documentNo,
		java.math.BigDecimal _id,
		LocalTimestamp _modifiedDateTime,
		java.math.BigDecimal _processFileRefId,
		java.math.BigDecimal _processTransId,
		int _status,
		LocalTimestamp _submittedDateTime,
		int action,
		Object opaqueData) {

		old_docType = _docType;
		docType = _docType;
		old_documentNo = _documentNo;
		documentNo = _documentNo;
		old_id = _id;
		id = _id;
		old_modifiedDateTime = _modifiedDateTime;
		modifiedDateTime = _modifiedDateTime;
		old_processFileRefId = _processFileRefId;
		processFileRefId = _processFileRefId;
		old_processTransId = _processTransId;
		processTransId = _processTransId;
		old_status = _status;
		status = _status;
		old_submittedDateTime = _submittedDateTime;
		submittedDateTime = _submittedDateTime;
		_action = action;
		_opaqueData = opaqueData;
	}

	/**
	 * Old values come in separately. For example, documentNo 12 with old_documentNo 11 makes
	 * isChanged("documentNo") true, while the other names depend only on their own pairs.
	 */
	public ProcessDocumentData(
		String _docType,
		String _old_docType,
		int _documentNo,
		int _old_documentNo,
		java.math.BigDecimal _id,
		java.math.BigDecimal _old_id,
		LocalTimestamp _modifiedDateTime,
		LocalTimestamp _old_modifiedDateTime,
		java.math.BigDecimal _processFileRefId,
		java.math.BigDecimal _old_processFileRefId,
		java.math.BigDecimal _processTransId,
		java.math.BigDecimal _old_processTransId,
		int _status,
		int _old_status,
		LocalTimestamp _submittedDateTime,
		LocalTimestamp _old_submittedDateTime,
		int action,
		Object opaqueData) {

		docType = _docType;
		old_docType = _old_docType;
		documentNo = _documentNo;
		old_documentNo = _old_documentNo;
		id = _id;
		old_id = _old_id;
		modifiedDateTime = _modifiedDateTime;
		old_modifiedDateTime = _old_modifiedDateTime;
		processFileRefId = _processFileRefId;
		old_processFileRefId = _old_processFileRefId;
		processTransId = _processTransId;
		old_processTransId = _old_processTransId;
		status = _status;
		old_status = _old_status;
		submittedDateTime = _submittedDateTime;
		old_submittedDateTime = _old_submittedDateTime;
		_action = action;
		_opaqueData = opaqueData;
	}

	public ProcessDocumentData(
		String _docType,
		int _documentNo,
		java.math.BigDecimal _id,
		LocalTimestamp _modifiedDateTime,
		java.math.BigDecimal _processFileRefId,
		java.math.BigDecimal _processTransId,
		int _status,
		LocalTimestamp _submittedDateTime,
		int action) {

		// Delegates with a null opaque object, so toString leaves out lcount.
		this(_docType, _documentNo, _id, _modifiedDateTime, _processFileRefId, _processTransId, _status, _submittedDateTime, action, null);
	}

	/**
	 * Leaves every reference null and both ints at Integer.MIN_VALUE on both sides, so isChanged
	 * returns false for every matched name.
	 */
	public ProcessDocumentData(){}

	public int action(){
		return _action;
	}

	public void updateAction(int action){
		_action = action;
	}


	public String serverClass(){
		return ".ProcessDocument";
	}


	/**
	 * Two documents with the same id but a different status, docType or timestamps are equal.
	 * BigDecimal.equals compares scale too, so ids 3 and 3.00 differ.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ProcessDocumentData)) return false;

		ProcessDocumentData another = (ProcessDocumentData) obj;

		if (id == null) {
			if (another.id != null)
				return false;
		} else {
			if (!id.equals(another.id))
				return false;
		}

		return true;
	}

	public int hashCode() {
		int hash = 0;

		// A null id hashes to 0, which keeps hashCode consistent with equals treating two null ids
		// as equal.
		if (id != null)   hash = hash ^ id.hashCode();

		return hash;
	}

	public void toXmlEx(PrintWriter out) {
		// Defaults compact to true.
		toXmlEx(out, true);
	}

	/**
	 * Creates the shared converter on the first call if needed; the other conversion methods
	 * repeat this check before delegating.
	 */
	public void toXmlEx(PrintWriter out, boolean compact) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessDocumentMappedConverter();
		}
		mappedConverter.convertToXmlEx(this, out, compact);
	}

	public void toXml3(PrintWriter out, boolean compact) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessDocumentMappedConverter();
		}
		mappedConverter.convertToXml3(this, out, compact);
	}

	public void toXmlOld(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessDocumentMappedConverter();
		}
		mappedConverter.convertToXmlOld(this, out);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessDocumentMappedConverter();
		}
		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessDocumentMappedConverter();
		}
		mappedConverter.toCSVHeader(out);
	}

	public void toCSV(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessDocumentMappedConverter();
		}
		mappedConverter.toCSV(this, out);
	}

	public String toString() {

		String s = "ProcessDocumentData:";

		s += "docType=" + docType + ":";
		s += "documentNo=" + documentNo + ":";
		s += "id=" + id + ":";
		s += "modifiedDateTime=" + modifiedDateTime + ":";
		s += "processFileRefId=" + processFileRefId + ":";
		s += "processTransId=" + processTransId + ":";
		s += "status=" + status + ":";
		s += "submittedDateTime=" + submittedDateTime;

		// Any non-null opaque object must be an OpaqueData, or this cast throws
		// ClassCastException.
		if(_opaqueData != null)
			s += ":lcount=" +((OpaqueData)_opaqueData).lcount;

		return s;
	}

	public Object getOpaque() {
		return _opaqueData;
	}

	public boolean isChanged(Vector _names) throws VException {

		int size = _names.size();

		 // Stops at the first changed name, so an unknown name after it does not throw. An empty
		 // Vector gives false.
		 for(int loop=0; loop < size; loop++) {
			if(isChanged((String)_names.elementAt(loop)))
				return true;
		 }

		 return false;
	}

	public boolean isChanged(String name) throws VException {


		if(name.equals("docType")) {
			// Null on both sides is unchanged; null on only one side is a change. Every
			// reference-typed pair below follows the same rule.
			if(docType == null)
				return (old_docType != null);
			else
				return (!docType.equals(old_docType));
		}

		if(name.equals("documentNo")) {
			// A plain int comparison, so Integer.MIN_VALUE on both sides counts as unchanged.
			return (documentNo != old_documentNo);
		}

		if(name.equals("id")) {
			if(id == null)
				return (old_id != null);
			else
				return (!id.equals(old_id));
		}

		if(name.equals("modifiedDateTime")) {
			if(modifiedDateTime == null)
				return (old_modifiedDateTime != null);
			else
				return (!modifiedDateTime.equals(old_modifiedDateTime));
		}

		// A request for "processFileRefId" does not match here and falls through to the
		// VException.
		if(name.equals("processFileRef")) {
			if(processFileRefId == null)
				return (old_processFileRefId != null);
			else
				return (!processFileRefId.equals(old_processFileRefId));
		}

		if(name.equals("processTrans")) {
			if(processTransId == null)
				return (old_processTransId != null);
			else
				return (!processTransId.equals(old_processTransId));
		}

		if(name.equals("status")) {
			return (status != old_status);
		}

		if(name.equals("submittedDateTime")) {
			if(submittedDateTime == null)
				return (old_submittedDateTime != null);
			else
				return (!submittedDateTime.equals(old_submittedDateTime));
		}

		// Unknown names throw. In the Vector form this happens only if no earlier name in the list
		// was changed.
		throw new VException("ServerData - Name not found :"+ name);
	}
}
