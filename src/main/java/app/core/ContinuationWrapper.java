/*
 * A continuation whose resume step passes the incoming result to ResultUtils.throwOnFailure and
 * then returns it unchanged as the resume value.
 */
package app.core;

public final class ContinuationWrapper extends ContinuationImpl {

       public ContinuationWrapper(Continuation completion, CoroutineContext context) {

              super(completion, context);

       }

       @Override

       public final Object invokeSuspend(Object obj) {

              ResultUtils.throwOnFailure(obj);

              return obj;

       }
}
