# Stand-in for the remote panel/IPTV (Xtream)/TMDB/DoH servers the app talks to; answers are computed from data/*.json.
import base64, functools, hashlib, json, os, re, socket, struct, sys, time, unicodedata, zlib
from datetime import datetime, timedelta
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")

def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.loads("".join(l for l in f if not l.startswith("//")))

PANEL, ACC, CAT = load("panel.json"), load("accounts.json"), load("catalog.json")
CHANNELS = {c["id"]: c for c in CAT["channels"]}
FILMS = {f["id"]: f for f in CAT["films"]}
SERIES = {s["id"]: s for s in CAT["series"]}
TS_FMT = "%Y-%m-%d %H:%M:%S"

def norm(s):
    return "".join(c for c in unicodedata.normalize("NFD", (s or "").lower()) if not unicodedata.combining(c)).strip()

def clean_title(name):
    return re.sub(r"\s*\(\d{4}\)\s*$", "", name)

def episodes(s):
    for sn, titles in enumerate(s["seasons"], 1):
        for en, title in enumerate(titles, 1):
            yield sn, en, s["id"] * 100 + sn * 10 + en, title

EPISODES = {eid: (s, sn, en, t) for s in CAT["series"] for sn, en, eid, t in episodes(s)}

@functools.lru_cache(maxsize=256)
def png(name):
    w, h = (192, 108) if ("wall" in name or "backdrop" in name) else (80, 120) if ("poster" in name or "cover" in name) else (64, 64)
    rgb = hashlib.md5(name.encode()).digest()[:3]
    raw = b"".join(b"\x00" + rgb * w for _ in range(h))
    chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d) & 0xFFFFFFFF)
    return b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0)) + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b"")

def mpeg_crc(data):
    crc = 0xFFFFFFFF
    for b in data:
        crc ^= b << 24
        for _ in range(8):
            crc = (crc << 1 ^ 0x04C11DB7 if crc & 0x80000000 else crc << 1) & 0xFFFFFFFF
    return struct.pack(">I", crc)

def ts_packets():
    def pkt(pid, payload):
        return (bytes([0x47, 0x40 | pid >> 8, pid & 0xFF, 0x10, 0x00]) + payload + mpeg_crc(payload)).ljust(188, b"\xff")
    null = b"\x47\x1f\xff\x10".ljust(188, b"\xff")
    return pkt(0, bytes.fromhex("00b00d0001c100000001e100")) + pkt(0x100, bytes.fromhex("02b0120001c10000e101f0001be101f000")) + null * 8

def box(kind, *parts, full=None):
    body = (b"" if full is None else struct.pack(">I", full)) + b"".join(parts)
    return struct.pack(">I", 8 + len(body)) + kind + body

def mp4(frames=80, rate=8000, langs=("por", "eng")):
    """A short film with one mono AAC audio track per language, so its duration and tracks are known."""
    ms, matrix = frames * 1024 * 1000 // rate, struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    def descriptor(tag, body):
        return bytes([tag, len(body)]) + body
    def trak(tid, lang, offset):
        code = sum((ord(c) - 0x60) << s for c, s in zip(lang, (10, 5, 0)))
        config = descriptor(4, bytes([0x40, 0x15]) + bytes(11) + descriptor(5, bytes([0x15, 0x88])))  # AAC LC, 8 kHz, mono
        esds = box(b"esds", descriptor(3, struct.pack(">HB", tid, 0) + config + descriptor(6, b"\x02")), full=0)
        entry = box(b"mp4a", bytes(6), struct.pack(">H", 1), bytes(8), struct.pack(">HHHHI", 1, 16, 0, 0, rate << 16), esds)
        stbl = box(b"stbl", box(b"stsd", struct.pack(">I", 1), entry, full=0), box(b"stts", struct.pack(">III", 1, frames, 1024), full=0),
                   box(b"stsc", struct.pack(">IIII", 1, 1, frames, 1), full=0), box(b"stsz", struct.pack(">II", 8, frames), full=0),
                   box(b"stco", struct.pack(">II", 1, offset), full=0))
        minf = box(b"minf", box(b"smhd", bytes(4), full=0), box(b"dinf", box(b"dref", struct.pack(">I", 1), box(b"url ", full=1), full=0)), stbl)
        mdia = box(b"mdia", box(b"mdhd", struct.pack(">IIIIHH", 0, 0, rate, frames * 1024, code, 0), full=0),
                   box(b"hdlr", bytes(4), b"soun", bytes(12), b"\x00", full=0), minf)
        tkhd = box(b"tkhd", struct.pack(">IIIII", 0, 0, tid, 0, ms), bytes(8), struct.pack(">HHHH", 0, 1, 0x100, 0), matrix, bytes(8), full=7)
        return box(b"trak", tkhd, mdia)
    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 0x200), b"isommp41")
    moov = lambda base: box(b"moov", box(b"mvhd", struct.pack(">IIIIIH", 0, 0, 1000, ms, 0x10000, 0x100), bytes(10), matrix, bytes(24),
                                         struct.pack(">I", len(langs) + 1), full=0),
                             *(trak(i + 1, l, base + i * 8 * frames) for i, l in enumerate(langs)))
    base = len(ftyp) + len(moov(0)) + 8
    return ftyp + moov(base) + box(b"mdat", bytes(8 * frames * len(langs)))

