/*
 * Implements java.sql.Connection by passing each call to a wrapped connection held in con, after
 * first checking that the wrapper has not been closed. The constructor takes the underlying
 * connection. close() closes the prepared statements recorded by prepareStatement(String), then
 * hands the connection to the one connector shared by all wrappers and sets con to null. After
 * that, every method except close() and isClosed() throws "Connection Closed", so callers must
 * finish all work on the wrapper before closing it.
 */
package com.cytelin.v21.dataDistribution.server.reporting.db;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.Executor;

public class ConnectionWrapper implements Connection {
        /**
         * Holds only the statements created by the one-argument prepareStatement, in creation
         * order, so that close() can close them. It is a raw Vector, so close() casts each entry
         * back to PreparedStatement when it reads it.
         */
        protected Vector statements = new Vector();
        /**
         * One connector shared by every wrapper, fetched once when the class is initialised.
         * close() passes each wrapped connection to its close method.
         */
        protected static DatabaseConnector connector=DatabaseConnector.getConnector();
        /**
         * The wrapped connection. Null marks this wrapper as closed; every guard below tests that
         * state, and isClosed() reports it.
         */
        protected Connection con=null;

        /**
         * The constructor is protected, so wrappers are built by subclasses or by code in this
         * package. The connection is stored as given; passing null yields a wrapper that already
         * counts as closed.
         */
        protected ConnectionWrapper(Connection connection) {
                this.con=connection;
        }

