/*
 * Creates Handlers on a given Looper whose messages are asynchronous, and keeps one built on the
 * main looper, wrapped as a coroutine dispatcher.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {
	@Volatile private var choreographer: Choreographer? = null

	/**
	 * If createHandler throws, including from reflection, runCatching catches it and the
	 * dispatcher is null.
	 */
	@Suppress("Discouraged", "Deprecated", "DEPRECATION")
	private val handler = runCatching { this.createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()

	// Builds an asynchronous handler through reflection, falling back to a plain one if the hidden constructor is missing
	@Suppress("Discouraged", "Deprecated", "DEPRECATION")
	fun createHandler(looper: Looper): Handler {
		// From API 28, createAsync is a static method, so it is invoked with a null receiver.
		if(Build.VERSION.SDK_INT >= 28) {
			return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
		}
		val constructor = try {
			Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
		} catch(e: NoSuchMethodException) {
			return Handler(looper)
		}
		// The true third argument asks for asynchronous messages; errors from newInstance reach
		// the caller.
		return constructor.newInstance(looper, null, true)
	}
}
