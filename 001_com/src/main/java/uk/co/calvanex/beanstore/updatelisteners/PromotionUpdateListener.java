/*
 * Keeps a promotion history table in step with changes to promotions, selling codes,
 * product-to-group links, promotion members and promotion store allocations. changed sends each
 * flattened record, by its concrete type, to an update method, which uses checkStore to confirm
 * that the promotion is allocated to this store's org unit before it writes history. Member
 * changes fan out by key type: a product-group member walks its linked products, and a product
 * member walks the product and its selling codes. Each leaf then writes, amends, closes or deletes
 * a history row keyed by promotion code, member key text and member type. setupListener must run
 * before changed, because it fetches every lookup the other methods use; getPromotionData holds
 * the last promotion it fetched.
 */
package uk.co.calvanex.beanstore.updatelisteners;

import com.cytelin.v21.bobject.databaseid.IDatabaseId;
import com.cytelin.v21.codegen.server.DProductProdGroupLinkData;
import com.cytelin.v21.codegen.server.DPromAllocatedOrguData;
import com.cytelin.v21.codegen.server.DPromMemberData;
import com.cytelin.v21.codegen.server.DPromotionData;
import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDProductProdGroupLinkLookup;
import com.cytelin.v21.iface.IDPromAllocatedOrgu;
import com.cytelin.v21.iface.IDPromAllocatedOrguLookup;
import com.cytelin.v21.iface.IDPromMember;
import com.cytelin.v21.iface.IDPromMemberLookup;
import com.cytelin.v21.iface.IDPromSet;
import com.cytelin.v21.iface.IDPromSetBoKeyLookup;
import com.cytelin.v21.iface.IDPromSetLookup;
import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionHistory;
import com.cytelin.v21.iface.IDPromotionHistoryLookup;
import com.cytelin.v21.iface.IDPromotionLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.factory2.ServiceManagerFactory;
import uk.co.calvanex.system.iface.IFlattened;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.server.IServerEx;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Listener state is the set of lookups filled in by setupListener, the fixed key and action
 * values, and a one-entry promotion cache. init and initialize both lead to the same one-time
 * setup.
 */
