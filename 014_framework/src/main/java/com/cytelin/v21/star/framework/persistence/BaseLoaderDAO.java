package com.cytelin.v21.star.framework.persistence;

import com.itellium.jack.bo.BOException;
import com.itellium.jack.services.technic.persistence.state.Transaction;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.StringUtils;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is the base DAO class for loading data into JDBC PersistenceObjects.
 * 
 */
public abstract class BaseLoaderDAO implements IDAO
{
    /**
     * Name of ID column (for primary key) in result set
     */
    public static final String ID = "ID";

    /**
     * Static, so all loader subclasses log under this class's name.
     */
    private static ILog log = LogFactory.getLog(BaseLoaderDAO.class);

    // -------------------------------------------------------------------------------------------

    protected BaseLoaderDAO() {}

    /**
     * This method converts this object and all its values to a string as with
     * reasonable error message
     */
    public String toString() {

        // Declare the return value
        StringBuffer retVal = new StringBuffer();

        // Start with the inherited representation
        retVal.append(super.toString());

        // Add our own stuff
        retVal.append("[");
        // ID is the constant "ID", so this always prints "[ID: ID]" and never an entity's key.
        retVal.append("ID: " + ID);
        retVal.append("]");

        // Get out
        return retVal.toString();

    }

    // ------------- Methods that need to be implemented by subclasses -----------------

    /**
     * getHierarchy()
     * 
     * This method should return the prefix-column relation.
     * 
     * Example: "x" for a field with the name x.ID
     */
    protected abstract HierarchyElement getHierarchy();

    /**
     * This method creates a new entity
     * 
     * @param prefix
     * @return PersistenceEntity
     * @throws PersistenceException 
     */
    protected abstract PersistenceEntity createEntity(String prefix) throws PersistenceException;

    /**
     * This method set the attibute with the name to the given value on the
     * entity.
     * 
     * @param name
     * @param value The value that needs to be set.
     * @param entity
     * @throws PersistenceException 
     */
    protected abstract void fillSetter(String name, Object value, PersistenceEntity entity) throws PersistenceException;

    /**
     * This method adds a child to the object with parentPrefix. The child has
     * the childPrefix.
     * 
     * @param parent
     * @param parentPrefix
     * @param child
     * @param childPrefix
     * @throws PersistenceException 
     */
    protected abstract void addChild(PersistenceEntity parent, String parentPrefix,
            PersistenceEntity child, String childPrefix) throws PersistenceException;

    // ----------- Implementation ------------------------------------------------------

    private static boolean addAttribute(String prefix, int col, String attribute,
            HierarchyElement hierarchy) {
        // Depth-first search: the column goes to the first element in iteration order whose prefix
        // matches. Another element with the same prefix never gets it.
        String prefixHE = hierarchy.getPrefix();

        // this prefix equals the HE -> add attribute
        if (prefix.equals(prefixHE)) {
            hierarchy.addAttribute(col, attribute);
            return true;
        }

        Collection children = hierarchy.getChildren();
        // A leaf with a non-matching prefix returns false, so a prefix missing from the whole tree
        // ends with false at the root.
        boolean success = false;

        // if there are no children this branch finished and nothing added
        if (null != children && !children.isEmpty()) {
            Iterator iter = children.iterator();
            while (iter.hasNext() && !success) {
                HierarchyElement element = (HierarchyElement) iter.next();
                success = addAttribute(prefix, col, attribute, element);
            }
        }

        return success;
    }

