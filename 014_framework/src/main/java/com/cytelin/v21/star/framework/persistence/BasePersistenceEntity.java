package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.ICloneable;
import com.cytelin.v21.star.framework.common.TransportEntityImpl;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * <code>BasePersistenceEntity</code> is the base class of all entities
 * used in the persistence subsystem.
 *
 */
public abstract class BasePersistenceEntity extends TransportEntityImpl implements IPersistenceEntity, ICloneable {

	/**
	 * The persisted flag.
	 */
	private boolean persisted = false;

	/**
	 * Set only through setLazyLoaded() and never cleared in this class.
	 */
	private boolean lazyLoaded = false;

	/**
	 * The transaction counter.
	 */
	private java.math.BigDecimal lcount = null;

	/**
	 * Reference to the primary key object.
	 */
	private PrimaryKey primaryKey = null;

	/**
	 * Written into the change XML as a plain number.
	 */
	private int action;
	/**
	 * Old copy of entity.
	 */
	private Object oldCopy;

	/**
	 * Parent entity of this entity.
	 */
	private IPersistenceEntity parent;

	// hmap of cols loaded to be handled for lazy loads
	private HashMap columnLoadedMap;

	/**
	 * creation and modification dates
	 */
	private java.util.Date creationDate;
	private java.util.Date modifiedDate;


	/**
	 * Creates an instance of <code>BasePersistenceEntity</code>.
	 */
	public BasePersistenceEntity() {
		super();
		state = 2;
		// The counter starts at 0, so the first getNextLcount() returns 1.
		setLcount(new java.math.BigDecimal(0));

	}

	/**
	 * Returns the operation which must be performed with this entity in XML.
	 *
	 * @return the action as an <code>int</code>.
	 */
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	/**
	 * Returns the persistence counter.
	 *
	 * @return lcount the counter.
	 */
	public final java.math.BigDecimal getLcount() {
		return lcount;
	}

	/**
	 * Increments and returns the persistence counter.
	 *
	 * @return lcount the new counter.
	 */
	public java.math.BigDecimal getNextLcount() {
		// This requires lcount to be non-null, so setLcount(null) makes this call throw.
		// BigDecimal is immutable, so earlier returned values keep their number.
		lcount = lcount.add(new java.math.BigDecimal(1));
		return lcount;
	}

	/**
	 * Sets the persistence counter.
	 *
	 * @param lcount the counter.
	 */
	public final void setLcount(java.math.BigDecimal lcount) {
		this.lcount = lcount;
	}

