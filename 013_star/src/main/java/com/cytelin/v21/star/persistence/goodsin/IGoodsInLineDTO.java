package com.cytelin.v21.star.persistence.goodsin;

import com.cytelin.v21.star.domain.deliverynote.IDeliveryNoteLine;
import com.cytelin.v21.star.domain.goodsin.IGoodsInPoLineLink;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;

import java.math.BigDecimal;
import java.util.Date;

/** Interface of the GoodsInLine DTOs in the goodsin package
 */
public interface IGoodsInLineDTO extends IPersistenceEntity
{

    /**
     * @return Returns the autoGoodsIn.
     */
    public boolean getAutoGoodsIn();

    /**
     * @param autoGoodsIn The autoGoodsIn to set.
     */
    public void setAutoGoodsIn( boolean autoGoodsIn );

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
     * @return Returns the denlKey.
     */
    public PrimaryKey getDenlKey();

    /**
     * @param denlKey The denlKey to set.
     */
    public void setDenlKey( PrimaryKey denlKey );

    /** 
     * @return Returns the deliveryNoteLine.
     */
    public IDeliveryNoteLine getDeliveryNoteLine() throws BOException;

    
    /** 
     * @param deliveryNoteLine
     */
    public void setDeliveryNoteLine( IDeliveryNoteLine deliveryNoteLine );
    
    
    /**
     * @return Returns the ginhKey.
     */
    public PrimaryKey getGinhKey();

    /**
     * @param ginhKey The ginhKey to set.
     */
    public void setGinhKey( PrimaryKey ginhKey );

    
    /**
     * @return Returns the idModifiedByKey.
     */
    public PrimaryKey getIdModifiedByKey();

    
    /**
     * @param idModifiedByKey The idModifiedByKey to set.
     */
    public void setIdModifiedByKey( PrimaryKey idModifiedByKey );

        
    /**
     * @return Returns the idStatusKey.
     */
    public PrimaryKey getIdStatusKey();

    
    /**
     * @param idStatusKey The idStatusKey to set.
     */
    public void setIdStatusKey( PrimaryKey idStatusKey );
        
    /**
     * @return Returns the idStkCatKey.
     */
    public PrimaryKey getIdStkCatKey();

   
    /**
     * @param idStkCatKey The idStkCatKey to set.
     */
    public void setIdStkCatKey( PrimaryKey idStkCatKey );

    /**
     * @return Returns the idStkCondKey.
     */
    public PrimaryKey getIdStkCondKey();

   
    /**
     * @param idStkCondKey The idStkCondKey to set.
     */
    public void setIdStkCondKey( PrimaryKey idStkCondKey );

       
    /**
     * @return Returns the instructions.
     */
    public String getInstructions();

   
    /**
     * @param instructions The instructions to set.
     */
    public void setInstructions( String instructions );
        
    /**
     * @return Returns the lineNumber.
     */
    public int getLineNumber();

   
    /**
     * @param lineNumber The lineNumber to set.
     */
    public void setLineNumber( int lineNumber );

    /**
     * @return Returns the outersReceived.
     */
    public BigDecimal getOutersReceived();

   /**
     * @param outersReceived The outersReceived to set.
     */
    public void setOutersReceived( BigDecimal outersReceived );
    
    /**
     * @return Returns the productDescription.
     */
    public String getProductDescription();

   
    /**
     * @param productDescription The productDescription to set.
     */
    public void setProductDescription( String productDescription );

    /**
     * @return Returns the productName.
     */
    public String getProductName();

    
    /**
     * @param productName The productName to set.
     */
    public void setProductName( String productName );
    
         
    /**
     * @return Returns the productSku.
     */
    public String getProductSku();

   
    /**
     * @param productSku The productSku to set.
     */
    public void setProductSku( String productSku );
    
        
    /**
     * @return Returns the prodKey.
     */
    public PrimaryKey getProdKey();

    
    /**
     * @param prodKey The prodKey to set.
     */
    public void setProdKey( PrimaryKey prodKey );
        
    /**
     * @return Returns the purchaseOrderLineLink.
     */
    public IGoodsInPoLineLink getPurchaseOrderLineLink();

    
    /**
     * @param purchaseOrderLineLink The purchaseOrderLineLink to set.
     */
    public void setPurchaseOrderLineLink( IGoodsInPoLineLink purchaseOrderLineLink );
        
    /**
     * @return Returns the selcKey.
     */
    public PrimaryKey getSelcKey();

    
    /**
     * @param selcKey The selcKey to set.
     */
    public void setSelcKey( PrimaryKey selcKey );

    
    /**
     * @return Returns the sellingCode.
     */
    public String getSellingCode();

   
    /**
     * @param sellingCode The sellingCode to set.
     */
    public void setSellingCode( String sellingCode );
    
   
    /**
     * @return Returns the substituteProduct.
     */
    public String getSubstituteProduct();

    
    /**
     * @param substituteProduct The substituteProduct to set.
     */
    public void setSubstituteProduct( String substituteProduct );

    
    /**
     * @return Returns the supplierProdCode.
     */
    public String getSupplierProductCode();

    
    /**
     * @param supplierProdCode The supplierProdCode to set.
     */
    public void setSupplierProductCode( String supplierProdCode );

    
                 
    /**
     * @return Returns the unomInnerKey.
     */
    public PrimaryKey getUnomInnerKey();

    
    /**
     * @param unomInnerKey The unomInnerKey to set.
     */
    public void setUnomInnerKey( PrimaryKey unomInnerKey );

    
    /**
     * @return Returns the unomKey.
     */
    public PrimaryKey getUnomKey();
    
    /**
     * @param unomKey The unomKey to set.
     */
    public void setUnomKey( PrimaryKey unomKey );
    
    /**
     * @return Returns the innerQuantity.
     */
    public BigDecimal getInnerQuantity();

    
    /**
     * @param innerQuantity The innerQuantity to set.
     */
    public void setInnerQuantity( BigDecimal innerQuantity );            

    /**
     * @return the deviceId
     */
    PrimaryKey getDeviceId();

    /**
     * @param deviceId the deviceId to set
     */
    void setDeviceId( PrimaryKey deviceId );
}
