package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.cards.CardDTO;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*************************************************************************
 * DESCRIPTION        :This class is used to display the content in tabular form on the pop up window,
 * 					   filling the cardFrom fields of the page from where the popup is called.
 *************************************************************************/

public class PopupLookupCardFromWrapper extends TableDecorator{
  
	public String getLinkCode()
	{
		CardDTO cardDTO = (CardDTO) getCurrentRowObject();
		String name = cardDTO.getSurname()==null ? "" : cardDTO.getSurname();
		String number = escapeJS(cardDTO.getCardNumber());
		String nme = escapeJS(name);
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+nme+"', 'cardFrom', 'cardFromName')\">"+StringEscapeUtils.escapeHtml(cardDTO.getCardNumber())+"</a>";
	}

	public String getLinkName()
	{		
		CardDTO cardDTO = (CardDTO) getCurrentRowObject();
		String name = cardDTO.getSurname()==null ? "" : cardDTO.getSurname();
		String number = escapeJS(cardDTO.getCardNumber());
		String nme = escapeJS(name);
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+nme+"', 'cardFrom', 'cardFromName')\">"+StringEscapeUtils.escapeHtml(name)+"</a>";
	}
	
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }
	
}
