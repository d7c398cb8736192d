<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Product group sales criteria: the calendar period (the trading year's weeks, months and quarters
     of the store, from reportCalendarPeriod), the product group range and the levels it may be on. --%>
<s:action name="reportCalendarPeriod" id="calendar">
    <s:param name="selectedYear" value="components.calendar.selectedYear"/>
</s:action>
<s:action name="reportComponentProductGroup" id="productGroup"/>
<s:form action="productGroupSalesReportProcess" method="post">
    <s:hidden name="components.reportType.reportType"/>
    <s:select name="components.calendar.reportingPeriodType" label="%{getText('report.periodType')}"
              list="#{'0':getText('report.periodType.week'), '2':getText('report.periodType.month'), '3':getText('report.periodType.quarter'), '4':getText('report.periodType.year'), '5':getText('report.periodType.dates')}"/>
    <s:textfield name="components.calendar.selectedYear" label="%{getText('report.year')}"/>
    <s:select name="components.calendar.selectedWeek" label="%{getText('report.week')}" list="#calendar.calendarPeriods.weeks"
              listKey="id" listValue="description" headerKey="" headerValue=""/>
    <s:select name="components.calendar.selectedMonth" label="%{getText('report.month')}" list="#calendar.calendarPeriods.months"
              listKey="id" listValue="description" headerKey="" headerValue=""/>
    <s:select name="components.calendar.selectedQuarter" label="%{getText('report.quarter')}" list="#calendar.calendarPeriods.quarters"
              listKey="id" listValue="description" headerKey="" headerValue=""/>
    <s:textfield name="components.calendar.searchFromDate" label="%{getText('report.dateFrom')}"/>
    <s:textfield name="components.calendar.searchToDate" label="%{getText('report.dateTo')}"/>
    <s:textfield name="components.productGroup.productGroupFrom" label="%{getText('report.productGroupFrom')}"/>
    <s:textfield name="components.productGroup.productGroupTo" label="%{getText('report.productGroupTo')}"/>
    <s:submit value="%{getText('report.run')}"/>
</s:form>
<p><s:text name="report.productGroupLevels"/>:</p>
<ul>
<s:iterator value="#productGroup.levelOptions"><li><s:property value="level"/> - <s:property value="name"/></li></s:iterator>
</ul>
