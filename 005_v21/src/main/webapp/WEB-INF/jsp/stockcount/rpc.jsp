<%-- JSON-RPC call of stockCountLineRPC's @SMDMethods: each edit of a list row is sent at once. --%>
<script type="text/javascript">
function stockCountRpc(method, params) {
    var x = new XMLHttpRequest();
    x.open("POST", "stockCountLineRPC.action", false);
    x.setRequestHeader("Content-Type", "application/json-rpc");
    x.send(JSON.stringify({method: method, params: params, id: 1}));
    return JSON.parse(x.responseText).result;
}
function updateRow(key, value, field) { stockCountRpc("updateRowValueForField", [key, value, field]); }
</script>
