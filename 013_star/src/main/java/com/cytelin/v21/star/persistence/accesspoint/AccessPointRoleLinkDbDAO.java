/*
 * Maps rows of the AP_ROLE_LINK table to and from AccessPointRoleLinkDTO objects, on top of
 * BaseDbDAO. Each row links an access point to a role with create, read, update and delete flags
 * and a lock count. The three finders join AP_ROLE_LINK to ACCESS_POINT, ACCESS_POINT_SET and
 * USER_ROLE with one shared column list and bind values built by their populate methods. They run
 * through the inherited jdbctemplate and turn each row into a DTO via ResultMapper and createDTO.
 * Create, update and delete hand off to the inherited createImpl, updateImpl and deleteImpl with
 * statement number 1, and update and delete also match on LCOUNT, so a DTO must carry the count it
 * was loaded with.
 */
package com.cytelin.v21.star.persistence.accesspoint;

import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.BaseDbDAO;
import com.cytelin.v21.star.framework.persistence.InvalidStartRecordException;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.UnknownSearchTypeException;
import com.cytelin.v21.star.framework.persistence.UnsupportedMethodException;
import com.cytelin.v21.star.framework.persistence.util.ITransactionContext;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.RowMapper;

/**
 * Statement number 1 is the only one the statement and populate methods accept. For any other
 * number the statement getters throw Error, and the populate and key methods throw
 * PersistenceException or SQLException.
 */
public class AccessPointRoleLinkDbDAO extends BaseDbDAO implements IAccessPointRoleLinkDAO {
    public String getRequiredSchemaVersion() {
        return "3.35.0";
    }
    
    /**
     * Writes one table element tagged with the DTO's action. The current and Old ids and lock
     * counts are each written only when not null, while all four flags and their Old values are
     * always written as 1 or 0. For example, read true and old read false give ARL_READ 1 and
     * ARL_READ_OLD 0. Token, set name, role code and role name are not written. A DTO of another
     * class fails the cast with ClassCastException.
     */
    public String getChangeXML( PersistenceEntity dto )
        throws UnsupportedMethodException {
        AccessPointRoleLinkDTO accessPointRoleLinkDTO = (AccessPointRoleLinkDTO) dto;
        StringBuffer buffer = new StringBuffer();
        buffer.append("  <table name='AP_ROLE_LINK' action='").append(dto.getAction()).append("'>\n");
        Object o = null;
        
        o = accessPointRoleLinkDTO.getAccessPointId();
        if( o != null ) {
            buffer.append("    <ACPT_ID>").append(o).append("</ACPT_ID>\n");
        }
        o = accessPointRoleLinkDTO.getOldAccessPointId();
        if( o != null ) {
            buffer.append("    <ACPT_ID_OLD>").append(o).append("</ACPT_ID_OLD>\n");
        }
        
        o = accessPointRoleLinkDTO.getRoleId();
        if( o != null ) {
            buffer.append("    <ROLE_ID>").append(o).append("</ROLE_ID>\n");
        }
        o = accessPointRoleLinkDTO.getOldRoleId();
        if( o != null ) {
            buffer.append("    <ROLE_ID_OLD>").append(o).append("</ROLE_ID_OLD>\n");
        }
        
        buffer.append("    <ARL_CREATE>").append(accessPointRoleLinkDTO.getCreate() ? 1 : 0).append("</ARL_CREATE>\n");
        buffer.append("    <ARL_CREATE_OLD>").append(accessPointRoleLinkDTO.getOldCreate() ? 1 : 0).append("</ARL_CREATE_OLD>\n");
        buffer.append("    <ARL_READ>").append(accessPointRoleLinkDTO.getRead() ? 1 : 0).append("</ARL_READ>\n");
        buffer.append("    <ARL_READ_OLD>").append(accessPointRoleLinkDTO.getOldRead() ? 1 : 0).append("</ARL_READ_OLD>\n");
        buffer.append("    <ARL_UPDATE>").append(accessPointRoleLinkDTO.getUpdate() ? 1 : 0).append("</ARL_UPDATE>\n");
        buffer.append("    <ARL_UPDATE_OLD>").append(accessPointRoleLinkDTO.getOldUpdate() ? 1 : 0).append("</ARL_UPDATE_OLD>\n");
        buffer.append("    <ARL_DELETE>").append(accessPointRoleLinkDTO.getDelete() ? 1 : 0).append("</ARL_DELETE>\n");
        buffer.append("    <ARL_DELETE_OLD>").append(accessPointRoleLinkDTO.getOldDelete() ? 1 : 0).append("</ARL_DELETE_OLD>\n");
        // createDTO sets no Old lock count, so LCOUNT_OLD appears only when something else has set
        // it on the DTO.
        o = accessPointRoleLinkDTO.getLCount();
        if( o != null ) {
            buffer.append("    <LCOUNT>").append(o).append("</LCOUNT>\n");
        }
        o = accessPointRoleLinkDTO.getOldLCount();
        if( o != null ) {
            buffer.append("    <LCOUNT_OLD>").append(o).append("</LCOUNT_OLD>\n");
        }
        
        buffer.append("  </table>\n");
        return buffer.toString();
    }
    
