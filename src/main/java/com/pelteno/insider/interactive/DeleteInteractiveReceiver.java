/*
 * Deletes the cached images of an interactive push when its notification is dismissed, using the
 * camp_id carried by the delete intent. The directory interactive_push-campId is emptied and
 * removed on a separate thread, keeping file work off the main thread that runs onReceive. Intents
 * without camp_id are ignored, and failures are dropped without logging.
 */
package com.pelteno.insider.interactive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.io.File;

/**
 * DeleteInteractiveReceiver
 * Broadcast receiver function that triggers image deletion on DeleteIntent of Interactive Push.
 */
public class DeleteInteractiveReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            if(intent != null && intent.hasExtra("camp_id")){
                final String campId = intent.getStringExtra("camp_id");

                Thread deleteThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ContextWrapper cw = new ContextWrapper(context);
                            File directory = cw.getDir("interactive_push-" + campId, Context.MODE_PRIVATE);
                            if (directory.isDirectory()) {
                                InteractiveUtils.deleteFilesRecursively(directory);
                                // deleteFilesRecursively removes only the contents, so the now
                                // empty directory itself is deleted here.
                                directory.delete();
                            }
                        } catch (Exception e) {
                            // Deletion failures are ignored.
                        }
                    }
                });
                deleteThread.start();
            }
        } catch (Exception e) {
            // Failures are ignored.
        }
    }
}
