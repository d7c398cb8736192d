<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Supplier popup: the suppliers whose code holds the criteria (or of the supplier type it names); choosing one hands it back to the calling page. --%>
<s:if test="suppliers == null || suppliers.isEmpty()"><p><s:text name="popupSearch.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="suppliers">
    <tr><td><s:url id="choose" action="processPopupSearchSupplier"><s:param name="selectedSupplier" value="rowId"/></s:url>
        <s:a href="%{choose}"><s:property value="supplier.code"/></s:a></td><td><s:property value="supplier.name"/></td></tr>
    </s:iterator>
</table>
</s:else>
