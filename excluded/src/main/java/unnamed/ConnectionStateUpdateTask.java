/*
 * Coroutine body that marks a view model's connection as in progress, then resolves the actual
 * state and publishes it. The two updates run in order with no suspension point between them, so
 * invokeSuspend finishes in one call and never returns the suspension marker. create copies the
 * captured view model into a fresh task, and invoke builds one and runs it at once.
 */
package unnamed;

import com.torvito.android.v4.ui.connector.ConnectionState;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ConnectionStateUpdateTask extends SuspendLambda implements Function2 {
    public final ConnectionViewModel $viewModel;

    public ConnectionStateUpdateTask(ConnectionViewModel connectionViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = connectionViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConnectionStateUpdateTask(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConnectionStateUpdateTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the result is rethrown before any state is touched.
        ResultKt.throwOnFailure(obj);
        this.$viewModel.connectionState.update(ConnectionState.InProgress.INSTANCE);
        ConnectionState state = ConnectionViewModel.resolveConnectionState(this.$viewModel);
        this.$viewModel.connectionState.update(state);
        return Unit.INSTANCE;
    }
}