    /**
     * Every finder passes the mapper returned here to jdbctemplate.query.
     */
    protected RowMapper createRowMapper()
        throws SQLException, PersistenceException {
        return new ResultMapper();
    }
    
    /**
     * Adapts createDTO to Spring's RowMapper, whose mapRow may throw only SQLException, so a
     * PersistenceException is rethrown as an SQLException with its message. The finders' generic
     * catch then wraps whatever the query raises in a new PersistenceException.
     */
    protected final static class ResultMapper implements RowMapper {
        public Object mapRow( ResultSet resultSet, int rowNum ) throws SQLException  {
            try {
                return AccessPointRoleLinkDbDAO.createDTO( resultSet );
            } catch( PersistenceException e ) {
                throw new SQLException( "Problem populating result: " + e.getMessage() );
            }
        }
    }
    
    /**
     * Returns null for SQL NULL, so a nullable id column maps to a null key rather than to a key
     * holding null.
     */
    protected static SimplePrimaryKey simplePrimaryKey( BigDecimal bd ) {
        if( bd == null ) {
            return null;
        }
        return new SimplePrimaryKey( bd );
    }
    
    /**
     * Reads columns by position, 1 through 12, so it depends on the SELECT list shared by all
     * three finder statements. Adding, removing or reordering a column there without changing the
     * reads here shifts every later field. Each value is copied into its Old counterpart so an
     * update can find the row by the ids it was loaded with. The lock count gets no Old copy, and
     * the DTO is marked loaded and persisted before it is returned.
     */
    protected static PersistenceEntity createDTO( java.sql.ResultSet rs )
        throws java.sql.SQLException, PersistenceException {
        int index = 1;
        AccessPointRoleLinkDTO accessPointRoleLinkDTO = AccessPointRoleLinkDTOHome.create();
        accessPointRoleLinkDTO.setAccessPointId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        accessPointRoleLinkDTO.setOldAccessPointId( accessPointRoleLinkDTO.getAccessPointId() );
        accessPointRoleLinkDTO.setAccessPointToken( rs.getString( index++ ) );
        accessPointRoleLinkDTO.setOldAccessPointToken( accessPointRoleLinkDTO.getAccessPointToken() );
        accessPointRoleLinkDTO.setAccessPointSetId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        accessPointRoleLinkDTO.setOldAccessPointSetId( accessPointRoleLinkDTO.getAccessPointSetId() );
        accessPointRoleLinkDTO.setAccessPointSetName( rs.getString( index++ ) );
        accessPointRoleLinkDTO.setOldAccessPointSetName( accessPointRoleLinkDTO.getAccessPointSetName() );
        accessPointRoleLinkDTO.setRoleId( simplePrimaryKey( rs.getBigDecimal( index++ ) ) );
        accessPointRoleLinkDTO.setOldRoleId( accessPointRoleLinkDTO.getRoleId() );
        accessPointRoleLinkDTO.setRoleCode( rs.getString( index++ ) );
        accessPointRoleLinkDTO.setOldRoleCode( accessPointRoleLinkDTO.getRoleCode() );
        accessPointRoleLinkDTO.setRoleName( rs.getString( index++ ) );
        accessPointRoleLinkDTO.setOldRoleName( accessPointRoleLinkDTO.getRoleName() );
        // getInt returns 0 for SQL NULL, so a NULL flag, like any value other than 1, becomes
        // false.
        accessPointRoleLinkDTO.setCreate( rs.getInt( index++ ) == 1 );
        accessPointRoleLinkDTO.setOldCreate( accessPointRoleLinkDTO.getCreate() );
        accessPointRoleLinkDTO.setRead( rs.getInt( index++ ) == 1 );
        accessPointRoleLinkDTO.setOldRead( accessPointRoleLinkDTO.getRead() );
        accessPointRoleLinkDTO.setUpdate( rs.getInt( index++ ) == 1 );
        accessPointRoleLinkDTO.setOldUpdate( accessPointRoleLinkDTO.getUpdate() );
        accessPointRoleLinkDTO.setDelete( rs.getInt( index++ ) == 1 );
        accessPointRoleLinkDTO.setOldDelete( accessPointRoleLinkDTO.getDelete() );
        // The inherited minimiseScale is applied before storing; update and delete later bind this
        // value in their LCOUNT=? conditions.
        accessPointRoleLinkDTO.setLCount( minimiseScale( rs.getBigDecimal( index++ ) ) );
        accessPointRoleLinkDTO.setLoaded();
        accessPointRoleLinkDTO.setPersisted();
        return accessPointRoleLinkDTO;
    }
    
