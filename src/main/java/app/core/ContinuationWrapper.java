package app.core;

public final class ContinuationWrapper extends Continuation2 {

       public ContinuationWrapper(Continuation completion, ExecutionContext context) {

              super(completion, context);

       }

       @Override

       public final Object invokeSuspend(Object obj) {

              ResultUtils.throwOnFailure(obj);

              return obj;

       }
}
