/*
 * Tests the entry bar popup on a plain SessionStore without a database. Before each test, three
 * EntryBarDisplayer rows wrapping Row beans are stored as the search result, and "findProduct" as
 * the parent action, both under the scope TEMP. The toggle and process actions get no scope, yet
 * the result is read back under TEMP. The tests therefore rely on TEMP being the scope those
 * actions use when none is set.
 */
package com.cytelin.v21.star2.application.common.action.entrybar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cytelin.v21.star2.application.common.displayer.BaseDisplayer;
import com.cytelin.v21.star2.application.common.displayer.EntryBarDisplayer;
import com.cytelin.v21.star2.application.common.util.SessionStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The entry bar popup: rows of the stored search result are ticked by the toggle action, and the
 * selection step keeps only the ticked rows as the entry bar result.
 */
public class EntryBarSelectionTest {

    /**
     * Row is a plain bean the displayer reads through its getters. For example, Row("2") gives
     * code "C2" and name "Row 2".
     */
    public static class Row {
        private final String id;

        public Row(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getCode() {
            return "C" + id;
        }

        public String getName() {
            return "Row " + id;
        }
    }

    private SessionStore store;

    private List<BaseDisplayer> results;

    @Before
    public void storeSearchResult() {
        store = new SessionStore();
        results = new ArrayList<BaseDisplayer>();
        for (String id : new String[] {"1", "2", "3"}) {
            results.add(new EntryBarDisplayer(new Row(id)));
        }
        store.store(BaseEntryBarAction.ENTRY_BAR_SEARCH_RESULT_KEY, "TEMP", results);
        store.store(BaseEntryBarAction.PARENT_ACTION_KEY, "TEMP", "findProduct");
    }

    private void toggle(String key) {
        EntryBarToggleSelectionAction toggle = new EntryBarToggleSelectionAction();
        toggle.setSessionStore(store);
        // The key is a row's id, "1" to "3", and "true" is written to its selected field.
        toggle.updateRowValueForField(key, "true", "selected");
    }

    private List<?> select() {
        ProcessEntryBarSelectionAction process = new ProcessEntryBarSelectionAction();
        process.setSessionStore(store);
        assertEquals("success", process.execute());
        assertEquals("findProduct", process.getParentAction());
        return (List<?>) store.retrieve("entryBarResult", "TEMP");
    }

    @Test
    public void keepsOnlyTheTickedRows() {
        toggle("2");
        List<?> selected = select();
        assertEquals(1, selected.size());
        EntryBarDisplayer row = (EntryBarDisplayer) selected.get(0);
        // The kept row must be the very displayer that was stored, not a copy of it.
        assertSame(results.get(1), row);
        assertEquals("C2", row.getCode());
        assertEquals("Row 2", row.getName());
    }

    @Test
    public void tickingTwiceUnticks() {
        // The second toggle clears the tick the first one set, so the selection comes out empty.
        toggle("3");
        toggle("3");
        assertTrue(select().isEmpty());
    }
}
