/*
 * Declares two VAT sales queries, one including and one excluding refunds, each offered plain and
 * with an ITransactionContext first. All four share one parameter list: ten string filters, then
 * the int iPuosType and the paging pair iStart and iCount. Each returns a RecordBlock and may
 * throw BOException or RemoteException.
 */
package com.cytelin.v21.star.domain.reports;

import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;
import java.rmi.RemoteException;

/**
 * Interface of VatSalesReport.
 */
public interface IVatSalesReport extends IDataBusinessObject {

    /**
     * iPuosType is an int passed as given; the interface defines no allowed values for it.
     */
    public RecordBlock findAllIncludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount) throws BOException, RemoteException;

    public RecordBlock findAllIncludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount) throws BOException, RemoteException;

    /**
     * Takes exactly the parameters of findAllIncludeRefunds; only the method chosen selects the
     * refund handling.
     */
    public RecordBlock findAllExcludeRefunds(String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount) throws BOException, RemoteException;

    public RecordBlock findAllExcludeRefunds(ITransactionContext ic, String sCompanyCode, String sOrguCode, String sDateFrom, String sDateTo, String sProdGroupCodeFrom, String sProdGroupCodeTo, String sProdSkuFrom, String sProdSkuTo, String sSuppCodeFrom, String sSuppCodeTo, int iPuosType,int iStart,int iCount) throws BOException, RemoteException;

}
