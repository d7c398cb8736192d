/*
 * Currency business entity that adds an HTML-ready form of the currency symbol, plus a readable
 * toString, to the inherited currency data.
 */
package com.cytelin.v21.star.domain.currency;

import com.cytelin.v21.star.framework.common.util.StringUtils;

public class CurrencyBE extends NewCurrencyBase implements ICurrencyBE {
	
	private String htmlSymbol;

	public String getHTMLSafeSymbol() {
		// The value is computed once and cached. The euro gets the &euro; entity, and any other
		// symbol is escaped by StringUtils.makeHTMLSafe; later symbol changes don't refresh the
		// cached value.
		if (htmlSymbol == null) {
			if (isEuro()) {
				htmlSymbol = "&euro;";
			} else {
				htmlSymbol = StringUtils.makeHTMLSafe(getSymbol());
			}
		}
		return htmlSymbol;
	}

	
	
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {

        StringBuffer sb = new StringBuffer();
        sb.append("CurrencyBE:- ");
        sb.append("symbol=" + getSymbol() + " ");
        sb.append("code=" + getCode() + " ");
        sb.append("name=" + getName() + " ");
        sb.append("HTMLSafeSymbol=" + getHTMLSafeSymbol() + " ");
        sb.append("isEuro=" + isEuro() + " ");

        return sb.toString();
    }
}