    /**
     * Rejects a start below 1, then null filters, before any query. A blockSize of 0 returns
     * RecordBlock.EMPTY_BLOCK without touching the database, while any other value, even a
     * negative one, runs the query. The SQL has no limit or offset, so every matching row is
     * loaded and start and blockSize are only recorded in the block.
     */
    public RecordBlock fetchByAccessPointSetNameAndRoleId( ITransactionContext transactionContext,PrimaryKey roleId
        ,String accessPointSetName
        ,int start
        ,int blockSize )
        throws PersistenceException {
        if(start<1){
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if( roleId == null ) {
            throw new IllegalArgumentException( "roleId cannot be null" );
        }
        if( accessPointSetName == null ) {
            throw new IllegalArgumentException( "accessPointSetName cannot be null" );
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize != 0){
            try {
                Object parameters[] = populateFetchByAccessPointSetNameAndRoleIdStatement( transactionContext,roleId
                    ,accessPointSetName
                ) ;
                 
                list = jdbctemplate.query( getFetchByAccessPointSetNameAndRoleIdStatement(),
                    parameters,
                    getArgumentTypes( parameters ),
                    createRowMapper() );
                
                // The last argument is start plus the row count minus one: start 1 with 5 rows
                // gives 5, and start 1 with no rows gives 0.
                recordBlock= new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
            } catch( PersistenceException pe ) {
                throw pe;
            } catch( Exception sqle ) {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle );
            }
        }
        return recordBlock;
    }
    
    public String getFetchByAccessPointSetNameAndRoleIdStatement() {
        // The placeholders take the role id and then the set name, in the order
        // populateFetchByAccessPointSetNameAndRoleIdStatement fills them. The set name is compared
        // by plain equality, so case matters here.
        String sql = "SELECT arl.ACPT_ID,acpt.ACPT_TOKEN,acps.ACPS_ID,acps.ACPS_NAME,arl.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,arl.ARL_CREATE,arl.ARL_READ,arl.ARL_UPDATE,arl.ARL_DELETE,arl.LCOUNT FROM AP_ROLE_LINK arl,ACCESS_POINT acpt,ACCESS_POINT_SET acps,USER_ROLE role WHERE acpt.ACPT_ID=arl.ACPT_ID AND acpt.ACPS_ID=acps.ACPS_ID AND arl.ROLE_ID=role.ROLE_ID AND arl.ROLE_ID=? AND acps.ACPS_NAME=?";
        return sql;
    }
    
    /**
     * Bind values follow placeholder order. The key is unwrapped by a cast to SimplePrimaryKey,
     * and the null branch is not reached from the finder, which rejects a null roleId first.
     */
    public Object[] populateFetchByAccessPointSetNameAndRoleIdStatement( ITransactionContext transactionContext,PrimaryKey roleId
        ,String accessPointSetName)
        throws java.sql.SQLException,UnsupportedMethodException,PersistenceException {
        Object parameters[] = null;
        parameters = new Object[2];
        int p = 0;
        parameters[ p++ ] = roleId == null ? null : ((SimplePrimaryKey) roleId).getId();
        parameters[ p++ ] = accessPointSetName;
        return parameters;
    }
    
