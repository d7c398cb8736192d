package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;
import com.cytelin.v21.hht.util.VHUtils;

import java.text.DecimalFormat;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each operation sends a local request whose "Function" names HHTPurchAdviceHdr and whose "mode"
 * selects the action. Counts and checks use the int returned by update.
 */
public class PurchAdviceHdr extends VHDataObject {

	/**
	 * All four values are held as strings, including the checked flag.
	 */
	private String ppahCode, pvlcCode, loginName, checked;

	/**
	 * Reads the PurchaseAdviceHeader.
	 * 
	 * @return
	 */
	public static PurchAdviceHdr read(String ppahCode) {
		// build request
		HHTLocalRequest req = new HHTLocalRequest();
		// set the location of the page.xml document
		req.setParameter("Page", "purchadvicehdr.xml");
		req.setParameter("ppahcode", ppahCode);
		PurchAdviceHdr purchAdviceHdr = new PurchAdviceHdr();
		try {

			NodeList nodeList = fetch("purchadvicehdr", req);
			if (nodeList == null) {
				return null;
			}
			// As in the product read, the last node wins. A missing header, a node without
			// exists="true", or any exception gives null.
			for (int n = 0; n < nodeList.getLength(); n++) {
				Node node = nodeList.item(n);
				NamedNodeMap attrs = node.getAttributes();
				// A node lacking the "exists" attribute throws, and read returns null.
				String exists = attrs.getNamedItem("exists").getNodeValue();
				if ((exists != null) && exists.equals("true")) {
					// set the attributes
					purchAdviceHdr.setPpahCode(attrs.getNamedItem("ppahcode").getNodeValue());
					purchAdviceHdr.setPvlcCode(attrs.getNamedItem("pvlccode").getNodeValue());
					purchAdviceHdr.setLoginName(attrs.getNamedItem("loginname").getNodeValue());
					purchAdviceHdr.setChecked(attrs.getNamedItem("checked").getNodeValue());
				} else {
					purchAdviceHdr = null;
				}
			}

		} catch (Throwable t) {
			t.printStackTrace();
			purchAdviceHdr = null;
		}
		return purchAdviceHdr;
	}
	
	
	/**
	 * Attempt to create the table if it does not already exist.
	 */
	public static void create() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr");
		req.setParameter("mode", "create");
		update("purchAdviceHdr", req);
	}
	
	/**
	 * Clear the table.
	 */
	public static void drop() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr" );
		req.setParameter("mode", "clear");
		update("purchAdviceHdr", req);
	}
	
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getPpahCode() + " " + getPvlcCode() + " " + getLoginName();
	}
	
	
	/**
	 * Extract all the goodsinwards data from this database.
	 */
	public static void extract() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr" );
		req.setParameter("mode", "extract");
		// The export path is the tmp directory property joined directly to the file name, so the
		// directory must end with a separator.
		req.setParameter("file", HHTProperties.getProperty("local.directory.tmp") + HHTProperties.getProperty("local.file.goodsInwards"));
		req.setParameter("hhdId", HHTProperties.getProperty("HHTID"));
		// Zero-pads the assistant number to at least three digits: "7" becomes "007", and "1234"
		// stays "1234". A null or non-numeric assistant throws NumberFormatException, which is not
		// caught here.
		DecimalFormat df = new DecimalFormat("000");
		req.setParameter("assistant", df.format(Long.parseLong(VHUtils.getAssistant())));
		
		update("purchAdviceHdr", req);
	}
	
	/**
	 * Update this purch adv header
	 */
	public void update() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr");
		req.setParameter("mode", "update");
		
		req.setParameter("ppahcode", getPpahCode());
		req.setParameter("pvlccode", getPvlcCode());
		req.setParameter("loginname", getLoginName());
		req.setParameter("checked", getChecked());
		update("purchAdviceHdr", req);
	}
	
	
	public static int count() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr" );
		req.setParameter("mode", "count");
		return update("purchAdviceHdr", req);
	}

	public static int countChecked() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr" );
		req.setParameter("mode", "countchecked");
		return update("purchAdviceHdr", req);
	}

	
	public static boolean inProgress() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr" );
		req.setParameter("mode", "inprogress");
		int check = update("purchAdviceHdr", req);
		// Only a positive result counts as in progress. Zero or a negative result gives false.
		return check > 0;
	}
	
	public static void clearChecked() {
		// build request object
		HHTLocalRequest req = new HHTLocalRequest();
		//set up the key values
		req.setParameter("Function", "com.cytelin.v21.hht.data.HHTPurchAdviceHdr" );
		req.setParameter("mode", "clearChecked");
		update("purchAdviceHdr", req);
	}
	
	
	/**
	 * @param ppahCode The ppahCode to set.
	 */
	public void setPpahCode(String ppahCode) {
		this.ppahCode = ppahCode;
	}
	
	/**
	 * @return Returns the ppahCode.
	 */
	public String getPpahCode() {
		return ppahCode;
	}
	
	/**
	 * @param pvlcCode The pvlcCode to set.
	 */
	public void setPvlcCode(String pvlcCode) {
		this.pvlcCode = pvlcCode;
	}
	
	/**
	 * @return Returns the pvlcCode.
	 */
	public String getPvlcCode() {
		return pvlcCode;
	}
	
	/**
	 * @param loginName The loginName to set.
	 */
	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}
	
	/**
	 * @return Returns the loginName.
	 */
	public String getLoginName() {
		return loginName;
	}
	
	/**
	 * @param checked The checked to set.
	 */
	public void setChecked(String checked) {
		this.checked = checked;
	}
	
	/**
	 * @return Returns the checked.
	 */
	public String getChecked() {
		return checked;
	}
	
}
