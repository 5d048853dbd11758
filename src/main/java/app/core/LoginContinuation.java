/*
 * Continuation for CatalogRepository.loadCinemaHome. When resumed, it stores the result, sets the
 * sign bit of label, and calls loadCinemaHome again on the same repository with null arguments and
 * itself.
 */
package app.core;

public final class LoginContinuation extends ContinuationImpl {
    public int label;
    public final CatalogRepository repository;
    public CatalogRepository savedRepository;
    public Object result;

    public LoginContinuation(CatalogRepository catalogRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = catalogRepository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // All four leading arguments are null on this re-entry; only the continuation is passed
        // through.
        return this.repository.loadCinemaHome(null, null, null, null, this);
    }
}
