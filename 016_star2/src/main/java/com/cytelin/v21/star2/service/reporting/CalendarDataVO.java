/*
 * Holds a year's calendar breakdown for reporting as five lists of items, by week, month, period,
 * quarter and year, along with the selected year.
 */
package com.cytelin.v21.star2.service.reporting;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents all the Calendar values for a given orgu.
 */
public class CalendarDataVO {

    /**
     * The lists are final and start empty. The getters return these live lists, so callers fill
     * them by adding to what a getter returns; no setters replace them.
     */
    private final List<CalendarDataItemVO> months = new ArrayList<CalendarDataItemVO>();
    private final List<CalendarDataItemVO> periods = new ArrayList<CalendarDataItemVO>();
    private final List<CalendarDataItemVO> quarters = new ArrayList<CalendarDataItemVO>();
    private String selectedYear;
    private final List<CalendarDataItemVO> weeks = new ArrayList<CalendarDataItemVO>();
    private final List<CalendarDataItemVO> years = new ArrayList<CalendarDataItemVO>();

    public List<CalendarDataItemVO> getMonths() {

        return months;
    }

    public List<CalendarDataItemVO> getPeriods() {
        return periods;
    }

    public List<CalendarDataItemVO> getQuarters() {
        return quarters;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public List<CalendarDataItemVO> getWeeks() {
        return weeks;
    }

    public List<CalendarDataItemVO> getYears() {
        return years;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

}
