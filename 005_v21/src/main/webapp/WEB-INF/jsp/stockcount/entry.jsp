<%@ taglib prefix="s" uri="/struts-tags" %>
<jsp:include page="rpc.jsp"/>
<%-- Count entry of a session: the lines (uncounted template products, quick entry products, or the
     session's counted lines); save keeps the session open, confirm entries counts it. --%>
<s:if test="errorStockCountsAlreadyUpdated == 'true'"><p class="error"><s:text name="message.stockcount.alreadyUpdated"/></p></s:if>
<s:if test="noUncountedLines == 'true'"><p><s:text name="message.stockcount.noUncounted"/></p></s:if>
<s:actionerror/>
<p><s:text name="label.stockcount.location"/>: <s:property value="stockCountDefaultStockLocation"/></p>
<jsp:include page="lines.jsp"/>
<%-- Quick entry: a product code or text searched by the entry bar (product search, add); the product found is
     handed to stockCountQuickEntry, which adds it as a line here. --%>
<script type="text/javascript">
function quickEntry(code) {
    var x = new XMLHttpRequest();
    x.open("POST", "entryBarSearch.action", false);
    x.setRequestHeader("Content-Type", "application/json-rpc");
    x.send(JSON.stringify({method: "quickEntryInvoke", params: [code, "stockCountQuickEntry.action", "1", "", "add", "1", "0"], id: 1}));
    var result = JSON.parse(x.responseText).result;
    if (result == "SINGLE") { window.location = "stockCountQuickEntry.action"; } else { alert(result); }
    return false;
}
</script>
<form onsubmit="return quickEntry(this.quickEntryCode.value)">
    <s:text name="label.stockcount.quickEntry"/> <input type="text" name="quickEntryCode"/>
    <input type="submit" value="<s:text name="button.add"/>"/>
</form>
<s:form action="stockCountEntry" method="post">
    <s:submit name="deleteButton" value="%{getText('label.stockcount.deleteSelected')}"/>
    <s:submit name="saveButton" value="%{getText('button.save')}"/>
    <s:submit name="confirmEntriesButton" value="%{getText('label.stockcount.confirmEntries')}"/>
    <s:submit name="cancelEntriesButton" value="%{getText('label.stockcount.cancelEntries')}"/>
    <s:submit name="prevButton" value="%{getText('button.previous')}"/>
</s:form>
