/*
 * Renders each loyalty card row of a displaytag table as links showing either the card number or
 * the loyalty scheme name. Each getter casts the current row to LoyaltyCardDTO and builds the same
 * selectSearchValue call, so either column picks the same card. The call passes the escaped card
 * number, the escaped scheme name and the targets loyaltyCardFrom and loyaltyCardFromName.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.loyalty.LoyaltyCardDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*
    Used as part of the lookup criteria for loyalty card from.
*/
public class PopupLookupLoyaltyCardFromWrapper extends TableDecorator
{
    public PopupLookupLoyaltyCardFromWrapper()
    {
    }

    public String getLinkCode()
    {
        String retValue;
        LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO)getCurrentRowObject();
        String sCardNumber = PopupLookupLoyaltyCardFromWrapper.escapeJS(loyaltyCardDTO.getCardNo());
        String sLoyaltySchemeDescription = PopupLookupLoyaltyCardFromWrapper.escapeJS(loyaltyCardDTO.getLoyaltySchemeName());
        // The arguments sit in single-quoted JS strings inside the href, so they go through
        // escapeJS; the link text only needs HTML escaping.
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCardNumber)
            .append("', '")
            .append(sLoyaltySchemeDescription)
            .append("', 'loyaltyCardFrom', 'loyaltyCardFromName')\">")
            .append(StringEscapeUtils.escapeHtml(loyaltyCardDTO.getCardNo()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Differs from getLinkCode only in the link text, which is the HTML-escaped scheme name.
     */
    public String getLinkName()
    {
        String retValue;
        LoyaltyCardDTO loyaltyCardDTO = (LoyaltyCardDTO)getCurrentRowObject();
        String sCardNumber = PopupLookupLoyaltyCardFromWrapper.escapeJS(loyaltyCardDTO.getCardNo());
        String sLoyaltySchemeDescription = PopupLookupLoyaltyCardFromWrapper.escapeJS(loyaltyCardDTO.getLoyaltySchemeName());
        retValue = (new StringBuilder()).append("<a href=\"javascript:selectSearchValue('")
            .append(sCardNumber)
            .append("', '")
            .append(sLoyaltySchemeDescription)
            .append("', 'loyaltyCardFrom', 'loyaltyCardFromName')\">")
            .append(StringEscapeUtils.escapeHtml(loyaltyCardDTO.getLoyaltySchemeName()))
            .append("</a>")
            .toString();
        return retValue;
    }

    /**
     * Escapes for JavaScript, then for HTML, because the value sits in a JS string inside an href.
     * For example, O'Neil becomes O\'Neil and a double quote becomes \&quot;.
     */
    private static String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
}
