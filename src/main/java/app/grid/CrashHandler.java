/*
 * Writes an uncaught exception to a text file in the app's storage folder, then ends the process.
 * The handler holds the main activity only to reach its application context. Each crash overwrites
 * error.txt with a timestamp, a colon and the stack trace, then exits with status 2. A failure
 * while writing, including a null activity, is rethrown unchecked.
 */
package app.grid;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import storage.AppStorageLocation;

import com.fenmelin.app.MainActivity;

import java.io.File;
import java.io.PrintStream;
import java.util.Date;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  public final MainActivity activity;

  public CrashHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void uncaughtException(Thread thread, Throwable throwable) {
    try {
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Context applicationContext = activity.getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
      File file = new File(new AppStorageLocation(applicationContext).getAppFolder(), "error.txt");
      PrintStream printStream = new PrintStream(file);
      printStream.print(new Date().toString() + ":");
      throwable.printStackTrace(printStream);
      printStream.close();
      System.exit(2);
    } catch (Throwable thrown) {
      // If the file cannot be opened or written, the exception escapes the handler and the exit
      // call is never reached.
      throw sneakyRethrow(thrown);
    }
  }

  // Rethrows any throwable, checked ones included, without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