    /**
     * Returns null when no row matches. If several rows match, only the first in result order is
     * returned. There is no start or blockSize here, and exceptions are handled as in the paged
     * finders.
     */
    public AccessPointRoleLinkDTO fetchByAccessPointIdAndRoleId( ITransactionContext transactionContext,PrimaryKey roleId
        ,PrimaryKey accessPointId )
        throws PersistenceException {
        if( roleId == null ) {
            throw new IllegalArgumentException( "roleId cannot be null" );
        }
        if( accessPointId == null ) {
            throw new IllegalArgumentException( "accessPointId cannot be null" );
        }
        
        AccessPointRoleLinkDTO dto = null;
        try {
            Object parameters[] = populateFetchByAccessPointIdAndRoleIdStatement( transactionContext,roleId
                ,accessPointId
            ) ;
             
            List list = jdbctemplate.query( getFetchByAccessPointIdAndRoleIdStatement(),
                parameters,
                getArgumentTypes( parameters ),
                createRowMapper() );
            if( list.size() > 0 ) {
                dto = (AccessPointRoleLinkDTO) list.iterator().next();
            }
            
            
        } catch( PersistenceException pe ) {
            throw pe;
        } catch( Exception sqle ) {
            log.error( "Caught Exception", sqle );
            throw new PersistenceException( "Caught exception", sqle );
        }
        return dto;
    }
    
    /**
     * Same join and column list as the other finders; the placeholders take the role id and then
     * the access point id.
     */
    public String getFetchByAccessPointIdAndRoleIdStatement() {
        String sql = "SELECT arl.ACPT_ID,acpt.ACPT_TOKEN,acps.ACPS_ID,acps.ACPS_NAME,arl.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,arl.ARL_CREATE,arl.ARL_READ,arl.ARL_UPDATE,arl.ARL_DELETE,arl.LCOUNT FROM AP_ROLE_LINK arl,ACCESS_POINT acpt,ACCESS_POINT_SET acps,USER_ROLE role WHERE acpt.ACPT_ID=arl.ACPT_ID AND acpt.ACPS_ID=acps.ACPS_ID AND arl.ROLE_ID=role.ROLE_ID AND arl.ROLE_ID=? AND arl.ACPT_ID=?";
        return sql;
    }
    
    /**
     * Role id first and access point id second, to match the placeholders, although the method
     * name lists the access point first.
     */
    public Object[] populateFetchByAccessPointIdAndRoleIdStatement( ITransactionContext transactionContext,PrimaryKey roleId
        ,PrimaryKey accessPointId)
        throws java.sql.SQLException,UnsupportedMethodException,PersistenceException {
        Object parameters[] = null;
        parameters = new Object[2];
        int p = 0;
        parameters[ p++ ] = roleId == null ? null : ((SimplePrimaryKey) roleId).getId();
        parameters[ p++ ] = accessPointId == null ? null : ((SimplePrimaryKey) accessPointId).getId();
        return parameters;
    }
    
    /**
     * Validates arguments and handles blockSize 0, paging and exceptions the same way as
     * fetchByAccessPointSetNameAndRoleId. It then returns links of one access point whose role
     * code or role name matches its pattern. A row qualifies when either pattern matches, not
     * both.
     */
    public RecordBlock searchByRoleCodeOrNameWithinAccessPoint( ITransactionContext transactionContext,PrimaryKey accessPointId
        ,String roleCode
        ,int roleCodeSearch
        ,String roleName
        ,int roleNameSearch
        ,int start
        ,int blockSize )
        throws PersistenceException {
        if(start<1){
            throw new InvalidStartRecordException("start must be at least 1");
        }
        
        if( accessPointId == null ) {
            throw new IllegalArgumentException( "accessPointId cannot be null" );
        }
        if( roleCode == null ) {
            throw new IllegalArgumentException( "roleCode cannot be null" );
        }
        if( roleName == null ) {
            throw new IllegalArgumentException( "roleName cannot be null" );
        }
        
        List list = new ArrayList();
        RecordBlock recordBlock = RecordBlock.EMPTY_BLOCK;
        if(blockSize != 0){
            try {
                Object parameters[] = populateSearchByRoleCodeOrNameWithinAccessPointStatement( transactionContext,accessPointId
                    ,roleCode
                    ,roleCodeSearch
                    ,roleName
                    ,roleNameSearch
                ) ;
                 
                list = jdbctemplate.query( getSearchByRoleCodeOrNameWithinAccessPointStatement(),
                    parameters,
                    getArgumentTypes( parameters ),
                    createRowMapper() );
                
                recordBlock= new RecordBlock(list, start, blockSize, 0, start+list.size()-1);
            } catch( PersistenceException pe ) {
                throw pe;
            } catch( Exception sqle ) {
                log.error( "Caught Exception", sqle );
                throw new PersistenceException( "Caught exception", sqle );
            }
        }
        return recordBlock;
    }
    
