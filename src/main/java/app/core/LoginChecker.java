/*
 * Coroutine body that checks credentials against a player_api.php endpoint and yields a Boolean.
 * The base URL is normalized and trimmed, then sent as a blocking GET on the shared OkHttp client,
 * and the answer is decided from the response body. Any Exception on the way, such as a network or
 * read failure, produces false instead of propagating.
 */
package app.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class LoginChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final String baseUrl;
    public final String username;
    public final String password;

    public LoginChecker(String baseUrl, String username, String password, Continuation continuation) {
        super(2, continuation);
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
    }

    /**
     * Builds a fresh instance bound to the given continuation, copies the credentials and keeps
     * the scope object. invoke calls this, so each run uses its own instance.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoginChecker loginChecker = new LoginChecker(this.baseUrl, this.username, this.password, continuation);
        loginChecker.scope = obj;
        return loginChecker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            String normalizedServer = ContentRepo.normalizeUrl(this.baseUrl);
            boolean authorized = false;
            String apiBase = StringsKt.trimEnd(normalizedServer, '/');
            if (StringsKt.isBlank(apiBase)) {
                return Boolean.FALSE;
            }
            String user = this.username;
            String pass = this.password;
            // Credentials are added URL-encoded only for a non-blank username. Otherwise the bare
            // endpoint is requested and the looser body check below applies.
            String requestUrl = !StringsKt.isBlank(user) ? apiBase + "/player_api.php?username=" + PlayerFactory.urlEncode(user) + "&password=" + PlayerFactory.urlEncode(pass) : apiBase.concat("/player_api.php");
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(requestUrl);
                requestBuilder.header("User-Agent", "Mozilla/5.0 SamplePlayer");
                requestBuilder.get();
                Request loginRequest = requestBuilder.build();
                // execute() blocks the calling thread. An IOException here reaches the outer catch
                // and yields false.
                Response loginResponse = ((OkHttpClient) ContentRepo.httpClient.getValue()).newCall(loginRequest).execute();
                try {
                    if (loginResponse.isSuccessful()) {
                        ResponseBody responseBody = loginResponse.body();
                        String responseText = responseBody != null ? responseBody.string() : null;
                        // A missing body is treated as empty text, which fails JSON parsing below
                        // and so denies access.
                        String bodyText = responseText != null ? responseText : "";
                        if (!StringsKt.isBlank(user)) {
                            Object parsedJson;
                            try {
                                parsedJson = new JSONObject(bodyText);
                            } catch (Throwable parseError) {
                                parsedJson = ResultKt.createFailure(parseError);
                            }
                            // Malformed JSON becomes null, so auth reads 0 and status reads empty,
                            // which gives false.
                            if (parsedJson instanceof Result.Failure) {
                                parsedJson = null;
                            }
                            JSONObject rootJson = (JSONObject) parsedJson;
                            JSONObject userInfoJson = rootJson != null ? rootJson.optJSONObject("user_info") : null;
                            int authValue = userInfoJson != null ? userInfoJson.optInt("auth", 0) : 0;
                            String accountStatus = userInfoJson != null ? userInfoJson.optString("status") : null;
                            if (accountStatus == null) {
                                accountStatus = "";
                            }
                            // Authorized when auth is 1 or the account status is active
                            authorized = true;
                            if (authValue != 1) {
                                // The status match ignores case. For example, auth 0 with status
                                // "ACTIVE" gives true, and so does auth 1 with status "Banned".
                                if (!accountStatus.equalsIgnoreCase("Active")) {
                                    authorized = false;
                                }
                            }
                        } else if (StringsKt.contains(bodyText, "{", false) || StringsKt.contains(bodyText, "user_info", false) || loginResponse.code() == 200) {
                            authorized = true;
                        }
                    }
                } catch (Throwable readError) {
                    // Closes the response and attaches any close failure to the original error.
                    // After the rethrow, the outer catch turns Exceptions into false, while Errors
                    // escape.
                    CloseableKt.closeFinally(loginResponse, readError);
                    throw readError;
                }
                // Closed on the normal path so the connection is released before returning.
                loginResponse.close();
                return authorized;
            } catch (Exception e) {
                return false;
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