	/**
	 * Returns the primary key.
	 *
	 * @return PrimaryKey the primary key.
	 */
	public PrimaryKey getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * Sets the primary key.
	 *
	 * @param primaryKey - the primary key.
	 */
	public void setPrimaryKey(PrimaryKey primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * Clones the <code>BasePersistenceEntity</code>.
	 *
	 * @return Object the clone.
	 */
	public Object clone() {
		try {
			return super.clone();
		}
		catch (CloneNotSupportedException cnse) {}

		// If cloning is refused, null is returned. storeOldCopy then stores null, and getChangeXML
		// writes no _OLD elements.
		return null;
	}

	/**
	 * Store a copy of the object.
	 */
	public void storeOldCopy() {
		oldCopy = clone();
	}

	/**
	 * Return a HashMap consisting of
	 * KEY: fieldname
	 * VALUE: dbColumnName.
	 *
	 * @return a <code>HashMap</code>.
	 */
	public abstract HashMap getChangeXMLColumns();

	/**
	 * Write the XML for entity.
	 *
	 * @return the XML as a <code>String</code>.
	 */
	public String getChangeXML() {
		StringBuffer buffer = new StringBuffer();

		buffer.append("  <table name='")
		.append(getTableName())
		.append("' action='")
		.append(getAction())
		.append("'>\n");

		// Column elements follow the HashMap iteration order, not any declared order.
		Iterator i = getChangeXMLColumns().keySet().iterator();

		while (i.hasNext()) {
			String column = (String) i.next();
			String dbColumn = (String) getChangeXMLColumns().get(column);
			getColumnXML(buffer, column, dbColumn);
		}

		buffer.append("  </table>\n");
		return buffer.toString();
	}

	/**
	 * Write the XML of an individual column.
	 *
	 * @param buffer the <code>StringBuffer</code> to write the data to.
	 * @param column the name of the Java column. <code>get</code> will be prepended to this String.
	 * @param dbColumn the name of the mapped column in the database.
	 */
	private void getColumnXML(StringBuffer buffer, String column, String dbColumn) {
		// A null current or old value emits no element at all.
		Object o = getObject(this, column);

		if (o != null) {
			buffer.append("    <");
			buffer.append(dbColumn);
			buffer.append(">");
			buffer.append(escapeXml(String.valueOf(o)));
			buffer.append("</");
			buffer.append(dbColumn);
			buffer.append(">\n");
		}

		// oldCopy is null until storeOldCopy() has run. In that case getObject returns null and
		// only current values are written.
		o = getObject(oldCopy, column);

		if (o != null) {
			buffer.append("    <");
			buffer.append(dbColumn);
			buffer.append("_OLD");
			buffer.append(">");
			buffer.append(escapeXml(String.valueOf(o)));
			buffer.append("</");
			buffer.append(dbColumn);
			buffer.append("_OLD");
			buffer.append(">\n");
		}
	}

	private static String escapeXml(String text) {
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '&')
				escaped.append("&amp;");
			else if (c == '<')
				escaped.append("&lt;");
			else if (c == '>')
				escaped.append("&gt;");
			else
				escaped.append(c);
		}
		return escaped.toString();
	}

	/**
	 * Returns an <code>Object</code> associated with a column by looping through
	 * its name parts.
	 *
	 * @return the <code>Object</code>.
	 */
	public Object getObject(Object object, String name) {
		// Holds a tokenized value
		StringTokenizer parser;
		Object value;

		// For tokens with more than one part
		if (name.indexOf('.') > -1) {
			// Get an iterator for the tokens
			parser = new StringTokenizer(name, ".");
			// Set the initial value of this object to be the root object
			value = object;

			// While there are more tokens...
			while (parser.hasMoreTokens()) {
				// Use the previous token to invoke the current
				value = getColumnValue(value, parser.nextToken());
				if (value == null) {
					break;
				}
			}

			return value;
		}
		else {
			// Collect and return the result of the single token from the supplied object
			return getColumnValue(object, name);
		}
	}

	/**
	 * Return an object's property value without esoteric <code>Exceptions</code>.
	 *
	 * @param persistenceEntity the object to query.
	 * @param column the name of the column to read.
	 * @return the <code>value</code> as an <code>Object</code>.
	 */
	private Object getColumnValue(Object persistenceEntity, String column) {
		// The column must be non-empty, because substring(0, 1) runs before the null check and
		// throws on "". For example, "name" becomes "getName", and only public no-argument methods
		// are found.
		String columnGetter = "get" + column.substring(0, 1).toUpperCase() + column.substring(1);

		if (persistenceEntity == null) {
			return null;
		}

		// Create a return value
		Object result = null;

		// Find out what class we have
		Class c = persistenceEntity.getClass();

		// Set up the methods parameter array
		Class[] parameterTypes = new Class[0];
		Object[] arguments = new Object[0];

		// Reflectively invoke the method
		try {
			// Set up a reference to the method
			Method concatMethod = c.getMethod(columnGetter, parameterTypes);
			// Invoke the method and keep the result
			result = concatMethod.invoke(persistenceEntity, arguments);
		}
		catch (NoSuchMethodException e) {}
		catch (IllegalAccessException e) {}
		catch (InvocationTargetException e) {}

		// Return the result
		return result;
	}

	/**
	 * Returns the parent entity of this entity.
	 *
	 * @return a <code>IPersistenceEntity</code> the parent entity.
	 *
	 */
	public IPersistenceEntity getParent() {
		return parent;
	}

	/**
	 * Returns the persistent state of this DO.
	 *
	 * @return boolean the persistent state.
	 */
	public boolean isPersisted() {
		return persisted;
	}

	/**
	 * Sets the parent of this DO.
	 *
	 * @param parent the corresponding parent <code>IPersistenceEntity</code>.
	 */
	public void setParent(IPersistenceEntity parent) {
		this.parent = parent;
	}

	/**
	 * Sets the modified flag when argument is the value true.
	 *
	 * @param modified the modified flag.
	 */
	protected void setModifiedIfTrue(boolean modified) {
		if (modified) {
			setModified();
		}
	}

	/**
	 * Sets the modified flag.
	 *
	 * @param o1 first object to compare for different values.
	 * @param o2 the second object to compare.
	 */
	protected void setModified(Object o1, Object o2) {
		if (o1 == null || o2 == null) {
			// When either side is null, reference comparison applies: both null means unchanged,
			// and exactly one null means modified.
			setModifiedIfTrue(o1 != o2);
		}
		else {
			setModifiedIfTrue(!o1.equals(o2));
		}
	}

	/**
	 * Sets the modified flag. A null value and an empty string are treated as equal.
	 *
	 * @param s1 first object to compare for different values.
	 * @param s2 the second object to compare.
	 */
	protected void setModified(String s1, String s2) {
		// (null, "") and ("", null) count as unchanged. (null, "a") counts as modified.
		if (s1 == null || s2 == null) {
			if (s1 != s2) {
				if (s1 == null) {
					setModifiedIfTrue(!s2.equals(""));
				}
				else {
					setModifiedIfTrue(!s1.equals(""));
				}
			}
		}
		else {
			setModifiedIfTrue(!s1.equals(s2));
		}
	}

	/**
	 * Sets the modified flag.
	 *
	 * @param int1 first object to compare for different values.
	 * @param int2 the second object to compare.
	 */
	protected void setModified(int int1, int int2) {
		setModifiedIfTrue(int1 != int2);
	}

	/**
	 * Sets the modified flag.
	 *
	 * @param long1 first object to compare for different values.
	 * @param long2 the second object to compare.
	 */
	protected void setModified(long long1, long long2) {
		setModifiedIfTrue(long1 != long2);
	}

	/**
	 * Sets the modified flag.
	 *
	 * @param float1 first object to compare for different values.
	 * @param float2 the second object to compare.
	 */
	protected void setModified(float float1, float float2) {
		// With != every NaN counts as changed, even NaN to NaN, while 0.0f and -0.0f count as
		// equal.
		setModifiedIfTrue(float1 != float2);
	}

	/**
	 * Sets the modified flag.
	 *
	 * @param dbl1 first object to compare for different values.
	 * @param dbl2 the second object to compare.
	 */
	protected void setModified(double dbl1, double dbl2) {
		// With != every NaN counts as changed, even NaN to NaN, while 0.0 and -0.0 count as equal.
		setModifiedIfTrue(dbl1 != dbl2);
	}

	/**
	 * Sets the modified flag.
	 *
	 * @param b1 first object to compare for different values.
	 * @param b2 the second object to compare.
	 */
	protected void setModified(boolean b1, boolean b2) {
		setModifiedIfTrue(b1 != b2);
	}

	/**
	 * Sets the persisted flag.
	 */
	public void setPersisted() {
		persisted = true;
	}
    /**
     * Clears the persisted flag without touching the other state flags.
     *
     */
    public void clearPersisted(){
        persisted = false;
    }
	// lazy loads
	/**
	 * Determine if the passed column name for the passed <code>IPersistenceEntity</code>
	 * can be lazy loaded - if it has already been loaded, return false.
	 *
	 * @param object the <code>IPersistenceEntity</code>
	 * @param columnName the column name
	 * @return boolean a flag indicating lazy load can or cannot be made.
	 */
	public boolean canLazyLoadColumn(IPersistenceEntity object, String columnName) {
		// The loaded-column map consulted is this entity's, but the lazy flag is read from object.
		// object must be a BasePersistenceEntity, or the cast below throws ClassCastException.
		if (null == object) {
			return false;
		}
		// initialize on first use
		if (null == columnLoadedMap) {
			columnLoadedMap = new HashMap();
		}
		// check if column has already been loaded
		boolean loaded = columnLoadedMap.containsKey(columnName);
		if (loaded) {
			// already loaded
			return false;
		}
		// if this is a lazy loaded instance, then lazy can occur
		return ( (BasePersistenceEntity) object).isLazyLoaded();
	}

	/**
	 * Mark this column as having been loaded.
	 *
	 * @param columnName String
	 */
	public void setColumnLoaded(String columnName) {
		// initialize on first use
		if (null == columnLoadedMap) {
			columnLoadedMap = new HashMap();
		}
		// Only key presence is checked, so storing the name as its own value is enough. Repeated
		// calls change nothing.
		columnLoadedMap.put(columnName, columnName);
	}

	/**
	 * Return the lazy loaded flag.
	 *
	 * @return boolean a flag indicating if lazy loads can occur.
	 */
	public boolean isLazyLoaded() {
		return lazyLoaded;
	}

	/**
	 * Set the lazy loaded flag.
	 */
	public void setLazyLoaded() {
		lazyLoaded = true;
	}


	/**
	 * Two entities are equal if they are of the same class and have equal
	 * primary keys.
	 *
	 * @param o Object
	 * @return boolean
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Because getClass() is compared, instances of different subclasses are never equal, even
		// with equal primary keys.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		BasePersistenceEntity that = (BasePersistenceEntity) o;

		// Two instances of the same class that both lack a primary key are equal, and all of them
		// hash to 0. Setting the key changes hashCode, so an entity already held in a hashed
		// collection is not found there afterwards.
		if (primaryKey != null ? !primaryKey.equals(that.primaryKey) : that.primaryKey != null) {
			return false;
		}

		return true;
	}

	/**
	 * Hash code based on the primary key; 0 if no primary key is set.
	 *
	 * @return int
	 */
	public int hashCode() {
		return (primaryKey != null ? primaryKey.hashCode() : 0);
	}

	/**
	 * The date on which this entity was created; set to now on first access
	 * if no date has been set.
	 *
	 * @return Date
	 */
	public Date getCreationDate() {
		if (creationDate == null) {
			// The default date is the time of the first read, not the time of construction.
			creationDate = new java.util.Date();
		}
		return creationDate;
	}

	/**
	 * Sets the creation date.
	 *
	 * @param dateCreated Date
	 */
	public void setCreationDate(java.util.Date dateCreated) {
		this.creationDate = dateCreated;
	}

	/**
	 * The date on which this entity was modified; set to now on first access
	 * if no date has been set.
	 *
	 * @return Date
	 */
	public Date getModifiedDate() {
		// The default date is the time of the first read, not of the last change.
		if (modifiedDate == null) {
			modifiedDate = new java.util.Date();
		}
		return modifiedDate;
	}

	/**
	 * Sets the modification date.
	 *
	 * @param dateModified Date
	 */
	public void setModifiedDate(java.util.Date dateModified) {
		this.modifiedDate = dateModified;
	}

} // end class BasePersistenceEntity
