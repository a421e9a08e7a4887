/*
 * Builds an AnswersFilesManager off the main thread. It pairs a fresh FileRollOverStrategy and the
 * system clock with a GZIP queue file storage. That storage lives in the FileStore's files
 * directory under the names "session_analytics.tap" and "session_analytics_to_send".
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import io.fabric.sdk.android.services.common.SystemCurrentTimeProvider;
import io.fabric.sdk.android.services.events.GZIPQueueFileEventStorage;
import io.fabric.sdk.android.services.persistence.FileStore;

import java.io.File;
import java.io.IOException;

class AnswersFilesManagerProvider {
    final Context context;
    final FileStore fileStore;

    public AnswersFilesManagerProvider(Context context, FileStore fileStore) {
        this.context = context;
        this.fileStore = fileStore;
    }

    public AnswersFilesManager createFilesManager() throws IOException {
        // A thread without a Looper gets null from myLooper, which is not the main looper, so such
        // worker threads pass this check.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("AnswersFilesManagerProvider cannot be called on the main thread");
        }
        FileRollOverStrategy fileRollOverStrategy = new FileRollOverStrategy();

        SystemCurrentTimeProvider timeProvider = new SystemCurrentTimeProvider();
        File filesDir = fileStore.getFilesDir();
        // Each call makes new strategy, clock and storage objects, so calling it twice gives two
        // managers over the same file names.
        GZIPQueueFileEventStorage eventStorage = new GZIPQueueFileEventStorage(context, filesDir,
                "session_analytics.tap", "session_analytics_to_send");

        return(new AnswersFilesManager(context, fileRollOverStrategy, timeProvider, eventStorage));
    }
}
