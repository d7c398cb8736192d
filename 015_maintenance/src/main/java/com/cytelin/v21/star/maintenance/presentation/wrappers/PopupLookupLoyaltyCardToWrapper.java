/*
 * Renders each loyalty card row of a displaytag table as links showing the card number or the
 * loyalty scheme name. Both getters cast the current row to LoyaltyCardDTO and build one
 * selectSearchValue call with the escaped number and scheme name for loyaltyCardTo and
 * loyaltyCardToName. Either column therefore selects the same card.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for loyalty card to.
*/
public class PopupLookupLoyaltyCardToWrapper extends TableDecorator
{
    public PopupLookupLoyaltyCardToWrapper()
    {
    }

    public String getLinkCode()
    {
        String retValue;
        LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO)getCurrentRowObject();
        String sCardNumber = PopupLookupLoyaltyCardToWrapper.escapeJS(loyaltyCardDTO.getCardNo());
        String sLoyaltySchemeDescription = PopupLookupLoyaltyCardToWrapper.escapeJS(loyaltyCardDTO.getLoyaltySchemeName());
        // Arguments are escapeJS'd because they sit in a JS string inside the href; the visible
        // card number is only HTML-escaped.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCardNumber)
            .append("', '")
            .append(sLoyaltySchemeDescription)
            .append("', 'loyaltyCardTo', 'loyaltyCardToName')\">")
            .append(StringEscapeUtils.escapeHtml(loyaltyCardDTO.getCardNo()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Same call as getLinkCode; only the link text changes, to the scheme name.
     */
    public String getLinkName()
    {
        String retValue;
        LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO)getCurrentRowObject();
        String sCardNumber = PopupLookupLoyaltyCardToWrapper.escapeJS(loyaltyCardDTO.getCardNo());
        String sLoyaltySchemeDescription = PopupLookupLoyaltyCardToWrapper.escapeJS(loyaltyCardDTO.getLoyaltySchemeName());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCardNumber)
            .append("', '")
            .append(sLoyaltySchemeDescription)
            .append("', 'loyaltyCardTo', 'loyaltyCardToName')\">")
            .append(StringEscapeUtils.escapeHtml(loyaltyCardDTO.getLoyaltySchemeName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * The JavaScript escape comes first because the browser decodes the HTML attribute before the
     * script reads it. For example, O'Neil reaches the script as O\'Neil, and A&B is written as
     * A&amp;B.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
