package com.cytelin.v21.dataDistribution.server.common;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Caches the organisational unit hierarchy (home, concession and zone structures) in memory. It is
 * rebuilt lazily from the database on the first lookup after invalidateCache. Nodes can be looked
 * up by id or by code, type and parent code.
 */
public class OrgUnitCache extends BasicSupport
        implements IOrgUnitCache {

    /**
     * Key used to look up system client Orgu_parent_Id because we don't store the system client Orgu_parent_Id & Code in
     * our data structures so we provide this key instead.
     */
    private static final String NO_PARENT = "NO_PARENT";

    /**
     * Temporary connection while cache is being built
     */
    private IChangeDatabase db = null;

    /**
     * Is cache rebuild required? Initial state is true - forces cache rebuild first time it is used.
     */
    private boolean cacheRebuildRequired = true;

    /**
     * Cache of Org Units with the Orgu Id as the key and a OrgUnitNode value. This will include nodes created during
     * the traversal of the Home structures (Company to Store) plus the Live Concession structure
     */
    private Hashtable<BigDecimal, OrgUnitNode> orgUnitsById = new Hashtable<BigDecimal, OrgUnitNode>();

    /**
     * Cache of Org Units with the Orgu Id as the key and a OrgUnitNode value. This will include nodes created during
     * the traversal of the Zone structure
     */
    private Hashtable<BigDecimal, OrgUnitNode> zoneOrgUnitsById = new Hashtable<BigDecimal, OrgUnitNode>();

    /**
     * Cache of Org Units with the Org type constant, Orgu Parent Code and Orgu Code as the key and a OrgUnitNode value.
     * This will include nodes created during the traversal of the Home structures (Company to Store) plus the Live
     * Concession structure
     */
    private Hashtable<OrguCodeTypeConstantParentCodeKey, OrgUnitNode> orgUnitsByOrguCodeTypeConstantParentCode =
            new Hashtable<OrguCodeTypeConstantParentCodeKey, OrgUnitNode>();

    /**
     * Cache of Org Units with the Org type Name, Orgu Parent Code and Orgu Code as the key and a OrgUnitNode value.
     * This will include nodes created during the traversal of the Home structures (Company to Store) plus the Live
     * Concession structure
     */
    private Hashtable<OrguCodeTypeNameParentCodeKey, OrgUnitNode> orgUnitsByOrguCodeTypeNameParentCode =
            new Hashtable<OrguCodeTypeNameParentCodeKey, OrgUnitNode>();

    /**
     * The system client node; its orguParentCode is NO_PARENT
     */
    private OrgUnitNode sysClientNode = null;

    public void initialize(IInstanceComponent instance) {
    }

    /**
     * Only marks the cache stale. The rebuild runs on the next lookup, in the thread making it.
     */
    public synchronized void invalidateCache() {
        cacheRebuildRequired = true;
    }

    /**
     * Debug method dumps the Org Unit structure as a tree
     */
    public void printTree(BigDecimal orguId) {
        printTree(orguId, "");
    }

    /**
     * @param orguId The Id of the Org Unit to be queried.
     * @return The Constant defining the Org Unit Type
     */
    public Integer getOrguType(BigDecimal orguId) {
        return getOrguType(orguId, false);
    }

    private Integer getOrguType(BigDecimal orguId, boolean zone) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, zone);
        return orgUnitNode == null ? null : orgUnitNode.orguTypeConstant;
    }

    /**
     * @param orguId The Id of the Org Unit to be queried.
     * @return The Constant defining the Outlet Type
     */
    public Integer getOutletType(BigDecimal orguId) {
        return getOutletType(orguId, false);
    }

    private Integer getOutletType(BigDecimal orguId, boolean zone) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, zone);
        return orgUnitNode == null ? null : orgUnitNode.outletTypeConstant;
    }

    /**
     * Return the site for the specified org unit id.
     *
     * @param orguId The Id of the Org Unit to be queried.
     * @return The site id or null if an outlet site is not related to the given Org Unit Id.
     */
    public BigDecimal getParentSiteId(BigDecimal orguId)
            {
        BigDecimal parentSiteId = null;
        Integer outletTypeValue = getOutletType(orguId);
        int outletType = outletTypeValue == null ? 0 : outletTypeValue.intValue();
        // Outlet types 1 and 2 are their own site and 3 takes its parent from the site structure.
        // Any other type gives null.
        switch (outletType) {
            // Site and store outlets are their own site
            case 1:
            case 2:
                parentSiteId = orguId;
                break;

            // Non-site outlets use the parent site from the site structure
            case 3:
                OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, false);
                parentSiteId = orgUnitNode == null ? null : orgUnitNode.orguParentSiteId;
                break;

            default:
                // Do nothing
        }
        return parentSiteId;
    }

    public String getOrguCode(BigDecimal orguId) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, false);
        return orgUnitNode == null ? null : orgUnitNode.orguCode;
    }

    public String getOrguDesc(BigDecimal orguId) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, false);
        return orgUnitNode == null ? null : orgUnitNode.orguDesc;
    }

    /**
     * Returns the cached vector itself, in PBOL_PRIORITY order. Changes made by the caller alter
     * the cache until the next rebuild.
     */
    public Vector<BigDecimal> getOrguPriceBandId(BigDecimal orguId) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, false);
        return orgUnitNode == null ? null : orgUnitNode.priceBandIds;
    }

    public BigDecimal getOrguParentId(BigDecimal orguId) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, false);
        return orgUnitNode == null ? null : orgUnitNode.orguParentId;
    }

    private Vector<BigDecimal> getOrguChildIds(BigDecimal orguId, boolean zone) {
        OrgUnitNode orgUnitNode = getOrgUnitNode(orguId, zone);
        return orgUnitNode == null ? null : orgUnitNode.orguChildIds;
    }

    /**
     * Return all descendents of "orguId" of "orgutype" using Home Structures.
     *
     * @param orguId   Org Unit of ultimate descendents.
     * @param orguType Org Unit type of required descendents. If null, all descendents are returned.
     * @return Vector of Org Units of specified type (or all if orgType unspecified) found below given Org Unit. returns
     *         null if no children
     */
    public Vector<BigDecimal> getDescendants(BigDecimal orguId, Integer orguType, boolean firstOnly) {
        return getDescendants(orguId, orguType, null, firstOnly);
    }

    /**
     * Return all descendents of "orguId" of "orgutype" using Zone Structure.
      *
     * @param orguId   Org Unit of ultimate descendents.
     * @param orguType Org Unit type of required descendents. If null, all descendents are returned.
     * @return Vector of Org Units of specified type (or all if orgType unspecified) found below given Org Unit. returns
     *         null if no children
     */
    @Override
    public Vector<BigDecimal> getZoneDescendants(BigDecimal orguId, Integer orguType, boolean firstOnly) {
        return getDescendants(orguId, orguType, null, true, firstOnly);
    }

    /**
     * Return all descendents of "orguId" of "orgutype" AND/OR of the outlet types using Home Structures.
     *
     * @param orguId      Org Unit of ultimate descendents.
     * @param orguType    Org Unit type of required descendents. If null, all descendents are returned.
     * @param outletTypes Outlet types of required descendents. If null, all descendents are returned.
     * @param firstOnly   if true, only return first (closest) descendent
     * @return Vector of Org Units of specified type AND/OR outlet type (or all if orgType unspecified) found below
     *         given Org Unit. returns null if no children
     */
    public Vector<BigDecimal> getDescendants(BigDecimal orguId, Integer orguType, Vector outletTypes, boolean firstOnly) {
        return getDescendants(orguId, orguType, outletTypes, false, firstOnly);
    }

    /**
     * Returns matches in depth-first pre-order, with a child before its own descendants. Returns
     * null rather than an empty vector when nothing matches or the node has no children. The zone
     * flag picks which id map supplies children and types, so a zone search never crosses into
     * home nodes.
     */
    private Vector<BigDecimal> getDescendants(BigDecimal orguId, Integer orguType, Vector outletTypes, boolean zone,
            boolean firstOnly) {
        Vector<BigDecimal> descendants = new Vector<BigDecimal>();

        Vector<BigDecimal> orguChildIds = getOrguChildIds(orguId, zone);
        if (orguChildIds == null || orguChildIds.size() == 0) {

            // No descendents - cut recursion
            return null;
        }

        // Check each child node
        Enumeration<BigDecimal> childIdEnum = orguChildIds.elements();
        while (childIdEnum.hasMoreElements()) {
            BigDecimal orguChildId = childIdEnum.nextElement();

            // Check Orgu type and outlet type
            // if orgutype and outletType are not specified, assume correct match
            if (orguType == null || getOrguType(orguChildId, zone).intValue() == orguType.intValue()) {
                // Matching uses Vector.contains, so outletTypes must hold Integer values to equal
                // the cached boxed outlet type.
                if (outletTypes == null || outletTypes.contains(getOutletType(orguChildId, zone))) {
                    // Keep adding all matches or stop at the 1st match
                    descendants.add(orguChildId);

                    if (firstOnly) {
                        return descendants;
                    }
                }
            }

            // Recursively find any further children
            Vector<BigDecimal> childDescendants = getDescendants(orguChildId, orguType, outletTypes, zone, firstOnly);
            // With firstOnly the recursive call returns at most one id, so a size of one after it
            // means the match came from this child's subtree. The search is depth-first. For A
            // with children B then C, where B has child D, a match on both D and C yields D.
            if (childDescendants != null) {
                descendants.addAll(childDescendants);
            }

            // With firstOnly, stop as soon as a match has been found
            if (firstOnly && descendants.size() == 1) {
                return descendants;
            }
        }

        // There are descendents, which are all added into "descendants".
        // Just return this "descendents"
        return (descendants.size() == 0) ? null : descendants;
    }

    /**
     * Walks up the home structure, nearest parent first. Returns null rather than an empty vector
     * when nothing matches. With firstOnly it stops at the closest matching ancestor.
     */
    public Vector<BigDecimal> getAncestors(BigDecimal orguId, Integer orguType, boolean firstOnly) {
        Vector<BigDecimal> ancestors = new Vector<BigDecimal>();

        // Find parent
        BigDecimal orguParentId = getOrguParentId(orguId);
        if (orguParentId == null) {

            // parent is not defined - cut recursion
            return null;
        }

        // Check parent type
        // if orgutype is not specified, assume match
        if (orguType == null || getOrguType(orguParentId).intValue() == orguType.intValue()) {
            // Keep adding all matches or stop at the 1st match
            ancestors.add(orguParentId);

            if (firstOnly) {
                return ancestors;
            }
        }

        // Recursively find any further parents
        Vector<BigDecimal> parentAncestors = getAncestors(orguParentId, orguType, firstOnly);
        if (parentAncestors != null) {
            ancestors.addAll(parentAncestors);
        }

        // Return list of parents found
        return (ancestors.size() == 0) ? null : ancestors;

    }

    /**
     * Strict ancestry in the home structure: a unit is never its own ancestor.
     */
    public boolean isAncestor(BigDecimal childOrguId, BigDecimal parentOrguId) {
        BigDecimal childOrguParentId = getOrguParentId(childOrguId);
        if (childOrguParentId == null) {

            // No parent - the end
            return false;
        }

        if (childOrguParentId.equals(parentOrguId)) {

            // Match
            return true;
        }

        // Check for Grandparent (etc...)
        return isAncestor(childOrguParentId, parentOrguId);
    }

    /**
     * If orgId is not itself of type 2, returns the first type 2 descendant in depth-first order
     * whose outlet type is 2 or 1. Returns null when orgId is unknown or nothing matches.
     */
    public BigDecimal getStore(BigDecimal orgId) {

        Integer orguType = getOrguType(orgId);

        if (orguType != null) {
            // Org unit type 2 is a store
            if (orguType.intValue() == 2) {

                // Org unit is already the store
                return orgId;

            } else {
                // Store and site outlet types
                Vector<Integer> outletTypes = new Vector<Integer>();
                // Order does not matter; the vector is only searched with contains.
                outletTypes.add(Integer.valueOf(2));
                outletTypes.add(Integer.valueOf(1));
                Vector<BigDecimal> descendant =
                        getDescendants(orgId, Integer.valueOf(2), outletTypes, true);

                if (descendant == null) {
                    return null;
                } else {
                    return descendant.firstElement();
                }
            }
        }

        return null;
    }

    @Deprecated
    public BigDecimal getCacheLevelOrgUnit(String storeCode) {
        // The target type comes from the cache.orgUnitType setting. If the store is already of
        // that type, it is returned as is.
        int cacheLevelOrgUnitTypeConst = ConfigManager.getInt("cache.orgUnitType");
        BigDecimal orgUnitId = getOrguId(storeCode);

        // Org unit is already at the cache level
        if (getOrguType(orgUnitId).intValue() == cacheLevelOrgUnitTypeConst) {
            return orgUnitId;
        }

        // Go up org structure and find the ancestor of the cache level type
        Vector<BigDecimal> ancestor = getAncestors(orgUnitId, cacheLevelOrgUnitTypeConst, true);

        return ancestor == null ? null : ancestor.firstElement();
    }

    /**
     * Dump the structure
     */
    private void printTree(BigDecimal orguId, String indent) {
        if (log.isLogTraceEnabled()) {
            log.logTrace("Tree Print: " + indent +
                    "-" + (orguId) + "(" +
                    getOrguType(orguId) + "," + getOrguCode(orguId) + ")");
        }

        // Check each child node
        Vector<BigDecimal> orguChildIds = getOrguChildIds(orguId, false);
        if (orguChildIds != null) {
            for (int i = 0; i < orguChildIds.size(); i++) {
                BigDecimal orguChildId = orguChildIds.elementAt(i);
                printTree(orguChildId, indent + "  ");
            }
        }
    }

    // ************************************************************************************
    // **** Cache related methods
    // ************************************************************************************

    private synchronized OrgUnitNode getOrgUnitNode(BigDecimal orguId, boolean zone) {
        checkCacheStatus();
        return (orguId == null) ? null : zone ? zoneOrgUnitsById.get(orguId) : orgUnitsById.get(orguId);
    }

    private synchronized OrgUnitNode getOrgUnitNode(OrguCodeTypeConstantParentCodeKey key) {
        checkCacheStatus();
        return orgUnitsByOrguCodeTypeConstantParentCode.get(key);
    }

    private synchronized OrgUnitNode getOrgUnitNode(OrguCodeTypeNameParentCodeKey key) {
        checkCacheStatus();
        return orgUnitsByOrguCodeTypeNameParentCode.get(key);
    }

    private synchronized OrgUnitNode getSystemOrgUnitNode() {
        checkCacheStatus();
        return sysClientNode;
    }

    private synchronized void checkCacheStatus() {

        // The flag is cleared before the rebuild, so a lookup made by the building thread reads
        // the partly filled maps instead of starting another rebuild. Lookups are synchronized on
        // this object, so other threads wait for the whole rebuild. A rebuild that fails partway
        // still leaves the flag false, so the maps stay as built until invalidateCache is called.
        if (cacheRebuildRequired) {
            // Mark cache as updated BEFORE update complete in case
            // there are any dependent calls to getOrgUnitNode(BigDecimal id)
            cacheRebuildRequired = false;

            // Clear all the caches
            orgUnitsById.clear();
            zoneOrgUnitsById.clear();
            orgUnitsByOrguCodeTypeConstantParentCode.clear();
            orgUnitsByOrguCodeTypeNameParentCode.clear();
            sysClientNode = null;

            // Build up orgStructure
            buildOrgUnitStructureCache();
        }
    }

    // ************************************************************************************
    // **** Database related methods
    // ************************************************************************************
    private ISQLFix getStatement(String sql, boolean update) {
        // The first query of a build opens one connection. Every later query reuses it until
        // release() clears it at the end of the build. Returns null when no connection can be had.
        try {
            if (db == null) {
                db = new ChangeDatabase();
            }
            return db.getStatement(sql, update);
        } catch (SQLException sqle) {
            log.logError("Failed to get a database connection!", sqle);
        }

        return null;
    }

    private void closeResultSet(ISQLFixResult rs) {

        if (rs == null) {
            return;
        }

        try {
            rs.closeResultSet();
        } catch (SQLException sqle) {
            log.logError("Failed to close ResultSet.", sqle);
        }
    }

    /**
     * Called at the end of a build. db is cleared only when release succeeds.
     */
    private void release() {
        try {
            db.release();
            db = null;
        } catch (VException ve) {
            log.logError("Failed to close DB Connection.", ve);
        }
    }

    public BigDecimal getSystemClientOrguId() {
        OrgUnitNode node = getSystemOrgUnitNode();
        return node.orguId;
    }

    /**
     * Searches the units of every type under the system client in the home structure and returns the
     * first code match in depth-first order. Codes are unique only under one parent, so a repeated
     * code yields whichever comes first.
     */
    @Deprecated
    public BigDecimal getOrguId(String orguCode) {
        BigDecimal systemClientId = getSystemClientOrguId();
        Vector<BigDecimal> descendantIds = getDescendants(systemClientId, null,
                false);
        for (BigDecimal descendantId : descendantIds) {
            String descendentCode = getOrguCode(descendantId);
            if (orguCode.equals(descendentCode)) {
                return descendantId;
            }
        }
        return null;
    }

    public BigDecimal getOrguId(String orguCode, String orguTypeName, String parentOrguCode)
            throws IllegalArgumentException {
        if (orguCode == null || orguCode.length() == 0) {
            throw new IllegalArgumentException("orguCode must not be null or zero length. " +
                    "orguCode:" + orguCode +
                    " orguTypeName: " + orguTypeName +
                    " parentOrguCode: " + parentOrguCode);
        }

        if (orguTypeName == null || orguTypeName.length() == 0) {
            throw new IllegalArgumentException("orguTypeName must not be null or zero length. " +
                    "orguCode:" + orguCode +
                    " orguTypeName: " + orguTypeName +
                    " parentOrguCode: " + parentOrguCode);
        }

        OrgUnitNode node = getSystemOrgUnitNode();
        // The system client is matched by code alone, whatever type name is passed.
        if (orguCode.equals(node.orguCode)) {
            return getSystemClientOrguId();
        }

        if (parentOrguCode == null) {
            // These three type names default their parent to the system client code. Any other
            // type name must give a parent code.
            if (orguTypeName.equals("Company") ||
                    orguTypeName.equals("Zone") ||
                    orguTypeName.equals("Concession")) {
                node = getSystemOrgUnitNode();
                parentOrguCode = node.orguCode;
            } else {
                throw new IllegalArgumentException(
                        "when parentOrguCode is null, orguTypeName must equal 'Company'. " +
                                "orguCode:" + orguCode +
                                " orguTypeName: " + orguTypeName);
            }
        }

        OrguCodeTypeNameParentCodeKey key = new OrguCodeTypeNameParentCodeKey(orguCode, orguTypeName, parentOrguCode);
        node = getOrgUnitNode(key);
        BigDecimal orguId = null;
        if (node != null) {
            orguId = node.orguId;
        }
        return orguId;
    }

    public BigDecimal getOrguId(String orguCode, Integer orguTypeConstant, String parentOrguCode)
            throws IllegalArgumentException {
        if (orguCode == null || orguCode.length() == 0) {
            throw new IllegalArgumentException("orguCode must not be null or zero length. " +
                    "orguCode:" + orguCode +
                    " orguTypeConstant: " + orguTypeConstant +
                    " parentOrguCode: " + parentOrguCode);
        }

        if (orguTypeConstant == null) {
            throw new IllegalArgumentException("orguTypeName must not be null or zero length. " +
                    "orguCode:" + orguCode +
                    " parentOrguCode: " + parentOrguCode);
        }

        if (parentOrguCode == null) {
            // These constants default their parent to the system client code, as the system client
            // is their cached parent.
            if (orguTypeConstant.equals(1) ||
                    orguTypeConstant.equals(8)) {
                OrgUnitNode node = getSystemOrgUnitNode();
                parentOrguCode = node.orguCode;
            } else if (orguTypeConstant.equals(1024)) {
                // This indicates that this node has no parent which it does not
                // because it is the system client org unit which is a parent
                parentOrguCode = NO_PARENT;
            } else {
                throw new IllegalArgumentException(
                        "when parentOrguCode is null, orguTypeConstant must equal " +
                                "ISchemaConstants.ORGT_COMPANY or ISchemaConstants.ORGT_SYSTEM_CLIENT. " +
                                "orguCode:" + orguCode +
                                " orguTypeConstant: " + orguTypeConstant);
            }
        }

        // The parent code must match the one stored on the node, which is NO_PARENT for the system
        // client.
        OrguCodeTypeConstantParentCodeKey key =
                new OrguCodeTypeConstantParentCodeKey(orguCode, orguTypeConstant, parentOrguCode);
        OrgUnitNode node = getOrgUnitNode(key);
        BigDecimal orguId = null;
        if (node != null) {
            orguId = node.orguId;
        }
        return orguId;
    }

    /**
     * build the internal structure.
     */
    private synchronized void buildOrgUnitStructureCache() {

        // The system client row is read first. Its constructor arguments then walk the home and
        // concession structures, so every descendant is cached before the root node itself. The
        // zone walk runs afterwards, and only its effect on the caches is used: its returned list
        // is dropped.
        String sql =
                "SELECT ORG_UNIT.ORGU_ID, " +
                        "ORG_UNIT.ORGU_CODE, " +
                        "ORG_UNIT.ORGU_DESC, " +
                        "ORG_TYPE.ORGT_TYPE_NAME " +
                        "FROM   ORG_UNIT, " +
                        "ORG_TYPE " +
                        "WHERE  ORG_UNIT.ORGT_TYPE_ID = ORG_TYPE.ORGT_TYPE_ID " +
                        "AND ORG_TYPE.ORGT_TYPE_CONST = ?";

        ISQLFix stmt = null;
        ISQLFixResult rs = null;
        BigDecimal orguIdRoot = null;
        String orguCodeRoot = null;
        String orguDescRoot = null;
        String orgTypeName = null;

        try {
            stmt = getStatement(sql, false);

            // Org type 1024 is the system client
            stmt.setInt(1, 1024);

            rs = stmt.executeQueryEx();

            // Only the first system client row is used.
            if (rs.next()) {
                orguIdRoot = rs.getBigDecimal(1);
                orguCodeRoot = rs.getString(2);
                orguDescRoot = rs.getString(3);
                orgTypeName = rs.getString(4);
            } else {
                log.logError("Failed to find root organisational unit.");
            }
        } catch (Exception sqle) {
            log.logError("Failed to read Org. Unit information.", sqle);
        } finally {
            closeResultSet(rs);
        }

        try {
        // Add the system client org unit to the caches
        // orguParentId is null and the parent code is NO_PARENT
        sysClientNode = new OrgUnitNode(
                orguIdRoot,
                orguCodeRoot,
                new Integer(1024),
                orgTypeName,
                null, // Outlet type is not applicable for the system client
                orguDescRoot,
                null,
                NO_PARENT,
                findChildOrguIds(orguIdRoot, orguCodeRoot, false),
                findPriceBandIds(orguIdRoot),
                null);

        // Find the Zone descendents
        findChildOrguIds(orguIdRoot, orguCodeRoot, true);

        // Add the sysClientNode to the caches
        addOrgUnitNodeToCaches(sysClientNode, false);

        } finally {
            // Runs once per build, after both structure walks, so all queries share one connection.
            if (db != null) {
                release();
            }
        }
    }

    /**
     * @param node the node to be added to the cache
     * @param zone if true update zone cache otherwise update home structure caches
     */
    private synchronized void addOrgUnitNodeToCaches(OrgUnitNode node, boolean zone) {

        // Add using OrgUnit id as the key
        BigDecimal orguIdKey = node.orguId;
        // Zone nodes go to their own id map but into the same two code-keyed maps as home nodes.
        // The zone walk runs after the home walk, so a zone node whose code, type and parent code
        // match a home node replaces it in those maps.
        if (zone) {
            zoneOrgUnitsById.put(orguIdKey, node);
        } else {
            orgUnitsById.put(orguIdKey, node);
        }

        // Construct and Add using OrgUnitTypeConstant, OrguCode and OrguParentCode as the key
        OrguCodeTypeConstantParentCodeKey orguCodeTypeConstantParentCodeKey =
                new OrguCodeTypeConstantParentCodeKey(node);
        orgUnitsByOrguCodeTypeConstantParentCode.put(orguCodeTypeConstantParentCodeKey, node);

        // Construct and Add using OrgUnitTypeName, OrguCode and OrguParentCode as the key
        OrguCodeTypeNameParentCodeKey orguCodeTypeNameParentCodeKey = new OrguCodeTypeNameParentCodeKey(node);
        orgUnitsByOrguCodeTypeNameParentCode.put(orguCodeTypeNameParentCodeKey, node);
    }

    private synchronized Vector<BigDecimal> findChildOrguIds(BigDecimal parentOrguId, String parentOrguCode,
            BigDecimal structure, BigDecimal siteStructure, boolean zone) {
        StringBuffer sql = new StringBuffer("SELECT ");
        sql.append("ORGU_OSTRUCT_LINK.ORGU_CHILD_ID, ");
        sql.append("ORG_TYPE.ORGT_TYPE_CONST, ");
        sql.append("ORG_TYPE.ORGT_TYPE_NAME, ");
        sql.append("ORG_UNIT.ORGU_CODE, ");
        sql.append("ORG_UNIT.ORGU_DESC, ");
        sql.append("OUTLET.OUTL_TYPE ");
        if (siteStructure != null) {
            sql.append(",SITE_LINK.ORGU_ID ");
        }
        sql.append("FROM ORGU_OSTRUCT_LINK");
        if (siteStructure == null) {
            sql.append(", ");
        } else {
            sql.append(
                    " LEFT OUTER JOIN ORGU_OSTRUCT_LINK SITE_LINK ON SITE_LINK.ORGU_CHILD_ID = ORGU_OSTRUCT_LINK.ORGU_CHILD_ID "
                            +
                            "AND SITE_LINK.ORST_ID = ?, ");
        }
        sql.append("ORG_TYPE, ");
        sql.append("ORG_UNIT ");
        sql.append("LEFT OUTER JOIN OUTLET ON ORG_UNIT.OUTL_ID = OUTLET.OUTL_ID ");
        sql.append("WHERE ORGU_OSTRUCT_LINK.ORGU_ID = ? ");
        sql.append("AND ORGU_OSTRUCT_LINK.ORST_ID = ? ");
        sql.append("AND ORGU_OSTRUCT_LINK.ORGU_CHILD_ID = ORG_UNIT.ORGU_ID ");
        sql.append("AND ORG_UNIT.ORGT_TYPE_ID = ORG_TYPE.ORGT_TYPE_ID");

        // Parallel vectors: index i in each one describes the same result row.
        Vector<BigDecimal> orguChildIds = new Vector<BigDecimal>();
        Vector<Integer> orguChildTypeIds = new Vector<Integer>();
        Vector<String> orguChildTypeNames = new Vector<String>();
        Vector<Integer> outletChildTypeIds = new Vector<Integer>();
        Vector<String> orguChildCodes = new Vector<String>();
        Vector<String> orguChildDescs = new Vector<String>();
        Vector<BigDecimal> orguParentSiteIds = new Vector<BigDecimal>();

        ISQLFix stmt = null;
        ISQLFixResult rs = null;

        try {
            stmt = getStatement(sql.toString(), false);

            int index = 1;
            // The placeholder order follows the SQL text. The SITE_LINK join comes before the
            // WHERE clause, so with a site structure the bindings are 1 = site structure, 2 =
            // parent id, 3 = structure. Without one, they are 1 = parent id, 2 = structure.
            if (siteStructure != null) {
                stmt.setBigDecimal(index++, siteStructure);
            }

            stmt.setBigDecimal(index++, parentOrguId);
            stmt.setBigDecimal(index++, structure);

            rs = stmt.executeQueryEx();

            while (rs.next()) {

                BigDecimal orguChildId = rs.getBigDecimal(1);
                int orguChildTypeConst = rs.getInt(2);
                String orguChildTypeName = rs.getString(3);
                String orguChildCode = rs.getString(4);
                String orguChildDesc = rs.getString(5);
                Integer outletChildTypeConst = rs.getInt(6);
                BigDecimal orguParentSiteId = null;
                // Column 7 exists only when the site join was added. It is the node's parent in
                // the site structure, or null when the child is not linked there.
                if (siteStructure != null) {
                    orguParentSiteId = rs.getBigDecimal(7);
                }

                orguChildIds.add(orguChildId);
                orguChildTypeIds.add(Integer.valueOf(orguChildTypeConst));
                orguChildTypeNames.add(orguChildTypeName);
                orguChildCodes.add(orguChildCode);
                orguChildDescs.add(orguChildDesc);
                outletChildTypeIds.add(outletChildTypeConst);
                orguParentSiteIds.add(orguParentSiteId);
            }
        } catch (SQLException sqle) {
            log.logError("Failed to read Org. Unit Link information.", sqle);
        } finally {
            closeResultSet(rs);
        }

        if (orguChildIds.size() == 0) {
            // finished
            return null;
        }

        // Each child's own children are fetched before its node is built, so the walk is
        // depth-first and nodes are cached leaves first, each with a complete child list. The rows
        // were copied into vectors and the result set closed before this loop, so no result set
        // from this level is open while the recursive queries run.
        for (int i = 0; i < orguChildIds.size(); i++) {

            BigDecimal orguChildId = orguChildIds.elementAt(i);
            int orguChildTypeId = orguChildTypeIds.elementAt(i).intValue();
            String orguChildTypeName = orguChildTypeNames.elementAt(i);
            Integer outletChildTypeId = outletChildTypeIds.elementAt(i);
            String orguChildCode = orguChildCodes.elementAt(i);
            String orguChildDesc = orguChildDescs.elementAt(i);
            BigDecimal orguParentSiteId = orguParentSiteIds.elementAt(i);

            // Build node and add to appropriate caches
            OrgUnitNode node = new OrgUnitNode(
                    orguChildId,
                    orguChildCode,
                    orguChildTypeId,
                    orguChildTypeName,
                    outletChildTypeId,
                    orguChildDesc,
                    parentOrguId,
                    parentOrguCode,
                    findChildOrguIds(orguChildId, orguChildCode, structure, siteStructure, zone),
                    findPriceBandIds(orguChildId),
                    orguParentSiteId);

            addOrgUnitNodeToCaches(node, zone);
        }

        return orguChildIds;
    }

    /**
     * @param parentOrguId the parent id
     * @param parentOrguCode the parent code
     * @param zone if true build cache for zone structure else build cache for home structure
     */
    private synchronized Vector<BigDecimal> findChildOrguIds(BigDecimal parentOrguId, String parentOrguCode,
            boolean zone) {
        // Get the live zone (4) or home (2) structure
        Vector<BigDecimal> structures = getLiveStructure(zone ? 4 : 2);
        // Only a missing home structure is logged. A missing zone or site structure is tolerated.
        if (!zone && (structures == null || structures.size() == 0)) {
            log.logError("No Live structure found");
        }
        BigDecimal structure = null;
        // Only the first live structure of each kind is used when several are live.
        if (structures != null && structures.size() > 0) {
            structure = structures.get(0);
        }

        // Get the live site structure
        Vector<BigDecimal> siteStructures = getLiveStructure(5);
        BigDecimal siteStructure = null;
        if (siteStructures != null && siteStructures.size() > 0) {
            siteStructure = siteStructures.get(0);
        }

        Vector<BigDecimal> children = findChildOrguIds(parentOrguId, parentOrguCode, structure, siteStructure, zone);
        // For the home structure the result is never null, possibly empty. For the zone structure
        // it is null when there are no children.
        if (!zone) {
            if (children == null) {
                children = new Vector<BigDecimal>();
            }

            // Add the children from the live concession structures
            Vector<BigDecimal> concessions = getLiveStructure(6);
            // Concession children are appended to the home children and cached in the home maps.
            // They are walked with no site structure, so they carry no parent site id.
            // getLiveStructure never returns null, so a failed lookup simply adds nothing.
            for (BigDecimal concession : concessions) {
                Vector<BigDecimal> concessionList = findChildOrguIds(parentOrguId, parentOrguCode, concession, null, false);
                if (concessionList != null) {
                    children.addAll(concessionList);
                }
            }

        }

        return children;
    }

    // Get the pricebands assigned to this node in priority order
    private synchronized Vector<BigDecimal> findPriceBandIds(BigDecimal orguId) {

        // Rows come back in ascending PBOL_PRIORITY. On a read error the rows read so far are
        // returned, so the result is never null.
        String sql =
                "SELECT PRIB_ID " +
                        "FROM   PRIB_ORGU_LINK " +
                        "WHERE  ORGU_ID = ? " +
                        "ORDER BY PBOL_PRIORITY ";

        Vector<BigDecimal> priceBandIds = new Vector<BigDecimal>();
        ISQLFix stmt = null;
        ISQLFixResult rs = null;

        try {
            stmt = getStatement(sql, false);

            stmt.setBigDecimal(1, orguId);

            rs = stmt.executeQueryEx();

            while (rs.next()) {
                priceBandIds.add(rs.getBigDecimal(1));
            }

        } catch (SQLException sqle) {
            log.logError("Failed to read Org. Unit Link information.", sqle);

            return priceBandIds;
        } finally {
            closeResultSet(rs);
        }

        return priceBandIds;
    }

    /**
     * Only structures flagged ORST_LIVE = 1 are returned. The result is never null and is empty on
     * a read error.
     */
    private synchronized Vector<BigDecimal> getLiveStructure(int constant) {
        String sql =
                new StringBuilder("SELECT ORG_STRUCT_TYPE.ORST_ID FROM ORG_STRUCT_TYPE WHERE ORST_CONSTANT = ")
                        .append(constant).append(" ")
                        .append("AND ORST_LIVE = 1 ")
                        .toString();

        Vector<BigDecimal> structureIds = new Vector<BigDecimal>();
        ISQLFix stmt = null;
        ISQLFixResult rs = null;

        try {
            stmt = getStatement(sql, false);

            rs = stmt.executeQueryEx();
            while (rs.next()) {
                structureIds.add(rs.getBigDecimal(1));
            }
        } catch (SQLException sqle) {
            log.logError("Failed to read Org. Unit Structure info.", sqle);
            return structureIds;
        } finally {
            closeResultSet(rs);
        }

        return structureIds;
    }

    /**
     * Class to store Org. Unit Hierarchy information. Basically a data structure
     */
    private static final class OrgUnitNode {
        /**
         * Fields are final, but the two vectors are shared references and are not copied.
         */
        final BigDecimal orguId;
        final String orguCode;
        final Integer orguTypeConstant;
        final String orguTypeName;
        final Integer outletTypeConstant;
        final String orguDesc;
        final BigDecimal orguParentId;
        final String orguParentCode;
        final Vector<BigDecimal> orguChildIds;
        final Vector<BigDecimal> priceBandIds;

        final BigDecimal orguParentSiteId;

        public OrgUnitNode(BigDecimal orguId, String orguCode, Integer orguTypeConstant, String orguTypeName,
                Integer outletTypeConstant, String orguDesc,
                BigDecimal orguParentId, String orguParentCode,
                Vector<BigDecimal> orguChildIds, Vector<BigDecimal> priceBandIds, BigDecimal orguParentSiteId) {
            this.orguId = orguId;
            this.orguCode = orguCode;
            this.orguTypeConstant = orguTypeConstant;
            this.orguTypeName = orguTypeName;
            this.outletTypeConstant = outletTypeConstant;
            this.orguDesc = orguDesc;
            this.orguParentId = orguParentId;
            this.orguParentCode = orguParentCode;
            this.orguChildIds = orguChildIds;
            this.priceBandIds = priceBandIds;
            this.orguParentSiteId = orguParentSiteId;
        }
    }

    /**
     * Immutable class that acts as a key for looking up orgunit nodes by their Org Unit Type Constant, Code and their
     * parents Code
     */
    private static final class OrguCodeTypeConstantParentCodeKey {
        /**
         * All three fields must be non-null: the constructor hashes them, so a null code, type
         * constant or parent code throws NullPointerException. The system client is keyed with
         * NO_PARENT as its parent code for this reason.
         */
        public final String orguCode;
        public final Integer orguTypeConstant;
        public final String orguParentCode;
        private final int hashCode;

        public OrguCodeTypeConstantParentCodeKey(OrgUnitNode node) {
            this.orguCode = node.orguCode;
            this.orguTypeConstant = node.orguTypeConstant;
            this.orguParentCode = node.orguParentCode;
            this.hashCode = calculateHashCode();
        }

        public OrguCodeTypeConstantParentCodeKey(String orguCode, Integer orguTypeConstant, String orguParentCode) {
            this.orguCode = orguCode;
            this.orguTypeConstant = orguTypeConstant;
            this.orguParentCode = orguParentCode;
            this.hashCode = calculateHashCode();
        }

        /**
         * Hash of the three field hashes h1, h2, h3 is 31*(31*(31 + h1) + h2) + h3. For example,
         * 1, 2, 3 give 31*(31*32 + 2) + 3 = 30817. Overflow wraps as int arithmetic. The fields
         * are final, so the value is computed once in the constructor.
         */
        private int calculateHashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + orguCode.hashCode();
            result = prime * result + orguTypeConstant.hashCode();
            result = prime * result + orguParentCode.hashCode();
            return result;
        }

        @Override
        public int hashCode() {
            return hashCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (!(obj instanceof OrguCodeTypeConstantParentCodeKey)) {
                return false;
            }

            OrguCodeTypeConstantParentCodeKey other = (OrguCodeTypeConstantParentCodeKey) obj;
            // String comparisons are case-sensitive, so lookups must use the stored code case
            // exactly.
            if (!orguCode.equals(other.orguCode)) {
                return false;
            }

            if (!orguTypeConstant.equals(other.orguTypeConstant)) {
                return false;
            }

            if (!orguParentCode.equals(other.orguParentCode)) {
                return false;
            }

            return true;
        }
    }

    /**
     * Immutable class that acts as a key for looking up orgunit nodes by their Org Unit Type Name, Code and their
     * parents Code
     */
    private static final class OrguCodeTypeNameParentCodeKey {
        /**
         * Same key rules as the type constant key: all three fields must be non-null, and the hash
         * is computed once in the constructor.
         */
        public final String orguCode;
        public final String orguTypeName;
        public final String orguParentCode;
        private final int hashCode;

        public OrguCodeTypeNameParentCodeKey(OrgUnitNode node) {
            this.orguCode = node.orguCode;
            this.orguTypeName = node.orguTypeName;
            this.orguParentCode = node.orguParentCode;
            this.hashCode = calculateHashCode();
        }

        public OrguCodeTypeNameParentCodeKey(String orguCode, String orguTypeName, String orguParentCode) {
            this.orguCode = orguCode;
            this.orguTypeName = orguTypeName;
            this.orguParentCode = orguParentCode;
            this.hashCode = calculateHashCode();
        }

        private int calculateHashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + orguCode.hashCode();
            result = prime * result + orguTypeName.hashCode();
            result = prime * result + orguParentCode.hashCode();
            return result;
        }

        @Override
        public int hashCode() {
            return hashCode;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null) {
                return false;
            }

            if (!(obj instanceof OrguCodeTypeNameParentCodeKey)) {
                return false;
            }

            OrguCodeTypeNameParentCodeKey other = (OrguCodeTypeNameParentCodeKey) obj;
            if (!orguCode.equals(other.orguCode)) {
                return false;
            }

            if (!orguTypeName.equals(other.orguTypeName)) {
                return false;
            }

            if (!orguParentCode.equals(other.orguParentCode)) {
                return false;
            }

            return true;
        }
    }
}
