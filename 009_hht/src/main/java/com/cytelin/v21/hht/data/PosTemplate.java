/*
 * Represents a POS template record identified by product code, template id and version, and
 * exchanges it with the local data layer through VHDataObject. Static calls send Function and mode
 * parameters to VHDataObject.update to count, clear, or load template data from two temporary-file
 * paths built from HHTProperties. read queries the postemplate.xml page with VHDataObject.fetch
 * and copies node attributes into a new instance. update writes the four fields back under the
 * same parameter names that read receives.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PosTemplate extends VHDataObject {

	/**
	 * Package-private, unlike the other fields, so classes in this package can reach it without
	 * the accessors.
	 */
	String pprdCode;
	private int templateId;
	private int version;
	private String effectiveDate;


	/**
	 * Returns the integer that VHDataObject.update yields for a mode count request.
	 */
	public static int getRecordCount() {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter("Function", "com.cytelin.v21.hht.data.HHTPosTemplate");
		request.setParameter("mode", "count");

		int result = VHDataObject.update("postemplate", request);

		return result;
	}

	public static void clear() {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPosTemplate" );
		request.setParameter( "mode", "clear" );

		int result = VHDataObject.update( "postemplate", request );

	}


	/**
	 * Each path is the tmp directory property joined directly to a file-name property with no
	 * separator. The directory value must therefore end with its own separator; for example
	 * "/tmp/" and "tpl.dat" give "/tmp/tpl.dat".
	 */
	public static void load() {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPosTemplate" );
		request.setParameter( "mode", "load" );
		// Template data file path, taken from the properties
		request.setParameter( "tmptemplate", 
			HHTProperties.getProperty( "local.directory.tmp" ) + 
			HHTProperties.getProperty( "local.file.tmptemplate" ) );

		// Template delete file path, taken from the properties
		request.setParameter( "tmptempdel", 
			HHTProperties.getProperty( "local.directory.tmp" ) + 
			HHTProperties.getProperty( "local.file.tmptempdel" ) );

		int result = VHDataObject.update( "postemplate", request );

	}


	/**
	 * Looks up one template by all three keys. Each node overwrites the same object, and a node
	 * whose exists attribute is not "true" makes the result null. A null node list, a missing
	 * attribute, a non-numeric templateid or version, or any other throwable also returns null,
	 * the last after printing the stack trace.
	 */
	public static PosTemplate read( String pprdCode, int templateId, int version ) {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Page", 			"postemplate.xml" );
		request.setParameter( "pprdcode",			pprdCode );
		request.setParameter( "templateid", 			Integer.toString( templateId ));
		request.setParameter( "version", 			Integer.toString( version ));

		PosTemplate pt = new PosTemplate();

		try {
			NodeList nodeList = VHDataObject.fetch( "postemplate", request );

			if (nodeList == null) {
				return null;
			}

			for ( int i = 0; i < nodeList.getLength(); i++ ) {
				Node itemNode = (Node)nodeList.item( i );
				NamedNodeMap attributes = itemNode.getAttributes();

				String ok = attributes.getNamedItem("exists").getNodeValue();

				if ( (ok != null) && (ok.equals("true")) ) {
					pt.setPprdCode( attributes.getNamedItem("pprdcode").getNodeValue() );
					pt.setTemplateId( Integer.parseInt( attributes.getNamedItem( "templateid" ).getNodeValue() ) );
					pt.setVersion( Integer.parseInt( attributes.getNamedItem( "version" ).getNodeValue() ) );
					// The effective date is kept as the raw attribute string and is not parsed
					// here.
					pt.setEffectiveDate( attributes.getNamedItem( "effective" ).getNodeValue() );
				} else {
					pt = null;
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			pt = null;
		}

		return pt;
	}

	public void setPprdCode( String value ) {
		pprdCode = value;
	}

	public String getPprdCode() {
		return pprdCode;
	}


	/**
	 * Sends the four fields in mode update, with the integer fields as decimal strings; for
	 * example, version 3 is sent as "3".
	 */
	public void update() {

		HHTLocalRequest request = new HHTLocalRequest();

		request.setParameter( "Function", "com.cytelin.v21.hht.data.HHTPosTemplate" );
		request.setParameter( "pprdcode", this.getPprdCode() );
		request.setParameter( "templateid", Integer.toString( this.getTemplateId() ) );
		request.setParameter( "version", Integer.toString( this.getVersion() ) );
		request.setParameter( "effective", this.getEffectiveDate() );
		request.setParameter( "mode", "update" );
	
		int result = VHDataObject.update( "postemplate", request );

	}

	/**
	 * Joins product code, template id, version and effective date with spaces. For example, code
	 * ABC, id 7 and version 2 with no date give "ABC 7 2 null".
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();

		b.append( getPprdCode() );
		b.append( " ");
		b.append( getTemplateId() );
		b.append( " ");
		b.append( getVersion() );
		b.append( " ");
		b.append( getEffectiveDate() );

		return b.toString();
	}

	public void setTemplateId( int templateId ) {
		this.templateId = templateId;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setVersion( int version ) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public void setEffectiveDate( String effectiveDate ) {
		this.effectiveDate = effectiveDate;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}


}
