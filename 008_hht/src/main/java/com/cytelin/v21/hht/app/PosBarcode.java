/*
 * Splits a fixed-layout barcode into fields: the first six characters are a ddMMyy date, the next
 * two a template id, the next two a version, and the rest the product code. Only the String
 * constructor parses; setBarcode on its own does not refill the other fields.
 */
package com.cytelin.v21.hht.app;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Class that wraps handling of the POS barcode products
 */

public class PosBarcode {

    private String barcode;
    private Date effectiveDate;
    private int templateId;
    private int version;
    private String productCode;

    private SimpleDateFormat formatter = new SimpleDateFormat("ddMMyy");
    private SimpleDateFormat stringFormat = new SimpleDateFormat("yyyyMMdd");

    public PosBarcode() {
    }

    /**
     * Example: "0103241207ABC" gives 1 March 2024, template 12, version 7 and product "ABC".
     */
    public PosBarcode(String barcode) {
        setBarcode(barcode);
        parseBarcode();
    }

    private void parseBarcode() {
        if (barcode != null) {
          // With a ParsePosition, an unparseable date gives null instead of throwing. A barcode
          // shorter than ten characters makes substring throw, and non-digits in the id or version
          // make parseInt throw.
          setEffectiveDate(formatter.parse(barcode.substring(0,6),new ParsePosition(0)));
          setTemplateId(Integer.parseInt(barcode.substring(6,8)));
          setVersion(Integer.parseInt(barcode.substring(8,10)));
          setProductCode(barcode.substring(10));
        }
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public void setEffectiveDate(Date date) {
        this.effectiveDate = date;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public String getEffectiveDateString() {
        // Needs a non-null effective date; for the example above it returns "20240301".
        return stringFormat.format(getEffectiveDate());
    }

    public void setTemplateId(int template) {
        this.templateId = template;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setVersion(int ver) {
        this.version = ver;
    }

    public int getVersion() {
        return version;
    }

    public void setProductCode(String code) {
        this.productCode = code;
    }

    public String getProductCode() {
        return productCode;
    }
}
