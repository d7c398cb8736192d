/*
 * Prepares and post-processes the data for an audit report of point-of-sale activity. initialize
 * forwards the request filters into the query parameters. It rewrites a card number filter into a
 * number plus a match start and length, then derives flag parameters from which filters are
 * present. processData takes the fetched rows and looks up voided transactions for every row that
 * names an original store, till and transaction, appending a synthetic header row for each one
 * found. getNext turns the next row into a Hashtable keyed by fixed report field names, leaving
 * out every null field.
 */
package com.cytelin.v21.star2.application.cashoffice.datasource;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.star2.application.common.datasource.ReportingDataSource;
import com.cytelin.v21.star2.domain.reporting.IAuditPos;
import com.cytelin.v21.star2.domain.reporting.IVoidedTransaction;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.regex.Pattern;

import org.w3c.dom.Element;

/**
 * Rows are IAuditPos objects. The base class supplies the query parameter store, the reporting
 * service and row iteration through next().
 */
public class PosAuditReportDataSource extends ReportingDataSource<IAuditPos> {

	/**
	 * Pattern.matches needs the whole input to fit, so this accepts only one or more asterisks
	 * followed by exactly four digits, such as "************1234". A string with digits before the
	 * asterisks does not match.
	 */
	private static final String CARD_MASK_REG_EX = "[*]+\\d{4}";
	/**
	 * The card number is cut just after the last occurrence of this character, keeping only the
	 * trailing digits.
	 */
	private static final String CARD_MASK_CHAR = "*";

	public PosAuditReportDataSource() {
		// The name handed to the base class is the same for every instance of this data source.
		super("auditPos");
	}

