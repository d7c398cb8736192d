/*
 * Fills a DwStockMovement record from an organisational unit and a single stock move: setUpData
 * first copies the org unit's company code, type name and code, then copies each movement
 * attribute onto the matching inherited setter. Nothing is accumulated, so each call simply
 * overwrites the fields it sets with the move's current values.
 */
package com.cytelin.v21.star.domain.stockhistory;

import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.stockmovement.IStockMove;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * A record in the DwStockMovement table
 */
public class DwStockMovement extends DwStockMovementBase implements IDwStockMovement
{
    /**
     * Setter
     *
     * @param orgu an org unit
     * @param movement a movement
     *
     * @throws com.cytelin.v21.star.framework.common.exception.BOException if the stateful values cannot be read (!)
     */
    public void setUpData(IOrganisationalUnitBE orgu, IStockMove movement) throws BOException
    {
        // getCompany() is dereferenced directly, so the org unit needs a company attached or this
        // fails before any movement field is copied.
        setCompanyCode(orgu.getCompany().getCode());
        setOrgTypeName(orgu.getTypeName());
        setOrguCode(orgu.getCode());

        // Each movement value is passed through unchanged, with no null checks or conversion, so a
        // null from the move becomes a null on the record; the from/to pairs (category, condition,
        // currency, location, org unit, supplier, unit of measure, old and new quantities and
        // values) keep their source and destination sides exactly as the move reports them.
        setAccountingMethod(movement.getAccountingMethod());
        setAuthCode(movement.getAuthCode());
        setCategoryFrom(movement.getCategoryFrom());
        setCategoryTo(movement.getCategoryTo());
        setConditionFrom(movement.getConditionFrom());
        setConditionTo(movement.getConditionTo());
        setCostPrice(movement.getCostPrice());
        setCurrencyFrom(movement.getCurrencyFrom());
        setCurrencyTo(movement.getCurrencyTo());
        setDatePublished(movement.getDatePublished());
        setDocumentLineNumber(movement.getDocumentLineNumber());
        setDocumentLineStatus(movement.getDocumentLineStatus());
        setDocumentRef(movement.getDocumentRef());
        setExchangeNo(movement.getExchangeNo());
        setFromQtyNew(movement.getFromQtyNew());
        setFromQtyOld(movement.getFromQtyOld());
        setFromValueNew(movement.getFromValueNew());
        setFromValueOld(movement.getFromValueOld());
        setLocationFrom(movement.getLocationFrom());
        setLocationTo(movement.getLocationTo());
        setLogonName(movement.getLogonName());
        setMovementDate(movement.getMovementDate());
        setMovementType(movement.getMovementType());
        setOrguCodeFrom(movement.getOrguCodeFrom());
        setOrguCodeTo(movement.getOrguCodeTo());
        setProdSku(movement.getProdSku());
        setQuantity(movement.getQuantity());
        setReasonCode(movement.getReasonCode());
        setReasonType(movement.getReasonType());
        setReturnNumber(movement.getReturnNumber());
        setReturnPrice(movement.getReturnPrice());
        setSellPrice(movement.getSellPrice());
        setStockOwner(movement.getStockOwner());
        setSupplierFrom(movement.getSupplierFrom());
        setSupplierTo(movement.getSupplierTo());
        setToQtyNew(movement.getToQtyNew());
        setToQtyOld(movement.getToQtyOld());
        setToValueNew(movement.getToValueNew());
        setToValueOld(movement.getToValueOld());
        setTxnDate(movement.getTxnDate());
        setTxnNumber(movement.getTxnNumber());
        setUnomCodeFrom(movement.getUnomCodeFrom());
        setUnomCodeTo(movement.getUnomCodeTo());
        setValue(movement.getValue());
    }

}
