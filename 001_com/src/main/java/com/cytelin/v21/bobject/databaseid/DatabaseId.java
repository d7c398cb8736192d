package com.cytelin.v21.bobject.databaseid;

import java.math.BigDecimal;
import java.sql.SQLException;

import com.cytelin.v21.dataDistribution.server.common.ChangeDatabase;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;

/**
 * The "DatabaseId" service. Each sequence is a row of the corporate database's SEQUENCES table
 * (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT); a sequence not yet there starts at 1. Ids are taken on a
 * connection of their own in auto-commit, so a rolled back import does not hand an id out twice.
 */
public class DatabaseId extends BasicSupport implements IDatabaseId
{
    private ChangeDatabase database;

    public synchronized BigDecimal getDatabaseId(String seqName) throws VException
    {
        try
        {
            if (database == null)
            {
                database = new ChangeDatabase();
            }
            ISQLFix next = database.getStatement("INSERT INTO SEQUENCES (SEQ_NAME, SEQ_VALUE, SEQ_INCREMENT) VALUES (?, 1, 1) "
                    + "ON DUPLICATE KEY UPDATE SEQ_VALUE = SEQ_VALUE + SEQ_INCREMENT");
            next.setString(1, seqName);
            next.executeUpdateEx();
            next.close();
            ISQLFix read = database.getStatement("SELECT SEQ_VALUE FROM SEQUENCES WHERE SEQ_NAME = ?");
            read.setString(1, seqName);
            ISQLFixResult res = read.executeQueryEx();
            res.next();
            BigDecimal id = res.getBigDecimal(1);
            res.closeResultSet();
            return id;
        }
        catch (SQLException sqle)
        {
            if (database != null)
            {
                database.release();
                database = null;
            }
            throw new VException("No id from sequence " + seqName, sqle);
        }
    }
}
