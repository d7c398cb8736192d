/*
 * Formats dates and text for promotion status-change rows, wrapping the output in a div with class
 * redNonBoldTableText when the row's new status is 5 and returning it unwrapped otherwise. Both
 * methods cast the current row to BasicPromotionDisplayer to read that status.
 */
package com.cytelin.v21.star2.application.maintenance.wrappers;

import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;
import com.cytelin.v21.star2.application.maintenance.displayer.promotion.BasicPromotionDisplayer;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class PromotionStatusChangeWrapper extends BaseWrapper{

	/**
	 * The date text itself comes from the inherited formatter; this override only adds the
	 * wrapper.
	 */
	@Override
	public String getFormattedDate(String field) throws ObjectLookupException {
		BasicPromotionDisplayer displayer=(BasicPromotionDisplayer)getCurrentRowObject();
		int newStatus=displayer.getNewStatus();
		// Rows whose new status is 5 are shown in red
		if(newStatus==5) {
			return ("<div class=\"redNonBoldTableText\">"+
					  super.getFormattedDate(field) +
					  "</div>");
		}
		return super.getFormattedDate(field);
	}
	
	  /**
	   * A null property is shown as an empty string, and the text is escaped before any wrapping,
	   * so A<B becomes A&lt;B inside the div.
	   */
	  public String getFormattedText(String field)
	  throws ObjectLookupException
	  {
		    Object o = LookupUtil.getBeanProperty(getCurrentRowObject(), field);
		    if (o == null) {
		    	o = "";
		    }
		    BasicPromotionDisplayer displayer=(BasicPromotionDisplayer)getCurrentRowObject();
			int newStatus=displayer.getNewStatus();
		    if(newStatus==5){
		    	 return "<div class=\"redNonBoldTableText\">"+escapeHtml(o.toString())+"</div>";
		    }
		    return escapeHtml(o.toString());
		    
	  }
	
	  /**
	   * Replaces the five HTML-special characters with entities; text must be non-null, which the
	   * null-to-empty step above ensures.
	   */
	  private static String escapeHtml(String text) {
		  StringBuilder out = new StringBuilder(text.length());
		  for (char c : text.toCharArray()) {
			  switch (c) {
				  case '&': out.append("&amp;"); break;
				  case '<': out.append("&lt;"); break;
				  case '>': out.append("&gt;"); break;
				  case '"': out.append("&quot;"); break;
				  case '\'': out.append("&#39;"); break;
				  default: out.append(c);
			  }
		  }
		  return out.toString();
	  }
	
	
}
