<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Cash office audit criteria (dates dd/MM/yyyy; a blank field is any). --%>
<s:actionerror/>
<p><s:property value="branchId"/> <s:property value="branchName"/></p>
<s:form action="viewCashOfficeAuditProcess" method="post">
    <s:textfield name="dateFrom" label="%{getText('label.startDate')}"/>
    <s:textfield name="dateTo" label="%{getText('label.endDate')}"/>
    <s:textfield name="userId" label="%{getText('label.audit.user')}"/>
    <s:textfield name="selectedRepository" label="%{getText('label.audit.till')}"/>
    <s:textfield name="sessionId" label="%{getText('label.audit.session')}"/>
    <s:textfield name="selectedSessionEventType" label="%{getText('label.audit.eventType')}"/>
    <s:textfield name="selectedReasonType" label="%{getText('label.audit.reasonType')}"/>
    <s:textfield name="selectedReason" label="%{getText('label.audit.reason')}"/>
    <s:textfield name="valueFrom" label="%{getText('label.audit.valueFrom')}"/>
    <s:textfield name="valueTo" label="%{getText('label.audit.valueTo')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