    public String getSearchByRoleCodeOrNameWithinAccessPointStatement() {
        // Both parameters are cast to VARCHAR of length 50 and 255 and folded with UPPER, like the
        // columns, so matching ignores case. For example, the code pattern ad% matches both AD1
        // and Admin.
        String sql = "SELECT arl.ACPT_ID,acpt.ACPT_TOKEN,acps.ACPS_ID,acps.ACPS_NAME,arl.ROLE_ID,role.ROLE_CODE,role.ROLE_NAME,arl.ARL_CREATE,arl.ARL_READ,arl.ARL_UPDATE,arl.ARL_DELETE,arl.LCOUNT FROM AP_ROLE_LINK arl,ACCESS_POINT acpt,ACCESS_POINT_SET acps,USER_ROLE role WHERE acpt.ACPT_ID=arl.ACPT_ID AND acpt.ACPS_ID=acps.ACPS_ID AND arl.ROLE_ID=role.ROLE_ID AND arl.ACPT_ID=? AND (UPPER(role.ROLE_CODE) LIKE UPPER(CAST(? AS VARCHAR(50))) OR UPPER(role.ROLE_NAME) LIKE UPPER(CAST(? AS VARCHAR(255))))";
        return sql;
    }
    
    /**
     * Adds LIKE wildcards by search type before binding. For example, roleCode adm with type 3
     * binds %adm%, and roleName Clerk with type 1 binds Clerk%. Type 0 binds the text unchanged,
     * but it still goes through LIKE, so any % or _ in it acts as a wildcard. A type outside 0 to
     * 3 throws UnknownSearchTypeException before the query runs, and the code type is checked
     * before the name type.
     */
    public Object[] populateSearchByRoleCodeOrNameWithinAccessPointStatement( ITransactionContext transactionContext,PrimaryKey accessPointId
        ,String roleCode,int roleCodeSearch
        ,String roleName,int roleNameSearch)
        throws java.sql.SQLException,UnsupportedMethodException,PersistenceException,UnknownSearchTypeException {
        Object parameters[] = null;
        parameters = new Object[3];
        int p = 0;
        parameters[ p++ ] = accessPointId == null ? null : ((SimplePrimaryKey) accessPointId).getId();
        // search types: 0 exact, 1 starts with, 2 ends with, 3 contains
        switch(roleCodeSearch) {
            case 0:
                break;
            case 1:
                roleCode += "%";
                break;
            case 2:
                roleCode = "%" + roleCode;
                break;
            case 3:
                roleCode = "%" + roleCode + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: roleCodeSearch=" + roleCodeSearch);
        }
        parameters[ p++ ] = roleCode;
        switch(roleNameSearch) {
            case 0:
                break;
            case 1:
                roleName += "%";
                break;
            case 2:
                roleName = "%" + roleName;
                break;
            case 3:
                roleName = "%" + roleName + "%";
                break;
            default:
                throw new UnknownSearchTypeException("Unknown search type: roleNameSearch=" + roleNameSearch);
        }
        parameters[ p++ ] = roleName;
        return parameters;
    }
    
    /**
     * Inserts through the inherited createImpl with statement 1 and returns the entity that
     * createImpl gives back.
     */
    public PersistenceEntity create( ITransactionContext transactionContext,PersistenceEntity dto )
        throws PersistenceException  {
        
                dto = createImpl( transactionContext, dto, 1 );
        
        return dto;
    }
    
