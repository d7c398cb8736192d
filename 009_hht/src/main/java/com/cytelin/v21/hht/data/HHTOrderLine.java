package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * <b>Details:</b><br>
 * This stores information regarding order lines information on the handheld terminal,
 * holding products and their order quantities.
 * 
 */
public class HHTOrderLine extends DataClass {
	private static final Logger log = Logger.getLogger(HHTOrderLine.class);

	private BufferedWriter fw;

	/**
	* This method looks at the mode passed in to decide what work it needs to do. 
	* A mode is a way of deciding what type of transaction the current method needs to persue
	* @param h,Hashtable,This parameter contains the information that is to be manipulated within the
	* class.
	* @return  The return value will be a specific type of Object which is required from the class
	* @see DataClass
	*/
	public Object execute(Hashtable h) {
		String mode = (String) h.get("mode");

		if (mode != null) {
			if (mode.equals("update"))
				return update(h);
			else if (mode.equals("delete"))
				return delete(h);
			else if (mode.equals("clear"))
				return clear();
			else if (mode.equals("count"))
				return new Integer(getRecordCount());
			else if (mode.equals("extract"))
				return extract(h);
			else if (mode.equals("create"))
				return createTable();
			else if (mode.equals("fetchAll"))
				return fetchAll();
			else if (mode.equals("seqno"))
				return new Integer(getNextSeq());
			else {
				// Unrecognised and missing modes both fall through to a fetch by code.
				return fetch(h);
			}
		} // End if mode
		else
			return fetch(h);
	}

	/**
	* Find out what the last sequence is an any additional orderline records
	* @return  Integer,parseInt,This increments the sequence once it has been established 
	* @see DataClass
	*/
	private int getNextSeq() {
		lookup.addTables(new String[] { "PDT_ORDER_LINE" });
		lookup.addColumns(new String[] { "ORDL_SEQUENCE_NO" });
		// Descending order with a limit of one returns only the highest sequence.
		lookup.addOrderBy(new String[] { "ORDL_SEQUENCE_NO" });
		lookup.setDescending(true);
		select.setLimit(1);
		Vector rs = lookup.find(select);
		if (rs.size() == 0)
			return 0;
		else {
			Hashtable h = (Hashtable) rs.elementAt(0);
			// The next number is the highest stored plus one, e.g. a highest of 7 gives 8. An
			// empty table gives 0.
			return Integer.parseInt((String) h.get("ORDL_SEQUENCE_NO")) + 1;
		}
	}

	/**
	* This is used to find the size of the amount of entries are in the PDT_ORDER_LINE table
	* @return  int,This gets the size of the table
	* @see DataClass
	*/
	private int getRecordCount() {
		lookup.addTables(new String[] { "PDT_ORDER_LINE" });
		return lookup.count(select);
	}

	/**
	* This is used to fetch all the records from the PDT_ORDER_LINE table
	* @return  Vector,This sends the vector to the calling method null if not found
	* @see DataClass
	*/
	private Object fetchAll() {
		lookup.addTables(new String[] { "PDT_ORDER_LINE" });
		// This single string holds both columns. Rows are grouped by supplier, then ordered by
		// sequence within each supplier, and extract writes them in that order.
		lookup.addOrderBy(new String[] { "ORDL_SUPPLIER_CODE, ORDL_SEQUENCE_NO" });
		Vector result = lookup.find(select);
		if (result.size() == 0) {
			// An empty table gives null, not an empty Vector.
			result = null;
		}
		return result;
	}

	/**
	* Fetch the records that is been searched for within the OrderLine table
	* @param h,Hashtable,contains the product or selling code to search for
	* @return  Vector,result,The records that a contained within the vector, null if not found 
	* @see DataClass
	*/
	private Object fetch(Hashtable h) {
		String pprdcode = (String) h.get("pprdcode");
		// Double single quotes so the value cannot break out of the SQL literal
		String quotedCode = String.valueOf(pprdcode).replace("'", "''");

		lookup.addTables(new String[] { "PDT_ORDER_LINE" });
		// First look for the value as a product code whose selling code is empty. If nothing
		// matches, try the same value as a selling code.
		lookup.addConditions(new String[] { "PPRD_CODE = '" + quotedCode + "'", "PDSC_SELLING_CODE = ''" });

		Vector result = lookup.find(select);
		if (result.size() == 0) {
			lookup.reset();
			lookup.addTables(new String[] { "PDT_ORDER_LINE" });
			lookup.addConditions(new String[] { "PDSC_SELLING_CODE = '" + quotedCode + "'" });
			result = lookup.find(select);
			if (result.size() == 0)
				result = null;
		} // End if
		return result;
	}

