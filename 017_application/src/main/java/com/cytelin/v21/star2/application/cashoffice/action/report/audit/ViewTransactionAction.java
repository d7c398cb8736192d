/*
 * Loads one sales transaction for display, either from four separate key fields or from one
 * underscore-joined compound id, and adds related transactions and tax adjustments to it before
 * keeping it in the session under "transaction". The criteria action stores a list of search
 * results under "TransactionSearch". This action uses that list to step to the previous or next
 * clickable row, and to decide after every request which of the two stepping buttons are enabled.
 * The print path and executeAsReport do not query the service again. They render the transaction
 * already in the session into XML with a JDOM visitor and store the output under "reportFilename".
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.application.common.reports.XmlGenerator;
import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.service.searchtransaction.ISearchTransactionService;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchQueryVO;
import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;
import com.cytelin.v21.star2.service.viewtransaction.DateConverter;
import com.cytelin.v21.star2.service.viewtransaction.IViewTransactionService;
import com.cytelin.v21.star2.service.viewtransaction.JdomExportTransactionVisitor;
import com.cytelin.v21.star2.service.viewtransaction.TransactionHeaderVO;
import com.cytelin.v21.star2.service.viewtransaction.TransactionLineVO;
import com.cytelin.v21.star2.service.viewtransaction.TransactionQueryVO;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.jdom.Element;

/**
* A struts2 action class responsible for fetching the transaction from the back end and then displaying the result.
*/
public class ViewTransactionAction extends BaseSessionAction {

    /**
     * Session key for the most recently loaded header. Printing, stepping and button updates all
     * read it back, so it must be written before any of them can work.
     */
    private static final String TRANSACTION = "transaction";
    /**
     * Session key for the search result list. ViewTransactionCriteriaAction writes it and this
     * class only reads it.
     */
    public static final String TRANSACTION_SEARCH = "TransactionSearch";

    private String companyCode;
    private String compoundId;
    private String storeCode;
    private String tillDesc;
    private TransactionHeaderVO transaction;
    private String transactionNumber;
    private IViewTransactionService transactionService;
    private String prevTxnButton;
    private String nextTxnButton;
    private String printNextButton;
    private boolean prevTxnButtonEnabled;
    private boolean nextTxnButtonEnabled;
    private ISearchTransactionService searchTransactionService;

    /**
     * Passed to the JDOM export visitor for dates. A null date becomes an empty string rather than
     * failing.
     */
    private DateConverter dateConverter = new DateConverter() {
        public String convertToString(Date date) {
            return date == null ? "" : Dates.displayDateOnly(date);
        }
    };

    @Override
    public String getScope() {
        return "CashofficeAuditReporting";
    }

    /**
     * Branch order matters. A stepping button that finds no neighbour falls through to the later
     * checks, and key fields sent with the request still load a transaction. Individual keys are
     * checked before compoundId, so they win if both are sent.
     */
    public String execute() {
        String result;
        // displayTransaction sets compoundId only when it returns true, and the split then
        // overwrites the four key fields from it.
        if (isPrevTxnButtonPressed() &&
                displayTransaction(false)) {
            splitTheCompoundKeyToSingleKeys();
            retrieveAndStoreTransaction();
            result = SUCCESS;
        } else if (isNextTxnButtonPressed() &&
                displayTransaction(true)) {
            splitTheCompoundKeyToSingleKeys();
            retrieveAndStoreTransaction();
            result = SUCCESS;
        } else if (isPrevButtonPressed()) {
            result = "previous";
        } else if (isPrintNextButtonPressed()) {
            // Renders whatever transaction is in the session. If none has been loaded yet, the
            // action returns INPUT and builds no report.
            retrieveTransactionFromSession();
            if (transaction == null) {
                result = INPUT;
            } else {
                runReportAndStoreXmlInSession();
                result = "htmlreport";
            }
        } else if (allKeysAreProvided()) {
            retrieveAndStoreTransaction();
            result = SUCCESS;
        } else if (compoundKeyIsProvided()) {
            splitTheCompoundKeyToSingleKeys();
            retrieveAndStoreTransaction();
            result = SUCCESS;
        } else {
            result = INPUT;
        }
        // Runs after every branch, including INPUT, so the button flags follow whichever
        // transaction the session now holds.
        updateTxnButtons();
        return result;
    }

    private boolean compoundKeyIsProvided() {
        return !StringUtils.isEmpty(compoundId);
    }

    /**
     * Report entry point with no button logic. It needs a transaction already stored by an earlier
     * load.
     */
    public String executeAsReport() {
        retrieveTransactionFromSession();
        if (transaction == null) {
            return INPUT;
        }
        runReportAndStoreXmlInSession();
        return "htmlreport";
    }

    /**
     * Expects the form company_store_till_number. For example, "01_123_4_567" gives companyCode
     * "01", storeCode "123", tillDesc "4" and transactionNumber "567". There must be at least four
     * parts for the indexing to succeed.
     */
    private void splitTheCompoundKeyToSingleKeys() {
        String[] split = compoundId.split("_");
        companyCode = split[0];
        storeCode = split[1];
        tillDesc = split[2];
        transactionNumber = split[3];
    }

