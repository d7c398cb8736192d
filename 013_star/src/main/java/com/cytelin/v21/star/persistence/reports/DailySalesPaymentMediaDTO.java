/*
 * Holds one payment media row as six text values, each paired with an old_ copy. Setters for
 * current values hand the previous and new value to the inherited setModified before storing,
 * while the setOld methods only store. toString prints both values of each pair with the entity's
 * action and flags, but hashCode and equals compare only the six current values.
 */
package com.cytelin.v21.star.persistence.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;

/**
 * Daily Sales Payment Media Details
 */
public class DailySalesPaymentMediaDTO extends PersistenceEntityImpl
{
    /**
     * Every value is kept as a String, counts and totals included, so any number parsing is left
     * to the caller.
     */
    protected String paymentMediaId;
    /**
     * The old_ fields change only through the setOld methods, which never call setModified.
     */
    protected String old_paymentMediaId;
    protected String mediaTypeId;
    protected String old_mediaTypeId;
    protected String name;
    protected String old_name;
    protected String mediaCount;
    protected String old_mediaCount;
    protected String mediaTotal;
    protected String old_mediaTotal;
    protected String mediaTypeConst;
    protected String old_mediaTypeConst;

    /**
     * The constructor is package-private, so code outside this package gets instances through
     * DailySalesPaymentMediaDTOHome.create.
     */
    DailySalesPaymentMediaDTO() throws BOException
    {
        super();
    }

    public String getPaymentMediaId()
    {
        return paymentMediaId;
    }

    public void setPaymentMediaId( String paymentMediaId )
    {
        // setModified is called before the assignment, so it receives the value being replaced
        // together with the new one.
        setModified( this.paymentMediaId, paymentMediaId );
        this.paymentMediaId = paymentMediaId;
    }

    public String getOldPaymentMediaId()
    {
        return old_paymentMediaId;
    }

    /**
     * Unlike setPaymentMediaId, this stores the value without calling setModified, so recording an
     * old value leaves the modified state as it was.
     */
    public void setOldPaymentMediaId( String paymentMediaId )
    {
        this.old_paymentMediaId = paymentMediaId;
    }

    public String getMediaTypeId()
    {
        return mediaTypeId;
    }

    public void setMediaTypeId( String mediaTypeId )
    {
        setModified( this.mediaTypeId, mediaTypeId );
        this.mediaTypeId = mediaTypeId;
    }

    public String getOldMediaTypeId()
    {
        return old_mediaTypeId;
    }

