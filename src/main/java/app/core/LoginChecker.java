package app.core;

import kotlin.Lazy;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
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

    public LoginChecker(String str, String str2, String str3, Continuation continuation) {
        super(2, continuation);
        this.baseUrl = str;
        this.username = str2;
        this.password = str3;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.username;
        String str2 = this.password;
        LoginChecker loginChecker = new LoginChecker(this.baseUrl, str, str2, continuation);
        loginChecker.scope = obj;
        return loginChecker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoginChecker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            Lazy lazyValue = ContentRepo.httpClient;
            String strA = ContentRepo.normalizeUrl(this.baseUrl);
            boolean z = false;
            String strX0 = StringsKt.trimEnd(strA, '/');
            if (StringsKt.isBlank(strX0)) {
                return Boolean.FALSE;
            }
            String str = this.username;
            String str2 = this.password;
            String strI = !StringsKt.isBlank(str) ? strX0 + "/player_api.php?username=" + PlayerFactory.urlEncode(str) + "&password=" + PlayerFactory.urlEncode(str2) : strX0.concat("/player_api.php");
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(strI);
                requestBuilder.header("User-Agent", "Mozilla/5.0 SamplePlayer");
                requestBuilder.get();
                Request requestB = requestBuilder.build();
                Response responseE = ((OkHttpClient) ContentRepo.httpClient.getValue()).newCall(requestB).execute();
                try {
                    if (responseE.isSuccessful()) {
                        ResponseBody responseBody = responseE.body();
                        String str3 = responseBody != null ? responseBody.string() : null;
                        String str4 = str3 != null ? str3 : "";
                        if (!StringsKt.isBlank(str)) {
                            Object objValueOf;
                            try {
                                objValueOf = new JSONObject(str4);
                            } catch (Throwable th2) {
                                objValueOf = ResultKt.createFailure(th2);
                            }
                            if (objValueOf instanceof Result.Failure) {
                                objValueOf = null;
                            }
                            JSONObject jSONObject = (JSONObject) objValueOf;
                            JSONObject jSONObjectOptJSONObject = jSONObject != null ? jSONObject.optJSONObject("user_info") : null;
                            int iOptInt = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optInt("auth", 0) : 0;
                            String strOptString = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("status") : null;
                            if (strOptString == null) {
                                strOptString = "";
                            }
                            String str5 = strOptString;
                            // Authorized when auth is 1 or the account status is active
                            z = true;
                            if (iOptInt != 1) {
                                Lazy lazyValue2 = ContentRepo.httpClient;
                                if (!str5.equalsIgnoreCase("Active")) {
                                    z = false;
                                }
                            }
                        } else if (StringsKt.contains(str4, "{", false) || StringsKt.contains(str4, "user_info", false) || responseE.code() == 200) {
                            z = true;
                        }
                    }
                } catch (Throwable th2) {
                    CloseableKt.closeFinally(responseE, th2);
                    throw th2;
                }
                responseE.close();
                return z;
            } catch (Exception e) {
                String message = e.getMessage();
                return false;
            }
        } catch (Throwable th) {
            throw th;
        }
    }
}
