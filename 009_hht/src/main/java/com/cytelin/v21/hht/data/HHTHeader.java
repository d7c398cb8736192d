/*
 * Server-side handler for the PDT_HEADER table, dispatched on the mode parameter. update inserts a
 * row from request values, load applies header lines from a file, clear drops and recreates the
 * table, create builds it, and any other or missing mode reads the listed columns from every row.
 * SQL text is built here, with quoteLiteral, numericLiteral or quoteQuote escaping each value.
 * update and load report "0" or "-1", while create, and clear when its drop succeeds, return the
 * executeQuery result as text.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;
import com.cytelin.v21.hht.util.VHUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class HHTHeader extends DataClass {

	// logging
	private static final Logger log = Logger.getLogger(HHTHeader.class);


    public Object execute(Hashtable params) {

        String mode = (String)params.get("mode");
        if (mode != null) {
            if (mode.equals("update")) {
                return update(params);
            } else if (mode.equals("load")) {
                return load(params);
            } else if (mode.equals("clear")) {
                return clear();
            } else if (mode.equals("create")) {
                return createTable();
			} else { 
                return fetch();
            }
        } else {
            return fetch();
        }
    }

    private Object fetch() {

        lookup.addTables(new String[] {
            "PDT_HEADER",
        });
        // There is no condition, so every row of the table is returned.
        lookup.addColumns(new String[] {
            "PHDR_COST_CENTRE",
            "PHDR_PRDGRP_CODE",
            "PHDR_PRDGRP_NAME",
            "PHDR_ORGU_CODE",
            "PHDR_LAST_NUMBER",
            "PHDR_INV_DATE_TIME",
            "PHDR_PLU_DATE_TIME",
        });
        return lookup.find(select);
    }

    // doubles single quotes so the value can sit inside an SQL string literal
    private String quoteLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    // renders a value as an SQL numeric literal, or NULL when absent
    private String numericLiteral(Object value) {
        if (value == null) {
            return "null";
        }
        return new BigDecimal(value.toString().trim()).toPlainString();
    }

    private Object update(Hashtable params) {
		
		try {
            // Values are positional, so their order must follow the column order in createTable.
            // phdrLastNumber goes in unquoted as a number; the rest are quoted strings, and an
            // absent string becomes the text null.
            lookup.executeQuery(select,
										"INSERT INTO PDT_HEADER VALUES ('"
										+ quoteLiteral(params.get("phdrCostCentre")) + "'," + "'"
										+ quoteLiteral(params.get("phdrPrdgrpCode")) + "'," + "'"
										+ quoteLiteral(params.get("phdrPrdgrpName")) + "', " + "'"
										+ quoteLiteral(params.get("phdrOrguCode")) + "', " + ""
										+ numericLiteral(params.get("phdrLastNumber")) + "," + "'"
										+ quoteLiteral(params.get("phdrInvDateTime")) + "', " + "'"
										+ quoteLiteral(params.get("phdrPluDateTime")) + "' " + ")");
			 // "0" is reported whatever executeQuery returns; "-1" only when something throws.
			 return "0";
        } catch (Throwable t) {
			log.error("Caught Throwable: ", t);
		}
		return "-1";
    }

    private Object clear() {
		
		try {
			// Dropping and recreating empties the table. If the drop throws, the table is not
			// recreated and "-1" comes back.
			lookup.executeQuery(select,
										"DROP TABLE PDT_HEADER");
			return createTable();
        } catch (Throwable t) {
			log.error("Caught Throwable: ", t);
		}
		return "-1";
    }


    private Object createTable() {
		return Integer.toString(lookup.executeQuery(select,
										"CREATE TABLE PDT_HEADER("
										+ "PHDR_COST_CENTRE VARCHAR(10), "
										+ "PHDR_PRDGRP_CODE VARCHAR(10), "
										+ "PHDR_PRDGRP_NAME VARCHAR(60), "
										+ "PHDR_ORGU_CODE VARCHAR(10), "
										+ "PHDR_LAST_NUMBER INTEGER, "
										+ "PHDR_INV_DATE_TIME CHAR(21), "
										+ "PHDR_PLU_DATE_TIME CHAR(21)" + ")"));
    }


    /**
     * Reads the file named by tmppisel line by line and applies only lines that start with S. Each
     * such line updates every PDT_HEADER row, because the UPDATE has no WHERE clause. Any error
     * closes the file and returns "-1": a date other than today, an empty line, or a line too
     * short for the fixed fields. Reaching the end of the file returns "0".
     */
    private Object load(Hashtable params) {
        FileReader reader;
        try {
            reader = new FileReader((String)params.get("tmppisel"));
        } catch (Throwable t) {
			log.error("Caught Throwable: ", t);
            return "-1";
        }

        BufferedReader fileIn = new BufferedReader(reader); 
        String s = "";
        int status = 0;
        while (status != -1) {
            try {
                s = fileIn.readLine();
                if (s != null) {
                    if (s.substring(0,1).equals("S")) {
                        String today = VHUtils.formatDate("ddMMyy", new Date());						 
                        // Characters 2 to 18 hold a 17-character dd/MM/yy HH:mm:ss stamp; it is
                        // reduced to ddMMyy and compared with today's date.
                        String fileDate = VHUtils.formatDate("dd/MM/yy HH:mm:ss","ddMMyy", s.substring(2, 19));
                        if (!today.equals(fileDate)) {
							log.debug("PI file not for today");
                            throw new Exception("PI file not for today");
                        }
						
						log.debug("PI file is for today");
						lookup.reset();
                        // Fixed-width fields: PHDR_PRDGRP_CODE from 19–24, PHDR_PRDGRP_NAME from
                        // 25–44, PHDR_ORGU_CODE from 45–46 and PHDR_COST_CENTRE from 47–50, with
                        // padding spaces kept. PHDR_LAST_NUMBER restarts at 0, the stamp is
                        // rewritten as yyyyMMddHHmmssSS, and PHDR_PLU_DATE_TIME is left unchanged.
                        lookup.executeQuery(select,	
										"UPDATE PDT_HEADER SET "
										+ "PHDR_COST_CENTRE = '" + quoteQuote(s.substring(47,51)) +  "',"
										+ "PHDR_PRDGRP_CODE = '" + quoteQuote(s.substring(19,25)) +  "',"
										+ "PHDR_PRDGRP_NAME = '" + quoteQuote(s.substring(25,45)) +  "', "
										+ "PHDR_ORGU_CODE = '" + quoteQuote(s.substring(45,47)) +  "', " 
										+ "PHDR_LAST_NUMBER = 0,"
										+ "PHDR_INV_DATE_TIME = '" + VHUtils.formatDate("dd/MM/yy HH:mm:ss","yyyyMMddHHmmssSS", s.substring(2, 19)) + "'");
                    }																
                } else {
                    status = -1;
                }
            } catch (Throwable t) {
			  	log.error("Caught Throwable: ", t);
				try { fileIn.close(); } catch (Throwable ignored) { }
				return "-1";
            }
        }
        try { fileIn.close(); } catch (Throwable ignored) { }
        return "0";
    }

    /**
     * Splits on single quotes and rejoins the pieces with doubled quotes, so O'Brien becomes
     * O''Brien; text with no quote comes back unchanged.
     */
    private String quoteQuote(String str) {
        String returnStr = "";
        StringTokenizer st = new StringTokenizer(str, "\'");
        if (st.countTokens() > 1) {
            while (st.hasMoreTokens()) {
                if (st.countTokens() > 1){
                    returnStr = returnStr + st.nextToken() + "''";
                } else {
                    returnStr = returnStr + st.nextToken();
                }
            }
        } else {
            returnStr = returnStr + st.nextToken();
        }
		
        return returnStr;
    }
}
