/*
 * Holds one header record and moves it to and from a local store through VHDataObject under the
 * name "header". read() fetches header.xml and builds an object from the attributes of a matching
 * DOM node. clear(), load(), create() and the instance update() each send a request whose Function
 * names the same handler class and whose mode picks the action. The instance update() sends a
 * clear request before writing its seven values.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Header extends VHDataObject {

	private static final Logger log 
			= Logger.getLogger(Header.class);
	
	/**
	 * Fields start as empty strings and zero, so a new Header's getters return null only after a
	 * setter is given null.
	 */
	private String groupName = "";
	private String orguCode = "";
	private int    lastNumber = 0;
	private String invDateTime = "";
	private String costCentre = "";
	private String groupCode = "";
	private String pluDateTime = "";

	/**
	 * Returns null when nothing is fetched, when no node has exists="true" (a device that never
	 * stored a header) or when any lookup below throws. With several matching nodes, the last one
	 * wins.
	 */
	public static Header read(){
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Page", "header.xml");

		// Stays null until a node marked exists="true" is seen; nodes with other exists values
		// leave an earlier match in place.
		Header h = null;

		try {
			NodeList nl = VHDataObject.fetch("header", lrg);
			if (nl == null) {
				return null;
			}

			for (int i=0; i<nl.getLength(); i++) {
				Node n = nl.item(i);
				NamedNodeMap nnm = n.getAttributes();
				// If any attribute is absent, getNamedItem returns null and the chained
				// getNodeValue throws, which the catch turns into null.
				String exists = nnm.getNamedItem("exists").getNodeValue();
				if (exists != null && exists.equals("true")) {
					h = new Header();
					h.setCostCentre(nnm.getNamedItem("phdrCostCentre").getNodeValue());
					h.setGroupCode(nnm.getNamedItem("phdrPrdgrpCode").getNodeValue());
					// The group name comes from the node's text content rather than an attribute,
					// while update() sends it back as phdrPrdgrpName.
					h.setGroupName(n.getTextContent());
					h.setOrguCode(nnm.getNamedItem("phdrOrguCode").getNodeValue());
					// A value that is not a plain integer, such as "12.0" or an empty string,
					// makes parseInt throw and the result null.
					h.setLastNumber(Integer.parseInt(nnm.getNamedItem("phdrLastNumber").getNodeValue()));
					h.setInvDateTime(nnm.getNamedItem("phdrInvDateTime").getNodeValue());
					h.setPluDateTime(nnm.getNamedItem("phdrPluDateTime").getNodeValue());
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			h = null;
		}

		return h;
	}

	public static void clear(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTHeader");
		lrg.setParameter("mode", "clear");

		VHDataObject.update("header", lrg);

	}

	public static void load() throws Exception {

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTHeader");
		lrg.setParameter("mode",            "load");
		// The directory and file name are joined with no separator added, so "/tmp/" + "sel.dat"
		// gives "/tmp/sel.dat".
		lrg.setParameter("tmppisel",
			HHTProperties.getProperty("local.directory.tmp") +
			HHTProperties.getProperty("local.file.tmppisel"));

		int rc = VHDataObject.update("header", lrg);
		log.debug("result from load update: " + rc);
		// Only a result of exactly -1 becomes an exception; any other value, including other
		// negatives, is just logged.
		if (rc == -1) {
			throw new Exception("PI date invalid");
		}
	}

	public static void create(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTHeader");
		lrg.setParameter("mode", "create");

		VHDataObject.update("header", lrg);

	}

	public void setGroupName(String s){
		this.groupName = s;
	}
	public void setOrguCode(String s){
		this.orguCode = s;
	}
	public void setLastNumber(int i){
		this.lastNumber = i;
	}
	public void setInvDateTime(String s){
		this.invDateTime = s;
	}
	public void setCostCentre(String s){
		this.costCentre = s;
	}
	public void setGroupCode(String s){
		this.groupCode = s;
	}
	public void setPluDateTime(String s){
		this.pluDateTime = s;
	}

	public String getGroupName(){
		return this.groupName;
	}
	public String getOrguCode(){
		return this.orguCode;
	}
	public int getLastNumber(){
		return this.lastNumber;
	}
	public String getInvDateTime(){
		return this.invDateTime;
	}
	public String getCostCentre(){
		return this.costCentre;
	}
	public String getGroupCode(){
		return this.groupCode;
	}
	public String getPluDateTime(){
		return this.pluDateTime;
	}

	public void update(){
		
		// The clear request goes out first and its result is not checked, so the update request is
		// sent whatever clearing returned.
		clear();
		
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTHeader");
		lrg.setParameter("mode", "update");

		String s;
		s = getCostCentre();
		lrg.setParameter("phdrCostCentre", s);
		s = getGroupCode();
		lrg.setParameter("phdrPrdgrpCode", s);
		s = getGroupName();
		lrg.setParameter("phdrPrdgrpName", s);
		s = getOrguCode();
		lrg.setParameter("phdrOrguCode", s);
		s = getLastNumber() + "";
		lrg.setParameter("phdrLastNumber", s);
		s = getInvDateTime();
		lrg.setParameter("phdrInvDateTime", s);
		s = getPluDateTime();
		lrg.setParameter("phdrPluDateTime", s);

		VHDataObject.update("header", lrg);

	}

}
