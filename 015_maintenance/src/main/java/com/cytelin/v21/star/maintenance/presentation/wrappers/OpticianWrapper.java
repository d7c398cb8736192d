/*
 * Renders an optician table cell as the escaped text of a named property, preceded by a hidden
 * input holding the row's key.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.domain.optician.Optician;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

public class OpticianWrapper extends BaseWrapper {

	public String getNullValue() {
		return null;
	}

    /**
     * Every row emits an input named personPrimaryKey, one per row in table order. The property is
     * read by name through LookupUtil and converted with toString before HTML escaping.
     */
    public String getLink( String field ) throws ObjectLookupException {

		Optician opticianDTO = (Optician) getCurrentRowObject();
		
		String linkText = toHtmlText( LookupUtil.getBeanProperty( opticianDTO, field ).toString() );

		return "<input type=hidden name='personPrimaryKey' value='" +
				opticianDTO.getPrimaryKey() +
				"'> " +
				linkText;
	}

	private static String toHtmlText( Object value ) {
		String text = String.valueOf( value );
		StringBuilder sb = new StringBuilder( text.length() );
		for ( int i = 0; i < text.length(); i++ ) {
			char c = text.charAt( i );
			switch ( c ) {
				case '<': sb.append( "&lt;" ); break;
				case '>': sb.append( "&gt;" ); break;
				case '&': sb.append( "&amp;" ); break;
				case '"': sb.append( "&quot;" ); break;
				case '\'': sb.append( "&#39;" ); break;
				default: sb.append( c );
			}
		}
		return sb.toString();
	}
	
}
