/*
 * Holds one stock movement type row. Each persisted field is paired with an old_ copy. Setters for
 * current values report the change through setModified, inherited from PersistenceEntityImpl,
 * before they assign. Setters for old values just assign and never mark the entity modified.
 * equals and hashCode use only the current values, so two DTOs that differ only in old values or
 * in action, modified or persisted state are equal. toString prints every current value next to
 * its old value, followed by those state flags.
 */
package com.cytelin.v21.star.persistence.stockmovementtype;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntityImpl;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;

import java.math.BigDecimal;

public class StockMovementTypeDTO extends PersistenceEntityImpl
{
    protected SimplePrimaryKey primaryKey;
    /**
     * Each old_ field is written only through its setOld setter and takes no part in equals or
     * hashCode.
     */
    protected SimplePrimaryKey old_primaryKey;

    protected String code;
    protected String old_code;

    protected String name;
    protected String old_name;

    protected boolean publish;
    protected boolean old_publish;

    protected boolean record;
    protected boolean old_record;

    protected int constant;
    protected int old_constant;

    protected BigDecimal lCount;
    protected BigDecimal old_lCount;

    
    /**
     * The constructor is package-private, so code outside the package cannot call new directly;
     * StockMovementTypeDTOHome.create builds instances reflectively instead.
     */
    StockMovementTypeDTO() throws BOException
    {
    }


    public PrimaryKey getPrimaryKey()
    {
        return primaryKey;
    }

    public void setPrimaryKey( PrimaryKey primaryKey )
    {
        // setModified is called before the assignment so it can compare the current value with the
        // incoming one; reversing the two lines would compare the new value with itself.
        setModified( this.primaryKey, primaryKey );  
        // A null key passes the cast, but a PrimaryKey that is not a SimplePrimaryKey throws
        // ClassCastException after setModified has already run.
        this.primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public PrimaryKey getOldPrimaryKey()
    {
        return old_primaryKey;
    }

    public void setOldPrimaryKey( PrimaryKey primaryKey )
    {
        // Old values are stored without setModified, so filling them does not flag the entity as
        // changed.
        this.old_primaryKey = (SimplePrimaryKey)primaryKey;
    }

    public String getCode()
    {
        return code;
    }

    public void setCode( String code )
    {
        setModified( this.code, code );  
        this.code = code;
    }

    public String getOldCode()
    {
        return old_code;
    }

    public void setOldCode( String code )
    {
        this.old_code = code;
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

    public boolean getPublish()
    {
        return publish;
    }

    public void setPublish( boolean publish )
    {
        // Primitive values go through setModified overloads, matching the object case for strings
        // and keys.
        setModified( this.publish, publish );  
        this.publish = publish;
    }

    public boolean getOldPublish()
    {
        return old_publish;
    }

    public void setOldPublish( boolean publish )
    {
        this.old_publish = publish;
    }

    public boolean getRecord()
    {
        return record;
    }

    public void setRecord( boolean record )
    {
        setModified( this.record, record );  
        this.record = record;
    }

    public boolean getOldRecord()
    {
        return old_record;
    }

    public void setOldRecord( boolean record )
    {
        this.old_record = record;
    }

    public int getConstant()
    {
        return constant;
    }

    public void setConstant( int constant )
    {
        setModified( this.constant, constant );  
        this.constant = constant;
    }

    public int getOldConstant()
    {
        return old_constant;
    }

    public void setOldConstant( int constant )
    {
        this.old_constant = constant;
    }

    public BigDecimal getLCount()
    {
        return lCount;
    }

    public void setLCount( BigDecimal lCount )
    {
        // A change of scale alone, such as replacing 1.0 with 1.00, is still a different value to
        // equals below.
        setModified( this.lCount, lCount );  
        this.lCount = lCount;
    }

    public BigDecimal getOldLCount()
    {
        return old_lCount;
    }

    public void setOldLCount( BigDecimal lCount )
    {
        this.old_lCount = lCount;
    }

    /**
     * Renders each field as name=current (old), for example code=X (null) after setCode has been
     * called but before setOldCode.
     */
    public String toString()
    {
        StringBuffer s = new StringBuffer( "StockMovementTypeDTO" );
        s.append( " primaryKey=" ).append( getPrimaryKey() ).append( " (" ).append( getOldPrimaryKey() ).append( ")" );
        s.append( " code=" ).append( getCode() ).append( " (" ).append( getOldCode() ).append( ")" );
        s.append( " name=" ).append( getName() ).append( " (" ).append( getOldName() ).append( ")" );
        s.append( " publish=" ).append( getPublish() ).append( " (" ).append( getOldPublish() ).append( ")" );
        s.append( " record=" ).append( getRecord() ).append( " (" ).append( getOldRecord() ).append( ")" );
        s.append( " constant=" ).append( getConstant() ).append( " (" ).append( getOldConstant() ).append( ")" );
        s.append( " lCount=" ).append( getLCount() ).append( " (" ).append( getOldLCount() ).append( ")" );
        s.append( " dtoAction=" ).append( getAction() );
        s.append( " dtoModified=" ).append( isModified() );
        s.append( " dtoPersisted=" ).append( isPersisted() );
        return s.toString();
    }

    /**
     * Starts at 1 and folds each current field in with multiplier 29, counting null as 0 and
     * booleans as 1 or 0. With every field null, false or 0 the result is 29 to the seventh power,
     * which wraps in int arithmetic to 70007125.
     */
    public int hashCode()
    {
        int result = 1;

        result = 29 * result + ( primaryKey != null ? primaryKey.hashCode() : 0 );

        result = 29 * result + ( code != null ? code.hashCode() : 0 );

        result = 29 * result + ( name != null ? name.hashCode() : 0 );

        result = 29 * result + ( publish ? 1 : 0 );

        result = 29 * result + ( record ? 1 : 0 );

        result = 29 * result + constant;

        result = 29 * result + ( lCount != null ? lCount.hashCode() : 0 );

        return result;
    }

    public boolean equals( Object o )
    {
        if ( this == o ) { return true; }

        // instanceof lets an extension subclass registered through StockMovementTypeDTOHome
        // compare equal to a base instance with the same values.
        if ( !( o instanceof StockMovementTypeDTO ) ) { return false; }

        final StockMovementTypeDTO stockMovementTypeDTO = (StockMovementTypeDTO) o;

        // Two null keys count as equal, and a null key never equals a set one.
        if ( primaryKey != null ? !primaryKey.equals( stockMovementTypeDTO.primaryKey ) : stockMovementTypeDTO.primaryKey != null ) { return false; }
        if ( code != null ? !code.equals( stockMovementTypeDTO.code ) : stockMovementTypeDTO.code != null ) { return false; }
        if ( name != null ? !name.equals( stockMovementTypeDTO.name ) : stockMovementTypeDTO.name != null ) { return false; }
        if ( publish != stockMovementTypeDTO.publish ) { return false; }
        if ( record != stockMovementTypeDTO.record ) { return false; }
        if ( constant != stockMovementTypeDTO.constant ) { return false; }
        // BigDecimal.equals is scale-sensitive, so lCount values of 1.0 and 1.00 make two DTOs
        // unequal, which is consistent with hashCode.
        if ( lCount != null ? !lCount.equals( stockMovementTypeDTO.lCount ) : stockMovementTypeDTO.lCount != null ) { return false; }

        return true;
    }

}
