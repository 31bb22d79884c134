package melneTo;

/**
 * A lock that any thread may free, not only the one that took it: Server and Client lock it in
 * their constructor and their own thread unlocks it once started. Unlocking a free mutex leaves it
 * free.
 */
public class Mutex {

	private boolean locked = false;

	/**
	 * Waits until the mutex is free, then takes it.
	 */
	public synchronized void lock() {
		while (locked) {
			try {
				wait();
			} catch (InterruptedException e) {
				// keep waiting: the caller needs the mutex
			}
		}
		locked = true;
	}

	public synchronized void unlock() {
		locked = false;
		notifyAll();
	}
}