public class PromotionUpdateListener extends BaseUpdateListener implements
	IInitializeEx {

    // The last promotion retrieved.
    private IDPromotion lastPromotion = null;

    /**
     * Source of new history row ids; every new row asks it for the next value of the sequence
     * named in PromotionHistorySeq.
     */
    private IDatabaseId databaseId;
    private IDPromotionHistory data;
    /**
     * Lookup for the promotion history table; every history read, post and delete in this class
     * goes through it.
     */
    private IDPromotionHistoryLookup lookup;
    private IDPromMemberLookup promMemberLookup;
    /**
     * Each lookup below is resolved by service name in setupListener and stays null until that
     * method gets past its assignment.
     */
    private IDSellingCodeLookup sellingCodeLookup;
    private IDProductProdGroupLinkLookup prodGroupLookup;
    private IDPromSetLookup promSetLookup;
    private IDPromSetBoKeyLookup promSetBoLookup;
    private IDPromotionLookup promotionLookup;
    private IDPromAllocatedOrguLookup promAllocatedOrguLookup;
    private IDProductLookup productLookup;

    /**
     * Prefix for trace and error messages and the tag passed to debugManager; its trailing dot
     * runs straight into each message, as in "PromotionUpdateListener.update promotional data".
     */
    private String title = "PromotionUpdateListener.";

    /**
     * Sequence name handed to databaseId whenever a history row needs a fresh id.
     */
    private String PromotionHistorySeq = "PROMOTION_HISTORY_SEQ";

    // promotional element values
    private BigDecimal productCodeKey;
    /**
     * Member-type values, compared against IDPromMember keyType and stored as history memberType:
     * selling code 1, product 2, product group 3. setupListener sets them.
     */
    private BigDecimal sellingCodeKey;
    private BigDecimal productGroupKey;

    // action types
    private int recordCreate = 3;
    /**
     * Values returned by record.action(): create 3, update 2, delete 1. History rows use a
     * different numbering through setActionConst; see createPromotionRecord for the mapping.
     */
    private int recordUpdate = 2;
    private int recordDelete = 1;

    /**
     * Guards setupListener, so that calling init and initialize, or either of them twice, resolves
     * the services only once.
     */
    private boolean setupCalled = false;

    /**
     * Entry point that takes an instance component. The argument is not read; setupListener takes
     * the instance bound to the current thread instead.
     */
    public void initialize(IInstanceComponent currentInstance) {
	super.init();
	setupListener();
    }

    /**
     * Plain init entry point, with the same effect as initialize.
     */
    public void init() {

	super.init();
	setupListener();
    }

    /**
     * Resolves the service manager for the current thread's instance, initializes its services
     * with the applet context and then fetches the id source and all nine lookups by name. The
     * member-type keys are set first, so they are in place even if the service calls throw.
     */
    private void setupListener() {

	// The flag is set before any lookup is fetched, so a later call returns at once even if the
	// first call ended in a VException.
	if (setupCalled)
	    return;
	setupCalled = true;

	// The keys are BigDecimal so they can be compared with equals against keyType values.
	// BigDecimal.equals also compares scale, so new BigDecimal(2) matches 2 but not 2.0.
	productCodeKey = new BigDecimal(2);
	sellingCodeKey = new BigDecimal(1);
	productGroupKey = new BigDecimal(3);

	// The service manager is found through the instance on the current thread, so setup has to run
	// on a thread that carries one.
	IInstanceComponent instanceComponent = InstanceThread.currentInstance();

	try {
	    // Services are initialized with the applet context before any service object is requested
	    // from the same manager.
	    ServiceManagerFactory.findServiceManager(instanceComponent)
	            .initializeServices(getAppletContext());
	    databaseId = (IDatabaseId) ServiceManagerFactory.findServiceManager(
	            instanceComponent).getServiceObject("DatabaseId");
	    sellingCodeLookup = (IDSellingCodeLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DSellingCodeLookup");
	    prodGroupLookup = (IDProductProdGroupLinkLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DProductProdGroupLinkLookup");
	    promMemberLookup = (IDPromMemberLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DPromMemberLookup");
	    promSetLookup = (IDPromSetLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DPromSetLookup");
	    promotionLookup = (IDPromotionLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DPromotionLookup");
	    promAllocatedOrguLookup = (IDPromAllocatedOrguLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DPromAllocatedOrguLookup");
	    productLookup = (IDProductLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DProductLookup");
	    lookup = (IDPromotionHistoryLookup) ServiceManagerFactory
		    .findServiceManager(instanceComponent).getServiceObject(
		            "DPromotionHistoryLookup");
	} catch (VException ve) {

	    // The failure is only logged. Any lookup after the one that failed stays null, and the
	    // flag prevents a retry.
	    debugManager.debug(4, title,
		    "Server Exception " + ve);
	}
    }

    public void changed(IFlattened record, IServerEx mapping) {

	if (record != null) {

	    if (record instanceof DPromotionData) {

		trace("update promotional data");
		updatePromotion((DPromotionData) record, mapping);
	    } else if (record instanceof DSellingCodeData) {
		trace("update selling code data");
		updateSellingCode((DSellingCodeData) record, mapping);

	    } else if (record instanceof DProductProdGroupLinkData) {

		trace("update prod Group Link Data");
		updateProductProdGroupLinkData(
		        (DProductProdGroupLinkData) record, mapping);
	    } else if (record instanceof DPromMemberData) {
		trace("update promotion member data");
		updatePromMemberData((DPromMemberData) record, mapping);
	    } else if (record instanceof DPromAllocatedOrguData) {
		trace("update promotion allocated orgu data");
		updatePromAllocatedOrguData(
		        (DPromAllocatedOrguData) record, mapping);
	    }
	}
    }

    /**
     * Returns true when at least one IDPromAllocatedOrgu row pairs promId with this store's org
     * unit id taken from mapping. The two conditions are joined into one query, so a promotion
     * allocated only to other stores gives false. promId goes into the query as given, including
     * null.
     */
    private boolean checkStore(BigDecimal promId, IServerEx mapping)
	    throws VException {

	QCondition condition1 = new QCondition(new QField(
	        "IDPromAllocatedOrgu", "promotionId"), 0,
	        promId);
	QCondition condition2 = new QCondition(new QField(
	        "IDPromAllocatedOrgu", "orguId"), 0, mapping
	        .getStoreOrgUnitId());
	QCondition condition = new QCondition(condition1, 8,
	        condition2);

	QQuery query = new QQuery();
	query.setCondition(condition);

	IDPromAllocatedOrgu[] promAllocatedOrgu = promAllocatedOrguLookup
		.fetchQuery(query);

	// A null result and an empty array both count as not allocated.
	boolean forStore = ((promAllocatedOrgu != null) && (promAllocatedOrgu.length > 0));

	return forStore;
    }

    /**
     * Handles a change to a promotion header. Create writes one header history row when the
     * promotion is allocated here. Delete closes every history row for the code. Any other action,
     * for an allocated store, first writes a header row if none exists today. It then replays
     * every member of every set through updatePromotionHistory and finally amends each history row
     * held for the code.
     */
    private void updatePromotion(DPromotionData record, IServerEx mapping) {

	try {

	    if (record.action() == recordCreate) {

		// Check to see if the promotion has been allocated
		// to this store.
		if (checkStore(record.id, mapping)) {

		    // Must be a new promotion, create record.
		    createPromotionRecord(record);
		}

		// Create writes only the header row; member rows are not walked on this path.
		return;
	    } else if (record.action() == recordDelete) {

		deletePromotionRecord(record.code);
		return;

	    }

	    // Update, or any action value outside 1 to 3, carries on only when the promotion is
	    // allocated here.
	    if (!checkStore(record.id, mapping))
		return;

	    // search for a record for the promotion
	    LocalTimestamp today = getNow();
	    // Today is cut to year, month and day and formatted as eight digits, year then zero-padded
	    // month and day, for comparison with the stored createDate text.
	    LocalDate searchDate = new LocalDate(today.getYear(), today
		    .getMonth(), today.getDay());
	    String formatedDate = (new SimpleDateFormat("yyyyMMdd"))
		    .format(searchDate.getSqlDate());
	    String[] promHistoryFieldsList = new String[] { "id", "promotionId" };
	    QFields promHistoryFields = new QFields("IDPromotionHistory",
		    promHistoryFieldsList);

	    // The history promotionId column holds the promotion code, not its numeric id, so
	    // record.code is matched here, while IDPromSet further down is matched on record.id.
	    QCondition promHistoryQuery1 = new QCondition(new QField(
		    "IDPromotionHistory", "promotionId"), 0,
		    record.code);

	    // The two createDate conditions test the column against today's yyyyMMdd string and
	    // against that same string with thirteen tildes appended; all three conditions are joined
	    // into one query.
	    QCondition promHistoryQuery2 = new QCondition(new QField(
		    "IDPromotionHistory", "createDate"), 2,
		    formatedDate);

	    QCondition promHistoryQuery3 = new QCondition(new QField(
		    "IDPromotionHistory", "createDate"), 4,
		    formatedDate + "~~~~~~~~~~~~~");

	    QCondition promHistoryQuery = new QCondition(promHistoryQuery1,
		    8, promHistoryQuery2);
	    promHistoryQuery = new QCondition(promHistoryQuery,
		    8, promHistoryQuery3);

	    QQuery queryPromHistory = new QQuery(promHistoryFields,
		    promHistoryQuery, null);

	    IDPromotionHistory[] promHistory = lookup
		    .fetchQuery(queryPromHistory);
	    // With no matching row, a header row is written through createPromotionRecord. Its action
	    // mapping turns the update value 2 into history action 3.
	    if (promHistory == null || promHistory.length == 0) {

		// We are assuming that all dates and member records relating
		// to the promotional history are new.
		createPromotionRecord(record);
	    }

	    // to update this promotion go around all promotion members
	    String[] fieldList = new String[] { "id", "promotionId" };
	    // Sets are found by numeric promotion id, then members by set id. Each query selects only
	    // id fields, so every member is fetched again in full with fetchEqual before it is used.
	    QFields fields = new QFields("IDPromSet", fieldList);

	    QCondition c1 = new QCondition(new QField("IDPromSet",
		    "promotionId"), 0, record.id);
	    QQuery queryPromSet = new QQuery(fields, c1, null);
	    IDPromSet[] promSetData = promSetLookup.fetchQuery(queryPromSet);

	    if (promSetData != null) {

		for (int i = 0; i < promSetData.length; i++) {

		    String[] promFieldList = new String[] { "id", "promSetId" };
		    QFields promFields = new QFields("IDPromMember",
			    promFieldList);

		    QCondition c2 = new QCondition(new QField("IDPromMember",
			    "promSetId"), 0,
			    promSetData[i].getId());
		    QQuery queryProm = new QQuery(promFields, c2, null);
		    IDPromMember[] promMemberData = promMemberLookup
			    .fetchQuery(queryProm);

		    if (promMemberData != null) {

			for (int j = 0; j < promMemberData.length; j++) {

			    // The full member row is needed because updatePromotionHistory reads the key type,
			    // member key, excluded flag and markdown price from it.
			    IDPromMember promMemberRecord = promMemberLookup
				    .fetchEqual(promMemberData[j].getId());

			    if (record.action() == recordDelete) {

				// delete the promotional details if the
				// promotion has been deleted
				trace("Delete promotion history record");
				updatePromotionHistory(promMemberRecord, false,
				        mapping);
			    } else {
				// Each member goes through with create true, which amends or adds its history
				// rows; updatePromotionHistory checks the store allocation again for each one.
				trace("Create/Amend promotion history record");
				updatePromotionHistory(promMemberRecord, true,
				        mapping);
			    }
			}
		    }
		}
	    }

	    // now update the promotion header record
	    QCondition updateQuery = new QCondition(new QField(
		    "IDPromotionHistory", "promotionId"), 0,
		    record.code);
	    // Reuses the id and promotionId field list. This matches every history row for the code
	    // regardless of date, including the member rows posted just above.
	    QQuery query = new QQuery(promHistoryFields, updateQuery, null);
	    IDPromotionHistory[] promHistoryData = lookup.fetchQuery(query);

	    if (promHistoryData != null) {

		for (int i = 0; i < promHistoryData.length; i++) {

		    // The query returned only the selected fields, so each row is reloaded in full before
		    // its dates and descriptions are read or changed.
		    IDPromotionHistory promHistoryRecord = lookup
			    .fetchEqual(promHistoryData[i].getId());
		    if (record.action() == recordDelete) {

			// clear out the promotion
			promHistoryRecord.setActionConst(2);
			lookup.post(promHistoryRecord);

		    } else if (record.action() == recordUpdate) {

			// Today and the row's createDate are both cut to year, month and day, so the time of
			// day plays no part in the comparison.
			LocalDate date1 = new LocalDate(today.getYear(), today
			        .getMonth(), today.getDay());
			LocalDate date2 = new LocalDate(promHistoryRecord
			        .getCreateDate().getYear(), promHistoryRecord
			        .getCreateDate().getMonth(), promHistoryRecord
			        .getCreateDate().getDay());

			// For a row from an earlier day, only rows with a non-null memberType get a new row;
			// the earlier row is left as it is. A row with a null memberType from an earlier day
			// is not touched.
			if (date1.compareTo(date2) != 0) {

			    // we have been changed on a previous day
			    if (promHistoryRecord.getMemberType() != null) {

				// we are a member record so create a new one
				// recording the changes
				IDPromotionHistory newPromHistoryRecord = lookup
				        .fetchEmpty();

				// The new row copies the key fields and moves the earlier row's new description
				// and dates into its old fields. It then stores the promotion's current values as
				// new and uses action 3, as other amendments do.
				newPromHistoryRecord
				        .setId(databaseId
				                .getDatabaseId(PromotionHistorySeq));
				newPromHistoryRecord.setPromotionId(promHistoryRecord
				        .getPromotionId());
				newPromHistoryRecord
				        .setSellingCode(promHistoryRecord
				                .getSellingCode());
				newPromHistoryRecord
				        .setMemberKey(promHistoryRecord
				                .getMemberKey());
				newPromHistoryRecord
				        .setMemberType(promHistoryRecord
				                .getMemberType());
				newPromHistoryRecord.setActionConst(3);
				newPromHistoryRecord
				        .setOldDescription(promHistoryRecord
				                .getNewDescription());
				newPromHistoryRecord
				        .setOldEndDate(promHistoryRecord
				                .getNewEndDate());
				newPromHistoryRecord
				        .setOldStartDate(promHistoryRecord
				                .getNewStartDate());
				newPromHistoryRecord
				        .setNewDescription(record.description);
				newPromHistoryRecord
				        .setNewStartDate(record.startDateTime);
				newPromHistoryRecord
				        .setNewEndDate(record.endDateTime);
				newPromHistoryRecord.setCreateDate(getNow());

				lookup.post(newPromHistoryRecord);
			    }
			} else {
			    // we have been changed on the same day so update
			    // the record
			    promHistoryRecord.setActionConst(3);
			    // Besides action 3, the current new description and dates move into the old fields
			    // before the promotion's values replace them. createDate is reset to now, so a
			    // further change on the same day finds this row again.
			    promHistoryRecord
			            .setOldDescription(promHistoryRecord
			                    .getNewDescription());
			    promHistoryRecord.setOldEndDate(promHistoryRecord
			            .getNewEndDate());
			    promHistoryRecord.setOldStartDate(promHistoryRecord
			            .getNewStartDate());
			    promHistoryRecord.setNewDescription(record.description);
			    promHistoryRecord.setNewStartDate(record.startDateTime);
			    promHistoryRecord.setNewEndDate(record.endDateTime);
			    promHistoryRecord.setCreateDate(getNow());

			    lookup.post(promHistoryRecord);
			}
		    }
		}
	    }
	} catch (VException ve) {

	    // A failure ends the whole update; rows already posted before it stay posted.
	    debugManager.debug(4, title, ve.toString());
	}
    }

    /**
     * Reacts to a promotion being allocated to, or removed from, an org unit, but only when that
     * unit is this store. On create, it writes the full history (header plus members) if no row
     * for the promotion exists today. On delete, it closes every row for the promotion code.
     */
    private void updatePromAllocatedOrguData(DPromAllocatedOrguData record,
            IServerEx mapping) {

	// Allocations to any other org unit are ignored, so another store's allocation writes nothing
	// here.
	if (record.orguId.equals(mapping.getStoreOrgUnitId())) {

	    try {

	        // Read through the one-entry cache, because the code is needed for the history queries
	        // on both paths.
	        IDPromotion prom = getPromotionData(record.promotionId);

	        if (record.action() == recordCreate) {

		    LocalTimestamp today = getNow();
		    LocalDate searchDate = new LocalDate(today.getYear(), today
			    .getMonth(), today.getDay());
		    String formatedDate = (new SimpleDateFormat("yyyyMMdd"))
			    .format(searchDate.getSqlDate());
		    String[] promHistoryFieldsList = new String[] { "id",
			    "promotionId" };
		    QFields promHistoryFields = new QFields(
			    "IDPromotionHistory", promHistoryFieldsList);

		    QCondition promHistoryQuery1 = new QCondition(new QField(
			    "IDPromotionHistory", "promotionId"),
			    0, prom.getCode());

		    QCondition promHistoryQuery2 = new QCondition(new QField(
			    "IDPromotionHistory", "createDate"),
			    2, formatedDate);

		    QCondition promHistoryQuery3 = new QCondition(new QField(
			    "IDPromotionHistory", "createDate"),
			    4, formatedDate
			            + "~~~~~~~~~~~~~");

		    QCondition promHistoryQuery = new QCondition(
			    promHistoryQuery1, 8,
			    promHistoryQuery2);
		    promHistoryQuery = new QCondition(promHistoryQuery,
			    8, promHistoryQuery3);

		    QQuery queryPromHistory = new QQuery(promHistoryFields,
			    promHistoryQuery, null);

		    IDPromotionHistory[] promHistory = lookup
			    .fetchQuery(queryPromHistory);
		    // The BigDecimal overload of createPromotionRecord is used because it loads the
		    // promotion itself and also writes rows for every member.
		    if (promHistory == null || promHistory.length == 0) {

		        // We are assuming that all dates and member records
		        // relating
		        // to the promotional history are new.

		        // Coming from PromotionAllocatedOrgu, so update record

		        // Must be a new promotion, create record.
		        createPromotionRecord(record.promotionId, mapping);
		    }
		} else if (record.action() == recordDelete) {

		    // Action delete closes rows only for this promotion's code; the allocation row itself
		    // is not read again.
		    deletePromotionRecord(prom.getCode());
		}
	    } catch (VException ve) {

		debugManager.debug(4, title, ve
		        .toString());
	    }
	}
    }

    /**
     * Marks every history row whose promotionId equals promCode with action 2 and posts it; the
     * rows are kept, not deleted. No store or date filter applies. A VException is logged and ends
     * the loop, leaving rows already posted marked.
     */
    private void deletePromotionRecord(String promCode) {

	String[] promHistoryFieldsList = new String[] { "id", "promotionId" };
	QFields promHistoryFields = new QFields("IDPromotionHistory",
	        promHistoryFieldsList);

	QCondition promHistoryQuery = new QCondition(new QField(
	        "IDPromotionHistory", "promotionId"), 0,
	        promCode);

	QQuery queryPromHistory = new QQuery(promHistoryFields,
	        promHistoryQuery, null);

	try {

	    IDPromotionHistory[] promHistory = lookup
		    .fetchQuery(queryPromHistory);
	    if (promHistory != null && promHistory.length > 0) {

		for (int i = 0; i < promHistory.length; i++) {

		    // The query returns only id and promotionId, so each row is loaded in full before it
		    // is changed and posted.
		    IDPromotionHistory promHistoryRecord = lookup
			    .fetchEqual(promHistory[i].getId());
		    promHistoryRecord.setActionConst(2);
		    lookup.post(promHistoryRecord);
		}
	    }
	} catch (VException ve) {

	    debugManager.debug(4, title, ve.toString());
	}
    }

    /**
     * Writes one header history row from the change record, with no selling code and no member
     * key. It returns true after a successful post and false after a VException or an action it
     * does not map.
     */
    private boolean createPromotionRecord(DPromotionData record) {

	IDPromotionHistory data = lookup.fetchEmpty();

	try {

	    data.setId(databaseId.getDatabaseId(PromotionHistorySeq));
	    data.setPromotionId(record.code);

	    // record.action() maps to the history action as update 2 to 3, create 3 to 1 and delete 1
	    // to 2; any other value returns false without posting.
	    if (record.action() == recordUpdate)
		data.setActionConst(3);
	    else if (record.action() == recordCreate)
		data.setActionConst(1);
	    else if (record.action() == recordDelete)
		data.setActionConst(2);
	    else
		return false;

	    // The old fields start as null because no earlier row is referenced, and both markdown
	    // prices are left null on header rows.
	    data.setSellingCode(null);
	    data.setOldDescription(null);
	    data.setNewDescription(record.description);
	    data.setOldStartDate(null);
	    data.setNewStartDate(record.startDateTime);
	    data.setOldEndDate(null);
	    data.setNewEndDate(record.endDateTime);
	    // memberType is not set here; updatePromotion treats rows with a null memberType as header
	    // rows.
	    data.setMemberKey(null);
	    data.setOldMarkDownPrice(null);
	    data.setNewMarkDownPrice(null);
	    data.setCreateDate(getNow());

	    lookup.post(data);

	} catch (VException ve) {

	    debugManager.debug(4, title,
		    "Server Exception " + ve);
	    return false;
	}

	return true;
    }

    /**
     * Builds the history for a promotion newly allocated to this store. It writes a header row
     * with action 1 from the stored promotion, then makes a pass over every set and member, as
     * updatePromotion does. An unknown promId writes nothing and still returns true. A VException
     * after the header post returns false, with the header already posted.
     */
    private boolean createPromotionRecord(BigDecimal promId,
            IServerEx mapping) throws VException {

	IDPromotion record = promotionLookup.fetchEqual(promId);

	if (record != null) {

	    IDPromotionHistory data = lookup.fetchEmpty();

	    try {

	        data.setId(databaseId.getDatabaseId(PromotionHistorySeq));
	        data.setPromotionId(record.getCode());
	        // History action 1, the value createPromotionRecord uses for a created promotion.
	        data.setActionConst(1);
	        data.setSellingCode(null);
	        data.setOldDescription(null);
	        data.setNewDescription(record.getDescription());
	        data.setOldStartDate(null);
	        data.setNewStartDate(record.getStartDateTime());
	        data.setOldEndDate(null);
	        data.setNewEndDate(record.getEndDateTime());
	        data.setMemberKey(null);
	        data.setOldMarkDownPrice(null);
	        data.setNewMarkDownPrice(null);
	        data.setCreateDate(getNow());

	        lookup.post(data);

	        String[] fieldList = new String[] { "id", "promotionId" };
	        QFields fields = new QFields("IDPromSet", fieldList);

	        QCondition c1 = new QCondition(new QField("IDPromSet",
	                "promotionId"), 0, record.getId());
	        QQuery queryPromSet = new QQuery(fields, c1, null);
	        IDPromSet[] promSetData = promSetLookup
	                .fetchQuery(queryPromSet);

	        if (promSetData != null) {

	    	    for (int i = 0; i < promSetData.length; i++) {

	    	        String[] promFieldList = new String[] { "id",
	    	                "promSetId" };
	    	        QFields promFields = new QFields("IDPromMember",
	    		        promFieldList);

	    	        QCondition c2 = new QCondition(new QField(
	    		        "IDPromMember", "promSetId"), 0,
	    		        promSetData[i].getId());
	    	        QQuery queryProm = new QQuery(promFields, c2, null);
	    	        IDPromMember[] promMemberData = promMemberLookup
	    		        .fetchQuery(queryProm);

	    	        if (promMemberData != null) {

	    		    for (int j = 0; j < promMemberData.length; j++) {

	    		        IDPromMember promMemberRecord = promMemberLookup
	    			        .fetchEqual(promMemberData[j].getId());

	    		        // update the promotional details
	    		        trace("Create/Amend promotion history record");
	    		        // Each member is checked against the store allocation again inside
	    		        // updatePromotionHistory before any row is written.
	    		        updatePromotionHistory(promMemberRecord,
	    			        true, mapping);
	    		    }
	    	        }
	    	    }
	        }

	    } catch (VException ve) {

	        debugManager.debug(4, title,
	    	        "Server Exception " + ve);
	        return false;
	    }
	}

	return true;
    }

    /**
     * On delete, marks with action 2 every history row whose memberKey is the selling code id as
     * text and whose memberType is 1. Otherwise it reloads the selling code and derives its
     * history again from the promotion members that reach it: members keyed on the selling code,
     * members keyed on its product, and members keyed on the product's single product group.
     */
    private void updateSellingCode(DSellingCodeData record, IServerEx mapping) {

	// find promotion member records with the selling code as a key
	if (record.action() == recordDelete) {

	    String[] fieldList = new String[] { "id", "memberKey" };
	    QFields fields = new QFields("IDPromotionHistory", fieldList);

	    // memberKey is stored as text, so the numeric id is converted with toString. A BigDecimal
	    // 12 gives "12" and 12.0 gives "12.0", so the scale has to match the way
	    // createSellingCodes wrote the key.
	    QCondition c1 = new QCondition(new QField("IDPromotionHistory",
		    "memberKey"), 0, record.id.toString());

	    QCondition c2 = new QCondition(new QField("IDPromotionHistory",
		    "memberType"), 0, sellingCodeKey);

	    QCondition q1 = new QCondition(c1, 8, c2);

	    QQuery query = new QQuery(fields, q1, null);
	    try {
		IDPromotionHistory[] promotionHistory = (IDPromotionHistory[]) lookup
			.fetchQuery(query);

		if (promotionHistory != null) {

		    for (int i = 0; i < promotionHistory.length; i++) {

			IDPromotionHistory promHistoryRecord = lookup
				.fetchEqual(promotionHistory[i].getId());
			promHistoryRecord.setActionConst(2);
			lookup.post(promHistoryRecord);
		    }
		}

	    } catch (VException ve) {
		// Errors in the selling-code paths are logged under the tag SELUpdateListener rather than
		// title.
		debugManager.debug(4, "SELUpdateListener",
		        "Server Exception " + ve);
	    }
	} else {

	    try {

		// Reloaded from the lookup, so the stored selling code, not the change record, drives the
		// member searches below.
		IDSellingCode sellingCodeRecord = sellingCodeLookup
		        .fetchEqual(record.id);

		if (sellingCodeRecord != null) {

		    updateSellingCodes(sellingCodeRecord, mapping);

		    // record.prodId names the parent product. If the product is missing, the product and
		    // group passes are skipped, but the direct selling-code pass has already run.
		    IDProduct product = productLookup
			    .fetchEqual(record.prodId);

		    if (product != null) {

			updateProductCodes(product, sellingCodeRecord,
			        mapping);
			updateProductGroup(product, sellingCodeRecord,
			        mapping);

		    }
		}

	    } catch (VException ve) {

		debugManager.debug(4, "SELUpdateListener",
		        "Server Exception " + ve);
	    }
	}
    }

    /**
     * Finds the members keyed directly on this selling code (keyType 1, excluded 0). For each one
     * whose promotion is allocated to this store, it writes or amends the selling code's history
     * row.
     */
    private void updateSellingCodes(IDSellingCode record, IServerEx mapping) {

	String[] fieldList = new String[] { "id", "memberKey", "keyType" };
	QFields fields = new QFields("IDPromMember", fieldList);

	QCondition c1 = new QCondition(new QField("IDPromMember", "memberKey"),
	        0, record.getId());

	QCondition c2 = new QCondition(new QField("IDPromMember", "keyType"),
	        0, sellingCodeKey);
	
	// excluded is matched as the number 0 in the query, while createSellingCodes reads the same
	// flag through getExcluded as a boolean.
	QCondition c3 = new QCondition(new QField("IDPromMember", "excluded"),
	        0, new BigDecimal("0"));

	QCondition q1 = new QCondition(c1, 8, c2);
	q1 = new QCondition(q1, 8, c3);

	QQuery queryPromMember = new QQuery(fields, q1, null);

	try {
	    IDPromMember[] promMember = (IDPromMember[]) promMemberLookup
		    .fetchQuery(queryPromMember);
	    if (promMember != null && promMember.length > 0) {

		for (int i = 0; i < promMember.length; i++) {

		    IDPromMember promMemberRecord = promMemberLookup
			    .fetchEqual(promMember[i].getId());

		    // Member to set to promotion id. The result is null if the set is missing, and
		    // checkStore then queries with null as given.
		    BigDecimal promId = getPromotionId(promMemberRecord
			    .getPromSetId());

		    if (checkStore(promId, mapping))
		        createSellingCodes(promId, record.getId(),
		    	        promMemberRecord);
		}
	    }

	} catch (VException ve) {
	    debugManager.debug(4, "SELUpdateListener",
		    "Server Exception " + ve);
	}
    }

    /**
     * The same pass for members keyed on the selling code's product (keyType 2, excluded 0). Each
     * match writes a selling-code history row, not a product row, carrying that member's markdown
     * price.
     */
    private void updateProductCodes(IDProduct product,
            IDSellingCode sellingCodeRecord, IServerEx mapping) {

	String[] fieldList = new String[] { "id", "memberKey", "keyType" };
	QFields fields = new QFields("IDPromMember", fieldList);

	QCondition c1 = new QCondition(new QField("IDPromMember", "memberKey"),
	        0, product.getId());

	QCondition c2 = new QCondition(new QField("IDPromMember", "keyType"),
	        0, productCodeKey);

	QCondition c3 = new QCondition(new QField("IDPromMember", "excluded"),
	        0, new BigDecimal("0"));

	QCondition q1 = new QCondition(c1, 8, c2);
	q1 = new QCondition(q1, 8, c3);

	QQuery queryPromMember = new QQuery(fields, q1, null);

	try {
	    IDPromMember[] promMember = (IDPromMember[]) promMemberLookup
		    .fetchQuery(queryPromMember);

	    if (promMember != null && promMember.length > 0) {

		for (int i = 0; i < promMember.length; i++) {

		    IDPromMember promMemberRecord = promMemberLookup
			    .fetchEqual(promMember[i].getId());

		    BigDecimal promId = getPromotionId(promMemberRecord
			    .getPromSetId());

		    if (checkStore(promId, mapping))
		        createSellingCodes(promId, sellingCodeRecord.getId(),
				promMemberRecord);
		}
	    }

	} catch (VException ve) {
	    debugManager.debug(4, "SELUpdateListener",
		    "Server Exception " + ve);
	}
    }

    /**
     * The same pass one level up: the product's group link is read, and members keyed on that
     * group (keyType 3, excluded 0) are processed. It acts only when exactly one link exists; no
     * links does nothing, and two or more are only traced.
     */
    private void updateProductGroup(IDProduct product,
            IDSellingCode sellingCodeRecord, IServerEx mapping) {

	String[] fieldList = new String[] { "product", "productGroup" };
	QFields fields = new QFields("IDProductProdGroupLink", fieldList);

	QCondition c1 = new QCondition(new QField("IDProductProdGroupLink",
	        "product"), 0, product.getId());

	QQuery queryPromMember = new QQuery(fields, c1, null);

	try {
	    IDProductProdGroupLink[] prodGrpLink = (IDProductProdGroupLink[]) prodGroupLookup
		    .fetchQuery(queryPromMember);

	    if (prodGrpLink != null) {

		// With exactly one link, the group id comes from element 0 and becomes the memberKey
		// searched for.
		if (prodGrpLink.length == 1) {

		    String[] promMemberFieldList = new String[] { "id",
			    "memberKey", "keyType" };
		    QFields promMemberFields = new QFields("IDPromMember",
			    promMemberFieldList);

		    QCondition promMemberQuery1 = new QCondition(new QField(
			    "IDPromMember", "memberKey"), 0,
			    prodGrpLink[0].getProductGroup());

		    QCondition promMemberQuery2 = new QCondition(new QField(
			    "IDPromMember", "keyType"), 0,
			    productGroupKey);

		    QCondition promMemberQuery3 = new QCondition(new QField(
			    "IDPromMember", "excluded"), 0,
			    new BigDecimal("0"));

		    QCondition promMemberQuery = new QCondition(
			    promMemberQuery1, 8,
			    promMemberQuery2);
		    promMemberQuery = new QCondition(promMemberQuery,
			    8, promMemberQuery3);

		    QQuery queryProductGroupMember = new QQuery(
			    promMemberFields, promMemberQuery, null);

		    IDPromMember[] promMember = (IDPromMember[]) promMemberLookup
			    .fetchQuery(queryProductGroupMember);
		    if (promMember != null && promMember.length > 0) {

			for (int i = 0; i < promMember.length; i++) {

			    IDPromMember promMemberRecord = promMemberLookup
				    .fetchEqual(promMember[i].getId());

			    BigDecimal promId = getPromotionId(promMemberRecord
				    .getPromSetId());

			    if (checkStore(promId, mapping))
			        createSellingCodes(promId, sellingCodeRecord
				        .getId(), promMemberRecord);
			}
		    }
		} else {
		    // Two or more links write no history; only the product id is traced.
		    trace("More then 1 product group found for this product code : "
			    + product.getId());
		}
	    }

	} catch (VException ve) {
	    debugManager.debug(4, "SELUpdateListener",
		    "Server Exception " + ve);
	}

    }

    /**
     * Returns true if any promotion member, excluded or not, has this memberKey and keyType. A
     * VException is logged and reported as false.
     */
    private boolean isInPromotion(BigDecimal key, BigDecimal keyType) {
	String[] fieldList = new String[] { "id", "memberKey", "keyType" };
	QFields fields = new QFields("IDPromMember", fieldList);

	QCondition c1 = new QCondition(new QField("IDPromMember", "memberKey"),
	        0, key);

	QCondition c2 = new QCondition(new QField("IDPromMember", "keyType"),
	        0, keyType);

	QCondition q1 = new QCondition(c1, 8, c2);

	QQuery queryPromMember = new QQuery(fields, q1, null);

	try {
	    IDPromMember[] promMember = (IDPromMember[]) promMemberLookup
		    .fetchQuery(queryPromMember);
	    if (promMember != null && promMember.length > 0) {

		return true;
	    }
	} catch (VException ve) {

	    debugManager.debug(4, "SELUpdateListener",
		    "Server Exception " + ve);
	}

	return false;
    }

    /**
     * A product gained or lost a group link. Each member keyed on that group (keyType 3, with no
     * excluded filter) is applied to the one linked product through traverseProduct, which adds
     * rows unless the link was deleted.
     */
    private void updateProductProdGroupLinkData(
            DProductProdGroupLinkData record, IServerEx mapping) {

	trace("update ProductProdGroupLinkData");
	String[] fieldList = new String[] { "id", "memberKey", "keyType",
		"promSetId" };
	QFields fields = new QFields("IDPromMember", fieldList);

	QCondition c1 = new QCondition(new QField("IDPromMember", "memberKey"),
	        0, record.productGroup);

	QCondition c2 = new QCondition(new QField("IDPromMember", "keyType"),
	        0, productGroupKey);

	QCondition q1 = new QCondition(c1, 8, c2);

	QQuery queryPromMember = new QQuery(fields, q1, null);

	try {

	    IDPromMember[] promMember = promMemberLookup
		    .fetchQuery(queryPromMember);

	    if (promMember != null && promMember.length > 0) {

		for (int i = 0; i < promMember.length; i++) {

		    BigDecimal promId = getPromotionId(promMember[i]
			    .getPromSetId());

		    // The member is fetched in full only for allocated stores. create is true for every
		    // action except delete.
		    if (checkStore(promId, mapping))
		        traverseProduct(promId, record.product,
			        promMemberLookup.fetchEqual(promMember[i].getId()),
			        (record.action() != recordDelete));
		}
	    }

	} catch (VException ve) {

	    debugManager.debug(4, "SELUpdateListener",
		    "Server Exception " + ve);
	}
    }

    /**
     * A member that still exists is reloaded and applied with create true. For a delete, the key
     * type, member key and set id come from the change record itself, and promMember is passed as
     * null.
     */
    private void updatePromMemberData(DPromMemberData record, IServerEx mapping) {

	trace("update PromMemberData");
	try {

	    if (record.action() != recordDelete) {

		IDPromMember promMemberData = promMemberLookup
			.fetchEqual(record.id);

		if (promMemberData != null) {
		    updatePromotionHistory(promMemberData, true, mapping);
		}
	    } else {
		// This path makes no checkStore call, so history for the deleted member is closed whatever
		// the store allocation.
		updatePromotionHistory(record.keyType,
			getPromotionId(record.promSetId), record.memberKey,
			null, false);
	    }

	} catch (VException ve) {

	    debugManager.debug(4, title,
		    "Server Exception " + ve);
	}
    }

    /**
     * Maps a set id to its promotion id. It returns null when the set is missing or the fetch
     * throws, so callers never see the exception.
     */
    private BigDecimal getPromotionId(BigDecimal promSetId) {

	try {

	    IDPromSet promSetData = promSetLookup.fetchEqual(promSetId);

	    if (promSetData == null)
		return null;

	    return promSetData.getPromotionId();

	} catch (VException ve) {

	    debugManager.debug(4, title,
		    "Server Exception " + ve);
	}

	return null;
    }

    /**
     * Sends one member to the handler for its key type: 1 selling code, 2 product, 3 product
     * group; any other value does nothing. create chooses between add-or-amend and close. The int
     * is wrapped in a scale-0 BigDecimal so equals matches the key fields: 3 equals
     * productGroupKey.
     */
    private void updatePromotionHistory(int iKeyType, BigDecimal promotionId,
            BigDecimal memberId, IDPromMember promMember,

            // true create or amend record
            // false delete promotion
            boolean create) {

	BigDecimal keyType = new BigDecimal(iKeyType);

	// check type
	if (keyType.equals(sellingCodeKey)) {

	    // The trace text is the same whether the selling code is being added or closed.
	    trace("Selling code added");

	    if (create) {

		// add member to promotion
		createSellingCodes(promotionId, memberId, promMember);
	    } else {
		// exclude false means the rows are closed with action 2, or copied into a new action-2
		// row, rather than deleted.
		deleteSellingCodes(promotionId, memberId, false);
	    }
	} else {

	    // This trace is written for product and product-group keys alike, before the exact type is
	    // known.
	    trace("product added");
	    if (keyType.equals(productCodeKey)) {

		traverseProduct(promotionId, memberId, promMember, create);
	    } else {

		trace("product group key");
		if (keyType.equals(productGroupKey)) {

		    traverseProductGroup(promotionId, memberId, promMember,
			    create);
		}
	    }
	}
    }

    /**
     * Resolves the member's promotion through its set and goes on only if that promotion is
     * allocated to this store. A null member is traced and ignored. getKeyType supplies the int
     * for the routing overload.
     */
    private void updatePromotionHistory(IDPromMember promMember,

    boolean create, IServerEx mapping) throws VException {

	if (promMember != null) {

	    BigDecimal promId = getPromotionId(promMember.getPromSetId());

	    if (checkStore(promId, mapping)) {

		updatePromotionHistory(promMember.getKeyType(), promId,
		        promMember.getMemberKey(), promMember, create);
	    }
	} else {
	    trace("UpdatePromotionHistory, promMember is null");
	}
    }

    /**
     * Writes or amends the history row for one selling code under one promotion, taking the
     * markdown price from the member. Existing rows matched on promotion code, member key text and
     * member type 1 are amended in place for a member that is not excluded, and deleted for an
     * excluded one. When no row exists, a new action-1 row is written only for a member that is
     * not excluded.
     */
    private void createSellingCodes(BigDecimal promotionId,
            BigDecimal sellingCodeId, IDPromMember promMember) {

	// check for the existence of a promotional history record for this
	// selling code
	IDPromotion promotionData;
	IDSellingCode sellingCodeData;
	String promotionCode;

	try {

	    // If either fetch fails, the method returns before any history query or write.
	    promotionData = promotionLookup.fetchEqual(promotionId);
	    sellingCodeData = sellingCodeLookup.fetchEqual(sellingCodeId);
	} catch (VException ve) {

	    debugManager.debug(4, title, ve.toString());
	    return;
	}

	if (promotionData != null && sellingCodeData != null) {

	    promotionCode = promotionData.getCode();

	    LocalTimestamp today = getNow();
	    LocalDate searchDate = new LocalDate(today.getYear(), today
		    .getMonth(), today.getDay());
	    (new SimpleDateFormat("yyyyMMdd"))
		    .format(searchDate.getSqlDate());

	    String[] fieldList = new String[] { "id", "promotionId",
		    "sellingCode" };
	    QFields fields = new QFields("IDPromotionHistory", fieldList);

	    // The search has no date condition, so a row from any day is amended.
	    QCondition c1 = new QCondition(new QField("IDPromotionHistory",
		    "promotionId"), 0, promotionCode);

	    QCondition c2 = new QCondition(new QField("IDPromotionHistory",
		    "memberKey"), 0, sellingCodeId.toString());

	    QCondition c3 = new QCondition(new QField("IDPromotionHistory",
		    "memberType"), 0, sellingCodeKey);

	    QCondition q1 = new QCondition(c1, 8, c2);
	    q1 = new QCondition(q1, 8, c3);

	    QQuery query = new QQuery(fields, q1, null);

	    try {

		IDPromotionHistory[] promHistory = (IDPromotionHistory[]) lookup
		        .fetchQuery(query);

		if (promHistory != null && promHistory.length > 0) {

		    for (int i = 0; i < promHistory.length; i++) {

			// get the last promotion value for the history and
			// amend it to add in the old value
			if (promMember.getExcluded() != true) {

			    // The full row is loaded over the query result, which held only the selected
			    // fields, before it is changed and posted.
			    promHistory[i] = (IDPromotionHistory) lookup
				    .fetchEqual(promHistory[i].getId());

			    promHistory[i].setPromotionId(promotionCode);
			    promHistory[i].setActionConst(3);
			    promHistory[i].setSellingCode(sellingCodeData
				    .getCode());

			    promHistory[i]
				    .setOldDescription(promHistory[i]
					    .getNewDescription());
			    promHistory[i].setNewDescription(promotionData
				    .getDescription());

			    promHistory[i].setOldStartDate(promHistory[i]
				    .getNewStartDate());
			    promHistory[i].setNewStartDate(promotionData
				    .getStartDateTime());

			    promHistory[i].setOldEndDate(promHistory[i]
				    .getNewEndDate());
			    promHistory[i].setNewEndDate(promotionData
				    .getEndDateTime());

			    // The old markdown price is filled only while it is still null, and only when the
			    // current new price differs from the member's price. For example, old null, new
			    // 5.00 and member 4.50 give old 5.00 and new 4.50; a later member price of 4.00
			    // leaves old at 5.00.
			    if (promHistory[i].getOldMarkDownPrice() == null) {
				if (promHistory[i].getNewMarkDownPrice() != null
				        && !promHistory[i].getNewMarkDownPrice().equals(
				                promMember.getMarkedDownPrice()))
				    promHistory[i]
					    .setOldMarkDownPrice(promHistory[i]
						    .getNewMarkDownPrice());
			    }

			    promHistory[i].setNewMarkDownPrice(promMember
				    .getMarkedDownPrice());

			    // The member key and type are rewritten to the selling code's id text and 1, the
			    // same values the row was matched on.
			    promHistory[i].setMemberKey(sellingCodeData
				    .getId().toString());
			    promHistory[i].setMemberType(sellingCodeKey);
			    // createDate moves to now, so same-day checks in deleteSellingCodes treat this row
			    // as today's.
			    promHistory[i].setCreateDate(getNow());
			    lookup.post(promHistory[i]);
			} else {
			    lookup.delete((IDPromotionHistory) promHistory[i]);
			}
		    }
		} else {

		    // An excluded member with no existing row writes nothing.
		    if (promMember.getExcluded() != true) {

			// create promotion history record
			IDPromotionHistory data = lookup.fetchEmpty();

			data.setId(databaseId.getDatabaseId(PromotionHistorySeq));
			data.setPromotionId(promotionCode);
			data.setActionConst(1);
			data.setSellingCode(sellingCodeData.getCode());
			data.setOldDescription(null);
			data.setNewDescription(promotionData.getDescription());
			data.setOldStartDate(null);
			data
				.setNewStartDate(promotionData
				        .getStartDateTime());
			data.setOldEndDate(null);
			data.setNewEndDate(promotionData.getEndDateTime());
			data.setMemberType(sellingCodeKey);
			data.setMemberKey(sellingCodeData.getId().toString());
			data.setOldMarkDownPrice(null);
			data.setNewMarkDownPrice(promMember
			        .getMarkedDownPrice());
			data.setCreateDate(getNow());

			lookup.post(data);
		    }
		}
	    } catch (VException ve) {

		debugManager.debug(4, title, ve.toString());
	    }
	} else {
	    trace("promotion Data is null or Selling Code Data is null");
	}
    }

    /**
     * Closes the history for one selling code under one promotion, matched on promotion code and
     * selling code text rather than memberKey. With exclude false, a row created today gets action
     * 2 in place. A row from an earlier day is re-posted as it is, and a new action-2 row copying
     * its new values is added. With exclude true, the matching rows are deleted.
     */
    private void deleteSellingCodes(BigDecimal promotionId,
            BigDecimal sellingCodeId, boolean exclude) {

	IDPromotion prom = null;

	// check for the existence of a promotional history record for this
	// selling code
	try {

	    IDSellingCode sellingCodeData = sellingCodeLookup
		    .fetchEqual(sellingCodeId);
	    // Read through the one-entry cache, because the promotion code is needed to match rows and
	    // to fill new ones.
	    prom = getPromotionData(promotionId);

	    if (sellingCodeData == null)
		return;

	    LocalTimestamp today = getNow();
	    LocalDate searchDate = new LocalDate(today.getYear(), today
		    .getMonth(), today.getDay());

	    String[] fieldList = new String[] { "id", "promotionId",
		    "sellingCode" };
	    QFields fields = new QFields("IDPromotionHistory", fieldList);

	    QCondition c1 = new QCondition(new QField("IDPromotionHistory",
		    "promotionId"), 0, prom.getCode());
	    QCondition c2 = new QCondition(new QField("IDPromotionHistory",
		    "sellingCode"), 0, sellingCodeData.getCode());
	    QCondition q1 = new QCondition(c1, 8, c2);

	    QQuery query = new QQuery(fields, q1, null);

	    IDPromotionHistory[] promHistory = (IDPromotionHistory[]) lookup
		    .fetchQuery(query);
	    if (promHistory != null && promHistory.length > 0) {

		for (int i = 0; i < promHistory.length; i++) {

		    IDPromotionHistory promHistoryRecord = lookup
			    .fetchEqual(promHistory[i].getId());

		    // check if the date of this record 
		    // is for today
		    // or if we are coming from the excluded 
		    // route
		    
		    if (promHistoryRecord != null) {

		        if (!exclude) {
		    	    LocalDate historyDate = new LocalDate(
		    		    promHistoryRecord.getCreateDate().getYear(),
		    		    promHistoryRecord.getCreateDate().getMonth(),
		    		    promHistoryRecord.getCreateDate().getDay());

		    	    // Same day: the existing row is marked here and posted in the try block below.
		    	    if (historyDate.compareTo(searchDate) == 0)
		    	        promHistoryRecord.setActionConst(2);
		    	    else {
		    		// Earlier day: the earlier row keeps its values as the record of that day, and
		    		// a separate closing row is posted.
		    		IDPromotionHistory newHistoryRecord = (IDPromotionHistory) lookup
		    		        .fetchEmpty();
		    		newHistoryRecord.setId(databaseId
		    		        .getDatabaseId(PromotionHistorySeq));
		    		newHistoryRecord.setPromotionId(prom.getCode());
		    		newHistoryRecord.setActionConst(2);
		    		newHistoryRecord
		    		        .setSellingCode(promHistoryRecord
		    		                .getSellingCode());
		    		newHistoryRecord.setOldDescription(null);
		    		newHistoryRecord
		    		        .setNewDescription(promHistoryRecord
		    		                .getNewDescription());
		    		newHistoryRecord.setOldStartDate(null);
		    		newHistoryRecord
		    		        .setNewStartDate(promHistoryRecord
		    		                .getNewStartDate());
		    		newHistoryRecord.setOldEndDate(null);
		    		newHistoryRecord
		    		        .setNewEndDate(promHistoryRecord
		    		                .getNewEndDate());
		    		newHistoryRecord
		    		        .setMemberType(promHistoryRecord
		    		                .getMemberType());
		    		newHistoryRecord
		    		        .setMemberKey(promHistoryRecord
		    		                .getMemberKey());
		    		// The old fields are null and the new fields copy what the row last held, so
		    		// the closing row shows the values being removed.
		    		newHistoryRecord.setOldMarkDownPrice(null);
		    		newHistoryRecord
		    		        .setNewMarkDownPrice(promHistoryRecord
		    		                .getNewMarkDownPrice());

		    		newHistoryRecord.setCreateDate(getNow());

		    		lookup.post(newHistoryRecord);
		    	    }
		        }

		        // The inner try keeps one failed post or delete from ending the loop over the
		        // remaining rows.
		        try {
			    if (exclude)
			        lookup.delete(promHistoryRecord);
			    else
			        lookup.post(promHistoryRecord);
			} catch (VException ve) {
			    debugManager.debug(4, title, ve
				    .toString());
			}
		    }
		    
		}
	    }

	} catch (VException ve) {

	    debugManager.debug(4, title,
		    "Server Exception " + ve);
	}
    }

    /**
     * Applies a product member. It first writes or closes the product's own row through
     * createProductCode or deleteProductCode, then does the same for every selling code whose
     * prodId is this product. Both steps share promMember, so each selling-code row takes the
     * member's markdown price and excluded flag.
     */
    private void traverseProduct(BigDecimal promotionId, BigDecimal memberId,
            IDPromMember promMember, boolean create) {

	if (create) {

	    // add the product code to the history
	    createProductCode(promotionId, memberId, promMember);

	} else {
	    deleteProductCode(promotionId, memberId, false);
	}

	// recurse through all selling codes with product as parent
	QFields fields = new QFields("IDSellingCode", "id");

	// Only selling-code ids are selected; createSellingCodes and deleteSellingCodes each reload
	// the code by id.
	QCondition c1 = new QCondition(
	        new QField("IDSellingCode", "prodId"), 0,
	        memberId);
	QQuery queryProductGroupMember = new QQuery(fields, c1, null);

	try {

	    IDSellingCode[] sellingCodes = (IDSellingCode[]) sellingCodeLookup
		    .fetchQuery(queryProductGroupMember);

	    if (sellingCodes != null) {

		for (int i = 0; i < sellingCodes.length; i++) {

		    if (create) {
		        createSellingCodes(promotionId, sellingCodes[i].getId(),
			        promMember);
		    } else {
		        deleteSellingCodes(promotionId, sellingCodes[i].getId(),
			        false);
		    }
		}
	    }
	} catch (VException ve) {

	    debugManager.debug(4, title, ve.toString());
	}
    }

    /**
     * Applies a group member to every product linked to the group by calling traverseProduct once
     * per link, so one group member can touch many product and selling-code rows. No row is
     * written for the group itself.
     */
    private void traverseProductGroup(BigDecimal promotionId,
            BigDecimal memberId, IDPromMember promMember, boolean create) {

	// recurse through product codes
	String[] fieldList = new String[] { "product", "productGroup" };
	QFields fields = new QFields("IDProductProdGroupLink", fieldList);

	QCondition c1 = new QCondition(new QField("IDProductProdGroupLink",
	        "productGroup"), 0, memberId);
	QQuery queryProductGroupMember = new QQuery(fields, c1, null);

	try {

	    IDProductProdGroupLink[] prodGrpLink = (IDProductProdGroupLink[]) prodGroupLookup
		    .fetchQuery(queryProductGroupMember);

	    if (prodGrpLink != null) {

		for (int index = 0; index < prodGrpLink.length; index++) {
		    traverseProduct(promotionId, prodGrpLink[index]
			    .getProduct(), promMember, create);
		}
	    }

	} catch (VException ve) {
	    debugManager.debug(4, title, ve.toString());
	}
    }

    /**
     * Writes or amends the product's history row for one promotion, with member type 2 and the
     * product id as text. A missing product or promotion ends with a trace. Rows that match are
     * amended in place, or deleted for an excluded member; with none, a new action-1 row is
     * written.
     */
    private void createProductCode(BigDecimal promotionId, BigDecimal memberId,
            IDPromMember promMember) {

	try {

	    IDProduct productRecord = (IDProduct) productLookup
		    .fetchEqual(memberId);

	    if (productRecord == null) {

		trace("product is null");
		return;
	    }

	    IDPromotion promotionRecord = (IDPromotion) promotionLookup
		    .fetchEqual(promotionId);

	    if (promotionRecord == null) {

		trace("promotion record is null");
		return;
	    }

	    // check for the existence of a promotional history record for this
	    // product code
	    LocalTimestamp today = getNow();
	    LocalDate searchDate = new LocalDate(today.getYear(), today
		    .getMonth(), today.getDay());
	    // Today as an eight-digit yyyyMMdd string, used in the two createDate conditions below.
	    String formatedDate = (new SimpleDateFormat("yyyyMMdd"))
		    .format(searchDate.getSqlDate());

	    String[] fieldList = new String[] { "id", "promotionId",
		    "sellingCode" };
	    QFields fields = new QFields("IDPromotionHistory", fieldList);

	    QCondition c1 = new QCondition(new QField("IDPromotionHistory",
		    "promotionId"), 0, promotionRecord.getCode());
	    QCondition c2 = new QCondition(new QField("IDPromotionHistory",
		    "memberKey"), 0, memberId.toString());
	    QCondition c3 = new QCondition(new QField("IDPromotionHistory",
		    "memberType"), 0, productCodeKey);
	    // Unlike the search in createSellingCodes, this one adds the createDate conditions built
	    // from today's string and that string with thirteen tildes appended.
	    QCondition c4 = new QCondition(new QField("IDPromotionHistory",
		    "createDate"), 2, formatedDate);
	    QCondition c5 = new QCondition(new QField("IDPromotionHistory",
	        "createDate"), 4, formatedDate
	        + "~~~~~~~~~~~~~");

	    QCondition q1 = new QCondition(c1, 8, c2);
	    q1 = new QCondition(q1, 8, c3);
	    q1 = new QCondition(q1, 8, c4);
	    q1 = new QCondition(q1, 8, c5);

	    QQuery query = new QQuery(fields, q1, null);
	    IDPromotionHistory[] promHistory = (IDPromotionHistory[]) lookup
		    .fetchQuery(query);

	    if (promHistory != null && promHistory.length > 0) {

		for (int i = 0; i < promHistory.length; i++) {

		    // get the last promotion value for the history and
		    // amend it to add in the old value
		    if (promMember.getExcluded() != true) {
		    	
		        // The full row is reloaded because the query selected only id, promotionId and
		        // sellingCode.
		        promHistory[i] = (IDPromotionHistory) lookup
				.fetchEqual(promHistory[i].getId());

			promHistory[i].setPromotionId(promotionRecord.getCode());
			promHistory[i].setActionConst(3);
			promHistory[i].setSellingCode(null);
			promHistory[i]
				.setOldDescription(promHistory[i]
				        .getNewDescription());
			promHistory[i]
				.setNewDescription(promotionRecord
				        .getDescription());
			promHistory[i].setOldStartDate(promHistory[i]
			        .getNewStartDate());
			promHistory[i].setNewStartDate(promotionRecord
			        .getStartDateTime());
			promHistory[i].setOldEndDate(promHistory[i]
			        .getNewEndDate());
			promHistory[i].setNewEndDate(promotionRecord
			        .getEndDateTime());

			// The old markdown price is filled only while still null, straight from the current
			// new price, with no comparison to the member's price: old null, new 5.00 and member
			// 4.50 give old 5.00 and new 4.50.
			if (promHistory[i].getOldMarkDownPrice() == null) {

			    promHistory[i].setOldMarkDownPrice(promHistory[i]
				    .getNewMarkDownPrice());
			}

			promHistory[i].setNewMarkDownPrice(promMember
			        .getMarkedDownPrice());

			// Member key and type are set to the product id text and 2, the values this method
			// searches on.
			promHistory[i].setMemberKey(productRecord.getId()
			        .toString());
			promHistory[i].setMemberType(productCodeKey);
			lookup.post(promHistory[i]);
		    } else {
		        lookup.delete((IDPromotionHistory) promHistory[i]);
		    }
		}
	    } else {

		// create promotion history record
		IDPromotionHistory data = lookup.fetchEmpty();

		data.setId(databaseId.getDatabaseId(PromotionHistorySeq));
		data.setPromotionId(promotionRecord.getCode());
		// Action 1 marks the first row for this product under this promotion; the old fields stay
		// null.
		data.setActionConst(1);
		data.setSellingCode(null);
		data.setOldDescription(null);
		data.setNewDescription(promotionRecord.getDescription());
		data.setOldStartDate(null);
		data.setNewStartDate(promotionRecord.getStartDateTime());
		data.setOldEndDate(null);
		data.setNewEndDate(promotionRecord.getEndDateTime());
		data.setMemberType(productCodeKey);
		data.setMemberKey(productRecord.getId().toString());
		data.setOldMarkDownPrice(null);
		data.setNewMarkDownPrice(promMember.getMarkedDownPrice());
		data.setCreateDate(getNow());

		lookup.post(data);
	    }

	} catch (VException ve) {

	    debugManager.debug(4, title, ve.toString());
	}
    }

    /**
     * Closes the product's rows for one promotion, matched on promotion code, product id text and
     * member type 2 across all dates. With exclude false, a row from today is set to action 2 and
     * posted, and a row from an earlier day is kept while a new action-2 row copying its values is
     * added. With exclude true, the rows are deleted.
     */
    private void deleteProductCode(BigDecimal promotionId, BigDecimal memberId,
            boolean exclude) {
    
        trace("Deleting product code from history table");
        
	// check for the existence of a promotional history record for this
	// product code
	try {

	    IDProduct productRecord = (IDProduct) productLookup
		    .fetchEqual(memberId);

	    // A missing product returns before the promotion is read or any row is touched.
	    if (productRecord == null)
		return;

	    IDPromotion prom = getPromotionData(promotionId);

	    LocalTimestamp today = getNow();
	    LocalDate searchDate = new LocalDate(today.getYear(), today
		    .getMonth(), today.getDay());

	    String[] fieldList = new String[] { "id", "promotionId",
		    "sellingCode" };
	    QFields fields = new QFields("IDPromotionHistory", fieldList);

	    QCondition c1 = new QCondition(new QField("IDPromotionHistory",
		    "promotionId"), 0, prom.getCode());
	    QCondition c2 = new QCondition(new QField("IDPromotionHistory",
		    "memberKey"), 0, memberId.toString());
	    QCondition c3 = new QCondition(new QField("IDPromotionHistory",
		    "memberType"), 0, productCodeKey);

	    QCondition q1 = new QCondition(c1, 8, c2);
	    q1 = new QCondition(q1, 8, c3);

	    QQuery query = new QQuery(fields, q1, null);
	    IDPromotionHistory[] promHistory = (IDPromotionHistory[]) lookup
		    .fetchQuery(query);

	    if (promHistory != null && promHistory.length > 0) {

	        for (int i = 0; i < promHistory.length; i++) {

	    	    IDPromotionHistory promHistoryRecord = lookup
	    		    .fetchEqual(promHistory[i].getId());

	    	    if (promHistoryRecord != null) {

	    	        if (!exclude) {
	    		    LocalDate historyDate = new LocalDate(promHistoryRecord
	    			    .getCreateDate().getYear(),
	    			    promHistoryRecord.getCreateDate().getMonth(),
	    			    promHistoryRecord.getCreateDate().getDay());

	    		    if (historyDate.compareTo(searchDate) == 0) {

	    		        promHistoryRecord.setActionConst(2);
	    		        lookup.post(promHistoryRecord);
	    		    } else {

	    		        IDPromotionHistory newHistoryRecord = (IDPromotionHistory) lookup
	    			        .fetchEmpty();
	    			newHistoryRecord.setId(databaseId
	    			        .getDatabaseId(PromotionHistorySeq));
	    			newHistoryRecord.setPromotionId(prom.getCode());
	    			newHistoryRecord.setActionConst(2);
	    			// Product rows carry no selling code, so the closing row leaves it null as
	    			// well.
	    			newHistoryRecord.setSellingCode(null);
	    			newHistoryRecord.setOldDescription(null);
	    			newHistoryRecord
	    			        .setNewDescription(promHistoryRecord
	    			                .getNewDescription());
	    			newHistoryRecord.setOldStartDate(null);
	    			newHistoryRecord
	    			        .setNewStartDate(promHistoryRecord
	    			                .getNewStartDate());
	    			newHistoryRecord.setOldEndDate(null);
	    			newHistoryRecord.setNewEndDate(promHistoryRecord
	    			        .getNewEndDate());
	    			newHistoryRecord.setMemberType(promHistoryRecord
	    			        .getMemberType());
	    			newHistoryRecord.setMemberKey(promHistoryRecord
	    			        .getMemberKey());
	    			newHistoryRecord.setOldMarkDownPrice(null);
	    			newHistoryRecord
	    			        .setNewMarkDownPrice(promHistoryRecord
	    			                .getNewMarkDownPrice());
	    			
	    			newHistoryRecord.setCreateDate(getNow());

	    			lookup.post(newHistoryRecord);
	    		    }
	    		}

	    	        if (exclude)
	    	            lookup.delete(promHistoryRecord);
	    	    }
	        }
	    }

	} catch (VException ve) {

	    debugManager.debug(4, title,
		    "Server Exception " + ve);
	}
    }

    /**
     * The current wall-clock time as a LocalTimestamp. Each call reads the clock again, so two
     * calls within one update can differ.
     */
    private LocalTimestamp getNow() {
    
	// Create and return LocalTimestamp object with the current date
	Timestamp today = new Timestamp((new Date()).getTime());
	return new LocalTimestamp(today);
    }

    /**
     * <code>trace(String)</code> A message is written to the trace stream.
     * 
     * @param message
     *            The message to trace.
     */
    protected void trace(String message) {
    
	// The message is logged only when tracing is enabled, with title in front.
	if (log.isLogTraceEnabled()) {
	    log.logTrace(title + message);
	}
    }

    /**
     * <code>exception(String, VException)</code> The exception, 'exception' is
     * processed and the message written to the error log.
     * 
     * @param message
     *            Message to include whilst logging exception.
     * @param exception
     *            Exception to include in the log.
     */
    protected void exception(String message, VException exception) {
    
	log.logError(title + message, exception);
    }

    /**
     * <code>exception(String)</code> The message is written to the error log
     * without an exception.
     * 
     * @param message
     *            Message to log.
     */
    protected void exception(String message) {
    
	exception(message, null);
    }

    /**
     * <code>getPromotionData(BigDecimal id)</code> Returns the last fetched
     * promotion if its id matches, otherwise fetches it.
     * 
     * @param id
     *            The id of the promotion to fetch.
     * @return The fetched promotion.
     * @exception VException
     *                Thrown in the case of an error during fetch.
     */
    protected IDPromotion getPromotionData(BigDecimal id) throws VException {
    
	// One-entry cache. A different id replaces the held promotion, with null if the lookup finds
	// nothing; a matching id returns the held object without a fetch.
	if (lastPromotion != null) {
	    if (!id.equals(lastPromotion.getId())) {
		lastPromotion = promotionLookup.fetchEqual(id);
	    }
	} else {
	    lastPromotion = promotionLookup.fetchEqual(id);
	}
	return lastPromotion;
    }
}
