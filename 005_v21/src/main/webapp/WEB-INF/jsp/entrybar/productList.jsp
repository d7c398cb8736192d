<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Entry bar: the products (or product groups) found; ticking a row toggles its selection, Done hands the
     chosen rows to the calling screen. --%>
<s:if test="products == null || products.isEmpty()"><p><s:text name="entrybar.error.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th></th><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th><th><s:text name="entrybar.description"/></th></tr>
    <s:iterator value="products">
    <tr><td><input type="checkbox" <s:if test="selected">checked</s:if>
               onclick="star2Rpc('entryBarToggleSelection.action', 'updateRowValueForField', ['<s:property value="rowId"/>', '' + this.checked, 'selected'])"/></td>
        <td><s:property value="code"/></td><td><s:property value="name"/></td><td><s:property value="description"/></td></tr>
    </s:iterator>
</table>
<input type="button" value="<s:text name="entrybar.done"/>" onclick="entryBarDone('processEntryBarSelection.action')"/>
</s:else>
