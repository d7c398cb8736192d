<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The date range of the Sage accounts extract; the date type is posted back as its label. --%>
<s:form action="invokeAccountsExtract" method="post">
    <s:fielderror/>
    <s:textfield name="dateFrom" label="%{getText('accountsExtract.sage.form.dateFrom')}"/>
    <s:textfield name="dateTo" label="%{getText('accountsExtract.sage.form.dateTo')}"/>
    <s:select name="dateTypeUsedForQueries" label="%{getText('accountsExtract.sage.form.dateType')}"
        list="#{getText('accountsExtract.sage.form.calendarDate'):getText('accountsExtract.sage.form.calendarDate'), getText('accountsExtract.sage.form.tradingDate'):getText('accountsExtract.sage.form.tradingDate')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
    <s:submit name="cancelButton" value="%{getText('button.cancel')}"/>
</s:form>