    public void setOldMediaTypeId( String mediaTypeId )
    {
        this.old_mediaTypeId = mediaTypeId;
    }

    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        setModified( this.name, name );
        this.name = name;
    }

    public String getOldName()
    {
        return old_name;
    }

    public void setOldName( String name )
    {
        this.old_name = name;
    }

    public String getMediaCount()
    {
        return mediaCount;
    }

    public void setMediaCount( String mediaCount )
    {
        setModified( this.mediaCount, mediaCount );
        this.mediaCount = mediaCount;
    }

    public String getOldMediaCount()
    {
        return old_mediaCount;
    }

    public void setOldMediaCount( String mediaCount )
    {
        this.old_mediaCount = mediaCount;
    }

    public String getMediaTotal()
    {
        return mediaTotal;
    }

    public void setMediaTotal( String mediaTotal )
    {
        setModified( this.mediaTotal, mediaTotal );
        this.mediaTotal = mediaTotal;
    }

    public String getOldMediaTotal()
    {
        return old_mediaTotal;
    }

    public void setOldMediaTotal( String mediaTotal )
    {
        this.old_mediaTotal = mediaTotal;
    }

    public String getMediaTypeConst()
    {
        return mediaTypeConst;
    }

    public void setMediaTypeConst( String mediaTypeConst )
    {
        setModified( this.mediaTypeConst, mediaTypeConst );
        this.mediaTypeConst = mediaTypeConst;
    }

    public String getOldMediaTypeConst()
    {
        return old_mediaTypeConst;
    }

    public void setOldMediaTypeConst( String mediaTypeConst )
    {
        this.old_mediaTypeConst = mediaTypeConst;
    }

    public String toString()
    {
        // Each pair prints as current value followed by the old value in brackets, and a null
        // prints as the text null.
        StringBuffer s = new StringBuffer( "DailySalesPaymentMediaDTO" );
        s.append(" paymentMediaId=").append(getPaymentMediaId()).append(" (").append(getOldPaymentMediaId()).append(")");
        s.append(" mediaTypeId=").append(getMediaTypeId()).append(" (").append(getOldMediaTypeId()).append(")");
        s.append(" name=").append(getName()).append(" (").append(getOldName()).append(")");
        s.append(" mediaCount=").append(getMediaCount()).append(" (").append(getOldMediaCount()).append(")");
        s.append(" mediaTotal=").append(getMediaTotal()).append(" (").append(getOldMediaTotal()).append(")");
        s.append(" mediaTypeConst=").append(getMediaTypeConst()).append(" (").append(getOldMediaTypeConst()).append(")");
        s.append(" dtoAction=").append(getAction());
        s.append(" dtoModified=").append(isModified());
        s.append(" dtoPersisted=").append(isPersisted());
        return s.toString();
    }

    /**
     * This starts at 1 and folds in the six current fields with multiplier 29, with a null
     * counting as 0. When all six are null, the result is 29^6 = 594823321. With real strings the
     * int arithmetic can overflow and wrap, which Java allows without an error.
     */
    public int hashCode()
    {
        int result;
        result = 1;
        result = 29 * result + (paymentMediaId != null ? paymentMediaId.hashCode() : 0);
        result = 29 * result + (mediaTypeId != null ? mediaTypeId.hashCode() : 0);
        result = 29 * result + (name != null ? name.hashCode() : 0);
        result = 29 * result + (mediaCount != null ? mediaCount.hashCode() : 0);
        result = 29 * result + (mediaTotal != null ? mediaTotal.hashCode() : 0);
        result = 29 * result + (mediaTypeConst != null ? mediaTypeConst.hashCode() : 0);
        return result;
    }

    /**
     * The fields compared here are the same six used by hashCode, so equal objects share a hash
     * code, and differing old_ values or persistence flags never make two objects unequal.
     */
    public boolean equals( Object o )
    {
        if (this == o) return true;
        // instanceof also accepts subclasses, so an extension class registered through
        // DailySalesPaymentMediaDTOHome can equal a plain instance that has the same six values.
        if (!(o instanceof DailySalesPaymentMediaDTO)) return false;
        final DailySalesPaymentMediaDTO dailySalesPaymentMediaDTO = (DailySalesPaymentMediaDTO)o;
        if (paymentMediaId != null ? !paymentMediaId.equals( dailySalesPaymentMediaDTO.paymentMediaId ) : dailySalesPaymentMediaDTO.paymentMediaId != null) return false;
        if (mediaTypeId != null ? !mediaTypeId.equals( dailySalesPaymentMediaDTO.mediaTypeId ) : dailySalesPaymentMediaDTO.mediaTypeId != null) return false;
        if (name != null ? !name.equals( dailySalesPaymentMediaDTO.name ) : dailySalesPaymentMediaDTO.name != null) return false;
        if (mediaCount != null ? !mediaCount.equals( dailySalesPaymentMediaDTO.mediaCount ) : dailySalesPaymentMediaDTO.mediaCount != null) return false;
        if (mediaTotal != null ? !mediaTotal.equals( dailySalesPaymentMediaDTO.mediaTotal ) : dailySalesPaymentMediaDTO.mediaTotal != null) return false;
        if (mediaTypeConst != null ? !mediaTypeConst.equals( dailySalesPaymentMediaDTO.mediaTypeConst ) : dailySalesPaymentMediaDTO.mediaTypeConst != null) return false;
        return true;
    }
}
