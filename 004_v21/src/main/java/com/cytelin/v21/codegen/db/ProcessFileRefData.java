/*
 * Holds one process file reference record. Each persisted field is kept twice: the current value,
 * which setters change and announce as property changes when listeners exist, and an old_ value
 * copied in when the record is built from server data. toServerData sends both sets, an action
 * code and the opaque data to the server-side ProcessFileRefData, in the order that constructor
 * expects. The processBatch link is stored as a batch id and resolved through
 * ProcessBatchLookup.findJoin the first time getProcessBatch is called. getValue, getValues and
 * setValues expose the fields by name, and allowInsert and successful keep a counter inside the
 * opaque data.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.dataDistribution.server.iface.IProcessBatch;
import com.cytelin.v21.dataDistribution.server.iface.IProcessFileRef;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicData;
import uk.co.calvanex.system.base.info.PropertyInfo;
import uk.co.calvanex.system.base.info.StringPropertyInfo;
import uk.co.calvanex.system.base.server.ILookupDataEx;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.common.OpaqueData;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.info.IPropertyInfo;
import uk.co.calvanex.system.iface.info.IStringPropertyInfo;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

public class ProcessFileRefData extends BasicData implements IProcessFileRef, ILookupDataEx {

	private static final long	serialVersionUID	= 2L;

	/**
	 * Starts with fresh opaque data, so allowInsert and successful have a counter to work on.
	 */
	public ProcessFileRefData() {
		_opaqueData = new OpaqueData();
	}

	/**
	 * Sets each current field and its old_ partner to the same server value, so a freshly loaded
	 * record shows no changes. Only the batch id is copied. The flag saying the batch is set stays
	 * false, so the batch object is fetched later when first asked for. The opaque data object is
	 * shared with the server record, not copied.
	 */
	public ProcessFileRefData(com.cytelin.v21.codegen.server.ProcessFileRefData serverData) throws VException {

		fileReference = old_fileReference = serverData.fileReference;
		fileURL = old_fileURL = serverData.fileURL;

		id = old_id = serverData.id;

		_processBatchId = _old_processBatchId = serverData.processBatchId;

		status = old_status = serverData.status;

		submittedDateTime = old_submittedDateTime = serverData.submittedDateTime;

		_opaqueData = serverData._opaqueData;

	}

	/**
	 * Builds a record holding only the key: the first string is parsed as the id. The opaque data
	 * stays null, so toString, allowInsert and successful skip the counter.
	 */
	public ProcessFileRefData(Vector keyStrings) {
		int i = 0;

		setId(ParseStringKey.parseBigDecimal((String)keyStrings.elementAt(i++))); 
	}

	// Implementation of Clone
	// Only a shallow clone is made

	public Object clone() {
		// The copy shares the opaque data and batch objects, so a counter change made through one
		// copy is seen by the other.
		try { return super.clone(); } catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); } 
	}

	// Implementation of Equals
	// compares two objects using all fields

	public boolean equals( Object obj ) {
		if (obj == this) return true;
		if (!(obj instanceof ProcessFileRefData)) return false;
		ProcessFileRefData another = (ProcessFileRefData) obj;

		// The batch is compared by its stored id, not by the loaded batch object. No old_ values
		// take part in the comparison.
		if (fileReference == null) {
		     if (another.fileReference != null) return false;
		} else {
			if (!fileReference.equals(another.fileReference))  return false;
		}
		if (fileURL == null) {
		     if (another.fileURL != null) return false;
		} else {
			if (!fileURL.equals(another.fileURL))  return false;
		}

		if (id == null) {
		     if (another.id != null) return false;
		} else {
			if (!id.equals(another.id))  return false;
		}

		if (_processBatchId == null) {
		     if (another._processBatchId != null) return false;
		} else {
			if (!_processBatchId.equals(another._processBatchId))  return false;
		}

		if (status != another.status) return false;

		if (submittedDateTime == null) {
		     if (another.submittedDateTime != null) return false;
		} else {
			if (!((LocalDateTime) submittedDateTime).equals(another.submittedDateTime))  return false;
		}

		return true;
	}

	// Implementation of Equals
	// compares two objects using only key fields

	public boolean equalsKey( Object obj ) {
		if (obj == this) return true;
		if (!(obj instanceof ProcessFileRefData)) return false;
		ProcessFileRefData another = (ProcessFileRefData) obj;

		if (id == null) {
		     if (another.id != null) return false;
		} else {
			if (!id.equals(another.id))  return false;
		}

		return true;
	}
    
    /**
     * Uses only the id, which equals also compares, so two records that are equal always hash
     * alike. A null id hashes to 0.
     */
    public int hashCode() {
        int hash = 0;
        if (getId() != null) {
            hash ^= getId().hashCode();
        }
        return hash;
    }

	public Object getValue( String name ) {
	
		// A dotted name is split at the first dot. For example, "processBatch.x" loads the batch
		// and asks it for "x". If the first part is not IData, the whole dotted name goes to the
		// superclass.
		int i = name.indexOf('.');
		if (i >= 0) {

            Object obj = getValue( name.substring( 0, i ) );

            if (obj instanceof IData) {

                return ((IData)obj).getValue( name.substring( i + 1 ) );

    		}

        }else{

			if (name.equals("fileReference")) return getFileReference();

			if (name.equals("fileURL")) return getFileURL();

			if (name.equals("id")) return getId();

			// Asking for "processBatch" calls getProcessBatch, which may run a lookup.
			if (name.equals("processBatch")) return getProcessBatch();

			if (name.equals("status")) return new Integer(getStatus());

			if (name.equals("submittedDateTime")) return getSubmittedDateTime();

		}
        return super.getValue( name );

	}

	/**
	 * Null fields are left out of the table. status is always present because it is boxed, and
	 * asking for processBatch can trigger the batch lookup.
	 */
	public Hashtable getValues() {

        Hashtable hash = new Hashtable();

		Object fileReferenceValue = getFileReference();
		if (fileReferenceValue != null) hash.put("fileReference",fileReferenceValue);

		Object fileURLValue = getFileURL();
		if (fileURLValue != null) hash.put("fileURL",fileURLValue);

		Object idValue = getId();
		if (idValue != null) hash.put("id",idValue);

		Object processBatchValue = getProcessBatch();
		if (processBatchValue != null) hash.put("processBatch",processBatchValue);

		// A boxed Integer is never null, so this check always passes.
		Object statusValue = new Integer(getStatus());
		if (statusValue != null) hash.put("status",statusValue);

		Object submittedDateTimeValue = getSubmittedDateTime();
		if (submittedDateTimeValue != null) hash.put("submittedDateTime",submittedDateTimeValue);

        return hash;

	}

	/**
	 * Unlike getValues, the batch appears as its id under "processBatchId". setOldValues reads
	 * that same key.
	 */
	public Hashtable getOldValues() {

        Hashtable hash = new Hashtable();

		 Object fileReferenceValue = old_fileReference;
		if (fileReferenceValue != null) hash.put("fileReference",fileReferenceValue);

		 Object fileURLValue = old_fileURL;
		if (fileURLValue != null) hash.put("fileURL",fileURLValue);

		 Object idValue = old_id;
		if (idValue != null) hash.put("id",idValue);

		 Object processBatchIdValue = _old_processBatchId;
		if (processBatchIdValue != null) hash.put("processBatchId",processBatchIdValue);

		 Object statusValue = new Integer(old_status);
		if (statusValue != null) hash.put("status",statusValue);

		 Object submittedDateTimeValue = old_submittedDateTime;
		if (submittedDateTimeValue != null) hash.put("submittedDateTime",submittedDateTimeValue);

        return hash;

	}

	/**
	 * Any key missing from the table sets that field to null. This includes processBatch, which
	 * then clears the batch id and marks the batch as set.
	 */
	public void setValues( Hashtable hash ) {
		setFileReference((String)hash.get("fileReference"));
		setFileURL((String)hash.get("fileURL"));
		setId((BigDecimal)hash.get("id"));
		setProcessBatch((IProcessBatch)hash.get("processBatch"));
		setStatus((Integer)hash.get("status"));
		setSubmittedDateTime((LocalTimestamp)hash.get("submittedDateTime"));
    }

	public void setOldValues( Hashtable hash ) {
		old_fileReference = (String)hash.get("fileReference");
		old_fileURL = (String)hash.get("fileURL");
		old_id = (BigDecimal)hash.get("id");
		_old_processBatchId = (BigDecimal)hash.get("processBatchId");
		 Object statusValue = hash.get("status");
		// A missing status leaves the previous old status unchanged rather than clearing it.
		if (statusValue != null) old_status = ((Integer)statusValue).intValue();
		old_submittedDateTime = (LocalTimestamp)hash.get("submittedDateTime");
    }

	// implementation of get fileReference

	public String getFileReference() { return fileReference; }

	// implementation of set fileReference

	public void setFileReference( String value ) {
		String _oldValue = fileReference;
		this.fileReference = value;
		if (hasListeners()) firePropertyChange("fileReference",_oldValue,value);
	}

	// implementation of info fileReference

	public IStringPropertyInfo infoFileReference() { return new StringPropertyInfo( "fileReference", false, 100 ); }

	// implementation of get fileURL

	public String getFileURL() { return fileURL; }

	// implementation of set fileURL

	public void setFileURL( String value ) {
		String _oldValue = fileURL;
		this.fileURL = value;
		if (hasListeners()) firePropertyChange("fileURL",_oldValue,value);
	}

	// implementation of info fileURL

	public IStringPropertyInfo infoFileURL() { return new StringPropertyInfo( "fileURL", false, 2048 ); }

	// implementation of get id

	public BigDecimal getId() { return id; }

	// implementation of set id

	public void setId( BigDecimal value ) {
		BigDecimal _oldValue = id;
		this.id = value;
		if (hasListeners()) firePropertyChange("id",_oldValue,value);
	}

	// implementation of info id

	public IPropertyInfo infoId() { return new PropertyInfo( "id", bigDecimalClass == null ? (bigDecimalClass = classForName("java.math.BigDecimal")) : bigDecimalClass, false ); }

	// implementation of key id

	public BigDecimal keyId() { return id; }

	// fill in processBatch

	private void fillInProcessBatch() {
		// A PosException from the lookup is rethrown as an unchecked FatalError, because the
		// getter that triggers this declares no checked exceptions.
		try {setProcessBatch(ProcessBatchLookup.findJoin(_processBatchId));
		} catch (PosException e) { throw new FatalError(e);}
	}
	// implementation of get processBatch

	public IProcessBatch getProcessBatch() { if (!_processBatchSet) fillInProcessBatch(); return processBatch; }

	// implementation of set processBatch

	public void setProcessBatch( IProcessBatch value ) {
		// Keeps the batch id in step with the object by reading keyId from it. The value must
		// therefore be a ProcessBatchData or null.
		_processBatchSet = true; _processBatchId = (value == null ? null : ((ProcessBatchData) value).keyId());
		IProcessBatch _oldValue = processBatch;
		this.processBatch = value;
		if (hasListeners()) firePropertyChange("processBatch",_oldValue,value);
	}

	// key processBatchId

	public BigDecimal keyProcessBatchId() { return _processBatchId; }

	// implementation of get status

	public int getStatus() { return status; }

	// implementation of set status

	public void setStatus( int value ) {
		int _oldValue = status;
		this.status = value;
		// Unlike the other setters, this fires an event only when the value actually changes.
		if (_oldValue != value && hasListeners()) firePropertyChange("status",new Integer(_oldValue),new Integer(value) );
	}

	// implementation of info status

	public IPropertyInfo infoStatus() { return new PropertyInfo( "status", Integer.TYPE, false ); }

	// implementation of get submittedDateTime

	public LocalTimestamp getSubmittedDateTime() { return submittedDateTime; }

	// implementation of set submittedDateTime

	public void setSubmittedDateTime( LocalTimestamp value ) {
		LocalTimestamp _oldValue = submittedDateTime;
		this.submittedDateTime = value;
		if (hasListeners()) firePropertyChange("submittedDateTime",_oldValue,value);
	}

	// implementation of info submittedDateTime

	public IPropertyInfo infoSubmittedDateTime() { return new PropertyInfo( "submittedDateTime", localTimestampClass == null ? (localTimestampClass = classForName("uk.co.calvanex.util.LocalTimestamp")) : localTimestampClass, false ); }

	public IFlattened toServerData(int _action)

	{
		// Passes each current value beside its old value, plus the action code and the shared
		// opaque data, in the argument order of the server-side constructor.
		return new com.cytelin.v21.codegen.server.ProcessFileRefData(fileReference,old_fileReference,fileURL,old_fileURL,id,old_id,_processBatchId,_old_processBatchId,status,old_status,submittedDateTime,old_submittedDateTime,(int) _action,_opaqueData);
	}

	/**
	 * The main key is built from the id alone, passed with 0.
	 */
	protected ILookupKey mainKey() { return new ProcessFileRefKey(id,0); }

    private void writeObject( ObjectOutputStream out ) throws IOException { out.defaultWriteObject(); }

	public String toString(){
		// Prints the batch object only if it is already set, otherwise the batch id. Building the
		// string therefore never triggers the batch lookup.
		String s = new StringBuffer( ).append( "ProcessFileRefData" ).append( ":fileReference=" ).append(fileReference).append(":fileURL=").append(fileURL).append(":id=").append(id).append( _processBatchSet ? new StringBuffer( ).append( ":processBatch=" ).append(processBatch).toString() : new StringBuffer( ).append( ":processBatchId=" ).append(_processBatchId).toString()).append(":status=").append(status).append(":submittedDateTime=").append(submittedDateTime).toString();
		if (_opaqueData != null) s = new StringBuffer( ).append(s).append(":lcount=").append(((OpaqueData)_opaqueData).lcount).toString();
		return s;
	}

	/**
	 * Clears the counter, so the next successful call starts it again at 0.
	 */
	public void allowInsert(){
		if (_opaqueData != null) {((OpaqueData)_opaqueData).lcount = null;}
	}

	/**
	 * Starts the counter at 0 when it is null and otherwise adds 1. For example, after
	 * allowInsert, two successful calls leave lcount at 1.
	 */
	public void successful(){
		if (_opaqueData != null) {
			OpaqueData opaque = (OpaqueData) _opaqueData;
			if (opaque.lcount == null) {
				 opaque.lcount = ZERO;
			} else {
				 opaque.lcount = opaque.lcount.add( ONE );
			}
		}
	}

	private String fileReference = null;
	private String old_fileReference = null;
	private String fileURL = null;
	private String old_fileURL = null;
	private BigDecimal id = null;
	private BigDecimal old_id = null;
	private IProcessBatch processBatch = null;
	private IProcessBatch old_processBatch = null;
	private boolean _processBatchSet;
	private BigDecimal _processBatchId = null;
	private BigDecimal _old_processBatchId = null;
	/**
	 * Both status values start at Integer.MIN_VALUE until a server constructor, setter or
	 * setOldValues replaces them.
	 */
	private int status = Integer.MIN_VALUE;
	private int old_status = Integer.MIN_VALUE;
	private LocalTimestamp submittedDateTime = null;
	private LocalTimestamp old_submittedDateTime = null;
	private Object _opaqueData;
	private static BigDecimal ZERO = new BigDecimal( 0 );
	private static BigDecimal ONE = new BigDecimal( 1 );
	static Class bigDecimalClass;
	static Class localTimestampClass;
	/**
	 * A missing class is rethrown as NoClassDefFoundError, which the info methods that call this
	 * do not have to declare.
	 */
	static Class classForName(String className) { try { return Class.forName(className); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }

}
