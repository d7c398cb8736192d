<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Reason types: open a type's reasons, or set which of its reasons a zone uses. --%>
<s:form action="findReasonType" method="post">
    <s:textfield name="search" label="%{getText('reason.field.typeDescription')}"/>
    <s:hidden name="searchType" value="3"/>
    <s:submit name="searchButton" value="%{getText('maintenance.button.search')}"/>
</s:form>
<table border="1" id="reasonTypes">
    <tr><th><s:text name="reason.field.type"/></th><th><s:text name="reason.field.description"/></th><th></th></tr>
    <s:iterator value="reasonTypes">
    <tr><td><s:property value="type"/></td>
        <td><a href="<s:url action="findReason"><s:param name="reasonTypePrimaryKey" value="id"/></s:url>"><s:property value="description"/></a></td>
        <td><a href="<s:url action="selectZone"><s:param name="reasonTypePrimaryKey" value="id"/></s:url>"><s:text name="reason.button.zones"/></a></td></tr>
    </s:iterator>
</table>
