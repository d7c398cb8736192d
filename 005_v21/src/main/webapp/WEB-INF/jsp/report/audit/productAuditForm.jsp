<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Product audit criteria: dates (dd/MM/yyyy; from today by default, an empty "to" means today), SKU, the changed
     field (product audit fields), change type, user. --%>
<s:actionerror/>
<s:form action="viewProductAudit" method="post">
    <s:textfield name="dateFrom" label="%{getText('label.audit.dateFrom')}"/>
    <s:textfield name="dateTo" label="%{getText('label.audit.dateTo')}"/>
    <s:textfield name="skuCode" label="%{getText('label.audit.sku')}"/>
    <s:select name="selectedDataField" label="%{getText('label.audit.field')}" list="%{dataFields == null ? {} : dataFields}"
              listKey="constant" listValue="description" headerKey="dummy" headerValue="%{getText('label.audit.allFields')}"/>
    <s:select name="changeType" label="%{getText('label.audit.changeType')}"
              list="#{'':getText('label.audit.allChanges'), '1':getText('label.audit.change1'), '3':getText('label.audit.change3')}"/>
    <s:textfield name="userId" label="%{getText('label.audit.user')}"/>
    <s:submit value="%{getText('button.run')}"/>
</s:form>
