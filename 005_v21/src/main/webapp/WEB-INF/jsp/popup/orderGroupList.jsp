<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Order group popup: the order groups (product group structures, constant 18) whose name holds the criteria;
     choosing one hands its name back. --%>
<s:if test="data.isEmpty()"><p><s:text name="popupSearch.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="data">
    <tr><td><s:url id="choose" action="popupSearchOrderGroup"><s:param name="selected" value="name"/></s:url>
        <s:a href="%{choose}"><s:property value="name"/></s:a></td><td><s:property value="object.description"/></td></tr>
    </s:iterator>
</table>
</s:else>
