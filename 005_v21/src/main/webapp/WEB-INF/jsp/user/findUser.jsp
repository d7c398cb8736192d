<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Find users by login name or surname (contains); open one, or add a new user. --%>
<s:form action="findUser" method="post">
    <s:textfield name="search" label="%{getText('user.find.nameOrSurname')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="users">
    <tr><th><s:text name="user.field.username"/></th><th><s:text name="user.field.forename"/></th><th><s:text name="user.field.surname"/></th></tr>
    <s:iterator value="users">
    <tr><td><a href="<s:url action="getUser"><s:param name="primaryKey" value="id"/></s:url>"><s:property value="username"/></a></td>
        <td><s:property value="forename"/></td><td><s:property value="surname"/></td></tr>
    </s:iterator>
</table>
<a id="addUser" href="<s:url action="getUser"><s:param name="action" value="'add'"/></s:url>"><s:text name="maintenance.button.add"/></a>
