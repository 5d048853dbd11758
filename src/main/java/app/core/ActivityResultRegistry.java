/*
 * Maps string keys to integer request codes and routes activity results back to the callbacks
 * registered under those keys. register assigns a code, stores the contract and callback in
 * launchers, and at once delivers any result that arrived earlier. dispatchResult looks up the key
 * for an incoming code and either calls the callback or parks the raw result in pendingData.
 * requestCodes and codeByKey are kept as inverse maps, and unregister removes both sides only when
 * the key has no launch in flight.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

public abstract class ActivityResultRegistry {

	/**
	 * Request code to key, the inverse of codeByKey; generateRequestCode updates both together, so
	 * a code belongs to at most one key.
	 */
	public final LinkedHashMap requestCodes = new LinkedHashMap();

	public final LinkedHashMap codeByKey = new LinkedHashMap();

	public final LinkedHashMap observers = new LinkedHashMap();

	public final ArrayList pendingKeys = new ArrayList();

	public final transient LinkedHashMap launchers = new LinkedHashMap();

	public final LinkedHashMap pendingResults = new LinkedHashMap();

	public final Bundle pendingData = new Bundle();

	/**
	 * Idempotent per key: an existing code is kept, so registering the same key twice reuses its
	 * code.
	 */
	public final void generateRequestCode(String key) {
		LinkedHashMap map = codeByKey;
		if ((Integer) map.get(key) != null) {
			return;
		}

		// take the first generated code that is not in use yet
		FileTreeWalker walker = new FileTreeWalker(CodeSupplier.INSTANCE, new ResultMapper(1, 0));
		// Walks the generated candidates in order and stops at the first one absent from
		// requestCodes; the method throws only if the sequence ends without a free code.
		for (Iterator iterator = new OnceSequence(walker).iterator(); iterator.hasNext();) {
			Number candidate = (Number) iterator.next();
			Map keysByCode = requestCodes;
			if (!keysByCode.containsKey(candidate.intValue())) {
				int code = candidate.intValue();
				keysByCode.put(code, key);
				map.put(key, code);
				return;
			}
		}
		throw new NoSuchElementException("Sequence contains no element matching the predicate.");
	}

	/**
	 * Returns false only when the code was never issued by this registry. A result is delivered at
	 * once only if a callback is registered and the key is in pendingKeys; otherwise it is stored
	 * as a ResultData in pendingData for register to pick up later.
	 */
	public final boolean dispatchResult(int requestCode, int resultCode, Intent output) {
		String generatedKey = (String) this.requestCodes.get(requestCode);
		if (generatedKey == null) {
			return false;
		}

		CallbackEntry registeredEntry = (CallbackEntry) this.launchers.get(generatedKey);
		if ((registeredEntry != null ? registeredEntry.callback : null) != null) {
			ArrayList pendingKeys = this.pendingKeys;
			if (pendingKeys.contains(generatedKey)) {
				ResultCallback callback = registeredEntry.callback;

				ResultContract contract = registeredEntry.contract;
				Object parsedRes = contract.parseResult(output, resultCode);

				callback.onActivityResult(parsedRes);
				// Clearing the in-flight mark here lets a later unregister release the key's
				// request code.
				pendingKeys.remove(generatedKey);
				return true;
			}
		}

		// A stored ResultData replaces any parsed result already waiting under the same key.
		pendingResults.remove(generatedKey);

		ResultData result = new ResultData(output, resultCode);

		pendingData.putParcelable(generatedKey, result);

		return true;
	}

	/**
	 * The key keeps its request code across re-registration, and a new call replaces the previous
	 * contract and callback in launchers.
	 */
	public final ResultLauncher register(String key, ResultContract contract, ResultCallback callback) {
		Intrinsics.checkNotNullParameter(key, "key");
		generateRequestCode(key);
		CallbackEntry entry = new CallbackEntry(contract, callback);
		launchers.put(key, entry);
		LinkedHashMap pendingResults = this.pendingResults;
		// Parsed results are handed over as they are, while pendingData entries still go through
		// contract.parseResult; each is removed before the callback so it is delivered once.
		if (pendingResults.containsKey(key)) {
			Object result = pendingResults.get(key);
			pendingResults.remove(key);
			callback.onActivityResult(result);
		}

		Bundle bundle = this.pendingData;
		ResultData pendingResultData = (ResultData) BundleUtils.getParcelableCompat(key, bundle);
		if (pendingResultData != null) {
			bundle.remove(key);
			int resultCode = pendingResultData.resultCode;
			callback.onActivityResult(contract.parseResult(pendingResultData.data, resultCode));
		}

		return new ResultLauncher(this, key, contract, 1);
	}

	public final void unregister(String key) {
		Intrinsics.checkNotNullParameter(key, "key");
		// A key with a launch in flight keeps its code, so dispatchResult can still match the
		// result when it arrives.
		if (!pendingKeys.contains(key)) {
			Integer code = (Integer) codeByKey.remove(key);
			if (code != null) {
				requestCodes.remove(code);
			}
		}

		launchers.remove(key);
		// pending results for this key are dropped
		if (pendingResults.containsKey(key)) {
			Objects.toString(pendingResults.get(key));
			pendingResults.remove(key);
		}

		if (pendingData.containsKey(key)) {
			Objects.toString((ResultData) BundleUtils.getParcelableCompat(key, pendingData));
			pendingData.remove(key);
		}

		// Detaches every lifecycle observer recorded for the key before dropping its container.
		LifecycleContainer container = (LifecycleContainer) observers.get(key);
		if (container != null) {
			ArrayList registered = container.observers;
			Iterator iterator = registered.iterator();

			while (iterator.hasNext()) {
				LifecycleObserverCallback observer = (LifecycleObserverCallback) iterator.next();
				container.lifecycle.removeObserver(observer);
			}

			registered.clear();
			observers.remove(key);
		}
	}

	public abstract void onLaunch(int requestCode, ResultContract contract, Parcelable input);
}
