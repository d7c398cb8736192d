<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find airports by code (contains); open one to edit it, or add a new one. --%>
<s:form action="searchAirport" method="post">
    <s:hidden name="searchType" value="airport"/>
    <s:textfield name="criteria" value="%{criteria}" label="%{getText('airport.field.code')}"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="airports">
    <tr><th><s:text name="airport.field.code"/></th><th><s:text name="airport.field.name"/></th></tr>
    <s:iterator value="airports">
    <tr><td><a href="<s:url action="editAirport"><s:param name="primaryKey" value="product.id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<a id="addAirport" href="<s:url action="editAirport"><s:param name="action" value="'add'"/></s:url>"><s:text name="maintenance.button.add"/></a>
