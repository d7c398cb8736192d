<%@ taglib prefix="s" uri="/struts-tags" %>
<%-- Hands the chosen row back to the page that opened the popup (its input and output fields), then closes. --%>
<p><span id="inputResult"><s:property value="inputResult"/></span> <span id="outputResult"><s:property value="outputResult"/></span></p>
<span id="inputField" style="display:none"><s:property value="inputField"/></span>
<span id="outputField" style="display:none"><s:property value="outputField"/></span>
<script type="text/javascript">
function popupValue(id) { return document.getElementById(id).textContent; }
returnPopupResult(popupValue('inputField'), popupValue('inputResult'), popupValue('outputField'), popupValue('outputResult'));
</script>
