<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Audit: the till transactions to list (trading dates dd/MM/yyyy, till, operator, transaction numbers). --%>
<s:actionerror/>
<s:form action="viewTransactionCriteriaProcess" method="post">
    <s:hidden name="webComponents.components.calendar.reportingPeriodType"/>
    <s:textfield name="webComponents.components.calendar.searchFromDate" label="%{getText('label.dateFrom')}"/>
    <s:textfield name="webComponents.components.calendar.searchToDate" label="%{getText('label.dateTo')}"/>
    <s:textfield name="query.till" label="%{getText('label.till')}"/>
    <s:textfield name="query.operator" label="%{getText('label.operator')}"/>
    <s:textfield name="query.tranactionNumberFrom" label="%{getText('label.transactionFrom')}"/>
    <s:textfield name="query.tranactionNumberTo" label="%{getText('label.transactionTo')}"/>
    <s:submit value="%{getText('button.search')}"/>
</s:form>
