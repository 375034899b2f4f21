#!/usr/bin/env python3
"""Stand-in for the app's back end, which can't be had here: the main API (the Retrofit interfaces in
core/webservice, whose placeholder hosts the app rewrites from the settings served here), the settings files
(SettingsService, LegalInformationService), the micro-services (webservice/microservice) and the web-video
service (webservice/frequency). Every answer is computed from the files in data/ and the request; what the app
writes (sessions, devices, profiles, ...) is kept in memory for the run. Python 3 standard library only.

Start: python3 stubs/server/server.py [--port N] [--host 127.0.0.1] [--mqtt-passwd F --mqtt-pidfile P]
(prints "listening on PORT" when ready; --port 0 takes a free port)
"""
import argparse, base64, copy, hashlib, hmac, json, os, re, secrets, struct, sys, threading, time, zlib
from datetime import datetime, timedelta, timezone
from email.utils import formatdate, parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

try:
    from zoneinfo import ZoneInfo
except ImportError:  # pragma: no cover
    ZoneInfo = None

DATA_DIR = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


def load(name):
    with open(os.path.join(DATA_DIR, name), encoding='utf-8') as f:
        return json.load(f)


def now_ms():
    return int(time.time() * 1000)


def rfc3339(ms):
    return datetime.fromtimestamp(ms / 1000, timezone.utc).strftime('%Y-%m-%dT%H:%M:%S.') + '%03dZ' % (ms % 1000)


class ApiError(Exception):
    def __init__(self, status, code, reason=None):
        super().__init__(reason or code)
        self.status, self.code, self.reason = status, code, reason or code


# ---------------------------------------------------------------- data loaded at start

COUNTRIES = load('countries.json')['countries']
ACCOUNTS_FILE = load('accounts.json')
CHANNELS = load('channels.json')
SCHEDULES = load('schedules.json')
SETTINGS = load('settings.json')
LAYOUTS = load('layouts.json')
LEGAL = load('legal.json')
MISC = load('misc.json')
LOADED_MS = now_ms() // 1000 * 1000
LOCATIONS = {loc['id']: dict(loc, country=c['code']) for c in COUNTRIES for loc in c['locations']}
STATIONS = CHANNELS['stations']
STATION_BY_ID = {s['id']: s for s in STATIONS}
JWT_SECRET = secrets.token_bytes(32)


def country_zone(code):
    c = next((c for c in COUNTRIES if c['code'] == code), COUNTRIES[0])
    loc = c['locations'][0]
    if ZoneInfo is not None:
        try:
            return ZoneInfo(loc['timezone'])
        except Exception:
            pass
    return timezone(timedelta(minutes=loc['utcOffsetMinutes']))


