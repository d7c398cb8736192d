/*
 * Declares unknown-item and keyed-item VAT summary queries that include refunds, each offered
 * plain and with an ITransactionContext first. All four take ten string filters, then iStart and
 * iCount for paging, return a RecordBlock and may throw BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.rmi.RemoteException;

/**
 * Interface of VatSummaryItemReport.
 */
public interface IVatSummaryItemReport extends IDataBusinessObject {

    /**
     * Unlike the VAT sales queries there is no iPuosType here, so the first int after the filters
     * is already iStart.
     */
    public RecordBlock findAllUnknownItemsIncludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount) throws BOException, RemoteException;

    public RecordBlock findAllUnknownItemsIncludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount) throws BOException, RemoteException;

    /**
     * Same parameters as the unknown-item query; the method name alone selects keyed items.
     */
    public RecordBlock findAllKeyedItemsIncludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount) throws BOException, RemoteException;

    public RecordBlock findAllKeyedItemsIncludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo,int iStart,int iCount) throws BOException, RemoteException;

}
