/*
 * Coroutine body that passes the given items to the view model repository's saveItems under the
 * key "live". create copies the lambda with a new continuation, and invoke runs that copy at once
 * with Unit. invokeSuspend has no suspension point, so the call happens directly on whichever
 * thread runs the coroutine.
 */
package app.core;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveLiveItemsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CategoryViewModel viewModel;
    public final List items;

    public SaveLiveItemsAction(CategoryViewModel categoryViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryViewModel;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveLiveItemsAction(this.viewModel, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast but otherwise unused; only the continuation carries over.
        SaveLiveItemsAction boundAction = (SaveLiveItemsAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        boundAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.viewModel.getRepository().saveItems(this.items, "live");
        return Unit.INSTANCE;
    }
}
