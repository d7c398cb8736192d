/*
 * Turns goods-return header address records into report rows for the reporting framework. The
 * framework calls initialize first; it builds a GoodsReturnsParameters from the optional supplier
 * and store init params plus company and store values from the base class, and obtains the header
 * business entity. execute then loads the records through findAddresses into an iterator, and
 * hasNext/getNext walk that iterator. getNext turns each DTO into a Hashtable in which null fields
 * become empty strings. Callers must run initialize, then execute, and check hasNext before each
 * getNext.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.reports.GoodsReturnsParameters;
import com.cytelin.v21.star.domain.reports.GoodsReturnsReportHeaderHome;
import com.cytelin.v21.star.domain.reports.IGoodsReturnsReportHeader;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.GoodsReturnsReportHeaderDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class GoodsReturnsHeaderDataSource extends BaseDataSource {

    /**
     * Passed to findAddresses as the row count, with start row 1, and compared with the fetched
     * list size to decide whether hasNext should fetch again.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog( getClass() );

    private int nextBlockIndex = 1;
    /**
     * Set to true only when a fetch returns exactly BLOCK_SIZE records; hasNext reads it to
     * refetch once the iterator runs out.
     */
    private boolean fetchNextBlock = false;
    /**
     * Stays null when nothing can be returned: before execute, after a failed fetch, or after an
     * empty result.
     */
    private Iterator addressIterator;
    private IGoodsReturnsReportHeader goodsReturnsHeader;
    private GoodsReturnsParameters params;
    private IOrganisationalUnit orgUnit;
    /**
     * Holds the failure from the latest fetch so execute can rethrow it; each fetch clears it
     * first.
     */
    private Exception fetchError;

    /**
     * @see com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource#initialize(org.w3c.dom.Element, Hashtable, Properties)
     */
    public void initialize( Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties ) throws DataSourceInitializationException {

        // Base initialization runs first, and the company and store getters used below are read
        // only after it.
        super.initialize( dataSourceElement, initParams, dataSourceProperties );

        params = new GoodsReturnsParameters();
        try {

            // Each key is optional, and a missing key leaves that parameter unset. A value that is
            // not a String raises ClassCastException, which is reported below with the expected
            // types. A present InitParam whose value is null fails on trim with a
            // NullPointerException, which is not caught here.
            if ( (InitParam) initParams.get( "to_supplier_id" ) != null ) {
                params.setToSupplierID( ( (String) ( (InitParam) initParams.get( "to_supplier_id" ) ).getValue() ).trim() );
            }

            if ( (InitParam) initParams.get( "from_store_id" ) != null ) {
                params.setFromStoreID( ( (String) ( (InitParam) initParams.get( "from_store_id" ) ).getValue() ).trim() );
            }

        } catch ( ClassCastException cce ) {
            throw new DataSourceInitializationException( "Invalid class types found in InitParams. GoodsReturnsHeaderDataSource requires\n" +
                        " \"to_supplier_id\" (String)\n" +
                        " \"from_store_id\" (String)",
                                                         cce );
        }

        // Company and store identity always comes from the base class, whatever the init params
        // hold.
        params.setCompanyCode( getCompanyCode() );
        params.setCompanyKey( getCompanyKey() );
        params.setStoreCode( getStoreCode() );
        params.setStoreKey( getStoreKey() );

        try {
            // The entity is obtained once and reused by every fetch; both failure types become a
            // DataSourceInitializationException.
            goodsReturnsHeader = GoodsReturnsReportHeaderHome.create();
        } catch ( BOException e ) {
            throw new DataSourceInitializationException( "Error obtaing IGoodsReturnsHeader business entity", e );
        } catch ( RemoteException e ) {
            throw new DataSourceInitializationException( "Error obtaing IGoodsReturnsHeader business entity", e );
        }

        // These checks run after the entity is created, so a missing calendar entry still fails
        // initialization.
        if ( getLastWeekNumber() == null ) {
            throw new DataSourceInitializationException( "Calendar not set up" );
        }
        if ( getThisWeekNumber() == null ) {
            throw new DataSourceInitializationException( "Calendar not set up" );
        }
    }

    public String getPossibleKeyValues() {
        return null;
    }

    public void initializeDatabaseConnection( String connectionName,
                                              com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource dbParams ) {

    }

    public void execute() throws DataSourceEvaluationException {
        // fetchNextBlock records errors instead of throwing them, so execute checks the stored
        // error to make a failed load fail the report.
        fetchNextBlock();
        if ( fetchError != null ) {
            throw new DataSourceEvaluationException( "Error fetching goods returns header addresses", fetchError );
        }
    }

    /**
     * Fetch errors are logged, kept for execute to rethrow, and leave addressIterator null. A failure
     * during execute makes execute fail. Every call starts again from row 1.
     */
    public void fetchNextBlock() {
        // Resetting both fields first keeps a failed or empty fetch from leaving an earlier
        // iterator or error in place.
        addressIterator = null;
        fetchError = null;
        Collection addressList = null;
        RecordBlock block = null;

        try {
            block = goodsReturnsHeader.findAddresses( this.params, 1, BLOCK_SIZE );
        } catch ( BOException e ) {
            log.error( e );
            fetchError = e;
        } catch ( RemoteException e ) {
            log.error( e );
            fetchError = e;
        }
        // block is still null here when findAddresses threw, so no iterator is built.
        if ( block != null ) {
            addressList = block.getRecords();
        }

        // An empty list is handled the same way as a failure: the iterator stays null and hasNext
        // returns false.
        if ( addressList != null && addressList.size() > 0 ) {
            addressIterator = addressList.iterator();
            if (addressList.size() == BLOCK_SIZE)
            {
                fetchNextBlock = true;
                nextBlockIndex--;
            }
            else 
            {
                fetchNextBlock = false;
            }
        }
    }

    public boolean hasNext() {

        // Also covers hasNext being called before execute.
        if ( addressIterator == null ) {
            return false;
        }

        boolean hasNext = addressIterator.hasNext();

        // Refetches only when the current records are used up and the last fetch filled a whole
        // block; the new iterator may be null if that fetch failed.
        if ( hasNext == false && fetchNextBlock ) {
            fetchNextBlock();
            hasNext = ( addressIterator != null && addressIterator.hasNext() );
        }

        return hasNext;
    }

    /**
     * Return a row
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        Hashtable row = new Hashtable();
        // Relies on hasNext having returned true; otherwise next() throws, or a null iterator
        // gives a NullPointerException.
        GoodsReturnsReportHeaderDTO dto = (GoodsReturnsReportHeaderDTO)addressIterator.next();

        // Hashtable.put rejects null values, so every null field is stored as an empty string, and
        // each row always holds the same eighteen keys.
        row.put("FromStoreCode", (dto.getFromStoreCode() == null?"":dto.getFromStoreCode()));
        row.put("FromStoreName", (dto.getFromStoreName() == null?"":dto.getFromStoreName()));
        row.put("FromStoreAddrLine1", (dto.getFromStoreAddrLine1() == null?"":dto.getFromStoreAddrLine1()));
        row.put("FromStoreAddrLine2", (dto.getFromStoreAddrLine2() == null?"":dto.getFromStoreAddrLine2()));
        row.put("FromStoreAddrLine3", (dto.getFromStoreAddrLine3() == null?"":dto.getFromStoreAddrLine3()));
        row.put("FromStoreAddrLine4", (dto.getFromStoreAddrLine4() == null?"":dto.getFromStoreAddrLine4()));
        row.put("FromStoreAddrLine5", (dto.getFromStoreAddrLine5() == null?"":dto.getFromStoreAddrLine5()));
        row.put("FromStorePostcode", (dto.getFromStorePostcode() == null?"":dto.getFromStorePostcode()));
        row.put("FromStoreTelephone", (dto.getFromStoreTelephone() == null?"":dto.getFromStoreTelephone()));
        row.put("FromStoreVatRegNo", (dto.getFromStoreVatRegNo() == null?"":dto.getFromStoreVatRegNo()));
        row.put("ToSupplierCode", (dto.getToSupplierCode() == null?"":dto.getToSupplierCode()));
        row.put("ToSupplierName", (dto.getToSupplierName() == null?"":dto.getToSupplierName()));
        row.put("ToSupplierAddrLine1", (dto.getToSupplierAddrLine1() == null?"":dto.getToSupplierAddrLine1()));
        row.put("ToSupplierAddrLine2", (dto.getToSupplierAddrLine2() == null?"":dto.getToSupplierAddrLine2()));
        row.put("ToSupplierAddrLine3", (dto.getToSupplierAddrLine3() == null?"":dto.getToSupplierAddrLine3()));
        row.put("ToSupplierAddrLine4", (dto.getToSupplierAddrLine4() == null?"":dto.getToSupplierAddrLine4()));
        row.put("ToSupplierAddrLine5", (dto.getToSupplierAddrLine5() == null?"":dto.getToSupplierAddrLine5()));
        row.put("ToSupplierPostcode", (dto.getToSupplierPostcode() == null?"":dto.getToSupplierPostcode()));

        return row;
    }

    public void close() {

    }
}
