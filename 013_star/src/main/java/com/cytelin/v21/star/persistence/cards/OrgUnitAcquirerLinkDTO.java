package com.cytelin.v21.star.persistence.cards;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

/**
 * This is the base class for OrgUnitAcquirerLink persistence classes. It
 * contains the basic database fields one expects in such a class.
 */
public class OrgUnitAcquirerLinkDTO extends PersistenceEntityImpl
{


    //<editor-fold defaultstate="collapsed" desc="Attributes">
    protected SimplePrimaryKey primaryKey;
    /**
     * The old_ fields are written only through the setOld* setters, which never call setModified.
     * They are left out of equals and hashCode and appear only in toString.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected SimplePrimaryKey orgUnitKey;
    protected SimplePrimaryKey old_orgUnitKey;

    protected SimplePrimaryKey acquirerKey;
    protected SimplePrimaryKey old_acquirerKey;

    protected String merchantNo;
    protected String old_merchantNo;

    protected String manAuthTel;
    protected String old_manAuthTel;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;
    protected String orgUnitCode;
    protected String old_orgUnitCode;

    protected String orgUnitName;
    protected String old_orgUnitName;

    // </editor-fold>

    //------------------------------------------------------------------------
    // Constructors / Initialization
    //------------------------------------------------------------------------

    /**
     * Default Constructor - Needed for constructing the correct DTO at runtime.
     *
     * @throws BOException
     */
    OrgUnitAcquirerLinkDTO() throws BOException
    {
    }

    //------------------------------------------------------------------------
    // Bean accessors
    //------------------------------------------------------------------------

