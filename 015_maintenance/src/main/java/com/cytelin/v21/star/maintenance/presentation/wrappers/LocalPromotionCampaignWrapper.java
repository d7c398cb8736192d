/*
 * Overrides the campaign name link to open the local promotion campaign action, keeping the rest
 * of PromotionCampaignWrapper's rendering.
 */
package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import javax.servlet.http.HttpServletRequest;

public class LocalPromotionCampaignWrapper extends PromotionCampaignWrapper {

	/**
	 * Prefixes the request context path so the link resolves under the application's root. For
	 * context /shop and key 42, the href is
	 * /shop/LocalPromotionPopPromotionCampaign.do?primaryKey=42. The visible text is the campaign
	 * code, HTML-escaped.
	 */
	@Override
	public String getNameLink(){
		String cPath = ((HttpServletRequest)getPageContext().getRequest()).getContextPath();
		
		PromotionCampaignDTO object = (PromotionCampaignDTO) getCurrentRowObject();
		String primaryKey = ((Object) object.getPrimaryKey()).toString();
		String name = object.getCode();

		return "<a href=\"" + cPath + "/LocalPromotionPopPromotionCampaign.do?primaryKey=" + primaryKey + 
				"\">" + toHtmlText( name ) + "</a>";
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