MEDIA = {
    "ts": ("video/mp2t", ts_packets()),
    "mp4": ("video/mp4", mp4()),
    "mkv": ("video/x-matroska", bytes.fromhex("1a45dfa39f4286810142f7810142f2810442f381084282886d6174726f736b61")),
}

def account(q):
    u, p = q.get("username", ""), q.get("password", "")
    a = next((a for a in ACC["accounts"] if a["username"] == u and a["password"] == p), None)
    if not a:
        return None, None
    status = a.get("status") or ("Expired" if a["exp_date"] < time.time() else "Active")
    return a, status

def user_info(a, status):
    return {"username": a["username"], "password": a["password"], "message": ACC["message"],
            "auth": 0 if status in ("Banned", "Disabled") else 1, "status": status,
            "exp_date": str(a["exp_date"]), "is_trial": str(a["is_trial"]), "active_cons": "0",
            "created_at": str(a["created_at"]), "max_connections": str(a["max_connections"]),
            "allowed_output_formats": ["m3u8", "ts"]}

def server_info(host):
    name, _, port = host.partition(":")
    now = int(time.time())
    return {"url": name, "port": port or "80", "https_port": "", "server_protocol": "http", "rtmp_port": "",
            "timezone": time.strftime("%Z"), "timestamp_now": now, "time_now": time.strftime(TS_FMT)}

def cats(rows):
    return [{"category_id": str(i), "category_name": n, "parent_id": 0} for i, n in rows]

def in_cat(items, q):
    c = q.get("category_id")
    return [x for x in items if not c or str(x["cat"]) == c]

def adult(x, rows):
    return bool(x.get("adult")) or any(i == x["cat"] and "+18" in n for i, n in rows)

def live_row(c, n):
    return {"num": n, "name": c["name"], "stream_type": "live", "stream_id": c["id"],
            "stream_icon": "{base}/img/ch%d.png" % c["id"], "epg_channel_id": c["epg"] or None, "added": "1700000000",
            "category_id": str(c["cat"]), "custom_sid": "", "tv_archive": 1 if c["archive"] else 0,
            "direct_source": "", "tv_archive_duration": c["archive"], "is_adult": 0}

def vod_row(f, n):
    return {"num": n, "name": f["name"], "stream_type": "movie", "stream_id": f["id"],
            "stream_icon": "{base}/tmdbimg/t/p/w342/poster_m%d.png" % f["tmdb"], "rating": str(f["rating"]),
            "rating_5based": round(f["rating"] / 2, 1), "added": str(f["added"]), "category_id": str(f["cat"]),
            "container_extension": f["ext"], "custom_sid": "", "direct_source": "", "year": str(f["year"]),
            "releaseDate": "%d-01-01" % f["year"], "genre": f["genre"], "country": f["country"],
            "backdrop_path": ["{base}/tmdbimg/t/p/w1280/backdrop_m%d.png" % f["tmdb"]],
            "is_adult": int(adult(f, CAT["vod_categories"]))}

