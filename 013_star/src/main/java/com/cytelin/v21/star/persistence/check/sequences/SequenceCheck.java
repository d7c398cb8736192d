/*
 * Compares each table's highest primary-key value with the next number of a sequence named after
 * the table and, in fix mode, moves lagging sequences past it. fixImpl lists tables and sequences,
 * drops tables with no TABLE_SEQ match, fills in key columns, then lets setSequences read, compare
 * and optionally correct each pair. checkImpl reuses this path with checkOnly set. Sequences live
 * in the dictionary under DATABASE_TYPE_ORACLE and in parameter-table rows otherwise.
 */
package com.cytelin.v21.star.persistence.check.sequences;

import com.cytelin.v21.star.persistence.check.FixItBase;
import com.cytelin.v21.star.persistence.check.ICheckIt;
import com.cytelin.v21.star.persistence.check.IFixIt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;
import java.util.Iterator;

public class SequenceCheck extends FixItBase
{
    /**
     * checkImpl sets this to true while it runs and resets it afterwards, so a later fix() on the
     * same instance corrects.
     */
    private boolean checkOnly = false;
    
	/**
	 * The finally clears the flag even if fixImpl throws, so the instance is not left in
	 * report-only mode.
	 */
	protected int checkImpl(Connection con)
	{
	    checkOnly = true;
	    try
	    {
	        return fixImpl(con);
	    }
	    finally
	    {
	        checkOnly = false;
	    }
	}
	
    protected int fixImpl(Connection con)
    {
		Hashtable  tables = new Hashtable();
		Hashtable sequences = null;
		try
		{
			if (checkOnly)
			{
				out.println("Checking sequences");
			}
			else
			{
				out.println("Correcting sequences");
			}
			out.println("Getting table names...");
			tables = getTableNames(con);
			out.println("Getting a list of sequences...");
			sequences = getSequences(con);
			out.println("Matching sequences to tables...");
			// Keeps only tables whose upper-cased TABLE_SEQ name is a key in sequences, so table
			// orders matches a sequence stored as Orders_Seq. Removing through the iterator lets
			// the Hashtable shrink during the loop.
			Iterator it = tables.values().iterator();
			while (it.hasNext())
			{
				Table t = (Table) it.next();
				Object s = sequences.get(t.getSequenceName());
				if ( s == null )
				{
					it.remove();
				}                
			}
				
			out.println("Getting primary key names...");
			// This runs after the filtering, so primary keys are looked up only for tables that
			// have a sequence.
			getIndexes(con, tables);
			out.println("Checking sequence values...");
			int result = setSequences(con, tables);
			out.println(result + " errors found");
			// Fix mode prints the mismatch count but returns 0; only check mode hands the count
			// back as failed checks.
			if ( ! checkOnly )
			{
			    return 0;
			}
			else
			{
			    return result;
			}
		}
		catch (Exception ex)
		{
            // Any failure aborts the whole run as -1, even after some sequences were already
            // corrected.
            ex.printStackTrace(err);
			return -1;
		}
	}

