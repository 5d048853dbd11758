/*
 * Wraps one private SharedPreferences file that holds the login session, the server list,
 * branding, blocking flags, favorites, watch history and player audio choices. Getters turn
 * missing or null values into defaults, and JSON-backed values are parsed inside try blocks that
 * fall back to empty maps or lists on any error. saveSettings writes a PanelConfig field by field,
 * merges DNS names over the stored ones, fills server_url when it is blank, and finally copies the
 * server URL into AppConfig.baseUrl. Favorites are stored as a set of type:id strings, and watch
 * history as a JSON array of at most 80 entries.
 */
package app.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SessionStore {

       public final SharedPreferences prefs;

       public SessionStore(Context context) {

              // Every accessor below reads and writes this one file.
              this.prefs = context.getSharedPreferences("ottpro_session", Context.MODE_PRIVATE);

       }

       public static boolean sInitialized;

       public static boolean adultUnlocked;

       /** Waits until the preferences file is read, so the first screen doesn't read it half loaded. */
       public final void load() {
              this.prefs.getAll();
              // Set only after getAll returns, so a true value means the file has been read at
              // least once.
              sInitialized = true;
       }

       /** A copy of every stored value, taken at start. */
       public final Map snapshot() {
              // The result is a separate map that callers can change without touching the stored
              // preferences.
              return new LinkedHashMap(this.prefs.getAll());
       }

       public final String getServerUrl() {

              String s = this.prefs.getString("server_url", "");

              return s == null ? "" : s;

       }

       public final void setServerUrl(String value) {

              this.prefs.edit().putString("server_url", value).apply();

       }

       public final String getUsername() {

              String u = this.prefs.getString("username", "");

              // Username and password are trimmed on read, so stored surrounding whitespace never
              // reaches callers.
              return StringsKt.trim(u != null ? u : "").toString();

       }

       public final String getPassword() {

              String pw = this.prefs.getString("password", "");

              return StringsKt.trim(pw != null ? pw : "").toString();

       }

       public final String getLogo() {

              String l = this.prefs.getString("logo", "");

              return l == null ? "" : l;

       }

       public final String getWall() {

              String w = this.prefs.getString("wall", "");

              return w == null ? "" : w;

       }

       public final String getExpiryDate() {

              String e = this.prefs.getString("exp_date", "");

              String d = StringsKt.trim(e != null ? e : "").toString();

              if (StringsKt.isBlank(d)) return "";

              // A positive number is formatted as dd/MM/yyyy in the default locale. For example,
              // 1700000000 is below 10^10 and becomes 1700000000000 ms, while 1700000000000 is
              // used as is. Text that is not a number, and zero or negative values, are returned
              // trimmed, as stored.
              Long tNum = StringsKt.toLongOrNull(d);

              if (tNum != null && tNum.longValue() > 0L) {

                     // Values below 10^10 are taken as epoch seconds, larger ones as milliseconds.

                     long ms = tNum.longValue() < 10000000000L ? tNum.longValue() * 1000L : tNum.longValue();

                     return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(ms));

              }

              return d;

       }

       public final boolean isExpired() {

              String e = this.prefs.getString("exp_date", "");

              String d = StringsKt.trim(e != null ? e : "").toString();

              if (StringsKt.isBlank(d)) return false;

              Long n = StringsKt.toLongOrNull(d);

              // Unlike getExpiryDate, which still displays such text, blank, non-numeric and
              // non-positive values all count as not expired.
              if (n == null || n.longValue() <= 0L) return false;

              long expMs = n.longValue() < 10000000000L ? n.longValue() * 1000L : n.longValue();

              // Uses the same seconds-or-milliseconds rule as getExpiryDate, so the two methods
              // agree on the instant.
              return System.currentTimeMillis() > expMs;

       }

       public final String getPaymentQr() {

              String qr = this.prefs.getString("payment_qr", "");

              return qr == null ? "" : qr;

       }

       public final String getRenewalPaymentUrl() {

              String url = this.prefs.getString("renewal_payment_url", "");

              return url == null ? "" : url;

       }

       public final String getWhatsappNumber() {

              String phone = this.prefs.getString("whatsapp_number", "");

              return phone == null ? "" : phone;

       }

       public final boolean isLoggedIn() {

              SharedPreferences sharedPreferences = this.prefs;

              return sharedPreferences.getBoolean("logged_in", false);

       }

       public final String getBrand() {

              String storedBrand = this.prefs.getString("brand", "NOVA PLAY");

              String b = StringsKt.trim(storedBrand != null ? storedBrand : "").toString();

              // Blank brands and brands that match the excluded names fall back to the default.
              // The match is case-insensitive because the brand is lowercased with Locale.ROOT
              // first.
              if (!StringsKt.isBlank(b)) {

                     String l = b.toLowerCase(Locale.ROOT);

                     if (!StringsKt.contains(l, "storm", false) && !l.equals("play storm") && !l.equals("stormplay")) return b;

              }

              return "NOVA PLAY";

       }

       public final int getDeviceRev() {

              // Returns -1 when no revision has been stored.
              return this.prefs.getInt("device_rev", -1);
       }

       public final boolean isTvMode() {

              // Defaults to true when the flag was never stored.
              return this.prefs.getBoolean("is_tv_mode", true);
       }

       public final ArrayList getDnsList() {

              String raw = this.prefs.getString("dns_list", "");

              Iterable dnsLines = StringsKt.split(raw != null ? raw : "", new char[]{'\n'}, false, 0);

              ArrayList l = new ArrayList();

              for (Object o : dnsLines) l.add(StringsKt.trim((String) o).toString());

              ArrayList d = new ArrayList();

              for (Object dnsEntry : l) {

                     if (StringsKt.startsWith((String) dnsEntry, "http", false)) d.add(dnsEntry);
              }

              return d;

       }

       public final void saveSettings(PanelConfig f) {

              try {

                     SharedPreferences.Editor brandEdit = this.prefs.edit();

                     String rawBrand = f.brand;

                     // Applies the same brand check as getBrand, so the stored brand is already
                     // normalized.
                     String t = StringsKt.trim(rawBrand).toString();

                     if (!StringsKt.isBlank(t)) {

                            String l = t.toLowerCase(Locale.ROOT);

                            boolean allowedBrand = (!StringsKt.contains(l, "storm", false) && !l.equals("play storm") && !l.equals("stormplay"));

                            if (!allowedBrand) t = "NOVA PLAY";

                     } else {

                            t = "NOVA PLAY";

                     }

                     // Each setting is applied through its own editor, so the settings are not
                     // committed as one atomic change.
                     brandEdit.putString("brand", t).apply();

                     this.prefs.edit().putString("logo", f.logo).apply();

                     this.prefs.edit().putString("wall", f.wall).apply();

                     this.prefs.edit().putBoolean("use_logo_header", f.useLogoHeader).apply();

                     boolean autoTest = f.autoTestEnabled;

                     this.prefs.edit().putBoolean("auto_test_enabled", autoTest).apply();

                     // Blank optional fields leave the stored value as it is instead of clearing
                     // it.
                     if (!StringsKt.isBlank(f.paymentQr)) this.prefs.edit().putString("payment_qr", f.paymentQr).apply();

                     if (!StringsKt.isBlank(f.whatsappNumber)) this.prefs.edit().putString("whatsapp_number", f.whatsappNumber).apply();

                     if (!StringsKt.isBlank(f.primaryColor)) this.prefs.edit().putString("primary_color", f.primaryColor).apply();

                     if (!StringsKt.isBlank(f.accentColor)) this.prefs.edit().putString("accent_color", f.accentColor).apply();

                     if (!StringsKt.isBlank(f.posterScaleMode)) this.prefs.edit().putString("poster_scale_mode", f.posterScaleMode).apply();

                     // New DNS names are merged over the stored ones.

                     if (!f.dnsNames.isEmpty()) {

                            Map existing = getDnsNames();

                            Map merged = new LinkedHashMap(existing);

                            // putAll runs after the stored names are copied, so incoming names win
                            // on equal keys.
                            merged.putAll(f.dnsNames);

                            JSONObject obj = new JSONObject((Map<?, ?>) merged);

                            this.prefs.edit().putString("dns_names", obj.toString()).apply();

                     }

                     if (!f.dnsList.isEmpty()) {

                            // An empty dnsList keeps the stored list; otherwise the list is
                            // replaced whole, joined by newlines to match the split in getDnsList.
                            this.prefs.edit().putString("dns_list", String.join("\n", f.dnsList)).apply();

                     }

                     // Runs after dns_list is written, and only when server_url is blank, taking
                     // the first incoming DNS entry.
                     if (StringsKt.isBlank(getServerUrl()) && !f.dnsList.isEmpty()) setServerUrl((String) CollectionsKt.first(f.dnsList));

                     LinkedHashMap uiMap = f.uiFeatures;

                     JSONObject uiObj = new JSONObject();

                     // A value that is not a Boolean throws ClassCastException, which the outer
                     // catch rethrows. ui_features is always rewritten, as {} when the map is
                     // empty.
                     for (Object e : uiMap.entrySet()) { Map.Entry ent = (Map.Entry) e; uiObj.put((String) ent.getKey(), ((Boolean) ent.getValue()).booleanValue()); }

                     this.prefs.edit().putString("ui_features", uiObj.toString()).apply();

                     // Failures while storing the category maps are ignored.

                     LinkedHashMap catKids = f.dnsKidsCategories;

                     try {

                            // Each category map is stored as an object of name arrays, for example
                            // {"key":["a","b"]}.
                            JSONObject jsonKids = new JSONObject();

                            for (Object kidsEntry : catKids.entrySet()) {

                                   Map.Entry ent = (Map.Entry) kidsEntry;

                                   List categoryNames = (List) ent.getValue();

                                   jsonKids.put((String) ent.getKey(), new JSONArray(categoryNames));

                            }

                            this.prefs.edit().putString("dns_kids_categories", jsonKids.toString()).apply();

                     } catch (Throwable unused) {}

                     LinkedHashMap catNov = f.dnsNovelasCategories;

                     try {

                            JSONObject jsonNov = new JSONObject();

                            for (Object novelasEntry : catNov.entrySet()) {

                                   Map.Entry ent = (Map.Entry) novelasEntry;

                                   List categoryNames = (List) ent.getValue();

                                   jsonNov.put((String) ent.getKey(), new JSONArray(categoryNames));

                            }

                            this.prefs.edit().putString("dns_novelas_categories", jsonNov.toString()).apply();

                     } catch (Throwable unused2) {}

                     // Both global category lists are always overwritten, even when they are
                     // empty.
                     this.prefs.edit().putString("global_kids_categories", new JSONArray(f.globalKidsCategories).toString()).apply();

                     this.prefs.edit().putString("global_novelas_categories", new JSONArray(f.globalNovelasCategories).toString()).apply();

                     // Copied last, so AppConfig.baseUrl reflects any server_url set just above.
                     AppConfig.baseUrl = getServerUrl();

              } catch (Throwable undeclared) {

                     // Rethrows whatever failed, including the checked JSONException that put can
                     // throw, without wrapping it. Writes applied before the failure stay in
                     // effect.
                     throw rethrow(undeclared);

              }

       }

       public final Map getDnsNames() {

              Object x;

              try {

                     String d = this.prefs.getString("dns_names", "{}");

                     JSONObject obj = new JSONObject(d != null ? d : "{}");

                     Iterator nameKeys = obj.keys();

                     Sequence keySequence = SequencesKt.asSequence(nameKeys);

                     LinkedHashMap dest = new LinkedHashMap();

                     for (Iterator it = keySequence.iterator(); it.hasNext(); ) {

                            Object k = it.next();

                            // Values are read with optString, so a value that is not a string is
                            // stored as its string form.
                            dest.put(k, obj.optString((String) k));

                     }

                     x = dest;

              } catch (Throwable error) {

                     // Any error, such as malformed JSON, becomes a Result failure, which is
                     // replaced by an empty map below.
                     x = ResultKt.createFailure(error);

              }

              Map m = MapsKt.emptyMap();

              return (Map) (x instanceof Result.Failure ? m : x);

       }

       public final Map<String, Boolean> getUiFeatures() {

              Object x;

              String r = this.prefs.getString("ui_features", "{}");

              try {

                     JSONObject obj = new JSONObject(r != null ? r : "{}");

                     LinkedHashMap dest = new LinkedHashMap();

                     x = dest;

                     Iterator<String> keys = obj.keys();

                     while (keys.hasNext()) {

                            String key = keys.next();

                            // Values that cannot be read as a boolean count as true.
                            dest.put(key, obj.optBoolean(key, true));

                     }

              } catch (Throwable error) { x = ResultKt.createFailure(error); }

              Map m = MapsKt.emptyMap();

              return (Map) (x instanceof Result.Failure ? m : x);

       }

       public final boolean isPanelBlocked() {

              return this.prefs.getBoolean("panel_blocked", false);
       }

       public final void setExpiryDate(String value) {

              this.prefs.edit().putString("exp_date", value).apply();

       }

       public final void setServerBlocked(boolean blocked) {

              this.prefs.edit().putBoolean("server_blocked", blocked).apply();

       }

       public final boolean getServerBlocked() {
              return this.prefs.getBoolean("server_blocked", false);
       }

       public final void setPanelBlocked(boolean blocked) {
              this.prefs.edit().putBoolean("panel_blocked", blocked).apply();
       }

       public final boolean isRenewalPending() {
              return this.prefs.getBoolean("renewal_pending", false);
       }

       public final void setRenewalPending(boolean pending) {
              this.prefs.edit().putBoolean("renewal_pending", pending).apply();
       }

       public final boolean isFavorite(int id, String type) {

              // An unset key reads as the empty set. Entries look like series:42 for type series
              // and id 42.
              Set s = this.prefs.getStringSet("favorites", EmptySet.INSTANCE);

              return s != null && s.contains(type + ":" + id);

       }

       public final boolean toggleFavorite(int id, String type) {

              String key = type + ":" + id;

              Set current = this.prefs.getStringSet("favorites", EmptySet.INSTANCE);

              // The stored set is copied before it is changed, since a set returned by
              // getStringSet must not be modified; a new HashSet is written back.
              Set mutable = current != null ? CollectionsKt.toMutableSet((Iterable) current) : new LinkedHashSet();

              boolean wasRemoved = mutable.contains(key);

              if (wasRemoved) mutable.remove(key); else mutable.add(key);

              this.prefs.edit().putStringSet("favorites", new HashSet(mutable)).apply();

              // Returns true when the item was added and false when it was removed.
              return !wasRemoved;
       }

       public final Set getFavoriteIds(String type) {

              Set raw = this.prefs.getStringSet("favorites", EmptySet.INSTANCE);

              Iterable storedFavorites = raw != null ? raw : EmptySet.INSTANCE;

              ArrayList l = new ArrayList();

              for (Object favoriteEntry : storedFavorites) {

                     String s = (String) favoriteEntry;

                     // Only entries with exactly two parts, whose first part equals type and whose
                     // second part parses as an int, are kept. For type series, series:42 gives
                     // 42, while series:x and series:1:2 are skipped.
                     List parts = StringsKt.split(s, new char[]{':'}, false, 0);

                     Integer t = null;

                     if (parts.size() == 2 && Intrinsics.areEqual(parts.get(0), type)) t = StringsKt.toIntOrNull((String) parts.get(1));

                     if (t != null) l.add(t);

              }

              return CollectionsKt.toSet(l);

       }

       public final void addToWatchHistory(String type, int id, String title, String image, String catId, String seriesId) {

              try {

                     // Ids of zero or below and blank titles are ignored. Nothing is recorded when
                     // ContentFilter.isRestricted flags the series id or the title.
                     if (id <= 0 || StringsKt.isBlank(title)) return;

                     if (!ContentFilter.isRestricted(seriesId) && !ContentFilter.isRestricted(title)) {

                            ArrayList list = new ArrayList(loadWatchHistory());

                            // Entries matched by HistoryKeyMatcher for this type and id are
                            // removed before the new entry is inserted at index 0.
                            CollectionsKt.removeAll(list, new HistoryKeyMatcher(type, id));

                            list.add(0, new LibraryItem(type, id, title, image, catId, null, System.currentTimeMillis()));

                            // Keep at most 80 entries, newest first.

                            while (list.size() > 80) list.remove(CollectionsKt.getLastIndex(list));

                            JSONArray arr = new JSONArray();

                            for (Object m : list) {

                                   LibraryItem r = (LibraryItem) m;

                                   // A null image or category id is stored as an empty string, and
                                   // loadWatchHistory turns blank ones back into null.
                                   arr.put(new JSONObject().put("type", r.type).put("id", r.id).put("title", r.title).put("image", r.image != null ? r.image : "").put("categoryId", r.categoryId != null ? r.categoryId : "").put("watchedAt", r.watchedAt));

                            }

                            this.prefs.edit().putString("watch_history", arr.toString()).apply();
                     }

              } catch (Throwable undeclared) {

                     throw rethrow(undeclared);

              }
       }

       public final List loadWatchHistory() {

              Object x;

              String raw = this.prefs.getString("watch_history", "[]");

              String payload = raw != null ? raw : "[]";

              try {

                     JSONArray array = new JSONArray(payload);

                     List items = new ArrayList();

                     int index = 0;

                     int count = array.length();

                     while (index < count) {

                            // Entries are skipped one at a time: non-objects, ids of zero or
                            // below, a blank type or title, and titles that ContentFilter flags.
                            // Malformed JSON as a whole gives an empty list.
                            JSONObject obj = array.optJSONObject(index++);

                            if (obj == null) continue;

                            int id = obj.optInt("id", 0);

                            String type = obj.optString("type");

                            String title = obj.optString("title");

                            if (id <= 0) continue;

                            if (StringsKt.isBlank(type)) continue;

                            if (StringsKt.isBlank(title)) continue;

                            if (!ContentFilter.isRestricted(title)) {

                                   String image = obj.optString("image");

                                   if (StringsKt.isBlank(image)) image = null;

                                   String categoryId = obj.optString("categoryId");

                                   String catId = !StringsKt.isBlank(categoryId) ? categoryId : null;

                                   // watchedAt is 0 when the entry has none.
                                   items.add(new LibraryItem(type, id, title, image, catId, null, obj.optLong("watchedAt", 0L)));

                            }
                     }

                     x = items;

              } catch (Throwable e) {

                     x = ResultKt.createFailure(e);

              }

              EmptyList f = EmptyList.INSTANCE;

              if (x instanceof Result.Failure) return f; else return (List) x;

       }

       /** The audio language chosen in the VOD player; the player prefers it at the next start. */
       public final String getLastAudioKey() {
              return this.prefs.getString("vod_audio_language", "");
       }

       public final void setLastAudioKey(String value) {
              this.prefs.edit().putString("vod_audio_language", value).apply();
       }

       public final String getLastAudioName() {
              return this.prefs.getString("vod_audio_name", "");
       }

       public final void setLastAudioName(String value) {
              this.prefs.edit().putString("vod_audio_name", value).apply();
       }

       public final int getLastAudioPosition() {
              // Returns -1 when no position has been stored.
              return this.prefs.getInt("vod_audio_position", -1);
       }

       public final void setLastAudioPosition(int value) {
              this.prefs.edit().putInt("vod_audio_position", value).apply();
       }

       /** Stores a server's display name in dns_names under its normalized key. */
       public final void saveDnsName(String url, String name) {
              Map names = new LinkedHashMap(getDnsNames());
              // The key goes through ResultUtils.normalize, whereas saveSettings stores dnsNames
              // keys as given. The whole name map is then rewritten.
              names.put(ResultUtils.normalize(url), name);
              this.prefs.edit().putString("dns_names", new JSONObject((Map<?, ?>) names).toString()).apply();
       }

       // Rethrows checked exceptions such as JSONException without declaring them.
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

              // The cast to T is unchecked, so nothing is checked at run time and the original
              // Throwable propagates unchanged. The RuntimeException return type only lets callers
              // write throw rethrow(e).
              throw (T) thrown;

       }

}