def series_row(s, n):
    return {"num": n, "name": s["name"], "series_id": s["id"], "cover": "{base}/tmdbimg/t/p/w342/poster_t%d.png" % s["tmdb"],
            "plot": s["plot"], "cast": s["cast"], "director": s["director"], "genre": s["genre"],
            "releaseDate": "%d-01-01" % s["year"], "year": str(s["year"]), "last_modified": str(1700000000 + s["id"]),
            "rating": str(s["rating"]), "rating_5based": round(s["rating"] / 2, 1),
            "backdrop_path": ["{base}/tmdbimg/t/p/w1280/backdrop_t%d.png" % s["tmdb"]], "youtube_trailer": "",
            "episode_run_time": str(s["minutes"]), "category_id": str(s["cat"])}

def vod_info(f):
    if not f:
        return {}
    info = {"name": f["name"], "o_name": clean_title(f["name"]), "tmdb_id": f["tmdb"],
            "movie_image": "{base}/tmdbimg/t/p/w342/poster_m%d.png" % f["tmdb"],
            "cover_big": "{base}/tmdbimg/t/p/w500/poster_m%d.png" % f["tmdb"],
            "backdrop_path": ["{base}/tmdbimg/t/p/w1280/backdrop_m%d.png" % f["tmdb"]], "plot": f["plot"],
            "director": f["director"], "cast": f["cast"], "genre": f["genre"], "country": f["country"],
            "rating": str(f["rating"]), "releasedate": "%d-01-01" % f["year"], "youtube_trailer": "",
            "duration": "%02d:%02d:00" % divmod(f["minutes"], 60), "duration_secs": str(f["minutes"] * 60)}
    data = {k: vod_row(f, 1)[k] for k in ("stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source")}
    return {"info": info, "movie_data": data}

def series_info(s):
    if not s:
        return {}
    eps = {}
    for sn, en, eid, title in episodes(s):
        eps.setdefault(str(sn), []).append({
            "id": str(eid), "episode_num": en, "title": "%s - S%02dE%02d - %s" % (clean_title(s["name"]), sn, en, title),
            "container_extension": s["ext"], "season": sn, "added": str(1700000000 + eid), "custom_sid": "", "direct_source": "",
            "info": {"movie_image": "{base}/img/ep%d.png" % eid, "plot": title, "duration_secs": s["minutes"] * 60,
                     "duration": "%02d:%02d:00" % divmod(s["minutes"], 60), "rating": s["rating"]}})
    seasons = [{"season_number": int(k), "name": "Temporada " + k, "episode_count": len(v),
                "cover": "{base}/tmdbimg/t/p/w342/poster_t%d.png" % s["tmdb"]} for k, v in eps.items()]
    return {"seasons": seasons, "info": series_row(s, 1), "episodes": eps}

