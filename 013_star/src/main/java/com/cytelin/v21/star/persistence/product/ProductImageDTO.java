package com.cytelin.v21.star.persistence.product;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Data transfer object describing a product image file.
 *
 *
 */
public class ProductImageDTO extends
PersistenceEntityImpl {

/**
 * Each attribute has a current value and an old_ value. Only the setters of current values go
 * through setModified.
 */
protected String filename;
protected String old_filename;
protected String date;
protected String old_date;
protected String time;
protected String old_time;
protected String absolutePath;
protected String old_absolutePath;

    /**
     * Default constructor.
     *
     * @throws BOException if the BO could not be created
     */
    ProductImageDTO() throws BOException {
        // The constructor is package-private, so code outside this package obtains instances
        // through ProductImageDTOHome.
        super();
    }

    /**
     * Return this attribute of the object.
     * Get filename
     *
     * @return Returns the filename.
     *
     */
public String getFilename()
{
return filename;
}
/**
 * This method sets the attribute value to the value passed in.
 * Set filename
 *
 * @param filename The filename to set.
 *
 */
public void setFilename( String filename)
{
// setModified receives the previous value, so it must run before the field is overwritten.
setModified(this.filename, filename);
this.filename = filename;
}
    /**
     * Gets the unmodified value for this attribute of the object.
     *
     * @return  old value
     */
public String getOldFilename()
{
return old_filename;
}
    /**
     * Sets the unmodified value for this attribute of the object.
     *
     * @param filename old value
     *
     */
public void setOldFilename( String filename)
{
// Old values bypass setModified and never change the modified flag.
old_filename = filename;
}
/**
 * Return this attribute of the object.
 * Get date
 *
 * @return Returns the date.
 *
 */
public String getDate()
{
return date;
}
/**
 * This method sets the attribute value to the value passed in.
 * Set date
 *
 * @param date The date to set.
 *
 */
public void setDate( String date)
{
setModified(this.date, date);
this.date = date;
}
    /**
     * Gets the unmodified value for this attribute of the object.
     *
     * @return  old value
     */
public String getOldDate()
{
return old_date;
}
    /**
     * Sets the unmodified value for this attribute of the object.
     *
     * @param date old value
     *
     */
public void setOldDate( String date)
{
old_date = date;
}
/**
 * Return this attribute of the object.
 * Get time
 *
 * @return Returns the time.
 *
 */
public String getTime()
{
return time;
}
/**
 * This method sets the attribute value to the value passed in.
 * Set time
 *
 * @param time The time to set.
 *
 */
public void setTime( String time)
{
setModified(this.time, time);
this.time = time;
}
    /**
     * Gets the unmodified value for this attribute of the object.
     *
     * @return  old value
     */
public String getOldTime()
{
return old_time;
}
    /**
     * Sets the unmodified value for this attribute of the object.
     *
     * @param time old value
     *
     */
public void setOldTime( String time)
{
old_time = time;
}
/**
 * Return this attribute of the object.
 * Get absolutePath
 *
 * @return Returns the absolutePath.
 *
 */
public String getAbsolutePath()
{
return absolutePath;
}
/**
 * This method sets the attribute value to the value passed in.
 * Set absolutePath
 *
 * @param absolutePath The absolutePath to set.
 *
 */
public void setAbsolutePath( String absolutePath)
{
setModified(this.absolutePath, absolutePath);
this.absolutePath = absolutePath;
}
    /**
     * Gets the unmodified value for this attribute of the object.
     *
     * @return  old value
     */
public String getOldAbsolutePath()
{
return old_absolutePath;
}
    /**
     * Sets the unmodified value for this attribute of the object.
     *
     * @param absolutePath old value
     *
     */
public void setOldAbsolutePath( String absolutePath)
{
old_absolutePath = absolutePath;
}
    /**
    * @see java.lang.Object#toString()
    */
    @Override
    public String toString() {
        // Prints each current value followed by its old value in parentheses.
        StringBuffer s = new StringBuffer("ProductImageDTO");
        s.append(" filename=").append(getFilename()).append(" (").append(getOldFilename()).append(")");
        s.append(" date=").append(getDate()).append(" (").append(getOldDate()).append(")");
        s.append(" time=").append(getTime()).append(" (").append(getOldTime()).append(")");
        s.append(" absolutePath=").append(getAbsolutePath()).append(" (").append(getOldAbsolutePath()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }
    /**
     *
     * @return a hash code built from the current attribute values
     */
    @Override
    public int hashCode() {
        // Uses the current values only, matching equals; old values and flags are ignored. With
        // every field null the result is 29^4 = 707281. Changing a field changes the hash, so an
        // instance should not be mutated while held in a hash-based collection.
        int result = 1;
        result = 29 * result + ( filename != null ? filename.hashCode() : 0 );
        result = 29 * result + ( date != null ? date.hashCode() : 0 );
        result = 29 * result + ( time != null ? time.hashCode() : 0 );
        result = 29 * result + ( absolutePath != null ? absolutePath.hashCode() : 0 );
        return result;
    }
    /**
     *
     * @param o this object or null
     * @return true if the objects should be
     *         considered the same, regardless of
     *         whether one is modified
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to a ProductImageDTO with the same
        // four current values.
        if (!(o instanceof ProductImageDTO)) return false;
        final ProductImageDTO productImageDTO = (ProductImageDTO) o;
        if (filename != null ? !filename.equals(productImageDTO.filename) : productImageDTO.filename != null) return false;
        if (date != null ? !date.equals(productImageDTO.date) : productImageDTO.date != null) return false;
        if (time != null ? !time.equals(productImageDTO.time) : productImageDTO.time != null) return false;
        if (absolutePath != null ? !absolutePath.equals(productImageDTO.absolutePath) : productImageDTO.absolutePath != null) return false;
        return true;
    }
}