        /**
         * Statements from this overload are not recorded, so close() leaves closing them to the
         * caller.
         */
        public Statement createStatement() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.createStatement();
        }

        public PreparedStatement prepareStatement(String sql) throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                PreparedStatement st=con.prepareStatement(sql);
                // Recording the statement lets close() close it before the connection goes to the
                // connector. The other prepareStatement overloads skip this step.
                statements.add(st);
                return st;
        }

        public CallableStatement prepareCall(String sql) throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.prepareCall(sql);
        }

        public String nativeSQL(String sql) throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.nativeSQL( sql);

        }

        /**
         * The new mode applies to the wrapped connection directly, and it decides whether commit()
         * below does anything.
         */
        public void setAutoCommit(boolean autoCommit)
                                  throws SQLException{
                if (con==null)
                        throw new SQLException("Connection Closed");
                con.setAutoCommit(autoCommit);
        }

        public boolean getAutoCommit() throws SQLException {
            if (con==null)
                    throw new SQLException("Connection Closed");
			return con.getAutoCommit();
        }

        public void commit() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
			// The commit is passed on only while auto-commit is off. With auto-commit on, calling
			// commit() on the wrapper does nothing, so callers may call it after each unit of work
			// in either mode.
			if(!con.getAutoCommit())
				con.commit();
        }

        public void rollback() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
				// Unlike commit(), rollback is passed on even when auto-commit is on, so the
				// driver decides how to react in that mode.
				con.rollback();
        }

        /**
         * Closing twice is allowed: once con is null, the call returns at once.
         */
        public void close() throws SQLException {
                if (con==null)
                        return;
                // The finally block makes sure the connection still goes to the connector and con
                // still becomes null if a statement's close() throws. That exception still
                // propagates, and the statements after the failing one stay open.
                try {
                for (Enumeration enumeration=statements.elements();
                                enumeration.hasMoreElements();
                        ) {
                        PreparedStatement st=(PreparedStatement) enumeration.nextElement();
                        st.close();
                }
                } finally {
                // The connection goes to the shared connector instead of con.close(), so what
                // happens to the physical connection is up to the connector.
                connector.close(con);
                // Clearing con last is what turns on the "Connection Closed" guard in every other
                // method and makes a second close() do nothing.
                con=null;
                }
        }

        /**
         * Reports only this wrapper's state. It is true after close(), but if the wrapped
         * connection was closed some other way, the wrapper still shows as open.
         */
        public boolean isClosed() throws SQLException {
                return con==null;
        }

        public DatabaseMetaData getMetaData() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.getMetaData();
        }

        public void setReadOnly(boolean readOnly) throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                con.setReadOnly(readOnly);
        }

        public boolean isReadOnly() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.isReadOnly();
        }

        public void setCatalog(String catalog) throws SQLException{
                if (con==null)
                        throw new SQLException("Connection Closed");
                con.setCatalog(catalog);
        }

        public String getCatalog() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.getCatalog();
        }

        public void setTransactionIsolation(int level) throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                con.setTransactionIsolation(level);
        }

        public int getTransactionIsolation() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.getTransactionIsolation();
        }

        public SQLWarning getWarnings() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.getWarnings();
        }

        public void clearWarnings() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                con.clearWarnings();
        }

        /**
         * Statements from this overload, and from every create, prepare and prepareCall overload
         * below, go straight to the driver and are not tracked for close().
         */
        public Statement createStatement(int resultSetType, int resultSetConcurrency)
                                         throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.createStatement(resultSetType,  resultSetConcurrency);
        }

        public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency)
                                                  throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.prepareStatement(sql, resultSetType,  resultSetConcurrency);
        }

        public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency)
                                             throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.prepareCall(sql, resultSetType,  resultSetConcurrency);
        }

        /**
         * Uses a raw Map, so the type mappings come back unchecked from the driver.
         */
        public Map getTypeMap() throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                return con.getTypeMap();
        }

        public void setTypeMap(Map map) throws SQLException {
                if (con==null)
                        throw new SQLException("Connection Closed");
                con.setTypeMap( map);
        }

		public Statement createStatement(int arg0, int arg1, int arg2)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createStatement(arg0, arg1, arg2);
		}

		public PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.prepareStatement(arg0, arg1, arg2, arg3);
		}

		public CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.prepareCall(arg0, arg1, arg2, arg3);
		}

		public PreparedStatement prepareStatement(String arg0, int arg1)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.prepareStatement(arg0, arg1);
		}

		public PreparedStatement prepareStatement(String arg0, int[] arg1)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.prepareStatement(arg0, arg1);
		}

		public PreparedStatement prepareStatement(String arg0, String[] arg1)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.prepareStatement(arg0, arg1);
		}

		public Array createArrayOf(String arg0, Object[] arg1)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createArrayOf(arg0, arg1);
		}

		public Blob createBlob() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createBlob();
		}

		public Clob createClob() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createClob();
		}

		public NClob createNClob() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createNClob();
		}

		public SQLXML createSQLXML() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createSQLXML();
		}

		public Struct createStruct(String arg0, Object[] arg1)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.createStruct(arg0, arg1);
		}

		public Properties getClientInfo() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.getClientInfo();
		}

		public String getClientInfo(String arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.getClientInfo(arg0);
		}

		public int getHoldability() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.getHoldability();
		}

		/**
		 * Once the wrapper is closed this throws instead of returning false, because it uses the
		 * same guard as the other methods.
		 */
		public boolean isValid(int arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.isValid(arg0);
		}

		/**
		 * Answers for the wrapped connection, not for this class itself. A closed wrapper throws
		 * rather than answering.
		 */
		public boolean isWrapperFor(Class<?> arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.isWrapperFor(arg0);
		}

		public void releaseSavepoint(Savepoint arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			con.releaseSavepoint(arg0);
		}

		public void rollback(Savepoint arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			con.rollback(arg0);
		}

		/**
		 * Connection declares only SQLClientInfoException for this method, so the closed check
		 * throws that type, with no map of failed properties.
		 */
		public void setClientInfo(Properties arg0)
				throws SQLClientInfoException {
			if (con == null)
				throw new SQLClientInfoException("Connection Closed", null);
			con.setClientInfo(arg0);
		}

		public void setClientInfo(String arg0, String arg1)
				throws SQLClientInfoException {
			if (con == null)
				throw new SQLClientInfoException("Connection Closed", null);
			con.setClientInfo(arg0,arg1);
		}

		public void setHoldability(int arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			con.setHoldability(arg0);
		}

		/**
		 * Savepoints come from the driver unchanged, and rollback(Savepoint) and releaseSavepoint
		 * pass them back unchanged.
		 */
		public Savepoint setSavepoint(String arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.setSavepoint(arg0);
			
		}

		public Savepoint setSavepoint() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.setSavepoint();
		}

		/**
		 * Returns the driver's own object, or whatever it unwraps to. Calls made on that object
		 * skip the closed check and statement tracking.
		 */
		public Object unwrap(Class arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.unwrap(arg0);
		}

		/**
		 * The abort goes straight to the driver. con stays set, so the wrapper still counts as
		 * open, and a later close() still passes the connection to the connector.
		 */
		public void abort(Executor arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			con.abort(arg0);
			
		}

		/**
		 * Like the other getters here, this reads the driver's value each time; the wrapper keeps
		 * no copy of its own.
		 */
		public int getNetworkTimeout() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.getNetworkTimeout();
		}

		public String getSchema() throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			return con.getSchema();
		}

		public void setNetworkTimeout(Executor arg0, int arg1)
				throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			con.setNetworkTimeout(arg0,arg1);
			
		}

		public void setSchema(String arg0) throws SQLException {
			if (con == null)
				throw new SQLException("Connection Closed");
			con.setSchema(arg0);
			
		}

}
