package com.cytelin.v21.star.framework.persistence;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Data object, containing result-data and memory structures
 * 
 */
public class HierarchyElement {
	public static final String rcsid = "$Id: HierarchyElement.java,v 1.4.1.0, 2006-06-14 07:53:46Z, Alex Sample$";

    /**
     * Keyed by id; putEntity with an id already present replaces the earlier entity, and getEntity
     * returns null for an unknown id.
     */
    private Map entities = new HashMap();// Map<String,PersistenceEntity>
    private String prefix = null;
    private Collection attributeNames = new ArrayList();// Collection<ResultSetAttribute>
    /**
     * Stays null until the first addChild, so getChildren returns null, not an empty collection,
     * for a leaf element.
     */
    private Collection children = null;// Collection<HierarchyElement>
    /**
     * -1 until an attribute named exactly "ID" is added; the match is case-sensitive and a later
     * "ID" attribute overwrites the column.
     */
    private int idCol = -1;
    private boolean noIdInResultSet = false;
    private boolean createDummyKey = false;
    /**
     * Created on the first isNewRelation call only.
     */
    private Map relations = null;// Map<String,Map<PersistenceEntity,Set<PersistenceEntity>>>
      
    public HierarchyElement(String prefix) {
        this.prefix = prefix;
    }
    
    public HierarchyElement(String prefix, boolean noIdInResultSet) {
        this(prefix);
        this.noIdInResultSet = noIdInResultSet;
    }
    
    public HierarchyElement(String prefix, boolean noIdInResultSet, boolean createDummyKey) {
        this(prefix, noIdInResultSet);
        this.createDummyKey = createDummyKey;
    }
    
    public Collection getAttributeNames() {
        return attributeNames;
    }
    
    public Collection getChildren() {
        return children;
    }
    
    public PersistenceEntity getEntity(String id) {
        return (PersistenceEntity) entities.get(id);
    }
    
    public String getPrefix() {
        return prefix;
    }
    
    public void addAttribute(int col, String attribute) {
        attributeNames.add(new ResultSetAttribute(col, attribute));
        if ("ID".equals(attribute)) {
            idCol = col;
        }
    }
    
    /**
     * Creates the child list lazily; adding the same child twice keeps both entries.
     */
    public void addChild(HierarchyElement child) {
        if (null == children) {
            children = new ArrayList();
        }
        children.add(child);
    }
    
    public void putEntity(String id, PersistenceEntity entity) {
        entities.put(id, entity);
    }

    public int getIdCol() {
        return idCol;
    }
    
    public boolean isNoIdInResultSet() {
        return noIdInResultSet;
    }

    /**
     * records all relations. If a relation is new, return true 
     * @param childPrefix prefix/type of the relation persistenceEntities
     * @param parent  parent of the relation
     * @param child  child of the relation
     * @return true-> relation is new 
     */
    public boolean isNewRelation(String childPrefix, PersistenceEntity parent, PersistenceEntity child) {
        if (relations == null) {
            relations = new HashMap();//Map<String,Map<PersistenceEntity,Set<PersistenceEntity>>>
        }
        // Three levels: child prefix, then parent, then the set of children. Lookups use equals
        // and hashCode of PersistenceEntity, so those decide what counts as a repeat. Example:
        // ("A", p, c) gives true, the same call again gives false, ("A", p, c2) gives true.
        Map oneRelation = (Map) relations.get(childPrefix);//this relation type
        if (oneRelation==null) {
            oneRelation = new HashMap(); //Map<PersistenceEntity,Set<PersistenceEntity>>
            relations.put(childPrefix,oneRelation);
        }
        Set oneRelationOneParent = (Set) oneRelation.get(parent); //this relation with this parent for all children
        if (oneRelationOneParent==null) {
            oneRelationOneParent = new HashSet();//Set<PersistenceEntity>
            oneRelation.put(parent,oneRelationOneParent);
        }
        boolean result = oneRelationOneParent.add(child);// this relation, this parent this child exists already, if false
        return result; // ==true if the relation is new
    }
    
    public boolean isCreateDummyKey() {
        return createDummyKey;
    }
}