	/**
	 * The order inside is fixed: the plain parameters and the card number must be in the query
	 * before addPseudoParams runs, because the flags it sets depend on which keys are already
	 * present.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties)
			throws DataSourceInitializationException {

		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		// Each named request parameter is forwarded to the query under its own name. card_number
		// is left out here because it is rewritten before being stored.
		copyInitParamToQuery("login_name");
		copyInitParamToQuery("report_type_002");
		copyInitParamToQuery("line_detail");
		copyInitParamToQuery("date_from_ccyymmdd");
		copyInitParamToQuery("date_to_ccyymmdd");
		copyInitParamToQuery("till_from");
		copyInitParamToQuery("prod_sku_from");
		copyInitParamToQuery("transaction_type");
		copyInitParamToQuery("trans_range_from");
		copyInitParamToQuery("trans_range_to");
		copyInitParamToQuery("audit_action");
		copyInitParamToQuery("product_group");
		copyInitParamToQuery("line_number");
		copyInitParamToQuery("reason_type_2");
		copyInitParamToQuery("reason_2");
		copyInitParamToQuery("method_of_payment");

		// process cardNumber input
		if (initParams.get("card_number") != null) {
			// The parameter is cast to InitParam and its value to String, so any other type throws
			// ClassCastException. Surrounding blanks are removed before any test.
			String cardNumber = ((String) ((InitParam) initParams
					.get("card_number")).getValue()).trim();
			// A card number that is blank after trimming adds no card parameters at all, so it
			// counts as absent in the later checks.
			if (cardNumber.length() > 0) {
				String startMatch;
				String lengthMatch;
				cardNumber = cardNumber.trim();
				// Masked input keeps only its last four digits. For "********1234" (length 8),
				// startMatch is 8 - 3 = 5, the 1-based position of the first trailing digit,
				// lengthMatch is 4, and the stored number is "1234".
				if (Pattern.matches(CARD_MASK_REG_EX, cardNumber)) {
					startMatch = String.valueOf((cardNumber.length() - 3));
					lengthMatch = String.valueOf(4);
					cardNumber = cardNumber.substring(cardNumber
							.lastIndexOf(CARD_MASK_CHAR) + 1);
				} else {
					// Unmasked input is matched from position 1 over its full length. For example,
					// "4929" gives startMatch 1, lengthMatch 4, and the number is stored
					// unchanged.
					startMatch = String.valueOf(1);
					lengthMatch = String.valueOf(cardNumber.length());
				}
				putQueryParam("card_number", cardNumber);
				// The start and length are built as strings and parsed back into Integer objects
				// before storing, so the query receives them as numbers.
				putQueryParam("startMatch", new Integer(startMatch));
				putQueryParam("lengthMatch", new Integer(lengthMatch));
			}
		}
		// This must come last, after every parameter above has been copied, because it reads which
		// keys are present.
		addPseudoParams();
	}

	private void addPseudoParams() {
		// add a pseudo param called deptLineReasonTypeCheck
		boolean prodGroupPresent = queryContainsKey("product_group");
		// deptLineReasonTypeCheck is true if any one of product group, line number or reason type
		// was supplied.
		boolean lineNumberPresent = queryContainsKey("line_number");
		boolean reasonTypePresent = queryContainsKey("reason_type_2");
		putQueryParamBoolean("deptLineReasonTypeCheck", prodGroupPresent || lineNumberPresent
						|| reasonTypePresent);

		// When audit_action is absent, neither eventTypeCheck1 nor eventTypeCheck2 is put into the
		// query.
		if (queryContainsKey("audit_action")) {
			// set control parameters for the dynamic
			// IF conditions in query
			String auditAction = ((String)getQueryParam("audit_action"));
			// eventTypeCheck1 is "1" only for the six codes listed here and "0" for any other
			// action.
			if (auditAction.equals(String.valueOf(71402))
					|| auditAction.equals(String.valueOf(71404))
					|| auditAction.equals(String.valueOf(71406))
					|| auditAction.equals(String.valueOf(71407))
					|| auditAction.equals(String.valueOf(71408))
					|| auditAction.equals(String.valueOf(71415)))
			{
				putQueryParam("eventTypeCheck1", "1");
			} else {
				putQueryParam("eventTypeCheck1", "0");
			}

			// eventTypeCheck2 is "1" only for the sixteen codes listed here. These codes do not
			// overlap the first list, so at most one of the two flags is "1".
			if (auditAction.equals(String.valueOf(71405))
					|| auditAction.equals(String.valueOf(71411))
					|| auditAction.equals(String.valueOf(71412))
					|| auditAction.equals(String.valueOf(71413))
					|| auditAction.equals(String.valueOf(71414))
					|| auditAction.equals(String.valueOf(71417))
					|| auditAction.equals(String.valueOf(71418))
					|| auditAction.equals(String.valueOf(71419))
					|| auditAction.equals(String.valueOf(71420))
					|| auditAction.equals(String.valueOf(71421))
					|| auditAction.equals(String.valueOf(71422))
					|| auditAction.equals(String.valueOf(71423))
					|| auditAction.equals(String.valueOf(71424))
					|| auditAction.equals(String.valueOf(71425))
					|| auditAction.equals(String.valueOf(71426))
					|| auditAction.equals(String.valueOf(71427)))
			{
				putQueryParam("eventTypeCheck2", "1");
			} else {
				putQueryParam("eventTypeCheck2", "0");
			}
		}

		//add a pseudo param called paymentTypeCardNumberCheck
		boolean paymentTypePresent = queryContainsKey("method_of_payment");
		// card_number is in the query only if a non-blank card number was supplied, so a blank
		// card filter leaves this flag to method_of_payment alone.
		boolean cardNumberPresent = queryContainsKey("card_number");
		putQueryParamBoolean("paymentTypeCardNumberCheck", paymentTypePresent || cardNumberPresent);
	}

	/**
	 * The rows for voided originals are gathered in a separate list and added only after the loop.
	 * Adding to reportData while the for-each runs over it would throw
	 * ConcurrentModificationException.
	 */
	protected void processData(ArrayList<IAuditPos> reportData) {

		// find the voided flag line in the collection and
		// get all voided transactions belonging to this store, till and transaction.

		ArrayList<IAuditPos> tmp = new ArrayList<IAuditPos>();

		for (IAuditPos auditPos : reportData) {
			String origStoreCode = auditPos.getOrigStoreCode();
			String origTill = auditPos.getOrigTill();
			String origTransactionNumber = auditPos.getOrigTransactionNumber();

			// A row triggers a lookup only when all three original-transaction fields are
			// non-null. Rows with any of them missing are passed over.
			if (origStoreCode != null &&
					origTill != null &&
					origTransactionNumber != null) {

				// The map keys are the names the reporting service lookup receives. They hold the
				// row's original store, till and transaction number.
				HashMap voidedTransactionParams = new HashMap();

				voidedTransactionParams.put("ORGU_CODE", origStoreCode);
				voidedTransactionParams.put("TILL_SHORT_DESC", origTill);
				voidedTransactionParams.put("TRANSACTION_NUMBER", origTransactionNumber);
				// Rows are not deduplicated, so two rows that name the same original transaction
				// each query the service and each add their own header rows.
				ArrayList<IVoidedTransaction> voidedResults = new ArrayList<IVoidedTransaction>(getReportingService()
						.getAuditPosVoidedTransactions(voidedTransactionParams));

				// if any transactions are returned, add dummy
				// original lines to the collection and copy details
				// from the original transaction row
				for (IVoidedTransaction voidedTrans : voidedResults) {
					// Each voided transaction becomes a new IAuditPos obtained from ObjectFactory,
					// filled with fields copied from the lookup result.
					IAuditPos voided = (IAuditPos) ObjectFactory.getInstance().getInstance(IAuditPos.class);
					voided.setStoreCode(voidedTrans.getOrgUnitCode());
					voided.setFinishDate(voidedTrans.getFinishDate());
					voided.setOperator(voidedTrans.getOperatorCode());
					voided.setTransactionDate(voidedTrans.getTransactionStartDate());
					voided.setLineDate(voidedTrans.getTransactionStartDate());
					voided.setState(voidedTrans.getTransactionState());
					voided.setOrigTill(voidedTrans.getTillDescOrig());
					voided.setRepository(voidedTrans.getRepository());
					voided.setTransactionNumber(voidedTrans.getTransactionNumber());
					// The voided transaction number is written both as the transaction number and
					// as the original transaction number of the synthetic row.
					voided.setOrigTransactionNumber(voidedTrans.getTransactionNumber());
					voided.setTypeDesc(voidedTrans.getDescription());
					voided.setValue(voidedTrans.getValueDue());
					voided.setVoided(voidedTrans.getVoided());
					// Synthetic rows always get status "0" and line type "HEADER-ORG", which sets
					// them apart from the fetched rows.
					voided.setStatus("0");
					voided.setLineType("HEADER-ORG");

					tmp.add(voided);
				}
			}
		}
		// The synthetic rows go at the end of the list, after every fetched row, not next to the
		// row that referenced them.
		reportData.addAll(tmp);

	}

