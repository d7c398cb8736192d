/*
 * Primary key for ProcessDocument records, holding a single BigDecimal id. compare orders keys
 * with a null id after any non-null one, and equals follows compare. flatten yields a one-element
 * array, and readExternal/writeExternal use a stream form guarded by a fixed marker.
 */
package com.cytelin.v21.codegen.db;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.base.server.BasicLookupKey;
import uk.co.calvanex.system.base.server.ILookupKey;
import uk.co.calvanex.system.base.server.ParseStringKey;
import uk.co.calvanex.system.util.database.IIndexableKey;

public class ProcessDocumentKey extends BasicLookupKey implements ILookupKey,Externalizable{
private BigDecimal id;
public ProcessDocumentKey(BigDecimal P0) {
	this.id = P0;
}
/**
 * The int and boolean arguments of these overloads are ignored.
 */
public ProcessDocumentKey(BigDecimal P0,int dummy) {
	this.id = P0;
}
public ProcessDocumentKey(BigDecimal P0,boolean dummy) {
	this.id = P0;
}
public ProcessDocumentKey(com.cytelin.v21.codegen.server.ProcessDocumentData REC) {
	this.id = (BigDecimal)REC.id;
}
public ProcessDocumentKey(Object[] keyValues, boolean isTop) { 
	int i=0;
	// An empty array gives id null when isTop is true and zero otherwise.
	if (i<keyValues.length) this.id = (BigDecimal)keyValues[i]; else this.id = isTop? null : new BigDecimal(0.0);	i++;
} 
public ProcessDocumentKey(Vector V) { 
	int i=0;
	// The first element must be a String; it is parsed as a BigDecimal.
	this.id = ParseStringKey.parseBigDecimal((String)V.elementAt(i++));
} 
public ProcessDocumentKey(){}
public int compare(IIndexableKey ike) {
	if (ike == this) return 0;
	ProcessDocumentKey ike2 = (ProcessDocumentKey)ike;
	int compare;
	// A null id sorts after any value: null against 3 gives +1, 3 against null gives -1.
	if (id==null)  { if (ike2.id != null) return +1; }
	else if (ike2.id == null)  { if (id != null) return -1; } else 	{ compare = BasicLookupKey.compareTo(id,ike2.id); if (compare != 0) return compare; } 
	return 0;
}
public boolean equals(Object o) {
	if (!(o instanceof ProcessDocumentKey))
		return false; 
	ProcessDocumentKey k = (ProcessDocumentKey)o;
	return (compare(k)==0);
}
public int hashCode() {
	int hashVal = 0; 
	// A null id hashes to 0.
	hashVal=(id==null)?0:id.hashCode(); 
	return hashVal;
}
public Object[] flatten(){
	Vector V = new Vector();
	V.addElement(this.id);
	Object[] R = new Object[V.size()];
	V.copyInto(R);
	return R;
}
public void readExternal( ObjectInput s ) throws IOException, ClassNotFoundException {
	long l = s.readLong();
	// The marker must match the one writeExternal writes, or reading stops before the id.
	if (l != 1316934882L) throw new InvalidObjectException("wrong version of ProcessDocumentKey");
	boolean b;
	b = s.readBoolean(); this.id = b?(BigDecimal)s.readObject():null;
}
public void writeExternal( ObjectOutput s ) throws IOException {
	s.writeLong(1316934882L);
	// The presence flag lets a null id survive the round trip.
	if (this.id==null) { s.writeBoolean(false); }
	else { s.writeBoolean(true); s.writeObject(this.id); }
}
public String toString() {
return "ProcessDocumentKey:"+"id="+ this.id ;
}
}
