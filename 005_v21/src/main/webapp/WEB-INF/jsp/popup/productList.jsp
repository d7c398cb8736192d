<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Product popup: the products the criteria find; choosing one hands it back to the calling page. --%>
<s:if test="products == null || products.isEmpty()"><p><s:text name="popupSearch.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="products">
    <tr><td><s:url id="choose" action="processPopupSearchProduct"><s:param name="selectedProduct" value="rowId"/></s:url>
        <s:a href="%{choose}"><s:property value="code"/></s:a></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
</s:else>