    /**
     * This method decomposes the row and builds entities from it. Once an
     * entity is created this is put into the hierarchycache. If this same
     * entity arrives trough another record, this cached entity is used again.
     * 
     * This method is a recursive one, first the entity of this hierarchy level
     * is built and then its children are decomposed and added to it.
     * 
     * @param resultSet the objects of this resultset are created
     * @param hierarchy the hierarchy of this object
     * @param justReturnNewEntities return null if the entity was already built from a previous row
     * @return entity the desired object from the top of this hierarchy
     * @throws SQLException
     * @throws RemoteException
     * @throws BOException
     */
    protected final PersistenceEntity decomposeRow(ResultSet resultSet, HierarchyElement hierarchy,
            boolean justReturnNewEntities) throws SQLException, RemoteException, BOException,
            PersistenceException {
        
        boolean isNewEntity = false;
        String prefix = hierarchy.getPrefix();

        PersistenceEntity entity = null;
        String id = null;
        // Elements flagged as having no ID column skip the id lookup and the cache, so every row
        // builds a fresh entity for them.
        boolean uniqueCheck = !hierarchy.isNoIdInResultSet();
        if (uniqueCheck) {
            id = getPrimaryKey(hierarchy, resultSet);

            // if the id is null, we treat this as "this row doesn't refer
            // to this prefix"
            if (null == id) {
                // A null id means this row holds no data for this prefix. The element's children
                // are not decomposed for the row either.
                return null;
            }
            // Entities are cached by id string across rows. A parent repeated over several joined
            // rows is built once and collects one child per row.
            entity = (PersistenceEntity) hierarchy.getEntity(id);
        }

        if (null == entity) {
            isNewEntity = true;
            entity = createAndFillEntity(resultSet, hierarchy, prefix);
            if (uniqueCheck) {
                hierarchy.putEntity(id, entity);
            }
        }

        // we have to decompose dependant objects now
        Collection children = hierarchy.getChildren();
        if (null != children && !children.isEmpty()) {
            Iterator iterator = children.iterator();
            while (iterator.hasNext()) {
                HierarchyElement childHE = (HierarchyElement) iterator.next();
                // Children are requested with false, so already-built children come back too.
                // isNewRelation() then decides whether they still need linking, which avoids
                // duplicate children.
                PersistenceEntity newChild = decomposeRow(resultSet, childHE,
                        false);
                if (null != newChild) {
                    // add the child to the object that we find at this
                    // point
                    String childPrefix = childHE.getPrefix();
                    if (hierarchy.isNewRelation(childPrefix, entity, newChild)) {
                        addChild(entity, prefix, newChild, childPrefix);
                    }
                }
            }
        }

        // At the end (and only then!) set the loaded flag.
        entity.setLoaded();
        
        //returning null if this object was already returned previously
        if (justReturnNewEntities && !isNewEntity) {
            // With justReturnNewEntities, only the first row of an entity returns it. For example,
            // if rows 1–3 share parent id 7, rows 2 and 3 return null.
            return null;
        }

        return entity;
    }

    private PersistenceEntity createAndFillEntity(ResultSet resultSet,
            HierarchyElement hierarchy, String prefix)
            throws SQLException, PersistenceException {

        // getRow() is 1-based, so the first row is stored as 0. A position with no current row
        // (getRow() 0) is stored as -1.
        int rownr = resultSet.getRow() - 1;

        // does not exist -> create
        PersistenceEntity entity = createEntity(prefix);
		entity.setRowNr(rownr);
        fillAttributes(resultSet, hierarchy, entity);

        // The hook runs after all attributes are filled but before any dummy key is assigned.
        finishEntity(prefix, entity);
        
        // A dummy key is assigned only when the result set has no ID column and the element asks
        // for one.
        if (hierarchy.isNoIdInResultSet() && hierarchy.isCreateDummyKey()) {
            setDummyPrimaryKey(entity);
        }
        
        return entity;
    }

    /**
     * This method is called to set a dummy primary key.
     */
    protected final void setDummyPrimaryKey(PersistenceEntity entity) throws PersistenceException {
        entity.setPrimaryKey(DummyPrimaryKeyGenerator.getInstance().createKey());
    }

    private void fillAttributes(ResultSet resultSet,
            HierarchyElement hierarchy, PersistenceEntity entity)
            throws SQLException, PersistenceException {

        // fill attributes
        Collection attributes = hierarchy.getAttributeNames();
        Iterator iter = attributes.iterator();
        while (iter.hasNext()) {
            ResultSetAttribute attribute = (ResultSetAttribute) iter.next();
            // Every column is read as a string, whatever its SQL type; SQL NULL reaches
            // fillSetter() as null.
            String value = resultSet.getString(attribute.getCol());
            this.fillSetter(attribute.getName(), value, entity);
        }
    }

    protected String getPrimaryKey(HierarchyElement hierarchy, ResultSet resultSet) throws PersistenceException {
        try {
            int idCol = hierarchy.getIdCol();
            // An ID column of -1 yields null, which decomposeRow() reads as "this row does not
            // refer to this prefix".
            if (-1 == idCol) {
                return null;
            }

            String id = resultSet.getString(idCol);
            return id;
        }
        catch (SQLException e) {
            log.error(e.toString(), e);
            throw new PersistenceException(e.toString(), e);
        }
    }

