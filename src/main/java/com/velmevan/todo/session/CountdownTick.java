package com.velmevan.todo.session;

/**
 * One instance per button, so removeCallbacks can find and cancel the pending tick.
 */
class CountdownTick implements Runnable {
    final CountdownButton button;

    CountdownTick(CountdownButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        button.onTick();
    }
}
