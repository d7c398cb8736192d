<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Entry bar: the store groups (or stores) found; ticking a row includes it, Done hands the included
     rows to the calling screen. --%>
<s:if test="storeGroups == null || storeGroups.isEmpty()"><p><s:text name="entrybar.error.notFound"/></p></s:if>
<s:else>
<table>
    <tr><th></th><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th></tr>
    <s:iterator value="storeGroups">
    <tr><td><input type="checkbox" <s:if test="included">checked</s:if>
               onclick="star2Rpc('entryBarToggleStoreGroupSelection.action', 'updateRowValueForField', ['<s:property value="code"/>', '' + this.checked, 'included'])"/></td>
        <td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<input type="button" value="<s:text name="entrybar.done"/>" onclick="entryBarDone('processEntryBarStoreGroupSelection.action')"/>
</s:else>