def epg(c, now, short, limit):
    if not c or not c["epg"] or not c["shows"]:
        return {"epg_listings": []}
    slot = c.get("slot", 60) * 60
    cur = now // slot
    ks = range(cur, cur + limit) if short else range(cur - min(24, c["archive"] * 24 * 3600 // slot or 3), cur + 12)
    b64 = lambda s: base64.b64encode(s.encode()).decode()
    out = []
    for k in ks:
        start, stop = k * slot, (k + 1) * slot
        title = c["shows"][k % len(c["shows"])]
        out.append({"id": "%d%d" % (c["id"], k), "epg_id": str(c["id"]), "title": b64(title), "lang": "pt",
                    "start": time.strftime(TS_FMT, time.localtime(start)), "end": time.strftime(TS_FMT, time.localtime(stop)),
                    "description": b64("%s em %s." % (title, c["name"])), "channel_id": c["epg"],
                    "start_timestamp": str(start), "stop_timestamp": str(stop), "now_playing": int(k == cur),
                    "has_archive": int(bool(c["archive"]) and stop <= now and start >= now - c["archive"] * 86400)})
    return {"epg_listings": out}

def player_api(q, host):
    a, status = account(q)
    action = q.get("action")
    if not action:
        return 200, {"user_info": user_info(a, status), "server_info": server_info(host)} if a else {"user_info": {"auth": 0}}
    if status != "Active":
        return 401, {"user_info": {"auth": 0, "status": status or "Unauthorized"}}
    num = lambda xs, row: [row(x, i) for i, x in enumerate(xs, 1)]
    intq = lambda k: int(q.get(k, "0")) if q.get(k, "0").isdigit() else 0
    acts = {
        "get_live_categories": lambda: cats(CAT["live_categories"]),
        "get_vod_categories": lambda: cats(CAT["vod_categories"]),
        "get_series_categories": lambda: cats(CAT["series_categories"]),
        "get_live_streams": lambda: num(in_cat(CAT["channels"], q), live_row),
        "get_vod_streams": lambda: num(in_cat(CAT["films"], q), vod_row),
        "get_series": lambda: num(in_cat(CAT["series"], q), series_row),
        "get_vod_info": lambda: vod_info(FILMS.get(intq("vod_id"))),
        "get_series_info": lambda: series_info(SERIES.get(intq("series_id"))),
        "get_short_epg": lambda: epg(CHANNELS.get(intq("stream_id")), int(time.time()), True, intq("limit") or 4),
        "get_simple_data_table": lambda: epg(CHANNELS.get(intq("stream_id")), int(time.time()), False, 0),
    }
    return (200, acts[action]()) if action in acts else (400, {"error": "unknown action"})

def timeshift_ok(c, start, dur):
    if not c or not c["archive"] or not str(dur).isdigit() or int(dur) <= 0:
        return False
    try:
        t = int(start) if start.isdigit() else time.mktime(time.strptime(start, "%Y-%m-%d:%H-%M"))
    except ValueError:
        return False
    return time.time() - c["archive"] * 86400 <= t < time.time()

def stream(kind, user, pwd, sid, ext, start=None, dur=None):
    a, status = account({"username": user, "password": pwd})
    if status != "Active":
        return 403, None
    if not sid.isdigit() or ext not in MEDIA and ext != "m3u8":
        return 404, None
    sid = int(sid)
    if kind == "live":
        ok = sid in CHANNELS
    elif kind == "timeshift":
        ok = timeshift_ok(CHANNELS.get(sid), start, dur)
    elif kind == "movie":
        ok = sid in FILMS and ext not in FILMS[sid].get("refused_ext", [])
    else:
        ok = sid in EPISODES
    if not ok:
        return 404, None
    if ext == "m3u8":
        seg = "%d.ts" % sid
        body = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n%s\n" % seg
        return 200, ("application/vnd.apple.mpegurl", (body + ("" if kind == "live" else "#EXT-X-ENDLIST\n")).encode())
    return 200, MEDIA[ext]

def tmdb_item(x, tv):
    k = "t" if tv else "m"
    g = {norm(n): i for i, n in CAT["tmdb_genres"]["tv" if tv else "movie"]}
    d = {"id": x["tmdb"], "original_language": x.get("lang", "pt"), "overview": x["plot"],
         "poster_path": "/poster_%s%d.png" % (k, x["tmdb"]), "backdrop_path": "/backdrop_%s%d.png" % (k, x["tmdb"]),
         "popularity": round(x["rating"] * 10, 1), "vote_average": x["rating"], "adult": bool(x.get("adult")),
         "genre_ids": [g[norm(p)] for p in x["genre"].split(",") if norm(p) in g]}
    t = clean_title(x["name"])
    d.update({"name": t, "original_name": t, "first_air_date": "%d-01-01" % x["year"]} if tv else
             {"title": t, "original_title": t, "release_date": "%d-01-01" % x["year"]})
    return d

def tmdb_images(x, tv):
    k = "t" if tv else "m"
    asset = lambda f, r: {"file_path": f, "iso_639_1": None if r > 1.5 else "pt", "vote_average": x["rating"], "aspect_ratio": r}
    return {"backdrops": [asset("/backdrop_%s%d.png" % (k, x["tmdb"]), 1.778)],
            "posters": [asset("/poster_%s%d.png" % (k, x["tmdb"]), 0.667)],
            "logos": [asset("/logo_%s%d.png" % (k, x["tmdb"]), 1.0)]}

def tmdb(path, q):
    parts = path.strip("/").split("/")
    if parts[:2] in (["genre", "movie"], ["genre", "tv"]) and parts[2:] == ["list"]:
        return 200, {"genres": [{"id": i, "name": n} for i, n in CAT["tmdb_genres"][parts[1]]]}
    if parts[0] == "search" and parts[1:] in (["movie"], ["tv"]):
        tv = parts[1] == "tv"
        qn, year = norm(q.get("query")), q.get("year") or q.get("primary_release_year") or q.get("first_air_date_year")
        pool = CAT["series"] if tv else CAT["films"]
        res = [tmdb_item(x, tv) for x in pool if qn and (qn in norm(clean_title(x["name"])) or norm(clean_title(x["name"])) in qn)
               and (not year or str(x["year"]) == year) and (not x.get("adult") or q.get("include_adult") == "true")]
        return 200, {"page": 1, "results": res, "total_pages": 1, "total_results": len(res)}
    if parts[0] in ("movie", "tv") and len(parts) in (2, 3) and parts[1].isdigit():
        tv = parts[0] == "tv"
        x = next((x for x in (CAT["series"] if tv else CAT["films"]) if x["tmdb"] == int(parts[1])), None)
        if x and parts[2:] == ["images"]:
            return 200, dict(tmdb_images(x, tv), id=x["tmdb"])
        if x and len(parts) == 2:
            return 200, dict(tmdb_item(x, tv), images=tmdb_images(x, tv))
    return 404, {"success": False, "status_code": 34, "status_message": "The resource you requested could not be found."}

def doh(q):
    name, rtype = q.get("name", "").rstrip("."), q.get("type", "A").upper()
    if not name:
        return 400, {"Status": 1, "Comment": "missing name"}
    fam, code = {"A": (socket.AF_INET, 1), "1": (socket.AF_INET, 1), "AAAA": (socket.AF_INET6, 28), "28": (socket.AF_INET6, 28)}.get(rtype, (None, 0))
    out = {"Status": 0, "TC": False, "RD": True, "RA": True, "AD": False, "CD": False,
           "Question": [{"name": name + ".", "type": code or rtype}]}
    if fam:
        try:
            ips = list(dict.fromkeys(ai[4][0] for ai in socket.getaddrinfo(name, None, fam, socket.SOCK_STREAM)))
            out["Answer"] = [{"name": name + ".", "type": code, "TTL": 60, "data": ip} for ip in ips]
        except socket.gaierror as e:
            out["Status"] = 3 if e.errno == socket.EAI_NONAME else 0
    return 200, out

def jogos():
    now = datetime.now()
    out = []
    for j in PANEL["jogos"]:
        kick = datetime.fromtimestamp((now.timestamp() + j["offset_min"] * 60) // 900 * 900)
        st = "Agendado" if kick > now else "Ao Vivo" if now < kick + timedelta(hours=2) else "Encerrado"
        ids = {c["name"]: c["id"] for c in CAT["channels"]}
        slug = lambda s: re.sub(r"[^a-z0-9]+", "_", norm(s))
        out.append({"league": j["league"], "home": j["home"], "away": j["away"], "time": kick.strftime("%H:%M"),
                    "date": kick.strftime("%d/%m"), "league_logo": "{base}/img/league_%s.png" % slug(j["league"]),
                    "home_logo": "{base}/img/team_%s.png" % slug(j["home"]), "away_logo": "{base}/img/team_%s.png" % slug(j["away"]),
                    "score_home": "" if st == "Agendado" else str(j["score"][0]),
                    "score_away": "" if st == "Agendado" else str(j["score"][1]), "status": st,
                    "channels": [{"name": n, "logo": "{base}/img/ch%d.png" % ids[n] if n in ids else ""} for n in j["channels"]]})
    return {"jogos": out}

def rom(g):
    body = hashlib.sha256(g["id"].encode()).digest() * (g["size"] // 32 + 1)
    return ((b"NES\x1a\x01\x01" if g["file_name"].endswith(".nes") else b"") + body)[:g["size"]]

def retro():
    games = []
    for g in sorted(PANEL["retro"], key=lambda g: (g["system_id"], g["title"])):
        data = rom(g)
        sha = hashlib.sha256(data[::-1] if g.get("bad_sha256") else data).hexdigest()
        games.append({"id": g["id"], "title": g["title"], "system_id": g["system_id"], "core_id": g["core_id"],
                      "cover_url": "{base}/img/retro_%s.png" % g["id"], "description": g["description"],
                      "rom": {"url": "{base}/roms/%s" % g["file_name"], "file_name": g["file_name"], "sha256": sha, "size_bytes": len(data)}})
    return {"success": True, "message": "", "games": games}

def refusal(kind, q, body):
    dev = q.get("device_id") or body.get("device_id") or ""
    if not dev:
        return 400, {"ok": False, "success": False, "message": "device_id obrigatório"}
    if kind == "device":
        return 200, {"ok": True, "found": False, "blocked": False, "device_id": dev, "username": "", "password": "",
                     "dns": "", "dns_name": "", "payment_url": "", "logged_in": False, "rev": 0, "force_login": 0,
                     "message": PANEL["device"]["message"]}
    return 200, {"success": False, "username": "", "password": "", "host": "", "device_id": dev,
                 "message": PANEL["autotest"]["message"], "status": PANEL["autotest"]["status"]}

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        print(fmt % args, flush=True)

    def send(self, code, body=None, ctype="application/json; charset=utf-8"):
        if body is None:
            body, ctype = json.dumps({"error": code}).encode(), "application/json"
        elif not isinstance(body, bytes):
            base = "http://" + (self.headers.get("Host") or "127.0.0.1:%d" % self.server.server_port)
            body = json.dumps(body, ensure_ascii=False).replace("{base}", base).encode()
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_POST(self):
        self.do_GET()

    def do_GET(self):
        url = urlsplit(self.path)
        path, q = unquote(url.path), {k: v[0] for k, v in parse_qs(url.query).items()}
        body = {}
        if self.command == "POST":
            raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            try:
                body = json.loads(raw or b"{}")
            except ValueError:
                body = {}
            body = body if isinstance(body, dict) else {}
        seg = [unquote(s) for s in url.path.split("/")[1:]]
        m = re.fullmatch(r"(\d+)\.(\w+)", seg[-1])
        if path == "/":
            self.send(200, PANEL["config"])
        elif path == "/player_api.php":
            self.send(*player_api(q, self.headers.get("Host") or "127.0.0.1"))
        elif seg[0] in ("live", "movie", "series") and len(seg) == 4 and m:
            self.send_media(*stream(seg[0], seg[1], seg[2], *m.groups()))
        elif seg[0] == "timeshift" and len(seg) == 6 and m:
            self.send_media(*stream("timeshift", seg[1], seg[2], m.group(1), m.group(2), seg[4], seg[3]))
        elif path == "/streaming/timeshift.php":
            self.send_media(*stream("timeshift", q.get("username", ""), q.get("password", ""), q.get("stream", ""), "ts",
                                    q.get("start", ""), q.get("duration", "")))
        elif path == "/api/jogos.php":
            self.send(200, jogos())
        elif path == "/api/retro.php":
            self.send(200, retro())
        elif path in ("/api/device.php", "/api/autotest.php"):
            self.send(*refusal(path[5:-4], q, body))
        elif path.startswith("/tmdb/3/"):
            self.send(*tmdb(path[8:], q))
        elif re.fullmatch(r"/tmdbimg/t/p/(w\d+|original)/[\w.-]+\.(png|jpg)", path):
            self.send(200, png(seg[-1].rsplit(".", 1)[0]), "image/png")
        elif re.fullmatch(r"/img/[\w-]+\.png", path):
            self.send(200, png(seg[-1][:-4]), "image/png")
        elif seg[0] == "roms" and len(seg) == 2:
            g = next((g for g in PANEL["retro"] if g["file_name"] == seg[1]), None)
            self.send(200, rom(g), "application/octet-stream") if g else self.send(404)
        elif path in ("/dns-query", "/resolve"):
            self.send(*doh(q), ctype="application/dns-json")
        else:
            self.send(404)

    def send_media(self, code, media):
        self.send(code) if code != 200 else self.send(200, media[1], media[0])

if __name__ == "__main__":
    args = sys.argv[1:]
    port = int(args[args.index("--port") + 1]) if "--port" in args else int(args[0]) if args and args[0].isdigit() else int(os.environ.get("PORT", 8765))
    srv = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("stand-in server on http://127.0.0.1:%d" % port, flush=True)
    srv.serve_forever()