    /**
     * The isNumeric check accepts digits only, so a value such as "-5" or "12a" makes this false
     * before retrieveTransaction reaches Integer.parseInt.
     */
    private boolean allKeysAreProvided() {
        return !StringUtils.isEmpty(companyCode) &&
                !StringUtils.isEmpty(storeCode) &&
                !StringUtils.isEmpty(tillDesc) &&
                !StringUtils.isEmpty(transactionNumber) &&
                StringUtils.isNumeric(transactionNumber);
    }

    public String getCompoundId() {
        return compoundId;
    }

    public TransactionHeaderVO getTransaction() {
        return transaction;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompoundId(String compoundId) {
        this.compoundId = compoundId;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setTillDesc(String tillDesc) {
        this.tillDesc = tillDesc;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }


    public void setTransactionService(IViewTransactionService transactionService) {
        this.transactionService = transactionService;
    }

    /**
     * Retrieval comes before storing, so the session copy already includes the related
     * transactions and the cleared taxes.
     */
    private void retrieveAndStoreTransaction() {
        retrieveTransaction();
        storeTransaction();
    }

    /**
     * The service result may be null. Both enrichment steps check for that, and a null is then
     * stored in the session as it is.
     */
    private void retrieveTransaction() {
        int parseInt = Integer.parseInt(transactionNumber);
        TransactionQueryVO query = new TransactionQueryVO(companyCode, storeCode, tillDesc, parseInt);
        transaction = transactionService.retrieveTransaction(query);

        getRelatedTransactions();
        processTransactionTax();
    }

    private void storeTransaction() {
        storeSessionValue(TRANSACTION, transaction);
    }

    private void retrieveTransactionFromSession() {
        transaction = (TransactionHeaderVO) retrieveSessionValue(TRANSACTION);
    }

    /**
     * Stores the string returned by generateXml, not a file path. When generation fails, the
     * stored value is empty.
     */
    private void runReportAndStoreXmlInSession() {
        storeSessionValue("reportFilename", generateXmlForReport());
    }

    /**
     * On an IOException the error is logged and added as an action error, and an empty string is
     * returned so the caller still has a value to store.
     */
    private String generateXmlForReport() {
        String xml;
        try {
            XmlGenerator generator = new XmlGenerator();
            generator.setXslFile("viewTransaction.xsl");
            generator.addRoot(transactionToXmlRootElement());
            xml = generator.generateXml();
        } catch (IOException e) {
            log.error("exception caught", e);
            addActionError(e.getMessage());
            xml = "";
        }
        return xml;
    }

    /**
     * accept walks the header and its contents into the visitor, and root() can only be read after
     * that traversal.
     */
    private Element transactionToXmlRootElement() {
        JdomExportTransactionVisitor visitor = JdomExportTransactionVisitor.build(dateConverter);
        transaction.accept(visitor);
        return visitor.root();
    }

    /**
     * Finds the search row whose compound id equals the current compoundId. If several rows match,
     * the last one wins. It returns null when there is no list or no match.
     */
    public TransactionSearchResultVO getCurrentTransaction() {
        TransactionSearchResultVO currentTransaction = null;
        @SuppressWarnings("unchecked")
        List<TransactionSearchResultVO> list = (List<TransactionSearchResultVO>) retrieveSessionValue(TRANSACTION_SEARCH);
        if (list != null) {
            for (TransactionSearchResultVO transactionResult : list) {
                if (transactionResult.getCompoundId().equals(compoundId)) {
                    currentTransaction = transactionResult;
                }
            }
        }

        return currentTransaction;
    }

    // If next is true will display the next transaction otherwise display the previous one
    private boolean displayTransaction(boolean next) {
        boolean isSuccessful = false;
        @SuppressWarnings("unchecked")
        List<TransactionSearchResultVO> list = (List<TransactionSearchResultVO>) retrieveSessionValue(TRANSACTION_SEARCH);
        TransactionHeaderVO currentTransaction = (TransactionHeaderVO) retrieveSessionValue(TRANSACTION);
        if (currentTransaction != null && list != null) {
            String strPrevCompoundId = "";
            boolean currentFound = false;
            for (TransactionSearchResultVO transactionResult : list) {
                if (!transactionResult.isClickable()) {
                    continue;
                }
                // Checked before the match test, so on the pass after the current row is found,
                // the very next clickable row is taken.
                if (next && currentFound) {
                    compoundId = transactionResult.getCompoundId();
                    isSuccessful = true;
                    break;
                }

                if (currentTransaction.getTransactionNumber().equals(transactionResult.getTransactionNumber())
                        && currentTransaction.getOrguCode().equals(transactionResult.getStore())
                        && currentTransaction.getTill().equals(transactionResult.getTill())) {
                    currentFound = true;
                    // An empty remembered id means no clickable row came before the current one,
                    // so there is nothing to step back to.
                    if ((!next && !"".equals(strPrevCompoundId))) {
                        compoundId = strPrevCompoundId;
                        isSuccessful = true;
                        break;
                    }
                }
                // Updated after the match test, so when the current row is reached this still
                // holds the row before it.
                strPrevCompoundId = transactionResult.getCompoundId();
            }
        }

        return isSuccessful;
    }

    /**
     * Uses the same walk as displayTransaction. Next is enabled when any clickable row follows the
     * current one, and previous when one precedes it. Both flags are reset first so values from
     * earlier requests never carry over.
     */
    private void updateTxnButtons() {
        final String TRANSACTION_SEARCH = "TransactionSearch";
        @SuppressWarnings("unchecked")
        final List<TransactionSearchResultVO> list = (List<TransactionSearchResultVO>) retrieveSessionValue(TRANSACTION_SEARCH);
        final TransactionHeaderVO currentTransaction = (TransactionHeaderVO) retrieveSessionValue(TRANSACTION);

        setPrevTxnButtonEnabled(false);
        setNextTxnButtonEnabled(false);
        if (currentTransaction != null && list != null) {
            String strPrevTxnNr = "";
            boolean currentFound = false;
            for (TransactionSearchResultVO transactionResult : list) {
                if (!transactionResult.isClickable()) {
                    continue;
                }
                // By the time this early return happens, the previous flag has already been
                // settled on the current row's pass.
                if (currentFound) {
                    setNextTxnButtonEnabled(true);
                    return;
                }

                if (currentTransaction.getTransactionNumber().equals(transactionResult.getTransactionNumber())
                        && currentTransaction.getOrguCode().equals(transactionResult.getStore())
                        && currentTransaction.getTill().equals(transactionResult.getTill())) {
                    currentFound = true;
                    if (!"".equals(strPrevTxnNr)) {
                        setPrevTxnButtonEnabled(true);
                    }
                }
                // Only used to tell whether a clickable row came before the current one. Its value
                // is never compared.
                strPrevTxnNr = transactionResult.getTransactionNumber().toString();
            }
        }
    }

    public void setPrevTxnButton(String prevTxnButton) {
        this.prevTxnButton = prevTxnButton;
    }

    /**
     * A submitted button arrives as a request parameter. Any non-null value counts as pressed,
     * whatever its text.
     */
    public boolean isPrevTxnButtonPressed() {
        return prevTxnButton != null;
    }

    public void setNextTxnButton(String nextTxnButton) {
        this.nextTxnButton = nextTxnButton;
    }

    public boolean isNextTxnButtonPressed() {
        return nextTxnButton != null;
    }

    public void setPrintNextButton(String printNextButton) {
        this.printNextButton = printNextButton;
    }

    public boolean isPrintNextButtonPressed() {
        return printNextButton != null;
    }

    public void setPrevTxnButtonEnabled(boolean prevTxnButtonEnabled) {
        this.prevTxnButtonEnabled = prevTxnButtonEnabled;
    }

    public boolean isPrevTxnButtonEnabled() {
        return prevTxnButtonEnabled;
    }

    public void setNextTxnButtonEnabled(boolean nextTxnButtonEnabled) {
        this.nextTxnButtonEnabled = nextTxnButtonEnabled;
    }

    public boolean isNextTxnButtonEnabled() {
        return nextTxnButtonEnabled;
    }

    public void setSearchTransactionService(ISearchTransactionService searchTransactionService) {
        this.searchTransactionService = searchTransactionService;
    }

    /**
     * Asks for transactions whose original keys point at this one. The company code comes from the
     * request keys, while store and till come from the loaded header. The flag is true only for a
     * non-null, non-empty result.
     */
    private void getRelatedTransactions() {
        List<TransactionSearchResultVO> relatedTransactionList = null;
        if (transaction != null) {
            TransactionSearchQueryVO query = new TransactionSearchQueryVO();
            query.setTransactionNumberOrig(transaction.getTransactionNumber().toString());
            query.setCompanyCodeOrig(companyCode);
            query.setStoreCodeOrig(transaction.getOrguCode());
            query.setTillOrig(transaction.getTill());

            relatedTransactionList = searchTransactionService.search(query);
            transaction.setHasRelatedTransaction(relatedTransactionList != null && relatedTransactionList.size() > 0);
            transaction.setRelatedTransactions(relatedTransactionList);
        }
    }

    /**
     * When taxExemptId is non-blank, the header's taxes are cleared and every line loses its tax
     * code. Otherwise only lines whose voided flag is Boolean true lose their tax code, and a null
     * flag counts as not voided.
     */
    private void processTransactionTax() {
        if (transaction != null) {
            boolean taxExemptTrans = false;
            if (transaction.getTaxExemptId() != null && transaction.getTaxExemptId().trim().length() > 0) {
                taxExemptTrans = true;
                transaction.clearTaxes();
            }

            List<TransactionLineVO> transLineList = transaction.getLines();
            if (transLineList != null) {
                for (TransactionLineVO transLine : transLineList) {
                    if (taxExemptTrans || (transLine.getVoided() != null && transLine.getVoided())) {
                        transLine.clearTaxCode();
                    }
                }
            }
        }
    }
}
