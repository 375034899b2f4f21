#!/usr/bin/env python3
"""Stand-in for the app's back end, which can't be had here: the main API (the Retrofit interfaces in
core/webservice, whose placeholder hosts the app rewrites from the settings served here), the settings files
(SettingsService, LegalInformationService), the micro-services (webservice/microservice) and the web-video
service (webservice/frequency), and the analytics collection server that the analytics library posts its hits to
(assets/ADBMobileConfig.json names it). Every answer is computed from the files in data/ and the request; what the app
writes (sessions, devices, profiles, ...) is kept in memory for the run. Python 3 standard library only.

Start: python3 stubs/server/server.py [--port N] [--host 127.0.0.1] [--web-token-seconds N]
(prints "listening on PORT" when ready; --port 0 takes a free port)
"""
import argparse, base64, copy, hashlib, hmac, json, os, re, secrets, socket, struct, sys, threading, time, zlib
from datetime import datetime, timedelta, timezone
from email.utils import formatdate, parsedate_to_datetime
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, parse_qsl, unquote, urlsplit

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
        self.streams = {}                      # householdId -> {device: (content locator, started ms)}
        self.credentials = {}                  # (customerId, kind) -> [failures, locked until ms]
        self.searches, self.actions = [], []   # (ms, query, hit ids); learn actions
        self.hits = []   # analytics hits (ADBMobileConfig.json names this server)
        self.web_tokens = {}                   # web-video access token -> session
        self.web_users = {}                    # householdId -> favourites, opt-ins, activity
        self.sso = {}                          # SSO state -> validity token, signed-in user, authorization code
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
                kind, gid = (('Replay', gid['replay']) if isinstance(gid, dict)
                             else ('Series' if GROUPS[gid]['medium'] == 'TV' else 'Asset', gid))
                data['watchlist'].append({'id': gid, 'type': kind, 'title': GROUPS[gid]['title'], 'added': now - (n + 1) * 3600000})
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
    if acct.get('sko'):
        opt_in['sko'] = acct['sko']
    out = {'oespToken': s['token'], 'username': acct['username'], 'locationId': acct['locationId'],
           'timeToIdleSeconds': ACCOUNTS_FILE['timeToIdleSeconds'], 'parentalPinVerified': s['pinVerified'],
           'profileCredentialVerified': s.get('profileVerified', False), 'customer': customer_json(acct),
           'trackingId': hashlib.sha256(acct['customerId'].encode()).hexdigest()[:16],
           'entitlements': acct['entitlements'] + ['svc-' + st['id'] for st in STATIONS if entitled(st, s)],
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
           'videoStreams': [{'assetTypes': ['Orion-DASH'], 'protectionSchemes': ['widevine'],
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
    return days > 0 and (lst['end'] <= now or lst['station']['startover'] and lst['start'] <= now) and lst['start'] >= now - days * 86400000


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
    # The country the app names in the address; only an address without one falls back.
    c = (req.country or '').lower()
    if any(x['code'] == c for x in COUNTRIES):
        return c
    return sess['account']['country'] if sess else COUNTRIES[0]['code']


def login(req):
    body = req.json()
    if body.get('refreshToken'):
        with STORE.lock:
            entry = STORE.refresh.pop(body['refreshToken'], None)
        if entry is None or entry[1] < now_ms():
            raise ApiError(400, 'invalidRefreshToken', 'refresh token unknown or expired')
        acct = STORE.accounts[entry[0]]
    elif body.get('authorizationGrant'):
        g = body['authorizationGrant']
        with STORE.lock:
            entry = STORE.sso.get(g.get('state'))
            if entry is None or entry['code'] is None or entry['code'] != g.get('authorizationCode') \
                    or entry['validityToken'] != g.get('validityToken'):
                raise ApiError(400, 'invalidGrant', 'authorization grant unknown or used')
            del STORE.sso[g['state']]
        acct = STORE.accounts[entry['username']]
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
    return 200, {'token': token}


def mqtt_publish(topic, message):
    """Publishes message (QoS 0) on the broker the settings name: a minimal MQTT
    3.1.1 client, so that no client library is needed. Without a broker nothing happens."""
    m = re.match(r'^tcp://([^:/]+):(\d+)', SETTINGS['default'].get('MessageBrokerURL') or '')

    def text(b):
        return struct.pack('>H', len(b)) + b

    def packet(kind, body):
        n, size = len(body), b''
        while True:
            n, digit = n >> 7, n & 0x7f
            size += bytes([digit | (0x80 if n else 0)])
            if not n:
                return bytes([kind]) + size + body

    def send():
        try:
            with socket.create_connection((m.group(1), int(m.group(2))), timeout=3) as c:
                c.sendall(packet(0x10, text(b'MQTT') + bytes([4, 0x02]) + struct.pack('>H', 30) + text(b'stand-in-server')))
                if c.recv(4)[3:4] == b'\x00':
                    c.sendall(packet(0x30, text(topic.encode()) + json.dumps(message).encode()) + packet(0xE0, b''))
        except OSError:
            pass
    if m:
        threading.Thread(target=send, daemon=True).start()


def profiles_changed(acct):
    mqtt_publish(acct['householdId'] + '/personalizationService', {'source': 'personalizationService', 'action': 'OPS.getProfilesUpdate'})


def sso_details(req):
    state = secrets.token_hex(8)
    det = {'state': state, 'authorizationUri': req.base + '/sso/authorize?state=' + state,
           'validityToken': secrets.token_hex(8), 'redirectUri': req.base + '/sso/callback'}
    with STORE.lock:
        STORE.sso[state] = {'validityToken': det['validityToken'], 'username': None, 'code': None}
    return 200, {'session': det, 'resetParentalPin': dict(det, authorizationUri=req.base + '/sso/resetpin?state=' + state)}


def sso_client_token(req):
    """The device asks with the state and validity token of its authorization; refused until the user has
    signed in at the authorization address, then answered with a one-time authorization code."""
    g = req.json().get('authorizationGrant') or {}
    with STORE.lock:
        entry = STORE.sso.get(g.get('state'))
        if entry is None or entry['validityToken'] != g.get('validityToken'):
            raise ApiError(400, 'invalidGrant', 'authorization unknown')
        if entry['username'] is None:
            raise ApiError(400, 'authorizationPending', 'the user has not signed in yet')
        entry['code'] = entry['code'] or secrets.token_hex(12)
        return 200, {'token': entry['code']}


def sso_page(req):
    """The authorization address the user opens on another device: a sign-in form."""
    form = ('<form method="post"><input name="username"><input name="password" type="password">'
            '<button>Sign in</button></form>')
    return 200, ('<!DOCTYPE html><title>Sign in</title>' + form).encode(), 'text/html; charset=utf-8'


def sso_authorize(req):
    """The form's answer: a user name and password that match an account authorize the state."""
    f = {k: v[0] for k, v in parse_qs(req.raw.decode('utf-8')).items()}
    acct = STORE.accounts.get((f.get('username') or '').lower())
    if acct is None or not hmac.compare_digest(acct['password'], f.get('password') or ''):
        raise ApiError(400, 'invalidCredentials', 'invalid credentials')
    with STORE.lock:
        entry = STORE.sso.get(req.q.get('state'))
        if entry is None:
            raise ApiError(400, 'invalidGrant', 'authorization unknown')
        entry['username'] = acct['username'].lower()
    return 200, ('<!DOCTYPE html><title>Signed in</title>You can go back to the TV.').encode(), 'text/html; charset=utf-8'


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
            # A station order saved since then makes the personal list new.
            if parsedate_to_datetime(since).timestamp() * 1000 >= max(LOADED_MS, sess['account'].get('stationOrderMs', 0) if sess else 0):
                return 304, None
        except (TypeError, ValueError):
            pass
    sts = visible_stations(req, sess)
    if req.q.get('byAssetTypes'):
        sts = [s for s in sts if 'Orion-DASH' in req.q['byAssetTypes'].split(',')]
    if req.flag('suppressNonStreamableVideos'):
        sts = [s for s in sts if entitled(s, sess)]
    sts = sort_by(sts, req.q.get('sort'), {'channelNumber': lambda s: s['channelNumber'],
                                           'title': lambda s: s['title'].lower()}, 'channelNumber')
    personalised = bool(req.flag('personalised')) and sess is not None
    order = personalised and not req.q.get('sort') and sess['account'].get('stationOrder')
    if order:
        sts.sort(key=lambda st: order.get('svc-' + st['id'], [st['channelNumber'] + 1000])[0])
    items, total = page(sts, req.q)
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
    # A guest has no household, so no web-video secret.
    sess = req.session(required=False)
    return 200, {'m4w': {'token': web_secret(sess['account'])}} if sess else {}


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
    if req.g.get('cid') is not None and req.g['cid'] not in (acct['customerId'], acct.get('householdId')):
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
    profiles_changed(acct)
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
    profiles_changed(acct)
    return 200, {}


def pers_delete_profile(req):
    acct = own_customer(req)
    with STORE.lock:
        profiles = STORE.profiles[acct['customerId']]
        p = find_profile(profiles, req.g['pid'])
        if p.get('shared'):
            raise ApiError(400, 'sharedProfile', 'the shared profile cannot be deleted')
        profiles.remove(p)
    profiles_changed(acct)
    return 200, {}


def pers_genres(req):
    own_customer(req)
    return 200, [dict(g, image='%s/images/%s.png' % (req.base, g['image'])) for g in MISC['genres']]


def pers_colours(req):
    acct = own_customer(req)
    with STORE.lock:
        used = {p['colour'] for p in STORE.profiles[acct['customerId']]}
    return 200, [c for c in MISC['colours'] if c['code'] not in used]


# ---------------------------------------------------------------- on demand: groups, items, feeds, categories, providers

def sort_title(title):
    return re.sub(r'^(the|a|an) ', '', title.lower())


def collate(title):
    c = sort_title(title)[:1].upper()
    return c if c.isalpha() else '#'


def media_images(base, key):
    return [image(base, 'vod-%s-%s' % (key, t.lower()), t) for t in ('HighResLandscape', 'HighResPortrait', 'boxart-medium')]


def available(g, now):
    return bool(g.get('vod')) and g['available'][0] <= now < g['available'][1]


def category_json(cid):
    return {'id': cid, 'title': CATEGORY_TITLES.get(cid, cid), 'scheme': 'genre'}


def group_categories(g):
    return set(g['categories']) | {CATEGORY_PARENT[c] for c in g['categories'] if CATEGORY_PARENT.get(c)}


def last_broadcast(gid, now):
    return next((l for l in reversed(LISTINGS_BY_PROGRAM.get(gid, [])) if l['start'] <= now), None)


def rating_age(rating):
    return int(rating) if rating.isdigit() else 0


def find_group(gid):
    g = GROUPS.get(gid)
    if g is None:
        raise ApiError(404, 'unknownMediaGroup', 'no media group ' + gid)
    return g


def find_item(iid):
    it = ITEMS.get(iid)
    if it is None:
        raise ApiError(404, 'unknownMediaItem', 'no media item ' + iid)
    return it


def vod_fields(g, now):
    """What a group and its items share."""
    out = {'title': g['title'], 'description': g['description'], 'medium': g['medium'], 'parentalRating': g['rating'],
           'longDescription': '%s %s (%s).' % (g['description'], g['title'], g['year']), 'year': g['year'],
           'categories': [category_json(c) for c in g['categories']], 'cast': g['cast'], 'directors': g['directors'],
           'rootId': g['id'], 'isAdult': False, 'isRemoved': False, 'isReplayTv': False,
           'isExpired': bool(g.get('vod')) and now >= g['available'][1]}
    if g.get('vod'):
        out.update(availableDate=g['available'][0], expirationDate=g['available'][1],
                   vodType=PROVIDERS[g['provider']]['offer'], vodSubType='series' if g['medium'] == 'TV' else 'movie')
    return out


def group_json(g, base, now):
    out = dict(vod_fields(g, now), id=g['id'], type='show' if g['medium'] == 'TV' else 'movie', lastUpdated=LOADED_MS,
               collateChar=collate(g['title']), groupParentalRating=g['rating'], images=media_images(base, g['id']))
    if g['medium'] == 'TV':
        out.update(seriesId=g['id'], seriesLinks=[{'id': se['id'], 'seriesNumber': se['number']} for se in g['seasons']])
    else:
        out['duration'] = g['minutes'] * 60.0
    if g.get('stationId'):
        out['stationId'] = g['stationId']
    last = last_broadcast(g['id'], now)
    if last:
        out.update(latestBroadcastStartTime=last['start'], isReplayTv=replay_available(last, now))
        if not g.get('vod'):
            # Only a programme known from the schedule alone is its latest broadcast; an on-demand title is its own page.
            out['listingId'] = last['id']
    return out


def product_of(g, iid):
    prov = PROVIDERS[g['provider']]
    return 'prod-' + prov['id'] if prov['offer'] == 'svod' else 'rent-' + iid


def item_json(it, base, now):
    g = GROUPS[it['group']]
    out = dict(vod_fields(g, now), id=it['id'], mediaGroupId=g['id'], mediaType=it['mediaType'], lastUpdated=LOADED_MS,
               duration=it['minutes'] * 60.0, parentId=it.get('seasonId', g['id']), providerId=g['provider'],
               contentProviderId=g['provider'], entitlements=[product_of(g, it['id'])], images=media_images(base, it['id']),
               currentVodTypes=[PROVIDERS[g['provider']]['offer']] if available(g, now) else [],
               videoStreams=[{'assetTypes': ['Orion-DASH'], 'protectionSchemes': ['widevine'], 'duration': it['minutes'] * 60.0,
                              'streamingUrl': '%s/streams' % base,  # the settings' placeholder: the app asks playout/vod
                              'contentLocator': 'locator:' + it['id']}])
    if it['title']:
        out['secondaryTitle'] = it['title']
    if it['mediaType'] == 'Episode':
        out.update(seasonNumber=str(it['season']), seriesEpisodeNumber=str(it['episode']))
    if LISTINGS_BY_PROGRAM.get(g['id']):
        out['earliestBroadcastStartTime'] = LISTINGS_BY_PROGRAM[g['id']][0]['start']
    return out


def vod_entitlement(g, it, sess, now):
    """Film Vault's titles come with its subscription, Movie Store's with a rental that has not ended;
    trailers come with the title being on offer."""
    prov, reason, start = PROVIDERS.get(g.get('provider')), None, LOADED_MS
    if sess is None:
        reason = 'notLoggedIn'
    elif not available(g, now):
        reason = 'notAvailable'
    elif it is not None and it['mediaType'] == 'Trailer':
        pass
    elif prov['offer'] == 'svod':
        reason = None if prov['entitlement'] in sess['account']['entitlements'] else 'notSubscribed'
    else:
        ids = {it['id']} if it else {i['id'] for i in g['items'] if i['mediaType'] != 'Trailer'}
        with STORE.lock:
            rent = next((r for r in STORE.rentals[sess['account']['customerId']]
                         if r['item'] in ids and r['start'] <= now < r['end']), None)
        reason, start = ('notPurchased', None) if rent is None else (None, rent['start'])
    out = {'id': it['id'] if it else g['id'], 'entitled': reason is None}
    if reason:
        out['notEntitledReason'] = reason
    else:
        out.update(permissions=['play'], entitlementStartTime=start)
    return out


def mediagroup_entitlements(req):
    sess, now, g = req.session(), now_ms(), find_group(req.g['id'])
    if not g.get('vod'):
        return 200, []
    items = [vod_entitlement(g, it, sess, now) for it in g['items']]
    products = {}
    for it, ent in zip(g['items'], items):
        if it['mediaType'] != 'Trailer':
            products.setdefault(product_of(g, it['id']), {'id': product_of(g, it['id']), 'isEntitled': ent['entitled'],
                                                          'entitlementEnd': g['available'][1]})
    # The group's own entry, then one for each of its items: the detail page looks its title's item up by id.
    return 200, [dict(vod_entitlement(g, None, sess, now), mediaItems=items, products=list(products.values()))] + items


def popularity(gid):
    with STORE.lock:
        return sum(any(e['id'] == gid for e in d['watchlist']) + sum(ITEMS[k]['group'] == gid for k in d['bookmarks'] if k in ITEMS)
                   for d in STORE.userdata.values())


GROUP_SORTS = {'sortTitle': lambda g: sort_title(g['title']), 'title': lambda g: g['title'].lower(), 'year': lambda g: g['year'],
               'availableDate': lambda g: g['available'][0], 'lastChildAddedDate': lambda g: g['available'][0],
               'latestBroadcastStartTime': lambda g: (last_broadcast(g['id'], now_ms()) or {'start': 0})['start'],
               'popularity': lambda g: -popularity(g['id']),
               'playCount7': lambda g: popularity(g['id']), 'playCount30': lambda g: popularity(g['id'])}


def select_groups(req, fd=None):
    """The on-demand groups of a feed (or all), narrowed by the request's filters and sorted."""
    now, q = now_ms(), req.q
    gs = [g for g in GROUPS.values() if g.get('vod')]
    if fd:
        if fd.get('medium'):
            gs = [g for g in gs if g['medium'] == fd['medium']]
        if fd.get('categories'):
            gs = [g for g in gs if group_categories(g) & set(fd['categories'])]
        if fd.get('availableWithinDays'):
            gs = [g for g in gs if g['available'][0] >= now - fd['availableWithinDays'] * DAY_MS]
    if (q.get('byHasCurrentVod') or '').lower() == 'true':
        gs = [g for g in gs if available(g, now)]
    tests = {'byProviderId': lambda g, v: g['provider'] in v, 'byStationId': lambda g, v: g.get('stationId') in v,
             'byCategoryIds': lambda g, v: bool(group_categories(g) & set(v)), 'byCollateChar': lambda g, v: collate(g['title']) in v,
             'byMedium': lambda g, v: g['medium'] in v}
    for key, test in tests.items():
        if q.get(key):
            gs = [g for g in gs if test(g, re.split(r'[,|]', q[key]))]
    return sort_by(gs, q.get('sort') or (fd or {}).get('sort'), GROUP_SORTS, 'sortTitle')


def find_feed(req):
    fd = FEEDS.get(req.g['feed'])
    if fd is None:
        raise ApiError(404, 'unknownFeed', 'no feed ' + req.g['feed'])
    return fd


def mediagroups(req):
    now = now_ms()
    items, total = page(select_groups(req), req.q)
    return 200, feed('mediaGroups', [group_json(g, req.base, now) for g in items], total)


def feed_items(req):
    fd, now = find_feed(req), now_ms()
    items, total = page(select_groups(req, fd), req.q)
    return 200, feed('mediaGroups', [group_json(g, req.base, now) for g in items], total, title=fd['title'])


def feed_collate(req):
    counts = {}
    for g in select_groups(req, find_feed(req)):
        counts[collate(g['title'])] = counts.get(collate(g['title']), 0) + 1
    return 200, {'collateCharacters': [{'character': c, 'facetCount': n} for c, n in sorted(counts.items())]}


def category_page(req, gs, ids, title):
    counts = {c: {'TV': 0, 'Movie': 0, 'items': {'TV': 0, 'Movie': 0}} for c in ids}
    for g in gs:
        for c in group_categories(g):
            if c in counts:
                counts[c][g['medium']] += 1
                counts[c]['items'][g['medium']] += len([i for i in g['items'] if i['mediaType'] != 'Trailer'])
    cats = [{'id': c, 'title': CATEGORY_TITLES.get(c, c), 'scheme': 'genre', 'isAdult': False,
             'level': '1' if CATEGORY_PARENT.get(c) else '0', 'imageUrl': '%s/images/category-%s.png' % (req.base, c),
             'facetCount': n['TV'] + n['Movie'], 'mediaGroupCounts': {'TV': n['TV'], 'Movie': n['Movie']},
             'mediaItemCounts': n['items']} for c, n in counts.items()]
    for cat in cats:
        if CATEGORY_PARENT.get(cat['id']):
            cat['parentId'] = CATEGORY_PARENT[cat['id']]
    cats = sort_by(cats, req.q.get('sort'), {'title': lambda c: c['title'].lower(), 'facetCount': lambda c: -c['facetCount']}, 'title')
    items, total = page(cats, req.q)
    return 200, feed('categories', items, total, title=title)


def get_categories(req):
    now = now_ms()
    return category_page(req, [g for g in GROUPS.values() if available(g, now)], [c['id'] for c in MEDIA['categories']], 'Categories')


def feed_categories(req):
    fd = find_feed(req)
    gs = select_groups(req, fd)
    return category_page(req, gs, sorted({c for g in gs for c in group_categories(g)}), fd['title'])


def get_mediagroup(req):
    return 200, group_json(find_group(req.g['id']), req.base, now_ms())


def mediaitems(req):
    """The items of a group (byMediaGroupId) or of a season (byParentId), in season and episode order."""
    now, q = now_ms(), req.q
    if q.get('byMediaGroupId'):
        its = find_group(q['byMediaGroupId'])['items']
    elif q.get('byParentId'):
        its = next((se['items'] for g in GROUPS.values() for se in g['seasons'] if se['id'] == q['byParentId']), None)
        if its is None:
            raise ApiError(404, 'unknownSeason', 'no season ' + q['byParentId'])
    else:
        raise ApiError(400, 'badRequest', 'byMediaGroupId or byParentId is required')
    sorts = parse_qs(urlsplit(req.h.path).query).get('sort') or ['seriesNumber', 'seriesEpisodeNumber']
    keys = {'seriesNumber': lambda i: i.get('season', 0), 'seriesEpisodeNumber': lambda i: i.get('episode', 0),
            'title': lambda i: (i['title'] or '').lower()}
    for spec in reversed(sorts):
        its = sort_by(its, spec, keys, spec)
    items, total = page(its, q)
    return 200, feed('mediaItems', [item_json(i, req.base, now) for i in items], total)


def get_mediaitem(req):
    return 200, item_json(find_item(req.g['id']), req.base, now_ms())


def mediaitem_entitlements(req):
    it = find_item(req.g['id'])
    return 200, vod_entitlement(GROUPS[it['group']], it, req.session(), now_ms())


def provider_json(p, base):
    out = {'id': p['id'], 'title': p['title'], 'description': p['description'],
           'images': [image(base, 'provider-%s-%s' % (p['id'], t.lower()), t) for t in ('HighResLandscape', 'boxart-medium')]}
    if p.get('parentId'):
        out['parentId'] = p['parentId']
    return out


def get_providers(req):
    types = re.split(r'[|,]', req.q.get('byProviderType') or 'COD|providerGroup')
    items, total = page([p for p in MEDIA['providers'] if p['type'] in types], req.q)
    return 200, feed('providers', [provider_json(p, req.base) for p in items], total, title='Providers')


def get_provider(req):
    p = PROVIDERS.get(req.g['id'])
    if p is None:
        raise ApiError(404, 'unknownProvider', 'no provider ' + req.g['id'])
    return 200, provider_json(p, req.base)


def purchases(req):
    sess, now = req.session(required=False), now_ms()
    if sess is None:
        return 200, {'subscriptions': [], 'rentals': []}
    acct = sess['account']
    subs = ['prod-' + p['id'] for p in MEDIA['providers'] if p['offer'] == 'svod' and p['entitlement'] in acct['entitlements']]
    with STORE.lock:
        rentals = sorted((r for r in STORE.rentals[acct['customerId']] if r['end'] > now), key=lambda r: -r['start'])
    return 200, {'subscriptions': subs,
                 'rentals': [{'id': r['id'], 'entitlementStart': r['start'], 'entitlementEnd': r['end'],
                              'mediaItems': [item_json(ITEMS[r['item']], req.base, now)]} for r in rentals]}


def recommendations(req):
    """Titles that share a category with the group or listing asked about (or the most popular ones):
    on-demand groups for byTypes ondemand, coming listings for linear, best match first."""
    now, q = now_ms(), req.q
    types = re.split(r'[,|]', q.get('byTypes') or 'ondemand,linear')
    src = None
    if q.get('byMediaGroupId'):
        src = find_group(q['byMediaGroupId'])
    elif q.get('byListingId'):
        lst = LISTING_BY_ID.get(q['byListingId'])
        if lst is None:
            raise ApiError(404, 'unknownListing', 'no listing ' + q['byListingId'])
        src = GROUPS[lst['tpl']['id']]
    cats = group_categories(src) if src else set()
    scored = []
    if 'ondemand' in types:
        for g in GROUPS.values():
            if available(g, now) and g is not src:
                it = next((i for i in g['items'] if i['mediaType'] != 'Trailer'), None)
                vod = {'mediaGroup': group_json(g, req.base, now)}
                if it:
                    vod['mediaItem'] = item_json(it, req.base, now)
                scored.append((len(cats & group_categories(g)), popularity(g['id']), {'vod': vod}))
    if 'linear' in types:
        t, seen = parse_time(q.get('byTime')) or now, set()
        for l in sorted(LISTING_BY_ID.values(), key=lambda l: l['start']):
            g = GROUPS[l['tpl']['id']]
            if t < l['end'] and l['start'] < t + DAY_MS and g is not src and g['id'] not in seen and l['station']['visible']:
                seen.add(g['id'])
                scored.append((len(cats & group_categories(g)), l['station']['popularity'], {'listing': listing_json(l, req.base, now)}))
    if cats:
        scored = [s for s in scored if s[0]]
    scored.sort(key=lambda s: (-s[0], -s[1]))
    items, _ = page([s[2] for s in scored], q)
    return 200, {'results': items}


# ---------------------------------------------------------------- recordings

def station_by_channel(v):
    """Recording calls name the channel by its id, its station's id or its station's service id."""
    return next((s for s in STATIONS if v in (s['channelId'], s['id'], 'svc-' + s['id'])), None)


def rec_entries(cid, now):
    with STORE.lock:
        recs = list(STORE.recordings.get(cid, {}).values())
    return [{'rec': r, 'lst': LISTING_BY_ID[r['listing']], 'state': rec_state(LISTING_BY_ID[r['listing']], now)} for r in recs]


def quota_json(acct, now):
    return {'quota': acct.get('recordingQuotaHours', 0) * 3600,
            'occupied': sum((e['lst']['end'] - e['lst']['start']) // 1000 for e in rec_entries(acct['customerId'], now))}


def viewed(b):
    return 'fully-watched' if b['position'] >= 0.95 * b['duration'] else 'partially-watched' if b['position'] > 0 else 'not-watched'


def recording_json(e, base, now, bms, age_lock):
    lst, rec, tpl, st = e['lst'], e['rec'], e['lst']['tpl'], e['lst']['station']
    prog, age, adult = program_json(lst, base), rating_age(tpl['rating']), st.get('isAdultEpg', False)
    out = {'recordingId': rec['id'], 'id': rec['id'], 'type': 'single', 'source': 'show' if rec['rule'] else 'single',
           'listingId': lst['id'], 'eventId': lst['id'], 'channelId': st['channelId'], 'stationId': st['id'],
           'title': tpl['title'], 'showTitle': tpl['title'], 'mediaGroupId': prog['id'], 'parentMediaGroupId': tpl['id'],
           'startTime': lst['start'], 'endTime': lst['end'], 'durationInSeconds': (lst['end'] - lst['start']) // 1000,
           'recordingState': e['state'], 'viewState': viewed(bms[rec['id']]) if rec['id'] in bms else 'not-watched',
           'images': [{'url': i['url'], 'type': i['assetType']} for i in prog['images']], 'synopsis': prog['description'],
           'yearOfProduction': int(tpl['year']), 'genres': [tpl['genre']], 'cast': [], 'isAdult': adult, 'containsAdult': adult,
           'minimumAge': age, 'pinProtected': adult or age >= age_lock, 'privateCopy': False, 'lockState': 'unlocked',
           'expirationDate': lst['end'] + rec['retention'] * DAY_MS}
    if tpl['series']:
        out.update(recordingShowId=tpl['id'], recordingSeasonId=tpl['id'] + '-s1', seasonId=tpl['id'] + '-s1', seasonNumber=1,
                   episodeId=prog['id'], episodeTitle=prog['secondaryTitle'], episodeNumber=lst['episode'])
    return out


def show_json(rule, eps, base, now, bms, age_lock):
    """A series rule's episodes as one entry; its most relevant episode is the next to come, else the last."""
    eps = sorted(eps, key=lambda e: e['lst']['start'])
    mre = next((e for e in eps if e['state'] != 'recorded'), eps[-1])
    one, tpl = recording_json(mre, base, now, bms, age_lock), mre['lst']['tpl']
    out = {k: one[k] for k in ('channelId', 'stationId', 'title', 'showTitle', 'images', 'synopsis', 'genres', 'isAdult',
                               'containsAdult', 'minimumAge', 'pinProtected', 'recordingState', 'startTime', 'endTime')}
    out.update(recordingId=rule['id'], id=rule['id'], type='show', source='show', recordingShowId=tpl['id'],
               mediaGroupId=tpl['id'], parentMediaGroupId=tpl['id'], numberOfEpisodes=len(eps), mostRelevant=True,
               mostRelevantEpisodeListingId=mre['lst']['id'],
               seasons=[{'recordingSeasonId': tpl['id'] + '-s1', 'mediaGroupId': tpl['id'] + '-s1', 'title': 'Season 1',
                         'seasonNumber': 1}],
               mostRelevantEpisode={'id': one['id'], 'mostRelevantEpisodeListingId': mre['lst']['id'], 'seasonId': one['seasonId'],
                                    'startTime': one['startTime'], 'endTime': one['endTime'], 'seasonNumber': 1,
                                    'episodeNumber': one['episodeNumber'], 'duration': one['durationInSeconds'],
                                    'recordingState': one['recordingState'], 'viewState': one['viewState'],
                                    'minimumAge': one['minimumAge'], 'pinProtected': one['pinProtected']})
    return out


def recordings_list(req):
    """The customer's recordings: recorded and ongoing ones (plannedOnly=false) or planned ones (true);
    a series rule's episodes come as one "show" entry unless the query names a show, season or listing."""
    sess, now, q = req.session(), now_ms(), req.q
    acct = sess['account']
    bms, age_lock = STORE.user(profile_key(req, sess))['bookmarks'], acct.get('ageLock', 18)
    es = rec_entries(acct['customerId'], now)
    planned, adult = req.flag('plannedOnly'), req.flag('isAdult')
    if planned is not None:
        es = [e for e in es if (e['state'] == 'planned') == planned]
    if adult is not None:
        es = [e for e in es if e['lst']['station'].get('isAdultEpg', False) == adult]
    tests = {'byListingId': lambda e, v: e['lst']['id'] == v, 'byMediaGroupIdForShow': lambda e, v: e['lst']['tpl']['id'] == v,
             'byMediaGroupIdForSeason': lambda e, v: e['lst']['tpl']['id'] + '-s1' == v,
             'channelId': lambda e, v: station_by_channel(v) is e['lst']['station']}
    for key, test in tests.items():
        if q.get(key):
            es = [e for e in es if test(e, q[key])]
    out, shows = [], {}
    grouped = not any(q.get(k) for k in ('byListingId', 'byMediaGroupIdForShow', 'byMediaGroupIdForSeason'))
    with STORE.lock:
        rules = dict(STORE.rules[acct['customerId']])
    for e in es:
        if grouped and e['rec']['rule'] and e['rec']['id'] != q.get('byRecordingId'):
            shows.setdefault(e['rec']['rule'], []).append(e)
        else:
            out.append(recording_json(e, req.base, now, bms, age_lock))
    out += [show_json(rules[r], eps, req.base, now, bms, age_lock) for r, eps in shows.items()]
    if q.get('byRecordingId'):
        out = [r for r in out if r['recordingId'] == q['byRecordingId']]
    out = sort_by(out, q.get('sort'), {'startTime': lambda r: r['startTime'], 'endTime': lambda r: r['endTime'],
                                       'title': lambda r: r['title'].lower()}, 'startTime|DESC')
    items, total = page(out, q)
    return 200, feed('recordings', items, total, quota=quota_json(acct, now))


def plan_recording(req):
    sess, body, now = req.session(), req.json(), now_ms()
    acct = sess['account']
    missing = [k for k in ('channelId', 'listingId', 'recordAllEpisodes') if body.get(k) is None]
    if missing:
        raise ApiError(400, 'badRequest', 'missing ' + ', '.join(missing))
    lst, st = LISTING_BY_ID.get(body['listingId']), station_by_channel(str(body['channelId']))
    if lst is None:
        raise ApiError(404, 'unknownListing', 'no listing ' + body['listingId'])
    if st is not lst['station']:
        raise ApiError(400, 'channelMismatch', 'the listing is not on channel %s' % body['channelId'])
    if not acct.get('networkPvrEntitled') or not entitled(st, sess):
        raise ApiError(400, 'notEntitled', 'no network recordings for this channel')
    if lst['end'] <= now:
        raise ApiError(400, 'listingEnded', 'the listing has ended')
    series = bool(body['recordAllEpisodes']) and lst['tpl']['series']
    with STORE.lock:
        taken = {r['listing'] for r in STORE.recordings[acct['customerId']].values()}
        if lst['id'] in taken and not series:
            raise ApiError(409, 'alreadyRecorded', 'the listing is already booked')
        quota = quota_json(acct, now)
        if quota['occupied'] >= quota['quota']:
            raise ApiError(400, 'quotaExceeded', 'recording quota of %d s is used up' % quota['quota'])
        add_recordings(STORE, acct['customerId'], lst, series, parse_time(str(body.get('retentionLimit') or '')))
    return 200, {}


def delete_recording(req):
    """Deletes one recording, or of a series rule the recorded (recorded=true) or planned episodes;
    cancelling the planned ones also ends the rule."""
    acct, now, rid, recorded = req.session()['account'], now_ms(), req.g['id'], req.flag('recorded')
    with STORE.lock:
        recs, rules = STORE.recordings[acct['customerId']], STORE.rules[acct['customerId']]
        if rid in recs:
            del recs[rid]
        elif rid in rules:
            for k, r in list(recs.items()):
                planned = rec_state(LISTING_BY_ID[r['listing']], now) == 'planned'
                if r['rule'] == rid and (recorded is None or planned != recorded):
                    del recs[k]
            if not recorded or not any(r['rule'] == rid for r in recs.values()):
                for r in recs.values():
                    r['rule'] = None if r['rule'] == rid else r['rule']
                del rules[rid]
        else:
            raise ApiError(404, 'unknownRecording', 'no recording ' + rid)
    return 200, {}


def delete_series(req):
    """Ends the series rules of a show (or season) on a channel; cancelBookedRecordings also deletes
    their planned episodes, which otherwise stay as single recordings."""
    acct, now, q = req.session()['account'], now_ms(), req.q
    show = q.get('byMediaGroupIdForShow') or re.sub(r'-s\d+$', '', q.get('byMediaGroupIdForSeason') or '')
    st = station_by_channel(q.get('channelId') or '')
    if not show or st is None:
        raise ApiError(400, 'badRequest', 'a show or season and a known channelId are required')
    cancel = bool(req.flag('cancelBookedRecordings'))
    with STORE.lock:
        recs, rules = STORE.recordings[acct['customerId']], STORE.rules[acct['customerId']]
        hit = [rid for rid, r in rules.items() if r['show'] == show and r['station'] == st['id']]
        if not hit:
            raise ApiError(404, 'unknownSeries', 'no series recording of %s on %s' % (show, st['channelId']))
        for k, r in list(recs.items()):
            if r['rule'] in hit:
                if cancel and rec_state(LISTING_BY_ID[r['listing']], now) == 'planned':
                    del recs[k]
                else:
                    r['rule'] = None
        for rid in hit:
            del rules[rid]
    return 200, {}


def recording_status(req):
    acct, now = req.session()['account'], now_ms()
    lid = req.q.get('byListingId')
    if not lid:
        raise ApiError(400, 'badRequest', 'byListingId is required')
    e = next((e for e in rec_entries(acct['customerId'], now) if e['lst']['id'] == lid), None)
    if e is None:
        raise ApiError(404, 'notRecorded', 'no recording of listing ' + lid)
    out = {'recordingId': e['rec']['id'], 'recordingState': e['state'], 'source': 'show' if e['rec']['rule'] else 'single',
           'channelId': e['lst']['station']['channelId']}
    if e['lst']['tpl']['series']:
        out['recordingShowId'] = e['lst']['tpl']['id']
    return 200, out


def recording_states(req):
    acct, now, v = req.session()['account'], now_ms(), req.q.get('startTime') or ''
    try:
        t = int(v) if v.isdigit() else int(datetime.strptime(v, '%Y-%m-%dT%H:%M:%S.%fZ').replace(tzinfo=timezone.utc).timestamp() * 1000)
    except ValueError:
        raise ApiError(400, 'badStartTime', 'startTime must be yyyy-MM-ddTHH:mm:ss.SSSZ')
    es = [e for e in rec_entries(acct['customerId'], now) if e['lst']['end'] > t]
    return 200, {'data': [{'listingId': e['lst']['id'], 'recordingState': e['state']}
                          for e in sorted(es, key=lambda e: e['lst']['start'])]}


def recording_quota(req):
    return 200, quota_json(req.session()['account'], now_ms())


# ---------------------------------------------------------------- bookmarks, continue watching, watchlists

def profile_key(req, sess):
    """The profile of a main-API call: the X-OESP-Profile-Id header, else the customer's shared profile."""
    acct, pid = sess['account'], req.header('X-OESP-Profile-Id')
    with STORE.lock:
        profiles = list(STORE.profiles.get(acct['customerId'], []))
    if pid and any(p['profileId'] == pid for p in profiles):
        return pid
    return next((p['profileId'] for p in profiles if p.get('shared')), acct['customerId'])


def own_profile(req, pid, shared=False):
    acct = req.session()['account']
    with STORE.lock:
        profiles = list(STORE.profiles.get(acct['customerId'], []))
    p = next((p for p in profiles if (p.get('shared') if shared else p['profileId'] == pid)), None)
    if p is None:
        raise ApiError(404, 'unknownProfile', 'no profile ' + str(pid))
    return acct, p


def resolve_content(cid, key):
    """(content type, object, seconds) of what the app bookmarks: a media item, a listing or a recording."""
    if key in ITEMS:
        return 'vod', ITEMS[key], ITEMS[key]['minutes'] * 60
    if key in LISTING_BY_ID:
        return 'replay', LISTING_BY_ID[key], (LISTING_BY_ID[key]['end'] - LISTING_BY_ID[key]['start']) // 1000
    with STORE.lock:
        r = STORE.recordings.get(cid, {}).get(key)
    if r:
        lst = LISTING_BY_ID[r['listing']]
        return 'network-recording', r, (lst['end'] - lst['start']) // 1000
    return None


def content_ids(b):
    """The group and season (or program) ids a bookmark belongs to."""
    if b['type'] == 'vod':
        it = ITEMS[b['id']]
        return {it['group'], it.get('seasonId', it['group'])}
    lst = LISTING_BY_ID.get(b['id']) or LISTING_BY_ID['lst-' + b['id'][4:]]
    return {lst['tpl']['id'], lst['tpl']['id'] + '-s1'}


def title_of(b):
    """The title a bookmark is of: an on-demand item's group (the app asks mediagroups/ by it), else the bookmarked id."""
    return ITEMS[b['id']]['group'] if b['type'] == 'vod' else b['id']


def show_of(b):
    if b['type'] == 'vod':
        it = ITEMS[b['id']]
        return it['group'] if it['mediaType'] == 'Episode' else None
    lst = LISTING_BY_ID.get(b['id']) or LISTING_BY_ID['lst-' + b['id'][4:]]
    return lst['tpl']['id'] if lst['tpl']['series'] else None


def entitlement_state(acct, b):
    """Whether the account may play what the bookmark is of, as its on-demand, replay and recording answers say."""
    key = b['id'] if b['type'] != 'replay' or b['id'] in LISTING_BY_ID else 'lst-' + b['id'][4:]
    return 'Entitled' if content_entitled({'account': acct}, key, now_ms()) else 'NotEntitled'


VIEWING = {'fully-watched': 'fullyViewed', 'partially-watched': 'partiallyViewed', 'not-watched': 'notViewed'}


def bookmark_json(b, base, now, acct, bms):
    out = {'offset': b['position'] * 1000, 'lastUpdated': b['updated'], 'completed': viewed(b) == 'fully-watched',
           'watched': b['position'] > 0, 'viewingState': VIEWING[viewed(b)], 'knownDuration': float(b['duration']),
           'contentType': b['type'], 'entitlementState': entitlement_state(acct, b), 'playState': b['playState']}
    kind, obj, _ = resolve_content(acct['customerId'], b['id']) or (None, None, None)
    if kind == 'vod':
        out.update(mediaItemId=obj['id'], mediaItem=item_json(obj, base, now), seasonId=obj.get('seasonId'))
    elif kind == 'replay':
        out.update(listingId=obj['id'], listing=listing_json(obj, base, now))
    elif kind:
        lst = LISTING_BY_ID[obj['listing']]
        out.update(listingId=lst['id'], recording=recording_json({'rec': obj, 'lst': lst, 'state': rec_state(lst, now)},
                                                                base, now, bms, acct.get('ageLock', 18)))
    return {k: v for k, v in out.items() if v is not None}


def select_bookmarks(req, bms):
    w, c, q = req.flag('byWatched'), req.flag('byCompleted'), req.q
    if w is not None:
        bms = [b for b in bms if (b['position'] > 0) == w]
    if c is not None:
        bms = [b for b in bms if (viewed(b) == 'fully-watched') == c]
    if q.get('byViewingState'):
        bms = [b for b in bms if VIEWING[viewed(b)] in q['byViewingState'].split(',')]
    for key in ('byMediaGroupId', 'byRootId'):
        if q.get(key):
            bms = [b for b in bms if content_ids(b) & set(q[key].split(','))]
    return sort_by(bms, q.get('sort'), {'lastUpdated': lambda b: b['updated']}, 'lastUpdated|DESC')


def bookmarks_list(req):
    sess, now = req.session(), now_ms()
    data = STORE.user(profile_key(req, sess))
    with STORE.lock:
        bms = dict(data['bookmarks'])
    items, total = page(select_bookmarks(req, list(bms.values())), req.q)
    return 200, feed('bookmarks', [bookmark_json(b, req.base, now, sess['account'], bms) for b in items], total)


def get_bookmark(req):
    sess = req.session(required=False)
    if sess is None:
        return 204, None   # a guest keeps no bookmarks: nothing to resume from
    bms = STORE.user(profile_key(req, sess))['bookmarks']
    if req.g['id'] not in bms:
        raise ApiError(404, 'unknownBookmark', 'no bookmark for ' + req.g['id'])
    return 200, bookmark_json(bms[req.g['id']], req.base, now_ms(), sess['account'], bms)


def put_bookmark(req):
    sess, body, now = req.session(), req.json(), now_ms()
    rec = body.get('recording') or {}
    key = rec.get('recordingId') or rec.get('id') or body.get('mediaItemId') or body.get('listingId')
    if not key:
        raise ApiError(400, 'badRequest', 'mediaItemId, listingId or recording is required')
    store_bookmark(req, sess, key, body.get('offset'), body.get('completed'), body.get('playState'), now)
    return 200, {}


def store_bookmark(req, sess, key, offset, completed, play_state, now):
    found = resolve_content(sess['account']['customerId'], key)
    if found is None:
        raise ApiError(404, 'unknownContent', 'nothing to bookmark as ' + key)
    if offset is None and not completed:
        raise ApiError(400, 'badRequest', 'offset is required')
    secs = found[2]
    pos = secs if completed else min(max(int(offset) // 1000, 0), secs)
    with STORE.lock:
        STORE.user(profile_key(req, sess))['bookmarks'][key] = {'id': key, 'type': found[0], 'position': pos, 'duration': secs,
                                                               'updated': now, 'playState': play_state}


def delete_bookmarks(req):
    sess, body = req.session(), req.json()
    crit = {k: body[k] for k in ('byId', 'byCompleted', 'byWatched', 'byLastUpdated') if body.get(k) is not None}
    if not crit:
        raise ApiError(400, 'badRequest', 'byId, byCompleted, byWatched or byLastUpdated is required')
    span = str(crit.get('byLastUpdated', ''))
    lo, hi = span.split('~', 1) if '~' in span else ('', span)  # "from~to" or "to", in ms

    def matches(b):
        return all(('byId' not in crit or b['id'] in re.split(r'[,|]', crit['byId']),
                    'byCompleted' not in crit or (viewed(b) == 'fully-watched') == crit['byCompleted'],
                    'byWatched' not in crit or (b['position'] > 0) == crit['byWatched'],
                    not lo.isdigit() or b['updated'] >= int(lo), not hi.isdigit() or b['updated'] <= int(hi)))
    with STORE.lock:
        bms = STORE.user(profile_key(req, sess))['bookmarks']
        gone = [k for k, b in bms.items() if matches(b)]
        for k in gone:
            del bms[k]
    return 200, {}


def ms_bookmark_json(b, acct):
    out = {'contentId': b['id'], 'titleId': b['id'], 'position': b['position'], 'contentType': b['type'],
           'timestamp': b['updated'], 'viewedState': viewed(b), 'customerId': acct['customerId'], 'duration': float(b['duration']),
           'entitlementState': entitlement_state(acct, b)}
    if b['type'] == 'vod':
        it = ITEMS[b['id']]
        out['minimumAge'] = rating_age(GROUPS[it['group']]['rating'])
        if it['mediaType'] == 'Episode':
            out.update(showId=it['group'], seasonId=it['seasonId'], seasonNumber=it['season'], episodeNumber=it['episode'])
    else:
        lst = LISTING_BY_ID.get(b['id']) or LISTING_BY_ID['lst-' + b['id'][4:]]
        out.update(channelId='svc-' + lst['station']['id'], minimumAge=rating_age(lst['tpl']['rating']))
        if lst['tpl']['series']:
            out.update(showId=lst['tpl']['id'], seasonId=lst['tpl']['id'] + '-s1', seasonNumber=1, episodeNumber=lst['episode'])
    return out


def ms_bookmark_search(req):
    body = req.json()
    acct, p = own_profile(req, body.get('profileId'))
    with STORE.lock:
        bms = sorted(STORE.user(p['profileId'])['bookmarks'].values(), key=lambda b: -b['updated'])
    tests = {'viewedState': lambda b, v: viewed(b) in v, 'contentId': lambda b, v: b['id'] in v, 'titleId': lambda b, v: b['id'] in v,
             'showId': lambda b, v: show_of(b) in v, 'contentType': lambda b, v: b['type'] in v}
    for key, test in tests.items():
        if body.get(key):
            bms = [b for b in bms if test(b, body[key])]
    if body.get('groupBookmarksBy') == 'show':
        seen = set()
        bms = [b for b in bms if not ((show_of(b) or b['id']) in seen or seen.add(show_of(b) or b['id']))]
    return 200, [ms_bookmark_json(b, acct) for b in bms[:body.get('limit') or None]]


def cw_item_json(b, base, acct):
    out = {'id': b['id'], 'contentId': b['id'], 'titleId': title_of(b), 'bookmark': b['position'], 'duration': b['duration'],
           'contentType': b['type'], 'viewState': viewed(b), 'entitlementState': entitlement_state(acct, b), 'containsAdult': False}
    if b['type'] == 'vod':
        it = ITEMS[b['id']]
        g = GROUPS[it['group']]
        out.update(name=g['title'], minimumAge=rating_age(g['rating']), pictureUrl=media_images(base, it['id'])[0]['url'],
                   posterUrl=media_images(base, g['id'])[1]['url'])
        if it['mediaType'] == 'Episode':
            out.update(showId=g['id'], showName=g['title'], name=it['title'], seasonId=it['seasonId'], seasonNumber=it['season'],
                       seasonName='Season %d' % it['season'], episodeNumber=it['episode'])
    else:
        lst = LISTING_BY_ID.get(b['id']) or LISTING_BY_ID['lst-' + b['id'][4:]]
        prog = program_json(lst, base)
        out.update(name=lst['tpl']['title'], listingId=lst['id'], channelId='svc-' + lst['station']['id'], startTime=lst['start'],
                   endTime=lst['end'], minimumAge=rating_age(lst['tpl']['rating']), pictureUrl=prog['images'][0]['url'],
                   posterUrl=prog['images'][1]['url'], containsAdult=lst['station'].get('isAdultEpg', False))
        if b['type'] == 'network-recording':
            out['recordingState'] = rec_state(lst, now_ms())
        if lst['tpl']['series']:
            out.update(showId=lst['tpl']['id'], showName=lst['tpl']['title'], seasonId=lst['tpl']['id'] + '-s1', seasonNumber=1,
                       seasonName='Season 1', episodeNumber=lst['episode'])
    return out


def ms_continue_watching(req):
    """What the profile started and has not finished, newest first, up to endIndex."""
    acct, p = own_profile(req, req.g['pid'])
    with STORE.lock:
        bms = list(STORE.user(p['profileId'])['bookmarks'].values())
    q = dict(req.q, byWatched=req.q.get('byWatched', 'true'), byCompleted=req.q.get('byCompleted', 'false'))
    req.q = q
    bms = [b for b in select_bookmarks(req, bms) if resolve_content(acct['customerId'], b['id'])]
    items, _ = page(bms, {'endIndex': q.get('endIndex', '30')})
    return 200, [cw_item_json(b, req.base, acct) for b in items]


def ms_continue_watching_delete(req):
    acct, p = own_profile(req, req.g['pid'])
    body = req.json()
    titles, shows = set(body.get('titleIds') or []), set(body.get('showIds') or [])
    if not titles and not shows:
        raise ApiError(400, 'badRequest', 'titleIds or showIds is required')
    with STORE.lock:
        bms = STORE.user(p['profileId'])['bookmarks']
        for k in [k for k, b in bms.items() if k in titles or title_of(b) in titles or show_of(b) in shows]:
            del bms[k]
    return 200, {}


def watch_entry_json(e, base, now):
    """A watchlist entry as WatchlistEntry: its group, with the item when an item was added; an id the
    catalogue no longer holds comes back as a removed group; a replay keeps the type it was added with and counts as replay TV."""
    if e['id'] in ITEMS:
        it = ITEMS[e['id']]
        return {'mediaItem': item_json(it, base, now), 'mediaGroup': group_json(GROUPS[it['group']], base, now)}
    gid = LISTING_BY_ID[e['id']]['tpl']['id'] if e['id'] in LISTING_BY_ID else e['id']
    if gid in GROUPS:
        g = group_json(GROUPS[gid], base, now)
        return {'mediaGroup': dict(g, type='Replay', isReplayTv=True) if e['type'] == 'Replay' else g}
    return {'mediaGroup': {'id': e['id'], 'title': e['title'], 'isRemoved': True}}


def sorted_watchlist(data, spec, order=None):
    with STORE.lock:
        entries = list(data['watchlist'])
    if order:
        spec = '%s|%s' % (spec or 'added', order)
    return sort_by(entries, spec, {'added': lambda e: e['added'], 'title': lambda e: e['title'].lower()}, 'added|DESC')


def watchlist_add(data, key, kind, title):
    if key not in GROUPS and key not in ITEMS and key not in LISTING_BY_ID:
        raise ApiError(404, 'unknownContent', 'nothing to add as ' + key)
    with STORE.lock:
        if not any(e['id'] == key for e in data['watchlist']):
            data['watchlist'].append({'id': key, 'type': kind, 'title': title, 'added': now_ms()})


def watchlist_remove(datas, key):
    with STORE.lock:
        for data in datas:
            keep = [e for e in data['watchlist'] if key not in (e['id'], ITEMS.get(e['id'], {}).get('group'))]
            if len(keep) < len(data['watchlist']):
                data['watchlist'][:] = keep
                return
    raise ApiError(404, 'notInWatchlist', key + ' is not on the watchlist')


def content_title(key):
    if key in ITEMS:
        return GROUPS[ITEMS[key]['group']]['title']
    return LISTING_BY_ID[key]['tpl']['title'] if key in LISTING_BY_ID else GROUPS[key]['title']


def watchlist_main(req):
    if req.g['name'] != 'later':
        raise ApiError(404, 'unknownWatchlist', 'no watchlist ' + req.g['name'])
    sess, now = req.session(), now_ms()
    entries = sorted_watchlist(STORE.user(profile_key(req, sess)), req.q.get('sort'))
    items, total = page(entries, req.q)
    return 200, feed('entries', [watch_entry_json(e, req.base, now) for e in items], total, name='later',
                     description='Watch later')


def watchlist_main_add(req):
    if req.g['name'] != 'later':
        raise ApiError(404, 'unknownWatchlist', 'no watchlist ' + req.g['name'])
    sess, body = req.session(), req.json()
    key = (body.get('mediaItem') or {}).get('id') or (body.get('mediaGroup') or {}).get('id')
    if not key:
        raise ApiError(400, 'badRequest', 'mediaGroup or mediaItem is required')
    watchlist_add(STORE.user(profile_key(req, sess)), key, 'Asset', content_title(key) if key in GROUPS or key in ITEMS else key)
    return 200, {}


def watchlist_main_delete(req):
    if req.g['name'] != 'later':
        raise ApiError(404, 'unknownWatchlist', 'no watchlist ' + req.g['name'])
    watchlist_remove([STORE.user(profile_key(req, req.session()))], req.g['id'])
    return 200, {}


def ms_watchlist_add(req):
    acct, p = own_profile(req, req.g['wid'], bool(req.flag('sharedProfile')))
    body = req.json()
    missing = [k for k in ('id', 'type', 'title') if not body.get(k)]
    if missing:
        raise ApiError(400, 'badRequest', 'missing ' + ', '.join(missing))
    key = body.get('showId') or body['id']
    watchlist_add(STORE.user(p['profileId']), key, body['type'], content_title(key) if key in GROUPS or key in ITEMS or key in LISTING_BY_ID else body['title'])
    return 201, {}


def ms_watchlist_get(req):
    """The micro-service marks an entry no longer available only as a replay past its end (type Replay with
    isReplayTv), so a title whose availability has ended is answered as one."""
    acct, p = own_profile(req, req.g['pid'], bool(req.flag('sharedProfile')))
    now = now_ms()
    entries = sorted_watchlist(STORE.user(p['profileId']), req.q.get('sort') or 'added', req.q.get('order') or 'DESC')
    groups = [watch_entry_json(e, req.base, now)['mediaGroup'] for e in entries]
    return 200, {'watchlistId': p['profileId'], 'name': p['name'],
                 'entries': [dict(g, type='Replay', isReplayTv=True) if g.get('isExpired') else g for g in groups]}


def ms_watchlist_delete(req):
    acct, p = own_profile(req, req.g['wid'])
    with STORE.lock:
        shared = [q['profileId'] for q in STORE.profiles[acct['customerId']] if q.get('shared')]
    watchlist_remove([STORE.user(k) for k in [p['profileId']] + shared], req.g['id'])
    return 200, {}


# ---------------------------------------------------------------- search

def search_text(v):
    q = unquote(v or '').strip().lower()
    if not q:
        raise ApiError(400, 'badQuery', 'the query is empty')
    return q


def hit(q, *texts):
    return any(q in (t or '').lower() for t in texts)


def log_search(q, ids):
    with STORE.lock:
        STORE.searches.append((now_ms(), q, list(ids)))


def nearest_listings(q, stations, lo, hi, now):
    """Per program matching q, its listing in [lo, hi) nearest to now."""
    best = {}
    for st in stations:
        for l in LISTINGS_BY_STATION[st['id']]:
            if l['end'] > lo and l['start'] < hi and (q is None or hit(q, l['tpl']['title'])):
                b = best.get(l['tpl']['id'])
                if b is None or abs(l['start'] - now) < abs(b['start'] - now):
                    best[l['tpl']['id']] = l
    return sorted(best.values(), key=lambda l: abs(l['start'] - now))


def vod_hits(q, sess, now, entitled_only, available_only=True):
    return [g for g in sorted(GROUPS.values(), key=lambda g: sort_title(g['title']))
            if (available(g, now) or g.get('vod') and not available_only) and hit(q, g['title'], *g['cast'], *g['directors'])
            and (not entitled_only or vod_entitlement(g, None, sess, now)['entitled'])]


def search_stations(req, sess, entitled_only):
    sts = visible_stations(req, sess)
    return [s for s in sts if entitled(s, sess)] if entitled_only and sess else sts


def search_legacy(req):
    sess, now, q = req.session(required=False), now_ms(), search_text(req.q.get('q'))
    cats = (req.q.get('byCatalog') or 'tvPrograms,moviesAndSeries').split(',')
    lo, _, hi = (req.q.get('byBroadcastStartTimeRange') or '').partition('~')
    lo, hi = parse_time(lo) or now - 7 * DAY_MS, parse_time(hi) or now + 7 * DAY_MS
    n, only = int(req.q.get('numItems') or 30), req.flag('byEntitled') is not False
    ls = nearest_listings(q, search_stations(req, sess, only), lo, hi, now)[:n]
    out = {'tvPrograms': {'entries': [
        {'id': l['tpl']['id'], 'title': l['tpl']['title'], 'images': program_json(l, req.base)['images'], 'stationId': l['station']['id'],
         'episodeMatch': dict({'id': l['id'], 'secondaryTitle': program_json(l, req.base).get('secondaryTitle', l['tpl']['title']),
                               'startTime': l['start'], 'endTime': l['end']},
                              **({'seriesEpisodeNumber': l['episode']} if l['tpl']['series'] else {}))} for l in ls]}}
    gs = vod_hits(q, sess, now, only)[:n] if 'moviesAndSeries' in cats else []
    if 'moviesAndSeries' in cats:
        out['moviesAndSeries'] = {'entries': [
            {'id': g['id'], 'title': g['title'], 'images': media_images(req.base, g['id']), 'year': g['year'],
             'groupType': 'show' if g['medium'] == 'TV' else 'movie', 'isBestMatch': g['title'].lower() == q,
             'categories': [{'id': c, 'title': CATEGORY_TITLES.get(c, c)} for c in g['categories']]} for g in gs]}
    log_search(q, [l['tpl']['id'] for l in ls] + [g['id'] for g in gs])
    return 200, out


def popular_ids(now, delta_ms, req, sess):
    """Program and group ids by how often searches found them within delta_ms, then by how watched
    the station is that shows the program now."""
    score = {}
    with STORE.lock:
        for t, _, ids in STORE.searches:
            if t >= now - delta_ms:
                for i in ids:
                    score[i] = score.get(i, 0) + 1
    for l in nearest_listings(None, visible_stations(req, sess), now, now + 1, now):
        score[l['tpl']['id']] = score.get(l['tpl']['id'], 0) + l['station']['popularity'] / 1000.0
    return sorted(score, key=lambda i: -score[i])


def iso_duration_ms(v):
    m = re.match(r'^P(?:(\d+)D)?(?:T(?:(\d+)H)?(?:(\d+)M)?)?$', v or '')
    if not m or not any(m.groups()):
        raise ApiError(400, 'badTimeDelta', 'byTimeDelta must be an ISO-8601 duration such as PT24H')
    d, h, mi = (int(x or 0) for x in m.groups())
    return ((d * 24 + h) * 60 + mi) * 60000


def popular_legacy(req):
    sess, now = req.session(required=False), now_ms()
    cats, n = (req.q.get('byCatalog') or 'tvPrograms,moviesAndSeries').split(','), int(req.q.get('numItems') or 5)
    live = {l['tpl']['id']: l for l in nearest_listings(None, visible_stations(req, sess), now - DAY_MS, now + DAY_MS, now)}
    out = []
    for i in popular_ids(now, iso_duration_ms(req.q.get('byTimeDelta') or 'PT24H'), req, sess):
        g = GROUPS.get(i)
        content = {'id': i, 'title': g['title'], 'groupType': 'show' if g['medium'] == 'TV' else 'movie',
                   'type': 'Series' if g['medium'] == 'TV' else 'Asset',
                   'categories': [{'id': c, 'title': CATEGORY_TITLES.get(c, c)} for c in g['categories']]}
        if available(g, now) and 'moviesAndSeries' in cats:
            out.append({'documentType': 'moviesAndSeries', 'content': dict(content, images=media_images(req.base, i))})
        elif i in live and 'tvPrograms' in cats:
            l = live[i]
            out.append({'documentType': 'tvProgram', 'content': dict(content, images=program_json(l, req.base)['images'],
                                                                     stationId=l['station']['id'],
                                                                     isReplayTv=l['station']['replayDays'] > 0)})
    return 200, {'entries': out[:n]}


def result_listing(l, base, now):
    tpl, st, prog = l['tpl'], l['station'], program_json(l, base)
    out = {'contentSource': '1', 'name': tpl['title'], 'contentId': prog['id'], 'titleId': tpl['id'], 'eventId': l['id'],
           'listingId': l['id'], 'channelId': st['channelId'], 'channelName': st['title'], 'minimumAge': str(rating_age(tpl['rating'])),
           'durationInSeconds': (l['end'] - l['start']) // 1000, 'associatedPicture': prog['images'][0]['url'],
           'associatedPictureType': prog['images'][0]['assetType'], 'isReplay': replay_available(l, now),
           'availabilityStart': l['start'], 'availabilityEnd': l['end'] + st['replayDays'] * DAY_MS,
           'collapseInstance': True, 'collapseSeries': tpl['series'], 'isViewedCompletely': False}
    if tpl['series']:
        out['series'] = {'seriesId': tpl['id'], 'seriesName': tpl['title'], 'episodeNumber': l['episode'], 'seasonNumber': 1,
                         'episodeName': prog['secondaryTitle'], 'seasonCount': 1,
                         'numberOfEpisodeTitles': len([x for x in LISTINGS_BY_PROGRAM[tpl['id']] if x['station'] is st])}
    return out


def result_group(g, base, now):
    out = {'contentSource': '2', 'name': g['title'], 'contentId': g['id'], 'titleId': g['id'], 'isReplay': False,
           'minimumAge': str(rating_age(g['rating'])), 'associatedPicture': media_images(base, g['id'])[0]['url'],
           'associatedPictureType': 'HighResLandscape', 'availabilityStart': g['available'][0], 'availabilityEnd': g['available'][1]}
    if g['medium'] == 'TV':
        out['series'] = {'seriesId': g['id'], 'seriesName': g['title'], 'seasonCount': len(g['seasons']),
                         'numberOfEpisodeTitles': len(g['items'])}
    else:
        out['durationInSeconds'] = g['minutes'] * 60
    if PROVIDERS[g['provider']]['offer'] == 'tvod':
        out['product'] = {'availabilityStart': g['available'][0], 'availabilityEnd': g['available'][1], 'currency': 'EUR'}
    return out


def search_universal(req):
    """Results of the content sources asked for: 101 channels, 1 listings in the time window (one per
    program), 3 the customer's recordings, 2 on-demand groups; exact titles first."""
    sess, now, q = req.session(required=False), now_ms(), search_text(req.g['q'])
    srcs = [int(s) for s in parse_qs(urlsplit(req.h.path).query).get('contentSourceId', []) if s.isdigit()] or [1, 2]
    lo, hi = (parse_time(req.q.get(k)) for k in ('filterTimeWindowStart', 'filterTimeWindowEnd'))
    lo, hi = (lo or now // 1000 - 7 * 86400) * 1000, (hi or now // 1000 + 7 * 86400) * 1000
    only = req.flag('includeNotEntitled') is not True
    sts = search_stations(req, sess, only)
    out = []
    for src in srcs:
        if src == 101:
            # A channel's content id is its number, which the search screen shows under its name (it opens it by channelId).
            out += [{'contentSource': '101', 'name': s['title'], 'contentId': str(s['channelNumber']), 'channelId': s['channelId'],
                     'channelName': s['title'], 'associatedPicture': '%s/images/logo-%s-large.png' % (req.base, s['id']),
                     'associatedPictureType': 'station-logo-large'} for s in sts if hit(q, s['title'])]
        elif src == 1:
            out += [result_listing(l, req.base, now) for l in nearest_listings(q, sts, lo, hi, now)]
        elif src == 2:
            out += [result_group(g, req.base, now) for g in vod_hits(q, sess, now, only, req.flag('filterVodAvailableNow') is not False)]
        elif src == 3 and sess:
            # A recording's event id is the recording, which the app plays by it (its listing stays listingId).
            out += [dict(result_listing(e['lst'], req.base, now), contentSource='3', contentId=e['rec']['id'], eventId=e['rec']['id'],
                         availabilityEnd=e['lst']['end'] + e['rec']['retention'] * DAY_MS, isReplay=False)
                    for e in rec_entries(sess['account']['customerId'], now) if hit(q, e['lst']['tpl']['title'])]
    out.sort(key=lambda r: r['name'].lower() != q)
    log_search(q, [r.get('titleId') for r in out if r.get('titleId')])
    start, n = int(req.q.get('startResults') or 0), int(req.q.get('maxResults') or 100)
    return 200, out[start:start + n]


def popular_universal(req):
    sess, now = req.session(required=False), now_ms()
    srcs = [int(s) for s in parse_qs(urlsplit(req.h.path).query).get('contentSourceId', []) if s.isdigit()] or [1, 2]
    live = {l['tpl']['id']: l for l in nearest_listings(None, visible_stations(req, sess), now - DAY_MS, now + DAY_MS, now)}
    out = []
    for i in popular_ids(now, DAY_MS, req, sess):
        if 2 in srcs and available(GROUPS[i], now):
            out.append(result_group(GROUPS[i], req.base, now))
        elif 1 in srcs and i in live:
            out.append(result_listing(live[i], req.base, now))
    start, n = int(req.q.get('startResults') or 0), int(req.q.get('maxResults') or 5)
    return 200, out[start:start + n]


# ---------------------------------------------------------------- playback: playouts, licences, streams

LICENSE_TTL_MS = 600000


def device_of(req, sess):
    """The device a call comes from: the device id the app sends as X-OESP-Username, else its session."""
    return req.header('X-OESP-Username') or sess['token']


def start_stream(req, sess, locator):
    """Keeps what each device of a household plays: one stream a device, which counts for four hours
    unless cleared or replaced."""
    now = now_ms()
    with STORE.lock:
        streams = STORE.streams.setdefault(sess['account']['householdId'], {})
        for k in [k for k, (_, t) in streams.items() if t < now - 4 * 3600000]:
            del streams[k]
        streams[device_of(req, sess)] = (locator, now)


def stream_source(req, sess, kind, cid):
    start_stream(req, sess, 'locator:' + cid)
    return {'url': '%s/streams/%s/%s/manifest.mpd' % (req.base, kind, cid), 'contentLocator': 'locator:' + cid,
            'thumbnailServiceUrl': '%s/thumbs/%s/%s.vtt' % (req.base, kind, cid), 'drmScheme': 'widevine'}


def find_recording(cid, key, now):
    e = next((e for e in rec_entries(cid, now) if key in (e['rec']['id'], e['lst']['id'])), None)
    if e is None:
        raise ApiError(404, 'unknownRecording', 'no recording ' + key)
    return e


def ndvr_playout(req):
    sess, now = req.session(), now_ms()
    e = find_recording(sess['account']['customerId'], req.g['id'], now)
    if e['state'] == 'planned':
        raise ApiError(400, 'recordingNotStarted', 'the recording has not started')
    return 200, dict(stream_source(req, sess, 'rec', e['rec']['id']), trickPlayControl=[], prePaddingTime=0, postPaddingTime=0)


def replay_playout(req):
    sess, now, lst = req.session(), now_ms(), LISTING_BY_ID.get(req.g['id'])
    if lst is None:
        raise ApiError(404, 'unknownListing', 'no listing ' + req.g['id'])
    if not sess['account'].get('replayTvOptedIn'):
        raise ApiError(400, 'replayNotOptedIn', 'replay is not switched on for this account')
    if not entitled(lst['station'], sess):
        raise ApiError(400, 'notEntitled', 'the channel is not in the subscription')
    if not replay_available(lst, now):
        raise ApiError(400, 'replayNotAvailable', 'the listing is not available as replay')
    trick = [] if lst['station']['startover'] else ['disallowFastForward', 'disallowSkipForward']
    return 200, dict(stream_source(req, sess, 'replay', lst['id']), trickPlayControl=trick, prePaddingTime=0, postPaddingTime=0)


def vod_playout(req):
    sess, now, it = req.session(), now_ms(), find_item(req.g['id'])
    ent = vod_entitlement(GROUPS[it['group']], it, sess, now)
    if not ent['entitled']:
        raise ApiError(400, ent['notEntitledReason'], 'not entitled to ' + it['id'])
    return 200, stream_source(req, sess, 'vod', it['id'])


def clear_streams(req):
    sess, body = req.session(), req.json()
    ids = [body.get(k) for k in ('listingId', 'mediaItemId', 'recordingId') if body.get(k)]
    if not ids:
        raise ApiError(400, 'badRequest', 'listingId, mediaItemId or recordingId is required')
    with STORE.lock:
        streams = STORE.streams.get(sess['account']['householdId'], {})
        if streams.get(device_of(req, sess), ('',))[0] in ['locator:' + i for i in ids]:
            del streams[device_of(req, sess)]
    # The player's resume point (its vodOffset, in ms) comes with the stream it leaves and becomes the bookmark.
    if body.get('vodOffset') is not None and resolve_content(sess['account']['customerId'], ids[0]):
        store_bookmark(req, sess, ids[0], body['vodOffset'], False, None, now_ms())
    return 200, {}


def content_entitled(sess, cid, now):
    if cid in STATION_BY_ID:
        return entitled(STATION_BY_ID[cid], sess)
    if cid in LISTING_BY_ID:
        return entitled(LISTING_BY_ID[cid]['station'], sess) and replay_available(LISTING_BY_ID[cid], now)
    if cid in ITEMS:
        return vod_entitlement(GROUPS[ITEMS[cid]['group']], ITEMS[cid], sess, now)['entitled']
    with STORE.lock:
        return cid in STORE.recordings[sess['account']['customerId']]


def pin_locked(sess, cid, now):
    """A station locks while it is an adult one or what it shows now is rated at or above the account's age lock."""
    st = STATION_BY_ID.get(cid)
    on = next((l for l in LISTINGS_BY_STATION.get(cid, []) if l['start'] <= now < l['end']), None)
    return st is not None and (st.get('isAdultEpg', False) or (on is not None and rating_age(on['tpl']['rating']) >= sess['account']['ageLock']))


def license_sig(hh, locator, exp):
    return b64(hmac.new(JWT_SECRET, ('%s|%s|%d' % (hh, locator, exp)).encode(), hashlib.sha256).digest())


def license_token(req):
    sess, body, now = req.session(), req.json(), now_ms()
    loc = body.get('contentLocator')
    if not loc:
        raise ApiError(400, 'badRequest', 'contentLocator is required')
    if not content_entitled(sess, loc.split(':', 1)[-1], now):
        raise ApiError(400, 'notEntitled', 'not entitled to ' + loc)
    if pin_locked(sess, loc.split(':', 1)[-1], now) and not sess['pinVerified']:
        raise ApiError(400, 'parentalCredentialVerification', 'the parental PIN is needed for ' + loc)
    exp = now + LICENSE_TTL_MS
    return 200, {'token': '%d.%s' % (exp, license_sig(sess['account']['householdId'], loc, exp)), 'tokenType': 'LicenseToken',
                 'interval': LICENSE_TTL_MS}


def license_eme(req):
    """The licence for a challenge: needs a live licence token for the content locator, a registered
    device in the household and a free stream."""
    sess, now = req.session(), now_ms()
    hh, loc = sess['account']['householdId'], req.header('X-OESP-Content-Locator') or ''
    m = re.match(r'^(\d+)\.(.+)$', req.header('X-OESP-License-Token') or '')
    if not m or int(m.group(1)) < now or not hmac.compare_digest(m.group(2), license_sig(hh, loc, int(m.group(1)))):
        raise ApiError(400, 'invalidLicenseToken', 'licence token missing, expired or not for ' + loc)
    with STORE.lock:
        devices = list(STORE.devices[hh])
        playing = [k for k in STORE.streams.get(hh, {}) if k != device_of(req, sess)]
    if not devices:
        raise ApiError(400, 'deviceUnregistered', 'no device registered in the household')
    if len(playing) >= ACCOUNTS_FILE['maxConcurrentStreams']:
        raise ApiError(400, 'concurrency', '%d streams already play on other devices of the household' % len(playing))
    start_stream(req, sess, loc)
    lic = hmac.new(JWT_SECRET, loc.encode() + req.raw, hashlib.sha256).digest()
    return 200, lic, 'application/octet-stream', [('x-drm-device-id', devices[-1]['deviceId'])]


def content_seconds(kind, cid):
    if kind == 'vod':
        return ITEMS[cid]['minutes'] * 60 if cid in ITEMS else None
    lst = LISTING_BY_ID.get(cid if kind == 'replay' else 'lst-' + cid[4:])
    if kind in ('replay', 'rec'):
        return (lst['end'] - lst['start']) // 1000 if lst else None
    return WEB_VIDEOS[cid]['seconds'] if cid in WEB_VIDEOS else None


def stream_manifest(m, base):
    """A DASH manifest of one video representation for a station (live), or an item, listing,
    recording or web video (on demand); no media segments are served."""
    kind, cid = m.group('kind'), m.group('id')
    secs = content_seconds(kind, cid) if kind else (0 if cid in STATION_BY_ID else None)
    if secs is None:
        return 404, b'', 'text/plain'
    timing = ('type="static" mediaPresentationDuration="PT%dS"' % secs if kind else
              'type="dynamic" availabilityStartTime="%s" minimumUpdatePeriod="PT30S"' % rfc3339(LOADED_MS))
    drm = '' if kind == 'web' else '<ContentProtection schemeIdUri="urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed"/>'
    # An on-demand item, a replay and a recording have two audio languages and a subtitle track, which the player's
    # options offer.
    tracks = ''.join('<AdaptationSet mimeType="%s" lang="%s"><SegmentTemplate timescale="1000" duration="4000" initialization="init-%s.mp4" '
                     'media="%s-$Number$.m4s" startNumber="1"/><Representation id="%s" bandwidth="64000" codecs="%s"/></AdaptationSet>'
                     % (mime, lang, rid, rid, rid, codecs) for mime, lang, rid, codecs in
                     (('audio/mp4', 'nl', 'a-nl', 'mp4a.40.2'), ('audio/mp4', 'en', 'a-en', 'mp4a.40.2'), ('application/mp4', 'en', 't-en', 'wvtt'))) if kind in ('vod', 'replay', 'rec') else ''
    mpd = ('<?xml version="1.0" encoding="UTF-8"?>\n<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" '
           'profiles="urn:mpeg:dash:profile:isoff-live:2011" minBufferTime="PT2S" %s>\n<Period id="%s" start="PT0S">'
           '<AdaptationSet mimeType="video/mp4" segmentAlignment="true">%s<SegmentTemplate timescale="1000" duration="4000" '
           'initialization="init.mp4" media="$Number$.m4s" startNumber="1"/><Representation id="v1" bandwidth="2000000" '
           'width="1280" height="720" codecs="avc1.64001f"/></AdaptationSet>%s</Period>\n</MPD>\n') % (timing, cid, drm, tracks)
    return 200, mpd.encode(), 'application/dash+xml'


def thumbs_vtt(m, base):
    """Scrubbing thumbnails as WebVTT: a cue every ten seconds naming a picture with its #xywh region."""
    secs = content_seconds(m.group('kind'), m.group('id'))
    if secs is None:
        return 404, b'', 'text/plain'
    stamp = lambda t: '%02d:%02d:%02d.000' % (t // 3600, t // 60 % 60, t % 60)
    cues = ''.join('%s --> %s\n/images/thumb-%s-%d.png#xywh=0,0,32,18\n\n' % (stamp(t), stamp(min(t + 10, secs)), m.group('id'), t // 10)
                   for t in range(0, secs, 10))
    return 200, ('WEBVTT\n\n' + cues).encode(), 'text/vtt'


def speedtest_file(m, base):
    """The network check's download: 2 MiB made from the path's hash."""
    block = hashlib.sha256(m.group('path').encode()).digest() * 2048
    return 200, block * 32, 'video/quicktime'


FILES = [
    (r'^/streams/(?:(?P<kind>vod|replay|rec|web)/)?(?P<id>[\w.-]+)/manifest\.mpd$', stream_manifest),
    (r'^/thumbs/(?P<kind>vod|replay|rec)/(?P<id>[\w.-]+)\.vtt$', thumbs_vtt),
    (r'^/speedtest-public/(?P<path>.+)$', speedtest_file),
    (r'^/generate_204$', lambda m, base: (204, b'', 'text/plain')),
]


# ---------------------------------------------------------------- profile settings and learn actions

CREDENTIAL_KINDS = ('parentalPin', 'adultPin', 'password', 'profilePin')


def credential_lock(acct, kind, now):
    with STORE.lock:
        until = STORE.credentials.get((acct['customerId'], kind), [0, 0])[1]
    return {'lockoutStatus': 'locked', 'lockoutEndTime': until} if until > now else {'lockoutStatus': 'unlocked'}


def check_credential(req, acct, kind, expected):
    """Three wrong tries in a row lock the credential for five minutes."""
    now, value = now_ms(), req.json().get('value')
    with STORE.lock:
        entry = STORE.credentials.setdefault((acct['customerId'], kind), [0, 0])
        if entry[1] > now:
            raise ApiError(400, kind, '%s locked for %d s' % (kind, (entry[1] - now) // 1000))
        if value is None or not hmac.compare_digest(str(value), expected):
            entry[0] += 1
            if entry[0] >= 3:
                entry[:] = [0, now + 300000]
            raise ApiError(400, 'credential', 'wrong ' + kind)
        entry[:] = [0, 0]


def credential_status(req):
    acct, now = req.session()['account'], now_ms()
    return 200, {'credentialStatus': {k: credential_lock(acct, k, now) for k in CREDENTIAL_KINDS}}


def verify_pin(req):
    sess = req.session()
    check_credential(req, sess['account'], req.g['kind'] + 'Pin', sess['account']['parentalPin'])
    sess['pinVerified'] = True
    return 200, {}


def verify_profile(req):
    sess = req.session()
    check_credential(req, sess['account'], 'password', sess['account']['password'])
    sess['profileVerified'] = True
    return 200, {}


def set_pin(req):
    acct, value = req.session()['account'], str(req.json().get('value') or '')
    if not re.fullmatch(r'\d{4}', value):
        raise ApiError(400, 'invalidPin', 'the PIN must be four digits')
    acct['parentalPin'] = value
    return 200, {}


def set_parental(req):
    acct, body = req.session()['account'], req.json()
    known = {r for g in MISC['ratingGroups'] for r in g['ratings']}
    codes = body.get('unrestrictedContentRatingCodes') or []
    if body.get('isDefault') is None or not set(codes) <= known:
        raise ApiError(400, 'badRequest', 'isDefault and known rating codes are required')
    acct['unrestrictedRatings'] = list(codes)
    return 200, {}


def put_stations(req):
    acct, rows = req.session()['account'], req.json().get('stations')
    if not isinstance(rows, list) or any(not station_by_channel(str(r.get('serviceId'))) for r in rows):
        raise ApiError(400, 'badRequest', 'stations must list known serviceIds')
    acct['stationOrder'] = {'svc-' + station_by_channel(r['serviceId'])['id']: [r.get('sortOrder', n), r.get('visible', True)]
                            for n, r in enumerate(rows)}
    acct['stationOrderMs'] = now_ms()
    return 200, {}


def activate_replay(req):
    acct = req.session()['account']
    if not acct.get('replayTvAvailable'):
        raise ApiError(400, 'replayNotAvailable', 'replay is not offered to this account')
    acct['replayTvOptedIn'] = True
    return 200, {}


def opt_in_value(req):
    v = req.json().get('optIn')
    if v not in ('optedIn', 'optedOut'):
        raise ApiError(400, 'badRequest', 'optIn must be optedIn or optedOut')
    return v


def set_recommendations(req):
    req.session()['account']['recommendations'] = opt_in_value(req)
    return 200, {}


def set_sko(req):
    req.session()['account']['sko'] = {'status': opt_in_value(req), 'lastUpdated': now_ms()}
    return 200, {}


def set_terms(req):
    acct, body = req.session()['account'], req.json()
    if body.get('version') != LEGAL['termsVersion']:
        raise ApiError(400, 'termsVersionMismatch', 'the current terms are version ' + LEGAL['termsVersion'])
    acct['terms'] = {'version': body['version'], 'isOptedIn': body.get('isOptedIn', True) is not False, 'requiresOptIn': False}
    return 200, {}


def learn_action(req):
    acct, body = req.session()['account'], req.json()
    missing = [k for k in ('actionId', 'clientType', 'actionTime') if body.get(k) is None]
    if missing:
        raise ApiError(400, 'badRequest', 'missing ' + ', '.join(missing))
    with STORE.lock:
        STORE.actions.append(dict(body, customerId=acct['customerId']))
        n = len([a for a in STORE.actions if a['customerId'] == acct['customerId']])
    return 200, {'accepted': n}


def learn_actions(req):
    cid = req.session()['account']['customerId']
    with STORE.lock:
        return 200, [a for a in STORE.actions if a['customerId'] == cid]


def analytics_hit(req):
    """A hit of the analytics library: its form body, context data (c.) flattened to dotted keys."""
    hit, ctx = {'rsid': req.g['rsid']}, []
    for k, v in parse_qsl(req.raw.decode('utf-8'), keep_blank_values=True):
        if k.endswith('.') and k != '.':
            ctx.append(k[:-1])
        elif k.startswith('.'):
            ctx.pop()
        else:
            hit['.'.join(ctx[1:] + [k]) if ctx else k] = v
    with STORE.lock:
        STORE.hits.append(hit)
    return 200, b'', 'text/plain'


def analytics_hits(req):
    with STORE.lock:
        return 200, [h for h in STORE.hits if h['rsid'] == req.g['rsid']]


# ---------------------------------------------------------------- web video

def web_secret(acct):
    return b64(hmac.new(JWT_SECRET, acct['householdId'].encode(), hashlib.sha256).digest())


def web_tokens(hh, country, device):
    s = {'household': hh, 'country': country, 'device': device, 'access': secrets.token_hex(16),
         'refresh': secrets.token_hex(16), 'expires': now_ms() + WEB['accessTokenSeconds'] * 1000}
    with STORE.lock:
        STORE.web_tokens[s['access']] = s
    return 200, {'token': {'token_access': s['access'], 'token_refresh': s['refresh']}, 'device_id': device, 'country': country}


def web_login(req):
    body = req.json()
    if body.get('app_name') != WEB['appName']:
        raise ApiError(400, 'unknownApp', 'unknown app_name')
    acct = next((a for a in STORE.accounts.values() if hmac.compare_digest(web_secret(a), str(body.get('token') or ''))), None)
    if acct is None:
        raise ApiError(401, 'invalidSecret', 'the secret matches no household')
    return web_tokens(acct['householdId'], acct['country'], 'wdev-' + secrets.token_hex(6))


def web_refresh(req):
    body, old = req.json(), req.header('X-Frequency-Auth') or ''
    with STORE.lock:
        s = STORE.web_tokens.get(old)
        if s is None or s['device'] != req.header('X-Frequency-DeviceId') or \
                not hmac.compare_digest(s['refresh'], str(body.get('token_refresh') or '')):
            raise ApiError(401, 'invalidRefreshToken', 'refresh token, access token or device id unknown')
        del STORE.web_tokens[old]
    return web_tokens(s['household'], s['country'], s['device'])


def web_user(req):
    """The household of a web-video call, by its access token (401 when missing or expired), and what
    it keeps: favourite channels, saved videos, opt-ins and tracked activity."""
    with STORE.lock:
        s = STORE.web_tokens.get(req.header('X-Frequency-Auth') or '')
        if s is None or s['expires'] <= now_ms():
            raise ApiError(401, 'invalidAccessToken', 'access token missing, unknown or expired')
        return STORE.web_users.setdefault(s['household'], {'channels': [], 'videos': [], 'activity': [],
                                                           'policy': {'activity_opt_in': False, 'recommendation_opt_in': False}})


def web_image(req, key, param, default):
    return '%s/images/web-%s-%s.png' % (req.base, key, slug((req.q.get(param) or default).split(',')[0]))


def web_channel_json(req, c):
    return {'channel_id': c['id'], 'title': c['title'], 'short_title': c['shortTitle'], 'description': c['description'],
            'image_url': web_image(req, c['id'], 'channel_image', '234w132h'), 'recommended': c['recommended'],
            'popularity': c['popularity']}


def web_video_json(req, v):
    c = WEB_CHANNELS[v['channel']]
    return {'video_id': v['id'], 'title': v['title'], 'channel': web_channel_json(req, c), 'resolution': '720p',
            'media_type': req.q.get('media_type') or 'h264', 'description': '%s, from %s.' % (v['title'], c['title']),
            'duration': v['seconds'], 'source': c['title'], 'image_url': web_image(req, v['id'], 'video_image', '480w270h'),
            'media_url': '%s/streams/web/%s/manifest.mpd' % (req.base, v['id']), 'date_publish': v['published']}


def web_page(req, items):
    size, off = req.q.get('page_size') or '20', req.q.get('page_offset') or '0'
    if not size.isdigit() or not off.isdigit():
        raise ApiError(400, 'badPage', 'page_size and page_offset must be numbers')
    size, off = int(size), int(off)
    return items[off:off + size], {'page_size': size, 'page_id': str(off),
                                   'page_offset': str(off + size) if off + size < len(items) else None}


def web_find(table, key, what):
    if key not in table:
        raise ApiError(404, 'unknown' + what, 'no %s %s' % (what.lower(), key))
    return table[key]


def web_channels_sorted(req, chans):
    return sorted(chans, key=(lambda c: -c['popularity']) if req.q.get('sort') in ('popular', None) else (lambda c: c['title'].lower()))


def web_channels_all(req):
    web_user(req)
    items, pg = web_page(req, web_channels_sorted(req, WEB['channels']))
    return 200, {'channels': [web_channel_json(req, c) for c in items], 'page': pg}


def web_channels_popular(req):
    web_user(req)
    items, _ = web_page(req, web_channels_sorted(req, WEB['channels']))
    return 200, [web_channel_json(req, c) for c in items]


def web_channel_videos(req):
    web_user(req)
    c = web_find(WEB_CHANNELS, req.g['id'], 'Channel')
    vids = sorted((v for v in WEB_VIDEOS.values() if v['channel'] == c['id']), key=lambda v: -v['published'])
    items, pg = web_page(req, vids[::-1] if req.q.get('sort') == 'oldest' else vids)
    return 200, {'videos': [web_video_json(req, v) for v in items], 'page': pg}


def web_channel_metadata(req):
    web_user(req)
    c = web_find(WEB_CHANNELS, req.g['id'], 'Channel')
    return 200, {'age_rating': c['ageRating'], 'parental_rating': c['parentalRating'], 'country_origin': c['country'],
                 'audio_language': c['language'], 'genres': [{'genre': g} for g in c['genres']],
                 'last_updated': max(v['published'] for v in WEB_VIDEOS.values() if v['channel'] == c['id'])}


def web_categories(req):
    web_user(req)
    items, _ = web_page(req, WEB['categories'])
    return 200, {'categories': [{'category_id': k['id'], 'title': k['title'], 'image_url': web_image(req, k['id'], 'category_image', '300w300h')}
                                for k in items]}


def web_category_channels(req):
    web_user(req)
    k = web_find({k['id']: k for k in WEB['categories']}, req.g['id'], 'Category')
    items, pg = web_page(req, web_channels_sorted(req, [c for c in WEB['channels'] if k['id'] in c['categories']]))
    return 200, {'channels': [web_channel_json(req, c) for c in items], 'page': pg}


def web_videos(req):
    web_user(req)
    if not req.q.get('video_id'):
        raise ApiError(400, 'badRequest', 'video_id is required')
    return 200, [web_video_json(req, web_find(WEB_VIDEOS, i, 'Video')) for i in req.q['video_id'].split(',')]


def web_video_feed(req):
    """latest: newest first; popular: most started by all households, then by channel; saved: the
    household's saved videos."""
    user = web_user(req)
    with STORE.lock:
        starts = [a['id'] for u in STORE.web_users.values() for a in u['activity'] if a['kind'] == 'video/start']
        saved = list(user['videos'])
    vids = sorted(WEB_VIDEOS.values(), key=lambda v: -v['published'])
    if req.g['kind'] == 'popular':
        vids.sort(key=lambda v: (-starts.count(v['id']), -WEB_CHANNELS[v['channel']]['popularity']))
    elif req.g['kind'] == 'saved':
        vids = [WEB_VIDEOS[i] for i in reversed(saved)]
    items, pg = web_page(req, vids)
    return 200, {'videos': [web_video_json(req, v) for v in items], 'page': pg}


def web_favourites(req):
    user = web_user(req)
    kind = 'channels' if req.g['kind'] == 'channels' else 'videos'
    with STORE.lock:
        ids = list(reversed(user[kind]))
    if kind == 'channels':
        return 200, [web_channel_json(req, WEB_CHANNELS[i]) for i in ids]
    return 200, [web_video_json(req, WEB_VIDEOS[i]) for i in ids]


def web_favourite_set(req):
    user = web_user(req)
    kind = 'channels' if req.g['kind'] == 'channels' else 'videos'
    web_find(WEB_CHANNELS if kind == 'channels' else WEB_VIDEOS, req.g['id'], kind[:-1].capitalize())
    with STORE.lock:
        if req.h.command == 'POST':
            if req.g['id'] not in user[kind]:
                user[kind].append(req.g['id'])
        elif req.g['id'] in user[kind]:
            user[kind].remove(req.g['id'])
        else:
            raise ApiError(404, 'notFavourite', req.g['id'] + ' is not a favourite')
    return 200, {}


def web_policy(req):
    user = web_user(req)
    if req.h.command == 'POST':
        body = req.json()
        if not isinstance(body.get('activity_opt_in'), bool):
            raise ApiError(400, 'badRequest', 'activity_opt_in is required')
        with STORE.lock:
            user['policy'] = {'activity_opt_in': body['activity_opt_in'],
                              'recommendation_opt_in': bool(body.get('recommendation_opt_in', user['policy']['recommendation_opt_in']))}
    return 200, dict(user['policy'])


def web_activity(req):
    """Tracked only while the household has opted in to activity tracking."""
    user, body, kind = web_user(req), req.json(), req.g['kind']
    key = 'channel' if kind.startswith('channel') else 'video'
    i = body.get(key + '_id') or body.get(key + 'Id')
    web_find(WEB_CHANNELS if key == 'channel' else WEB_VIDEOS, str(i), key.capitalize())
    with STORE.lock:
        if user['policy']['activity_opt_in']:
            user['activity'].append({'kind': kind, 'id': i, 'at': now_ms()})
    return 200, {}


def web_activity_list(req):
    """What the household's tracked activity holds, oldest first (for a look from outside the app)."""
    user = web_user(req)
    with STORE.lock:
        return 200, list(user['activity'])


def web_search(req):
    web_user(req)
    q = search_text(req.q.get('query'))
    if req.g['kind'] == 'channel':
        items, pg = web_page(req, [c for c in web_channels_sorted(req, WEB['channels']) if hit(q, c['title'], c['description'])])
        return 200, {'channels': [web_channel_json(req, c) for c in items], 'page': pg}
    vids = [v for v in sorted(WEB_VIDEOS.values(), key=lambda v: -v['published']) if hit(q, v['title'], WEB_CHANNELS[v['channel']]['title'])]
    return 200, {'videos': [web_video_json(req, v) for v in web_page(req, vids)[0]]}


def web_program_videos(req):
    """Videos of the channels whose genres match the genre of a program, listing or group."""
    web_user(req)
    key = req.q.get('external_identifier') or ''
    tpl = (LISTING_BY_ID[key]['tpl'] if key in LISTING_BY_ID else
           next((t for ps in SCHEDULES['programs'].values() for t in ps if key in (t['id'], t['title'])), None))
    genres = {tpl['genre']} if tpl else {CATEGORY_TITLES.get(c) for c in GROUPS[key]['categories']} if key in GROUPS else set()
    if not genres:
        raise ApiError(404, 'unknownProgram', 'no program ' + key)
    vids = [v for v in sorted(WEB_VIDEOS.values(), key=lambda v: -v['published']) if genres & set(WEB_CHANNELS[v['channel']]['programGenres'])]
    return 200, {'videos': [web_video_json(req, v) for v in vids]}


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
        return 200, {'blacklist': MISC['blacklist']}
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
    kind = next((k for k in ('faq', 'privacy', 'terms', 'sko') if name.endswith(k + '.json')), None)
    if kind:
        texts = LEGAL['texts'][lang]
        if kind == 'faq':
            return 200, {'entries': texts['faq']}
        return 200, {'text': texts[kind].replace('{termsVersion}', LEGAL['termsVersion'])}
    raise ApiError(404, 'notFound', 'no settings file ' + '/'.join(parts))


# ---------------------------------------------------------------- web video and images

def web_video_config(req):
    return 200, {'baseUrl': req.base + '/frequency/api', 'pages': WEB['pages']}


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
    ('GET', r'mediagroups', mediagroups), ('GET', r'mediagroups/feeds/(?P<feed>[^/]+)', feed_items),
    ('GET', r'mediagroups/feeds/(?P<feed>[^/]+)/collatecharacters', feed_collate),
    ('GET', r'mediagroups/feeds/(?P<feed>[^/]+)/categories', feed_categories),
    ('GET', r'mediagroups/(?P<id>[^/]+)', get_mediagroup),
    ('GET', r'mediagroups/(?P<id>[^/]+)/entitlements', mediagroup_entitlements),
    ('GET', r'mediaitems', mediaitems), ('GET', r'mediaitems/(?P<id>[^/]+)', get_mediaitem),
    ('GET', r'mediaitems/(?P<id>[^/]+)/entitlements', mediaitem_entitlements),
    ('GET', r'categories', get_categories), ('GET', r'providers', get_providers),
    ('GET', r'providers/(?P<id>[^/]+)', get_provider), ('GET', r'purchases/entitlements', purchases),
    ('GET', r'recommendations', recommendations),
    ('GET', r'networkdvrrecordings', recordings_list), ('POST', r'networkdvrrecordings', plan_recording),
    ('DELETE', r'networkdvrrecordings', delete_series), ('GET', r'networkdvrrecordings/status', recording_status),
    ('GET', r'networkdvrrecordings/state', recording_states), ('GET', r'networkdvrrecordings/quota', recording_quota),
    ('GET', r'networkdvrrecordings/(?P<id>[^/]+)/sessionInfo', ndvr_playout),
    ('DELETE', r'networkdvrrecordings/(?P<id>[^/]+)', delete_recording),
    ('GET', r'bookmarks', bookmarks_list), ('PUT', r'bookmarks', put_bookmark), ('DELETE', r'bookmarks', delete_bookmarks),
    ('GET', r'bookmarks/(?P<id>[^/]+)', get_bookmark),
    ('GET', r'watchlists/(?P<name>[^/]+)', watchlist_main), ('POST', r'watchlists/(?P<name>[^/]+)/entries', watchlist_main_add),
    ('DELETE', r'watchlists/(?P<name>[^/]+)/entries/(?P<id>[^/]+)', watchlist_main_delete),
    ('GET', r'search/content', search_legacy), ('GET', r'search/popular', popular_legacy),
    ('GET', r'search-contents/(?P<q>[^/]+)', search_universal), ('GET', r'top-search-list', popular_universal),
    ('GET', r'playout/replay/(?P<id>[^/]+)', replay_playout), ('GET', r'playout/vod/(?P<id>[^/]+)', vod_playout),
    ('POST', r'playback/clearstreams', clear_streams), ('POST', r'license/token', license_token),
    ('POST', r'license/eme', license_eme),
    ('PUT', r'profile/activate/replay', activate_replay), ('PUT', r'profile/activate/recommendations', set_recommendations),
    ('PUT', r'profile/activate/sko', set_sko), ('POST', r'profile/terms/set', set_terms),
    ('GET', r'profile/credential', credential_status), ('POST', r'profile/credential/verify', verify_profile),
    ('POST', r'profile/(?P<kind>adult|parental)/verifypin', verify_pin), ('POST', r'profile/parental/credential/set', set_pin),
    ('POST', r'profile/parental/set', set_parental), ('PUT', r'profile/stations', put_stations),
    ('POST', r'learn-actions', learn_action), ('GET', r'learn-actions', learn_actions),
]
PERSONALIZATION = [
    ('GET', r'v1/customer/(?P<cid>[^/]+)', pers_customer),
    ('GET', r'v1/customer/(?P<cid>[^/]+)/profiles', pers_profiles),
    ('POST', r'v1/customer/(?P<cid>[^/]+)/profiles', pers_create_profile),
    ('PUT', r'v1/customer/(?P<cid>[^/]+)/profiles/(?P<pid>[^/]+)', pers_update_profile),
    ('DELETE', r'v1/customer/(?P<cid>[^/]+)/profiles/(?P<pid>[^/]+)', pers_delete_profile),
    ('GET', r'v2/commons/availableGenres', pers_genres), ('GET', r'v2/commons/availableColours', pers_colours),
]
CONTINUE_WATCHING = [
    ('GET', r'profiles/(?P<pid>[^/]+)/continue-watching', ms_continue_watching),
    ('POST', r'profiles/(?P<pid>[^/]+)/continue-watching/delete', ms_continue_watching_delete),
]
WATCHLIST = [
    ('POST', r'v1/watchlists/(?P<wid>[^/]+)/entries', ms_watchlist_add),
    ('GET', r'v1/watchlists/profile/(?P<pid>[^/]+)', ms_watchlist_get),
    ('DELETE', r'v1/watchlists/(?P<wid>[^/]+)/entries/(?P<id>[^/]+)', ms_watchlist_delete),
]
# The web-video API, under the baseUrl its config.json names.
WEB_VIDEO = [(m, 'api/' + p, fn) for m, p, fn in [
    ('POST', r'auth/login/secret', web_login), ('POST', r'auth/refresh', web_refresh),
    ('GET', r'channels/all', web_channels_all), ('GET', r'channels/popular', web_channels_popular),
    ('GET', r'channels/(?P<id>[^/]+)/videos', web_channel_videos), ('GET', r'channels/(?P<id>[^/]+)/metadata', web_channel_metadata),
    ('GET', r'categories', web_categories), ('GET', r'categories/(?P<id>[^/]+)/channels', web_category_channels),
    ('GET', r'videos', web_videos), ('GET', r'videos/(?P<kind>latest|popular|saved)', web_video_feed),
    ('GET', r'users/(?P<kind>channels|save/videos)', web_favourites),
    ('POST', r'users/(?P<kind>channels|save/videos)/(?P<id>[^/]+)', web_favourite_set),
    ('DELETE', r'users/(?P<kind>channels|save/videos)/(?P<id>[^/]+)', web_favourite_set),
    ('GET', r'activities/policy', web_policy), ('POST', r'activities/policy', web_policy), ('GET', r'activities', web_activity_list),
    ('POST', r'activities/(?P<kind>channel/selected|video/selected|video/start|video/watch10|video/complete)', web_activity),
    ('GET', r'search/(?P<kind>channel|video)', web_search), ('GET', r'programs/videos', web_program_videos),
]]
# (family, prefix pattern, routes); the main API's prefix is the base path WebServiceRegistry builds.
FAMILIES = [
    ('main', re.compile(r'^/oesp/v\d+/(?P<cc>[^/]*)/(?P<lang>[^/]*)/(?P<device>[^/]*)/(?P<rest>.*)$'), MAIN),
    ('micro', re.compile(r'^/ms/personalization/(?P<rest>.*)$'), PERSONALIZATION),
    ('settings', re.compile(r'^/content/unified/(?P<rest>.*)$'), [('GET', r'(?P<path>.+\.json)', settings_file)]),
    ('micro', re.compile(r'^/ms/bookmarks/(?P<rest>.*)$'), [('POST', r'bookmarks/search', ms_bookmark_search)]),
    ('micro', re.compile(r'^/ms/continuewatching/(?P<rest>.*)$'), CONTINUE_WATCHING),
    ('micro', re.compile(r'^/ms/watchlist/(?P<rest>.*)$'), WATCHLIST),
    ('micro', re.compile(r'^/frequency/(?P<rest>.*)$'), [('GET', r'config\.json', web_video_config)] + WEB_VIDEO),
    ('micro', re.compile(r'^/ms/[^/]+/(?P<rest>.*)$'), []),
    ('micro', re.compile(r'^/b/ss/(?P<rest>.*)$'), [('POST', r'(?P<rsid>[^/]+)/\d+/[^/]+/s\d+', analytics_hit),
                                                     ('GET', r'(?P<rsid>[^/]+)', analytics_hits)]),
    ('main', re.compile(r'^/sso/(?P<rest>.*)$'), [('GET', r'authorize', sso_page), ('POST', r'authorize', sso_authorize)]),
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
        m = re.match(r'^(?:/scrub)?/images/(?P<name>[\w.-]+)\.png$', path)
        if m and self.command in ('GET', 'HEAD'):
            return self.send(200, png(m.group('name')), 'image/png', [('Cache-Control', 'max-age=86400')])
        for pattern, fn in FILES:
            m = re.match(pattern, path)
            if m and self.command in ('GET', 'HEAD'):
                return self.send(*fn(m, base))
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
                        status, body, *rest = fn(req)  # rest: content type and headers of a non-JSON answer
                        return self.send(status, body, *rest[:1], headers=[('Last-Modified', formatdate(LOADED_MS / 1000, usegmt=True)), ('Cache-Control', 'no-cache')]
                                         + (rest[1] if len(rest) > 1 else []))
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
    ap.add_argument('--web-token-seconds', type=int, help='lifetime of web-video access tokens (data: webvideo.json)')
    args = ap.parse_args()
    WEB['accessTokenSeconds'] = args.web_token_seconds or WEB['accessTokenSeconds']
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
