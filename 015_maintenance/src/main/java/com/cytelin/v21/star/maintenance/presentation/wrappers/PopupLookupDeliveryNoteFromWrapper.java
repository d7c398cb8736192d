package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.deliverynote.DeliveryNote;

import org.apache.commons.lang.StringEscapeUtils;
import org.displaytag.decorator.TableDecorator;

/*************************************************************************
 * DESCRIPTION        :This class is used to display the content in tabular form on the pop up window,
 * 					   filling the deliveryNoteFrom fields of the page from where the popup is called.
 *************************************************************************/

public class PopupLookupDeliveryNoteFromWrapper extends TableDecorator
{
	public String getDelNumber()
	{
		DeliveryNote delNoteDTO = (DeliveryNote) getCurrentRowObject();
		String number = escapeJS(delNoteDTO.getNumber());
		String code = escapeJS(delNoteDTO.getSupplier().getCode());
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+code+"', 'deliveryNoteFrom', 'deliveryNoteFroms')\">"+StringEscapeUtils.escapeHtml(delNoteDTO.getNumber())+"</a>";
	}

	public String getDelNumbers()
	{		
		DeliveryNote delNoteDTO = (DeliveryNote) getCurrentRowObject();
		String number = escapeJS(delNoteDTO.getNumber());
		String code = escapeJS(delNoteDTO.getSupplier().getCode());
		return "<a href=\"javascript:selectSearchValue('"
		+number+"', '"+code+"', 'deliveryNoteFrom', 'deliveryNoteFroms')\">"+StringEscapeUtils.escapeHtml(delNoteDTO.getSupplier().getCode())+"</a>";
	}
	
    private String escapeJS(String escapeThis)
    {
        return StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(escapeThis));
    }

}
