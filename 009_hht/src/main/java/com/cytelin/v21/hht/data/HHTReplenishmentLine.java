/*
 * Keeps the PDT_REPLEN_LINE table of replenishment lines and turns it into a batch file. execute
 * reads the "mode" entry and picks one operation. Each operation sets up a query on the inherited
 * lookup by adding tables, columns, conditions or ordering, then runs it against select. extract
 * writes a header record, then one '2' record per row in sequence order, and returns a TSTAMP
 * result. The fw field is shared between extract and close, so close only works after extract has
 * opened the writer.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;
import com.cytelin.v21.hht.util.VHUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *	Data class for the PDT_REPLEN_LINE table.
 *
 */
public class HHTReplenishmentLine extends DataClass {

  private static final Logger log = Logger.getLogger(HHTReplenishmentLine.class);
  private BufferedWriter fw;

/**
 * @see com.cytelin.v21.hht.boss.conn.DataClass#execute(Hashtable)
 */
public Object execute(Hashtable ht) {
  // Any mode that is not recognised, and a missing mode, both fall through to fetch by product
  // code.
  String mode=(String)ht.get("mode");
  if(mode!=null){
    if (mode.equals("update")){
      return update(ht);
    } else if (mode.equals("clear")){
      return clear();
    } else if (mode.equals("extract")){
      return extract(ht);
    } else if (mode.equals("count")){
      return new Integer(getRecordCount());
    } else if (mode.equals("create")) {
        return createTable();
    } else if (mode.equals("fetchAll")) {
        return fetchAll();
    } else if (mode.equals("seqno")) {
        return new Integer(getNextSeq());
    } else {
      return fetch(ht);
    }
  } else {
    return  fetch(ht);
  }
}

    /**
     * Sorts the sequence numbers in descending order and limits the result to one row, so it reads
     * only the highest PPRL_SEQUENCE_NO.
     */
    private int getNextSeq() {
        lookup.addTables(new String[] { "PDT_REPLEN_LINE" });
        lookup.addColumns(new String[] { "PPRL_SEQUENCE_NO" });
        lookup.addOrderBy(new String[] { "PPRL_SEQUENCE_NO" });
        lookup.setDescending(true);
        select.setLimit(1);
        Vector rs = lookup.find(select);
        // An empty table gives 0, so the first line written gets sequence 0.
        if (rs.size() == 0) return 0;

        // For example, a highest stored value of "14" gives 15.
        return Integer.parseInt((String) ((Hashtable) rs.elementAt(0)).get("PPRL_SEQUENCE_NO")) + 1;
    }

private int getRecordCount() {
  lookup.addTables(new String[] { "PDT_REPLEN_LINE" });
  
  return lookup.count(select);
}


