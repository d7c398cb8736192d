<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Entry bar quick entry: one code a row; every code must be a product of the store or its company. --%>
<s:form action="processEntryBarQuickEntry" method="post">
    <table border="1" id="quickEntries">
    <tr><th><s:text name="entrybar.productCode"/></th></tr>
    <s:iterator value="quickEntries">
        <tr><td><input type="text" name="entryValue" value="<s:property value="entryValue"/>"/>
            <s:if test="entryValue != null && !valid"><s:text name="messaging.quickEntry.notFound"/></s:if></td></tr>
    </s:iterator>
    </table>
    <s:submit name="submit" value="%{getText('entrybar.done')}"/>
</s:form>
