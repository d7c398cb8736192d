/*
 * Declares a stock movement entity that holds most of its references as PrimaryKey values rather
 * than codes, mostly in IdFrom/IdTo pairs. These sit beside BigDecimal quantities, prices and
 * values and a few Date fields. The org unit and product are set as whole DTOs through setters
 * that have no getters here. Several names differ from the code-based records in this package, for
 * example getExchangeNumber rather than exchangeNo, getSellingPrice rather than sellPrice, and
 * getTransactionNumber rather than txnNumber, so a mapping between them cannot rely on matching
 * names.
 */
package com.cytelin.v21.star.persistence.stockmovement;

import com.cytelin.v21.star.framework.persistence.IPersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.persistence.organisationalunit.IPersistenceOrgUnit;
import com.cytelin.v21.star.persistence.product.IProductDTO;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The interface definition for the stock movement persistence object
 * 
 */
public interface IStockMovementDTO extends IPersistenceEntity
{
    /**
     * Seven properties are Strings: auth code, return, exchange and document numbers, both
     * suppliers and cost centre. Every other property is a key, number, date or DTO.
     */
    public String getAuthCode();

    public void setAuthCode(String authCode);

    public String getReturnNumber();

    public void setReturnNumber(String returnNumber);

    public String getExchangeNumber();

    public void setExchangeNumber(String exchangeNumber);

    public String getDocumentReference();

    public void setDocumentReference(String documentReference);

    /**
     * Suppliers are String codes here, while customers further down are PrimaryKey references.
     */
    public String getFromSupplier();

    public void setFromSupplier(String fromSupplier);

    public String getToSupplier();

    public void setToSupplier(String toSupplier);

    public String getCostCentre();

    public void setCostCentre(String costCentre);

    /**
     * The org unit and product DTOs have setters only, so nothing in this interface reads them
     * back.
     */
    public void setOrgUnitDTO(IPersistenceOrgUnit orgUnitDTO);

    public void setProductDTO(IProductDTO productDTO);

    public PrimaryKey getStmtKey();

    public void setStmtKey(PrimaryKey stmtKey);

    public PrimaryKey getIdToUnomKey();

    public void setIdToUnomKey(PrimaryKey idToUnomKey);

    public PrimaryKey getIdFromUnomKey();

    public void setIdFromUnomKey(PrimaryKey idFromUnomKey);

    /**
     * Old and New quantities for each side are separate BigDecimals. The setter parameter name
     * bigDecimal does not say which one a setter sets.
     */
    public BigDecimal getFromQtyOld();

    public void setFromQtyOld(BigDecimal bigDecimal);

    public BigDecimal getFromQtyNew();

    public void setFromQtyNew(BigDecimal bigDecimal);

    public BigDecimal getToQtyOld();

    public void setToQtyOld(BigDecimal bigDecimal);

    public BigDecimal getToQtyNew();

    public void setToQtyNew(BigDecimal bigDecimal);

    public PrimaryKey getProdKey();

    public void setProdKey(PrimaryKey prodKey);

    /**
     * getQty is the single movement quantity, declared apart from the per-side Old/New quantities
     * above.
     */
    public BigDecimal getQty();

    public void setQty(BigDecimal qty);

    public PrimaryKey getIdFromLocnKey();

    public void setIdFromLocnKey(PrimaryKey idFromLocnKey);

    public PrimaryKey getIdToLocnKey();

    public void setIdToLocnKey(PrimaryKey idToLocnKey);

    public PrimaryKey getAusrKey();

    public void setAusrKey(PrimaryKey ausrKey);

    public PrimaryKey getIdFromOrguKey();

    public void setIdFromOrguKey(PrimaryKey idFromOrguKey);

    public PrimaryKey getIdToOrguKey();

    public void setIdToOrguKey(PrimaryKey idToOrguKey);

    public Date getMovementDate();

    public void setMovementDate(Date movementDate);

    /**
     * Stock category and condition are PrimaryKey references, with a From and a To for each. Their
     * names are shortened unevenly (IdStkCatFrKey, IdStkCondFKey, IdStkCatToKey, IdStkCondTKey),
     * so check that getter and setter names pair up when using them.
     */
    public PrimaryKey getIdStkCatFrKey();

    public void setIdStkCatFrKey(PrimaryKey idStkCatFrKey);

    public PrimaryKey getIdStkCondFKey();

    public void setIdStkCondFKey(PrimaryKey idStkCondFKey);

    public PrimaryKey getIdStkCatToKey();

    public void setIdStkCatToKey(PrimaryKey idStkCatToKey);

    public PrimaryKey getIdStkCondTKey();

    public void setIdStkCondTKey(PrimaryKey idStkCondTKey);

    public PrimaryKey getSelcKey();

    public void setSelcKey(PrimaryKey selcKey);

    public PrimaryKey getIdFromPrgpKey();

