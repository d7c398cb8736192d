package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.framework.domain.IDataBusinessObject;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.rmi.RemoteException;
import java.text.DateFormat;

/**
 * Fuel inventory summary queries. Both fetchSummaryInfo forms take only the parameters object and
 * row bounds.
 */
public interface IFuelInventorySummary extends IDataBusinessObject {

    /**
     * fetchFuelSummaryInfo has only one form, with no transaction context. It also needs a site
     * key, a selected unit, a day count and a date format from the caller. Its week start flag is
     * an int, and no allowed values are declared for it here.
     */
    RecordBlock fetchSummaryInfo(ITransactionContext transactionContext, FuelInventorySummaryParameters params, int firstRow, int lastRow) throws BOException, RemoteException;

    RecordBlock fetchSummaryInfo(FuelInventorySummaryParameters p_params, int p_firstRow, int p_lastRow) throws BOException, RemoteException;

    /**
     * Fetch and wrap Day End Wet Stock Reconciliation information in a RecordBlock
     * 
     * This data is for the DayEnd WetStock Report [Wet Stock (Fuel) Inventory purpose]
     * The results are wrapped in a RecordBlock,
     * which provides information that the Frontend can then use to know how to traverse/iterate the results.
     * 
     * @param p_params     Various parameters used for the query
     * @param p_siteKey    Key for getting the current site
     * @param p_selectedOu The Organisation Unit we want to get
     * @param p_firstRow   start of result row
     * @param p_lastRow    end of result row
     * @param p_days       Number of days covered
     * @param p_sundayBased This affects how we go back to start of week
     * @param p_dateFormat Format used for dates
     * @return A RecordBlock object containing the result
     * @throws BOException
     * @throws RemoteException
     */
    RecordBlock fetchFuelSummaryInfo(FuelInventorySummaryParameters p_params, PrimaryKey p_siteKey, IOrganisationalUnitBE p_selectedOu, int p_firstRow, int p_lastRow, int p_days, int p_sundayBased, DateFormat p_dateFormat) throws BOException, RemoteException;

}
