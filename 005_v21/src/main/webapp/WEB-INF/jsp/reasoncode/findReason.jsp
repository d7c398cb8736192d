<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The reasons of a type (code or description contains); open one, or add a new top-level reason. --%>
<p><s:property value="reasonType.description"/></p>
<s:form action="findReason" method="post">
    <s:textfield name="search" label="%{getText('reason.field.codeOrDescription')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
    <s:submit name="addButton" value="%{getText('maintenance.button.add')}"/>
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
</s:form>
<table border="1" id="reasons">
    <tr><th><s:text name="reason.field.code"/></th><th><s:text name="reason.field.description"/></th><th><s:text name="reason.field.parent"/></th></tr>
    <s:iterator value="reasons">
    <tr><td><a href="<s:url action="reasonCtrl"><s:param name="reasonPrimaryKey" value="id"/></s:url>"><s:property value="code"/></a></td>
        <td><s:property value="description"/></td><td><s:property value="parentReason"/></td></tr>
    </s:iterator>
</table>
