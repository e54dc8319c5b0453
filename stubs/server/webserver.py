#!/usr/bin/env python3
"""Replacement for the app's web service, its Pusher channels and its Lambda functions.

A small working server for running and testing the app on this machine: every endpoint that
interfaces.ApiInterface declares, under /ws/, answering in the JSON shapes the app's response
classes read. Its state is loaded from seed.json beside this file and changed by the calls
(events change a passenger's status, reports are stored and listed, ...). The same port also
serves:
  /                  the connectivity check the diagnostics screen makes (200)
  /analytics         the analytics entries
  /lambda/<name>     the tracked points that the LambdaInvokerFactory stand-in hands on
  /images/<name>     the user pictures uploaded through /ws/user_image
  /app/<key>         a Pusher-protocol WebSocket (connect, subscribe, unsubscribe, ping, events);
                     the server publishes to it when its state changes
  /control/...       the operator's side: an outage of the web service (every /ws/ call answers
                     503), a slow network (every answer but the operator's waits the given ms), publishing an announcement, a novelty or a bad-GPS report, replacing
                     the announcements, and reading the whole state (for tests)
Start: python3 stubs/server/webserver.py [port]; it prints "listening on http://127.0.0.1:<port>/".
"""
import base64
import hashlib
import json
import os
import socket
import struct
import sys
import threading
import time
import uuid
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

HERE = os.path.dirname(os.path.abspath(__file__))

# Event abbreviation -> trackable status (Trackable.TrackableStatus values).
EVENT_STATUS = {"EV-TP": 1, "EV-TD": 2, "EV-TNP": 3, "EV-TND": 4, "EV-TNV": 5, "EV-TLV": 6, "EV-TIV": 7, "EV-EC": 0}
# Route event abbreviation -> route schedule status (RouteSchedule.RouteScheduleStatus values).
ROUTE_STATUS = {"EV-RS": 1, "EV-RF": 2}


def now_utc():
    return datetime.now(timezone.utc).strftime("%Y-%m-%d %H:%M:%S")


class HttpError(Exception):
    def __init__(self, status, body=None):
        super().__init__(status)
        self.status = status
        self.body = body


