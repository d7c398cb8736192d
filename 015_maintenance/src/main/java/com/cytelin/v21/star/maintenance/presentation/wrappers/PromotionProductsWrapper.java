package com.cytelin.v21.star.maintenance.presentation.wrappers;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;

import org.displaytag.exception.ObjectLookupException;
import org.displaytag.util.LookupUtil;

/**
 * Table decorator for the products of a promotion.
 */
public class PromotionProductsWrapper extends BaseWrapper
{
		
	/**
	 * Pound sign, digit grouping and exactly two decimals: 1234.5 formats as "£1,234.50".
	 * DecimalFormat is not thread-safe, so this instance must not be shared across threads.
	 */
	private DecimalFormat moneyFormat = new DecimalFormat ( "\u00A3#,###,##0.00"); //$NON-NLS-1$
	
	/**
	 * Same pattern without the symbol: 1234.5 gives "1,234.50". The default rounding is half-even,
	 * so 2.345 gives "2.34". The same thread-safety rule applies.
	 */
	private DecimalFormat moneyFormatNoSig =  new DecimalFormat ( "#,###,##0.00");

	/**
	 * Default constructor 
	 */
	public PromotionProductsWrapper() 
	{
		super();
	}
	
	/**
	 * Returns the margin of the current row, or "0.00" if none is set.
	 * @return The margin
	 */
	public String getMargin()
	{	
		// The margin is returned as stored, with no formatting. A null row or a null margin gives
		// "0.00".
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
				
		return (( (sellingCodeDTO == null) || (sellingCodeDTO.getMargin() == null) )?"0.00":sellingCodeDTO.getMargin());
	}
	
	/**
	 * Returns the product key as a link to the product edit page.
	 * @return The HTML for the link
	 */
	public String getLinkCode(){
		String contextPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		// Uses the code when it is non-null and non-empty, and otherwise the SKU. The link
		// text is the product key.
		String primaryKey = getPK(sellingCodeDTO);
	
		return "<a href=\""+ contextPath +"/editLocalProduct.do?primaryKey="+primaryKey +"\">"+	escapeHtml(sellingCodeDTO.getProductKey()) + "</a>";
	}
	
	/**
	 * 
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public String getSin() throws BOException, RemoteException{
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		// A null row or a null SKU gives an empty string.
		return ((sellingCodeDTO != null) && (sellingCodeDTO.getProductSku() != null))?sellingCodeDTO.getProductSku():"";
	}
	
	/**
	 * 
	 * @return
	 * @throws BOException
	 * @throws RemoteException
	 */
	public String getPackSize() throws BOException, RemoteException
	{
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		return sellingCodeDTO.getPackSize();
	}
	
	/**
	 * Returns the formatted retail price, or null when there is no row.
	 * @return The retail price
	 */
	public String getRetailPrice()
	{		
		// With no row the cell is null. A missing price gives "0.00", which matches what the
		// formatter prints for zero.
		if( getCurrentRowObject() == null )
			return null;
		
		BigDecimal val = ((DeprecatedSellingCodeDTO)getCurrentRowObject()).getRetailPrice();
		if(val == null){
			return "0.00";
		}
		else
			return moneyFormatNoSig.format(val);
	}
	
	/**
	 * Returns the formatted cost price, or null when there is no row.
	 * @return The cost price
	 */
	public String getCostPrice()
	{
		if( getCurrentRowObject() == null )
			return null;
		
		BigDecimal val = ((DeprecatedSellingCodeDTO)getCurrentRowObject()).getCostPrice();
		if(val == null){
			return "0.00";
		}
		else
			return moneyFormatNoSig.format(val);
	}
	
	/**
	 * Returns an editable input for the reduced price of the current row.
	 * @return The HTML for the input
	 */
	public String getReducedPrice()
	{
		String reducedCostPrice = "0.00";
		String reducedPrice;
		String primaryKey;
		String js;
		BigDecimal reducedPriceBD;
		BigDecimal retailPrice;
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		
		// Same key choice as getPK. The key names this input and sets its ID, so keys must be
		// unique in the table for the script to find the field.
		primaryKey = ((sellingCodeDTO.getCode() != null) && !(sellingCodeDTO.getCode().equals(""))) ? sellingCodeDTO.getCode():sellingCodeDTO.getProductSku();
		// A missing reduced price is shown as 0.00.
		reducedPriceBD = (sellingCodeDTO.getReducedPrice() == null)?new BigDecimal(0):sellingCodeDTO.getReducedPrice();
		retailPrice = ((DeprecatedSellingCodeDTO)getCurrentRowObject()).getRetailPrice();
		
		// a missing retail price is treated as zero
		if(retailPrice == null){
			
			retailPrice = new BigDecimal("0.00");
		}
		
		reducedPrice = moneyFormatNoSig.format(reducedPriceBD);
		
		if(sellingCodeDTO.getReducedCostPrice() != null)
			reducedCostPrice = moneyFormatNoSig.format(sellingCodeDTO.getReducedCostPrice()).replace(",", "");
		
		// The reduced cost price passes through the formatter with its grouping commas removed. The retail price passes
		// through BigDecimal.toString, so a missing one gives "0.00".
		js = 	"onChange=\"updateReducedPrice(this, this.name, " + reducedCostPrice + ", " + retailPrice + ");\"";
				
		// The input ID is the bare key and its name is "reducedPrice" plus the key. format(this,
		// '4.2') runs on every key release.
		return 	"<input onkeyup=\"format(this, '4.2')\" type=text ID=\"" + primaryKey + "\"" 
				+ " name=\"reducedPrice" + primaryKey + 		
				"\"" + " value=\"" + reducedPrice + "\"" + " size=\"10\" style=\"WIDTH: 56px;\" "	
				+ js + ">";
	}
	
