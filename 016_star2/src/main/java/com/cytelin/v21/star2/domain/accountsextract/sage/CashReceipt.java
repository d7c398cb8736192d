/*
 * Holds one sales line for a Sage cash receipt export: callers fill the fields through setters,
 * call validate to collect a FieldError for each missing Sage code, then call getAsCSVLine to
 * produce the record. getAsCSVLine first rewrites the date, amounts and prefix in place through
 * transformFields, so it changes the object's state. netSalesFigure and taxValue must be set
 * before export.
 */
package com.cytelin.v21.star2.domain.accountsextract.sage;

import com.cytelin.v21.star2.domain.accountsextract.FieldError;
import com.cytelin.v21.star2.domain.accountsextract.IExportsAsCSVLine;
import com.cytelin.v21.star2.domain.accountsextract.IRequiresValidation;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

public class CashReceipt implements IRequiresValidation, IExportsAsCSVLine {
	/**
	 * Record type written first; transformFields replaces it with "CP" when net sales are
	 * negative.
	 */
	private String prefix;
	private String bankCode;
	private String sageGroupSalesNominalCode;
	private String sageCostCentre;
	private String salesDate;
	private String sageSitePrefix;
	private String productGroupName;
	private BigDecimal netSalesFigure;
	private String sageTaxCode;
	private BigDecimal taxValue;
	private String orguName;
	private String taxRuleName;

	public Collection<FieldError> validate() {

		// A HashSet, so errors equal by id and parameters are reported once.
		Collection<FieldError> errors = new HashSet<FieldError>();

		if ((bankCode == null) || (bankCode.equals(""))) {
			// Each message parameter names the site (orguName) or, for the tax code, the tax rule,
			// so the message can say where the code is missing; an empty string counts as missing
			// just like null.
			String[] params = { orguName };
			errors.add(new FieldError("accountsExtract.sage.error.sageBankCodeMissing", (params)));
		}
		if ((sageGroupSalesNominalCode == null) || (sageGroupSalesNominalCode.equals(""))) {
			String[] params = { orguName, productGroupName };
			errors.add(new FieldError("accountsExtract.sage.error.sageNominalCodeMissing", (params)));
		}
		if ((sageCostCentre == null) || (sageCostCentre.equals(""))) {
			String[] params = { orguName };
			errors.add(new FieldError("accountsExtract.sage.error.sageCostCentreMissing", (params)));
		}
		if ((sageSitePrefix == null) || (sageSitePrefix.equals(""))) {
			String[] params = { orguName };
			errors.add(new FieldError("accountsExtract.sage.error.sageSitePrefixMissing", (params)));
		}
		if ((sageTaxCode == null) || (sageTaxCode.equals(""))) {
			String[] params = { taxRuleName };
			errors.add(new FieldError("accountsExtract.sage.error.sageTaxCodeMissing", (params)));
		}
		return errors;
	}

	public String getAsCSVLine() {
		this.transformFields();

		// Ten columns: prefix, bank code, nominal code, cost centre, date, an empty column, site
		// prefix and product group joined by a space, net amount, tax code and tax amount. Amounts
		// drop trailing zeros, so 100.00 prints as "100" and 12.50 as "12.5".
		return csvField(this.prefix) + "," + csvField(this.bankCode) + ","
				+ csvField(this.sageGroupSalesNominalCode) + "," + csvField(this.sageCostCentre)
				+ "," + csvField(salesDate) + "," + ","
				+ csvField(this.sageSitePrefix + " " + this.productGroupName) + ","
				+ this.netSalesFigure.stripTrailingZeros().toPlainString() + ","
				+ csvField(this.sageTaxCode) + ","
				+ this.taxValue.stripTrailingZeros().toPlainString();
	}

	/**
	 * Wraps a value containing a comma in double quotes, doubling any quotes inside it. Other
	 * values, including null written as "null", are returned as they are.
	 */
	static String csvField(String value) {
		// For example the text A,"B" is written as "A,""B""".
		String text = String.valueOf(value);
		if (text.indexOf(',') < 0) {
			return text;
		}
		return "\"" + text.replace("\"", "\"\"") + "\"";
	}

	private void transformFields() {
		// Converts a yyyyMMdd date to ddMMyy, leaving text that does not parse as it was.
		this.salesDate = Format.formatDate(salesDate);

		// Net -25.00 with tax -4.17 becomes 25.00 and 4.17 with prefix CP, so the exported amounts
		// are positive and the prefix carries the sign.
		if (netSalesFigure.signum() == -1) {
			this.netSalesFigure = netSalesFigure.negate();
			this.taxValue = taxValue.negate();
			this.prefix = "CP";
		}
	}

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getSageGroupSalesNominalCode() {
		return this.sageGroupSalesNominalCode;
	}

	public void setSageGroupSalesNominalCode(String sageGroupSalesNominalCode) {
		this.sageGroupSalesNominalCode = sageGroupSalesNominalCode;
	}

	public String getSageCostCentre() {
		return sageCostCentre;
	}

	public void setSageCostCentre(String sageCostCentre) {
		this.sageCostCentre = sageCostCentre;
	}

	public String getSalesDate() {
		return salesDate;
	}

	public void setSalesDate(String salesDate) {
		this.salesDate = salesDate;
	}

	public String getSageSitePrefix() {
		return sageSitePrefix;
	}

	public void setSageSitePrefix(String sageSitePrefix) {
		this.sageSitePrefix = sageSitePrefix;
	}

	public String getProductGroupName() {
		return productGroupName;
	}

	public void setProductGroupName(String productGroup) {
		this.productGroupName = productGroup;
	}

	public BigDecimal getNetSalesFigure() {
		return netSalesFigure;
	}

	public void setNetSalesFigure(BigDecimal netSalesFigure) {
		this.netSalesFigure = netSalesFigure;
	}

	public String getSageTaxCode() {
		return sageTaxCode;
	}

	public void setSageTaxCode(String sageTaxCode) {
		this.sageTaxCode = sageTaxCode;
	}

	public BigDecimal getTaxValue() {
		return taxValue;
	}

	public void setTaxValue(BigDecimal taxValue) {
		this.taxValue = taxValue;
	}

	public String getOrguName() {
		return this.orguName;
	}

	public void setOrguName(String orguName) {
		this.orguName = orguName;
	}

	public String getTaxRuleName() {
		return this.taxRuleName;
	}

	public void setTaxRuleName(String taxRuleName) {
		this.taxRuleName = taxRuleName;
	}
}
