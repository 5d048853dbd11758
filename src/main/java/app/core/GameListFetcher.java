package app.core;

import com.renbelio.ottprous.data.remote.PayloadSecurityStudioSlc;

import java.io.Serializable;
import java.util.List;

public final class GameListFetcher extends SuspendLambdaBase implements SuspendFunction2 {
  public Object data;

  public GameListFetcher(int arity, Continuation completion) {
    super(arity, completion);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    GameListFetcher fetcher = new GameListFetcher(2, continuation);
    fetcher.data = obj;
    return fetcher;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    return ((GameListFetcher) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object data) {
    CoroutineSingletons _coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    KotlinUtils.throwOnFailure(data);
    CoroutineScope _scope = (CoroutineScope) this.data;
    Delays delays = Delays.INSTANCE;
    String baseUrl = AppConfig.serverUrl;
    // A blank base URL, or one not starting with "http", returns an empty list without making any
    // request.
    if (StringUtils.isBlank(baseUrl) || !RegexStringsKt.startsWith(baseUrl, "http", false)) {
      return EmptyList.INSTANCE;
    }

    // Generate mirror URL variants
    String urlAlternate = RegexStringsKt.startsWith(baseUrl, "http://", false)
        ? "https://".concat(StringUtils.removePrefix(baseUrl, "http://"))
        : baseUrl;

    String protocolToggle = RegexStringsKt.startsWith(baseUrl, "https://", false)
        ? "http://".concat(StringUtils.removePrefix(baseUrl, "https://"))
        : baseUrl;

    String[] candidateUrls = {
        StringConcatKt.concat(protocolToggle, "/api/jogos.php"),
        StringConcatKt.concat(urlAlternate, "/api/jogos.php")
    };

    // The first URL that fetches, decrypts and parses wins. A failure at any step moves on to the
    // next URL.
    for (String url : (List<String>) ArrayUtils.listOf(candidateUrls)) {
      String rawData = null;
      Serializable fetchResult = Delays.fetchWithFallback(url);

      // Unwrap Result
      if (!(fetchResult instanceof Failure)) {
        rawData = (String) fetchResult;
      }

      if (rawData == null)
        continue;

      String decryptedJson = PayloadSecurityStudioSlc.INSTANCE.decrypt(rawData);
      if (decryptedJson == null)
        continue;

      Object parsed;
      try {
        // A parse exception is turned into a Failure, so it skips this URL instead of escaping the
        // coroutine.
        parsed = Delays.parseGames(decryptedJson);
      } catch (Throwable e) {
        parsed = KotlinUtils.createFailure(e);
      }

      List gameList = null;
      if (!(parsed instanceof Failure)) {
        gameList = (List) parsed;
      }

      if (gameList != null) {
        return gameList;
      }
    }

    // Reached only when every candidate failed.
    return EmptyList.INSTANCE;
  }
}
