/*
 * Renders barcode maintenance rows, each a BarcodeDisplayer wrapping a selling-code DTO, and uses
 * BaseWrapper's getMessage for fallback text. Field cells link to productBarcodeEdit.do, keyed by
 * the trimmed, URL-encoded barcode. The size and status cells show the displayer's text, or the
 * application.unknown message when it is null.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.prod.BarcodeDisplayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Displaytag wrapper class used in barcode maintenance.
 */
public class BarcodesWrapper extends BaseWrapper {

	
		/**
		 * 
		 * Creates a link tag encapsulating barcode's fields.
		 * 
		 */
		public String getLink(String field) throws ObjectLookupException {
			String cPath =((HttpServletRequest)this.getPageContext().getRequest()).getContextPath();
			BarcodeDisplayer bd = (BarcodeDisplayer) getCurrentRowObject();

			// The property is read from the wrapped selling-code DTO, not from the displayer, and
			// a null becomes empty text.
			String linkText = "" + LookupUtil.getBeanProperty(bd.getSellingCodeDTO(), field);

			if (linkText == null || linkText.trim().equalsIgnoreCase("null")) {
				linkText = "";
			}

			// The code is trimmed and URL-encoded, so "12 34 " becomes barcode=12+34. A null code
			// throws NullPointerException.
			return "<a href=\"" + cPath + "/productBarcodeEdit.do?barcode=" + encodeParam(bd.getSellingCodeDTO().getCode().trim()) + "\">" + toHtmlText(linkText) + "</a>";
		}

		private static String encodeParam(String value) {
			try {
				// The Java platform always supports UTF-8, so the catch is not expected to run; if
				// it does, the error is rethrown unchecked.
				return URLEncoder.encode(value, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				throw new IllegalStateException(e.getMessage());
			}
		}

		private static String toHtmlText(Object value) {
			String s = String.valueOf(value);
			StringBuffer out = new StringBuffer(s.length());
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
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

		public String getSize() throws BOException, RemoteException {
			BarcodeDisplayer bd = (BarcodeDisplayer) getCurrentRowObject();
			String size = bd.getPackSize(); 
			if (size != null) {
				return toHtmlText(size);
			}

			return getMessage("application.unknown");
		}
		
	    private String getUnomCode(BarcodeDisplayer bd, PrimaryKey pk ) {
	        String s = bd.getUnomCode(pk);
	        
	        if ( s != null ) {
	            return s.trim();
	        }
	        return getMessage("application.unknown");
	    }

		public String getStatus() throws BOException, RemoteException {
			BarcodeDisplayer bd = (BarcodeDisplayer) getCurrentRowObject();
			// Passes the DTO's status value to the displayer to get its display text, which is
			// HTML-escaped when present.
			String s = bd.getStatus(bd.getSellingCodeDTO().getStatus());
			
			
			if ( s != null ) {
				return toHtmlText(s);
			}
			return getMessage("application.unknown");
		}
				

}
