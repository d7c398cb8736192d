package com.cytelin.v21.star.persistence.goodsin;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.purchaseorder.IPurchaseOrderLine;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.rmi.RemoteException;

/** Top level interface of all GoodsInPoLineLinkDTOs in the goodsin package
 */
public interface IGoodsInPoLineLinkDTO extends IPersistenceEntity
{

    /**
     * @return Returns the ginlKey.
     */
    public PrimaryKey getGinlKey();

    /**
     * @param ginlKey
     */
    public void setGinlKey( PrimaryKey ginlKey );

    /**
     * 
     * @return polKey
     */
    public PrimaryKey getPolKey();

    /**
     * @param polKey
     */
    public void setPolKey( PrimaryKey polKey );

    /**
     * @return Returns the outerQuantity.
     */
    public BigDecimal getOuterQuantity();

   
    /**
     * @param outerQuantity
     */
    public void setOuterQuantity( BigDecimal outerQuantity );

    
    /**
     * @return Returns the unomInnerKey.
     */
    public PrimaryKey getUnomInnerKey();

    /**
     * @param unomInnerKey
     */
    public void setUnomInnerKey( PrimaryKey unomInnerKey );

    
    /**
     * @return Returns the innerQuatity.
     */
    public BigDecimal getInnerQuatity();

    
    /**
     * @param innerQuatity The innerQuatity to set.
     */
    public void setInnerQuatity( BigDecimal innerQuatity );

    /**
     * @return Returns the unomContentsKey.
     */
    public PrimaryKey getUnomContentsKey();
    
   /**
    * @param unomContentsKey The unomContentsKey to set.
    */
   public void setUnomContentsKey( PrimaryKey unomContentsKey );
    
   
   /**
    * Declares the BOException from com.itellium.jack.bo rather than the framework BOException used
    * by IGoodsInLineDTO, plus RemoteException. Callers must catch or declare both.
    */
   public IPurchaseOrderLine getPurchaseOrderLine() throws BOException, RemoteException;

    /**
     * Unlike the getter, this setter declares no exceptions.
     */
    public void setPurchaseOrderLine( IPurchaseOrderLine purchaseOrderLine );
}