    /**
     * Lists the seven columns in the order populateCreateStatement fills them. The token, set and
     * role name fields of the DTO belong to joined tables and are not stored here.
     */
    public String getCreateStatement(int statementNumber) {
        switch( statementNumber ) {
            case 1: {
                String sql =
                 "INSERT INTO AP_ROLE_LINK ( ACPT_ID,ROLE_ID,ARL_CREATE,ARL_READ,ARL_UPDATE,ARL_DELETE,LCOUNT)VALUES(?,?,?,?,?,?,?)";
                return sql;
            }
            default: {
                throw new Error( "Invalid statement number" );
            }
        }
    }
    
    protected void populateDTOWithPrimaryKey( ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber )
        throws PersistenceException {
        switch(statementNumber) {
            case 1: {
                // the primary key is supplied by the caller, so there is nothing to set
                return ;
            }
            default: {
                throw new PersistenceException( "Invalid statement number" );
            }
        }
    }
    
    /**
     * Takes the next value of the AP_ROLE_LINK_SEQ sequence through the inherited
     * getNextDatabaseId. The insert's key columns are bound from the DTO's access point and role
     * ids.
     */
    protected PrimaryKey getPrimaryKey( ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber )
        throws PersistenceException  {
        switch( statementNumber ) {
            case 1: {
                return getNextDatabaseId( transactionContext,"AP_ROLE_LINK_SEQ" );
            }
            default: {
                throw new PersistenceException( "Invalid statement number" );
            }
        }
    }
    
