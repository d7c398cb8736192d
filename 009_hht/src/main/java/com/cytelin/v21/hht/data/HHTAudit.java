/*
 * Server-side handler for the PDT_AUDIT table. execute picks an operation from the mode parameter,
 * and each operation fills the inherited lookup with tables, conditions, ordering or column values
 * and runs it against select. The params map is stored in a field so the fetch helpers can read
 * time, type and sequence from it; execute sets it before any of them runs. The navigation modes
 * return at most one row ordered by PDTA_DATE_TIME: first and last take the ends, while next and
 * previous take the neighbour of a given time, optionally limited to one audit type. A missing or
 * unrecognised mode returns null.
 */
package com.cytelin.v21.hht.data;

import com.cytelin.v21.hht.boss.conn.DataClass;

import java.math.BigDecimal;
import java.util.Hashtable;

public class HHTAudit extends DataClass {

    private Hashtable params;

    public Object execute(Hashtable params) {
        this.params = params;

        String mode = (String)params.get("mode");
        if (mode != null) {
            if (mode.equals("update")) {
                return update();
            } else if (mode.equals("clear")) {
                return clear();
            } else if (mode.equals("create")) {
                return createTable();
            } else if (mode.equals("first")) {
                return fetchFirst();
            } else if (mode.equals("last")) {
                return fetchLast();
            } else if (mode.equals("next")) {
                return fetchNext();
            } else if (mode.equals("previous")) {
                return fetchPrevious();
            } else if (mode.equals("current")) {
                return fetchCurrent();
            } else if (mode.equals("delete")) {
                return delete(params);
            } else {
                return fetch();
            }
        } else {
            return fetch();
        }
    }

