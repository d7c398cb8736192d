<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find stores by code or name (contains); open one to change its details, defaults and receipt text. --%>
<s:form action="findStore" method="post">
    <s:textfield name="search" label="%{getText('store.find.codeOrName')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="stores">
    <tr><th><s:text name="store.field.code"/></th><th><s:text name="store.field.name"/></th></tr>
    <s:iterator value="stores">
    <tr><td><a href="<s:url action="getStore"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
