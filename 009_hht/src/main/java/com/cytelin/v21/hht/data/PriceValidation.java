/*
 * Holds price-check records per product and exchanges them with the local data layer via
 * VHDataObject. Lookups build an HHTLocalRequest for the pricevalidation.xml page, call
 * VHDataObject.fetch and copy node attributes into instances, fetching either one record by
 * sequence number or all records for a product code. Changes send Function and mode parameters
 * through VHDataObject.update. updateRecord first takes a sequence from VHDataObject.getSequence
 * when the instance has none. extract passes a file path, the handheld id and a three-digit
 * assistant number in mode extract.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;
import com.cytelin.v21.hht.util.VHUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PriceValidation extends VHDataObject {
	
	/**
	 * These three fields are package-private, while sequence and sellingCode are private; all five
	 * have accessors.
	 */
	String pprdCode; 
	String loginName;
	int priceCorrect;
	
	/**
	 * Zero means no sequence has been assigned yet, and updateRecord then obtains one before
	 * sending.
	 */
	private long sequence;
	private String sellingCode; 
	
	public PriceValidation() {
	}
	
	public static int getRecordCount() {
		
		HHTLocalRequest request = new HHTLocalRequest();
		
		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPriceValidation");
		request.setParameter( "mode", "count" );
		
		int result = VHDataObject.update( "priceValidation", request );
		
		return result;
	}
	
	public static void clear() {
		
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPriceValidation" );
		request.setParameter( "mode", "clear" );

		int result = VHDataObject.update( "priceValidation", request );
		
	}
	
	public static void extract() {
		
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPriceValidation" );
		request.setParameter( "mode", "extract" );
		// The path is the tmp directory and the priceCheck file property joined directly, so the
		// directory value must carry its trailing separator.
		request.setParameter("file", HHTProperties.getProperty("local.directory.tmp") +
				HHTProperties.getProperty("local.file.priceCheck"));
		
		String handheldId = HHTProperties.getProperty("HHTID", "000000");
		request.setParameter("hhdId", handheldId);
		
		// Parses the assistant number as a long and pads it to at least three digits; for example
		// "7" becomes "007" and "1234" stays "1234". A non-numeric value throws
		// NumberFormatException, which is not caught here and reaches the caller.
		DecimalFormat df = new DecimalFormat("000");
		String Assistants = df.format(Long.parseLong(VHUtils.getAssistant()));
		
		request.setParameter("assistant", Assistants);
		
		int result = VHDataObject.update( "priceValidation", request );
		

		
		
	}
	
	/**
	 * Sends a mode delete request for one sequence number and returns the integer that
	 * VHDataObject.update yields.
	 */
	public static int delete(long seqNo) {
		
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function",	"com.cytelin.v21.hht.data.HHTPriceValidation" );
		request.setParameter( "sequence", 	Long.toString(seqNo));
		request.setParameter( "mode",		"delete" ); 
		int result = VHDataObject.update( "pricevalidation", request );
		
		return result;
	}
	
	/**
	 * Unlike PickListLine.read, a node whose exists attribute is not "true" leaves the object in
	 * place with default fields. A missing record therefore comes back as an empty instance with
	 * sequence 0 rather than null. Only a null node list or a throwable gives null.
	 */
	public static PriceValidation read(long seqNo) {
		
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Page", 		"pricevalidation.xml" );
		request.setParameter( "sequence", 	Long.toString(seqNo));

		PriceValidation pv = new PriceValidation();

		try {
			NodeList nodeList = VHDataObject.fetch( "pricevalidation", request );

			if (nodeList == null) {
				return null;
			}

			for ( int i = 0; i < nodeList.getLength(); i++ ) {
				Node itemNode = (Node)nodeList.item( i );
				NamedNodeMap attributes = itemNode.getAttributes();

				String ok = attributes.getNamedItem("exists").getNodeValue();

				if ( (ok != null) && (ok.equals("true")) ) {
					pv.setPprdCode( attributes.getNamedItem("pprdcode").getNodeValue());
					pv.setSellingCode( attributes.getNamedItem( "sellingcode" ).getNodeValue());
					pv.setLoginName( attributes.getNamedItem("loginname").getNodeValue() );
					pv.setPriceCorrect(Integer.parseInt(attributes.getNamedItem( "pricecorrect" ).getNodeValue()));
					// The sequence is parsed through BigDecimal and narrowed with longValue, so
					// "42.0" becomes 42 and any fraction is dropped.
					pv.setSequence( new BigDecimal(attributes.getNamedItem( "sequence" ).getNodeValue() ).longValue());
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			pv = null;
		}
		
		return pv;
	}
	
	/**
	 * Returns one instance per node for the product code, in node order. Every slot is created
	 * before the exists check, so nodes not marked "true" give blank instances with sequence 0,
	 * never null. An empty node list gives a zero-length array, and a null list or a throwable
	 * gives null.
	 */
	public static PriceValidation[] read(String pCode) {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Page", 		"pricevalidation.xml" );
		request.setParameter( "pprdcode", 	pCode);
		request.setParameter( "mode",		"fetchall" );

		PriceValidation[] pv;
		try {
			NodeList nodeList = VHDataObject.fetch( "pricevalidation", request );

			if (nodeList == null) {
				return null;
			}
			
			pv = new PriceValidation[nodeList.getLength()];

			for ( int i = 0; i < nodeList.getLength(); i++ ) {
				
				pv[i] = new PriceValidation();
				
				Node itemNode = (Node)nodeList.item( i );
				NamedNodeMap attributes = itemNode.getAttributes();

				String ok = attributes.getNamedItem("exists").getNodeValue();

				if ( (ok != null) && (ok.equals("true")) ) {
					pv[i].setPprdCode( attributes.getNamedItem("pprdcode").getNodeValue());
					pv[i].setSellingCode( attributes.getNamedItem( "sellingcode" ).getNodeValue());
					pv[i].setLoginName( attributes.getNamedItem("loginname").getNodeValue() );
					pv[i].setPriceCorrect(Integer.parseInt(attributes.getNamedItem( "pricecorrect" ).getNodeValue()));
					pv[i].setSequence( new BigDecimal(attributes.getNamedItem( "sequence" ).getNodeValue() ).longValue());
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			pv = null;
		}
		
		return pv;
	}
	public void setPprdCode(String pprdCode) {
		this.pprdCode = pprdCode;
	}
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	public void setPriceCorrect(int val) {
		this.priceCorrect = val;
	}
	public String getPprdCode() {
		return this.pprdCode;
	}
	public String getLoginName() {
		return this.loginName;
	}
	public int getPriceCorrect() {
		return this.priceCorrect;
	}
	/**
	 * Sends this check in mode update. A sequence of 0 is replaced first by one from
	 * VHDataObject.getSequence, which receives the request while it holds only the Function
	 * parameter. The assigned value stays on the instance, so a second call reuses it.
	 */
	public void updateRecord() {
		HHTLocalRequest request = new HHTLocalRequest();
		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTPriceValidation");
		
		if (getSequence() == 0) {
			setSequence(VHDataObject
					.getSequence(request));
		}
		
		request.setParameter("sequence", Long.toString(getSequence()));
		request.setParameter("pprdcode", this.getPprdCode());
		request.setParameter("sellingcode", this.getSellingCode());
		// A null login name is sent as "000".
		request.setParameter("loginname", this.getLoginName() != null ? this.getLoginName() : "000");
		request
		.setParameter("pricecorrect",
				Integer.toString(priceCorrect));
		request.setParameter("mode", "update");
		VHDataObject.update("priceCorrect", request);
	}
	
	/**
	 * Returns the integer that VHDataObject.update yields for a mode create request.
	 */
	public static int create() {
		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPriceValidation" );
		request.setParameter( "mode", "create" );
		
		int result = VHDataObject.update( "inventory", request );
		
		return result;

	}
	
	public void setSequence(long seqno) {
		this.sequence = seqno;
	}
	
	public void setSellingCode( String sellcode) {
		this.sellingCode = sellcode;
	}
	
	
	/**
	 * Returns 0 until read, setSequence or updateRecord sets a sequence.
	 */
	public long getSequence() {
		return this.sequence;
	}
	
	public String getSellingCode() {
		return this.sellingCode;
	}
	
}