    // doubles single quotes so the value can sit inside an SQL string literal
    private String quoteLiteral(Object value) {
        // String.valueOf turns null into the text null; for example, O'Brien becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }

    // renders a value as an SQL numeric literal, or NULL when absent
    private String numericLiteral(Object value) {
        // Trimming and re-rendering through BigDecimal turns " 42 " into 42 and 1E+3 into 1000.
        // Non-numeric text throws NumberFormatException before any SQL is built.
        if (value == null) {
            return "null";
        }
        return new BigDecimal(value.toString().trim()).toPlainString();
    }

    private Object fetchFirst() {

        lookup.addTables(new String[] {
            "PDT_AUDIT"});
        lookup.addConditions(new String[] {
            "PDTA_DATE_TIME > '0'",
        });
        // The filter applies only when type is present and non-empty, so an empty string matches
        // all types.
        if ((params.get("type") != null) && (!params.get("type").equals(""))) {
            lookup.addConditions(new String[] {
                "PDTA_AUDIT_TYPE = '" + quoteLiteral(params.get("type")) + "'",
            });
        }
        lookup.addOrderBy(new String[] {
            "PDTA_DATE_TIME"
        });
        // Ascending order with a limit of 1 gives the earliest row.
        select.setLimit(1);
        return lookup.find(select);
    }

    private Object fetchLast() {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });
        lookup.addConditions(new String[] {
            "PDTA_DATE_TIME > '0'",
        });
        if ((params.get("type") != null) && (!params.get("type").equals(""))) {
            lookup.addConditions(new String[] {
                "PDTA_AUDIT_TYPE = '" + quoteLiteral(params.get("type")) + "'",
            });
        }
        lookup.addOrderBy(new String[] {
            "PDTA_DATE_TIME"
        });
        // Descending order with a limit of 1 gives the latest row instead.
        lookup.setDescending(true);
        select.setLimit(1);
        return lookup.find(select);
    }

    private Object fetchNext() {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });
        // Strictly greater, so the row at the given time is excluded; ascending order and a limit
        // of 1 then give its immediate successor. For example, with times 100, 200 and 300, a time
        // of 200 gives 300.
        lookup.addConditions(new String[] {
            "PDTA_DATE_TIME > '" + quoteLiteral(params.get("time")) + "'",
        });
        if ((params.get("type") != null) && (!params.get("type").equals(""))) {
            lookup.addConditions(new String[] {
                "PDTA_AUDIT_TYPE = '" + quoteLiteral(params.get("type")) + "'",
            });
        }
        lookup.addOrderBy(new String[] {
            "PDTA_DATE_TIME"
        });
        select.setLimit(1);
        return lookup.find(select);
    }

    private Object fetchPrevious() {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });
        // The mirror of next: strictly less and descending, so with times 100, 200 and 300, a time
        // of 200 gives 100.
        lookup.addConditions(new String[] {
            "PDTA_DATE_TIME < '" + quoteLiteral(params.get("time")) + "'",
        });
        if ((params.get("type") != null) && (!params.get("type").equals(""))) {
            lookup.addConditions(new String[] {
                "PDTA_AUDIT_TYPE = '" + quoteLiteral(params.get("type")) + "'",
            });
        }
        lookup.addOrderBy(new String[] {
            "PDTA_DATE_TIME"
        });
        lookup.setDescending(true);
        select.setLimit(1);
        return lookup.find(select);
    }

    private Object fetchCurrent() {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });
        // If several rows share the sequence, descending time with a limit of 1 keeps the newest.
        // A missing sequence renders as = null, which matches no row in SQL.
        lookup.addConditions(new String[] {
            "PDTA_SEQUENCE = " + numericLiteral(params.get("sequence")),
        });
        lookup.addOrderBy(new String[] {
            "PDTA_DATE_TIME"
        });
        lookup.setDescending(true);
        select.setLimit(1);
        return lookup.find(select);
    }

    private Object fetch() {
        return null;
    }

    private Object update() {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });		
        lookup.addColumns(new String[] {
            "PDTA_DATE_TIME",
            "PAUS_LOGIN_NAME",
            "PDTA_AUDIT_TYPE",
            "PDTA_SEQUENCE INTEGER",
        });
        // Values line up with the columns above by position. All four params must be present, or
        // toString throws.
        lookup.addValues(new String[] {
            params.get("time").toString(),
            params.get("loginname").toString(),
            params.get("type").toString(),
            params.get("sequence").toString() + ".",
        });
        // PDTA_DATE_TIME is the primary key in createTable, which makes it the row key here.
        lookup.addIndexFields(new String[] {
            "PDTA_DATE_TIME",
        });
        int result = lookup.update(select);
        return Integer.toString(result);
    }

    private Object delete(Hashtable params) {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });
        lookup.addIndexFields(new String[] {
            "PDTA_DATE_TIME",
        });
        lookup.addColumns(new String[] {
            "PDTA_DATE_TIME",
            "PAUS_LOGIN_NAME",
            "PDTA_AUDIT_TYPE",
            "PDTA_SEQUENCE INTEGER",
        });
        lookup.addValues(new String[] {
            params.get("time").toString(),
            params.get("loginname").toString(),
            params.get("type").toString(),
            params.get("sequence").toString() + ".",
        });
        int result = lookup.delete(select);
        return Integer.toString(result);
    }

    private Object clear() {

        lookup.addTables(new String[] {
            "PDT_AUDIT",
        });
        lookup.addColumns(new String[] {
            "PDTA_AUDIT_TYPE",
        });
        lookup.addIndexFields(new String[] {
            "PDTA_AUDIT_TYPE",
        });
        // Concatenation turns a missing type into the text null.
        lookup.addValues(new String[] {
            "" + params.get("type"),
        });
        // Unlike update and delete, this returns an Integer rather than a String.
        return new Integer(lookup.delete(select));
    }

    private Object createTable() {
        // Because PDTA_DATE_TIME is the primary key, two audit rows can't share a timestamp. The
        // result is the executeQuery count as text.
        return Integer.toString(lookup.executeQuery(select, 
                "CREATE TABLE PDT_AUDIT (" +
                "PAUS_LOGIN_NAME  VARCHAR(60)  NOT NULL," +
                "PDTA_DATE_TIME   CHAR (21)     NOT NULL," +
                "PDTA_AUDIT_TYPE  VARCHAR(10)  NOT NULL," +
                "PDTA_SEQUENCE DECIMAL(31,0)," +
                "PRIMARY KEY (PDTA_DATE_TIME)" +
                ")"));
    }
}