    /**
     * Column labels must have the form "prefix.attribute" and are split at the first dot. For
     * example, "x.ID" gives prefix "x" and attribute "ID", and "a.b.c" gives "a" and "b.c". One
     * bad label fails the whole mapping.
     */
    protected static final void fillAttributes(ResultSetMetaData metaData, HierarchyElement hierarchy)
            throws PersistenceException {
        try {
            int columnCount = metaData.getColumnCount();
            for (int i = 1; i <= columnCount; i++) {
                String columnName = metaData.getColumnLabel(i);
                int index = columnName.indexOf('.');
                if (index < 0) {
                    throw new PersistenceException("columnName '" + columnName
                            + "' must have the format 'prefix.attribute'");
                }

                String prefix = columnName.substring(0, index);
                String attribute = columnName.substring(index + 1,
                        columnName.length());
                boolean success = addAttribute(prefix, i, attribute, hierarchy);
                if (!success) {
                    throw new PersistenceException("prefix " + prefix + " in column "
                            + columnName + " was not found in " + "hierarchy from getHierarchy()");
                }
            }
        }
        catch (SQLException e) {
            throw new PersistenceException("", e);
        }
    }

    protected void finishEntity(String prefix, PersistenceEntity entity)
            throws PersistenceException {

    }

    /**
     * Each value becomes a quoted literal with single quotes doubled. For example, {"O'Brien",
     * "b"} gives 'O''Brien', 'b'. A null element becomes 'null', and an empty array replaces the
     * placeholder with an empty string.
     */
    public static String replaceParametersInINClause(String oldSQL, String placeholder, String[] replaceStrings) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i< replaceStrings.length; i++) {
            String replaceString = replaceStrings[i];
            // escape quotes so the value stays a single SQL string literal
            String escapedString = replaceString == null ? null : replaceString.replace("'", "''");
            if( i>0 ) {
                sb.append(", ");
            }
            sb.append("'"+escapedString+"'");
        }
        String sql = StringUtils.replace(oldSQL, placeholder, sb.toString());
        return sql;
    }

    public static String replaceParametersInINClauseFromPEIds(String oldSQL, String placeholder, Collection entities) {
        String[] replaceStrings = new String[entities.size()];
        int r = 0;
        for (Iterator iter = entities.iterator(); iter.hasNext();) {
            PersistenceEntity pe = (PersistenceEntity) iter.next();
            // Every entity must have a primary key. Values follow the collection's iteration
            // order.
            String deptId = pe.getPrimaryKey().getStringRepresentation();
            replaceStrings[r] = deptId;
            r++;
        }
        return replaceParametersInINClause(oldSQL, placeholder, replaceStrings);
    }    
    
    /**
     * For example, a count of 3 gives "?, ?, ?", and a count of 0 gives an empty string.
     */
    public static String replacePlaceholderWithPrepParamList(String oldSQL, String placeholder, int parameterCount) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i< parameterCount; i++) {
            if( i>0 ) {
                sb.append(", ");
            }
            sb.append("?");
        }
        String sql = StringUtils.replace(oldSQL, placeholder, sb.toString());
        return sql;
    }
    public static String replacePlaceholderWithPrepParam(String oldSQL, String placeholder) {
        String sql = StringUtils.replace(oldSQL, placeholder, "?");
        return sql;
    }
    public static String replacePlaceholderWithParamValue(String oldSQL, String placeholder, Object value) throws PersistenceException {
        String valueStr = JDBCSelector.convertParameterValue(value);
        return StringUtils.replace(oldSQL, placeholder, valueStr);
    }

    public static String replacePlaceholderWithParamValueList(String oldSQL, String placeholder, Object[] values) throws PersistenceException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i< values.length; i++) {
            Object value = values[i];
            String valueStr = JDBCSelector.convertParameterValue(value);
            if( i>0 ) {
                sb.append(", ");
            }
            sb.append(valueStr);
        }
        String sql = StringUtils.replace(oldSQL, placeholder, sb.toString());
        return sql;
    }

    protected ResultSet executeSelect(Transaction transaction, String selectStatement, Parameter[] parameters) throws PersistenceException {
        
        long time0 = System.currentTimeMillis();
        
        // Replace parameters are written into the SQL text. Prepared ones become "?" and keep
        // their values in the map under the placeholder name.
        String newSQL = selectStatement;
        Map prepParamMap = new HashMap();
        if( parameters!= null ) {
            for (int i = 0; i< parameters.length; i++) {
                Parameter parameter = parameters[i];
                String placeholder = parameter.getPlaceholder();
                if( !parameter.isArray() ) {
                    Object value = parameter.getValue();
                    if( parameter.isReplaceParameter() ) {
                        newSQL = replacePlaceholderWithParamValue(newSQL, placeholder, value);
                    }
                    else {
                        newSQL = replacePlaceholderWithPrepParam(newSQL, placeholder);
                        prepParamMap.put(placeholder, value);
                    }
                }
                else {
                    Object[] value = (Object[])parameter.getValue();
                    if( parameter.isReplaceParameter() ) {
                        newSQL = replacePlaceholderWithParamValueList(newSQL, placeholder, value);
                    }
                    else {
                        newSQL = replacePlaceholderWithPrepParamList(newSQL, placeholder, value.length);
                        // The whole array is stored under one key, so it becomes a single element
                        // of the positional array.
                        prepParamMap.put(placeholder, value);
                    }
                }
            }
        }

        // The original statement is scanned, not newSQL, because only it still holds the $name$
        // markers. Values are ordered by where their markers appear in the text.
        Object[] prepParametersArray = createPreparedParametersArray(selectStatement, prepParamMap);
        long time1 = System.currentTimeMillis();

        ResultSet result = JDBCSelector.executeSelect(transaction, newSQL, prepParametersArray, this);

        // Covers only placeholder substitution, not running the query.
        log.debug("time for parameter handling: " + (time1 - time0));

        return result;
    }

    public String[] loadSingleRowOfValues(Transaction transaction, String selectStatement, Parameter[] parameters, String errorOnNotFound) throws PersistenceException {
        try {
            ResultSet rs = executeSelect(transaction, selectStatement, parameters);
            int columnCount = rs.getMetaData().getColumnCount();
            // Only the first row is read; any further rows are ignored.
            if( rs.next() ) {
                String[] retVal = new String[columnCount];
                for (int i = 1; i<= columnCount; i++) { // do NOT use "i<columnCount"
                    retVal[i-1] = rs.getString(i);
                }
                return retVal;
            }
            else {
                // With errorOnNotFound null, a missing row yields null instead of an exception.
                if( errorOnNotFound!= null ) {
                    throw new PersistenceException(errorOnNotFound+" Parameters: "+ parameters);
                }
                else {
                    return null;
                }
            }
        }
        catch (SQLException e) {
            log.error(e.toString(), e);
            throw new PersistenceException(e.toString(), e);
        }
    }

    public String loadSingleValue(Transaction transaction, String selectStatement, Parameter[] parameters, String errorOnNotFound) throws PersistenceException {
        String[] values = loadSingleRowOfValues(transaction, selectStatement, parameters, errorOnNotFound);
        // Only the first column is returned, and only when the row has at least one column.
        if( values!=null && values.length >= 1) {
            return values[0];
        }
        else {
            if( errorOnNotFound == null) {
                return null;
            }
            else {
                throw new PersistenceException(errorOnNotFound+" Parameters: "+ parameters);
            }
        }
    }

    /**
     * This method crates an array of values for the placeholders that are in the select statement, in the order that the placeholders occur in the select statement.
     * The selectStatement parameter must contain new simple prepared parameters (they must be of the type "?" and/or "$xxx$"), the newParametersMap must only contain parameters
     * of the type "$xxx$".
     * @param selectStatement Select statement to add the parameter values to
     * @param newParametersMap map containing the parameters kept to be used as prepared parameters (the key is the $xxx$ word).
     * @return The array containing the parameter values (in the order that the placeholders occur in the selectStatement).
     */
    private static Object[] createPreparedParametersArray(String selectStatement, Map newParametersMap) {
        // Every '$' toggles name capture, including one inside a string literal, and pairs with
        // the next '$'. For example, "a = $A$ AND b IN ($B$)" gives [value of $A$, array of $B$]
        // when both are prepared. An unpaired trailing '$' is dropped.
        List      prepParameters  = new ArrayList(); // a new object for every call to executeSelect() !
        boolean   inParamName     = false;
        String    paramName       = null;
        for (int i = 0; i< selectStatement.length(); i++) {
            char ch = selectStatement.charAt(i);
            if( ch == '$' ) {
                if( inParamName ) {
                    inParamName = false;
                    paramName += '$'; // add last $ to paramName
                    if( newParametersMap.containsKey(paramName)) {
                        Object value = newParametersMap.get(paramName);
                        prepParameters.add(value);
                    }
                    // else: not a prepared parameter (e.g. a replace parameter)
                    paramName = null;
                }
                else {
                    inParamName = true;
                    paramName = "$";
                }
            }
            else {
                if( inParamName ) {
                    paramName += ch;
                }
            }
        }
        Object[] prepParametersArray = prepParameters.toArray();
        return prepParametersArray;
    }

}
