/*
 * Feeds a report with one row per customer transaction in a date period for the current company
 * and store, optionally narrowed by account number, card number and line type. initialize reads
 * the report's init parameters, fills a CustomerTransactionsParameters object, records which of
 * the three filters were left empty and obtains the business entity. execute then loads the first
 * record block through the finder that matches the filter combination. After that, the reporting
 * framework pulls rows by alternating hasNext and getNext, which turn each DTO into a Hashtable of
 * display strings. The iterator, paging flag and block index are the state these methods share.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.CustomerTransactionsHome;
import com.cytelin.v21.star.domain.reports.CustomerTransactionsParameters;
import com.cytelin.v21.star.domain.reports.ICustomerTransactions;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.CustomerTransactionsDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * One instance serves one report run: its paging index, iterator, last-seen account number and
 * running total are never reset, so reusing it would continue from the previous run's state.
 */
public class CustomerTransactionsDetailDataSource extends BaseDataSource {

    /**
     * Passed to every finder as the block size, and compared with the returned record count to
     * decide whether another block is requested.
     */
    private static final int BLOCK_SIZE = -1;
    
    protected Log log = LogFactory.getLog(getClass());

    /**
     * Block index handed to the finders; it starts at 1 and is only changed after a block whose
     * size equals BLOCK_SIZE.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by fetchNextBlock and read by hasNext to decide whether an exhausted iterator should
     * trigger another fetch.
     */
    private boolean fetchNextBlock = false;
    
    private String orguCode;
    /**
     * Period bounds are read at fixed character positions in fetchNextBlock, so they must hold a
     * two-digit day, two-digit month and four-digit year in dd/MM/yyyy layout.
     */
    private String  period_from;
    private String  period_to;
    private String  customer_account_number;
    private String  customer_account_name;
    private String  customer_card_number;
    private String  customer_card_name;
    private String  customer_transaction_type;
    /**
     * The line type constant, not the type or its name, becomes the line-type filter; an empty
     * value means all line types.
     */
    private String  customer_transaction_type_constant;
    private String  customer_transaction_type_name;
        
    private CustomerTransactionsParameters   params;
    
    /**
     * Account number of the previous row returned by getNext; it is null until the first row, so
     * the first row is always flagged as new.
     */
    private String 		      savedAccountNumber;
    
    private ICustomerTransactions customerTransactions;
    /**
     * Iterator over the current block's records; null before execute, after an empty result, and
     * once hasNext has reported the end.
     */
    private Iterator customerTransactionsIterator;
    private BigDecimal total = new BigDecimal(0);
    
    /**
     * Each flag is true when the matching filter was given as an empty string, meaning that field
     * is not filtered.
     */
    private boolean lineTypeAll = false;
    private boolean accountNumberAll = false;
    private boolean cardNumberAll = false;
    
    private boolean newAccountNumber = false;
    
