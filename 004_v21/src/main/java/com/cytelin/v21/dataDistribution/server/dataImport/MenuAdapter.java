package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.MenuData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.MenuLinkData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.MenuNodeData;
import com.cytelin.v21.iface.IDAccessPoint;
import com.cytelin.v21.iface.IDAccessPointLookup;
import com.cytelin.v21.iface.IDBusinessUse;
import com.cytelin.v21.iface.IDBusinessUseBoKeyLookup;
import com.cytelin.v21.iface.IDMenu;
import com.cytelin.v21.iface.IDMenuBoKeyLookup;
import com.cytelin.v21.iface.IDMenuFunction;
import com.cytelin.v21.iface.IDMenuFunctionBoKeyLookup;
import com.cytelin.v21.iface.IDMenuLink;
import com.cytelin.v21.iface.IDMenuLinkBoKeyLookup;
import com.cytelin.v21.iface.IDMenuLinkLookup;
import com.cytelin.v21.iface.IDMenuLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;

public class MenuAdapter
        extends CDBAdapter
{
    /** Post Flag. Set to true while a post request is being processed, otherwise false. */
    protected boolean post = false;
    
    /** Menu Node Lookup */
    protected IDMenuLookup menuNodeLookup;
    /** Menu Link Lookup */
    protected IDMenuLinkLookup menuLinkLookup;
    /** Menu Node BoKey Lookup */
    protected IDMenuBoKeyLookup menuNodeBoKeyLookup;
    /** Menu Link BoKey Lookup */
    protected IDMenuLinkBoKeyLookup menuLinkBoKeyLookup;
    /** Access Point Lookup */
    protected IDAccessPointLookup accessPointLookup;
    /** Business Use BoKey Lookup */
    protected IDBusinessUseBoKeyLookup businessUseBoKeyLookup;
    /** Menu Function BoKey Lookup */
    protected IDMenuFunctionBoKeyLookup menuFunctionBoKeyLookup;
    /** Access point value object id for insert */
    private BigDecimal acptId = null;

    /**
     * <code>getName</code> method returns the name of the particular CDB
     * Adapter.
     **/
    public String getName()
    {
        return "MENU";
    }

    /**
     * <code>initializeAdapter</code> initializes the CDBAdapter with resources
     * used for processing every logical record.
     *
     * @param instance IInstanceComponent implementation to load the resources
     * used by the adapter.
     * @exception VException if there is an exception.
     */
    public void initializeAdapter(IInstanceComponent instance)
            throws VException
    {
        // The lookups are fetched only once; later calls return early while the base class
        // initialized flag is set.
        if (this.initialized)
        {
            return;
        }
        super.initializeAdapter(instance);
        menuNodeLookup = (IDMenuLookup) this.getLookup("DMenuLookup");
        menuLinkLookup = (IDMenuLinkLookup) this.getLookup("DMenuLinkLookup");
        menuNodeBoKeyLookup = (IDMenuBoKeyLookup) this.getLookup("DMenuBoKeyLookup");
        menuLinkBoKeyLookup = (IDMenuLinkBoKeyLookup) this.getLookup("DMenuLinkBoKeyLookup");
        accessPointLookup = (IDAccessPointLookup) this.getLookup("DAccessPointLookup");
        businessUseBoKeyLookup = (IDBusinessUseBoKeyLookup) this.getLookup("DBusinessUseBoKeyLookup");
        menuFunctionBoKeyLookup = (IDMenuFunctionBoKeyLookup) this.getLookup("DMenuFunctionBoKeyLookup");
    }

    /**
     * <code>createData</code> constructs a CDB version of the Data
     * source XML document.
     *
     * @param doc Source XML document.
     */
    public ICDBData createData(Document doc)
    {
        MenuData data = new MenuData();
        data.setData(doc);
        return data;
    }

    /**
     * <code>processLogicalRecord</code> processes the transformed ICDBData
     * record. This method checks the CRUD operation type and based on this
     * invokes the appropriate operation.
     *
     * @param cdbData ICDBData
     * @exception UpdateFailedException if there is an exception.
     */
    public void processLogicalRecord(ICDBData cdbData)
            throws UpdateFailedException
    {
        MenuData data = (MenuData) cdbData;
        MenuNodeData[] menuNodeData = data.getMenuNodeData();
        MenuLinkData[] menuLinkData = data.getMenuLinkData();

        // Nodes are handled before links, so a link in the same record can refer to a node created
        // or posted just above. Codes other than C, U, D and P are skipped without error.
        if (menuNodeData != null)
        {
            for (int x = 0; x < menuNodeData.length; ++x)
            {
                switch (menuNodeData[x].getCRUD())
                {
                    case 'C': this.insert(menuNodeData[x]);
                        break;
                    case 'U': this.update(menuNodeData[x]);
                        break;
                    case 'D': this.delete(menuNodeData[x]);
                        break;
                    case 'P': this.post(menuNodeData[x]);
                        break;
                    default:
                        break;
                }
            }
        }
        
        if (menuLinkData != null)
        {
            for (int x = 0; x < menuLinkData.length; ++x)
            {

                switch (menuLinkData[x].getCRUD())
                {
                    case 'C': this.insertMenuLink(menuLinkData[x]);
                        break;
                    // updateMenuLink has an empty body, so 'U' link records change nothing.
                    case 'U': this.updateMenuLink(menuLinkData[x]);
                        break;
                    case 'D': this.deleteMenuLink(menuLinkData[x]);
                        break;
                    // A 'P' link is inserted exactly like a 'C' link. The post flag is false here,
                    // so a link that already exists still fails.
                    case 'P': this.insertMenuLink(menuLinkData[x]);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /*********************************************************************
     * <code>insert</code> checks to see if the record already exists. If
     * it does then an UpdateFailedException is thrown, otherwise the new record
     * is added to the database.
     *
     * @param theData ICDBData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected void insert(ICDBData theData)
            throws UpdateFailedException
    {
        MenuNodeData data = (MenuNodeData) theData;
        BigDecimal menuId = null;
        // The access point is inserted and saved before the duplicate check and before the menu
        // itself. insertAccessPoint does not read the post flag, so an existing access point for
        // this title fails the insert even when posting.
        this.insertAccessPoint(data);
        
        if (!post)
        {
            /** If we haven't called post() then its an explicit insert - if the menu data
             * already exists we must throw an exception.
             */
            try
            {
                IDMenu node = this.getMenuNode(data.getTitle());
                if (node != null)
                {
                    throw new UpdateFailedException(this.getAdapterName() + " (cannot insert MENU - Title: " + data.getTitle() + " record already exists");
                }
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert MENU - Title: " + data.getTitle() + " Menu lookup failed)", ve));
            }
        }
        
        IDMenu node = menuNodeLookup.fetchEmpty();
        menuId = this.newId("MENU_NODE"); 
        node.setId(menuId);
        node.setTitle(data.getTitle());
        // acptId is the id that insertAccessPoint stored at the start of this method, so that call
        // must stay ahead of this line. Moved after it, the menu would point at the previous
        // record's access point, or at null on the first insert.
        node.setAccessPoint(acptId);
        
        BigDecimal menfId = this.getMenuFunctionId(data.getFunction());
        node.setFunction(menfId);
        node.setIconUrl(null);
        node.setCheckUser(0);
        
        try
        {
            menuNodeLookup.insert(node);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert MENU - Title: " + data.getTitle() + " Menu insert failed)", ve));
        }
        
        // Inserts in this class are saved with 3, updates with 2 and deletes with 1.
        this.saveData(node, 3);
    }
    
    /*********************************************************************
     * <code>insertMenuLink</code> adds a new Menu Link record to the database.
     *
     * @param data MenuLinkData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    private void insertMenuLink(MenuLinkData data)
            throws UpdateFailedException
    {
        if (!post)
        {
            /** If we haven't called post() then its an explicit insert - if the menu data 
             * already exists we must throw an exception. */
            try
            {
                IDMenuLink menuLink = this.getMenuLink(data);
                if (menuLink != null)
                {
                    throw new UpdateFailedException(this.getAdapterName() + " (cannot insert MENU_LINK - From: " + data.getFrom() + " record already exists");
                }
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert MENU_LINK - From: " + data.getFrom() + " Menu Link lookup failed)", ve));
            }
        }
        
        IDMenuLink link = menuLinkLookup.fetchEmpty();
        // When post is false, getMenuLink above has already thrown if either title has no menu
        // node, so getId is only reached on found nodes.
        BigDecimal menuFromId = this.getMenuNode(data.getFrom()).getId();
        BigDecimal menuToId = this.getMenuNode(data.getTo()).getId();
        
        link.setFromMenu(menuFromId);
        link.setToMenu(menuToId);
        // The sequence number is counted per from node, not across all links.
        int seqNo = this.getSequenceNumber(data.getFrom());
        link.setSequenceNr(seqNo);
        link.setX(0);
        link.setY(0);
        
        try
        {
            menuLinkLookup.insert(link);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert MENU_LINK - " + data.getFrom() + " Menu Link insert failed)", ve));
        }
        
        this.saveData(link, 3);
    }
    
    /*********************************************************************
     * <code>insertAccessPoint</code> adds a new Access Point record to the database.
     *
     * @param data MenuNodeData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    private void insertAccessPoint(MenuNodeData data)
            throws UpdateFailedException
    {
        BigDecimal busuId = this.getBusinessUse("Menu Nodes");
        IDAccessPoint access = this.getAccessPoint(data.getTitle(), busuId);
        
        if (access != null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot insert ACCESS_POINT - " + data.getTitle() + " record already exists");
        }
        
        IDAccessPoint accessPoint = accessPointLookup.fetchEmpty();
        acptId = this.newId("ACCESS_POINT");
        accessPoint.setId(acptId);
        // Token and description both carry the title because getAccessPoint matches on both.
        // Changing either here would stop duplicate checks and deletes from finding the record.
        accessPoint.setToken(data.getTitle());
        accessPoint.setDescription(data.getTitle());
        accessPoint.setBusinessUse(busuId);
        accessPoint.setHelpUrl(null);
        accessPoint.setFormat(null);
        accessPoint.setAccessPointSet(null);
        accessPoint.setCacheable(false);
        accessPoint.setDualAuth(false);
        
        try
        {
            accessPointLookup.insert(accessPoint);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot insert ACCESS_POINT - " + data.getTitle() + " Access Point insert failed)", ve));
        }

        this.saveData(accessPoint, 3);
    }

    /*********************************************************************
     * <code>post</code> sets the Post flag then invokes the update() method.
     * This method should be used to modify an existing record or to create a
     * new one when it does not yet exist.
     *
     * @param theData ICDBData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected void post(ICDBData theData)
            throws UpdateFailedException
    {
        // post is cleared once update returns or throws. update and insert read it to choose between
        // insert-if-missing and failing on a missing or duplicate record.
        post = true;
        try
        {
            this.update(theData);
        }
        finally
        {
            post = false;
        }
    }
    
    /*********************************************************************
     * <code>postMenuLink</code> sets the Post flag then invokes the update() method.
     * This method should be used to modify an existing record or to create a
     * new one when it does not yet exist.
     *
     * @param theData ICDBData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected void postMenuLink(ICDBData theData)
            throws UpdateFailedException
    {
        post = true;
        this.update(theData);
        post = false;
    }

    /*********************************************************************
     * <code>update</code> checks to see if the record already exists. If
     * not then it performs an insert (when posting) otherwise it will update
     * the database. If the record is the same as already held on the
     * database, no update operation will be performed.
     *
     * @param theData ICDBData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected void update(ICDBData theData)
            throws UpdateFailedException
    {
        MenuNodeData data = (MenuNodeData) theData;
        IDMenu node = this.getMenuNode(data.getTitle());
        
        // With no menu for this title, a posted record becomes an insert and returns, while a
        // plain 'U' record fails.
        if (node == null)
        {
            if (post)
            {
                this.insert(data);
                return;
            }
            throw new UpdateFailedException(this.getAdapterName() + " (cannot update MENU - Title: " + data.getTitle() + " record does not exist)");
        }
        
        // The clone is taken before setFunction so equals can compare the old and new values. The
        // update and its save happen only when the function id has changed; the title is the
        // lookup key and is never changed here.
        IDMenu origNode = (IDMenu) node.clone();
        BigDecimal menfId = this.getMenuFunctionId(data.getFunction());
        node.setFunction(menfId);
        
        if (!origNode.equals(node))
        {
            try
            {
                menuNodeLookup.update(node);
            }
            catch (VException ve)
            {
                throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot update MENU - Title: " + data.getTitle() + " Menu update failed.)", ve));
            }
            this.saveData(node, 2);
        }
    }
    
    /*********************************************************************
     * <code>updateAccessPoint</code> currently performs no operation.
     *
     * @param data MenuNodeData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    private void updateAccessPoint(MenuNodeData data)
            throws UpdateFailedException
    {
    }
    
    /*********************************************************************
     * <code>updateMenuLink</code> currently performs no operation.
     *
     * @param data MenuLinkData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    private void updateMenuLink(MenuLinkData data)
            throws UpdateFailedException
    {
    }

    /**
     * <code>delete</code> will check to see if the record exists. If it does then
     * it will be deleted otherwise an UpdateFailedException will be thrown.
     *
     * @param theData ICDBData.
     * @exception UpdateFailedException if there is an exception.
     */
    protected void delete(ICDBData theData)
            throws UpdateFailedException
    {
        MenuNodeData data = (MenuNodeData) theData;
        // Links in both directions are fetched and deleted before the node, so no MENU_LINK row is
        // left referring to a deleted node. If the title has no node, both arrays are null,
        // nothing is deleted and the check below throws.
        IDMenuLink[] fromLinks = this.getMenuLinkForNode(data.getTitle(), "fromMenu");
        IDMenuLink[] toLinks = this.getMenuLinkForNode(data.getTitle(), "toMenu");
        
        if (fromLinks != null)
        {
            for (int x = 0; x < fromLinks.length; ++x)
            {
                try
                {
                    menuLinkLookup.delete(fromLinks[x]);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete MENU_LINK - From: " + data.getTitle() + " Menu Link delete failed)", ve));
                }
                this.saveData(fromLinks[x], 1);
            }
        }
        
        if (toLinks != null)
        {
            for (int x = 0; x < toLinks.length; ++x)
            {
                try
                {
                    menuLinkLookup.delete(toLinks[x]);
                }
                catch (VException ve)
                {
                    throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete MENU_LINK - To: " + data.getTitle() + " Menu Link delete failed)", ve));
                }
                this.saveData(toLinks[x], 1);
            }
        }
        
        // The node is looked up again after its links are gone; an unknown title fails here rather
        // than earlier.
        IDMenu menu = this.getMenuNode(data.getTitle());
        
        if (menu == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot delete MENU - Title: " + data.getTitle() + " record does not exist)");
        }

        try
        {
            menuNodeLookup.delete(menu);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete MENU - Title: " + data.getTitle() + " Menu delete failed)", ve));
        }
        this.saveData(menu, 1);
        
        // The access point goes last and is found by title and the "Menu Nodes" business use, not
        // by the node's access point id. A missing access point fails the delete after the menu
        // and its links have already been removed.
        this.deleteAccessPoint(data);
    }
    
    /*********************************************************************
     * <code>deleteMenuLink</code> will check to see if the record exists. If it does then
     * it will be deleted otherwise an UpdateFailedException will be thrown.
     *
     * @param data MenuLinkData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    private void deleteMenuLink(MenuLinkData data)
            throws UpdateFailedException
    {
        IDMenuLink link = this.getMenuLink(data);
        
        if (link == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot delete MENU_LINK - From: " + data.getFrom() + " record does not exist)");
        }
        
        try
        {
            menuLinkLookup.delete(link);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete MENU_LINK - From: " + data.getFrom() + " Menu Link delete failed)", ve));
        }
        this.saveData(link, 1);
    }
    
    /*********************************************************************
     * <code>deleteAccessPoint</code> will check to see if the record exists. If it does then
     * it will be deleted otherwise an UpdateFailedException will be thrown.
     *
     * @param data MenuNodeData.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    private void deleteAccessPoint(MenuNodeData data)
            throws UpdateFailedException
    {
        // This business use name must match the one used in insertAccessPoint, or the lookup will
        // not find the record it created.
        BigDecimal busuId = this.getBusinessUse("Menu Nodes");
        IDAccessPoint point = this.getAccessPoint(data.getTitle(), busuId);
        if (point == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot delete ACCESS_POINT - " + data.getTitle() + " record does not exist)");
        }
        try
        {
            accessPointLookup.delete(point);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot delete ACCESS_POINT - " + data.getTitle() + " Access Point delete failed)", ve));
        }
        this.saveData(point, 1);
    }
    
    /*********************************************************************
     * <code>getMenuNode</code> queries the database for a MENU record
     * with the given Title value. If such a record is found it is returned,
     * otherwise null is returned.
     *
     * @param String title - the MENU's title value.
     * @return IDMenu node to represent the menu node.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected IDMenu getMenuNode(String title)
            throws UpdateFailedException
    {
        IDMenu[] menus = null;
        
        try
        {
            // The title acts as the menu key; when several menus share a title, only the first one
            // returned is used.
            menus = menuNodeBoKeyLookup.fetchByTitle(title);
            if (menus.length == 0)
            {
                return null;
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch MENU - Title: " + title + " Menu lookup failed)", ve));
        }
        return menus[0];
    }
    
    /*********************************************************************
     * <code>getMenuLink</code> queries the database for a MENU_LINK record
     * with the given FROM and TO values. If such a record is found it is
     * returned, otherwise null is returned.
     *
     * @param data MenuLinkData.
     * @return IDMenuLink link to represent the menu link.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected IDMenuLink getMenuLink(MenuLinkData data)
            throws UpdateFailedException
    {
        IDMenu fromNode = this.getMenuNode(data.getFrom());
        IDMenu toNode = this.getMenuNode(data.getTo());
        IDMenuLink link = null;
        
        // Both-missing is checked first so the message names both titles; otherwise only the
        // missing title is named.
        if ((fromNode == null) && (toNode == null))
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot fetch MENU for Title - " + data.getFrom() + " or for Title " + data.getTo() + " no Menu Nodes found)");
        }
        if (fromNode == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot fetch MENU for Title - " + data.getFrom() + " no Menu Nodes found)");
        }
        if (toNode == null)
        {
            throw new UpdateFailedException(this.getAdapterName() + " (cannot fetch MENU for Title - " + data.getTo() + " no Menu Nodes found)");
        }
        
        BigDecimal fromId = fromNode.getId();
        BigDecimal toId = toNode.getId();
        
        try
        {
            link = menuLinkLookup.fetchEqual(fromId, toId);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch MENU_LINK - From: " + data.getFrom() + " To: " + data.getTo() + " Menu Link lookup failed)", ve));
        }
        
        if (link == null)
        {
            return null;
        }
        return link;
    }
    
    /*********************************************************************
     * <code>getMenuLinkForNode</code> queries the database for the MENU_LINK
     * records whose given relationship field refers to the menu node with the
     * given title. If such records are found they are returned, otherwise
     * null is returned.
     *
     * @param String title - the menu node's title value.
     * @param String fromTo - the MENU_LINK's relationship field.
     * @return IDMenuLink[] links to represent the menu links.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected IDMenuLink[] getMenuLinkForNode(String title, String fromTo)
            throws UpdateFailedException
    {
        IDMenu node = this.getMenuNode(title);
        if (node == null)
        {
            return null;
        }
        BigDecimal nodeId = node.getId();
        IDMenuLink[] links = null;
        
        QQuery query = new QQuery();
        // fromTo must be an IDMenuLink field name; delete passes "fromMenu" and "toMenu". An empty
        // result gives null rather than an empty array, so callers must check for null.
        QCondition condition1 = new QCondition(new QField("IDMenuLink", fromTo), 0, nodeId);
        query.setCondition(condition1);
        
        try
        {
            links = menuLinkLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch MENU_LINK - " + fromTo + " Menu Link lookup failed)", ve));
        }
        
        if (links.length == 0)
        {
            return null;
        }
        return links;
    }
    
    /*********************************************************************
     * <code>getSequenceNumber</code> queries the database returning a new value
     * for the MENU_LINK Sequence No field. The from value forms the basis
     * for this search. This value represents a unique menu node via the
     * Title. The query will select all links from the given menu node,
     * ordered by the Sequence No. field. The highest sequence will then be
     * incremented and returned.
     *
     * @param String from - the title of the link's source menu node.
     * @return int seq - the next possible sequence number.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected int getSequenceNumber(String from)
            throws UpdateFailedException
    {
        int seq = 0;
        // getMenuNode returns null for an unknown title, so from must name an existing menu node.
        BigDecimal fromId = this.getMenuNode(from).getId();
        IDMenuLink[] links = null;
        
        QQuery query = new QQuery();
        QCondition condition1 = new QCondition(new QField("IDMenuLink", "fromMenu"), 0, fromId);
        query.setCondition(condition1);
        
        query.setOrder(new QFields("IDMenuLink", "sequenceNr"));
        try
        {
            links = menuLinkLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch MENU_LINK - " + from + " Menu Link lookup failed)", ve));
        }
        
        if (links.length == 0)
        {
            return (seq + 1);
        }
        
        // The query orders by sequenceNr, so the last entry is taken as the highest. Example:
        // existing sequence numbers 1, 2 and 5 give 6, and a node with no links gives 1.
        seq = links[links.length - 1].getSequenceNr();
        
        return (seq + 1);
    }
    
    /*********************************************************************
     * <code>getMenuFunctionId</code> queries the database for a MENU_FUNCTION record
     * with the given name value. If such a record is found its Id is returned,
     * otherwise an UpdateFailedException is thrown.
     *
     * @param String name - the MENU_FUNCTION name field value.
     * @return BigDecimal the Id of the Menu Function.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected BigDecimal getMenuFunctionId(String name)
            throws UpdateFailedException
    {
        IDMenuFunction[] functions = null;
        
        try
        {
            functions = menuFunctionBoKeyLookup.fetchByName(name);
            if (functions.length == 0)
            {
                // An unknown function name fails both insert and update, so a node is never
                // inserted or updated without a function id.
                throw new UpdateFailedException(this.getAdapterName() + " (cannot fetch MENU_FUNCTION - " + name + " record not found)");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch MENU_FUNCTION - " + name + " Menu Function lookup failed)", ve));
        }
        
        return functions[0].getId();
    }
    
    /*********************************************************************
     * <code>getAccessPoint</code> queries the database for an ACCESS_POINT record
     * with the given token, description and business use values. If such a
     * record is found it is returned, otherwise null is returned.
     *
     * @param String title - the ACCESS_POINT token and description value.
     * @param BigDecimal busuId - the ACCESS_POINT business use value.
     * @return IDAccessPoint IDAccessPoint access point.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected IDAccessPoint getAccessPoint(String title, BigDecimal busuId)
            throws UpdateFailedException
    {
        IDAccessPoint[] accessPoints = null;
        QQuery query = new QQuery();
        // Token, description and business use must all match for a record to be returned; only the
        // first match is used.
        QCondition condition1 = new QCondition(new QField("IDAccessPoint", "token"), 0, title);
        QCondition condition2 = new QCondition(new QField("IDAccessPoint", "description"), 0, title);
        QCondition condition3 = new QCondition(new QField("IDAccessPoint", "businessUse"), 0, busuId);
        QCondition condition4 = new QCondition(condition1, 8, condition2);
        query.setCondition(new QCondition(condition3, 8, condition4));
        
        try
        {
            accessPoints = accessPointLookup.fetchQuery(query);
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch ACCESS_POINT - Token: " + title + " Business Use: " + busuId + " Access Point lookup failed)", ve));
        }
        
        if (accessPoints.length == 0)
        {
            return null;
        }
        return accessPoints[0];
    }
    
    /*********************************************************************
     * <code>getBusinessUse</code> queries the database for a BUSINESS_USE record
     * with the given name value. If such a record is found its Id is returned,
     * otherwise an UpdateFailedException is thrown.
     *
     * @param String name - the BUSINESS_USE name field value.
     * @return BigDecimal the Id of the Business Use.
     * @exception com.cytelin.v21.dataDistribution.server.common.UpdateFailedException.
     *********************************************************************/
    protected BigDecimal getBusinessUse(String name)
            throws UpdateFailedException
    {
        IDBusinessUse[] uses = null;
        try
        {
            uses = businessUseBoKeyLookup.fetchByName(name);
            if (uses.length == 0)
            {
                // The business use must exist by name; insertAccessPoint and deleteAccessPoint
                // both fail without it.
                throw new UpdateFailedException(this.getAdapterName() + " (cannot fetch BUSINESS_USE - Name: " + name + " record not found)");
            }
        }
        catch (VException ve)
        {
            throw new UpdateFailedException(this.createErrorMessage(this.getAdapterName() + " (cannot fetch BUSINESS_USE - Name: " + name + " Business Use lookup failed)", ve));
        }
        
        return uses[0].getId();
    }
}
