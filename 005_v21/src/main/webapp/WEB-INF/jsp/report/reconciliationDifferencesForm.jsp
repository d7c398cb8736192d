<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Reconciliation differences criteria: dates (dd/MM/yyyy), all differences or those beyond the till tolerance. --%>
<s:actionerror/>
<s:form action="viewReconciliationDifferences" method="post">
    <s:textfield name="startDate" label="%{getText('label.startDate')}"/>
    <s:textfield name="endDate" label="%{getText('label.endDate')}"/>
    <s:checkbox name="withinTolerance" label="%{getText('label.includeAllDifferences')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
