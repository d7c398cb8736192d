/*
 * Provides the shared comparison for conditional tags that test one date bean against another or
 * against the current time. A subclass supplies condition() by calling condition(int, int) with
 * the comparison results it accepts. The base looks up the beans, compares selected calendar
 * fields from most to least significant, and reports whether the outcome is one of those results.
 * Which fields take part is set by the compareDate and compareTime attributes.
 */
package com.cytelin.v21.star.framework.presentation.tags.logic;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.jsp.JspException;

import org.apache.struts.taglib.logic.ConditionalTagBase;
import org.apache.struts.util.RequestUtils;

/**
 * Base class for date comparison tags.
 */
public abstract class DateCompareTagBase extends ConditionalTagBase {
    protected boolean compareDate = false;
    protected boolean compareTime = false;
    protected String name = null;
    protected String property = null;
    protected String scope = null;
    protected String compareName = null;
    protected String compareProperty = null;
    protected String compareScope = null;

    protected abstract boolean condition() throws JspException;
    /**
     * Returns true when the comparison result equals either argument. The result is -1 if the main
     * date is earlier, 0 if it is equal on every compared field and 1 if it is later. Passing the
     * same value twice tests a single outcome.
     */
    protected boolean condition(int comparison0, int comparison1)
        throws JspException
    {
        // Retrieve the main bean
        Date mainBeanValue = (Date)RequestUtils.lookup(
            pageContext, name, property, scope);
        Calendar mainDate = Calendar.getInstance();
        mainDate.setTime(mainBeanValue);

        // Retrieve the bean to compare to, or today's date if bean is not set
        Calendar comparisonDate = Calendar.getInstance();
        // With no compareName set, the main date is compared with the current date and time.
        if (compareName == null) {
            comparisonDate.setTime(new Date());
        } else {
            Date comparisonBeanValue = (Date)RequestUtils.lookup(
                pageContext, compareName, compareProperty, compareScope);
            comparisonDate.setTime(comparisonBeanValue);
        }

        // Fields are compared in the order year, month, day, hour, minute, second, and doCompare
        // keeps the first nonzero result, so later fields only break ties. For example, equal
        // years and months with days 10 and 12 give -1. If neither flag is set, the result stays
        // 0.
        int result = 0;
        if (compareDate) {
            result = doCompare(result, mainDate, comparisonDate,
                Calendar.YEAR);
            result = doCompare(result, mainDate, comparisonDate,
                Calendar.MONTH);
            result = doCompare(result, mainDate, comparisonDate,
                Calendar.DAY_OF_MONTH);
        }
        if (compareTime) {
            result = doCompare(result, mainDate, comparisonDate,
                Calendar.HOUR_OF_DAY);
            result = doCompare(result, mainDate, comparisonDate,
                Calendar.MINUTE);
            result = doCompare(result, mainDate, comparisonDate,
                Calendar.SECOND);
        }

        return result==comparison0 || result==comparison1;
    }

    protected int doCompare(int result, Calendar mainDate,
        Calendar comparisonDate, int field)
    {
        // Once an earlier, more significant field has decided the order, the remaining fields are
        // ignored.
        if (result != 0) {
            return result;
        }
        int res = mainDate.get(field) - comparisonDate.get(field);
        if (res < 0) {
            return -1;
        } else if (res > 0) {
            return 1;
        } else {
            return 0;
        }
    }

    public boolean getCompareDate() {
        return compareDate;
    }

    public void setCompareDate(boolean compareDate) {
        this.compareDate = compareDate;
    }

    public boolean getCompareTime() {
        return compareTime;
    }

    public void setCompareTime(boolean compareTime) {
        this.compareTime = compareTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getCompareName() {
        return compareName;
    }

    public void setCompareName(String compareName) {
        this.compareName = compareName;
    }

    public String getCompareProperty() {
        return compareProperty;
    }

    public void setCompareProperty(String compareProperty) {
        this.compareProperty = compareProperty;
    }

    public String getCompareScope() {
        return compareScope;
    }

    public void setCompareScope(String compareScope) {
        this.compareScope = compareScope;
    }
}
