/*
 * Renders the code and name columns of a language search result as links that hand both values
 * back through selectSearchValue.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.language.LanguageDTO;

import org.displaytag.decorator.TableDecorator;

public class LanguageWrapper extends TableDecorator {
	/**
	 * Both link getters pass the same code and name with target field ids languageCode and
	 * languageName, and differ only in their visible text. Values go through toJsText inside the
	 * script call and toHtmlText in the link text.
	 */
	public String getLinkCode() {
		LanguageDTO langDTO = (LanguageDTO) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('" + toJsText( langDTO.getCode() ) + "', '" + toJsText( langDTO.getName() )
				+ "', 'languageCode', 'languageName')\">" + toHtmlText( langDTO.getCode() ) + "</a>";
	}

	public String getLinkName() {
		LanguageDTO desiDTO = (LanguageDTO) getCurrentRowObject();
		return "<a href=\"javascript:selectSearchValue('" + toJsText( desiDTO.getCode() ) + "', '" + toJsText( desiDTO.getName() )
				+ "', 'languageCode', 'languageName')\">" + toHtmlText( desiDTO.getName() ) + "</a>";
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

	private static String toJsText( Object value ) {
		String text = String.valueOf( value );
		StringBuilder sb = new StringBuilder( text.length() );
		for ( int i = 0; i < text.length(); i++ ) {
			char c = text.charAt( i );
			if ( c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '%' ) {
				sb.append( String.format( "\\u%04x", (int) c ) );
			} else {
				sb.append( c );
			}
		}
		return sb.toString();
	}
}
