<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- The stores of the group: "Save" sends the ticked settings to them; "More stores" opens the picker again. --%>
<table border="1" id="stores">
    <tr><th><s:text name="store.field.code"/></th><th><s:text name="store.field.name"/></th></tr>
    <s:iterator value="storeGroupList">
    <tr><td><s:property value="code"/></td><td><s:property value="name"/></td></tr>
    </s:iterator>
</table>
<s:form action="confirmStoreList" method="post">
    <s:submit name="prevButton" value="%{getText('maintenance.button.back')}"/>
    <s:submit name="nextButton" value="%{getText('storeGroup.button.moreStores')}"/>
    <s:if test="storeGroupDisplayer.saveable"><s:submit name="saveButton" value="%{getText('maintenance.button.save')}"/></s:if>
</s:form>
