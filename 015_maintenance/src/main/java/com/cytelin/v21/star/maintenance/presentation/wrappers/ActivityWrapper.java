/*
 * Supplies display tag column values for rows of unconfirmed e-top-up void activities. Most
 * getters read a named activity parameter, such as TXNHEADER.TRADINGDATE, from the current row and
 * return an empty string when it is missing. getLink and getHidden build markup around the row's
 * primary key. Each getter requires the current row to be an IETopUpUnConfirmedVoid.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.activity.IETopUpUnConfirmedVoid;
import com.cytelin.v21.star.maintenance.application.activity.ActivityHelper;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * 
 * This class formats ETopUpUnConfimedVoid DTO for displaying with the display tag.
 * 
 */

public class ActivityWrapper extends BaseWrapper {

public ActivityWrapper()
        
        {
        	
        }
		public String getDate()
			{
			final IETopUpUnConfirmedVoid etopup=(IETopUpUnConfirmedVoid)getCurrentRowObject();
			String date  = etopup.getActivityParamValue("TXNHEADER.TRADINGDATE");
			if (date == null) {
				return "";
			} else {
				// Only a present date reaches ActivityHelper.formatDate; a missing trading date
				// shows as an empty cell.
				return ActivityHelper.formatDate(date);
			}
        }

        public String getReceiptNo() {
            final IETopUpUnConfirmedVoid etopup = (IETopUpUnConfirmedVoid) getCurrentRowObject();
            String property = etopup.getActivityParamValue("TXNETOPUP.TRANSACTIONNR");
            if (property == null) {
				return "";
			} else {
				return(property);
			}

        }

	public String getProductName() {
		final IETopUpUnConfirmedVoid etopup = (IETopUpUnConfirmedVoid) getCurrentRowObject();
		// The SKU code parameter is turned into a product name through ActivityHelper; a null name
		// gives an empty string.
		final String name = ActivityHelper.getProductName(etopup.getActivityParamValue("TXNDETAIL.SKU_CODE"));
		if ( name == null ) {
			return "";
		}
		else {
			return(name);
		}
	}
	
	public String getSerialNo() {
		final IETopUpUnConfirmedVoid etopup = (IETopUpUnConfirmedVoid) getCurrentRowObject();
		String property = etopup.getActivityParamValue("TXNDETAIL.SERIALNUMBER");
		if (property == null) {
			return "";
		}
		else {
			return(property);
		}
	}
	
	public String getStatus() {
		final IETopUpUnConfirmedVoid etopup = (IETopUpUnConfirmedVoid) getCurrentRowObject();
        return etopup.getActivityStatus().getDescription();
	}

    public String getLink(String field) throws ObjectLookupException {

    	// The context path is prefixed so that the link resolves under the application's root.
    	final String cPath = ((HttpServletRequest) getPageContext().getRequest()).getContextPath();
    	final IETopUpUnConfirmedVoid object = (IETopUpUnConfirmedVoid)getCurrentRowObject();
        // Concatenation with "" turns the property into text, so a null property shows as the word
        // null.
        final String linkText = "" + LookupUtil.getBeanProperty (object, field);
		final String primaryKey = object.getPrimaryKey().toString();

            // With context path /app and primary key 42 the href is
            // /app/ETopUpActivityPopActivity.do?primaryKey=42&action=view.
            return "<a href=\"" + cPath + "/ETopUpActivityPopActivity.do?primaryKey=" + primaryKey + "&action=view\">" + linkText + "</a>";
       
        
     }

    public String getHidden() {
    	final IETopUpUnConfirmedVoid object = (IETopUpUnConfirmedVoid)getCurrentRowObject();
		final String primaryKey = object.getPrimaryKey().toString();
        // The hidden input named primaryKey lets a submitted form carry this row's key.
        return "<input type=hidden name='primaryKey' value='" + primaryKey + "'>";
    }


}
