package com.cytelin.v21.star.framework.presentation.tags;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.Globals;
import org.apache.struts.util.RequestUtils;

/**
 * <p>
 * Writes a currency amount with an optional currency symbol. The amount is
 * formatted with a java.text.DecimalFormat pattern and then placed into the
 * message pattern for positive or negative amounts.
 * </p>
 */
public class CurrencyDisplayTag extends TagSupport {
    /**
     * Standard logging instance.
     */
    private ILog log = LogFactory.getLog(this.getClass());

    /**
     * Key for positive numbers -
     * default: {0}&nbsp;{1}
     */
    private String positiveKey = null;

    /**
     * Key for negative numbers -
     * default: -&nbsp;{0}&nbsp;{1}
     */
    private String negativeKey = null;
    
    /**
     * Flag to indicate whether the currency symbol should be displayed
     */
    private boolean displaySymbol = true;

    /**
     * Currency symbol (or value), or even a string at all!
     */
    private String symbol = null;

    /**
     * Name of property from which to retrieve the currency symbol
     */
    private String symbolProperty = null;

    /**
     * Name of bean from which to retrieve the currency symbol
     */
    private String symbolName = null;

    /**
     * Scope (page, request, session, application) of bean from which to retrieve the currency symbol
     */
    private String symbolScope = null;


    /**
     * Format (as per java.text.DecimalFormat) for the currency value
     */
    private String format = null;

    /**
     * Name of property from which to retrieve the format
     */
    private String formatProperty = null;

    /**
     * Name of bean from which to retrieve the format
     */
    private String formatName = null;

    /**
     * Scope (page, request, session, application) of bean from which to retrieve the format
     */
    private String formatScope = null;

    /**
     * Currency amount
     */
    private BigDecimal amount = null;

    /**
     * Name of property from which to retrieve the currency amount
     */
    private String amountProperty = null;

    /**
     * Name of bean from which to retrieve the currency amount
     */
    private String amountName = null;

    /**
     * Scope (page, request, session, application) of bean from which to retrieve the currency amount
     */
    private String amountScope = null;

    /**
     * Retrieve property containing the reference to the resource
     * (within the bundle) for positive currency
     *
     * @return positiveKey
     */
    public String getPositiveKey() {
        return this.positiveKey;
    }

    /**
     * Set reference to resource (within the bundle) for positive currency
     *
     * @param positiveKey String
     */
    public void setPositiveKey(String positiveKey) {
        this.positiveKey = positiveKey;
    }

    /**
     * Retrieve property containing the reference to the resource
     * (within the bundle) for negative currency
     *
     * @return negativeKey
     */
    public String getNegativeKey() {
        return this.negativeKey;
    }

    /**
     * Set reference to resource (within the bundle) for negative currency
     *
     * @param negativeKey String
     */
    public void setNegativeKey(String negativeKey) {
        this.negativeKey = negativeKey;
    }    
    
    /**
     * Flag to indicate whether the currency symbol should be displayed
     *
     * @return displaySymbol
     */
    public String getDisplaySymbol() {
        // Returns "true" or "false", so the attribute reads back as the text form of the flag.
        return this.displaySymbol + "";
    }

    /**
     * Flag to indicate whether the currency symbol should be displayed
     *
     * @param displaySymbol String
     */
    public void setDisplaySymbol(String displaySymbol) {
        // Only the exact lower-case string "true" turns the symbol on. "TRUE", "yes" and null all
        // turn it off.
        this.displaySymbol = "true".equals(displaySymbol);
    }    

    /**
     * Currency symbol
     *
     * @return symbol
     */
    public String getSymbol() {
        return this.symbol;
    }

    /**
     * Set currency symbol
     *
     * @param symbol String
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Name of property from which to retrieve the currency symbol
     *
     * @return symbolProperty
     */
    public String getSymbolProperty() {
        return this.symbolProperty;
    }

    /**
     * Name of property from which to retrieve the currency symbol
     *
     * @param symbolProperty String
     */
    public void setSymbolProperty(String symbolProperty) {
        this.symbolProperty = symbolProperty;
    }

    /**
     * Name of bean from which to retrieve the currency symbol
     *
     * @return symbolName
     */
    public String getSymbolName() {
        return this.symbolName;
    }