class State:
    """The server's data: the seed, and everything the calls add to it."""

    def __init__(self, seed):
        self.lock = threading.RLock()
        self.seed = seed
        self.accounts = {a["email"]: a for a in seed["accounts"]}
        self.people = {p["id"]: p for p in seed["people"]}
        self.organizations = {o["id"]: o for o in seed["organizations"]}
        self.vehicles = {v["id"]: v for v in seed["vehicles"]}
        self.routes = {r["id"]: r for r in seed["routes"]}
        self.schedules = {s["id"]: s for s in seed["schedules"]}
        self.route_schedules = {r["id"]: r for r in seed["route_schedules"]}
        self.trackables = {t["code"]: t for t in seed["trackables"]}
        self.incident_types = {i["id"]: i for i in seed["incident_types"]}
        self.announcements = seed["announcements"]
        self.tokens = {}            # token -> email
        self.events = []            # trackable, person and route events, as received
        self.reports = []           # route and health reports
        self.street_reports = []
        self.comments = []
        self.fence_events = []
        self.route_area_events = []
        self.device_novelties = []
        self.tracked_points = []    # what the storing Lambda function received
        self.triggers = []          # what the trigger Lambda function received
        self.analytics = []
        self.device_tokens = {}     # email -> FCM token
        self.devices = {}           # email -> device information sent at sign-in
        self.bad_reports = {}       # route schedule id -> count
        self.novelties = {}         # trackable code -> novelty
        self.outage = False         # while set, every /ws/ call answers 503
        self.delay = 0              # seconds every answer but the operator's waits
        self.images = {}            # uploaded user pictures: name -> base64 data

    # --- helpers that build the JSON the app reads ---

    def person(self, person_id):
        p = dict(self.people[person_id])
        p.setdefault("areas", [])
        return p

    def permissions(self, organization):
        return [{"state": True, "role_permission": {"permission": {"abbreviation": a}}} for a in organization["permissions"]]

    def route(self, route_id):
        r = self.routes[route_id]
        return {"id": r["id"], "code": r["code"], "name": r["name"], "type": r["type"], "public": r["public"]}

    def route_schedule(self, rs, with_vehicle=False):
        out = {"id": rs["id"], "route": self.route(rs["route"]), "schedule": self.schedules[rs["schedule"]],
               "status": rs["status"], "trackables_count": len(rs["trackables"]),
               "emergency_mode": rs.get("emergency_mode", False), "emergency_plate": rs.get("emergency_plate"),
               "route_areas": self.routes[rs["route"]]["route_areas"]}
        if with_vehicle:
            out["vehicle"] = self.vehicle(self.vehicles[rs["vehicle"]], [])
        return out

    def vehicle(self, v, route_schedules):
        return {"id": v["id"], "plate": v["plate"], "alias": v["alias"], "type": v["type"], "capacity": v["capacity"],
                "manufacturer": v["manufacturer"], "model": v["model"], "image": v["image"],
                "device": {"imei": v["device"]["imei"], "max_speed": v["device"]["max_speed"]},
                "route_schedules": route_schedules}

    def user(self, account, organization):
        member = next(m for m in organization["members"] if m["person"] == account["person"])
        p = self.people[account["person"]]
        vehicles = []
        for vid in member["vehicles"]:
            schedules = [self.route_schedule(rs) for rs in self.route_schedules.values() if rs["vehicle"] == vid]
            vehicles.append(self.vehicle(self.vehicles[vid], schedules))
        return {"id": p["id"], "first_name": p["first_name"], "last_name": p["last_name"], "mobile_phone": p.get("mobile_phone"),
                "address": p.get("address"), "city": p.get("city"), "image": p.get("image"), "fk_user": str(p["id"]),
                "vehicles": vehicles, "available_notifications": [self.incident_types[i] for i in member["notifications"]]}

    def organization(self, organization, account):
        keys = ("id", "name", "image", "country", "latitude", "longitude", "qr_marking", "incident_event_comment",
                "virtual_id_card", "allow_novelty_hard_marking", "wothout_service", "sort_routes",
                "afternoon_route_event_enabled", "external_device_based", "estimated_times_enabled",
                "in_vehicle_event_enabled", "health_report_types", "report_predefined_messages")
        out = {k: organization[k] for k in keys}
        out["organization_role_permissions"] = self.permissions(organization)
        member = next(m for m in organization["members"] if m["person"] == account["person"])
        out["role"] = member["role"]
        out["person"] = self.user(account, organization)
        return out

    def trackable(self, code, rs=None, stop_number=None):
        t = self.trackables[code]
        p = self.people[t["person"]]
        out = {"code": code, "type": t["type"], "course": t["course"], "track": t["track"],
               "person": self.person(t["person"]), "image": p.get("image"), "health": t["health"], "spot": t["spot"],
               "caretakers": [self.person(c) for c in t["caretakers"]], "secondary_caretakers": t["secondary_caretakers"],
               "novelty": self.novelties.get(code), "status": 0}
        if rs is not None:
            entry = next((e for e in rs["trackables"] if e["code"] == code), None)
            if entry is not None:
                stop_number = entry["stop_number"]
                out["status"] = entry.get("status", 0)
                out["date_last_status"] = entry.get("date_last_status")
                out["additional_passenger"] = entry.get("additional", False)
        if stop_number is not None:
            stop = self.stop(rs["route"] if rs else None, stop_number)
            out["stop_number"] = stop_number
            if stop:
                out["stop_latitude"], out["stop_longitude"] = stop["latitude"], stop["longitude"]
        return out

    def stop(self, route_id, number):
        if route_id is None:
            return None
        return next((s for s in self.routes[route_id]["stops"] if s["number"] == number), None)

    def route_schedule_of(self, rs_id):
        rs = self.route_schedules.get(int(rs_id))
        if rs is None:
            raise HttpError(404, {"error": "unknown route schedule"})
        return rs

    def today_route_schedule(self, route_id):
        return next((rs for rs in self.route_schedules.values() if rs["route"] == int(route_id)), None)


