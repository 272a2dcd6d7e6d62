/*
 * Polls one registry value on a background timer and tells Observers when its text changes. The
 * constructor opens the key read-only, reads the starting value and starts the timer. Each tick
 * compares the fresh value with currentValue; on a difference it stores the new string and
 * notifies observers with it, or with null once the value can no longer be read. setPollInterval
 * replaces the timer, and stop cancels it.
 */
package de.calvito.profilemanager;

import com.ice.jni.registry.Registry;
import com.ice.jni.registry.RegistryException;
import com.ice.jni.registry.RegistryKey;

import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * class to watch a registry value
 * - offers update notification on change to the observers
 */
public class RegistryWatcher extends Observable {
	String valueName;
	RegistryKey key;
	long pollInterval = 1000L;
	String currentValue = null;
	Timer timer = null;

	public RegistryWatcher(String key, String value, long delay) {
		this.valueName = value;
		this.pollInterval = delay;
		int pos = key.indexOf(RegistryUtils.SEPARATOR);
		this.key = Registry.openSubkey(Registry.getTopLevelKey(key.substring(0, pos)),
				key.substring(pos + 1, key.length()), RegistryKey.ACCESS_READ);
		try {
			// Reading the value up front means the first tick reports only real changes. If the
			// read fails, currentValue stays null.
			currentValue = new String(this.key.getValue(valueName).getByteData());
		} catch(RegistryException e) {
		}
		timer = startTimer(delay);
	}

	void setCurrentValue(String value) {
		currentValue = value;
		// Observable notifies only after setChanged, so the two calls must stay paired. Observers
		// run on the timer thread.
		setChanged();
		notifyObservers(currentValue);
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public void stop() {
		timer.cancel();
	}

	public long getPollInterval() {
		return pollInterval;
	}

	public void setPollInterval(long millis) {
		if(pollInterval != millis) {
			pollInterval = millis;
			if(timer != null) {
				timer.cancel();
			}
			timer = startTimer(pollInterval);
		}
	}

	Timer startTimer(long millis) {
		// A daemon timer does not keep the JVM alive, and the first run comes after one full
		// interval.
		Timer t = new Timer(true);
		t.scheduleAtFixedRate(createTask(), millis, millis);
		return t;
	}

	TimerTask createTask() {
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				try {
					String prevValue = getCurrentValue();
					String cValue = new String(key.getValue(valueName).getByteData());
					if(cValue == null && prevValue != null || prevValue == null && cValue != null
							|| !prevValue.equals(cValue)) {
						setCurrentValue(cValue);
					}
				} catch(RegistryException e) {
					// a value that stays unreadable is reported once
					if(getCurrentValue() != null) {
						setCurrentValue(null);
					}
				}
			}
		};
		return timerTask;
	}
}