    /**
     * Returns the newest sequence numbers first, and null instead of an empty Vector when there
     * are no rows.
     */
    private Object fetchAll() {
        lookup.addTables(new String[] { "PDT_REPLEN_LINE" });
        lookup.addOrderBy(new String[] { "PPRL_SEQUENCE_NO" });
        lookup.setDescending(true);
        Vector resultSet = lookup.find(select);

        if (resultSet.size() == 0) return null;
        return resultSet;
    }

private Object fetch(Hashtable ht) {
  // String.valueOf turns a missing pprdcode into the text "null", so the query then looks for that
  // literal code.
  String pprdCode = (String)ht.get("pprdcode");
  
  lookup.addTables(new String [] {"PDT_REPLEN_LINE"});
  // quotes are doubled so the code cannot end the SQL literal
  lookup.addConditions(new String []{ "PPRD_CODE = '" + String.valueOf(pprdCode).replace("'", "''") + "'"});
  
  Vector resultSet = lookup.find(select);
  
  if (resultSet.size() == 0)
    return null;
  else
    return resultSet;
}
/**
 * The row is keyed on PPRD_CODE through addIndexFields. The lookup's update count is returned as a
 * String.
 */
private Object update(Hashtable ht) {
  lookup.addTables(new String[]{"PDT_REPLEN_LINE"});

  lookup.addColumns(new String[]{"PPRD_CODE","PPRL_REPLEN_QTY INTEGER","PPRL_SEQUENCE_NO INTEGER","PPRL_STOCK_LOC","PPRL_LOGIN_NAME",
                                 "PPRL_LAST_UPDATED","PPRL_SCANNED_IND INTEGER"});
  
  // All seven keys must be present, because a missing one makes toString throw a
  // NullPointerException out of execute.
  lookup.addValues(new String []{ht.get("pprdcode").toString(),ht.get("replenqty").toString(),ht.get("seqno").toString(),
                                 ht.get("stockloc").toString(),ht.get("loginname").toString(),ht.get("lastupdated").toString(),ht.get("scannedind").toString()});
  lookup.addIndexFields(new String[] { "PPRD_CODE" });

  int result = lookup.update(select);
  
  return Integer.toString(result);
}

/**
 * The result of the drop is ignored. The caller gets the create result.
 */
private Object clear() {

  lookup.executeQuery(select,"DROP TABLE PDT_REPLEN_LINE");
  return (String) createTable();
}
/**
 * PPRD_CODE is both the primary key and a foreign key to PDT_PRODUCT, so there can be only one
 * line per product.
 */
private Object createTable() {
	return Integer.toString(
	lookup.executeQuery(
          select,
          "CREATE TABLE PDT_REPLEN_LINE " +
          "(PPRD_CODE VARCHAR (60)  NOT NULL," +
          "PPRL_REPLEN_QTY DECIMAL(31,4) NOT NULL," +
          "PPRL_SEQUENCE_NO SMALLINT NOT NULL," +
          "PPRL_STOCK_LOC VARCHAR (50)," +
          "PPRL_LOGIN_NAME VARCHAR (60) NOT NULL," +
          "PPRL_LAST_UPDATED CHAR (21)," +
          "PPRL_SCANNED_IND SMALLINT NOT NULL," +
          "PRIMARY KEY ( PPRD_CODE )," +
          "FOREIGN KEY(PPRD_CODE) REFERENCES PDT_PRODUCT" +
          ")"
        ));
}
private Object extract(Hashtable ht) {
  FileWriter out = null;
  try {
    log.debug("extract() called");
    out = new FileWriter((String) ht.get("file"));
    fw = new BufferedWriter(out);

    // Write batch header:
    // '1' & assistant number & Date/time & print flag
    DecimalFormat df = new DecimalFormat("000");
    // The assistant number must parse as a long. "000" pads it to at least three digits, so 7
    // becomes "007".
    String assistant = df.format(Long.parseLong(VHUtils.getAssistant()));
    SimpleDateFormat dateFmt = new SimpleDateFormat("yyMMddHHmmss");
    String timeStamp = dateFmt.format(new Date());
    String print;
    // The "print" entry must be present, or equals throws and the method returns "-1".
    if (ht.get("print").equals("true")){
      print = "Y";
    } else {
      print = "N";
    }

    fw.write("1" + assistant + timeStamp + print);
    fw.newLine();

    lookup.addTables(new String[]{"PDT_REPLEN_LINE"});
    lookup.addOrderBy(new String[]{"PPRL_SEQUENCE_NO"});
    Vector resultSet = lookup.find(select);  

    // When there are no rows, null is returned and no TSTAMP result is built. The header is not
    // flushed, so the file stays empty and Comms sends nothing.
    if (resultSet.size() == 0) {
      out.close();
      return null;
    } else {
      log.debug("retrieved: " + resultSet.size() +" records from find");
      for (int i = 0; i < resultSet.size(); i++) {
        Hashtable hash = (Hashtable) resultSet.elementAt(i);
        String productCode = (String) hash.get("PPRD_CODE");
        BigDecimal bigDecimal = new BigDecimal((String) hash.get("PPRL_REPLEN_QTY"));

        // intValue drops the fraction, so a stored "12.7500" becomes "12". The substring pads it
        // on the left to four characters, "  12", so the line reads "2" + code + "  12".
        String reqQty = "" + bigDecimal.intValue();
        // each instruction line starts with '2', stockcode, quantity to replenish
        fw.write("2" + productCode + "    ".substring(0, 4 - reqQty.length()) + reqQty);
        fw.newLine();
      }

      // Flushes and closes the buffered writer, which also closes the FileWriter under it.
      close();
    }

    Vector v = new Vector();
    Hashtable file = new Hashtable();
    // The result pairs the three-digit assistant number with the twelve-digit header timestamp,
    // joined by a dot.
    file.put("TSTAMP", assistant + "." + timeStamp);
    v.addElement(file);

    return v;
  }  catch(Throwable t) {
    log.error("Caught Throwable: ",t);
    // Closes the file without flushing the lines still buffered, as the file was left before.
    if (out != null) {
      try {
        out.close();
      } catch (Exception e) {
        log.error("Caught Exception closing writer: ", e);
      }
    }
  }
  // Reached only after a Throwable has been caught and logged.
  return "-1";
}
private void close() throws Exception{
  fw.flush();
  fw.close();
}
}
