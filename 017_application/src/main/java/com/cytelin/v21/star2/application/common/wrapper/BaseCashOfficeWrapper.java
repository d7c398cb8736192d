/*
 * Renders the cells of a display table whose rows are MonetarySessionDisplayer objects. Each
 * getter casts the current row object, reads one value, HTML-escapes any free text and passes the
 * result to wrapCssValue. wrapCssValue marks every cell of a row whose session has pending pickups
 * in the same way, so a whole row stands out. A row object of any other type makes the cast throw
 * ClassCastException.
 */
package com.cytelin.v21.star2.application.common.wrapper;

import com.cytelin.v21.star2.application.common.action.display.MonetarySessionDisplayer;
import com.cytelin.v21.star2.application.common.wrappers.BaseWrapper;

import java.util.Date;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class BaseCashOfficeWrapper extends BaseWrapper
{
    public String getRepositoryNumberWithStyle()
    {
        MonetarySessionDisplayer disp = ( MonetarySessionDisplayer ) getCurrentRowObject();
        return wrapCssValue( escapeHtml( disp.getMonetaryRepository().getRepositoryNumber() ), disp.containsPendingPickups() );
    }

    public String getRepositoryNameWithStyle()
    {
        MonetarySessionDisplayer disp = ( MonetarySessionDisplayer ) getCurrentRowObject();
        return wrapCssValue( escapeHtml( disp.getMonetaryRepository().getRepositoryName() ), disp.containsPendingPickups() );
    }
    
    public String getNoOfPickups()
    {
        MonetarySessionDisplayer disp = ( MonetarySessionDisplayer ) getCurrentRowObject();
        // A count of zero or less gives an empty cell instead of "0", while 3 shows as "3".
        return wrapCssValue( disp.getNoOfPickups()>0 ? String.valueOf(disp.getNoOfPickups()) : "" , disp.containsPendingPickups() );
    }
    
    public String getCashCycleWithStyle()
    {
        
        MonetarySessionDisplayer disp = (MonetarySessionDisplayer)getCurrentRowObject();
        return wrapCssValue (escapeHtml(disp.getCashCycle()),disp.containsPendingPickups());
    }
    
    // The argument is the name of a Date bean property on the current row object.
    public String getFormattedDateTimeWithStyle(final String date) throws ObjectLookupException
    {
        MonetarySessionDisplayer disp = ( MonetarySessionDisplayer ) getCurrentRowObject();
        // The property is read reflectively by name, so it must hold a Date or null, otherwise the
        // cast below throws ClassCastException.
        final Object o=LookupUtil.getBeanProperty(getCurrentRowObject(),date );
        return wrapCssValue( escapeHtml( super.getFormattedDateTime((Date)o) ) , disp.containsPendingPickups() );
    }
    
    public String getSessionIdWithStyle()
    {
        MonetarySessionDisplayer disp = ( MonetarySessionDisplayer ) getCurrentRowObject();
        // Not escaped because the output is numeric; toPlainString avoids exponent form, so 1E+3
        // shows as "1000". A null id throws NullPointerException.
        return wrapCssValue( disp.getSessionId().toPlainString() , disp.containsPendingPickups() );
    }
    
    public String getSessionStatusWithStyle()
    {
        MonetarySessionDisplayer disp = ( MonetarySessionDisplayer ) getCurrentRowObject();
        return wrapCssValue( escapeHtml( disp.getSessionStatus() ) , disp.containsPendingPickups() );
    }

    /**
     * Null passes through unchanged; wrapCssValue turns it into an empty string. The five markup
     * characters are replaced by entities, e.g. "A<B" becomes "A&lt;B".
     */
    private static String escapeHtml(String text)
    {
        if(text == null)
        {
            return null;
        }
        // The length of the input is a lower bound, because each replacement only adds characters.
        StringBuilder sb = new StringBuilder(text.length());
        for(int i = 0; i < text.length(); i++)
        {
            char c = text.charAt(i);
            switch(c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    // Highlights the value when the session has pending pickups.
    public String wrapCssValue(String value, boolean containsPendingPickup)
    {
        if(value == null)
        {
            value = "";
        }
        if(containsPendingPickup)
        {
            // The value is concatenated unchanged into the markup, so callers must escape free
            // text before passing it in.
            return "<a class='redBoldText'>" + value+"</a>";
        }
        else
        {
            return value;
        }
    }

}
