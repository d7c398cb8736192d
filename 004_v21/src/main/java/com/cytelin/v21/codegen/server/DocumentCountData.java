/*
 * Holds one record with a batchId and a docCount, each kept beside an old_ copy so that isChanged
 * can report which values differ from those the object was built with. Output to XML and CSV, and
 * filling from a parsed Hashtable, go through one converter that all instances share and that is
 * created on first use. equals and hashCode rest on batchId alone.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.DocumentCountMappedConverter;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;

public class DocumentCountData extends BasicServerData {

	private static final long serialVersionUID = 2L;
	/**
	 * Static, so one converter serves every DocumentCountData; each conversion method creates it
	 * if it is still null before delegating.
	 */
	private static IMappedConverter mappedConverter = null;


	public java.math.BigDecimal batchId = null;
	public java.math.BigDecimal old_batchId = null;
	/**
	 * Integer.MIN_VALUE marks an unset count, since an int cannot be null.
	 */
	public int docCount = Integer.MIN_VALUE;
	public int old_docCount = Integer.MIN_VALUE;


	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each value into both the current and the old_ field, so a freshly built object
	 * reports isChanged false for both names.
	 */
	public DocumentCountData(
		java.math.BigDecimal _batchId,
		int _docCount,
		int action,
		Object opaqueData) {

		old_batchId = _batchId;
		batchId = _batchId;
		old_docCount = _docCount;
		docCount = _docCount;
		_action = action;
		_opaqueData = opaqueData;
	}

	/**
	 * Takes current and old values separately, so an object can carry a pending change, for
	 * example docCount 7 with old_docCount 5.
	 */
	public DocumentCountData(
		java.math.BigDecimal _batchId,
		java.math.BigDecimal _old_batchId,
		int _docCount,
		int _old_docCount,
		int action,
		Object opaqueData) {

		batchId = _batchId;
		old_batchId = _old_batchId;
		docCount = _docCount;
		old_docCount = _old_docCount;
		_action = action;
		_opaqueData = opaqueData;
	}

	public DocumentCountData(
		java.math.BigDecimal _batchId,
		int _docCount,
		int action) {

		this(_batchId, _docCount, action, null);
	}

	/**
	 * Leaves both ids null and both counts at Integer.MIN_VALUE, so neither name reads as changed;
	 * _action stays 0.
	 */
	public DocumentCountData(){}

	public int action(){
		return _action;
	}

	public void updateAction(int action){
		_action = action;
	}


	public String serverClass(){
		return ".DocumentCount";
	}


	/**
	 * Objects with the same batchId are equal whatever their docCount. BigDecimal.equals compares
	 * scale too, so ids 2.0 and 2.00 are not equal. equals(null) returns false because null fails
	 * instanceof.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DocumentCountData)) return false;

		DocumentCountData another = (DocumentCountData) obj;

		if (batchId == null) {
			if (another.batchId != null)
				return false;
		} else {
			if (!batchId.equals(another.batchId))
				return false;
		}

		return true;
	}

	public int hashCode() {
		int hash = 0;

		// XOR with the starting 0 yields batchId.hashCode() itself, and a null batchId hashes to
		// 0, which agrees with equals.
		if (batchId != null)   hash = hash ^ batchId.hashCode();

		return hash;
	}

	public void toXmlEx(PrintWriter out) {
		toXmlEx(out, true);
	}

	public void toXmlEx(PrintWriter out, boolean compact) {
		if(mappedConverter == null) {
			mappedConverter = new DocumentCountMappedConverter();
		}
		mappedConverter.convertToXmlEx(this, out, compact);
	}

	public void toXml3(PrintWriter out, boolean compact) {
		if(mappedConverter == null) {
			mappedConverter = new DocumentCountMappedConverter();
		}
		mappedConverter.convertToXml3(this, out, compact);
	}

	public void toXmlOld(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new DocumentCountMappedConverter();
		}
		mappedConverter.convertToXmlOld(this, out);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if(mappedConverter == null) {
			mappedConverter = new DocumentCountMappedConverter();
		}
		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new DocumentCountMappedConverter();
		}
		mappedConverter.toCSVHeader(out);
	}

	public void toCSV(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new DocumentCountMappedConverter();
		}
		mappedConverter.toCSV(this, out);
	}

	public String toString() {

		String s = "DocumentCountData:";

		s += "batchId=" + batchId + ":";
		s += "docCount=" + docCount;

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

		// Returns at the first changed name, so an unknown name later in the list does not throw;
		// an empty Vector gives false.
		int size = _names.size();

		 for(int loop=0; loop < size; loop++) {
			if(isChanged((String)_names.elementAt(loop)))
				return true;
		 }

		 return false;
	}

	public boolean isChanged(String name) throws VException {


		if(name.equals("batchId")) {
			// Null on both sides is unchanged; null on only one side is a change.
			if(batchId == null)
				return (old_batchId != null);
			else
				return (!batchId.equals(old_batchId));
		}

		if(name.equals("docCount")) {
			return (docCount != old_docCount);
		}

		throw new VException("ServerData - Name not found :"+ name);
	}
}