    /**
     * Name of bean from which to retrieve the currency symbol
     *
     * @param symbolName String
     */
    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    /**
     * Scope (page, request, session, application) of bean from which to
     * retrieve the currency symbol
     *
     * @return symbolScope
     */
    public String getSymbolScope() {
        return this.symbolScope;
    }

    /**
     * Scope (page, request, session, application) of bean from which to
     * retrieve the currency symbol
     *
     * @param symbolScope String
     */
    public void setSymbolScope(String symbolScope) {
        this.symbolScope = symbolScope;
    }

    /**
     * Format (as per java.text.DecimalFormat)
     *
     * @return format
     */
    public String getFormat() {
        return this.format;
    }

    /**
     * Format (as per java.text.DecimalFormat)
     *
     * @param format String
     */
    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * Name of property from which to retrieve the currency format
     *
     * @return formatProperty
     */
    public String getFormatProperty() {
        return this.formatProperty;
    }

    /**
     * Name of property from which to retrieve the currency format
     *
     * @param formatProperty String
     */
    public void setFormatProperty(String formatProperty) {
        this.formatProperty = formatProperty;
    }

    /**
     * Name of bean from which to retrieve the currency format
     *
     * @return formatName
     */
    public String getFormatName() {
        return this.formatName;
    }

    /**
     * Name of bean from which to retrieve the currency format
     *
     * @param formatName String
     */
    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    /**
     * Scope (page, request, session, application) of bean from which to
     * retrieve the currency format
     *
     * @return formatScope
     */
    public String getFormatScope() {
        return this.formatScope;
    }

    /**
     * Scope (page, request, session, application) of bean from which to
     * retrieve the currency format
     *
     * @param formatScope String
     */
    public void setFormatScope(String formatScope) {
        this.formatScope = formatScope;
    }

    /**
     * Currency amount
     *
     * @return amount
     */
    public BigDecimal getAmount() {
        return this.amount;
    }

    /**
     * Currency amount
     *
     * @param amount BigDecimal
     */
    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Name of property from which to retrieve the currency amount
     *
     * @return amountProperty
     */
    public String getAmountProperty() {
        return this.amountProperty;
    }

    /**
     * Name of property from which to retrieve the currency amount
     *
     * @param amountProperty String
     */
    public void setAmountProperty(String amountProperty) {
        this.amountProperty = amountProperty;
    }

    /**
     * Name of bean from which to retrieve the currency amount
     *
     * @return amountName
     */
    public String getAmountName() {
        return this.amountName;
    }

    /**
     * Name of bean from which to retrieve the currency amount
     *
     * @param amountName String
     */
    public void setAmountName(String amountName) {
        this.amountName = amountName;
    }

    /**
     * Scope (page, request, session, application) of bean from which to
     * retrieve the currency amount
     *
     * @return amountScope
     */
    public String getAmountScope() {
        return this.amountScope;
    }

    /**
     * Scope (page, request, session, application) of bean from which to
     * retrieve the currency amount
     *
     * @param amountScope String
     */
    public void setAmountScope(String amountScope) {
        this.amountScope = amountScope;
    }

