/*
 * Imports point-of-sale transaction documents as transaction header and detail records, and splits
 * any sale that carries deposits into two transactions. initializeAdapter resolves the header,
 * detail and reason lookups and the void reason ids. createData wraps a document. insert, post and
 * update then check the company and store codes, pick the till, look for a live transaction with
 * the same external reference, and write headers and lines through createHeader and createLine.
 * The till picked in insert is kept in tillNo and read by the query and header-building methods,
 * so they depend on insert having set it. The post flag is cleared by createData and set by post
 * and update, and it decides whether an existing transaction may be voided and replaced.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PosTxnHeaderData;
import com.cytelin.v21.iface.IDReason;
import com.cytelin.v21.iface.IDReasonLookup;
import com.cytelin.v21.iface.IDTxnDetail;
import com.cytelin.v21.iface.IDTxnDetailLookup;
import com.cytelin.v21.iface.IDTxnHeader;
import com.cytelin.v21.iface.IDTxnHeaderLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.CurrencyManagerFactory;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

public class PosTransactionAdapter extends CDBAdapter  {
    /**
     * Set by post and update just before they call insert, and cleared by createData; insert
     * refuses to replace an existing transaction while it is false.
     */
    protected boolean post = false;
    protected IDTxnHeaderLookup txnHeaderLookup = null;
    protected IDTxnDetailLookup txnDetailLookup = null;
    protected ICurrencyManager currencyManager;
    /**
     * Pattern used by round: two decimals and zero padding to at least seven integer digits, with
     * the root locale so the decimal separator is always a dot that BigDecimal can parse.
     */
    protected DecimalFormat format = new DecimalFormat("0000000.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    protected String reasonType = "9";
    /**
     * Database ids resolved from reasonType and reasonCode by setupVoidReason and written onto
     * headers when they are voided.
     */
    protected BigDecimal reasonTypeId = null;
    protected String reasonCode = "4";
    protected BigDecimal reasonCodeId = null;
    protected String defaultTill = "COP";
    /**
     * Till of the transaction being imported; insert sets it before any lookup or insert, and the
     * query and header methods read it from here rather than taking it as a parameter.
     */
    protected String tillNo = null;


    public String getReasonCode() {
        return reasonCode;
    }

    /**
     * Takes effect on the void reason ids only while they are still unresolved; once
     * setupVoidReason has filled reasonCodeId, insert does not look the reason up again.
     */
    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getDefaultTill() {
        return defaultTill;
    }

    public void setDefaultTill(String defaultTill) {
        this.defaultTill = defaultTill;
    }

    /**
     * The initialized check makes repeated calls a no-op. The lookups must be assigned before
     * setupVoidReason, which needs the reason lookup, and a reason that cannot be found makes
     * initialization fail with UpdateFailedException.
     */
    public void initializeAdapter(IInstanceComponent instance) throws VException {
        if (super.initialized)
            return;
        super.initializeAdapter(instance);
        currencyManager = CurrencyManagerFactory.findCurrencyManager(instance);
        txnHeaderLookup = (IDTxnHeaderLookup) getLookup("DTxnHeaderLookup");
        txnDetailLookup = (IDTxnDetailLookup) getLookup("DTxnDetailLookup");
        setupVoidReason();
        log.logInfo("Reason in use is "+reasonType+":"+reasonCode+" ("+reasonTypeId+":"+reasonCodeId);
    }

    public String getName() {
        return "POS_TRANSACTION";
    }

    protected ICDBData createData(Document doc) {
        // Each new document starts as a plain insert until post or update sets the flag.
        post = false;
        PosTxnHeaderData data = new PosTxnHeaderData();
        data.setData(doc);
        return data;
    }

    protected void insert(ICDBData theData) throws UpdateFailedException {
        // Retries the reason lookup when it has not been resolved, so voiding below has ids to
        // write.
        if (reasonCodeId == null)
            setupVoidReason();
        PosTxnHeaderData data = (PosTxnHeaderData) theData;
        String companyCode = data.getCompanyCode();
        String storeCode = data.getStoreCode();
        String externalSystem = data.getExternalSystem();

        BigDecimal company = orgUnitCache.getOrguId(companyCode);
        if (company == null) {
            throw new UpdateFailedException("COMPANY_CODE sent is not known " + companyCode);
        } else {
            Integer type = orgUnitCache.getOrguType(company);
            // The company code must resolve to an org unit of type 1 and the store code, below, to
            // type 2; an unknown code or the wrong type stops the import before anything is
            // written.
            if (1 != type.intValue())
                throw new UpdateFailedException("COMPANY_CODE sent is not a code of type Company :" + companyCode);
        }
        BigDecimal store = orgUnitCache.getOrguId(storeCode);
        if (store == null) {
            throw new UpdateFailedException("STORE_CODE sent is not known " + storeCode);
        } else {
            Integer type = orgUnitCache.getOrguType(store);
            if (2 != type.intValue())
                throw new UpdateFailedException("STORE_CODE sent is not a code of type Store :" + storeCode);
        }
        int txnNo = 0;
        IDTxnHeader[] headers = null;
        IDTxnHeader header = null;

        // For the "COP" system the configured default till is used; any other system's name itself
        // becomes the till number.
        if (externalSystem.equals("COP")) {
            tillNo = getDefaultTill();
        } else {
            tillNo = data.getExternalSystem();
        }
        log.logInfo("External System Till set to " + tillNo);
        // The search also matches on tillNo, so it must come after the till is chosen; a null
        // result means no live transaction carries this reference.
        headers = getTxnByExternalReference(companyCode, storeCode, data.getExternalReference());
        if (headers != null) {
            // A matching reference is rejected outright for systems other than "COP", and for
            // "COP" unless this is a post or update.
            if (!externalSystem.equals("COP"))
                throw new UpdateFailedException("Cannot create Transaction " + data.getExternalReference() + " for store " + storeCode + ". Already exists");
            header = headers[0];
            if (!post)
                throw new UpdateFailedException("Cant create Transaction " + data.getExternalReference() + " for store " + storeCode + ". Already exists");
            // In state 1 every matching header is voided and a new transaction is written; in
            // state 2 the existing header is left alone and a new one is still written; any other
            // state stops the import.
            if (header.getState() == 1)
                voidTransaction(headers);
            else if (header.getState() != 2)
                throw new UpdateFailedException("Transaction " + data.getExternalReference() + " has already been processed by a till. State is " + header.getState() + ", Can't amend it");
        }

        boolean hasDeposit = false;
        double deposit = 0.0;
        PosTxnHeaderData.PosTxnDetailData lines[] = data.getTxnLines();
        // Deposits count only for lines whose deposit element is present; for example, deposits of
        // 30 and 0 give a total of 30, which makes hasDeposit true.
        for (int x = 0; x < lines.length; x++) {
            double dep =  lines[x].getDepositAmount();
            if (lines[x].isElementPresent()) deposit += dep;
        }
        if (deposit > 0.0)
            hasDeposit = true;
        else
            hasDeposit = false;
        // Other systems supply the transaction number as their external reference, and a reference
        // that is not an integer makes parseInt throw NumberFormatException instead of
        // UpdateFailedException.
        if (externalSystem.equals("COP"))
            txnNo = getNextTransactionNo(companyCode, storeCode);
        else
            txnNo = Integer.parseInt(data.getExternalReference());
        header = createHeader(txnNo, data, deposit, hasDeposit);
        // Detail numbers run 0, 1, 2 over the lines actually written, so skipped lines leave no
        // gaps.
        int line = 0;
        boolean created = false;
        // first transaction: only the deposit parts when there is a deposit, otherwise the full lines
        for (int x = 0; x < lines.length; x++) {
            created = createLine(lines[x], header, line, hasDeposit);
            if (created) line++;
        }
        // Without deposits the first transaction already holds the full sale.
        if (!hasDeposit)
            return;
        // A fresh number is read after the first header is inserted, for every system.
        txnNo = getNextTransactionNo(companyCode, storeCode);
        // second transaction holds the values without the deposits
        header = createHeader(txnNo, data, deposit, false);

        line = 0;
        created = false;
        lines = data.getTxnLines();
        // remove deposits from normal lines.
        for (int x = 0; x < lines.length; x++) {
            created = createLine(lines[x], header, line, false);
            if (created) {
                line++;
            }
        }
    }

    protected void post(ICDBData theData) throws UpdateFailedException {
        post = true;
        insert(theData);
    }

    protected void update(ICDBData theData) throws UpdateFailedException {
        post = true;
        insert(theData);
    }

    protected void delete(ICDBData theData) throws UpdateFailedException {
        throw new UpdateFailedException("Delete is not implemented");
    }

    /**
     * Runs the lookup's query 1 for the current company, store and tillNo, and returns one more
     * than the transaction number of the first row, or 100 when the till has no rows yet.
     */
    protected int getNextTransactionNo(String companyCode, String storeCode) throws UpdateFailedException {
        Object[] params = new Object[3];
        params[0] = companyCode;
        params[1] = storeCode;
        params[2] = tillNo;
        QQuery query = new QQuery(1, params);
        IDTxnHeader[] header = null;
        try {
            header = txnHeaderLookup.fetchQuery(query);
        } catch (VException ve) {
            log.logError("Failed to get last TxnNo", ve);
            throw new UpdateFailedException(createErrorMessage("Failed to get last txn ", ve));
        }
        if (header.length == 0)
            return 100;
        else
            return header[0].getTransactionNumber() + 1;
    }

    /**
     * Combines five conditions: store, company, current till, recall reference, and voided equal
     * to "0", so voided transactions never match. An empty result is returned as null, and callers
     * test only for null.
     */
    protected IDTxnHeader[] getTxnByExternalReference(String companyCode, String storeCode, String ref) throws UpdateFailedException {
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDTxnHeader", "storeCode"), 0, storeCode);
        QCondition condition2 = new QCondition(new QField("IDTxnHeader", "companyOrguCode"), 0, companyCode);
        QCondition condition3 = new QCondition(new QField("IDTxnHeader", "tillNumber"), 0, tillNo);
        QCondition condition4 = new QCondition(new QField("IDTxnHeader", "recallExternalRef"), 0, ref);
        QCondition condition5 = new QCondition(new QField("IDTxnHeader", "voided"), 0, "0");
        QCondition cond = new QCondition(condition1, 8, condition2);
        cond = new QCondition(cond, 8, condition3);
        cond = new QCondition(cond, 8, condition4);
        cond = new QCondition(cond, 8, condition5);
        query.setCondition(cond);

        IDTxnHeader[] headers = null;
        try {
            headers = txnHeaderLookup.fetchQuery(query);
        } catch (VException ve) {
            log.logError("Failed to read Txnheader ", ve);
            throw new UpdateFailedException(createErrorMessage("Failed to read Txnheader ", ve));
        }
        if (headers != null) {
            if (headers.length == 0)
                headers = null;
        }
        return headers;
    }

    /**
     * With isDeposit the header's gross value is the deposit total; otherwise it is the gross
     * minus that total. For example, gross 100 with deposits of 30 gives 30 for the deposit
     * transaction and 70 for the other; with no deposits, 0 is subtracted and the gross is kept.
     */
    protected IDTxnHeader createHeader(int txnNo, PosTxnHeaderData data, double deposit, boolean isDeposit) throws UpdateFailedException {
        IDTxnHeader header;
        header = (IDTxnHeader) txnHeaderLookup.fetchEmpty();
        header.setCompanyOrguCode(data.getCompanyCode());
        header.setStoreCode(data.getStoreCode());
        header.setTillNumber(tillNo);
        header.setTransactionNumber(txnNo);
        // Every imported header starts in state 1 and not voided, which is the state insert later
        // allows to be voided and replaced.
        header.setState(1);
        header.setTransactionType(3);
        header.setTrainingMode(false);
        header.setVoided(false);
        double value = data.getValueGross();
        // NEGATIVE_INFINITY marks a missing gross value
        if (value == Double.NEGATIVE_INFINITY)
            throw new UpdateFailedException("GROSS_VALUE field is not set");
        if (isDeposit)
            value = deposit;
        else
            value = value - deposit;
        header.setValueGross(round(value));
        LocalTimestamp now = new LocalTimestamp(new Timestamp(new Date().getTime()));
        header.setStartDate(now);
        header.setFinishDate(now);
        header.setExternalRef(data.getExternalReference());
        header.setExternalSystem(data.getExternalSystem());
        // The recall reference is the field getTxnByExternalReference matches on when a later
        // document arrives with the same reference.
        header.setRecallExternalRef(data.getExternalReference());
        try {
            txnHeaderLookup.insert(header);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage("Failed to Insert Txnheader ", ve));
        }
        return header;
    }

    /**
     * Returns false without inserting for lines that belong only to the other transaction, so the
     * caller does not advance the detail number.
     */
    protected boolean createLine(PosTxnHeaderData.PosTxnDetailData line, IDTxnHeader header, int lineNr, boolean isDeposit) throws UpdateFailedException {

        IDTxnDetail detail = (IDTxnDetail) txnDetailLookup.fetchEmpty();
        detail.setCompanyOrguCode(header.getCompanyOrguCode());
        detail.setStoreOrguCode(header.getStoreCode());
        detail.setTillNumber(header.getTillNumber());
        detail.setTransactionNumber(header.getTransactionNumber());
        detail.setDetailNr(lineNr);
        detail.setPluCode(line.getSellingCode());
        detail.setLevel5(line.getLevel5Code());
        detail.setSkuCode(line.getSku());
        double value = line.getPrice();
        double deposit = line.getDepositAmount();
        if (!line.isElementPresent())
            deposit = 0.0;
        // A deposit transaction skips lines with no deposit, and a normal transaction skips lines
        // whose deposit equals their price, because nothing is left once the deposit is removed.
        if (isDeposit && deposit == 0.0)
             return false;
        if (!isDeposit && deposit == value)
             return false;
        detail.setPriceSold(round(value));
        // Price sold stays the full price, while the line value is split: price 50, value 50 and
        // deposit 30 give value 30 in the deposit transaction and 20 in the other.
        value = line.getValue();
        if (isDeposit)
            value = deposit;
        else
            value = value - deposit;
        detail.setValue(round(value));
        detail.setQuantitySold(new BigDecimal("" + line.getQuantity()));
        detail.setDescription(line.getDescription());
        detail.setLineType(6);
        // Lines take the header's start timestamp so header and details carry the same time.
        detail.setLineDate(header.getStartDate());

        try {
            txnDetailLookup.insert(detail);
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage("Failed to Insert Txndetail: " + detail, ve));
        }
        return true;
    }

    /**
     * x is declared outside the loop so that the failure message names the header whose update
     * threw.
     */
    protected void voidTransaction(IDTxnHeader[] header) throws UpdateFailedException {
        int x = 0;
        try {
            for (x = 0; x < header.length; x++) {
                header[x].setVoided(true);
                header[x].setReasonTypeId(reasonTypeId);
                header[x].setReasonCodeId(reasonCodeId);
                txnHeaderLookup.update(header[x]);
            }
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage("Failed to void transaction: " + header[x], ve));
        }
    }

    /**
     * Looks up the reason whose code is reasonCode and whose reason type record has type
     * reasonType, and takes its id and type id from the first match. An empty result and a lookup
     * error both become UpdateFailedException.
     */
    protected void setupVoidReason() throws UpdateFailedException {
        try {
            QQuery query = new QQuery();
            QCondition condition1 = new QCondition(new QField("IDReason", "reasonCode"), 0, reasonCode);
            QCondition condition2 = new QCondition(new QField("IDReason", "reasonType"), 0, new QField("IDReasonType", "id"));
            QCondition condition3 = new QCondition(new QField("IDReasonType", "type"), 0, reasonType);
            QCondition cond = new QCondition(condition1, 8, condition2);
            cond = new QCondition(cond, 8, condition3);
            query.setCondition(cond);
            IDReasonLookup reasonLookup = (IDReasonLookup) getLookup("DReasonLookup");
            IDReason[] reasons = reasonLookup.fetchQuery(query);
            if (reasons.length == 0)
                throw new UpdateFailedException("Failed to find Reason: Code =" + reasonCode + ", type=" + reasonType);
            reasonCodeId = reasons[0].getId();
            reasonTypeId = reasons[0].getReasonType();
        } catch (VException ve) {
            throw new UpdateFailedException(createErrorMessage("Failed to read Reason Code " + reasonCode + "," + reasonType, ve));
        }
    }

    /**
     * Goes through the formatted string to get a two-decimal BigDecimal; for example, 3.456
     * formats as "0000003.46" and becomes 3.46, and DecimalFormat's default rounding is half-even.
     */
    private BigDecimal round(double value) {
        String result = format.format(value);
        return new BigDecimal(result);
    }
}
