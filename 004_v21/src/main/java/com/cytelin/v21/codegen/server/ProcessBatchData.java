/*
 * Holds a batch record whose fields each sit beside an old_ copy, so that isChanged can tell which
 * values differ from those the object was built with. Output to XML and CSV, and filling from a
 * parsed Hashtable, go through one converter that all instances share and that is created on first
 * use. equals and hashCode use id alone.
 */
package com.cytelin.v21.codegen.server;

import com.cytelin.v21.codegen.xml.ProcessBatchMappedConverter;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicServerData;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.IMappedConverter;
import uk.co.calvanex.util.LocalTimestamp;

public class ProcessBatchData extends BasicServerData {

	private static final long serialVersionUID = 2L;
	private static IMappedConverter mappedConverter = null;


	public String batchRef = null;
	public String old_batchRef = null;
	/**
	 * No constructor takes deltaSetId, so it and old_deltaSetId stay null unless they are assigned
	 * afterwards.
	 */
	public java.math.BigDecimal deltaSetId = null;
	public java.math.BigDecimal old_deltaSetId = null;
	public java.math.BigDecimal id = null;
	public java.math.BigDecimal old_id = null;
	public java.math.BigDecimal orgUnitId = null;
	public java.math.BigDecimal old_orgUnitId = null;
	/**
	 * Integer.MIN_VALUE stands for an unset status, since an int cannot be null.
	 */
	public int status = Integer.MIN_VALUE;
	public int old_status = Integer.MIN_VALUE;
	public LocalTimestamp submittedDateTime = null;
	public LocalTimestamp old_submittedDateTime = null;


	public int _action;
	public Object _opaqueData;

	/**
	 * Copies each value into both the current and the old_ field, so each pair starts out holding
	 * the same value. deltaSetId is not among them.
	 */
	public ProcessBatchData(
		String _batchRef,
		java.math.BigDecimal _id,
		java.math.BigDecimal _orgUnitId,
		int _status,
		LocalTimestamp _submittedDateTime,
		int action,
		Object opaqueData) {

		old_batchRef = _batchRef;
		batchRef = _batchRef;
		old_id = _id;
		id = _id;
		old_orgUnitId = _orgUnitId;
		orgUnitId = _orgUnitId;
		old_status = _status;
		status = _status;
		old_submittedDateTime = _submittedDateTime;
		submittedDateTime = _submittedDateTime;
		_action = action;
		_opaqueData = opaqueData;
	}

	/**
	 * Accepts old values separately, so an object can carry a pending change. For example, status
	 * 2 with old_status 1 makes isChanged("status") true.
	 */
	public ProcessBatchData(
		String _batchRef,
		String _old_batchRef,
		java.math.BigDecimal _id,
		java.math.BigDecimal _old_id,
		java.math.BigDecimal _orgUnitId,
		java.math.BigDecimal _old_orgUnitId,
		int _status,
		int _old_status,
		LocalTimestamp _submittedDateTime,
		LocalTimestamp _old_submittedDateTime,
		int action,
		Object opaqueData) {

		batchRef = _batchRef;
		old_batchRef = _old_batchRef;
		id = _id;
		old_id = _old_id;
		orgUnitId = _orgUnitId;
		old_orgUnitId = _old_orgUnitId;
		status = _status;
		old_status = _old_status;
		submittedDateTime = _submittedDateTime;
		old_submittedDateTime = _old_submittedDateTime;
		_action = action;
		_opaqueData = opaqueData;
	}

	public ProcessBatchData(
		String _batchRef,
		java.math.BigDecimal _id,
		java.math.BigDecimal _orgUnitId,
		int _status,
		LocalTimestamp _submittedDateTime,
		int action) {

		// Passes a null opaque object, so toString leaves out the lcount part.
		this(_batchRef, _id, _orgUnitId, _status, _submittedDateTime, action, null);
	}

