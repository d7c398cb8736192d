/*
 * Holds one record that links a delta set to a process document through two id fields, each with
 * an old_ copy recording its value at construction. Both ids together form its identity in equals,
 * and isChanged compares current and old values by relation name. All XML and CSV work goes to a
 * converter that is created on first use and shared through a static field. An opaque payload
 * passed at construction is kept for getOpaque and toString.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.DeltaMappedConverter;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;

public class DeltaData extends BasicServerData {

		private static final long serialVersionUID = 2L;

	/**
	 * Null until the first conversion call from any instance builds it; later calls from every
	 * instance reuse it.
	 */
	private static IMappedConverter mappedConverter = null;

	
	public BigDecimal deltaSetId = null;
	public BigDecimal old_deltaSetId = null;
	
	public BigDecimal processDocumentId = null;
	public BigDecimal old_processDocumentId = null;
	


	public int _action;
	public Object _opaqueData;

	public DeltaData(
										BigDecimal deltaSetId
										, BigDecimal processDocumentId
										, int action, Object opaqueData) {
		// Each id goes into both copies, so a new record reports neither relation as changed.
		this.old_deltaSetId = deltaSetId;
		this.deltaSetId = deltaSetId;
		this.old_processDocumentId = processDocumentId;
		this.processDocumentId = processDocumentId;
		this._action = action;
		this._opaqueData = opaqueData;
	}


	/**
	 * Lets the caller supply the old ids separately, so isChanged reports whichever pairs differ.
	 */
	public DeltaData(
										BigDecimal deltaSetId
										, BigDecimal old_deltaSetId
										, BigDecimal processDocumentId
										, BigDecimal old_processDocumentId
										, int action, Object opaqueData) {
		this.deltaSetId = deltaSetId;
		this.old_deltaSetId = old_deltaSetId;
		this.processDocumentId = processDocumentId;
		this.old_processDocumentId = old_processDocumentId;
		this._action = action;
		this._opaqueData = opaqueData;
	}
	
	public DeltaData(
										BigDecimal deltaSetId
										, BigDecimal processDocumentId
										, int action) {
		// Passes a null payload, so toString leaves out lcount and getOpaque returns null.
		this(deltaSetId
				, processDocumentId
				, action, null);
	}


	public DeltaData( ) {
	}

	public int action() {
		return _action;
	}

	public void updateAction(int action) {
		this._action = action;
	}


	public String serverClass() {
		return ".Delta";
	}


	/**
	 * Both ids must match, and null matches null in each; for example (deltaSet 1, document 7)
	 * equals (1, 7) but not (1, 8), and old_ values are not compared.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DeltaData))
			return false;


		DeltaData another = (DeltaData) obj;
		
		if (this.processDocumentId == null) {
			if (another.processDocumentId != null)
				return false;
		}
		else if (!this.processDocumentId.equals(another.processDocumentId))
			return false;
	
		if (this.deltaSetId == null) {
			if (another.deltaSetId != null)
				return false;
		}
		else if (!this.deltaSetId.equals(another.deltaSetId))
			return false;
	
		return true;
	}


	// constant hash: no key field contributes, so equal objects always match
	public int hashCode() {
		int hash = 0;
		
		return hash;
	}

	public void toXmlEx(PrintWriter pw) {
		toXmlEx(pw, true);
	}

	/**
	 * Uses the caller's rdWrt flag; the one-argument toXmlEx passes true.
	 */
	public void toXmlEx(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeltaMappedConverter();

		mappedConverter.convertToXmlEx(this, pw, rdWrt);
	}

	public void toXml3(PrintWriter pw, boolean rdWrt) {
		if (mappedConverter == null)
			mappedConverter = new DeltaMappedConverter();

		mappedConverter.convertToXml3(this, pw, rdWrt);
	}

	public void toXmlOld(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeltaMappedConverter();

		mappedConverter.convertToXmlOld(this, pw);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if (mappedConverter == null)
			mappedConverter = new DeltaMappedConverter();

		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeltaMappedConverter();

		mappedConverter.toCSVHeader(pw);
	}

	public void toCSV(PrintWriter pw) {
		if (mappedConverter == null)
			mappedConverter = new DeltaMappedConverter();

		mappedConverter.toCSV(this, pw);
	}

	public String toString() {
		String ret = "DeltaData"

 + ":deltaSetId=" + this.deltaSetId

 + ":processDocumentId=" + this.processDocumentId;

		// A non-null payload must be an OpaqueData, or the cast throws.
		if (_opaqueData != null)
			ret = ret + ":lcount=" + ((OpaqueData) _opaqueData).lcount;

		return ret;
	}

	public Object getOpaque() {
		return _opaqueData;
	}

	/**
	 * Returns true at the first changed name and false for an empty Vector; every element checked
	 * must be a String.
	 */
	public boolean isChanged(Vector names) throws VException {
		for (int i=0, size = names.size(); i < size ; i++) {
			if 	(isChanged((String)names.elementAt(i)))
				return true;
		}

		return false;
	}

	public boolean isChanged(String name) throws VException {
		// The names are the relation names deltaSet and processDocument, not the field names; a
		// null current id counts as changed only when the old id is set.
		if (name.equals("deltaSet")) {

			if (this.deltaSetId == null) {
				if (this.old_deltaSetId != null)
					return true;
			}
			else if (!this.deltaSetId.equals(this.old_deltaSetId))
					return true;

			return false;
		}

		if (name.equals("processDocument")) {

			// BigDecimal equality includes scale, so an id of 10 against 10.0 reports a change.
			if (this.processDocumentId == null) {
				if (this.old_processDocumentId != null)
					return true;
			}
			else if (!this.processDocumentId.equals(this.old_processDocumentId))
					return true;

			return false;
		}

		// Any other name, such as deltaSetId or processDocumentId, throws VException.
		throw new VException("ServerData - Name not found :"+name);
	}

}
