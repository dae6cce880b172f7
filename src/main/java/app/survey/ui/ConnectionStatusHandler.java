/*
 * Function object called with a connection flag and a message. Each call launches one coroutine
 * and returns Unit without waiting for it.
 */
package app.survey.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts a RoverStartedDialog on the main dispatcher with the reported flag and message.
 */
public final class ConnectionStatusHandler extends Lambda implements Function2 {
	public final ConnectionListViewModel viewModel;
	public final Context context;

	public ConnectionStatusHandler(ConnectionListViewModel viewModel, Context context) {
		// Arity 2 matches invoke's two arguments.
		super(2);
		this.viewModel = viewModel;
		this.context = context;
	}

	@Override
	public Object invoke(Object connected, Object result) {
		// A null or non-Boolean first argument throws here, before anything is launched.
		boolean isConnected = (Boolean) connected;
		String message = (String) result;
		// A fresh scope is made per call and tied to no lifecycle, so closing a screen does not
		// cancel the launched dialog job.
		BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
			CoroutineStart.DEFAULT, new RoverStartedDialog(viewModel, isConnected, context, message, null));
		return Unit.INSTANCE;
	}
}