    public void setIdFromPrgpKey(PrimaryKey idFromPrgpKey);

    public PrimaryKey getIdToPrgpKey();

    public void setIdToPrgpKey(PrimaryKey idToPrgpKey);

    public PrimaryKey getResnKey();

    public void setResnKey(PrimaryKey resnKey);

    public PrimaryKey getIdFromCnstKey();

    public void setIdFromCnstKey(PrimaryKey idFromCnstKey);

    public PrimaryKey getIdToCnstKey();

    public void setIdToCnstKey(PrimaryKey idToCnstKey);

    public BigDecimal getSellingPrice();

    public void setSellingPrice(BigDecimal sellingPrice);

    public BigDecimal getCostPrice();

    public void setCostPrice(BigDecimal costPrice);

    /**
     * IdFromLegtKey is declared next to the From Old/New values, and IdToLegtKey further down next
     * to the To values.
     */
    public PrimaryKey getIdFromLegtKey();

    public void setIdFromLegtKey(PrimaryKey idFromLegtKey);

    public BigDecimal getFromValueOld();

    public void setFromValueOld(BigDecimal fromValueOld);

    public BigDecimal getFromValueNew();

    public void setFromValueNew(BigDecimal fromValueNew);

    public PrimaryKey getIdToLegtKey();

    public void setIdToLegtKey(PrimaryKey idToLegtKey);

    public BigDecimal getToValueOld();

    public void setToValueOld(BigDecimal toValueOld);

    public BigDecimal getToValueNew();

    public void setToValueNew(BigDecimal toValueNew);

    public BigDecimal getValue();

    public void setValue(BigDecimal value);

    /**
     * The accounting method is a PrimaryKey here, whereas the code-based records use an int.
     */
    public PrimaryKey getIdAcntMthdKey();

    public void setIdAcntMthdKey(PrimaryKey idAcntMthdKey);

    public Date getDatePublished();

    public void setDatePublished(Date datePublished);

    /**
     * The transaction number is a BigDecimal, and the transaction date further down is a Date.
     * Both use longer names than txnNumber and txnDate on the code-based records.
     */
    public BigDecimal getTransactionNumber();

    public void setTransactionNumber(BigDecimal transactionNumber);

    /**
     * @return Returns the documentLineNumber.
     */
    public BigDecimal getDocumentLineNumber();

    /**
     * @param documentLineNumber The documentLineNumber to set.
     */
    public void setDocumentLineNumber(BigDecimal documentLineNumber);

    /**
     * @return Returns the documentLineStatus.
     */
    public BigDecimal getDocumentLineStatus();

    /**
     * @param documentLineStatus The documentLineStatus to set.
     */
    public void setDocumentLineStatus(BigDecimal documentLineStatus);

    /**
     * @return Returns the returnPrice.
     */
    public BigDecimal getReturnPrice();

    /**
     * @param returnPrice The returnPrice to set.
     */
    public void setReturnPrice(BigDecimal returnPrice);

    /**
     * The owner key type is a BigDecimal here but an int on IDwStockPositionDTO, so copying
     * between them needs a conversion.
     */
    public BigDecimal getOwnKeyType();

    /**
     * @param ownKeyType The ownKeyType to set.
     */
    public void setOwnKeyType(BigDecimal ownKeyType);

    /**
     * @return Returns the ownerKey.
     */
    public PrimaryKey getOwnerKey();

    /**
     * @param ownerKey The ownerKey to set.
     */
    public void setOwnerKey(PrimaryKey ownerKey);

    /**
     * The primary key of the from customer.
     */
    public PrimaryKey getIdFromCustKey();

    /**
     * Sets the primary key of the from customer.
     */
    public void setIdFromCustKey(PrimaryKey idFromCustKey);

    /**
     * The primary key of the to customer.
     */
    public PrimaryKey getIdToCustKey();

    /**
     * Sets the primary key of the to customer.
     */
    public void setIdToCustKey(PrimaryKey idTocustKey);

    public Date getTransactionDate();

    public void setTransactionDate(Date trsnDate);

    /**
     * @return Returns the documentType.
     */
    public BigDecimal getDocumentType();

    /**
     * @param documentType The documentType to set.
     */
    public void setDocumentType(BigDecimal documentType);

    /**
     * The primary key of the external document.
     */
    public PrimaryKey getIdDocKey();

    /**
     * The primary key of the external document.
     */
    public void setIdDocKey(PrimaryKey idDocKey);

    /**
     * Document type, contents and quantity are all BigDecimal and sit beside the IdDocKey
     * reference.
     */
    public BigDecimal getDocContents();

    /**
     * @param docContents The docContents to set.
     */
    public void setDocContents(BigDecimal docContents);

    /**
     * The quantity of external documents
     */
    public BigDecimal getDocQty();

    /**
     * @param docQty The docQty to set.
     */
    public void setDocQty(BigDecimal docQty);
}
