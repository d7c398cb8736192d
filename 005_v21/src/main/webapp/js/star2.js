// Scripts the STAR2 tags write calls to (PopupSearchTag, SimplePopupTag, PopupSearchFilterTag, EntryBarTag).
var star2Context = '';

// JSON-RPC call of an action's @SMDMethod; callback gets the result.
function star2Rpc(action, method, params, callback) {
    var req = new XMLHttpRequest();
    req.open('POST', action, true);
    req.setRequestHeader('Content-Type', 'application/json-rpc');
    req.onreadystatechange = function() {
        if (req.readyState == 4 && req.status == 200 && callback) {
            callback(JSON.parse(req.responseText).result);
        }
    };
    req.send(JSON.stringify({method: method, params: params, id: 1}));
}

// A popup search field changed: the action's updateFieldValue names the row the value finds.
function updateFieldValue(action, input, outputField, callback) {
    star2Rpc(action, 'updateFieldValue', [input, outputField], callback);
}

// Opens the popup of a search type with the typed criteria; the chosen row comes back through returnPopupResult.
function openPopupSearchWindow(searchType, criteria, inputField, outputField) {
    window.open(star2Context + 'popupSearch.action?scope=POPUP&searchType=' + encodeURIComponent(searchType)
        + '&criteria=' + encodeURIComponent(criteria) + '&inputField=' + encodeURIComponent(inputField)
        + '&outputField=' + encodeURIComponent(outputField), 'star2popup', 'width=600,height=500,scrollbars=yes');
}

function openSimplePopupSearchWindow(type, name) {
    openPopupSearchWindow(type, document.getElementById(name).value, name, name + 'Output');
}

function updatePopupOutput(type, name) {
    updateFieldValue('popupSearch' + type.charAt(0).toUpperCase() + type.substring(1) + '.action',
        document.getElementById(name).value, name + 'Output', function(output) {
            document.getElementById(name + 'Output').innerHTML = output;
        });
}

// Run by the page a popup ends on: fills the calling page's fields and closes the popup.
function returnPopupResult(inputField, inputResult, outputField, outputResult) {
    var opener = window.opener;
    if (!opener) {
        return;
    }
    var input = opener.document.getElementById(inputField);
    if (input) {
        input.value = inputResult;
    }
    var output = opener.document.getElementById(outputField);
    if (output) {
        output.innerHTML = outputResult;
    }
    window.close();
}
