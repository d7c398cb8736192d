<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Airport popup: the airports whose code starts with the criteria; choosing one hands it back to the calling page. --%>
<s:if test="airports == null || airports.isEmpty()"><p><s:text name="popupSearch.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="airports">
    <tr><td><s:url id="choose" action="processPopupSearchAirport"><s:param name="selectedAirport" value="rowId"/></s:url>
        <s:a href="%{choose}"><s:property value="code"/></s:a></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
</s:else>