    /**
     * Invokes the start tag action
     *
     * @return SKIP_BODY
     * @throws JspException if cannot write output
     */
    public int doStartTag() throws JspException {
        // With displaySymbol false, the symbol is "" and no bean lookup is made. Otherwise a
        // literal symbol attribute wins over the lookup by symbolName, symbolProperty and
        // symbolScope. That lookup must yield a String or the cast fails.
        final String currencySymbol =
                this.displaySymbol
                ? (this.symbol != null)
                ? this.symbol
                : (String) RequestUtils.lookup(pageContext, symbolName, symbolProperty, symbolScope)
                : "";
        if (log.isDebugEnabled())
            log.debug("currencySymbol = " + currencySymbol);

        // The format follows the same precedence: the literal attribute first, then the bean
        // lookup, which must yield a String. A null result means no DecimalFormat is applied
        // further down.
        String currencyFormat =
                (this.format != null)
                        ? this.format
                        : (String) RequestUtils.lookup(pageContext, formatName, formatProperty, formatScope);
        if (log.isDebugEnabled())
            log.debug("currencyFormat = " + currencyFormat);

        // The amount follows the same precedence, and a looked-up value must be a BigDecimal. A
        // null amount falls back to Constants.ZERO, so the formatting below always has a value.
        BigDecimal currencyAmount = (amount != null)
                ? amount
                : (BigDecimal) RequestUtils.lookup(pageContext, amountName, amountProperty, amountScope);
        if (currencyAmount == null)
            currencyAmount = Constants.ZERO;
        if (log.isDebugEnabled())
            log.debug("currencyAmount = " + currencyAmount);

        // The amount is formatted as a double, so the BigDecimal scale is not kept. The number of
        // decimals comes from the format pattern alone; for example, 12.500 with "0.00" gives
        // "12.50".
        double currencyAmountDouble = currencyAmount.doubleValue();
        boolean negativeValue = false;
        if (log.isDebugEnabled()) {
            log.debug("currencyAmountDouble = " + currencyAmountDouble);
            log.debug("negativeValue = " + negativeValue);
        }

        // The sign is removed before formatting so the number text never carries a minus; the
        // negative message pattern supplies it instead. For example, -12.5 becomes 12.5 with
        // negativeValue true.
        if (currencyAmountDouble < 0.0) {
            currencyAmountDouble = -currencyAmountDouble;
            negativeValue = true;
        }
        if (log.isDebugEnabled()) {
            log.debug("currencyAmountDouble = " + currencyAmountDouble);
            log.debug("negativeValue = " + negativeValue);
        }

        JspWriter out = pageContext.getOut();

        // Without a format, Double.toString is used as it is. For example, 12.5 gives "12.5", and
        // amounts of ten million or more come out in exponent form such as "1.0E7".
        String currencyResult = Double.toString(currencyAmountDouble);
        if (currencyFormat != null) {

            // Separators follow the Struts locale stored in the session under Globals.LOCALE_KEY,
            // so a session must exist. For example, pattern "#,##0.00" with 1234.5 gives
            // "1,234.50" in an English locale and "1.234,50" in a German one.
            DecimalFormatSymbols symbols =
                    new DecimalFormatSymbols((Locale) pageContext.getSession().getAttribute(Globals.LOCALE_KEY));
            DecimalFormat df = new DecimalFormat(currencyFormat, symbols);
            currencyResult = df.format(currencyAmountDouble);
        }

        // Both patterns are looked up before the sign picks one. A null result from either lookup
        // selects the built-in default below.
        String positiveOutputFormat = MessageUtils.message((HttpServletRequest) this.pageContext
                        .getRequest(), null, this.positiveKey, null);
        String negativeOutputFormat = MessageUtils.message((HttpServletRequest) this.pageContext
                .getRequest(), null, this.negativeKey, null);
        /**
         * If resource cannot be found
         */
        if (positiveOutputFormat == null) {
            // {0} is the currency symbol and {1} the formatted number; for example, "$" and
            // "12.50" give "$&nbsp;12.50". With displaySymbol off, the result starts with a bare
            // "&nbsp;".
            positiveOutputFormat = "{0}&nbsp;{1}";
        }
        if (negativeOutputFormat == null) {
            // The minus comes only from this pattern. For example, -12.5 with format "0.00" and
            // symbol "$" gives "-&nbsp;$&nbsp;12.50".
            negativeOutputFormat = "-&nbsp;{0}&nbsp;{1}";
        }                        
        
        final String outputFormat = negativeValue ? negativeOutputFormat : positiveOutputFormat;
        if (log.isDebugEnabled())
            log.debug("outputFormat = " + outputFormat);
        // MessageFormat treats single quotes in a pattern as escapes, so a literal apostrophe in a
        // bundle pattern must be doubled.
        final String toOutput = MessageFormat.format(outputFormat,
                new String[]{currencySymbol, currencyResult});
        try {
            // The text is written as raw HTML: the &nbsp; entities and the symbol reach the page
            // unescaped.
            out.print(toOutput);
        } catch (IOException ioe) {
            throw new JspException("I/O exception whilst trying to write result '" + toOutput + "' to the page", ioe);
        }
        return SKIP_BODY;
    }

}
