/*
 * Coroutine body that fetches a game list from the configured server, trying plain and secure
 * forms of the base URL in turn. Each response is decrypted and parsed, and the first list that
 * parses is returned. Any failure moves on to the next URL, and an empty list results if none
 * works.
 */
package app.core;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

import com.renbelio.ottprous.data.remote.PayloadSecurityStudioSlc;

import java.io.Serializable;
import java.util.List;

public final class GameListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object data;

  public GameListFetcher(int arity, Continuation completion) {
    super(arity, completion);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // The scope argument is kept in data, but invokeSuspend does not read it.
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
    // Rethrows if the coroutine was resumed with a failure.
    ResultKt.throwOnFailure(data);
    ServerRepository repository = ServerRepository.INSTANCE;
    String baseUrl = AppConfig.baseUrl;
    // A blank base URL, or one without an http prefix, yields an empty list without any request.
    if (StringsKt.isBlank(baseUrl) || !StringsKt.startsWith(baseUrl, "http", false)) {
      return EmptyList.INSTANCE;
    }

    // Generate mirror URL variants
    String httpsUrl = StringsKt.startsWith(baseUrl, "http://", false)
        ? "https://".concat(StringsKt.removePrefix(baseUrl, "http://"))
        : baseUrl;

    String httpUrl = StringsKt.startsWith(baseUrl, "https://", false)
        ? "http://".concat(StringsKt.removePrefix(baseUrl, "https://"))
        : baseUrl;

    String[] candidateUrls = {
        httpUrl.concat("/api/jogos.php"),
        httpsUrl.concat("/api/jogos.php")
    };

    for (String url : (List<String>) CollectionsKt.listOf(candidateUrls)) {
      String rawData = null;
      Serializable fetchResult = (Serializable) repository.fetchWithFallback(url);

      // Unwrap Result
      if (!(fetchResult instanceof Result.Failure)) {
        rawData = (String) fetchResult;
      }

      if (rawData == null)
        continue;

      // A null from decrypt skips to the next URL.
      String decryptedJson = PayloadSecurityStudioSlc.INSTANCE.decrypt(rawData);
      if (decryptedJson == null)
        continue;

      Object parsed;
      // Parse errors are turned into Result.Failure and skipped, so only decrypted JSON that
      // parses ends the loop.
      try {
        parsed = repository.parseGames(decryptedJson);
      } catch (Throwable e) {
        parsed = ResultKt.createFailure(e);
      }

      List gameList = null;
      if (!(parsed instanceof Result.Failure)) {
        gameList = (List) parsed;
      }

      if (gameList != null) {
        return gameList;
      }
    }

    return EmptyList.INSTANCE;
  }
}
