<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Rows of a simple popup (popup/* actions: getOptions of code/description); a code hands the row back. --%>
<s:form method="get">
    <s:hidden name="name"/>
    <s:textfield name="criteria"/> <s:submit value="%{getText('tag.search')}"/>
</s:form>
<s:set name="rows" value="options"/>
<s:if test="#rows.isEmpty()">
    <p id="notFound"><s:text name="popupSearch.notFound"/></p>
</s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="#rows">
    <tr><td><a href="<s:property value="type"/>PopupProcess.action?name=<s:property value="name" escape="true"/>&amp;selected=<s:property value="code"/>"><s:property value="code"/></a></td>
        <td><s:property value="description"/></td></tr>
    </s:iterator>
</table>
</s:else>