	/**
	 * Set the sequence values.
	 * @param con
	 * @param tables
	 * @throws SQLException
	 */
	private int setSequences(Connection con, Hashtable tables) throws SQLException
	{
	    // Counts every lagging sequence, whether or not a correction is then attempted or
	    // succeeds.
	    int retVal = 0;
		String sequenceSql= null;
	    String sequenceUpdateSql = null;
        PreparedStatement seqUpdateStatement = null;
        PreparedStatement seqStatement = null;
        try
        {
        // Under DATABASE_TYPE_ORACLE only LAST_NUMBER is read, because corrections recreate the
        // sequence. Otherwise the value and the row id come from the parameter table, keyed by
        // assp_name.
        if ( databaseType == DATABASE_TYPE_ORACLE )
        {
            sequenceSql= "SELECT LAST_NUMBER FROM ALL_SEQUENCES WHERE SEQUENCE_OWNER = '"  + user + "' AND SEQUENCE_NAME = ?";
        }
        else
        {
            
		sequenceSql= "select aspv.aspv_value, aspv.aspv_id from app_subsys_parmval aspv, "
                    + "app_subsys_param assp, app_sub_system apss, org_unit orgu, org_type orgt "
                    + "where apss.apss_code = 'SEQUENCES' and assp.apss_id = apss.apss_id and orgt.orgt_type_const = 1024 "
                    + "and orgu.orgt_type_id = orgt.orgt_type_id and aspv.assp_id = assp.assp_id and aspv.orgu_id = orgu.orgu_id "
					+"and assp.assp_name = ?";
            
            // The aspv_value condition applies the update only if the stored value still equals
            // the one just read.
            sequenceUpdateSql = "UPDATE app_subsys_parmval SET aspv_value = ? WHERE aspv_id = ? and aspv_value = ?";
            
		seqUpdateStatement = con.prepareStatement(sequenceUpdateSql);
        }
		seqStatement = con.prepareStatement(sequenceSql);
		Iterator it = tables.values().iterator();
		while (it.hasNext())
		{
			Table t = (Table) it.next();
			BigDecimal lastNumber = null;
			BigDecimal currentNumber = null;
            
			// An empty table yields SQL NULL here, which is mapped to ZERO below.
			String countSql = "SELECT max(" + t.getIdName() + ") FROM " + t.getTableName();
			Statement s = con.createStatement();
			ResultSet rs = null;
			try
			{
			rs = s.executeQuery(countSql);
			while ( rs.next() )
			{
				currentNumber = rs.getBigDecimal(1);
			}	// end while
			}
			finally
			{
				s.close();
			}
            if (currentNumber == null)
            {
                currentNumber = ZERO;
            }
			s.close();
            rs.close();
			seqStatement.setString(1,t.getSequenceName());
			rs = seqStatement.executeQuery();
			BigDecimal seqId = null;
			while (rs.next())
			{
				lastNumber = rs.getBigDecimal(1);
			// Only the parameter-table query returns a second column, the row id the update needs.
			if ( databaseType != DATABASE_TYPE_ORACLE )
			{
				seqId = rs.getBigDecimal(2);
			}
			}
			if ( lastNumber == null )
			{
				lastNumber = ZERO;
			}
			s.close();
			rs.close();
			// A sequence lags when its next number is not above the highest ID. With highest ID
			// 41, a next number of 41 counts as an error, while 42 passes. Missing values on
			// either side become ZERO, so 0 against 0 also counts.
			if (lastNumber.compareTo(currentNumber) <= 0 )
			{
				out.print("Table " + t.getTableName()+ " Next sequence number=" + lastNumber + "  Highest ID in use=" + currentNumber);
				if (! checkOnly)
				{
                    boolean corrected = true;
                    // The sequence is dropped and recreated starting at the highest ID plus one,
                    // so with highest ID 41 it next issues 42.
                    if ( databaseType == DATABASE_TYPE_ORACLE )
                    {
					String sequenceUpdateSql1 = "DROP SEQUENCE " + t.getSequenceName();
					String sequenceUpdateSql2 = "CREATE SEQUENCE " + t.getSequenceName() + " NOMAXVALUE START WITH " + (currentNumber.add(ONE)) + " NOCYCLE NOCACHE" ;
                        s = con.createStatement();
                        s.addBatch(sequenceUpdateSql1);
                        s.addBatch(sequenceUpdateSql2);
                        s.executeBatch();
                        s.close();
                    }
                    else
                    {
						// Stores the highest ID plus one, guarded by the row id and the old value.
						// corrected is true only if a row changed; with no parameter row, seqId is
						// null and nothing matches.
						seqUpdateStatement.setBigDecimal(1,  (currentNumber.add(ONE)));
						seqUpdateStatement.setBigDecimal(2,seqId);
						seqUpdateStatement.setBigDecimal(3,lastNumber);
						corrected = seqUpdateStatement.executeUpdate() > 0;
						con.commit();
					}
					out.println(corrected ? " - Corrected" : " - Not corrected");
				}
				else
				{
					out.println("");
				}
				retVal++;
			}
		}
	    return retVal;
        }
        finally
        {
            // The update statement exists only outside the DATABASE_TYPE_ORACLE branch, hence the
            // null checks.
            if (seqStatement != null)
            {
                seqStatement.close();
            }
            if (seqUpdateStatement != null)
            {
                seqUpdateStatement.close();
            }
        }
	}

