<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Media type popup: the declaration types (validation type 520) of the logged-on store; choosing one hands it back to the calling page. --%>
<s:if test="mediaTypes == null || mediaTypes.isEmpty()"><p><s:text name="popupSearch.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="mediaTypes">
    <tr><td><s:url id="choose" action="processPopupSearchMediaType"><s:param name="selectedDeclarationType" value="rowId"/></s:url>
        <s:a href="%{choose}"><s:property value="code"/></s:a></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
</s:else>
