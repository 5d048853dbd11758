package app.core;

public final class LoginContinuation extends Continuation2 {
    public int label;
    public final CatalogRepository repository;
    public CatalogRepository savedRepository;
    public Object result;

    public LoginContinuation(CatalogRepository catalogRepository, Continuation2 continuation2) {
        super(continuation2);
        this.repository = catalogRepository;
    }

    @Override 
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.buildCinemaVod(null, null, null, null, this);
    }
}