    public Object[] populateCreateStatement( ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber )
        throws java.sql.SQLException, UnsupportedMethodException, PersistenceException, PersistenceException  {
        Object parameters[] = null;
        switch( statementNumber ) {
            case 1: {
                parameters = new Object[7];
                AccessPointRoleLinkDTO accessPointRoleLinkDTO = (AccessPointRoleLinkDTO) dto;
                int p = 0;
                
                 // Resetting the count before it is bound below means a new row and its DTO both
                 // start from Constants.ZERO, whatever count the caller had set.
                 accessPointRoleLinkDTO.setLCount( Constants.ZERO );
                parameters[ p++ ] = accessPointRoleLinkDTO.getAccessPointId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getAccessPointId()).getId();
                parameters[ p++ ] = accessPointRoleLinkDTO.getRoleId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getRoleId()).getId();
                // Flags are bound as Boolean objects, while createDTO reads them back with getInt
                // and tests for 1.
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getCreate() );
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getRead() );
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getUpdate() );
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getDelete() );
                parameters[ p++ ] = accessPointRoleLinkDTO.getLCount();
                // The DTO is flagged persisted while its parameters are built, not after any
                // result is checked here.
                dto.setPersisted();
                break;
            }
            default: {
                throw new PersistenceException( "Invalid statement number" );
            }
        }
        return parameters;
    }
    
    /**
     * Updates through the inherited updateImpl with statement 1; the stale-write check lies in the
     * statement's LCOUNT condition.
     */
    public PersistenceEntity update( ITransactionContext transactionContext,
        PersistenceEntity dto )
        throws PersistenceException  {
        
        dto = updateImpl( transactionContext, dto, 1);
        
        return dto;
    }
    
    public String getUpdateStatement(int statementNumber) {
        switch(statementNumber) {
            case 1: {
                // The database increments LCOUNT itself, and the WHERE clause requires the count
                // the DTO holds. If another writer has changed the row since, no row is updated.
                // The key is matched on the DTO's Old ids, so a changed ACPT_ID or ROLE_ID is
                // written to the row that was loaded.
                String sql =
                "UPDATE AP_ROLE_LINK SET ACPT_ID=?,ROLE_ID=?,ARL_CREATE=?,ARL_READ=?,ARL_UPDATE=?,ARL_DELETE=?,LCOUNT=LCOUNT+1 WHERE ACPT_ID=? AND ROLE_ID=? AND LCOUNT=?";
                return sql;
            }
            default: {
                throw new Error("Invalid statement number");
            }
        }
    }
    
    /**
     * Binds six SET values from the DTO's current state, then the WHERE values. These are the Old
     * access point and role ids, each falling back to the current id when its Old value is null,
     * as for a DTO not built by createDTO. Last comes the lock count as it stood before this call.
     */
    public Object[] populateUpdateStatement( ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber )
        throws java.sql.SQLException, UnsupportedMethodException, PersistenceException  {
        Object parameters[] = null;
        switch(statementNumber) {
            case 1: {
                parameters = new Object[9];
                AccessPointRoleLinkDTO accessPointRoleLinkDTO = (AccessPointRoleLinkDTO) dto;
                int p = 0;
                
                parameters[ p++ ] = accessPointRoleLinkDTO.getAccessPointId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getAccessPointId()).getId();
                parameters[ p++ ] = accessPointRoleLinkDTO.getRoleId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getRoleId()).getId();
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getCreate() );
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getRead() );
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getUpdate() );
                parameters[ p++ ] = new Boolean( accessPointRoleLinkDTO.getDelete() );
                // For a link loaded with access point 10 and then moved to 20, SET binds 20 and
                // WHERE binds 10, so the loaded row is the one rewritten.
                parameters[ p++ ] = accessPointRoleLinkDTO.getOldAccessPointId() != null ? ((SimplePrimaryKey) accessPointRoleLinkDTO.getOldAccessPointId()).getId() : accessPointRoleLinkDTO.getAccessPointId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getAccessPointId()).getId();
                parameters[ p++ ] = accessPointRoleLinkDTO.getOldRoleId() != null ? ((SimplePrimaryKey) accessPointRoleLinkDTO.getOldRoleId()).getId() : accessPointRoleLinkDTO.getRoleId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getRoleId()).getId();
                parameters[ p++ ] = accessPointRoleLinkDTO.getLCount();
                // After the old count is bound, the DTO's count is raised by one to mirror
                // LCOUNT+1. A DTO holding 4 binds LCOUNT=4, and once the row is updated both the
                // row and the DTO hold 5, so the same DTO can be updated again without reloading.
                dto.setLCount( dto.getLCount().add( Constants.ONE ) );
                dto.setPersisted();
                break;
            }
            default: {
                // Invalid numbers surface as SQLException here, whereas the create path throws
                // PersistenceException and the statement getters throw Error.
                throw new java.sql.SQLException("Invalid statement number");
            }
        }
        return parameters;
    }
    
    /**
     * Deletes through the inherited deleteImpl with statement 1.
     */
    public void delete( ITransactionContext transactionContext,
        PersistenceEntity dto )
        throws PersistenceException  {
        deleteImpl( transactionContext, dto, 1);
    }
    
    public String getDeleteStatement(int statementNumber) {
        switch(statementNumber) {
            case 1: {
                // The row is removed only when the id pair and the lock count all match, so a DTO
                // holding a stale count deletes nothing.
                String sql = "DELETE FROM AP_ROLE_LINK WHERE ACPT_ID=? AND ROLE_ID=? AND LCOUNT=?";
                return sql;
            }
            default: {
                throw new Error("Invalid statement number");
            }
        }
    }
    
    /**
     * Unlike the update, the key is bound from the current ids rather than the Old ones, followed
     * by the lock count unchanged. Nothing on the DTO is modified here.
     */
    public Object[] populateDeleteStatement( ITransactionContext transactionContext,
        PersistenceEntity dto,
        int statementNumber )
        throws java.sql.SQLException, UnsupportedMethodException, PersistenceException  {
        Object parameters[] = null;
        switch(statementNumber) {
            case 1: {
                parameters = new Object[3];
                AccessPointRoleLinkDTO accessPointRoleLinkDTO = (AccessPointRoleLinkDTO) dto;
                int p = 0;
                
                parameters[ p++ ] = accessPointRoleLinkDTO.getAccessPointId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getAccessPointId()).getId();
                parameters[ p++ ] = accessPointRoleLinkDTO.getRoleId() == null ? null : ((SimplePrimaryKey) accessPointRoleLinkDTO.getRoleId()).getId();
                parameters[ p++ ] = accessPointRoleLinkDTO.getLCount();
                break;
            }
            default: {
                throw new java.sql.SQLException("Invalid statement number");
            }
        }
        return parameters;
    }
}
