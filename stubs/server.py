#!/usr/bin/env python3
"""Stands in for the app's backend, which can't be had: the account and order services that the app calls
with GET, answered from data.json. Listens on 127.0.0.1:80 (http) and, given a certificate and key,
127.0.0.1:443 (https). Usage: server.py [CERT KEY]"""
import json
import os
import secrets
import ssl
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "data.json")) as f:
    CUSTOMERS = json.load(f)["customers"]
SESSIONS = {}  # SessionId -> (TokenId, CustomerId) of each signed-in customer
LOCK = threading.Lock()


def login(q):
    who, phone, password = q.get("Email", "").lower(), q.get("Phone", ""), q.get("Password", "")
    for c in CUSTOMERS:
        if (who in (c["Email"].lower(), c["Mobile"]) or phone == c["Mobile"]) and password == c["Password"]:
            token, session = secrets.token_hex(16), secrets.token_hex(16)
            with LOCK:
                SESSIONS[session] = (token, c["CustomerId"])
            return {"status": "1", "message": "Login successful.", "TokenId": token, "SessionId": session,
                    "CustomerId": c["CustomerId"]}
    return {"status": "0", "message": "Invalid e-mail, mobile number or password."}


def forgot_password(q):
    email = q.get("Email", "").lower()
    for c in CUSTOMERS:
        if email and email == c["Email"].lower():
            print(f"mail to {c['Email']}: your password is {c['Password']}", file=sys.stderr, flush=True)
            return {"status": "1", "message": f"Your password has been sent to {c['Email']}."}
    return {"status": "0", "message": "This e-mail is not registered." if email else "Please enter your e-mail."}


def live_customer(q):
    with LOCK:
        if SESSIONS.get(q.get("SessionId", "")) == (q.get("TokenId"), q.get("CustomerId")):
            return next(c for c in CUSTOMERS if c["CustomerId"] == q["CustomerId"])


def logout(q):
    if live_customer(q):
        with LOCK:
            SESSIONS.pop(q["SessionId"], None)
        return {"status": "1", "message": "Logged out."}
    return {"status": "0", "message": "No such session."}


def orders(key):
    def answer(q):
        c = live_customer(q)
        if c:
            return {"status": "1", "message": "", "OrderNoDateList": c[key]}
        return {"status": "0", "message": "Session expired, please sign in again.", "OrderNoDateList": []}
    return answer


ROUTES = {
    "/OriginFormulationServices/RegistrationLoginServices.svc/Login/": login,
    "/OriginFormulationServices/RegistrationLoginServices.svc/ForgotPassword/": forgot_password,
    "/AppServices/RegistrationLoginServices.svc/Logout/": logout,
    "/OriginFormulationServices/OrderDetailService.svc/OrderDetail/": orders("OpenOrders"),
    "/OriginFormulationServices/OrderDetailService.svc/OrderHistory/": orders("PastOrders"),
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        route = ROUTES.get(url.path)
        if route is None:
            self.send_error(404)
            return
        query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        body = json.dumps(route(query)).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def serve(port, context=None):
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    if context:
        server.socket = context.wrap_socket(server.socket, server_side=True)
    threading.Thread(target=server.serve_forever, daemon=True).start()


if __name__ == "__main__":
    serve(80)
    if len(sys.argv) == 3:
        tls = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        tls.load_cert_chain(sys.argv[1], sys.argv[2])
        serve(443, tls)
    print("backend stand-in listening", file=sys.stderr, flush=True)
    threading.Event().wait()
