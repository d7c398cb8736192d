<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Find stock count forms of the store by number or name and status; tick forms to cancel them. --%>
<s:form action="stockCountFind" method="post">
    <s:textfield name="stockCountFormName" label="%{getText('label.stockcount.formName')}"/>
    <s:select name="stockCountSearchType" label="%{getText('label.stockcount.searchType')}"
              list="#{'0':getText('label.search.exact'),'1':getText('label.search.startsWith'),'3':getText('label.search.contains')}"/>
    <s:select name="stockCountSearchValue" label="%{getText('label.stockcount.status')}" list="stockCountDisplayer.formStatuses"
              listKey="constant" listValue="description" headerKey="-1" headerValue="%{getText('label.all')}" value="stockCountDisplayer.formStatus"/>
    <s:submit name="searchButton" value="%{getText('button.search')}"/>
</s:form>
<table border="1" id="forms">
    <tr><th><s:text name="label.stockcount.formId"/></th><th><s:text name="label.stockcount.formName"/></th><th><s:text name="label.stockcount.status"/></th>
        <th><s:text name="label.stockcount.created"/></th><th><s:text name="label.stockcount.cancel"/></th></tr>
    <s:iterator value="stockCountForms">
    <tr><td><a href="<s:url action="stockCountSession"><s:param name="primaryKey" value="formID"/></s:url>"><s:property value="formID"/></a></td>
        <td><s:property value="formName"/></td><td><s:property value="status"/></td><td><s:property value="dateCreated"/></td>
        <td><input type="checkbox" name="delete_<s:property value="formID"/>" onclick="updateRow('<s:property value="formID"/>', '' + this.checked, 'checkbox_delete')"/></td></tr>
    </s:iterator>
</table>
<s:form action="stockCountFind" method="post">
    <s:submit name="addButton" value="%{getText('button.add')}"/>
    <s:submit name="deleteButton" value="%{getText('label.stockcount.cancelSelected')}"/>
</s:form>