class Pusher:
    """The Pusher-protocol side: WebSocket connections and their channels."""

    def __init__(self):
        self.lock = threading.Lock()
        self.connections = []       # (socket, set of channels)

    def publish(self, channel, event, data):
        message = json.dumps({"event": event, "channel": channel, "data": json.dumps(data)})
        with self.lock:
            targets = [c for c in self.connections if channel in c[1]]
        for connection in targets:
            try:
                send_frame(connection[0], message)
            except OSError:
                pass

    def serve(self, sock):
        channels = set()
        entry = (sock, channels)
        with self.lock:
            self.connections.append(entry)
        try:
            send_frame(sock, json.dumps({"event": "pusher:connection_established",
                                         "data": json.dumps({"socket_id": "%d.%d" % (os.getpid(), id(sock)), "activity_timeout": 120})}))
            while True:
                opcode, payload = read_frame(sock)
                if opcode == 8:
                    break
                if opcode == 9:
                    send_frame(sock, payload, 0xA)
                    continue
                if opcode != 1:
                    continue
                message = json.loads(payload.decode("utf-8"))
                event, data = message.get("event"), message.get("data") or {}
                if isinstance(data, str):
                    data = json.loads(data or "{}")
                if event == "pusher:subscribe":
                    channels.add(data["channel"])
                    send_frame(sock, json.dumps({"event": "pusher_internal:subscription_succeeded", "channel": data["channel"], "data": "{}"}))
                elif event == "pusher:unsubscribe":
                    channels.discard(data["channel"])
                elif event == "pusher:ping":
                    send_frame(sock, json.dumps({"event": "pusher:pong", "data": "{}"}))
        except (OSError, ValueError, struct.error):
            pass
        finally:
            with self.lock:
                self.connections.remove(entry)


def read_exactly(sock, n):
    data = b""
    while len(data) < n:
        chunk = sock.recv(n - len(data))
        if not chunk:
            raise OSError("closed")
        data += chunk
    return data


def read_frame(sock):
    first, second = read_exactly(sock, 2)
    length = second & 0x7F
    if length == 126:
        length = struct.unpack(">H", read_exactly(sock, 2))[0]
    elif length == 127:
        length = struct.unpack(">Q", read_exactly(sock, 8))[0]
    mask = read_exactly(sock, 4) if second & 0x80 else b"\0\0\0\0"
    payload = bytes(b ^ mask[i % 4] for i, b in enumerate(read_exactly(sock, length)))
    return first & 0x0F, payload


def send_frame(sock, payload, opcode=1):
    if isinstance(payload, str):
        payload = payload.encode("utf-8")
    header = bytes([0x80 | opcode])
    if len(payload) < 126:
        header += bytes([len(payload)])
    elif len(payload) < 65536:
        header += bytes([126]) + struct.pack(">H", len(payload))
    else:
        header += bytes([127]) + struct.pack(">Q", len(payload))
    sock.sendall(header + payload)


def encode_polyline(points):
    """Google's encoded polyline format for a list of (lat, lng)."""
    out, last = [], (0, 0)
    for lat, lng in points:
        for value, previous in ((round(lat * 1e5), last[0]), (round(lng * 1e5), last[1])):
            delta = value - previous
            delta = ~(delta << 1) if delta < 0 else delta << 1
            while delta >= 0x20:
                out.append(chr((0x20 | (delta & 0x1F)) + 63))
                delta >>= 5
            out.append(chr(delta + 63))
        last = (round(lat * 1e5), round(lng * 1e5))
    return "".join(out)