	/**
	* This is used to update the PDT_ORDER_LINE table with the new records fron hashtable h
	* @param h,Hashtable,the information thats needs to be logged to the table
	* @return  String,The result of the update
	* @see DataClass
	*/
	private Object update(Hashtable h) {
		lookup.addTables(new String[] { "PDT_ORDER_LINE" });
		lookup.addColumns(
			new String[] {
				"PPRD_CODE",
				"PDSC_SELLING_CODE",
				"ORDL_PROD_DESC",
				"ORDL_SUPPLIER_CODE",
				"ORDL_SUPPLIER_NAME",
				"ORDL_ORDER_QTY INTEGER",
				"ORDL_SEQUENCE_NO INTEGER" });
		// Values pair with the columns above by position. The selling code is trimmed, so a blank
		// one is stored as empty and the first fetch query can match it. Every key must be
		// present, because a missing one throws NullPointerException.
		lookup.addValues(
			new String[] {
				h.get("pprdcode").toString(),
				h.get("sellingcode").toString().trim(),
				h.get("proddesc").toString(),
				h.get("supplier").toString(),
				h.get("suppliername").toString(),
				h.get("orderqty").toString(),
				h.get("seqno").toString()});
		// PPRD_CODE and PDSC_SELLING_CODE together form the primary key, so together they identify
		// the row.
		lookup.addIndexFields(new String[] { "PPRD_CODE", "PDSC_SELLING_CODE" });
		int result = lookup.update(select);

		return Integer.toString(result);
	}

	/**
	* This is used to delete a record from the PDT_ORDER_LINE table using the codes in hashtable h
	* @param h,Hashtable,contains the product and selling code of the record to delete
	* @return  String,The result of the delete
	* @see DataClass
	*/
	private Object delete(Hashtable h) {
		lookup.addTables(new String[] { "PDT_ORDER_LINE" });
		lookup.addColumns(new String[] { "PPRD_CODE", "PDSC_SELLING_CODE" });
		lookup.addValues(new String[] { h.get("pprdcode").toString(), h.get("sellingcode").toString()});
		lookup.addIndexFields(new String[] { "PPRD_CODE", "PDSC_SELLING_CODE" });
		int result = lookup.delete(select);

		return Integer.toString(result);
	}

	/**
	* This drops the PDT_ORDER_LINE table and creates it again
	* @return  result,String,Returned from the executeQuery
	* @see DataClass
	*/
	private Object clear() {
		lookup.executeQuery(select, "DROP TABLE PDT_ORDER_LINE");
		return createTable();
	}

	/**
	* Creates an instance of the PDT_ORDER_LINE table.
	* @return  result,String,Returned from the executeQuery
	* @see DataClass
	*/
	private Object createTable() {

		return Integer.toString(
			lookup.executeQuery(
				select,
				"CREATE TABLE PDT_ORDER_LINE"
					+ " (ORDL_SUPPLIER_CODE VARCHAR(60) NOT NULL,"
					+ "ORDL_SUPPLIER_NAME VARCHAR(60) NOT NULL,"
					+ "PPRD_CODE VARCHAR (60)  NOT NULL,"
					+ "PDSC_SELLING_CODE VARCHAR (60) NOT NULL,"
					+ "ORDL_PROD_DESC VARCHAR(60),"
					+ "ORDL_ORDER_QTY INTEGER NOT NULL,"
					+ "ORDL_SEQUENCE_NO SMALLINT NOT NULL,"
					+ "PRIMARY KEY ( PPRD_CODE,PDSC_SELLING_CODE )"
					+ ")"));
	}

	/**
	* It used to extract order line information into a seperated format file. 
	* The data extracted is PPRD_CODE,PDSC_SELLING_CODE,ORDL_ORDER_QTY,ORDL_SUPPLIER_CODE
	* @param h,Hashtable,contains the location of the file to be written
	* @return  String  <br>-1-Error<br>0 -Success
	*/
	private Object extract(Hashtable h) {
		try {
			fw = new BufferedWriter(new FileWriter((String) h.get("file")));
			fw.write(getTerminalDetails() + "\n");
			fw.write("ORDH\n");
			// With no order lines, fetchAll returns null, which is written as a zero-count trailer.
			Vector orderList = (Vector) fetchAll();
			log.debug(orderList);
			int add = orderList == null ? 0 : orderList.size();
			for (int i = 0; i < add; i++) {
				Hashtable orderDetail = (Hashtable) orderList.elementAt(i);
				log.debug(orderDetail);
				fw.write(
					orderDetail.get("PPRD_CODE")
						+ seperator
						+ orderDetail.get("PDSC_SELLING_CODE")
						+ seperator
						+ orderDetail.get("ORDL_ORDER_QTY")
						+ seperator
						+ orderDetail.get("ORDL_SUPPLIER_CODE")
						+ "\n");
			}
			// The trailer is "ORDT" with the line count, e.g. four lines end with "ORDT" +
			// seperator + "4".
			fw.write("ORDT" + seperator + add + "\n");
			close();
			return "0";
		} catch (Throwable e) {
			log.error("Caught Throwable: ", e);
			try {
				if (fw != null)
					fw.close();
			} catch (Exception ce) {
				log.error("Caught Exception: ", ce);
			}
			return "-1";
		}

	}

	/**
	* Flushes and closes the file writer
	* @exception Exception
	*/
	private void close() throws Exception {
		fw.flush();
		fw.close();
	}

}
