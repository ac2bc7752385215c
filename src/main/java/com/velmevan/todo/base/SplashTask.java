/*
 * Worker that caches the launcher icon, then opens the next screen, padding the wait so the splash
 * stays up at least one second; caching that takes 300 ms is followed by a 700 ms sleep.
 */
package com.velmevan.todo.base;

class SplashTask implements Runnable {
    final EntryActivity activity;

    SplashTask(EntryActivity entryActivity) {
        activity = entryActivity;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis();
        activity.cacheLauncherIcon();
        long elapsed = System.currentTimeMillis() - time;

        if (elapsed < 1000) {
            try {
                Thread.sleep(1000 - elapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        activity.openNextScreen();
    }
}
