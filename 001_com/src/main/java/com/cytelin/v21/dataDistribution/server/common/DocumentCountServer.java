/*
 * Counts the process documents for one key whose status is either of two fixed values, joining
 * documents to file references. The row returned echoes the key as its first column.
 */
package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.v21.codegen.server.DocumentCountData;

import java.math.BigDecimal;
import java.sql.SQLException;

import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;

public class DocumentCountServer extends
		com.cytelin.v21.codegen.server.Beanstore.DocumentCountServer {

	public String getDatabaseClassName() {
		return "uk.co.calvanex.beanstore.server.Corporate.Database";
	}

	/**
	 * Column 1 is the key echoed by the select list and column 2 is the count; the remaining two
	 * values are fixed at 0 and null.
	 */
	protected Object unpackResult(ISQLFixResult resultSet) throws SQLException {
		DocumentCountData data = new DocumentCountData(resultSet.getBigDecimal(1), resultSet.getInteger(2), 0, null);
		return data;
	}


	protected ISQLFix fetchEqualStatement(Object[] key) throws SQLException {
		// The key is written into the select list as text and also bound to the first placeholder;
		// a null key puts the word null there.
		String sql =
			"SELECT "
			+
			(BigDecimal) key[0]
			+
			" , COUNT(PROCESS_DOCUMENT.prdo_id)"
			+
			" FROM PROCESS_DOCUMENT, PROCESS_FILE_REF "
			+
			"WHERE (PROCESS_DOCUMENT.prfr_id = PROCESS_FILE_REF.prfr_id) AND PROCESS_FILE_REF.prba_id = ? AND "
			+
			"(PROCESS_DOCUMENT.prdo_status = ? OR PROCESS_DOCUMENT.prdo_status = ?)";
		ISQLFix statement =
			server.getStatement(sql, STMT_ONCE);
		// 1. PRBA_ID
		// 2. PRDO_STATUS
		// 3. PRDO_STATUS
		int i = 0;
		// `p` is the 1-based placeholder index, advanced before each bind.
		int p = 0;
		if (key[i] == null) {
			p++;
			statement.setNull(p, 2);
		} else {
			p++;
			statement.setBigDecimal(p, (BigDecimal) key[i]);
		}
		i++;
		p++;
		// Both status placeholders get fixed values 4 and 5, so either status is counted.
		statement.setInteger(p, 4);
		p++;
		statement.setInteger(p, 5);
		return statement;
	}

}
