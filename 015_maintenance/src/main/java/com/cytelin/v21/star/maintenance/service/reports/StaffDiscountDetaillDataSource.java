package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IStaffDiscount;
import com.cytelin.v21.star.domain.reports.StaffDiscountHome;
import com.cytelin.v21.star.domain.reports.StaffDiscountParameters;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.StaffDiscountDTO;
import com.cytelin.v21.star.persistence.reports.StaffDiscountDTOHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Produces staff discount rows ordered by date or by card, with running group totals and a Last
 * flag marking the final row of each date or card group.
 */
public class StaffDiscountDetaillDataSource extends BaseDataSource {

    /**
     * Number of lines to request per block.
     */
    private static final int BLOCK_SIZE = -1;

    /**
     * The log for this class.
     */
    protected Log log = LogFactory.getLog(getClass());

    private int nextBlockIndex = 1;

    /**
     * True if we should fetch another group though.
     */
    private boolean fetchNextBlock = false;

    // The following fields are the parameters supplied in the initialize
    private String periodFrom;
    private String periodTo;
    private String dateFrom;
    private String dateTo;
    private String schemeCodeFrom;
    private String schemeCodeTo;
    private String cardNumberFrom;
    private String cardNumberTo;
    private String orguCode;
    private String reportLevel01;
    private String reportSequence06;

    private String savedDate = "";
    private String savedCard = "";
    private StaffDiscountParameters params;

    private BigDecimal totalDiscount = new BigDecimal(0);
    private BigDecimal totalValue = new BigDecimal(0);

    // Default Decimal Format
    public static final String DECIMALFORMAT = "0.00";
    // DataSource for collecting the list of details for the report
    private IStaffDiscount staffDiscount;
    // Iterator containing list of dtos...
    private Iterator staffDiscountIterator;

    private StaffDiscountDTO savedDto = null;