	/**
	 * Hashtable.put throws NullPointerException on a null value, so each field is stored only when
	 * non-null, and a null field is simply absent from the row. The keys are fixed strings that do
	 * not always match the getter names; for example, the repository is stored under "Till".
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();

		// Takes the next row from the base class iterator, which includes any header rows appended
		// by processData.
		IAuditPos auditPos = next();

		if (auditPos.getAmountForeign() != null) {
			row.put("AmountForgeign", auditPos.getAmountForeign());
		}
		if (auditPos.getAppCrypt() != null) {
			row.put("Appcrypt", auditPos.getAppCrypt());
		}
		if (auditPos.getAppPanSeq() != null) {
			row.put("AppPanSeq", auditPos.getAppPanSeq());
		}
		if (auditPos.getAuthCode() != null) {
			row.put("AuthCode", auditPos.getAuthCode());
		}
		if (auditPos.getAuthOnline() != null) {
			row.put("AuthOnline", auditPos.getAuthOnline());
		}
		if (auditPos.getCardAppExp() != null) {
			row.put("CardApExp", auditPos.getCardAppExp());
		}
		if (auditPos.getCardAppEff() != null) {
			row.put("CardAppEff", auditPos.getCardAppEff());
		}
		if (auditPos.getCardAppNo() != null) {
			row.put("cardAppNo", auditPos.getCardAppNo());
		}
		if (auditPos.getCardExpiryDate() != null) {
			row.put("CardExpiryDate", auditPos.getCardExpiryDate());
		}
		if (auditPos.getCardMaskingRequired() != null) {
			row.put("CardMaskingRequired", auditPos.getCardMaskingRequired());
		}
		if (auditPos.getCardStartDate() != null) {
			row.put("CardStartDate", auditPos.getCardStartDate());
		}
		if (auditPos.getCompanyCode() != null) {
			row.put("CompanyCode", auditPos.getCompanyCode());
		}
		if (auditPos.getCustVerify() != null) {
			row.put("CustVerify", auditPos.getCustVerify());
		}
		if (auditPos.getDepartment() != null) {
			row.put("Department", auditPos.getDepartment());
		}
		if (auditPos.getDepartmentName() != null) {
			row.put("DepartmentName", auditPos.getDepartmentName());
		}
		if (auditPos.getDeptSale() != null) {
			row.put("DeptSale", auditPos.getDeptSale());
		}
		if (auditPos.getDiscountPrice() != null) {
			row.put("DiscountPrice", auditPos.getDiscountPrice());
		}
		if (auditPos.getEftSeq() != null) {
			row.put("EftSeq", auditPos.getEftSeq());
		}
		if (auditPos.getExternalAccount() != null) {
			row.put("ExternalAccount", auditPos.getExternalAccount());
		}
		if (auditPos.getExternalReference() != null) {
			row.put("ExternalRef", auditPos.getExternalReference());
		}
		if (auditPos.getExtstGrp() != null) {
			row.put("ExtStkGrp", auditPos.getExtstGrp());
		}
		if (auditPos.getExtstKnum() != null) {
			row.put("ExtStkNum", auditPos.getExtstKnum());
		}
		if (auditPos.getFinishDate() != null) {
			row.put("FinishDate", auditPos.getFinishDate());
		}
		if (auditPos.getInfoAddValue() != null) {
			row.put("InfoAddValue", auditPos.getInfoAddValue());
		}
		if (auditPos.getInfoConst() != null) {
			row.put("InfoConst", auditPos.getInfoConst());
		}
		if (auditPos.getInfoValue() != null) {
			row.put("InfoValue", auditPos.getInfoValue());
		}
		if (auditPos.getIsExcluded() != null) {
			row.put("IsExcluded", auditPos.getIsExcluded());
		}
		if (auditPos.getIssueNumber() != null) {
			row.put("IssueNumber", auditPos.getIssueNumber());
		}
		if (auditPos.getLineDate() != null) {
			row.put("LineDate", auditPos.getLineDate());
		}
		if (auditPos.getLineNumber() != null) {
			row.put("LineNumber", auditPos.getLineNumber());
		}
		if (auditPos.getLineType() != null) {
			row.put("LineType", auditPos.getLineType());
		}
		if (auditPos.getLogonString() != null) {
			row.put("LogonString", auditPos.getLogonString());
		}
		if (auditPos.getMeasure() != null) {
			row.put("Measure", auditPos.getMeasure());
		}
		if (auditPos.getMediaTypeConstant() != null) {
			row.put("MedtConst", auditPos.getMediaTypeConstant());
		}
		if (auditPos.getMediaTypeId() != null) {
			row.put("MedtId", auditPos.getMediaTypeId());
		}
		if (auditPos.getMediaTypeName() != null) {
			row.put("MedtName", auditPos.getMediaTypeName());
		}
		if (auditPos.getMerchantId() != null) {
			row.put("MerchantId", auditPos.getMerchantId());
		}
		if (auditPos.getOlaMethod() != null) {
			row.put("OlaMethod", auditPos.getOlaMethod());
		}
		if (auditPos.getOperator() != null) {
			row.put("Operator", auditPos.getOperator());
		}
		if (auditPos.getOrigBarcode() != null) {
			row.put("OrigBarcode", auditPos.getOrigBarcode());
		}
		if (auditPos.getOrigCompanyCode() != null) {
			row.put("OrigCompanyCode", auditPos.getOrigCompanyCode());
		}
		if (auditPos.getOrigStoreCode() != null) {
			row.put("OrigStoreCode", auditPos.getOrigStoreCode());
		}
		if (auditPos.getOrigTill() != null) {
			row.put("OrigTill", auditPos.getOrigTill());
		}
		if (auditPos.getOrigTransactionNumber() != null) {
			row.put("OrigTxnNumber", auditPos.getOrigTransactionNumber());
		}
		if (auditPos.getOverriden() != null) {
			row.put("Overridden", auditPos.getOverriden());
		}
		if (auditPos.getPan() != null) {
			row.put("Pan", auditPos.getPan());
		}
		if (auditPos.getParentLineNumber() != null) {
			row.put("ParentLineNumber", auditPos.getParentLineNumber());
		}
		if (auditPos.getPaymentBsMediaNumber() != null) {
			row.put("PaymBsMediaNr", auditPos.getPaymentBsMediaNumber());
		}
		if (auditPos.getPaymentId() != null) {
			row.put("PaymId", auditPos.getPaymentId());
		}
		if (auditPos.getPaymentName() != null) {
			row.put("PaymName", auditPos.getPaymentName());
		}
		if (auditPos.getPlu() != null) {
			row.put("Plu", auditPos.getPlu());
		}
		if (auditPos.getPriceSold() != null) {
			row.put("PriceSold", auditPos.getPriceSold());
		}
		if (auditPos.getPromDescription() != null) {
			row.put("PromDesc", auditPos.getPromDescription());
		}
		if (auditPos.getPromCode() != null) {
			row.put("PromCode", auditPos.getPromCode());
		}
		if (auditPos.getQtySold() != null) {
			row.put("QtySold", auditPos.getQtySold());
		}
		if (auditPos.getRate() != null) {
			row.put("Rate", auditPos.getRate());
		}
		if (auditPos.getReasonCode() != null) {
			row.put("ReasonCode", auditPos.getReasonCode());
		}
		if (auditPos.getReasonDescription() != null) {
			row.put("ReasonDesc", auditPos.getReasonDescription());
		}
		if (auditPos.getReasonType() != null) {
			row.put("ReasonType", auditPos.getReasonType());
		}
		if (auditPos.getRefundLine() != null) {
			row.put("RefundLine", auditPos.getRefundLine());
		}
		if (auditPos.getResellable() != null) {
			row.put("Resellable", auditPos.getResellable());
		}
		if (auditPos.getReasonId() != null) {
			row.put("ResnId", auditPos.getReasonId());
		}
		if (auditPos.getReasonTypeId() != null) {
			row.put("RstyId", auditPos.getReasonTypeId());
		}
		if (auditPos.getScanned() != null) {
			row.put("Scanned", auditPos.getScanned());
		}
		if (auditPos.getSdiscatCode() != null) {
			row.put("SdisCatCode", auditPos.getSdiscatCode());
		}
		if (auditPos.getSelfScanConst() != null) {
			row.put("SelfScanConst", auditPos.getSelfScanConst());
		}
		if (auditPos.getSerialNumber() != null) {
			row.put("SerialNumber", auditPos.getSerialNumber());
		}
		if (auditPos.getSku() != null) {
			row.put("Sku", auditPos.getSku());
		}
		if (auditPos.getSkuDescription() != null) {
			row.put("SkuDescription", auditPos.getSkuDescription());
		}
		if (auditPos.getSource() != null) {
			row.put("Source", auditPos.getSource());
		}
		if (auditPos.getStartDate() != null) {
			row.put("StartDate", auditPos.getStartDate());
		}
		if (auditPos.getState() != null) {
			row.put("State", auditPos.getState());
		}
		if (auditPos.getStatus() != null) {
			row.put("Status", auditPos.getStatus());
		}
		if (auditPos.getStoreCode() != null) {
			row.put("StoreCode", auditPos.getStoreCode());
		}
		if (auditPos.getSupervisor() != null) {
			row.put("Supervisor", auditPos.getSupervisor());
		}
		if (auditPos.getSychCheckSumCalculated() != null) {
			// Both checksums are turned into a BigInteger and rendered as lowercase hexadecimal
			// with no prefix, so a checksum equal to 255 appears as "ff".
			row.put("SychChksumCalculated", new BigInteger(auditPos.getSychCheckSumCalculated()).toString(16));
		}
		if (auditPos.getSychCheckSumStored() != null) {
			row.put("SychChksumStored", new BigInteger(auditPos.getSychCheckSumStored()).toString(16));
		}
		if (auditPos.getSychEnteredWeight() != null) {
			row.put("SychEnteredWeight", auditPos.getSychEnteredWeight());
		}
		if (auditPos.getSychMeasuredWeight() != null) {
			row.put("SychMeasuredWeight", auditPos.getSychMeasuredWeight());
		}
		if (auditPos.getSychPassed() != null) {
			row.put("SychPassed", auditPos.getSychPassed());
		}
		if (auditPos.getSychTolerance() != null) {
			row.put("SychTolerance", auditPos.getSychTolerance());
		}
		if (auditPos.getSystemPrice() != null) {
			row.put("SystemPrice", auditPos.getSystemPrice());
		}
		if (auditPos.getTerminalId() != null) {
			row.put("TerminalId", auditPos.getTerminalId());
		}
		if (auditPos.getRepository() != null) {
			// The repository value is exposed under the key "Till", not under a key named after
			// repository.
			row.put("Till", auditPos.getRepository());
		}
		if (auditPos.getTotalIncludingCashback() != null) {
			row.put("TotalIncludingCashback", auditPos.getTotalIncludingCashback());
		}
		if (auditPos.getTrainingMode() != null) {
			row.put("TrainingMode", auditPos.getTrainingMode());
		}
		if (auditPos.getTransactionDate() != null) {
			row.put("TransactionDate", auditPos.getTransactionDate());
		}
		if (auditPos.getTransactionNumber() != null) {
			row.put("TransactionNumber", auditPos.getTransactionNumber());
		}
		if (auditPos.getTransationProcess() != null) {
			row.put("TxnProcess", auditPos.getTransationProcess());
		}
		if (auditPos.getType() != null) {
			row.put("Type", auditPos.getType());
		}
		if (auditPos.getTypeDesc() != null) {
			row.put("TypeDesc", auditPos.getTypeDesc());
		}
		if (auditPos.getUnitOfMeasure() != null) {
			row.put("UnitOfMeasure", auditPos.getUnitOfMeasure());
		}
		if (auditPos.getUnknownItem() != null) {
			row.put("UnknownItem", auditPos.getUnknownItem());
		}
		if (auditPos.getValue() != null) {
			// Presence is decided by getValue, but the value stored is getValueWithSign.
			row.put("Value", auditPos.getValueWithSign());
		}
		if (auditPos.getValueTax() != null) {
			row.put("ValueTax", auditPos.getValueTax());
		}
		if (auditPos.getVoidCode() != null) {
			row.put("VoidCode", auditPos.getVoidCode());
		}
		if (auditPos.getVoided() != null) {
			row.put("Voided", auditPos.getVoided());
		}
		if (auditPos.getVoidingLine() != null) {
			row.put("VoidingLine", auditPos.getVoidingLine());
		}
		return row;
	}
}