    /**
     * The value of the simple primaryKey attribute.
     *
     * @return PrimaryKey
     */
    @Override
    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }


    /**
     * Sets the value of the primaryKey attribute
     *
     * @param primaryKey A PrimaryKey value
     */
    public void setPrimaryKey( PrimaryKey primaryKey )
    {
        // setModified must run before the assignment so it receives the value being replaced;
        // swapping the two lines would hand it the new value twice.
        setModified( this.primaryKey, primaryKey );
        // A null argument passes the cast. A PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException after setModified has already run, leaving the field unchanged.
        this.primaryKey = ( SimplePrimaryKey ) primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }


    /**
     * Internal setter on oldPrimaryKey!
     *
     * @param primaryKey A PrimaryKey value
     */
    public void setOldPrimaryKey( PrimaryKey primaryKey )
    {
        // Setting an old value never marks the entity modified, because setModified is not called.
        // The same cast rule as setPrimaryKey applies.
        old_primaryKey = ( SimplePrimaryKey ) primaryKey;
    }


    /**
     * The value of the simple orgUnitKey attribute.
     *
     * @return PrimaryKey
     */
    public PrimaryKey getOrgUnitKey()
    {
        return orgUnitKey;
    }


    /**
     * Sets the value of the orgUnitKey attribute
     *
     * @param orgUnitKey A PrimaryKey value
     */
    public void setOrgUnitKey( PrimaryKey orgUnitKey )
    {
        // Same order as setPrimaryKey: setModified sees the replaced value first, then the cast
        // and assignment follow.
        setModified( this.orgUnitKey, orgUnitKey );
        this.orgUnitKey = ( SimplePrimaryKey ) orgUnitKey;
    }

    public PrimaryKey getOldOrgUnitKey()
    {
        return old_orgUnitKey;
    }


    /**
     * Internal setter on oldOrgUnitKey!
     *
     * @param orgUnitKey A PrimaryKey value
     */
    public void setOldOrgUnitKey( PrimaryKey orgUnitKey )
    {
        old_orgUnitKey = ( SimplePrimaryKey ) orgUnitKey;
    }


    /**
     * The value of the simple acquirerKey attribute.
     *
     * @return PrimaryKey
     */
    public PrimaryKey getAcquirerKey()
    {
        return acquirerKey;
    }


    /**
     * Sets the value of the acquirerKey attribute
     *
     * @param acquirerKey A PrimaryKey value
     */
    public void setAcquirerKey( PrimaryKey acquirerKey )
    {
        // Same order as setPrimaryKey: setModified sees the replaced value first, then the cast
        // and assignment follow.
        setModified( this.acquirerKey, acquirerKey );
        this.acquirerKey = ( SimplePrimaryKey ) acquirerKey;
    }

    public PrimaryKey getOldAcquirerKey()
    {
        return old_acquirerKey;
    }


    /**
     * Internal setter on oldAcquirerKey!
     *
     * @param acquirerKey A PrimaryKey value
     */
    public void setOldAcquirerKey( PrimaryKey acquirerKey )
    {
        old_acquirerKey = ( SimplePrimaryKey ) acquirerKey;
    }


    /**
     * Gets the value of the merchantNo attribute
     *
     * @return String
     */
    public String getMerchantNo()
    {
        return merchantNo;
    }


    /**
     * Sets the value of the merchantNo attribute
     *
     * @param merchantNo A String value
     */
    public void setMerchantNo( String merchantNo )
    {
        // setModified is called with the value being replaced before the field is overwritten;
        // every setter in this class keeps that order.
        setModified( this.merchantNo, merchantNo );
        this.merchantNo = merchantNo;
    }

    public String getOldMerchantNo()
    {
        return old_merchantNo;
    }


    /**
     * Internal setter on oldMerchantNo!
     *
     * @param merchantNo A String value
     */
    public void setOldMerchantNo( String merchantNo )
    {
        old_merchantNo = merchantNo;
    }


    /**
     * Gets the value of the manAuthTel attribute
     *
     * @return String
     */
    public String getManAuthTel()
    {
        return manAuthTel;
    }


    /**
     * Sets the value of the manAuthTel attribute
     *
     * @param manAuthTel A String value
     */
    public void setManAuthTel( String manAuthTel )
    {
        setModified( this.manAuthTel, manAuthTel );
        this.manAuthTel = manAuthTel;
    }

    public String getOldManAuthTel()
    {
        return old_manAuthTel;
    }


    /**
     * Internal setter on oldManAuthTel!
     *
     * @param manAuthTel A String value
     */
    public void setOldManAuthTel( String manAuthTel )
    {
        old_manAuthTel = manAuthTel;
    }


    /**
     * Gets the value of the lCount attribute
     *
     * @return BigDecimal
     */
    public BigDecimal getLCount()
    {
        return lCount;
    }


    /**
     * Sets the value of the lCount attribute
     *
     * @param lCount A BigDecimal value
     */
    @Override
    public void setLCount( BigDecimal lCount )
    {
        setModified( this.lCount, lCount );
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }


    /**
     * Internal setter on oldLCount!
     *
     * @param lCount A BigDecimal value
     */
    public void setOldLCount( BigDecimal lCount )
    {
        old_lCount = lCount;
    }
    /**
     * Gets the value of the orgUnitCode attribute

     * @return String
     */
    public String getOrgUnitCode()     {
        return orgUnitCode;    }


    /**
     * Sets the value of the orgUnitCode attribute

     * @param orgUnitCode A String value
     */
    public void setOrgUnitCode( String orgUnitCode )     {
        setModified( this.orgUnitCode, orgUnitCode );
        this.orgUnitCode = orgUnitCode;    }

    public String getOldOrgUnitCode()     {
        return old_orgUnitCode;    }


    /**
     * Internal setter on oldOrgUnitCode!

     * @param orgUnitCode A String value
     */
    public void setOldOrgUnitCode( String orgUnitCode )     {
        old_orgUnitCode = orgUnitCode;    }

    /**
     * Gets the value of the orgUnitName attribute

     * @return String
     */
    public String getOrgUnitName()     {
        return orgUnitName;    }


    /**
     * Sets the value of the orgUnitName attribute

     * @param orgUnitName A String value
     */
    public void setOrgUnitName( String orgUnitName )     {
        setModified( this.orgUnitName, orgUnitName );
        this.orgUnitName = orgUnitName;    }

    public String getOldOrgUnitName()     {
        return old_orgUnitName;    }


    /**
     * Internal setter on oldOrgUnitName!

     * @param orgUnitName A String value
     */
    public void setOldOrgUnitName( String orgUnitName )     {
        old_orgUnitName = orgUnitName;    }


    //------------------------------------------------------------------------
    // Other operations
    //------------------------------------------------------------------------

    /**
     * Returns a representation of this dto.
     *
     * @return String
     */
    public String toString()
    {

        // Each field prints as current value followed by its old value in parentheses. Null prints
        // as "null", for example " merchantNo=null (null)".
        StringBuffer s = new StringBuffer( "OrgUnitAcquirerLinkDTO" );
        s.append( " primaryKey=" ).append( getPrimaryKey() ).append( " (" ).append( getOldPrimaryKey() ).append( ")" );
        s.append( " orgUnitKey=" ).append( getOrgUnitKey() ).append( " (" ).append( getOldOrgUnitKey() ).append( ")" );
        s.append( " acquirerKey=" ).append( getAcquirerKey() ).append( " (" ).append( getOldAcquirerKey() ).append( ")" );
        s.append( " merchantNo=" ).append( getMerchantNo() ).append( " (" ).append( getOldMerchantNo() ).append( ")" );
        s.append( " manAuthTel=" ).append( getManAuthTel() ).append( " (" ).append( getOldManAuthTel() ).append( ")" );
        s.append( " lCount=" ).append( getLCount() ).append( " (" ).append( getOldLCount() ).append( ")" );
        s.append( " orgUnitCode=" ).append( getOrgUnitCode() ).append( " (" ).append( getOldOrgUnitCode() ).append( ")" );
        s.append( " orgUnitName=" ).append( getOrgUnitName() ).append( " (" ).append( getOldOrgUnitName() ).append( ")" );

        // Persistence state appears only here. equals and hashCode ignore it.
        s.append( " dtoAction=" ).append( getAction() );
        s.append( " dtoModified=" ).append( isModified() );
        s.append( " dtoPersisted=" ).append( isPersisted() );
        return s.toString();
    }


    /**
     * Returns a hashcode value for the Object.
     *
     * @return int
     */
    public int hashCode()
    {
        // Only current field values feed the hash; old_ values and persistence state do not. The
        // fields are mutable, so a setter call changes the hash of an instance already stored in a
        // hash-based collection. Null fields add 0 and int arithmetic wraps silently: with all
        // eight fields null the result is 29^8 = 500246412961, which wraps to 2030206625.
        int result = 1;
        result = 29 * result + ( ( primaryKey != null ) ? primaryKey.hashCode() : 0 );
        result = 29 * result + ( ( orgUnitKey != null ) ? orgUnitKey.hashCode() : 0 );
        result = 29 * result + ( ( acquirerKey != null ) ? acquirerKey.hashCode() : 0 );
        result = 29 * result + ( ( merchantNo != null ) ? merchantNo.hashCode() : 0 );
        result = 29 * result + ( ( manAuthTel != null ) ? manAuthTel.hashCode() : 0 );
        result = 29 * result + ( ( lCount != null ) ? lCount.hashCode() : 0 );
        result = 29 * result + ( ( orgUnitCode != null ) ? orgUnitCode.hashCode() : 0 );
        result = 29 * result + ( ( orgUnitName != null ) ? orgUnitName.hashCode() : 0 );
        return result;
    }


    /**
     * Compares the OrgUnitAcquirerLinkDTO to another objects to see if it is equal.
     * The other object will be <code>equal</code> to this object if the object
     * is an instance of the OrgUnitAcquirerLinkDTO class and has the same field values.
     * The equals method in PersistenceEntityImpl isn't called.
     *
     * @param o The reference object with which to compare.
     * @return boolean Returns true if this object is the same as the obj argument.
     */
    public boolean equals( Object o )
    {
        // Equality covers the same eight current fields as hashCode, so equal objects always get
        // equal hash codes. Old values and persistence state are ignored.
        if( this == o ) return true;
        // instanceof also accepts subclasses, such as an extension class registered through
        // OrgUnitAcquirerLinkDTOHome, so such an instance equals a base instance with the same
        // field values.
        if( !( o instanceof OrgUnitAcquirerLinkDTO ) ) return false;

        final OrgUnitAcquirerLinkDTO orgUnitAcquirerLinkDTO = ( OrgUnitAcquirerLinkDTO ) o;

        // Two nulls count as equal, and null never equals a non-null value. The remaining fields
        // follow the same pattern.
        if( primaryKey != null ? !primaryKey.equals( orgUnitAcquirerLinkDTO.primaryKey )
                : orgUnitAcquirerLinkDTO.primaryKey != null ) return false;
        if( orgUnitKey != null ? !orgUnitKey.equals( orgUnitAcquirerLinkDTO.orgUnitKey )
                : orgUnitAcquirerLinkDTO.orgUnitKey != null ) return false;
        if( acquirerKey != null ? !acquirerKey.equals( orgUnitAcquirerLinkDTO.acquirerKey )
                : orgUnitAcquirerLinkDTO.acquirerKey != null ) return false;
        if( merchantNo != null ? !merchantNo.equals( orgUnitAcquirerLinkDTO.merchantNo )
                : orgUnitAcquirerLinkDTO.merchantNo != null ) return false;
        if( manAuthTel != null ? !manAuthTel.equals( orgUnitAcquirerLinkDTO.manAuthTel )
                : orgUnitAcquirerLinkDTO.manAuthTel != null ) return false;
        if( lCount != null ? !lCount.equals( orgUnitAcquirerLinkDTO.lCount )
                : orgUnitAcquirerLinkDTO.lCount != null ) return false;
        if( orgUnitCode != null ? !orgUnitCode.equals( orgUnitAcquirerLinkDTO.orgUnitCode )
                : orgUnitAcquirerLinkDTO.orgUnitCode != null ) return false;
        if( orgUnitName != null ? !orgUnitName.equals( orgUnitAcquirerLinkDTO.orgUnitName )
                : orgUnitAcquirerLinkDTO.orgUnitName != null ) return false;

        return true;
    }

}