	/**
	 * Leaves every reference null and status at Integer.MIN_VALUE on both sides, so no name reads
	 * as changed.
	 */
	public ProcessBatchData(){}

	public int action(){
		return _action;
	}

	public void updateAction(int action){
		_action = action;
	}


	public String serverClass(){
		return ".ProcessBatch";
	}


	/**
	 * Equality depends only on id, so two batches with the same id but a different status or
	 * batchRef are equal. BigDecimal.equals compares scale too, so ids 5 and 5.0 differ.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof ProcessBatchData)) return false;

		ProcessBatchData another = (ProcessBatchData) obj;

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

		// A null id hashes to 0, so two equal objects with null ids share a hash.
		if (id != null)   hash = hash ^ id.hashCode();

		return hash;
	}

	public void toXmlEx(PrintWriter out) {
		// Defaults compact to true.
		toXmlEx(out, true);
	}

	/**
	 * Creates the shared converter on the first call if it is still null; every other conversion
	 * method repeats the same check.
	 */
	public void toXmlEx(PrintWriter out, boolean compact) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessBatchMappedConverter();
		}
		mappedConverter.convertToXmlEx(this, out, compact);
	}

	public void toXml3(PrintWriter out, boolean compact) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessBatchMappedConverter();
		}
		mappedConverter.convertToXml3(this, out, compact);
	}

	public void toXmlOld(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessBatchMappedConverter();
		}
		mappedConverter.convertToXmlOld(this, out);
	}

	public void fromXmlEx(Hashtable hash, int action) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessBatchMappedConverter();
		}
		mappedConverter.convertFromXmlEx(this, hash, action);
	}

	public void toCSVHeader(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessBatchMappedConverter();
		}
		mappedConverter.toCSVHeader(out);
	}

	public void toCSV(PrintWriter out) {
		if(mappedConverter == null) {
			mappedConverter = new ProcessBatchMappedConverter();
		}
		mappedConverter.toCSV(this, out);
	}

	public String toString() {

		String s = "ProcessBatchData:";

		s += "batchRef=" + batchRef + ":";
		s += "deltaSetId=" + deltaSetId + ":";
		s += "id=" + id + ":";
		s += "orgUnitId=" + orgUnitId + ":";
		// While status still holds its unset value, it prints as -2147483648.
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

		// Returns true at the first changed name, so later names are not checked and an unknown
		// name after it does not throw. An empty Vector gives false.
		int size = _names.size();

		 for(int loop=0; loop < size; loop++) {
			if(isChanged((String)_names.elementAt(loop)))
				return true;
		 }

		 return false;
	}

	public boolean isChanged(String name) throws VException {


		if(name.equals("batchRef")) {
			// Null on both sides is unchanged; null on only one side is a change.
			if(batchRef == null)
				return (old_batchRef != null);
			else
				return (!batchRef.equals(old_batchRef));
		}

		// the "deltaSet" relation is held in deltaSetId
		if(name.equals("deltaSet")) {
			if(deltaSetId == null)
				return (old_deltaSetId != null);
			else
				return (!deltaSetId.equals(old_deltaSetId));
		}

		if(name.equals("id")) {
			if(id == null)
				return (old_id != null);
			else
				return (!id.equals(old_id));
		}

		if(name.equals("orgUnitId")) {
			if(orgUnitId == null)
				return (old_orgUnitId != null);
			else
				return (!orgUnitId.equals(old_orgUnitId));
		}

		if(name.equals("status")) {
			// A plain int comparison, so Integer.MIN_VALUE on both sides counts as unchanged.
			return (status != old_status);
		}

		if(name.equals("submittedDateTime")) {
			if(submittedDateTime == null)
				return (old_submittedDateTime != null);
			else
				return (!submittedDateTime.equals(old_submittedDateTime));
		}

		// Any name not matched above is rejected with VException, including "deltaSetId" itself,
		// because only "deltaSet" is checked.
		throw new VException("ServerData - Name not found :"+ name);
	}
}
