package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.util.Date;
import java.util.List;

/** Top level interface of all GoodsInHeaders
 */
public interface IGoodsInHeaderDTO extends IPersistenceEntity
{
    /**
     * @return Returns the dateCreated.
     */
    public Date getDateCreated();

    /**
     * @param dateCreated The dateCreated to set.
     */
    public void setDateCreated( Date dateCreated );

    /**
     * @return Returns the dateModified.
     */
    public Date getDateModified();

    /**
     * @param dateModified The dateModified to set.
     */
    public void setDateModified( Date dateModified );

    /**
     * @return Returns the number.
     */
    public String getNumber();    

    /**
     * @param number The number to set.
     */
    public void setNumber( String number );

    /**
     * @return Returns the orguKey.
     */
    public PrimaryKey getOrguKey();

    /**
     * @param orguKey The orguKey to set.
     */
    public void setOrguKey( PrimaryKey orguKey );

    /**
     * @return Returns the suppKey.
     */
    public PrimaryKey getSuppKey();
    
    /**
     * @param suppKey The suppKey to set.
     */
    public void setSuppKey( PrimaryKey suppKey );

    /**
     * @return Returns the supplierName.
     */
    public String getSupplierName();
    
    /**
     * @param supplierName The supplierName to set.
     */
    public void setSupplierName( String supplierName );

    /**
     * @return Returns the dateStart.
     */
    public Date getDateStart();
    
    /**
     * @param dateStart The dateStart to set.
     */
    public void setDateStart( Date dateStart );

    /**
     * @return Returns the dateComplete.
     */
    public Date getDateComplete();    

    /**
     * @param dateComplete The dateComplete to set.
     */
    public void setDateComplete( Date dateComplete );
    
    /**
     * @return Returns the statusKey.
     */
    public PrimaryKey getStatusKey();    

    /**
     * @param statusKey The statusKey to set.
     */
    public void setStatusKey( PrimaryKey statusKey );

    /**
     * @return Returns the goodsInLines.
     */
    public List getGoodsInLines();               

    /**
     * @param goodsInLines The goodsInLines to set.
     */
    public void setGoodsInLines( List goodsInLines );     
}