	/**
	 * Returns the formatted reduced cost price, or "0.00" if none is set.
	 * @return The reduced cost price
	 */
	public String getReducedCostPrice()
	{		
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		if(sellingCodeDTO.getReducedCostPrice() != null){
			return moneyFormatNoSig.format(sellingCodeDTO.getReducedCostPrice());
		}
		else
			return "0.00";
	}
	
	/**
	 * Returns the formatted reduced price as plain text.
	 * @return The reduced price
	 */
	public String getReducedPriceDisplayOnly()
	{		
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		// A missing reduced price is shown as "0.00".
		BigDecimal reducedPriceBD = (sellingCodeDTO.getReducedPrice() == null)?new BigDecimal(0):sellingCodeDTO.getReducedPrice();

		return 	moneyFormatNoSig.format(reducedPriceBD);
	}
	
	/**
	 * Returns the value of the given field as a link to the product edit page.
	 * @param field The name of the field
	 * @return The HTML for the link
	 * @throws ObjectLookupException
	 */
	public String getLink(String field) throws ObjectLookupException
	{
		String cPath = ( (HttpServletRequest)getPageContext().getRequest() ).getContextPath();
		// Casts to DeprecatedProductDTO, not DeprecatedSellingCodeDTO like the rest of this class.
		// Columns using this method need rows of that type.
		DeprecatedProductDTO productDTO = (DeprecatedProductDTO)getCurrentRowObject();
		String primaryKey = productDTO.getPrimaryKey().toString();
		
		String linkText = escapeHtml(""+LookupUtil.getBeanProperty(productDTO, field));
		
		if (field.equals("productSku"))
			return "<input type=hidden name='primaryKey' value='"+primaryKey+"'>"+
				"<a href=\""+ cPath + "/editLocalProduct.do?primaryKey="+primaryKey +"\">"+linkText+"</a>";
		else 
			return "<a href=\""+ cPath + "/editLocalProduct.do?primaryKey="+primaryKey +"\">"+linkText+"</a>";
	}
	
	/**
	 * Returns the reduced margin wrapped in a span identified by the row key.
	 * @return The HTML for the span
	 */
	public String getReducedMargin()
	{
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		String primaryKey = this.getPK(sellingCodeDTO);
		
		String reducedMargin = sellingCodeDTO.getReducedMargin();
		// A null or empty margin shows as "0.00". The span id "reducedMargin" plus the key lets
		// page script find and update it.
		reducedMargin = (reducedMargin == null || reducedMargin.length() < 1) ? "0.00" : reducedMargin;
		
		return "<span id=\"reducedMargin" + primaryKey + "\">" + reducedMargin+"</span>";
	}
	
	/**
	 * Returns the selling code, or the product SKU if the code is empty.
	 * @param sellingCodeDTO The selling code row
	 * @return The key of the row
	 */
	private String getPK(DeprecatedSellingCodeDTO sellingCodeDTO)
	{
		// The code when it is non-null and non-empty, otherwise the SKU.
		return ((sellingCodeDTO.getCode() != null) && !(sellingCodeDTO.getCode().equals(""))) ? sellingCodeDTO.getCode():sellingCodeDTO.getProductSku();
	}
	
	/**
	 * Returns a check box for the current row, checked when its action is 1.
	 * @return The HTML for the check box
	 */
	public String getCheckBox()
	{
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();				
		
		String primaryKey = ((sellingCodeDTO.getCode() != null) && !(sellingCodeDTO.getCode().equals(""))) ? sellingCodeDTO.getCode():sellingCodeDTO.getProductSku();
		String disabled = "";
		String checked = "";		
		// The box is checked only when the action is 1. disabled is always empty.
		int action = sellingCodeDTO.getAction();
		
		if(action == 1 )
			checked = "checked";
					
		// The ID and name are both "cb" plus the row key. updateChecked receives the name.
		return  "<input type=checkBox " + disabled + " ID=\"cb" + primaryKey + "\"" + " name=\"cb" + primaryKey + "\"" + 
			" onclick=\"select_deselectAllCheckBoxes(this.checked, this.name, 'headerCheckBox', 'checkBox'); updateChecked(this, this.name); \"" + 
			checked + ">";
	}
	
	/**
	 * Returns a hidden input holding the cost price.
	 * @return The HTML for the hidden input
	 */
	public String getHidden()
	{
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		// A null cost price throws NullPointerException. The value is raw toString output, not
		// formatted.
		String costPrice = sellingCodeDTO.getCostPrice().toString();

		return  "<input type=hidden name='costPrice' value='" + costPrice + "'>";
	}
	
	/**
	 * Returns a hidden input holding the tax factor.
	 * @return The HTML for the hidden input
	 */
	public String getHidden2()
	{
		DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)getCurrentRowObject();
		// A null tax factor throws NullPointerException. The value is raw toString output.
		String taxFactor = sellingCodeDTO.getTaxFactor().toString();

		return  "<input type=hidden name='taxFactor' value='" + taxFactor + "'>";
	}

	/**
	 * Replaces the five HTML-special characters with entities and returns null for null.
	 */
	private static String escapeHtml(Object value)
	{
		if(value == null)
			return null;
		String text = value.toString();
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

}
