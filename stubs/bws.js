// A stand-in for BWS, the wallet server, for the tests and the example; not BWS itself. It keeps
// bws.json's copayers and masternodes in memory, checks each request's copayer and signature, and
// answers only the routes that the library's client calls. Usage: node stubs/bws.js [port]
const http = require('http');
const crypto = require('crypto');
const data = require('./bws.json');

const proposals = [];
// The DER header of a compressed secp256k1 public key, so that node's crypto reads the copayers' keys.
const SPKI_HEADER = Buffer.from('3036301006072a8648ce3d020106052b8104000a032200', 'hex');

// The copayer that sent the request, or null when it is unknown or its signature of
// "method|path|body" doesn't verify with its request public key.
function copayerOf(req, body) {
  const copayer = data.copayers.find(c => c.id === req.headers['x-identity']);
  if (!copayer) return null;
  const key = crypto.createPublicKey({ key: Buffer.concat([SPKI_HEADER, Buffer.from(copayer.requestPubKey, 'hex')]), format: 'der', type: 'spki' });
  const signed = [req.method.toLowerCase(), req.url, body || '{}'].join('|');
  return crypto.verify('sha256', Buffer.from(signed), key, Buffer.from(req.headers['x-signature'] || '', 'hex')) ? copayer : null;
}

http.createServer((req, res) => {
  let body = '';
  req.on('data', chunk => body += chunk);
  req.on('end', () => {
    console.log(req.method, req.url, body);
    const answer = (status, json) => {
      res.writeHead(status, { 'Content-Type': 'application/json' });
      res.end(JSON.stringify(json));
    };
    const copayer = copayerOf(req, body);
    if (!copayer) return answer(401, { code: 'NOT_AUTHORIZED', message: 'Copayer not found or signature invalid' });
    const url = new URL(req.url, 'http://localhost');

    if (req.method === 'POST' && url.pathname === '/v1/txproposals/') {
      const txp = JSON.parse(body);
      if (txp.outputs.some(output => !/^\d+$/.test(output.amount))) return answer(400, { code: 'INVALID_AMOUNT', message: 'Invalid amount' });
      Object.assign(txp, { id: crypto.randomUUID(), walletId: copayer.walletId, creatorId: copayer.id, status: 'temporary', createdOn: Math.floor(Date.now() / 1000) });
      proposals.push(txp);
      return answer(200, txp);
    }
    if (req.method === 'DELETE' && url.pathname === '/v1/masternodes/') {
      const coin = url.searchParams.get('coin'), txid = url.searchParams.get('txid');
      const removed = data.masternodes.filter(m => m.walletId === copayer.walletId && m.coin === coin && (!txid || `${m.txid}-${m.vout}` === txid));
      data.masternodes = data.masternodes.filter(m => !removed.includes(m));
      return answer(200, { removed: removed.length });
    }
    answer(404, { code: 'NOT_FOUND', message: 'Not found' });
  });
}).listen(Number(process.argv[2] || 3232), '127.0.0.1', function () {
  console.log('BWS stand-in listening on 127.0.0.1:' + this.address().port);
});