def utc_offset(zone, ms):
    off = datetime.fromtimestamp(ms / 1000, zone).utcoffset() or timedelta(0)
    mins = int(off.total_seconds() // 60)
    return '%s%02d:%02d' % ('-' if mins < 0 else '+', abs(mins) // 60, abs(mins) % 60)


def build_listings():
    """Lays each station's program templates end to end from local midnight daysBack days ago to
    daysForward days ahead; each station starts at another place in its list."""
    zone = country_zone(COUNTRIES[0]['code'])
    midnight = datetime.now(zone).replace(hour=0, minute=0, second=0, microsecond=0)
    start = int((midnight - timedelta(days=SCHEDULES['daysBack'])).timestamp() * 1000)
    end = int((midnight + timedelta(days=SCHEDULES['daysForward'] + 1)).timestamp() * 1000)
    by_station, by_id = {}, {}
    for n, st in enumerate(STATIONS):
        programs, t, i, episodes, out = SCHEDULES['programs'][st['schedule']], start, n, {}, []
        while t < end:
            tpl = programs[i % len(programs)]
            i += 1
            episodes[tpl['id']] = episodes.get(tpl['id'], 0) + 1
            lst = {'id': 'lst-%s-%d' % (st['id'], t // 1000), 'station': st, 'start': t,
                   'end': t + tpl['minutes'] * 60000, 'tpl': tpl, 'episode': episodes[tpl['id']]}
            out.append(lst)
            by_id[lst['id']] = lst
            t = lst['end']
        by_station[st['id']] = out
    return by_station, by_id


LISTINGS_BY_STATION, LISTING_BY_ID = build_listings()
MEDIA = load('media.json')
WEB = load('webvideo.json')
DAY_MS = 86400000
PROVIDERS = {p['id']: p for p in MEDIA['providers']}
FEEDS = {f['id']: f for f in MEDIA['feeds']}
LISTINGS_BY_PROGRAM = {}
for _l in sorted(LISTING_BY_ID.values(), key=lambda l: l['start']):
    LISTINGS_BY_PROGRAM.setdefault(_l['tpl']['id'], []).append(_l)


def slug(text):
    return re.sub(r'[^a-z0-9]+', '-', text.lower())


def build_catalogue():
    """The on-demand groups of media.json with their items (a feature and a trailer for a film, the
    episodes of each season for a series), then a group without items for every schedule program
    the catalogue lacks, so that each listing's mediaGroupId resolves."""
    groups, items = {}, {}
    for src in MEDIA['mediaGroups']:
        g = dict(src, vod=True, available=tuple(LOADED_MS + d * DAY_MS for d in src['availableDays']))
        if g['medium'] == 'Movie':
            g['seasons'] = []
            g['items'] = [{'id': g['id'] + '-m', 'mediaType': 'FeatureFilm', 'minutes': g['minutes'], 'title': None},
                          {'id': g['id'] + '-t', 'mediaType': 'Trailer', 'minutes': 2, 'title': 'Trailer'}]
        else:
            g['seasons'] = [{'id': '%s-s%d' % (g['id'], s['number']), 'number': s['number'],
                             'items': [{'id': '%s-s%d-e%d' % (g['id'], s['number'], n), 'mediaType': 'Episode',
                                        'minutes': g['episodeMinutes'], 'title': t, 'episode': n, 'season': s['number']}
                                       for n, t in enumerate(s['episodes'], 1)]} for s in src['seasons']]
            g['items'] = [it for se in g['seasons'] for it in se['items']]
        for se in g['seasons']:
            for it in se['items']:
                it['seasonId'] = se['id']
        for it in g['items']:
            it['group'] = g['id']
            items[it['id']] = it
        groups[g['id']] = g
    for st in STATIONS:
        for tpl in SCHEDULES['programs'][st['schedule']]:
            if tpl['id'] not in groups:
                groups[tpl['id']] = {
                    'id': tpl['id'], 'title': tpl['title'], 'medium': 'TV' if tpl['series'] else 'Movie', 'vod': False,
                    'year': tpl['year'], 'minutes': tpl['minutes'], 'rating': tpl['rating'], 'stationId': st['id'],
                    'categories': ['cat-' + slug(tpl['genre'])], 'cast': [], 'directors': [], 'items': [],
                    'description': '%s (%s).' % (tpl['title'], tpl['genre']),
                    'seasons': [{'id': tpl['id'] + '-s1', 'number': 1, 'items': []}] if tpl['series'] else []}
    return groups, items


GROUPS, ITEMS = build_catalogue()
CATEGORY_TITLES = dict({'cat-' + slug(t['genre']): t['genre'] for ps in SCHEDULES['programs'].values() for t in ps},
                       **{c['id']: c['title'] for c in MEDIA['categories']})
CATEGORY_PARENT = {c['id']: c.get('parentId') for c in MEDIA['categories']}
WEB_CHANNELS = {c['id']: c for c in WEB['channels']}
WEB_VIDEOS = {}
for _c in WEB['channels']:
    for _n, (_title, _secs, _days) in enumerate(_c['videos'], 1):
        WEB_VIDEOS['%s-v%d' % (_c['id'], _n)] = {'id': '%s-v%d' % (_c['id'], _n), 'channel': _c['id'], 'title': _title,
                                                 'seconds': _secs, 'published': LOADED_MS - _days * DAY_MS - _n * 60000}


def rec_state(lst, now):
    return 'recorded' if lst['end'] <= now else 'ongoing' if lst['start'] <= now else 'planned'


def add_recordings(store, cid, lst, series, retention):
    """Books lst, or with series every listing of its program on the same station from lst on, under
    one series rule; returns the listings newly booked."""
    recs = store.recordings[cid]
    targets = [l for l in LISTINGS_BY_PROGRAM[lst['tpl']['id']]
               if l['station'] is lst['station'] and l['start'] >= lst['start']] if series else [lst]
    rule = None
    if series:
        rule = 'rule-%s-%s' % (lst['station']['id'], lst['tpl']['id'])
        store.rules[cid].setdefault(rule, {'id': rule, 'show': lst['tpl']['id'], 'station': lst['station']['id']})
    new = []
    for l in targets:
        rid = 'rec-' + l['id'][4:]
        if rid not in recs:
            new.append(l)
            recs[rid] = {'id': rid, 'listing': l['id'], 'rule': None,
                         'retention': retention or SETTINGS['default']['recordingRetentionDays']}
        recs[rid]['rule'] = rule or recs[rid]['rule']
    return new


# ---------------------------------------------------------------- state kept for the run

class Store:
    def __init__(self):
        self.lock = threading.RLock()
        self.accounts = {a['username'].lower(): copy.deepcopy(a) for a in ACCOUNTS_FILE['accounts']}
        self.sessions = {}        # oespToken -> {'account', 'last', 'pinVerified'}
        self.refresh = {}         # refreshToken -> (username, expiry ms)
        self.devices = {a['householdId']: [dict(d, registered=now_ms() - d['registeredDaysAgo'] * 86400000)
                                            for d in a['devices']] for a in self.accounts.values()}
        self.profiles = {a['customerId']: [dict(p, customerId=a['customerId'], lastModified=LOADED_MS)
                                           for p in a['profiles']] for a in self.accounts.values()}
        self.recordings, self.rules = {}, {}   # customerId -> {id: recording}, {id: series rule}
        self.rentals = {}                      # customerId -> [rental]
        self.userdata = {}                     # profile id (customer id without profiles) -> bookmarks, watchlist
        self.streams = {}                      # householdId -> {content locator: started ms}
        self.credentials = {}                  # (customerId, kind) -> [failures, locked until ms]
        self.searches, self.actions = [], []   # (ms, query, hit ids); learn actions
        self.web_tokens = {}                   # web-video access token -> session
        self.web_users = {}                    # householdId -> favourites, opt-ins, activity
        for a in self.accounts.values():
            self.seed(a)

    def seed(self, acct):
        """What each account of accounts.json already has: recordings placed relative to now, rentals
        and each profile's watchlist and bookmarks."""
        cid, now = acct['customerId'], now_ms()
        self.recordings[cid], self.rules[cid] = {}, {}
        for r in acct.get('recordings', []):
            t = now + r['hours'] * 3600000
            lst = next(l for l in LISTINGS_BY_STATION[r['station']]
                       if (l['end'] > t if not r.get('program') else l['start'] >= t and l['tpl']['id'] == r['program']))
            add_recordings(self, cid, lst, r.get('series', False), None)
        self.rentals[cid] = []
        for r in acct.get('rentals', []):
            start = now - r['hoursAgo'] * 3600000
            hours = PROVIDERS[GROUPS[ITEMS[r['item']]['group']]['provider']].get('rentalHours', 48)
            self.rentals[cid].append({'id': 'rent-%s-%s' % (cid, r['item']), 'item': r['item'], 'start': start,
                                      'end': start + hours * 3600000})
        for p in acct['profiles']:
            data = self.user(p['profileId'])
            for n, gid in enumerate(p.get('watchlist', [])):
                data['watchlist'].append({'id': gid, 'type': 'Series' if GROUPS[gid]['medium'] == 'TV' else 'Asset',
                                          'title': GROUPS[gid]['title'], 'added': now - (n + 1) * 3600000})
            for n, b in enumerate(p.get('bookmarks', [])):
                data['bookmarks'][b['item']] = {'id': b['item'], 'type': 'vod', 'position': b['minutes'] * 60,
                                                'duration': ITEMS[b['item']]['minutes'] * 60,
                                                'updated': now - (n + 1) * 7200000, 'playState': 'paused'}

    def user(self, key):
        with self.lock:
            return self.userdata.setdefault(key, {'bookmarks': {}, 'watchlist': []})

    def session(self, token):
        with self.lock:
            s = self.sessions.get(token)
            if s and now_ms() - s['last'] > ACCOUNTS_FILE['timeToIdleSeconds'] * 1000:
                del self.sessions[token]
                s = None
            if s:
                s['last'] = now_ms()
            return s

    def new_session(self, account, with_refresh):
        with self.lock:
            token = secrets.token_hex(16)
            s = {'token': token, 'account': account, 'last': now_ms(), 'pinVerified': False, 'refresh': None}
            if with_refresh:
                rt = secrets.token_hex(24)
                self.refresh[rt] = (account['username'].lower(), now_ms() + ACCOUNTS_FILE['refreshTokenDays'] * 86400000)
                s['refresh'] = rt
            self.sessions[token] = s
            return s


STORE = Store()


# ---------------------------------------------------------------- request and answer

class Req:
    def __init__(self, handler, family, groups, base, path_country, raw):
        self.h, self.family, self.g, self.base, self.country, self.raw = handler, family, groups, base, path_country, raw
        q = parse_qs(urlsplit(handler.path).query, keep_blank_values=True)
        self.q = {k: v[0] for k, v in q.items()}

    def header(self, name):
        return self.h.headers.get(name)

    def json(self):
        if not self.raw:
            return {}
        try:
            return json.loads(self.raw.decode('utf-8'))
        except ValueError:
            raise ApiError(400, 'badRequest', 'body is not JSON')

    def session(self, required=True):
        token = self.header('X-OESP-Token')
        if not token:
            if required:
                raise ApiError(401, 'notLoggedIn', 'no session token')
            return None
        s = STORE.session(token)
        if s is None:
            # The app's authenticator logs in again with its refresh token on 403 (main API) or 401
            # (micro-services).
            raise ApiError(401 if self.family == 'micro' else 403, 'invalidToken', 'session expired or unknown')
        return s

    def flag(self, name):
        v = self.q.get(name)
        return None if v is None else v.lower() == 'true'


def page(items, q):
    """Pages by range=a-b (1-based, inclusive) or startIndex/endIndex (0-based, inclusive)."""
    total = len(items)
    if q.get('range'):
        m = re.match(r'^(\d+)-(\d+)$', q['range'])
        if not m:
            raise ApiError(400, 'badRange', 'range must be a-b')
        return items[max(int(m.group(1)) - 1, 0):int(m.group(2))], total
    if q.get('startIndex') or q.get('endIndex'):
        if not all(v.isdigit() for v in (q.get('startIndex') or '0', q.get('endIndex') or '0')):
            raise ApiError(400, 'badRange', 'startIndex and endIndex must be numbers')
        b = int(q['endIndex']) if q.get('endIndex') else total - 1
        return items[int(q.get('startIndex') or 0):b + 1], total
    return items, total


def sort_by(items, spec, keys, default):
    field, _, order = (spec or default).partition('|')
    key = keys.get(field)
    if key is None:
        raise ApiError(400, 'badSort', 'cannot sort by ' + field)
    return sorted(items, key=key, reverse=order.upper() == 'DESC')


def subst(value, repl):
    if isinstance(value, str):
        for k, v in repl.items():
            value = value.replace(k, v)
        return value
    if isinstance(value, list):
        return [subst(v, repl) for v in value]
    if isinstance(value, dict):
        return {k: subst(v, repl) for k, v in value.items()}
    return value


def feed(key, items, total, **extra):
    return dict({key: items, 'entryCount': len(items), 'totalResults': total, 'updated': LOADED_MS,
                 'expires': now_ms() + 3600000}, **extra)


# ---------------------------------------------------------------- JSON the app's adapters read

def customer_json(acct):
    shared = next((p['profileId'] for p in STORE.profiles.get(acct['customerId'], []) if p.get('shared')), None)
    c = {k: acct[k] for k in ('givenName', 'familyName', 'gender', 'status', 'smartCardId', 'stbType', 'oboProvisioned',
                              'networkPvrEntitled', 'replayTvAvailable', 'replayTvOptedIn', 'ppvAvailable',
                              'householdId', 'customerId') if k in acct}
    c.update(replayTvEntitled='replay' in acct['entitlements'], segmentAsNdh=False,
             replayTvMinimumBroadcastTime=now_ms() - 7 * 86400000)
    if shared:
        c['sharedProfileId'] = shared
    return c


def terms_json(acct):
    t = acct['terms']
    return {'version': t['version'], 'isOptedIn': t['isOptedIn'], 'requiresOptIn': t['requiresOptIn'],
            'optDate': LOADED_MS if t['isOptedIn'] else 0}


def session_json(s):
    acct = s['account']
    opt_in = {'termsSettings': terms_json(acct)}
    if acct.get('recommendations'):
        opt_in['recommendations'] = {'status': acct['recommendations']}
    out = {'oespToken': s['token'], 'username': acct['username'], 'locationId': acct['locationId'],
           'timeToIdleSeconds': ACCOUNTS_FILE['timeToIdleSeconds'], 'parentalPinVerified': s['pinVerified'],
           'profileCredentialVerified': False, 'customer': customer_json(acct),
           'trackingId': hashlib.sha256(acct['customerId'].encode()).hexdigest()[:16],
           'entitlements': acct['entitlements'],
           'profileSettings': {
               'pinSettings': {'isDefault': acct['parentalPin'] == '0000'},
               'parentalSettings': {'isDefault': not acct['unrestrictedRatings'],
                                    'unrestrictedContentRatingCodes': acct['unrestrictedRatings']},
               'purchaseSettings': {'isDefault': False, 'restricted': acct['purchaseRestricted']},
               'termsSettings': terms_json(acct),
               'locationSettings': {'locationId': acct['locationId']},
               'optInSettings': opt_in}}
    if s['refresh']:
        out['refreshToken'] = s['refresh']
        out['refreshTokenExpiry'] = STORE.refresh[s['refresh']][1]
    return out


def image(base, name, asset_type):
    return {'assetType': asset_type, 'url': '%s/images/%s.png' % (base, name)}


def entitled(st, sess):
    return sess is not None and bool(set(st['entitlements']) & set(sess['account']['entitlements']))


def station_json(st, base, sess):
    out = {'id': st['id'], 'locationId': location_of(st, sess), 'title': st['title'], 'isHd': st['isHd'],
           'language': st['language'], 'serviceId': 'svc-' + st['id'], 'entitlements': st['entitlements'],
           'description': '%s, channel %d' % (st['title'], st['channelNumber']),
           'videoStreams': [{'assetTypes': ['dash'], 'protectionSchemes': ['widevine'],
                             'streamingUrl': '%s/streams/%s/manifest.mpd' % (base, st['id']),
                             'contentLocator': 'locator:' + st['id']}],
           'images': [image(base, 'logo-%s-%s' % (st['id'], size), 'station-logo-' + size)
                      for size in ('large', 'medium', 'small')],
           'replayTvEnabled': st['replayDays'] > 0, 'isOutOfHomeEnabled': st['outOfHome'],
           'isScrubbingEnabled': st['startover'], 'startoverEntitled': st['startover'],
           'replayTvEntitled': st['replayDays'] > 0 and entitled(st, sess),
           'isAdultEpg': st.get('isAdultEpg', False), 'isStreamedViaExternalApp': False}
    if st['replayDays']:
        out['replayTvAvailability'] = 'P%dD' % st['replayDays']
    if st['startover']:
        out['startoverAvailability'] = 'PT6H'
    return out


def location_of(st, sess):
    if sess and sess['account']['country'] in st['countries']:
        return sess['account']['locationId']
    return next(l for l, v in LOCATIONS.items() if v['country'] == st['countries'][0])


def channel_json(st, base, sess, personalised):
    out = {'id': st['channelId'], 'title': st['title'], 'locationId': location_of(st, sess),
           'channelNumber': st['channelNumber'], 'visible': st['visible'],
           'stationSchedules': [{'station': station_json(st, base, sess)}]}
    if personalised:
        out['isStreamable'] = entitled(st, sess)
        out['newToUser'] = False
    return out


def program_json(lst, base):
    tpl, series = lst['tpl'], lst['tpl']['series']
    pid = '%s-e%d' % (tpl['id'], lst['episode']) if series else tpl['id']
    slug = re.sub(r'[^a-z0-9]+', '-', tpl['genre'].lower())
    out = {'id': pid, 'title': tpl['title'], 'description': '%s (%s).' % (tpl['title'], tpl['genre']),
           'longDescription': '%s, a %s program on %s.' % (tpl['title'], tpl['genre'].lower(), lst['station']['title']),
           'medium': 'TV' if series else 'Movie', 'mediaType': 'Episode' if series else 'FeatureFilm',
           'categories': [{'id': 'cat-' + slug, 'title': tpl['genre'], 'scheme': 'genre'}],
           'parentalRating': tpl['rating'], 'year': tpl['year'], 'duration': tpl['minutes'] * 60.0,
           'cast': [], 'directors': [], 'rootId': tpl['id'], 'parentId': tpl['id'] + ('-s1' if series else ''),
           'isReplayTv': lst['station']['replayDays'] > 0, 'isAdult': lst['station'].get('isAdultEpg', False),
           'images': [image(base, 'prog-%s-%s' % (tpl['id'], t.lower()), t)
                      for t in ('HighResLandscape', 'HighResPortrait', 'boxart-medium')]}
    if series:
        out['seriesEpisodeNumber'] = str(lst['episode'])
        out['secondaryTitle'] = 'Episode %d' % lst['episode']
    return out


def replay_available(lst, now):
    days = lst['station']['replayDays']
    return days > 0 and lst['end'] <= now and lst['start'] >= now - days * 86400000


def listing_json(lst, base, now):
    tpl = lst['tpl']
    return {'id': lst['id'], 'stationId': lst['station']['id'], 'startTime': lst['start'], 'endTime': lst['end'],
            'replayTvAvailable': replay_available(lst, now), 'program': program_json(lst, base),
            'rootId': tpl['id'], 'parentId': tpl['id'] + ('-s1' if tpl['series'] else ''), 'mediaGroupId': tpl['id']}


def entitlement_json(item_id, st, sess, lst=None):
    out = {'id': item_id, 'entitled': entitled(st, sess)}
    if not out['entitled']:
        out['notEntitledReason'] = 'notLoggedIn' if sess is None else 'notSubscribed'
    else:
        out['permissions'] = ['play'] + (['replay'] if lst is not None and replay_available(lst, now_ms()) else [])
        out['entitlementStartTime'] = LOADED_MS
    return out


# ---------------------------------------------------------------- main API

def country_of(req, sess):
    if sess:
        return sess['account']['country']
    c = (req.country or '').lower()
    return c if any(x['code'] == c for x in COUNTRIES) else COUNTRIES[0]['code']


def login(req):
    body = req.json()
    if body.get('refreshToken'):
        with STORE.lock:
            entry = STORE.refresh.pop(body['refreshToken'], None)
        if entry is None or entry[1] < now_ms():
            raise ApiError(400, 'invalidRefreshToken', 'refresh token unknown or expired')
        acct = STORE.accounts[entry[0]]
    else:
        acct = STORE.accounts.get((body.get('username') or '').lower())
        if acct is None or not hmac.compare_digest(acct['password'], body.get('password') or ''):
            raise ApiError(400, 'invalidCredentials', 'invalid credentials')
    if acct.get('locked'):
        raise ApiError(400, 'accountLocked', 'account locked')
    return 200, session_json(STORE.new_session(acct, req.q.get('token', 'true').lower() != 'false'))


def get_session(req):
    sess = req.session(required=False)
    if sess is None:
        loc = next(l for l, v in LOCATIONS.items() if v['country'] == country_of(req, None))
        return 200, {'locationId': loc, 'timeToIdleSeconds': ACCOUNTS_FILE['timeToIdleSeconds'],
                     'parentalPinVerified': False, 'profileCredentialVerified': False, 'entitlements': []}
    return 200, session_json(sess)


def update_session(req):
    return 200, session_json(req.session())


def logout(req):
    token = req.header('X-OESP-Token')
    with STORE.lock:
        s = STORE.sessions.pop(token, None) if token else None
        if s and s['refresh']:
            STORE.refresh.pop(s['refresh'], None)
    if s is None:
        raise ApiError(403, 'invalidToken', 'session expired or unknown')
    return 200, {}


def b64(data):
    return base64.urlsafe_b64encode(data).rstrip(b'=').decode()


def jwt_token(req):
    acct, t = req.session()['account'], int(time.time())
    head = b64(json.dumps({'alg': 'HS256', 'typ': 'JWT'}).encode())
    body = b64(json.dumps({'sub': acct['username'], 'householdId': acct['householdId'], 'customerId': acct['customerId'],
                           'iat': t, 'exp': t + 3600}).encode())
    sig = b64(hmac.new(JWT_SECRET, ('%s.%s' % (head, body)).encode(), hashlib.sha256).digest())
    token = '%s.%s.%s' % (head, body, sig)
    mqtt_allow(acct['householdId'], token)
    return 200, {'token': token}


MQTT = {'passwd': None, 'pidfile': None, 'users': {}}


def mqtt_allow(user, password):
    """The app logs in to the broker as its household with the JWT as password: with --mqtt-passwd the
    broker's password file holds each household's latest token (mosquitto's PBKDF2 form), and the
    broker named by --mqtt-pidfile is told to reread it."""
    if not MQTT['passwd']:
        return
    salt = secrets.token_bytes(12)
    digest = hashlib.pbkdf2_hmac('sha512', password.encode(), salt, 101)
    with STORE.lock:
        MQTT['users'][user] = '$7$101$%s$%s' % (base64.b64encode(salt).decode(), base64.b64encode(digest).decode())
        with open(MQTT['passwd'], 'w') as f:
            f.writelines('%s:%s\n' % kv for kv in MQTT['users'].items())
        try:
            with open(MQTT['pidfile']) as f:
                os.kill(int(f.read().strip()), 1)  # SIGHUP: reload
        except (TypeError, OSError, ValueError):
            pass


def sso_details(req):
    state = secrets.token_hex(8)
    det = {'state': state, 'authorizationUri': req.base + '/sso/authorize?state=' + state,
           'validityToken': secrets.token_hex(8), 'redirectUri': req.base + '/sso/callback'}
    return 200, {'session': det, 'resetParentalPin': dict(det, authorizationUri=req.base + '/sso/resetpin?state=' + state)}


def sso_client_token(req):
    body = req.json()
    acct = STORE.accounts.get((body.get('username') or '').lower())
    if acct is None or acct['password'] != (body.get('password') or ''):
        raise ApiError(400, 'invalidCredentials', 'invalid credentials')
    return 200, {'token': b64(hmac.new(JWT_SECRET, acct['username'].encode(), hashlib.sha256).digest())}


def get_time(req):
    loc = LOCATIONS.get(req.g['loc'])
    if loc is None:
        raise ApiError(404, 'unknownLocation', 'no location ' + req.g['loc'])
    t = now_ms()
    return 200, {'timestamp': t, 'offset': utc_offset(country_zone(loc['country']), t)}


def visible_stations(req, sess):
    country = country_of(req, sess)
    sts = [s for s in STATIONS if country in s['countries']]
    if not req.flag('includeInvisible'):
        sts = [s for s in sts if s['visible']]
    loc = req.q.get('byLocationId')
    if loc not in (None, 'true', 'false'):
        if loc not in LOCATIONS:
            raise ApiError(404, 'unknownLocation', 'no location ' + loc)
        sts = [s for s in STATIONS if LOCATIONS[loc]['country'] in s['countries']]
    sid = req.q.get('byStationId')
    if sid not in (None, 'true', 'false'):
        sts = [s for s in sts if s['id'] in sid.split(',')]
    return sts


def get_channels(req):
    sess = req.session(required=False)
    since = req.header('If-Modified-Since')
    if since:
        try:
            if parsedate_to_datetime(since).timestamp() * 1000 >= LOADED_MS:
                return 304, None
        except (TypeError, ValueError):
            pass
    sts = visible_stations(req, sess)
    if req.q.get('byAssetTypes'):
        sts = [s for s in sts if 'dash' in req.q['byAssetTypes'].split(',')]
    if req.flag('suppressNonStreamableVideos'):
        sts = [s for s in sts if entitled(s, sess)]
    sts = sort_by(sts, req.q.get('sort'), {'channelNumber': lambda s: s['channelNumber'],
                                           'title': lambda s: s['title'].lower()}, 'channelNumber')
    items, total = page(sts, req.q)
    personalised = bool(req.flag('personalised')) and sess is not None
    return 200, feed('channels', [channel_json(s, req.base, sess, personalised) for s in items], total)


def get_channel(req):
    st = next((s for s in STATIONS if s['channelId'] == req.g['id']), None)
    if st is None:
        raise ApiError(404, 'unknownChannel', 'no channel ' + req.g['id'])
    sess = req.session(required=False)
    return 200, channel_json(st, req.base, sess, sess is not None)


def station_entitlements(req):
    st = STATION_BY_ID.get(req.g['id'])
    if st is None:
        raise ApiError(404, 'unknownStation', 'no station ' + req.g['id'])
    return 200, entitlement_json(st['id'], st, req.session())


def parse_time(v):
    return int(v) if v and v.isdigit() else None


def get_listings(req):
    sess, now = req.session(required=False), now_ms()
    allowed = {s['id'] for s in visible_stations(req, sess)}
    if req.q.get('byStationId') not in (None, 'true', 'false'):
        allowed &= set(req.q['byStationId'].split(','))
    root = req.q.get('byRootId')
    start, end = parse_time(req.q.get('byStartTime')), parse_time(req.q.get('byEndTime'))
    out = [l for sid in allowed for l in LISTINGS_BY_STATION[sid]
           if (root is None or l['tpl']['id'] in root.split(','))
           and (start is None or l['end'] > start) and (end is None or l['start'] < end)]
    out = sort_by(out, req.q.get('sort'), {'startTime': lambda l: l['start'], 'endTime': lambda l: l['end']}, 'startTime|ASC')
    items, total = page(out, dict(req.q, range=req.q.get('range', '1-250')))
    return 200, feed('listings', [listing_json(l, req.base, now) for l in items], total)


def get_listing(req):
    lst = LISTING_BY_ID.get(req.g['id'])
    if lst is None:
        raise ApiError(404, 'unknownListing', 'no listing ' + req.g['id'])
    return 200, listing_json(lst, req.base, now_ms())


def listing_entitlements(req):
    lst = LISTING_BY_ID.get(req.g['id'])
    if lst is None:
        raise ApiError(404, 'unknownListing', 'no listing ' + req.g['id'])
    return 200, entitlement_json(lst['id'], lst['station'], req.session(), lst)


def many_listing_entitlements(req):
    sess, ids = req.session(), req.json().get('byId')
    if not isinstance(ids, list):
        raise ApiError(400, 'badRequest', 'byId is required')
    return 200, [entitlement_json(i, LISTING_BY_ID[i]['station'], sess, LISTING_BY_ID[i]) for i in ids if i in LISTING_BY_ID]


def trends(req):
    """What is on now, most watched first; a session sees only what its subscription holds."""
    sess, now = req.session(required=False), now_ms()
    sts = visible_stations(req, sess)
    if sess is not None and req.flag('personalised') is not False:
        sts = [s for s in sts if entitled(s, sess)]
    live = [l for s in sts for l in LISTINGS_BY_STATION[s['id']] if l['start'] <= now < l['end']]
    live = sort_by(live, req.q.get('sort'), {'popularity': lambda l: -l['station']['popularity'],
                                             'channelNumber': lambda l: l['station']['channelNumber'],
                                             'startTime': lambda l: l['start']}, 'popularity')
    items, total = page(live, req.q)
    return 200, feed('listings', [listing_json(l, req.base, now) for l in items], total)


def program_schedules(req):
    """One quarter of a local day (part 1 = 00-06h ... 4 = 18-24h) for every station, in the compact
    shape ProgramScheduleAdapter reads."""
    sess = req.session(required=False)
    part = int(req.g['part'])
    if not 1 <= part <= 4:
        raise ApiError(400, 'badPeriod', 'period must be 1 to 4')
    try:
        day = datetime.strptime(req.g['date'], '%Y%m%d').replace(tzinfo=country_zone(country_of(req, sess)))
    except ValueError:
        raise ApiError(400, 'badDate', 'date must be yyyyMMdd')
    since = req.header('If-Modified-Since')
    if since:
        try:
            if parsedate_to_datetime(since).timestamp() * 1000 >= LOADED_MS:
                return 304, None
        except (TypeError, ValueError):
            pass
    a = int((day + timedelta(hours=6 * (part - 1))).timestamp() * 1000)
    b = a + 6 * 3600000
    now, entries = now_ms(), []
    for st in visible_stations(req, sess):
        ls = [l for l in LISTINGS_BY_STATION[st['id']] if l['end'] > a and l['start'] < b]
        entries.append({'o': st['id'], 'l': [{'i': l['id'], 's': l['start'], 'e': l['end'], 't': l['tpl']['title'],
                                              'r': replay_available(l, now)} for l in ls]})
    return 200, feed('entries', entries, len(entries))


def apps_settings(req):
    acct = req.session()['account']
    return 200, {'m4w': {'token': b64(hmac.new(JWT_SECRET, acct['householdId'].encode(), hashlib.sha256).digest())}}


def rating_groups(req):
    return 200, {'ratingGroups': [dict(g, ratings=[{'rating': r, 'ordinal': i} for i, r in enumerate(g['ratings'])])
                                  for g in MISC['ratingGroups']]}


def device_status(req):
    acct = req.session()['account']
    with STORE.lock:
        devs = list(STORE.devices[acct['householdId']])
    mx, last = ACCOUNTS_FILE['maxRegisteredDevices'], max([d['registered'] for d in devs], default=None)
    out = {'status': 'ok' if len(devs) < mx else 'full', 'currentRegisteredDevices': len(devs), 'maxRegisteredDevices': mx,
           'deviceChangeWindowType': 'rolling', 'inAmnestyPeriod': False,
           'allowedActions': [{'add': max(mx - len(devs), 0), 'delete': len(devs), 'replace': len(devs)}],
           'devices': [{k: d[k] for k in ('deviceId', 'deviceName', 'customerDefinedName', 'deviceClass', 'registered')}
                       for d in devs]}
    if last is not None:
        out['lastDeviceChange'] = last
    return 200, out


def add_device(req):
    acct, body = req.session()['account'], req.json()
    missing = [k for k in ('deviceId', 'deviceName', 'customerDefinedName', 'deviceClass') if not body.get(k)]
    if missing:
        raise ApiError(400, 'badRequest', 'missing ' + ', '.join(missing))
    with STORE.lock:
        devs = STORE.devices[acct['householdId']]
        if not any(d['deviceId'] == body['deviceId'] for d in devs):
            if len(devs) >= ACCOUNTS_FILE['maxRegisteredDevices']:
                raise ApiError(400, 'maxDevicesReached', 'too many devices')
            devs.append({k: body[k] for k in ('deviceId', 'deviceName', 'customerDefinedName', 'deviceClass')}
                        | {'registered': now_ms()})
    return 200, {}


def delete_device(req):
    acct = req.session()['account']
    with STORE.lock:
        devs = STORE.devices[acct['householdId']]
        keep = [d for d in devs if d['deviceId'] != req.g['id']]
        if len(keep) == len(devs):
            raise ApiError(404, 'unknownDevice', 'no device ' + req.g['id'])
        devs[:] = keep
    return 200, {}


# ---------------------------------------------------------------- micro-services

def own_customer(req):
    acct = req.session()['account']
    if req.g.get('cid') is not None and req.g['cid'] != acct['customerId']:
        raise ApiError(403, 'forbidden', 'not your customer id')
    return acct


def pers_customer(req):
    acct = own_customer(req)
    return 200, {'customerId': acct['customerId'], 'customerStatus': acct['status'][0],
                 'statusModifiedDate': rfc3339(LOADED_MS), 'lastModified': rfc3339(LOADED_MS),
                 'pin': acct['parentalPin'], 'ageLock': acct['ageLock'], 'countryId': acct['country'],
                 'cityId': 1, 'isFtiPassed': acct.get('isFtiPassed', True),
                 'lockedChannels': [s['id'] for s in STATIONS if s.get('isAdultEpg')],
                 'customerOptIns': [{'optInType': 'replay', 'enabled': bool(acct.get('replayTvOptedIn')),
                                     'lastModified': rfc3339(LOADED_MS)}]}


def profile_json(p):
    out = {k: p[k] for k in ('profileId', 'name', 'colour', 'customerId', 'favoriteChannels')}
    out.update(shared=bool(p.get('shared')), lastModified=rfc3339(p['lastModified']), options=dict(p.get('options') or {}))
    return out


def pers_profiles(req):
    acct = own_customer(req)
    with STORE.lock:
        return 200, [profile_json(p) for p in STORE.profiles[acct['customerId']]]


def profile_fields(req, body, profiles, pid):
    name = body.get('name')
    if name is not None and not str(name).strip():
        raise ApiError(400, 'invalidName', 'name is empty')
    colour = body.get('colour')
    if colour is not None and any(p['colour'] == colour and p['profileId'] != pid for p in profiles):
        raise ApiError(409, 'colourInUse', 'colour already used')
    return {k: body[k] for k in ('name', 'colour', 'favoriteChannels', 'options') if body.get(k) is not None}


def pers_create_profile(req):
    acct, body = own_customer(req), req.json()
    with STORE.lock:
        profiles = STORE.profiles[acct['customerId']]
        if len(profiles) >= 5:
            raise ApiError(400, 'maxProfilesReached', 'too many profiles')
        fields = profile_fields(req, body, profiles, None)
        if 'name' not in fields or 'colour' not in fields:
            raise ApiError(400, 'badRequest', 'name and colour are required')
        p = dict({'favoriteChannels': [], 'options': {}}, **fields, profileId='prof-' + secrets.token_hex(4),
                 customerId=acct['customerId'], lastModified=now_ms())
        profiles.append(p)
    return 201, {'profileId': p['profileId']}


def find_profile(profiles, pid):
    p = next((p for p in profiles if p['profileId'] == pid), None)
    if p is None:
        raise ApiError(404, 'unknownProfile', 'no profile ' + pid)
    return p


def pers_update_profile(req):
    acct, body = own_customer(req), req.json()
    with STORE.lock:
        profiles = STORE.profiles[acct['customerId']]
        p = find_profile(profiles, req.g['pid'])
        p.update(profile_fields(req, body, profiles, p['profileId']), lastModified=now_ms())
    return 200, {}


def pers_delete_profile(req):
    acct = own_customer(req)
    with STORE.lock:
        profiles = STORE.profiles[acct['customerId']]
        p = find_profile(profiles, req.g['pid'])
        if p.get('shared'):
            raise ApiError(400, 'sharedProfile', 'the shared profile cannot be deleted')
        profiles.remove(p)
    return 200, {}


def pers_genres(req):
    own_customer(req)
    return 200, [dict(g, image='%s/images/%s.png' % (req.base, g['image'])) for g in MISC['genres']]


def pers_colours(req):
    acct = own_customer(req)
    with STORE.lock:
        used = {p['colour'] for p in STORE.profiles[acct['customerId']]}
    return 200, [c for c in MISC['colours'] if c['code'] not in used]


# ---------------------------------------------------------------- settings files

def settings_country(req, parts):
    codes = {c['code'] for c in COUNTRIES}
    return next((p.lower() for p in parts if p.lower() in codes), COUNTRIES[0]['code'])


def settings_file(req):
    parts = [unquote(p) for p in req.g['path'].split('/') if p]
    name = parts[-1] if parts else ''  # matched by its end, whatever the vendor id put before it
    country = settings_country(req, parts[:-1])
    # Every path the app builds here has the language second (country/language/device/...).
    lang = parts[1][:2].lower() if len(parts) > 2 and parts[1][:2].lower() in LEGAL['texts'] else 'en'
    repl = {'{base}': req.base, '{lang}': lang}
    if name.endswith('settings.json'):
        s = copy.deepcopy(SETTINGS['default'])
        s.update(copy.deepcopy(SETTINGS['byCountry'].get(country, {})))
        repl['{timezone}'] = next(l['timezone'] for l in LOCATIONS.values() if l['country'] == country)
        return 200, subst(s, repl)
    if name.endswith('countries.json'):
        return 200, {'countries': [{k: c[k] for k in ('code', 'name', 'languages', 'enabled')} for c in COUNTRIES]}
    if name.endswith('blacklist.json'):
        return 200, {'entries': MISC['blacklist']}
    if name.endswith('layouts.json'):
        return 200, subst(LAYOUTS, repl)
    if 'layout_' in name:
        pg = next((p for p in LAYOUTS['pages'] if name.endswith('layout_%s.json' % p['id'])), None)
        if pg is not None:
            return 200, subst(pg, repl)
    if name.endswith('legal.json'):
        return 200, subst({'onboarding': LEGAL['onboarding'], 'settings': LEGAL['settings']}, repl)
    if name.endswith('station_exclusions.json'):
        return 200, {'excluded_stations': CHANNELS['excludedStations'].get(country, [])}
    if name.endswith('spot.json'):
        t, sp = now_ms(), MISC['spot']
        entries = [{'startTime': t + e['fromHours'] * 3600000, 'endTime': t + e['toHours'] * 3600000,
                    'assetType': e['assetType'], 'images': [image(req.base, e['image'], 'HighResLandscape')],
                    'deeplinkUrl': e['deeplink']} for e in sp['entries']]
        return 200, {'pause': sp['pauseSeconds'] * 1000, 'entries': entries,
                     'defaultBackground': req.base + '/images/promo-default.png'}
    kind = next((k for k in ('faq', 'privacy', 'terms') if name.endswith(k + '.json')), None)
    if kind:
        texts = LEGAL['texts'][lang]
        if kind == 'faq':
            return 200, {'entries': texts['faq']}
        return 200, {'text': texts[kind].replace('{termsVersion}', LEGAL['termsVersion'])}
    raise ApiError(404, 'notFound', 'no settings file ' + '/'.join(parts))


# ---------------------------------------------------------------- web video and images

def web_video_config(req):
    return 200, {'baseUrl': req.base + '/frequency/api', 'pages': []}


def png(name):
    """A small solid picture whose colour comes from the name, so each image differs."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    w, h = 32, 18
    raw = b''.join(b'\x00' + bytes((r, g, b)) * w for _ in range(h))

    def chunk(tag, data):
        return struct.pack('>I', len(data)) + tag + data + struct.pack('>I', zlib.crc32(tag + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


# ---------------------------------------------------------------- routing

MAIN = [
    ('POST', r'session', login), ('GET', r'session', get_session), ('POST', r'session/update', update_session),
    ('DELETE', r'session', logout), ('GET', r'tokens/jwt', jwt_token),
    ('GET', r'authorization', sso_details), ('POST', r'authorization', sso_client_token),
    ('GET', r'time/(?P<loc>[^/]+)', get_time),
    ('GET', r'channels', get_channels), ('GET', r'channels/(?P<id>[^/]+)', get_channel),
    ('GET', r'stations/(?P<id>[^/]+)/entitlements', station_entitlements),
    ('GET', r'listings', get_listings), ('POST', r'listings/entitlements', many_listing_entitlements),
    ('GET', r'listings/(?P<id>[^/]+)', get_listing), ('GET', r'listings/(?P<id>[^/]+)/entitlements', listing_entitlements),
    ('GET', r'trends/listings', trends),
    ('GET', r'programschedules/(?P<date>[^/]+)/(?P<part>\d+)', program_schedules),
    ('GET', r'settings/apps', apps_settings), ('GET', r'settings/pin/ratinggroups', rating_groups),
    ('GET', r'devices/status', device_status), ('POST', r'devices', add_device),
    ('DELETE', r'devices/(?P<id>[^/]+)', delete_device),
]
PERSONALIZATION = [
    ('GET', r'v1/customer/(?P<cid>[^/]+)', pers_customer),
    ('GET', r'v1/customer/(?P<cid>[^/]+)/profiles', pers_profiles),
    ('POST', r'v1/customer/(?P<cid>[^/]+)/profiles', pers_create_profile),
    ('PUT', r'v1/customer/(?P<cid>[^/]+)/profiles/(?P<pid>[^/]+)', pers_update_profile),
    ('DELETE', r'v1/customer/(?P<cid>[^/]+)/profiles/(?P<pid>[^/]+)', pers_delete_profile),
    ('GET', r'v2/commons/availableGenres', pers_genres), ('GET', r'v2/commons/availableColours', pers_colours),
]
# (family, prefix pattern, routes); the main API's prefix is the base path WebServiceRegistry builds.
FAMILIES = [
    ('main', re.compile(r'^/oesp/v\d+/(?P<cc>[^/]*)/(?P<lang>[^/]*)/(?P<device>[^/]*)/(?P<rest>.*)$'), MAIN),
    ('micro', re.compile(r'^/ms/personalization/(?P<rest>.*)$'), PERSONALIZATION),
    ('settings', re.compile(r'^/content/unified/(?P<rest>.*)$'), [('GET', r'(?P<path>.+\.json)', settings_file)]),
    ('micro', re.compile(r'^/frequency/(?P<rest>.*)$'), [('GET', r'config\.json', web_video_config)]),
    ('micro', re.compile(r'^/ms/[^/]+/(?P<rest>.*)$'), []),
]


def error_body(family, status, code, reason):
    if family == 'micro':
        return {'error': {'httpStatusCode': status, 'statusCode': status, 'message': reason, 'details': code,
                          'correlationId': secrets.token_hex(8)}}
    return [{'type': 'error', 'code': code, 'reason': reason, 'system': 'stand-in'}]


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'StandIn/1'

    def log_message(self, fmt, *args):
        if self.server.verbose:
            sys.stderr.write('%s %s\n' % (self.log_date_time_string(), fmt % args))

    def send(self, status, body, ctype='application/json; charset=utf-8', headers=()):
        data = b'' if body is None else body if isinstance(body, bytes) else json.dumps(body, ensure_ascii=False).encode()
        self.send_response(status)
        for k, v in headers:
            self.send_header(k, v)
        if status != 304:
            self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(data)

    def dispatch(self):
        path = urlsplit(self.path).path
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n) if n else b''
        base = 'http://' + (self.headers.get('Host') or '%s:%d' % self.server.server_address[:2])
        m = re.match(r'^/images/(?P<name>[\w.-]+)\.png$', path)
        if m and self.command in ('GET', 'HEAD'):
            return self.send(200, png(m.group('name')), 'image/png', [('Cache-Control', 'max-age=86400')])
        family = 'main'
        try:
            for fam, prefix, routes in FAMILIES:
                pm = prefix.match(path)
                if not pm:
                    continue
                family, rest, allowed = fam, pm.group('rest'), False
                for method, pattern, fn in routes:
                    rm = re.fullmatch(pattern + '/?', rest)
                    if rm and method == self.command:
                        req = Req(self, family, rm.groupdict(), base, pm.groupdict().get('cc'), raw)
                        status, body = fn(req)
                        return self.send(status, body, headers=[('Last-Modified', formatdate(LOADED_MS / 1000, usegmt=True))])
                    allowed = allowed or bool(rm)
                if allowed:
                    raise ApiError(405, 'methodNotAllowed', '%s not allowed on %s' % (self.command, path))
                break
            raise ApiError(404, 'notFound', 'no route for %s %s' % (self.command, path))
        except ApiError as e:
            self.send(e.status, error_body(family, e.status, e.code, e.reason))
        except Exception as e:  # a fault in the stand-in itself
            self.send(500, error_body(family, 500, 'internalError', '%s: %s' % (type(e).__name__, e)))
            raise

    do_GET = do_POST = do_PUT = do_DELETE = do_HEAD = dispatch


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument('--port', type=int, default=8089)
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--verbose', action='store_true', help='log each request on stderr')
    ap.add_argument('--mqtt-passwd', help="password file to keep for the MQTT broker (its password_file)")
    ap.add_argument('--mqtt-pidfile', help="the broker's pid_file, to make it reread the password file")
    args = ap.parse_args()
    MQTT.update(passwd=args.mqtt_passwd, pidfile=args.mqtt_pidfile)
    if args.mqtt_passwd:
        open(args.mqtt_passwd, 'w').close()
    if args.host not in ('127.0.0.1', 'localhost', '::1'):
        ap.error('this stand-in listens on this machine only')
    httpd = ThreadingHTTPServer((args.host, args.port), Handler)
    httpd.daemon_threads = True
    httpd.verbose = args.verbose
    print('listening on %d' % httpd.server_address[1], flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
