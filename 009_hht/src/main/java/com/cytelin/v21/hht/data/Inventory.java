/*
 * Represents one counted stock line and sends its reads and writes through VHDataObject under the
 * name "inventory", each request naming the same handler class and choosing the action by mode.
 * Static methods act on the whole table (count, clear, load, extract, create) or on one row by
 * sequence (read, delete). insert() takes a new sequence from VHDataObject.getSequence and then
 * calls update(), which writes the row stamped with the current time. checkDate() compares today's
 * date with the inventory date from Header.read() and can show a modal dialog when they differ.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.HHTProperties;
import com.cytelin.v21.hht.comp.VHLabel;
import com.cytelin.v21.hht.servlet.HHTLocalRequest;
import com.cytelin.v21.hht.util.VHUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Inventory extends VHDataObject {

	private static final Logger log
			= Logger.getLogger(Inventory.class);

	String pprdCode;
	String islcCode;
	String loginName;
	BigDecimal count;
	long     sequence;
	String   dt;
	private String sellingCode;
	private int handling;
	private String unitDescription;

	/**
	 * The count is the int result of an update call in "count" mode, not a fetched value.
	 */
	public static int getRecordCount(){
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("mode", "count");

		return VHDataObject.update("inventory", lrg);
	}

	public static Inventory read(long sequence){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Page", "inventory.xml");
		lrg.setParameter("sequence", Long.toString(sequence));

		// Built before the fetch, so an empty node list returns an Inventory with count null and
		// sequence 0.
		Inventory p = new Inventory();

		try {
			NodeList nl = VHDataObject.fetch("inventory", lrg);
			if (nl == null) {
				return null;
			}
			for (int i=0; i<nl.getLength(); i++) {
				Node n = nl.item(i);
				NamedNodeMap nnm = n.getAttributes();
				String exists = nnm.getNamedItem("exists").getNodeValue();
				if (exists != null && exists.equals("true")) {
					p.setPprdCode(nnm.getNamedItem("pprdcode").getNodeValue());
					p.setSellingCode(nnm.getNamedItem("sellingcode").getNodeValue());
					p.setIslcCode(nnm.getNamedItem("islccode").getNodeValue());
					p.setLoginName(nnm.getNamedItem("loginname").getNodeValue());
					p.setCount(new BigDecimal(nnm.getNamedItem("count").getNodeValue()));
					// The sequence is parsed through BigDecimal, so "42." or "42.0" is accepted;
					// longValue drops any fraction, so "42.9" gives 42.
					p.setSequence(new BigDecimal(nnm.getNamedItem("sequence").getNodeValue()).longValue());
					p.setDateTime(nnm.getNamedItem("dateTime").getNodeValue());
					p.setHandling(Integer.parseInt(nnm.getNamedItem("handling").getNodeValue()));
				} else {
					// A node not marked exists="true" still leaves a non-null result, with count
					// set to 1 and the other fields unchanged.
					p.setCount(new BigDecimal("1"));
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			p = null;
		}

		return p;
	}

	public static void clear(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("mode", "clear");

		VHDataObject.update("inventory", lrg);

	}

	public static void load(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("mode", "load");
		lrg.setParameter("tmppiprd",
			HHTProperties.getProperty("local.directory.tmp") +
			HHTProperties.getProperty("local.file.tmppiprd"));

		VHDataObject.update("inventory", lrg);

	}

	public static void extract(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("mode", "extract");
		lrg.setParameter("file",
			HHTProperties.getProperty("local.directory.tmp") +
			HHTProperties.getProperty("local.file.stockCount"));

		// When HHTID is not set, "000000" is sent as the device id.
		String hhdId = HHTProperties.getProperty("HHTID", "000000");
		lrg.setParameter("hhdId", hhdId);

		VHDataObject.update("inventory", lrg);

	}

	public static boolean checkDate(boolean displayDialog){

		Date date = new Date();
		// Date.toString() uses the EEE MMM dd HH:mm:ss zzz yyyy layout, so reformatting it gives
		// today's date as eight yyyyMMdd digits.
		String currDate = VHUtils.formatDate("EEE MMM dd HH:mm:ss zzz yyyy", "yyyyMMdd", date.toString());

		Header head = Header.read();

		if (head != null) {
			// Only the first eight characters are compared, so the time part is ignored; a value
			// shorter than eight characters makes substring throw, and nothing here catches it.
			if (head.getInvDateTime().substring(0,8).equals(currDate)) {
				return true;
			}
		}

		// Both a missing header and a date mismatch reach this point; false is returned whether or
		// not the dialog is shown.
		if (displayDialog) {
			VHUtils.getDialog().add(new VHLabel("The PI Product Selection"));
			VHUtils.getDialog().add(new VHLabel("is missing. Download the"));
			VHUtils.getDialog().add(new VHLabel("current PI"));
			VHUtils.getDialog().setMode(6);
			VHUtils.getDialog().setModal(true);
			VHUtils.getDialog().setVisible(true);
		}

		return false;
	}


  public void setPprdCode(String s){
    this.pprdCode = s;
  }
  public void setIslcCode(String s){
    this.islcCode = s;
  }
  public void setLoginName(String s){
    this.loginName = s;
  }
  public void setCount(BigDecimal i){
    this.count = i;
  }
  public void setSequence(long i){
    this.sequence = i;
  }
  public void setSellingCode(String s){
    this.sellingCode = s;
  }
  public void setHandling(int i){
    this.handling = i;
  }
  public void setDateTime(String s){
    this.dt = s;
  }
  public String getPprdCode(){
    return this.pprdCode;
  }
  public String getIslcCode(){
    return this.islcCode;
  }
  public String getLoginName(){
    return this.loginName;
  }
  public BigDecimal getCount(){
    return this.count;
  }
  public long getSequence(){
    return this.sequence;
  }
  public String getSellingCode(){
    return this.sellingCode;
  }
  public int getHandling(){
    return this.handling;
  }
  public String getDateTime(){
    return this.dt;
  }

	public String getUnitDescription() {
		return unitDescription;
	}

	public void setUnitDescription(String unitDescription) {
		this.unitDescription = unitDescription;
	}

	// Explicit method for adding new items
	public void insert(){

		// This request only feeds getSequence, which supplies the new row's sequence; update()
		// then builds its own request.
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");

		// Set the PK
		setSequence(VHDataObject.getSequence(lrg));

		// Ignore mode here...
		this.update();

	}

	public void update(){
    log.debug("Update Called");
		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("mode", "update");
		// The sequence is sent with a trailing dot, so 42 becomes "42."; read() and delete() send
		// it without one.
		lrg.setParameter("sequence", Long.toString(getSequence()) + ".");

		// The formatter uses its default time zone, yet "+0000" is appended as fixed text whatever
		// that zone is.
		Calendar cal = VHUtils.getCalendar();
		// yyyyMMddHHmmss and "+0000" fit the CHAR(21) IVTY_DATE_TIME.
		String dte = new SimpleDateFormat("yyyyMMddHHmmss").format(cal.getTime()) + "+0000" ;

		lrg.setParameter("pprdcode", this.getPprdCode());
		lrg.setParameter("sellingcode", this.getSellingCode());
		lrg.setParameter("islccode", this.getIslcCode());
		// The assistant from VHUtils is sent, not this object's loginName field, so setLoginName
		// does not change what is written.
		lrg.setParameter("loginname", VHUtils.getAssistant());
		// count must be set before update() is called; a null count throws here.
		lrg.setParameter("count", this.getCount().toString());
		lrg.setParameter("handling", Integer.toString(this.getHandling()));
		lrg.setParameter("unitDescription", this.getUnitDescription());
		lrg.setParameter("date_time", dte);

		// The return code is only logged, so callers of update() and insert() cannot see it.
		int rc = VHDataObject.update("inventory", lrg);
    log.debug("Return Code = " + rc);
	}

	public static int delete(long seq){
		int rc = 0;

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("sequence", Long.toString(seq));
		lrg.setParameter("mode", "delete");

		// The update result is returned unchanged as the delete's result.
		rc = VHDataObject.update("inventory", lrg);

		return rc;
	}

	public static int create(){

		HHTLocalRequest lrg = new HHTLocalRequest();
		lrg.setParameter("Function", "com.cytelin.v21.hht.data.HHTInventory");
		lrg.setParameter("mode", "create");

		int rc = VHDataObject.update("inventory", lrg);

		return rc;
	}

}
