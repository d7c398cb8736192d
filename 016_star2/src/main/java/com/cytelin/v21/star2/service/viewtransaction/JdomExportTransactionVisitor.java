/*
 * Turns a transaction view tree into a JDOM tree. Each visit method opens a fresh child of the
 * shared exporter's "transaction" root and writes that object's fields as text children in a fixed
 * order. The visit order, and so the order of elements under the root, is set by whatever drives
 * the traversal, such as TransactionHeaderVO.accept. Once the traversal is done, root() returns
 * the filled tree.
 */
package com.cytelin.v21.star2.service.viewtransaction;

import com.cytelin.v21.star2.service.searchtransaction.TransactionSearchResultVO;

import org.jdom.Element;

public class JdomExportTransactionVisitor implements TransactionElementVisitor {

    private JdomExporter exporter;

    public JdomExportTransactionVisitor(JdomExporter anExporter) {
        exporter = anExporter;
    }

    /**
     * Wires a new exporter with the given converter, which formats every Date field the visit
     * methods write.
     */
    public static JdomExportTransactionVisitor build(DateConverter dateConverter) {
        JdomExporter exporter = new JdomExporter(dateConverter);
        return new JdomExportTransactionVisitor(exporter);
    }

    /**
     * Returns the exporter's live root, holding whatever elements the visits have added so far.
     */
    public Element root() {
        return exporter.root();
    }

    /** {@inheritDoc} */

    public void visit(TransactionHeaderVO transaction) {
        // The element must be opened first, because value() appends to the exporter's current
        // element, which is null until addElementToRoot has run.
        exporter.addElementToRoot("summary");
        
        exporter.value("orguCode", transaction.getOrguCode());
        exporter.value("date", transaction.getDate());
        exporter.value("till", transaction.getTill());
        exporter.value("operator", transaction.getOperatorCode());
        exporter.value("session", transaction.getCashSession());
        exporter.value("transactionNumber", transaction.getTransactionNumber());
        // The header getter rescales to two decimal places before export, so a stored 12.5 is
        // written as 12.50.
        exporter.value("total", transaction.getTotalGrossValue());
        exporter.value("rewardsNumber", transaction.getRewardsNumber());
        exporter.value("phoneNumber", transaction.getPhoneNumber());
        exporter.value("loyaltyCardNumber", transaction.getLoyaltyCardNumber());
        // The primitive boolean is boxed and taken by the Boolean overload, giving the text true
        // or false.
        exporter.value("hasRelatedTransaction", transaction.getHasRelatedTransaction());
        exporter.value("taxExemptId", transaction.getTaxExemptId());
        // rewardsPoints is an int, which no value overload accepts, so it is turned into its
        // decimal text first; 0 is written as 0, not left empty.
        exporter.value("rewardsPoints", String.valueOf(transaction.getRewardsPoints()));
    }

    /** {@inheritDoc} */

    public void visit(TransactionLineVO line) {
        exporter.addElementToRoot("line");
        
        exporter.value("number", line.getSequenceNumber());
        exporter.value("product", line.getProduct());
        exporter.value("description", line.getDescription());
        exporter.value("quantity", line.getQuantity());
        exporter.value("unitPrice", line.getUnitPrice());
        exporter.value("salesValue", line.getSalesValue());
        exporter.value("keyed", line.getKeyed());
        exporter.value("taxCodes", line.getTaxCodes());
        exporter.value("reason", line.getReason());
    }

    /** {@inheritDoc} */

    public void visit(TransactionLineDiscountVO discount) {
        exporter.addElementToRoot("discount");
        
        exporter.value("number", discount.getLineNumber());
        exporter.value("amount", discount.getAmount());
        exporter.value("reason", discount.getReasonOrPromotionDescription());
    }

    /** {@inheritDoc} */

    public void visit(TransactionMediaVO media) {
        exporter.addElementToRoot("media");
        
        exporter.value("media", media.getMedia());
        exporter.value("cardNumber", media.getCardNumber());
        exporter.value("foreignCurrency", media.getForeignCurrency());
        exporter.value("exchangeRate", media.getExchangeRate());
        exporter.value("type", media.getType());
        exporter.value("amount", media.getAmount());
    }

    /** {@inheritDoc} */

    public void visit(TransactionLineTaxVO tax) {
        exporter.addElementToRoot("tax");
        exporter.value("code", tax.getCode());
        exporter.value("name", tax.getName());
        exporter.value("rate", tax.getRate());
        exporter.value("taxable", tax.getValueTaxable());
        exporter.value("amount", tax.getAmount());
    }

    /** {@inheritDoc} */

    public void visit(TransactionSearchResultVO related) {
        // Each related transaction becomes its own "related" element directly under the root, not
        // nested inside the summary.
        exporter.addElementToRoot("related");

        exporter.value("date", related.getDate());
        exporter.value("company", related.getCompany());
        exporter.value("store", related.getStore());
        exporter.value("till", related.getTill());
        exporter.value("transactionNumber", related.getTransactionNumber());
        exporter.value("operator", related.getOperator());
        exporter.value("amount", related.getAmount());
        exporter.value("type", related.getType());
    }

    /**
     * Gives access to the same exporter the visits write into, so anything added through it lands
     * in the same root.
     */
    public JdomExporter getExporter() {
        return exporter;
    }
}
