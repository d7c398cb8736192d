<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Audit report: search the store's suggested order audits by dates (dd/MM/yyyy), supplier, purchase order. --%>
<s:fielderror/>
<s:form action="suggestedOrderAuditReport" method="post">
    <s:textfield name="dateFrom" label="%{getText('label.suggestedorder.audit.dateFrom')}"/>
    <s:textfield name="dateTo" label="%{getText('label.suggestedorder.audit.dateTo')}"/>
    <s:textfield name="supplierCode" label="%{getText('label.suggestedorder.audit.supplierCode')}"/>
    <s:textfield name="purchaseOrderNumber" label="%{getText('label.suggestedorder.audit.purchaseOrderNumber')}"/>
    <s:submit name="nextButton" value="%{getText('button.next')}"/>
</s:form>