	/**
	 * Keys are upper-cased sequence names and values are the names as stored. Names differing only
	 * in case collapse to one key, and the last one read wins. Under DATABASE_TYPE_ORACLE the
	 * owner is the upper-cased login user.
	 */
	private Hashtable getSequences(Connection con) throws SQLException
	{
		Hashtable result = new Hashtable();
		if ( databaseType == DATABASE_TYPE_ORACLE )
		{
			String sql = "SELECT SEQUENCE_NAME FROM ALL_SEQUENCES WHERE SEQUENCE_OWNER = '"  + user.toUpperCase() + "'";
			Statement s = con.createStatement();
			ResultSet rs = s.executeQuery(sql);
			while ( rs.next() )
			{
				String sequence = rs.getString("SEQUENCE_NAME");
				result.put(sequence.toUpperCase(), sequence);
			}	
			s.close();
			rs.close();
		}
        else
        {
			String sql = "select assp.assp_name from app_subsys_parmval aspv, "
                       + "app_subsys_param assp, app_sub_system apss, org_unit orgu, org_type orgt "
                       + "where apss.apss_code = 'SEQUENCES' and assp.apss_id = apss.apss_id and orgt.orgt_type_const = 1024 "
                       + "and orgu.orgt_type_id = orgt.orgt_type_id and aspv.assp_id = assp.assp_id and aspv.orgu_id = orgu.orgu_id ";
            Statement s = con.createStatement();
			ResultSet rs = s.executeQuery(sql);
			while ( rs.next() )
			{
				String sequence = rs.getString("assp_name");
				result.put(sequence.toUpperCase(), sequence);
            }
			s.close();
			rs.close();
        }
        return result;
    }
    
	
	/**
	 * With a composite key the last column returned wins, and a table without a primary key keeps
	 * a null idName.
	 */
	private void getIndexes(Connection con, Hashtable tables) throws SQLException
	{
		Iterator it = tables.values().iterator();
		String user = con.getMetaData().getUserName();
		while (it.hasNext())
		{
			Table t = (Table) it.next();
			ResultSet rs = con.getMetaData().getPrimaryKeys(user, user.toUpperCase(), t.getTableName());
			while ( rs.next() )
			{
				t.setIdName(rs.getString("COLUMN_NAME"));
			}
			rs.close();
		}
	}

	/**
	 * Searches the catalog named after the login user and the schema named after its upper-cased
	 * form, keyed by TABLE_NAME.
	 */
	private Hashtable getTableNames(Connection con) throws SQLException
	{
		Hashtable results = new Hashtable();
	    String user = con.getCatalog();
	    user = con.getMetaData().getUserName();
	    ResultSet rs = con.getMetaData().getTables(user, user.toUpperCase(), null, null);

		while(rs.next())
		{
			Table t = new Table();
			t.setTableName( rs.getString("TABLE_NAME"));
			results.put(t.getTableName(), t);
		}
		rs.close();
		return results;
	}
	
	/**
	 * Holds one table's name and key column; the sequence name is derived, so table orders gives
	 * ORDERS_SEQ.
	 */
	private class Table
	{
		private String tableName ;
		private String idName; 
		private BigDecimal highestId;
		
		private Table()
		{
		}
		
		private void setIdName(String idName)
		{
			this.idName = idName;
		}
		
		private void setTableName(String tableName)
		{
			this.tableName = tableName;
		}
	
		private String getIdName()
		{
			return idName;
		}
	
		private String getTableName()
		{
			return tableName;
		}
		
		private String getSequenceName()
		{
			return (tableName + "_SEQ").toUpperCase();
		}
	
		private BigDecimal getHighestId()
		{
			return highestId;
		}
	
		private void setHighestId(BigDecimal highestId)
		{
			this.highestId = highestId;
		}
	
	}

    /**
     * Runs a check alone by default; a first argument of fix switches to correcting. The result
     * code is neither printed nor returned.
     */
    public static void main(String[] args)
    {
        // The connection comes from system properties; the defaults are the database on this machine.
        String driver = System.getProperty("sequenceCheck.driver", "org.mariadb.jdbc.Driver");
        String protocol = System.getProperty("sequenceCheck.protocol", "mariadb");
        String dbname = System.getProperty("sequenceCheck.dbname", "//localhost:3306/v21");
        String user = System.getProperty("sequenceCheck.user", "v21");
        String password = System.getProperty("sequenceCheck.password", "v21");
        boolean checkOnly = true;
        
        if ( args.length > 0 && args[0].equals("fix") )
        {
            checkOnly = false;
        }
        
        try
		{
			Class.forName(driver);
		Connection con = DriverManager.getConnection("jdbc:" + protocol+":" + dbname, user, password);
            if ( checkOnly )
            {
                ICheckIt check = new SequenceCheck();
                check.check(con);
            }
            else
            {
                IFixIt check = new SequenceCheck();
                check.fix(con);
            }
 			con.close();
		} 
        catch (Exception e) 
        {
			err.println("Caught exception: ");
			e.printStackTrace(err);
		}
    }

}