    public void initialize(final Element dataSourceElement,
            final Hashtable initParams, final Properties dataSourceProperties)
            throws DataSourceInitializationException {

        // Must call super first to initialize the properties
        super.initialize(dataSourceElement, initParams, dataSourceProperties);


        try {

            // Get and cache the parameters
            if ((InitParam) initParams.get("orgu_code") != null) {
                this.orguCode = ((String) ((InitParam) initParams.get("orgu_code"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("report_level_01") != null) {
                this.reportLevel01 = ((String) ((InitParam) initParams.get("report_level_01"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("report_sequence_06") != null) {
                this.reportSequence06 = ((String) ((InitParam) initParams.get("report_sequence_06"))
                        .getValue()).trim();
            }

            if ((InitParam) initParams.get("period_from") != null) {
                this.periodFrom = ((String) ((InitParam) initParams.get("period_from"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                this.periodTo = ((String) ((InitParam) initParams.get("period_to"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("scheme_code_from") != null) {
                this.schemeCodeFrom = ((String) ((InitParam) initParams.get("scheme_code_from"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("scheme_code_to") != null) {
                this.schemeCodeTo = ((String) ((InitParam) initParams.get("scheme_code_to"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("card_number_from") != null) {
                this.cardNumberFrom = ((String) ((InitParam) initParams.get("card_number_from"))
                        .getValue()).trim();
            }
            if ((InitParam) initParams.get("card_number_to") != null) {
                this.cardNumberTo = ((String) ((InitParam) initParams.get("card_number_to"))
                        .getValue()).trim();
            }


        } // try
        catch (ClassCastException cce) {
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. UserDetailsDetailDataSource requires\n"
                            + " \"orgu_code\" (String)\n"
                            + " \"report_type_08\" (String)\n"
                            + " \"report_option_06\" (String).", cce);
        } // catch
        // The fetch date range is the period range unchanged.
        this.dateFrom = periodFrom;
        this.dateTo = periodTo;


        params = new StaffDiscountParameters();

        // Company and store come from the base data source, not from initParams.
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());

        try {
            this.staffDiscount = StaffDiscountHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IUserDetailsReport business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IUserDetailsReport business entity", ex);
        } // catch

        try {
            // fetchNextBlock dereferences savedDto, so a failure here, which is only logged, shows
            // up there as a NullPointerException.
            savedDto = StaffDiscountDTOHome.create();
        } catch (PersistenceConfigException e) {
            log.error("Caught: ", e);
        }

    } // initialize()

    /**
     * Perform the database query.
     * @throws DataSourceEvaluationException
     */
    public void execute() throws DataSourceEvaluationException {
        this.fetchNextBlock();
    } // execute()

    public void fetchNextBlock() throws DataSourceEvaluationException {
        Collection dtos = null;
        this.staffDiscountIterator = null;
        Collection staffDiscountList = null;

        RecordBlock block = null;

        // Fetch the records through the business object.

        try {
            // reportSequence06 must be set, or this throws NullPointerException. "DATE" selects
            // the by-date fetch and every other value the by-card fetch.
            if (reportSequence06.equals("DATE"))
               
                block = this.staffDiscount.fetchStaffDiscountsByDate(params.getCompanyCode(),
                        params.getStoreCode(), this.dateFrom, this.dateTo, this.cardNumberFrom,
                        this.cardNumberTo, this.schemeCodeFrom, this.schemeCodeTo, nextBlockIndex,
                        BLOCK_SIZE);
            else
                block = this.staffDiscount.fetchStaffDiscountsByCard(params.getCompanyCode(),
                        params.getStoreCode(), this.dateFrom, this.dateTo, this.cardNumberFrom,
                        this.cardNumberTo, this.schemeCodeFrom, this.schemeCodeTo, nextBlockIndex,
                        BLOCK_SIZE);
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        // Get a list of the records found.
        if (block != null) {
           
            staffDiscountList = block.getRecords();
        } else {
            staffDiscountList = null;
        }
        // Did we get any return values.
        if (staffDiscountList != null && staffDiscountList.size() > 0) {
            this.staffDiscountIterator = staffDiscountList.iterator();

            if (staffDiscountList.size() == BLOCK_SIZE) {
                // If we got a full block we should fetch the next one too.
                // Set the flag to indicate this and adjust the nextBlockIndex.
                this.fetchNextBlock = true;
                this.nextBlockIndex--;
            } else {
                this.fetchNextBlock = false;
            }
        } else {
            this.fetchNextBlock = false;
        }

        dtos = new ArrayList();
        // Now iterate through staffDiscountIterator and create
        // one DTO per row of required output report and add to a list
        // that allows us to flag the LAST occurrence of each date or card
        if (staffDiscountIterator != null) {
            while (staffDiscountIterator.hasNext()) {
                // Create DTO for a staff discount data row
                StaffDiscountDTO dto = (StaffDiscountDTO) this.staffDiscountIterator.next();
                // Each row is held in savedDto until the next row arrives, so its Last flag can be
                // set by comparing keys. For example, dates D1, D1, D2 give flags false, true,
                // true.
                if (reportSequence06.equals("DATE")) {
                    // While savedDto has no date yet, the incoming row is only cached and nothing
                    // is emitted.
                    if (savedDto.getCalDate() != null) {
                        // If this row of the report uses the same date as the
                        // last then last flag to 'false'
                        // otherwise set last flag to 'true'
                        if (dto.getCalDate().equals(savedDto.getCalDate())) {
                            savedDto.setLast("false");
                        } else {
                            savedDto.setLast("true");
                        }
                        dtos.add(savedDto); // add date/card info
                        savedDto = dto; // cache data for the next detail line
                    } else {
                        savedDto = dto; // cache date/card info
                    }
                } 
                else  {
                    // The same look-ahead as the date branch, keyed on card number. Any
                    // reportSequence06 other than "DATE" takes this path.
                    if (savedDto.getCardNumber() != null) {
                        // For the report sequenced by card, if this row of the
                        // report uses the
                        // same card number as the last then last flag to
                        // 'false' otherwise set last flag to 'true'
                        if (dto.getCardNumber().equals(savedDto.getCardNumber())) {
                            savedDto.setLast("false");
                        } else {
                            savedDto.setLast("true");
                        }
                        dtos.add(savedDto); // add date/card info
                        savedDto = dto; // cache data for the next detail line
                    } else {
                        savedDto = dto; // cache date/card info
                    }
                } // else
            } // while

            // Set the last flag on the last line to true (as
            // there is no next
            // date/card)
            // Then add this line to the Collection of transaction
            savedDto.setLast("true");
            // The final cached row has no successor to compare with, so it is always flagged as
            // last.
            dtos.add(savedDto);
        }
        // Always rebuilt from dtos. Even with no records the iterator is non-null but empty, and
        // hasNext() then returns false.
        staffDiscountList = new ArrayList();
        staffDiscountList.addAll(dtos);
        this.staffDiscountIterator = staffDiscountList.iterator();

    } // fetchNextBlock()

    /**
     * Fetches another block only when the current one is used up and the last fetch set
     * fetchNextBlock. When nothing is left, the business object and iterator are released.
     */
    public boolean hasNext() {
        boolean hasNext = false;

        if (this.staffDiscountIterator == null)
            return false;

        hasNext = this.staffDiscountIterator.hasNext();
        if (!hasNext && this.fetchNextBlock) {
            // We don't have a local record block, fetch the next block.
            try {
                this.fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                this.log.error("Error in hasNext()", ex);
                hasNext = false;
                this.staffDiscount = null;
                this.staffDiscountIterator = null;
                return hasNext;

            } // catch
            hasNext = (this.staffDiscountIterator != null && this.staffDiscountIterator.hasNext());
        } // if

        if (!hasNext) {
            this.staffDiscount = null;
            this.staffDiscountIterator = null;
        } // if

        return hasNext;
    } // hasNext()

    /**
     * Call only after hasNext() has returned true. reportSequence06 and reportLevel01 must be
     * non-null.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        
        Hashtable row = new Hashtable();
        // DecimalFormat rounds half-even by default, so 2.345 prints as "2.34" and 2.355 as
        // "2.36".
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

        // Retrieve next DTO from iterator
        StaffDiscountDTO dto = (StaffDiscountDTO) staffDiscountIterator.next();

        String date = "";
        // Date and CardNumber are filled only when reportSequence06 is exactly "DATE" or "CARD".
        // Any other value leaves both keys out of the row.
        if (reportSequence06.equals("DATE")) {
            // Report is requested by date....
            // If we are printing a detail report
            // ONLY display the date once even if we have multiple cards present
            // If OK then display the date and cardnumber
            if (reportLevel01.equals("DETAIL")) {
                if (dto.getCalDate() != null) {
                    // calDate is read as yyyyMMdd and shown as dd/MM/yyyy. A value shorter than 8
                    // characters throws StringIndexOutOfBoundsException.
                    date = dto.getCalDate().substring(6, 8) + "/" + dto.getCalDate().substring(4, 6)
                            + "/" + dto.getCalDate().substring(0, 4);
                    // In DETAIL mode a date equal to the previous row's is left blank. savedDate
                    // keeps its value between getNext() calls.
                    if (date.equals(savedDate)) {
                        row.put("Date", "");
                    } else
                        row.put("Date", date);
                    savedDate = date;
                } // if date not null
            } else {
                date = dto.getCalDate().substring(6, 8) + "/" + dto.getCalDate().substring(4, 6)
                        + "/" + dto.getCalDate().substring(0, 4);
                row.put("Date", date);
            } // else
            row.put("CardNumber", dto.getCardNumber());

        }// if (reportSequence06.equals("DATE"))
        if (reportSequence06.equals("CARD")) {
            // Report requested by card...
            // If we are printing a detail report
            // ONLY display the cardnumber once even if we have multiple dates
            // present
            // If OK then display the date and cardnumber
            if (reportLevel01.equals("DETAIL")) {
                if (dto.getCardNumber() != null) {
                    // In DETAIL mode a card repeated from the previous row prints blank. A null
                    // card leaves CardNumber out of the row.
                    if (dto.getCardNumber().equals(savedCard)) {
                        row.put("CardNumber", "");
                    } else
                        row.put("CardNumber", dto.getCardNumber());
                    savedCard = dto.getCardNumber();
                }// if (dto.getCardNumber()!=null)
            } else {
                row.put("CardNumber", dto.getCardNumber());
            } // else
            date = dto.getCalDate().substring(6, 8) + "/" + dto.getCalDate().substring(4, 6) + "/"
                    + dto.getCalDate().substring(0, 4);
            row.put("Date", date);
        } // if (reportSequence06.equals("CARD"))
        
        // Totals run across a group. Rows with Last "false" keep adding, and the last row adds its
        // own amount, prints the group total and resets. For example, discounts 1.00, 2.50, 0.75
        // show 1.00, 3.50, 4.25.
        if (dto.getLast().equals("true")) {
            
            // If we are on the last line of a card or a date then add to date /
            // card total and output
            // the totals here to the table cell using reset variables
            totalDiscount = totalDiscount.add(new BigDecimal(dto.getTotDiscount()));
            row.put("TotalDiscount", fmt.format(totalDiscount));
            // Zero the accumulator again as we are printing the last line on a
            // different line style
            totalDiscount = new BigDecimal(0);

            totalValue = totalValue.add(new BigDecimal(dto.getTotTxnValue()));
            row.put("TotalValue", fmt.format(totalValue));
            // Zero the accumulator again as we are printing the last line on a
            // different line style
            totalValue = new BigDecimal(0);
            
        } else {
           
            // Add this entry to the group total and put as next column
            totalDiscount = totalDiscount.add(new BigDecimal(dto.getTotDiscount()));
            row.put("TotalDiscount", fmt.format(totalDiscount));
            
            totalValue = totalValue.add(new BigDecimal(dto.getTotTxnValue()));
            row.put("TotalValue", fmt.format(totalValue));
            
        } // else

        // Add other fields
        row.put("Last", dto.getLast());
        row.put("TransactionValue", fmt.format(new BigDecimal(dto.getTotTxnValue())));
        row.put("DiscountGiven", fmt.format(new BigDecimal(dto.getTotDiscount())));
        row.put("SchemeCode", dto.getSchemeCode());

        // Remove the item that we just retrieved.
        this.staffDiscountIterator.remove();

        return row;

    } // getNext()

    public String getPossibleKeyValues() {
        return null;
    } // getPossibleKeyValues()

    public void close() {
    } // close()

    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
      
    }

} // CLASS
