/*
 * Builds the Spring context once, then runs the run code finder's record lookup under several
 * search texts and selection codes and checks how many run codes it returns.
 */
package com.cytelin.v21.star.maintenance.application.runcode;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.cytelin.v21.star.framework.application.BaseFindView;
import com.cytelin.v21.star.persistence.runcode.RunCodeDTO;

/**
 * The run code finder (RunCodeFindCtrl through RunCodeService) on run code DAILY of
 * admin-schema.sql: begins with, contains and equals as the finder's selection sets them.
 */
public class RunCodeFindTest {

    @BeforeClass
    public static void startContext() {
        new ClassPathXmlApplicationContext("conf/star-applicationContext.xml");
    }

    @Test
    public void findsRunCodesBySelection() throws Exception {
        // Selection 1 matches from the start regardless of case, since da finds DAILY; ail then
        // finds nothing under 1 but one code under 3, and DAIL finds nothing under 0.
        List found = find("da", "1");
        assertEquals(1, found.size());
        assertEquals("DAILY", ((RunCodeDTO) found.get(0)).getRunCode());
        assertEquals(0, find("ail", "1").size());
        assertEquals(1, find("ail", "3").size());
        assertEquals(0, find("DAIL", "0").size());
    }

    private static List find(String search, String selection) throws Exception {
        BaseFindView view = new BaseFindView();
        view.setSearch(search);
        view.setSelection(selection);
        // A fresh view per call, with a null second argument and the bounds 1 and 50; only the
        // record list is returned.
        return (List) new RunCodeFindCtrl().getRecordBlock(view, null, 1, 50).getRecords();
    }
}