class Api:
    """The /ws/ endpoints. Each method gets the request and answers (status, body)."""

    def __init__(self, state, pusher):
        self.state = state
        self.pusher = pusher

    # --- session ---

    def login(self, r):
        account = self.state.accounts.get(r.arg("email"))
        if account is None:
            return 401, {"error_code": "EC0001"}
        if account["password"] != r.arg("password"):
            return 401, {"error_code": "EC0002"}
        if not account["active"]:
            return 401, {"error_code": "EC0003"}
        token = uuid.uuid4().hex
        self.state.tokens[token] = account["email"]
        self.state.devices[account["email"]] = json.loads(r.arg("device") or "null")
        return 201, {"token": token}

    def forgot_password(self, r):
        return 200, {"validation": r.arg("email") in self.state.accounts}

    def logout(self, r):
        self.state.tokens.pop(r.arg("token"), None)
        return 200, None

    def user_information(self, r):
        account = r.account()
        organizations = [self.state.organization(o, account) for o in self.state.organizations.values()
                         if any(m["person"] == account["person"] for m in o["members"])]
        return 200, {"versions": self.state.seed["versions"], "fixed_imei": account["fixed_imei"],
                     "organizations": organizations, "mpass": False}

    def device_token(self, r):
        self.state.device_tokens[r.account()["email"]] = r.arg("device_token")
        return 200, None

    # --- routes ---

    def route_information(self, r):
        r.account()
        rs = self.state.route_schedule_of(r.arg("fk_route_schedule"))
        trackables = [self.state.trackable(e["code"], rs) for e in rs["trackables"]]
        return 200, {"trackables": trackables, "additional_passengers": rs.get("additional_passengers", []),
                     "route_areas": self.state.routes[rs["route"]]["route_areas"],
                     "bad_reports_count": self.state.bad_reports.get(rs["id"], 0)}

    def route_schedule_historic(self, r):
        r.account()
        rs_id = int(r.arg("fk_route_schedule"))
        history = [{"date_generated": e["date_generated"], "latitude": 0, "longitude": 0, "fk_trackable_code": e.get("code"),
                    "fk_incident_type": 0} for e in self.state.events if e.get("fk_route_schedule") == rs_id and e.get("code")]
        return 200, {"history": history}

    def organization_route_schedules(self, r):
        r.account()
        organization = int(r.arg("id_organization"))
        schedules = [self.state.route_schedule(rs, True) for rs in self.state.route_schedules.values()
                     if self.state.routes[rs["route"]]["organization"] == organization]
        return 200, {"route_schedules": schedules}

    def stops(self, r):
        r.account()
        rs = self.state.route_schedule_of(r.arg("fk_route_schedule"))
        return 200, {"stops": self.state.routes[rs["route"]]["stops"]}

    def route_schedule_points(self, r):
        r.account()
        rs_id = int(r.arg("fk_route_schedule"))
        points = [p for p in self.state.tracked_points if p.get("trackingId") == rs_id]
        return 200, {"devices": {"tracked_points": [self.point(p) for p in points]}}

    def polyline(self, r):
        r.account()
        points = [r.arg("origin")] + [w for w in (r.arg("waypoints") or "").split("|") if w] + [r.arg("destination")]
        coordinates = [tuple(float(c) for c in p.split(",")) for p in points]
        return 200, {"routes": [{"overview_polyline": {"points": encode_polyline(coordinates)}}]}

    def last_points(self, r):
        r.account()
        quantity = int(r.arg("quantity") or 1)
        devices = []
        for d in json.loads(r.arg("devices") or "[]"):
            points = [self.point(p) for p in self.state.tracked_points if p.get("imei") == d.get("imei")]
            if points:      # a device that has sent no point is left out
                devices.append({"imei": d.get("imei"), "tracked_points": points[-quantity:][::-1]})
        return 200, {"devices": devices}

    @staticmethod
    def point(p):
        return {"latitude": p["latitude"], "longitude": p["longitude"], "bearing": p.get("bearing", 0), "date": p.get("date")}

    def device_novelty(self, r):
        r.account()
        rs = self.state.route_schedule_of(r.arg("fk_route_schedule"))
        plate = (r.arg("vehicle_plate") or "").strip().upper()
        vehicle = next((v for v in self.state.vehicles.values() if v["plate"] == plate), None)
        in_use = vehicle is not None and (vehicle.get("in_use") or any(
            s["vehicle"] == vehicle["id"] and s["status"] == 1 and s["id"] != rs["id"] for s in self.state.route_schedules.values()))
        if in_use or any(n["vehicle_plate"] == plate for n in self.state.device_novelties if plate):
            return 418, None
        self.state.device_novelties.append({"original_imei": r.arg("original_imei"), "replacement_imei": r.arg("replacement_imei"),
                                            "fk_route_schedule": rs["id"], "vehicle_plate": plate, "date": now_utc()})
        if vehicle is not None and vehicle["device"]["imei"] == r.arg("replacement_imei"):
            rs["vehicle"] = vehicle["id"]       # another vehicle of the fleet takes the route
        else:
            rs["emergency_mode"] = True         # the phone tracks the route
            rs["emergency_plate"] = plate
        return 201, None

    # --- events ---

    def apply_trackable_event(self, event):
        rs = self.state.route_schedule_of(event["fk_route_schedule"])
        entry = next((e for e in rs["trackables"] if e["code"] == event["code"]), None)
        if entry is None or (event["abbreviation"] not in EVENT_STATUS and event["abbreviation"] != "EV-RA"):
            raise HttpError(400, {"error": "unknown trackable or event"})
        if event["abbreviation"] == "EV-EC":        # a cancel brings back the status the cancelled event replaced
            entry["status"], entry["date_last_status"] = entry.pop("replaced", (0, None))
        elif event["abbreviation"] in EVENT_STATUS:   # an arrival notice (EV-RA) leaves the status as it is
            entry["replaced"] = (entry.get("status", 0), entry.get("date_last_status"))
            entry["status"] = EVENT_STATUS[event["abbreviation"]]
            entry["date_last_status"] = event.get("date_generated")
        self.state.events.append(dict(event, fk_route_schedule=rs["id"]))

    def apply_route_event(self, event):
        rs = self.state.route_schedule_of(event["fk_route_schedule"])
        if event["abbreviation"] not in ROUTE_STATUS:
            raise HttpError(400, {"error": "unknown route event"})
        rs["status"] = ROUTE_STATUS[event["abbreviation"]]
        self.state.events.append(dict(event, fk_route_schedule=rs["id"]))

    def trackable_event(self, r):
        r.account()
        self.apply_trackable_event(r.args(("abbreviation", "fk_route_schedule", "code", "id_organization", "id_device", "date_generated")))
        return 201, None

    def person_event(self, r):
        r.account()
        event = r.args(("abbreviation", "fk_route_schedule", "fk_person", "id_device", "date_generated"))
        rs = self.state.route_schedule_of(event["fk_route_schedule"])
        for passenger in rs.get("additional_passengers", []):
            if str(passenger.get("fk_person")) == event["fk_person"] and event["abbreviation"] in EVENT_STATUS:
                passenger["status"] = EVENT_STATUS[event["abbreviation"]]
        self.state.events.append(dict(event, fk_route_schedule=rs["id"]))
        return 201, None

    def route_event(self, r):
        r.account()
        self.apply_route_event(r.args(("abbreviation", "fk_route_schedule", "id_device", "date_generated", "efficiency")))
        return 201, None

    def pending_events(self, r):
        r.account()
        for event in json.loads(r.arg("events") or "[]"):
            event = {k: str(v) for k, v in event.items()}
            if event.get("code"):
                self.apply_trackable_event(event)
            else:
                self.apply_route_event(event)
        return 201, None

    def fenced_area_event(self, r):
        r.account()
        self.state.fence_events.append(r.args(("date_generated", "fk_route", "id_area", "fence_in", "latitude", "longitude")))
        return 201, None

    def fenced_route_area_event(self, r):
        r.account()
        self.state.route_area_events.append(r.args(("date_generated", "fk_area", "latitude", "longitude", "imei", "entered")))
        return 201, None

    # --- trackables ---

    def trackable(self, r):
        r.account()
        code = r.arg("code")
        t = self.state.trackables.get(code)
        if t is None or t["organization"] != int(r.arg("id_organization")):
            return 404, None
        rs = self.state.today_route_schedule(r.arg("fk_route"))
        return 200, {"trackable": self.state.trackable(code, rs)}

    def trackable_qr(self, r):
        r.account()
        organization = int(r.arg("id_organization"))
        t = next((t for t in self.state.trackables.values() if t["qr"] == r.arg("code_qr") and t["organization"] == organization), None)
        if t is None:
            return 418, None
        return 200, {"trackable": self.state.trackable(t["code"])}

    def organization_trackables(self, r):
        account = r.account()
        organizations = [o["id"] for o in self.state.organizations.values() if any(m["person"] == account["person"] for m in o["members"])]
        keyword = (r.arg("keyword") or "").lower()
        people = []
        # The search's person types: 3 a student trackable, 4 another trackable (both found by
        # code), 1 a member of the organization (found by person id).
        for t in self.state.trackables.values():
            p = self.state.people[t["person"]]
            if t["organization"] in organizations and keyword in (p["first_name"] + " " + p["last_name"] + " " + t["code"] + " " + p["id_number"]).lower():
                people.append({"id": t["code"], "id_number": p["id_number"], "first_name": p["first_name"],
                               "last_name": p["last_name"], "type": 3 if t["type"] == 0 else 4, "image": p.get("image")})
        members = {m["person"] for o in self.state.organizations.values() if o["id"] in organizations for m in o["members"]}
        for person_id in sorted(members):
            p = self.state.people[person_id]
            if keyword in (p["first_name"] + " " + p["last_name"] + " " + p["id_number"]).lower():
                people.append({"id": str(person_id), "id_number": p["id_number"], "first_name": p["first_name"],
                               "last_name": p["last_name"], "type": 1, "image": p.get("image")})
        page, size = int(r.arg("page") or 0), int(r.arg("pageSize") or 20)
        return 200, {"people": people[page * size:(page + 1) * size], "total": len(people)}

    def additional_passenger(self, r):
        r.account()
        rs = self.state.today_route_schedule(r.arg("fk_route"))
        if rs is None:
            return 404, None
        passengers = rs.setdefault("additional_passengers", [])
        code, person_id = r.arg("code"), r.arg("person_id")
        # A trackable of the organization comes with id_organization; a code typed in for someone
        # outside comes without it.
        if r.arg("id_organization") is not None:
            t = self.state.trackables.get(code)
            if t is None or t["organization"] != int(r.arg("id_organization")):
                return 404, None
            if any(e["code"] == code for e in rs["trackables"]):
                return 418, None
            rs["trackables"].append({"code": code, "stop_number": 1000, "additional": True, "comments": r.arg("comments")})
            return 201, None
        key = person_id or code or r.arg("full_name")
        if any(p["person_id"] == key for p in passengers):
            return 418, None
        passengers.append({"fk_person": int(person_id) if person_id and person_id.isdigit() else 0, "person_id": key,
                           "full_name": r.arg("full_name"), "comments": r.arg("comments"), "status": 0})
        return 201, None

    def override_novelty(self, r):
        """The trackable's novelty no longer applies; the answer is the novelty it has now."""
        r.account()
        self.state.novelties.pop(r.arg("code"), None)
        return 200, {"novelty": self.state.novelties.get(r.arg("code"))}

    def comment(self, r):
        r.account()
        self.state.comments.append(r.args(("id_organization", "code", "fk_route_schedule", "abbreviation", "comment")))
        return 201, None

    def ccu_info(self, r):
        r.account()
        code = r.arg("code")
        t = self.state.trackables.get(code)
        if t is None:
            return 404, None
        p = self.state.people[t["person"]]
        log = []
        for e in reversed(self.state.events):       # the newest first, its time in the CCU service's ISO form
            if e.get("code") == code:
                rs = self.state.route_schedules[e["fk_route_schedule"]]
                log.append({"date_generated": e["date_generated"].replace(" ", "T") + ".000Z", "route": self.state.route(rs["route"]), "gate": None,
                            "incidentType": {"id": 0, "abbreviation": e["abbreviation"], "description": e["abbreviation"]}})
        novelty = self.state.novelties.get(code)
        return 200, {"data": {"trackable": {"first_name": p["first_name"], "last_name": p["last_name"], "fk_trackable_code": code,
                                            "image": p.get("image"), "students": [{"course": t["course"], "level": t["course"],
                                                                                   "track": int(t["track"]) if t["track"] else None}]},
                              "access_state": "in" if log else "out", "log_access": log,
                              "novelties_am": [novelty] if novelty else [], "novelties_pm": []}}

    # --- reports ---

    def report(self, r):
        r.account()
        report = r.args(("abbreviation", "fk_route_schedule", "id_device", "message", "date_generated", "code", "id_organization"))
        self.state.reports.append(report)
        return 201, None

    def health_report(self, r):
        r.account()
        self.state.reports.append(r.args(("fk_health_report_type", "fk_route_schedule", "id_device", "message", "date_generated",
                                           "code", "id_organization")))
        return 201, None

    def street_report(self, r):
        r.account()
        self.state.street_reports.append(dict(r.args(("fk_route", "id_organization", "id_person", "role", "abbreviation", "id_device")),
                                              date_generated=now_utc()))
        return 201, None

    def incidents(self, r):
        r.account()
        date = r.arg("date")
        rs_id = int(r.arg("fk_route_schedule"))
        names = {}
        for code, t in self.state.trackables.items():
            p = self.state.people[t["person"]]
            names[code] = p["first_name"] + " " + p["last_name"]
        events = [{"abbreviation": e["abbreviation"], "date": e["date_generated"], "latitude": 0, "longitude": 0, "image": None,
                   "fk_trackable_code": e.get("code"), "name": names.get(e.get("code"))}
                  for e in self.state.events if e.get("fk_route_schedule") == rs_id and (e.get("date_generated") or "").startswith(date)]
        reports = [{"abbreviation": e["abbreviation"], "date": e["date_generated"], "latitude": 0, "longitude": 0, "image": None,
                    "detail": e.get("message") or "", "fk_trackable_code": e.get("code")}
                   for e in self.state.reports if e.get("abbreviation") and e.get("fk_route_schedule") == str(rs_id)
                   and (e.get("date_generated") or "").startswith(date)]
        return 200, {"event_incidents": events, "report_incidents": reports}

    # --- route options and the end of the route ---

    # --- additional passengers ---

    # --- home tiles: CCU search, virtual ID, profile, earnings, announcements ---

    def member_organizations(self, account):
        return [o["id"] for o in self.state.organizations.values() if any(m["person"] == account["person"] for m in o["members"])]

    def ccu_people(self, r):
        r.account()
        organization = int(r.arg("id_organization"))
        keyword = (r.arg("keyword") or "").lower()
        people = []
        for code, t in self.state.trackables.items():
            p = self.state.people[t["person"]]
            if t["organization"] == organization and keyword in (p["first_name"] + " " + p["last_name"] + " " + p["id_number"]).lower():
                people.append({"id": p["id"], "first_name": p["first_name"], "last_name": p["last_name"], "fk_trackable_code": code,
                               "image": p.get("image"), "course": t["course"], "fk_role": "student" if t["type"] == 0 else "employee"})
        return 200, {"people": people}

    def qr_code(self, r):
        account = r.account()
        organization = self.state.organizations[int(r.arg("id_organization"))]
        member = next(m for m in organization["members"] if m["person"] == account["person"])
        # A member's virtual ID code is made on first request and kept.
        return 200, {"qr_code": {"code": member.setdefault("qr_code", "VID-" + uuid.uuid4().hex)}}

    def vehicle_earnings(self, r):
        account = r.account()
        organization = self.state.organizations[int(r.arg("id_organization"))]
        member = next(m for m in organization["members"] if m["person"] == account["person"])
        return 200, {"vehicle_plates": [{"plate": self.state.vehicles[v]["plate"], "total": self.state.vehicles[v]["earnings"]}
                                        for v in member["vehicles"]]}

    def change_password(self, r):
        account = r.account()
        if account["password"] != r.arg("old_password"):
            return 400, {"error": "wrong password"}
        account["password"] = r.arg("password")
        return 201, None

    def user_image(self, r):
        account = r.account()
        name = uuid.uuid4().hex + ".jpg"
        self.state.images[name] = r.arg("image")
        path = "http://%s/images/%s" % (r.headers["Host"], name)
        self.state.people[account["person"]]["image"] = path
        return 201, {"image_path": path}

    def announcements(self, r):
        organizations = self.member_organizations(r.account())
        return 200, {"announcements": [a for a in reversed(self.state.announcements) if a["organization"] in organizations]}


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "OnTrackReplacement/1"

    def log_message(self, fmt, *args):
        if os.environ.get("ONTRACK_SERVER_LOG"):
            sys.stderr.write("server: " + fmt % args + "\n")

    def do_GET(self):
        self.handle_request()

    def do_POST(self):
        self.handle_request()

    def handle_request(self):
        url = urlparse(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        self.query = {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()}
        self.form = {}
        self.body = raw
        if raw and "x-www-form-urlencoded" in (self.headers.get("Content-Type") or ""):
            self.form = {k: v[0] for k, v in parse_qs(raw.decode("utf-8"), keep_blank_values=True).items()}
        server = self.server
        try:
            with server.state.lock:
                status, body = self.route(url.path, server)
        except HttpError as e:
            status, body = e.status, e.body
        if status is None:
            return
        data = b"" if body is None else json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def route(self, path, server):
        if not path.startswith(("/control/", "/app/")):
            time.sleep(server.state.delay)
        if path.startswith("/app/") and self.headers.get("Upgrade", "").lower() == "websocket":
            return self.upgrade(server)
        if path == "/":
            return 200, None
        if path == "/analytics":
            server.state.analytics.append(json.loads(self.body or b"null"))
            return 200, None
        if path.startswith("/lambda/"):
            # PythonNewTrackedPoint stores the point; the trigger function only sees it go by.
            point = json.loads(self.body or b"{}")
            point["function"] = path[len("/lambda/"):]
            (server.state.tracked_points if point["function"] == "PythonNewTrackedPoint" else server.state.triggers).append(point)
            return 200, None
        if path.startswith("/images/") and path[len("/images/"):] in server.state.images:
            data = base64.b64decode(server.state.images[path[len("/images/"):]])
            self.send_response(200)
            self.send_header("Content-Type", "image/jpeg")
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)
            return None, None
        if path.startswith("/control/"):
            return server.control(path[len("/control/"):], json.loads(self.body or b"{}"))
        if path.startswith("/ws/"):
            if server.state.outage:
                return 503, {"error": "service unavailable"}
            endpoint = getattr(server.api, path[len("/ws/"):], None)
            if endpoint is not None and not path[len("/ws/"):].startswith("_"):
                return endpoint(self)
        return 404, {"error": "no such endpoint"}

    def upgrade(self, server):
        accept = base64.b64encode(hashlib.sha1((self.headers["Sec-WebSocket-Key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode()
        self.send_response(101)
        self.send_header("Upgrade", "websocket")
        self.send_header("Connection", "Upgrade")
        self.send_header("Sec-WebSocket-Accept", accept)
        self.end_headers()
        self.wfile.flush()
        server.state.lock.release()
        try:
            server.pusher.serve(self.connection)
        finally:
            server.state.lock.acquire()
        self.close_connection = True
        return None, None

    # --- request helpers used by the endpoints ---

    def arg(self, name):
        return self.form.get(name, self.query.get(name))

    def args(self, names):
        return {n: self.arg(n) for n in names if self.arg(n) is not None}

    def account(self):
        """The signed-in account of a Basic Authorization header (login:token), or 401."""
        try:
            login, token = base64.b64decode(self.headers["Authorization"].split(" ", 1)[1]).decode("utf-8").split(":", 1)
        except (AttributeError, TypeError, IndexError, ValueError, KeyError):
            raise HttpError(401)
        if self.server.state.tokens.get(token) != login:
            raise HttpError(401)
        return self.server.state.accounts[login]


class Server(ThreadingHTTPServer):
    daemon_threads = True

    def __init__(self, port, seed_path=os.path.join(HERE, "seed.json")):
        super().__init__(("127.0.0.1", port), Handler)
        with open(seed_path, encoding="utf-8") as f:
            self.state = State(json.load(f))
        self.pusher = Pusher()
        self.api = Api(self.state, self.pusher)

    def control(self, action, body):
        state = self.state
        if action == "outage":
            state.outage = bool(body.get("on"))
            return 200, None
        if action == "delay":
            state.delay = body.get("ms", 0) / 1000
            return 200, None
        if action == "announcements":
            # The operator replaces the organizations' announcements (withdrawing them all with []).
            state.announcements[:] = body.get("announcements", [])
            return 200, None
        if action == "device_point":
            # The vehicle's tracking device reports a point (imei, latitude, longitude; date: now).
            state.tracked_points.append(dict(body, date=body.get("date") or now_utc()))
            return 200, None
        # --- operator actions that publish over Pusher ---
        if action == "announcement":
            # Stored for the announcements list, published on the personal channel (the user's
            # id) of each member of the organization.
            organization = state.organizations[int(body["organization"])]
            announcement = {"id": max([a["id"] for a in state.announcements] + [0]) + 1, "organization": organization["id"],
                            "title": body["title"], "message": body["message"], "date": now_utc()}
            state.announcements.append(announcement)
            for member in organization["members"]:
                self.pusher.publish(str(member["person"]), "new_announcement", announcement)
            return 201, announcement
        if action == "novelty":
            # A novelty of a trackable, published on the device channel (IMEI) of each vehicle
            # whose route schedules carry the trackable, with the ids of those routes.
            code = body["code"]
            state.novelties[code] = body["novelty"]
            routes = {}
            for rs in state.route_schedules.values():
                if any(e["code"] == code for e in rs["trackables"]):
                    routes.setdefault(state.vehicles[rs["vehicle"]]["device"]["imei"], set()).add(rs["route"])
            for imei, route_ids in routes.items():
                self.pusher.publish(imei, "new_novelty", {"code": code, "route_ids": sorted(route_ids)})
            return 201, None
        if action == "bad_gps":
            # A bad-GPS report of a route schedule, published on the channel named by its id.
            rs = state.route_schedule_of(body["route_schedule"])
            state.bad_reports[rs["id"]] = state.bad_reports.get(rs["id"], 0) + 1
            self.pusher.publish(str(rs["id"]), "on_bad_gps_event", {"route_schedule": rs["id"], "count": state.bad_reports[rs["id"]]})
            return 201, None
        if action == "channels":
            with self.pusher.lock:
                return 200, sorted({channel for connection in self.pusher.connections for channel in connection[1]})
        if action == "state":
            return 200, {k: v for k, v in vars(state).items() if k not in ("lock", "seed")}
        return 404, {"error": "no such control"}


def main():
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = Server(port)
    print("listening on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == "__main__":
    main()
