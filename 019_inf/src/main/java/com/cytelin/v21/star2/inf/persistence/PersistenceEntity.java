package com.cytelin.v21.star2.inf.persistence;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Base class of the DTOs. It holds the primary key, the lock counter and the state of the entity,
 * and writes the change XML of a write from the property to column map of getChangeXMLColumns.
 * <p>
 * A new entity stays new until it is loaded or written; setters call setModified(old, new), which
 * marks a loaded (or deleted) entity modified when the value changes.
 */
public abstract class PersistenceEntity implements IPersistenceEntity, IPersistenceInfo, Cloneable
{
    private static final int STATE_NEW = 0;
    private static final int STATE_LOADED = 1;
    private static final int STATE_MODIFIED = 2;
    private static final int STATE_DELETED = 3;
    private static final int STATE_INVALID = 4;

    private int state = STATE_NEW;

    private boolean persisted;

    private PrimaryKey primaryKey;

    private BigDecimal lcount;

    /** 1 delete, 2 update, 3 insert */
    private int action;

    private IPersistenceInfo parent;

    private Date dateCreated;

    private Date dateModified;

    private Object oldCopy;

    public String getId()
    {
        return primaryKey == null ? null : primaryKey.getStringRepresentation();
    }

    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey(PrimaryKey primaryKey)
    {
        this.primaryKey = primaryKey;
    }

    public BigDecimal getLcount()
    {
        return lcount;
    }

    public void setLcount(BigDecimal lcount)
    {
        this.lcount = lcount;
    }

    public boolean isPersisted()
    {
        return persisted;
    }

    public void setPersisted()
    {
        persisted = true;
    }

    public boolean isNew()
    {
        return state == STATE_NEW;
    }

    public void setNew()
    {
        state = STATE_NEW;
    }

    public boolean isLoaded()
    {
        return state == STATE_LOADED;
    }

    public void setLoaded()
    {
        state = STATE_LOADED;
    }

    public boolean isModified()
    {
        return state == STATE_MODIFIED;
    }

    /**
     * A new entity stays new; a loaded or deleted one becomes modified.
     */
    public void setModified()
    {
        if (state != STATE_NEW)
            state = STATE_MODIFIED;
    }

    public boolean isDeleted()
    {
        return state == STATE_DELETED;
    }

    public void setDeleted()
    {
        state = STATE_DELETED;
    }

    public boolean isInvalid()
    {
        return state == STATE_INVALID;
    }

    public void setInvalid()
    {
        state = STATE_INVALID;
    }

    protected void setModifiedIfTrue(boolean modified)
    {
        if (modified)
            setModified();
    }

    protected void setModified(Object oldValue, Object newValue)
    {
        if (oldValue == null || newValue == null)
            setModifiedIfTrue(oldValue != newValue);
        else
            setModifiedIfTrue(!oldValue.equals(newValue));
    }

    /**
     * A null and an empty string count as the same value.
     */
    protected void setModified(String oldValue, String newValue)
    {
        setModified((Object) (oldValue == null ? "" : oldValue), (Object) (newValue == null ? "" : newValue));
    }

    protected void setModified(BigDecimal oldValue, BigDecimal newValue)
    {
        if (oldValue == null || newValue == null)
            setModifiedIfTrue(oldValue != newValue);
        else
            setModifiedIfTrue(oldValue.compareTo(newValue) != 0);
    }

    protected void setModified(int oldValue, int newValue)
    {
        setModifiedIfTrue(oldValue != newValue);
    }

    protected void setModified(long oldValue, long newValue)
    {
        setModifiedIfTrue(oldValue != newValue);
    }

    protected void setModified(double oldValue, double newValue)
    {
        setModifiedIfTrue(oldValue != newValue);
    }

    protected void setModified(boolean oldValue, boolean newValue)
    {
        setModifiedIfTrue(oldValue != newValue);
    }

    public void storeOldCopy()
    {
        try
        {
            oldCopy = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            oldCopy = null;
        }
    }

    public boolean generatePrimaryKey()
    {
        return true;
    }

    public int getAction()
    {
        return action;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public void setParent(IPersistenceInfo parent)
    {
        this.parent = parent;
    }

    protected IPersistenceInfo getParentEntity()
    {
        return parent;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified()
    {
        return dateModified;
    }

    public void setDateModified(Date dateModified)
    {
        this.dateModified = dateModified;
    }

    /**
     * Property name to column name of the values written to the change XML. A property may be a
     * path, such as "parent.primaryKey". The default writes no columns.
     */
    public HashMap getChangeXMLColumns()
    {
        return new HashMap();
    }

    /**
     * The change of the current write: the table, the action and each mapped column with its new
     * value and, when an old copy was kept, its old value.
     */
    public String getChangeXML()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='").append(getTableName()).append("' action='").append(getAction()).append("'>\n");
        HashMap columns = getChangeXMLColumns();
        for (Iterator i = columns.keySet().iterator(); i.hasNext();)
        {
            String property = (String) i.next();
            String column = (String) columns.get(property);
            appendColumn(buffer, column, getObject(this, property));
            appendColumn(buffer, column + "_OLD", getObject(oldCopy, property));
        }
        buffer.append("  </table>\n");
        return buffer.toString();
    }

    private void appendColumn(StringBuffer buffer, String column, Object value)
    {
        if (value != null)
            buffer.append("    <").append(column).append(">").append(escapeXml(String.valueOf(value))).append("</").append(column).append(">\n");
    }

    private static String escapeXml(String text)
    {
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++)
        {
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

    private Object getObject(Object object, String path)
    {
        Object value = object;
        for (StringTokenizer parser = new StringTokenizer(path, "."); value != null && parser.hasMoreTokens();)
            value = getProperty(value, parser.nextToken());
        return value;
    }

    private Object getProperty(Object object, String property)
    {
        if (object == this && "parent".equals(property))
            return parent;
        String suffix = property.substring(0, 1).toUpperCase() + property.substring(1);
        for (String prefix : new String[] {"get", "is"})
        {
            try
            {
                Method method = object.getClass().getMethod(prefix + suffix);
                return method.invoke(object);
            }
            catch (Exception e)
            {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Entities of the same class with equal primary keys are equal; an entity without a key is
     * equal only to itself.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass() || primaryKey == null)
            return false;
        return primaryKey.equals(((PersistenceEntity) o).getPrimaryKey());
    }

    public int hashCode()
    {
        return primaryKey == null ? System.identityHashCode(this) : primaryKey.hashCode();
    }

    public String toString()
    {
        return getClass().getName() + "[" + getTableName() + " key=" + primaryKey + "]";
    }
}