    /**
     * Pattern for money columns, always with two decimals: 7.5 becomes 7.50 and 3 becomes 3.00.
     */
    public static final String DECIMALFORMAT = "0.00";
    
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
        // The base class is initialised first because the company and store codes and keys copied
        // into params below come from it.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        
        // Each parameter is optional at this point and is trimmed; a value that is not a String
        // raises ClassCastException, which is rethrown as an initialisation error.
        try {
            if ((InitParam) initParams.get("orgu_code") != null) {
                orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_from") != null) {
                period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_account_number") != null) {
                customer_account_number = ((String) ((InitParam) initParams.get("customer_account_number")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_account_name") != null) {
                customer_account_name = ((String) ((InitParam) initParams.get("customer_account_name")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_card_number") != null) {
                customer_card_number = ((String) ((InitParam) initParams.get("customer_card_number")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_card_name") != null) {
                customer_card_name = ((String) ((InitParam) initParams.get("customer_card_name")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_transaction_type") != null) {
                customer_transaction_type = ((String) ((InitParam) initParams.get("customer_transaction_type")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_transaction_type_constant") != null) {
                customer_transaction_type_constant = ((String) ((InitParam) initParams.get("customer_transaction_type_constant")).getValue()).trim();
            }
            if ((InitParam) initParams.get("customer_transaction_type_name") != null) {
                customer_transaction_type_name = ((String) ((InitParam)  initParams.get("customer_transaction_type_name")).getValue()).trim();
            }
        }
        catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. CustomerTransactionsDetailDataSource requires\n"
                                                            + " \"period_from\" (String)\n" + " \"period_to\" (String)\n" + " \"customer_account_number\" (String)\n"
                                                            + " \"customer_account_name\" (String)\n" + " \"customer_card_number\" (String)\n" + " \"customer_card_name\" (String)\n"
                                                            + " \"customer_transaction_type\" (String)\n" + " \"customer_transaction_type_constant\" (String)\n" + " \"customer_transaction_type_name\" (String).",
                                                        cce);
        }
        
       
        // params carries the company, the store and the three filters into every finder call in
        // fetchNextBlock.
        params = new CustomerTransactionsParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        params.setAccountNumber(customer_account_number);
        params.setCardNumber(customer_card_number);
        params.setLineType(customer_transaction_type_constant);
        
        // The account number, card number and line type constant must have been supplied, because
        // equals is called on them. Only an empty string, after trimming, switches a filter off.
        if (customer_account_number.equals("")) {
        	accountNumberAll = true;
        }
        if (customer_card_number.equals("")) {
        	cardNumberAll = true;
        }
        if (customer_transaction_type_constant.equals("")) {
        	lineTypeAll = true;
        }
        try {
            // The business entity is created once here and reused for every block fetch; hasNext
            // clears it once the data is used up.
            customerTransactions = CustomerTransactionsHome.create();
        }
        catch (RemoteException ex2) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
        }
        catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
        }
    }
    

    /**
     * Must be called after initialize; until it runs, the iterator is null and hasNext returns
     * false.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }
    

    /**
     * Runs one query for the current block index and replaces the iterator with one over the
     * returned records. It also decides whether hasNext may ask for another block. Both finder
     * exceptions are logged and rethrown as DataSourceEvaluationException.
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        customerTransactionsIterator = null;

        Collection customerTransactionsList = null;
        RecordBlock block = null;
        //DateFrom and DateTo both include time
        String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2) + "00000000+0000";
        String dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2) + "99999999+0000";

        
        // The three flags give eight combinations, and the eight ifs below cover each exactly
        // once, so exactly one finder runs; a filter that is switched off is simply not passed to
        // it.
        if ((accountNumberAll == false) && (cardNumberAll == false) && (lineTypeAll == false)) {
        	try {
	            block = customerTransactions.findByAccountNumberCardNumberAndLineType(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getAccountNumber(), params.getCardNumber(), params.getLineType(), nextBlockIndex, BLOCK_SIZE);
	        } catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        if ((accountNumberAll == true) && (cardNumberAll == true) && (lineTypeAll == true)) {
        	try {
	            block = customerTransactions.findAll(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, nextBlockIndex, BLOCK_SIZE);
	        } catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        // Example: with only a line type given, so the account and card are empty, this branch
        // calls findByLineType.
        if ((accountNumberAll == true) && (cardNumberAll == true) && (lineTypeAll == false)) {
        	try {
	            block = customerTransactions.findByLineType(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getLineType(), nextBlockIndex, BLOCK_SIZE);
	        } catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        if ((accountNumberAll == true) && (cardNumberAll == false) && (lineTypeAll == true)) {
        	try {
	            block = customerTransactions.findByCardNumber(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getCardNumber(), nextBlockIndex, BLOCK_SIZE);
			} catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        if ((accountNumberAll == true) && (cardNumberAll == false) && (lineTypeAll == false)) {
        	try {
	            block = customerTransactions.findByCardNumberAndLineType(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getCardNumber(), params.getLineType(), nextBlockIndex, BLOCK_SIZE);
			} catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        if ((accountNumberAll == false) && (cardNumberAll == true) && (lineTypeAll == true)) {
        	try {
	            block = customerTransactions.findByAccountNumber(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getAccountNumber(), nextBlockIndex, BLOCK_SIZE);
			} catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        if ((accountNumberAll == false) && (cardNumberAll == false) && (lineTypeAll == true)) {
        	try {
	            block = customerTransactions.findByAccountNumberAndCardNumber(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getAccountNumber(), params.getCardNumber(), nextBlockIndex, BLOCK_SIZE);
			} catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        if ((accountNumberAll == false) && (cardNumberAll == true) && (lineTypeAll == false)) {
        	try {
	            block = customerTransactions.findByAccountNumberAndLineType(params.getCompanyCode(), params.getStoreCode(), dateFrom, dateTo, params.getAccountNumber(), params.getLineType(), nextBlockIndex, BLOCK_SIZE);
			} catch (BOException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught BOException", e);
	        } catch (RemoteException e) {
	            log.error(e);
	            throw new DataSourceEvaluationException("Caught RemoteException", e);
	        }
        }
        
        // A null block is handled the same way as an empty one.
        if (block != null) {
            customerTransactionsList = block.getRecords();
        }
        else {
        	customerTransactionsList = null; 
        }

        // An empty or missing result leaves the iterator null and stops paging, so hasNext returns
        // false at once.
        if ((customerTransactionsList != null) && (customerTransactionsList.size() > 0)) {
            customerTransactionsIterator = customerTransactionsList.iterator();
            // Paging continues only when the record count equals BLOCK_SIZE; otherwise this block
            // is treated as the last one.
            if (customerTransactionsList.size() == BLOCK_SIZE) {
                fetchNextBlock = true;
                nextBlockIndex--;
            }
            else {
                fetchNextBlock = false;
            }
        }
        else {
            fetchNextBlock = false;
        }
    }

    /**
     * Reports whether getNext may be called. When the current block is used up and fetchNextBlock
     * is set, it loads the next block first; a fetch failure is logged and ends the data instead
     * of being thrown.
     */
    public boolean hasNext() {
        if (customerTransactionsIterator == null) {
            return false;
        }
        boolean hasNext = customerTransactionsIterator.hasNext();
        if (!hasNext) {
            if (fetchNextBlock) {
                try {
                    fetchNextBlock();
                }
                catch (DataSourceEvaluationException ex) {
                    log.error("Error in hasNext()", ex);
                    hasNext = false;
                    customerTransactions = null;
                    customerTransactionsIterator = null;
                    return hasNext;
                }
                hasNext = (customerTransactionsIterator != null) && customerTransactionsIterator.hasNext();
            }
        }

        // Once the end is reached, the entity and iterator are dropped, so every later call
        // returns false at the first check.
        if (!hasNext) {
            customerTransactions = null;
            customerTransactionsIterator = null;
        }
        
        return hasNext;
    }

    /**
     * Builds one report row from the next DTO; call it only after hasNext returned true, since it
     * uses the iterator directly. Optional text columns get empty strings instead of null, and
     * money columns are formatted with DECIMALFORMAT.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable row = new Hashtable();
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

        CustomerTransactionsDTO dto = (CustomerTransactionsDTO) customerTransactionsIterator.next();
        row.put("AccountNumber", dto.getAccountNumber());
        row.put("CardNumber", dto.getCardNumber());
        // The line type is converted to an int so it can be compared with the payment code below.
        int lineType = new Integer(dto.getLineType()).intValue();
        
        //LineType 76002 = Payment
        if (lineType == 76002) {
        	row.put("Payment", fmt.format(new BigDecimal(dto.getValue())));
        }
        else {
        	row.put("Payment", "0.00");
        }
        
        //Split date and time
        if (dto.getTransactionDate() != null) {
	        // Both columns come from the same timestamp: the date as dd/MM/yyyy and the time as
	        // 24-hour HH:mm, so five past two in the afternoon gives 14:05.
	        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
	        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
			String date = dateFormat.format(dto.getTransactionDate());
			String time = timeFormat.format(dto.getTransactionDate());
	        row.put("TransactionDate", date);
	        row.put("TransactionTime", time);
        }
        else {
	        row.put("TransactionDate", "");
	        row.put("TransactionTime", "");
        }
        
        //Price can be null
        if (dto.getPrice() != null) {
	        row.put("Price", dto.getPrice());
        }
        else {
	        row.put("Price", "");
        }
        
        //Reference can be null
        if (dto.getReference() != null) {
	        row.put("Reference", dto.getReference());
        }
        else {
	        row.put("Reference", "");
        }
        
        //SelcCode can be null
        if (dto.getSelcCode() != null) {
	        row.put("SelcCode", dto.getSelcCode());
	    }
        else {
	        row.put("SelcCode", "");
	    }
	    
        //SelcName can be null
        if (dto.getSelcName() != null) {
	        row.put("SelcName", dto.getSelcName());
        }
        else {
	        row.put("SelcName", "");
        }
        
        // These four columns are copied without a null check, unlike the ones above.
        row.put("LineTypeName", dto.getLineTypeName());
        row.put("Name", dto.getName());
        row.put("TillNumber", dto.getTillNumber());
        row.put("TransactionNumber", dto.getTransactionNumber());
        
        // Value and Balance are always formatted through BigDecimal, so both must be present on
        // every DTO.
        row.put("Value", fmt.format(new BigDecimal(dto.getValue())));
        row.put("Balance", fmt.format(new BigDecimal(dto.getBalance())));
        // Account number and name are joined with six spaces: account A1 and name N give A1, six
        // spaces, then N.
        row.put("AccountNumberAndName", dto.getAccountNumber() + "      " + dto.getName());

        //flag the first row of each new account number
        if (dto.getAccountNumber().equals(savedAccountNumber)) {
            newAccountNumber = false;
            row.put("NewAccountNumber", "");
        }
        else {
            newAccountNumber = true;
            row.put("NewAccountNumber", "new");
        }

        savedAccountNumber = dto.getAccountNumber();
        
        // Running sum of every row's Value across all blocks; nothing in this class resets it.
        total = total.add(new BigDecimal(dto.getValue()));
        
        // Removes the consumed record from the block's collection, so that collection must support
        // removal through its iterator.
        customerTransactionsIterator.remove();
        return row;       
    }

    /**
     * Does nothing; the entity and iterator are dropped by hasNext when the data ends instead.
     */
    public void close() {
    }

    /**
     * Returns null: this data source supplies no list of key values.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Left empty: records come from the business entity, not from a statement passed in here.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }
}
