<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Product group popups (ProductGroupPopupSearchAction): the top groups, or the groups below "parent"; "up" goes to
     the parent's parent, "below" opens a group that has groups below it, a code hands the group back. --%>
<s:if test="parent != null && parent != ''">
    <p><s:property value="parent"/>:
    <a href="<s:property value="type"/>Popup.action?name=<s:property value="name"/>&amp;parent=<s:property value="grandParent"/>"><s:text name="popup.productGroup.up"/></a></p>
</s:if>
<s:set name="rows" value="options"/>
<s:if test="#rows.isEmpty()">
    <p id="notFound"><s:text name="popupSearch.notFound"/></p>
</s:if>
<s:else>
<table>
    <tr><th><s:text name="popupSearch.code"/></th><th><s:text name="popupSearch.name"/></th><th></th></tr>
    <s:iterator value="#rows">
    <tr><td><a href="<s:property value="type"/>PopupProcess.action?name=<s:property value="name"/>&amp;selected=<s:property value="code"/>"><s:property value="code"/></a></td>
        <td><s:property value="description"/></td>
        <td><s:if test="!isLeaf"><a href="<s:property value="type"/>Popup.action?name=<s:property value="name"/>&amp;parent=<s:property value="code"/>"><s:text name="popup.productGroup.below"/></a></s:if></td></tr>
    </s:iterator>
</table>
</s:else>
