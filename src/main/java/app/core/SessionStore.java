package app.core;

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

              SharedPreferences p = context.getSharedPreferences("ottpro_session", 0);

              this.prefs = p;

       }

       public static boolean sInitialized;

       public final String getServerUrl() {

              String s = this.prefs.getString("server_url", "");

              return s == null ? "" : s;

       }

       public final void setServerUrl(String value) {

              this.prefs.edit().putString("server_url", value).apply();

       }

       public final String getUsername() {

              String u = this.prefs.getString("username", "");

              return StringUtils.trim(u != null ? u : "").toString();

       }

       public final String getPassword() {

              String pw = this.prefs.getString("password", "");

              return StringUtils.trim(pw != null ? pw : "").toString();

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

              String d = StringUtils.trim(e != null ? e : "").toString();

              if (StringUtils.isBlank(d)) return "";

              Long tNum = RegexStringsKt.toLongOrNull(d);

              if (tNum != null && tNum.longValue() > 0L) {

                     // Values below 10^10 are taken as epoch seconds, larger ones as milliseconds.

                     long ms = tNum.longValue() < 10000000000L ? tNum.longValue() * 1000L : tNum.longValue();

                     return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date(ms));

              }

              return d;

       }

       public final boolean isExpired() {

              String e = this.prefs.getString("exp_date", "");

              String d = StringUtils.trim(e != null ? e : "").toString();

              if (StringUtils.isBlank(d)) return false;

              Long n = RegexStringsKt.toLongOrNull(d);

              if (n == null || n.longValue() <= 0L) return false;

              long expMs = n.longValue() < 10000000000L ? n.longValue() * 1000L : n.longValue();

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

              String bRaw = this.prefs.getString("brand", "NOVA PLAY");

              String b = StringUtils.trim(bRaw != null ? bRaw : "").toString();

              if (!StringUtils.isBlank(b)) {

                     String l = b.toLowerCase(Locale.ROOT);

                     if (!StringUtils.contains(l, "storm", false) && !l.equals("play storm") && !l.equals("stormplay")) return b;

              }

              return "NOVA PLAY";

       }

       public final int getDeviceRev() {

              return this.prefs.getInt("device_rev", -1);
       }

       public final boolean isTvMode() {

              return this.prefs.getBoolean("is_tv_mode", true);
       }

       public final ArrayList getDnsList() {

              String raw = this.prefs.getString("dns_list", "");

              Iterable iter = StringUtils.split(raw != null ? raw : "", new char[]{'\n'});

              ArrayList l = new ArrayList(CollectionCopyKt.collectionSizeOrDefault(iter));

              for (Object o : iter) l.add(StringUtils.trim((String) o).toString());

              ArrayList d = new ArrayList();

              for (Object o1 : l) {

                     if (RegexStringsKt.startsWith((String) o1, "http", false)) d.add(o1);
              }

              return d;

       }

       public final void saveSettings(UserProfile f) {

              try {

                     SharedPreferences.Editor brandEdit = this.prefs.edit();

                     String caseCi = f.brand;

                     String t = StringUtils.trim(caseCi).toString();

                     if (!StringUtils.isBlank(t)) {

                            String l = t.toLowerCase(Locale.ROOT);

                            boolean safeStr = (!StringUtils.contains(l, "storm", false) && !l.equals("play storm") && !l.equals("stormplay"));

                            if (!safeStr) t = "NOVA PLAY";

                     } else {

                            t = "NOVA PLAY";

                     }

                     brandEdit.putString("brand", t).apply();

                     String u = f.logo;

                     this.prefs.edit().putString("logo", u).apply();

                     String v = f.wall;

                     this.prefs.edit().putString("wall", v).apply();

                     boolean headerFlag = f.useLogoHeader;

                     this.prefs.edit().putBoolean("use_logo_header", headerFlag).apply();

                     boolean autoTest = f.autoTestEnabled;

                     this.prefs.edit().putBoolean("auto_test_enabled", autoTest).apply();

                     if (!StringUtils.isBlank(f.paymentQr)) this.prefs.edit().putString("payment_qr", f.paymentQr).apply();

                     if (!StringUtils.isBlank(f.whatsappNumber)) this.prefs.edit().putString("whatsapp_number", f.whatsappNumber).apply();

                     if (!StringUtils.isBlank(f.primaryColor)) this.prefs.edit().putString("primary_color", f.primaryColor).apply();

                     if (!StringUtils.isBlank(f.accentColor)) this.prefs.edit().putString("accent_color", f.accentColor).apply();

                     if (!StringUtils.isBlank(f.posterScaleMode)) this.prefs.edit().putString("poster_scale_mode", f.posterScaleMode).apply();

                     // New DNS names are merged over the stored ones.

                     if (!f.dnsNames.isEmpty()) {

                            Map existing = getDnsNames();

                            Map merged = new LinkedHashMap(existing);

                            LinkedHashMap fnames = f.dnsNames;

                            merged.putAll(fnames);

                            JSONObject obj = new JSONObject((Map<?, ?>) merged);

                            this.prefs.edit().putString("dns_names", obj.toString()).apply();

                     }

                     if (!f.dnsList.isEmpty()) {

                            ItemList lv = f.dnsList;

                            this.prefs.edit().putString("dns_list", CollectionsKt.joinToString(lv, "\n", null, null, null, 62)).apply();

                     }

                     if (StringUtils.isBlank(getServerUrl()) && !f.dnsList.isEmpty()) setServerUrl((String) CollectionsKt.first(f.dnsList));

                     LinkedHashMap uiMap = f.uiFeatures;

                     JSONObject uiObj = new JSONObject();

                     for (Object e : uiMap.entrySet()) { Map.Entry ent = (Map.Entry) e; uiObj.put((String) ent.getKey(), ((Boolean) ent.getValue()).booleanValue()); }

                     this.prefs.edit().putString("ui_features", uiObj.toString()).apply();

                     // Failures while storing the category maps are ignored.

                     LinkedHashMap catKids = f.dnsKidsCategories;

                     try {

                            JSONObject jsonKids = new JSONObject();

                            for (Object kobj : catKids.entrySet()) {

                                   Map.Entry ent = (Map.Entry) kobj;

                                   List catsR = (List) ent.getValue();

                                   jsonKids.put((String) ent.getKey(), new JSONArray(catsR));

                            }

                            this.prefs.edit().putString("dns_kids_categories", jsonKids.toString()).apply();

                     } catch (Throwable unused) {}

                     LinkedHashMap catNov = f.dnsNovelasCategories;

                     try {

                            JSONObject jsonNov = new JSONObject();

                            for (Object nvobj : catNov.entrySet()) {

                                   Map.Entry ent = (Map.Entry) nvobj;

                                   List catsR = (List) ent.getValue();

                                   jsonNov.put((String) ent.getKey(), new JSONArray(catsR));

                            }

                            this.prefs.edit().putString("dns_novelas_categories", jsonNov.toString()).apply();

                     } catch (Throwable unused2) {}

                     ItemList globKids = f.globalKidsCategories;

                     this.prefs.edit().putString("global_kids_categories", new JSONArray(globKids).toString()).apply();

                     ItemList globNovs = f.globalNovelasCategories;

                     this.prefs.edit().putString("global_novelas_categories", new JSONArray(globNovs).toString()).apply();

                     AppConfig.activeServerUrl = getServerUrl();

              } catch (Throwable undeclared) {

                     throw rethrow(undeclared);

              }

       }

       public final Map getDnsNames() {

              Object x;

              try {

                     String d = this.prefs.getString("dns_names", "{}");

                     JSONObject obj = new JSONObject(d != null ? d : "{}");

                     Iterator keysI = obj.keys();

                     WrappedSequence myIter = new WrappedSequence(new SequenceSource(3, keysI));

                     LinkedHashMap dest = new LinkedHashMap();

                     for (Iterator it = myIter.iterator(); it.hasNext(); ) {

                            Object k = it.next();

                            dest.put(k, obj.optString((String) k));

                     }

                     x = dest;

              } catch (Throwable error) {

                     x = ResultUtils.createFailure(error);

              }

              EmptyMapValue m = EmptyMapValue.INSTANCE;

              return (Map) (x instanceof Failure ? m : x);

       }

       public final Map getUiFeatures() {

              Object x;

              String r = this.prefs.getString("ui_features", "{}");

              try {

                     JSONObject obj = new JSONObject(r != null ? r : "{}");

                     LinkedHashMap dest = new LinkedHashMap();

                     x = dest;

                     Iterator<String> keys = obj.keys();

                     while (keys.hasNext()) {

                            String key = keys.next();

                            dest.put(key, obj.optBoolean(key, true));

                     }

              } catch (Throwable error) { x = ResultUtils.createFailure(error); }

              EmptyMapValue m = EmptyMapValue.INSTANCE;

              return (Map) (x instanceof Failure ? m : x);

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

       public final boolean isFavorite(int id, String type) {

              Set s = this.prefs.getStringSet("favorites", EmptySet.INSTANCE);

              return s != null && s.contains(type + ":" + id);

       }

       public final boolean toggleFavorite(int id, String type) {

              String key = type + ":" + id;

              Set current = this.prefs.getStringSet("favorites", EmptySet.INSTANCE);

              Set mutable = current != null ? CollectionsKt.toMutableSet((Iterable) current) : new LinkedHashSet();

              boolean wasRemoved = mutable.contains(key);

              if (wasRemoved) mutable.remove(key); else mutable.add(key);

              this.prefs.edit().putStringSet("favorites", new HashSet(mutable)).apply();

              return !wasRemoved;
       }

       public final Set getFavoriteIds(String type) {

              Set raw = this.prefs.getStringSet("favorites", EmptySet.INSTANCE);

              Iterable myIter = raw != null ? raw : EmptySet.INSTANCE;

              ArrayList l = new ArrayList();

              for (Object rItem : myIter) {

                     String s = (String) rItem;

                     List parts = StringUtils.split(s, new char[]{});

                     Integer t = null;

                     if (parts.size() == 2 && Intrinsics.areEqual(parts.get(0), type)) t = RegexStringsKt.toIntOrNull((String) parts.get(1));

                     if (t != null) l.add(t);

              }

              return CollectionsKt.toSet(l);

       }

       public final void addToWatchHistory(String type, int id, String title, String image, String catId, String seriesId) {

              try {

                     if (id <= 0 || StringUtils.isBlank(title)) return;

                     if (!JsonParser.isExcluded(seriesId) && !JsonParser.isExcluded(title)) {

                            ArrayList list = CollectionsKt.toMutableList(loadWatchHistory());

                            CollectionUtils.removeAll(list, new HistoryKeyMatcher(type, id));

                            list.add(0, new LibraryItem(type, id, title, image, catId, null, System.currentTimeMillis(), 32));

                            // Keep at most 80 entries, newest first.

                            while (list.size() > 80) list.remove(ArrayUtils.lastIndex(list));

                            JSONArray arr = new JSONArray();

                            for (Object m : list) {

                                   LibraryItem r = (LibraryItem) m;

                                   arr.put(new JSONObject().put("type", r.type).put("", r.id).put("title", r.title).put("image", r.image != null ? r.image : "").put("categoryId", r.categoryId != null ? r.categoryId : "").put("watchedAt", r.watchedAt));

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

                     ItemList items = JsonParser.newItemList();

                     int index = 0;

                     int count = array.length();

                     while (index < count) {

                            JSONObject obj = array.optJSONObject(index++);

                            if (obj == null) continue;

                            int id = obj.optInt("", 0);

                            String type = obj.optString("type");

                            String title = obj.optString("title");

                            if (id <= 0) continue;

                            if (StringUtils.isBlank(type)) continue;

                            if (StringUtils.isBlank(title)) continue;

                            if (!JsonParser.isExcluded(title)) {

                                   String image = obj.optString("image");

                                   if (StringUtils.isBlank(image)) image = null;

                                   String categoryId = obj.optString("categoryId");

                                   String catId = !StringUtils.isBlank(categoryId) ? categoryId : null;

                                   items.add(new LibraryItem(type, id, title, image, catId, null, obj.optLong("watchedAt", 0L), 32));

                            }
                     }

                     x = JsonParser.build(items);

              } catch (Throwable e) {

                     x = ResultUtils.createFailure(e);

              }

              EmptyList f = EmptyList.INSTANCE;

              if (x instanceof Failure) return f; else return (List) x;

       }

       // Rethrows checked exceptions such as JSONException without declaring them.
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {

              throw (T) thrown;

       }

}
