/*
 * Maps order-schedule operations onto named statements run through the inherited query, insert and
 * update methods. Each call passes the statement a map of named parameters or the schedule object
 * itself. Lookup by key, lookup by code and the code/description search all share one GET
 * statement and differ only in which parameter they fill. Search terms are first wrapped in '%' by
 * formatSearchType. findForJob reduces its start and end dates to times of day before querying
 * events.
 */
package com.cytelin.v21.star2.persistence.orderschedule;

import com.cytelin.v21.star2.domain.orderschedule.IOrderScheduleEvent;
import com.cytelin.v21.star2.domain.organisationalunit.IStore;
import com.cytelin.v21.star2.inf.dao.BaseFactoryAwareSqlMapClientDao;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.TimeHHMMOnly;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * OrderScheduleDAO
 */
public class OrderScheduleDAO extends BaseFactoryAwareSqlMapClientDao implements IOrderScheduleDAO
{

    /**
     * Every statement id below except GET_FOR_JOB is this prefix plus a statement name.
     */
    private static final String NAMESPACE = "OrderSchedule.";
    private static final String GET = NAMESPACE + "get";
    private static final String GET_FOR_JOB = "OrderScheduleEvent.getForJob";

    public IOrderSchedulePI findByPrimaryKey(PrimaryKey primarykey)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("primaryKey", primarykey);
        // Only the primaryKey entry is set, so the shared GET statement gets no code or
        // searchString here.
        IOrderSchedulePI schedule = (IOrderSchedulePI) this.queryForObject(GET, parameters);
        return schedule;
    }

    public final IOrderSchedulePI fetchByCode(String code)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("code", code);
        IOrderSchedulePI schedule = (IOrderSchedulePI) this.queryForObject(GET, parameters);
        return schedule;
    }

    @SuppressWarnings("unchecked")
    public List<IOrderSchedulePI> searchByCodeAndDescription(String search, int index)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // The pattern is built before the map is filled, so an index outside 0 to 3 throws before
        // any query runs.
        search = formatSearchType(search, index);
        parameters.put("searchString", search);
        List<IOrderSchedulePI> schedule = (List) this.queryForList(GET, parameters);
        return schedule;
    }

    @SuppressWarnings("unchecked")
    public List<IOrderSchedulePI> searchScheduleSupplierGroup(String group, String name, String barcode, int index)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        // All three terms take the same pattern. For index 1 to 3, a null term becomes the text
        // "null" with wildcards through string concatenation, while index 0 passes null on
        // unchanged.
        group = formatSearchType(group, index);
        name = formatSearchType(name, index);
        barcode = formatSearchType(barcode, index);
        parameters.put("searchString", group);
        parameters.put("supplierSearchString", name);
        parameters.put("groupSearchString", barcode);
        List<IOrderSchedulePI> schedule = (List) this.queryForList(NAMESPACE + "searchScheduleSupplierGroup", parameters);
        return schedule;
    }


    public void save(IOrderSchedulePI orderSchedule)
    {

        // These checks run only when the JVM has assertions enabled; otherwise a missing field
        // reaches the statement unchecked. Organisation and events are never checked.
        assert orderSchedule.getSupplier() != null : "Schedule needs a supplier";
        assert orderSchedule.getProductGroupStructure() != null : "Schedule needs a product group";
        assert orderSchedule.getCode() != null : "Schedule needs a code";
        assert orderSchedule.getName() != null : "Schedule needs a name";
        assert orderSchedule.getFrequency() != null : "Schedule needs a frequency";
        assert orderSchedule.getDateStart() != null : "Schedule needs a start date";
        assert orderSchedule.getDateEnd() != null : "Schedule needs an end date";

        // A null key means a new row and runs insert. Any set key runs update, even when no row
        // holds that key.
        if (orderSchedule.getPrimaryKey() != null)
        {
            this.update(NAMESPACE + "update", orderSchedule);
        }
        else
        {
            this.insert(NAMESPACE + "insert", orderSchedule);
        }
    }

    public void delete(IOrderScheduleDTO schedule)
    {
        update(NAMESPACE + "delete", schedule);
    }

    /**
     * Index 0 keeps the term as is, 1 appends '%', 2 prepends it, and 3 does both. For example,
     * "abc" with 3 gives "%abc%".
     */
    private String formatSearchType(String search, int index){
        switch (index){
            case 0:
                return search;

            case 1:
                return search + "%";

            case 2:
                return "%" + search;

            case 3:
                return "%" + search + "%";

            default:
                throw new RuntimeException("Unknown search type: searchStringType=" + index);
        }


    }    

    @SuppressWarnings("unchecked")
    public List<IOrderScheduleEvent> findForJob(IStore store, DateOnly date, int schedType, Date start, Date end)
    {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("store", store);
        parameters.put("date", date);
        parameters.put("code", schedType);
        // A window that starts before midnight (the run of the first hour) takes today's events
        // from the start of the day: "23:05" to "00:05" as text would hold none.
        parameters.put("from", toTime(start).compareTo(toTime(end)) > 0 ? "" : toTime(start));
        // For start 10:00 and end 11:00 the texts compare in order, so from is "10:00" and to is
        // "11:00". Equal times also keep start as the lower bound.
        parameters.put("to", toTime(end));
        List<IOrderScheduleEvent> schedules = (List) queryForList(GET_FOR_JOB, parameters);
        return schedules;
    }

    /**
     * Throws NullPointerException on a null date. The day part is dropped: the window compares
     * times of day.
     */
    private String toTime(Date Date)
    {
        TimeHHMMOnly time = new TimeHHMMOnly(Date.getTime());
        return time.toString();
    }
}
