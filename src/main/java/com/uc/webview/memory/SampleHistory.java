/*
 * Keeps a short list of int samples, newest first, that outlives the process by being serialized
 * to filePath. The constructor loads any saved list, recordMax and recordMin update the newest
 * entry, and each successful update schedules a delayed write through a Handler, so the object
 * must be built on a thread with a Looper. Average, maximum and minimum are cached and rebuilt
 * from the list when marked stale, and the list is guarded by synchronizing on it.
 */
package com.uc.webview.memory;

import android.os.Handler;

import com.uc.webview.utils.DeviceInfo2;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.LinkedList;

public final class SampleHistory {

        /**
         * Newest sample first; capacity is applied only when a new entry is added.
         */
        LinkedList<Integer> samples = null;
        String filePath = "";
        private Handler handler = new Handler();
        private long nextSaveTime = 0;

        /**
         * False until the first record call on this object, even when samples were loaded from
         * file; it decides whether a call adds an entry or edits the newest one.
         */
        private boolean hasSamples = false;
        private int cachedAverage = -1;
        private int cachedMax = -1;
        private int cachedMin = Integer.MAX_VALUE;

        private int capacity = 10;

        /**
         * Reads a serialized LinkedList from filePath; a missing or unreadable file leaves an
         * empty list.
         */
        public SampleHistory(String filePath, int capacity) {
            ObjectInputStream ois = null;
            FileInputStream  fis = null;
            this.filePath = filePath;
            this.capacity = capacity;
            try {
                fis = new FileInputStream(this.filePath);
                ois = new ObjectInputStream(fis);
                samples = (LinkedList<Integer>) ois.readObject();
            } catch (Exception ex) {
            } finally {
                DeviceInfo2.closeQuietly(ois);
                DeviceInfo2.closeQuietly(fis);
            }
            if (samples == null) {
                samples = new LinkedList<Integer>();
            }
        }

        /**
         * Drops the oldest entry when full, then puts the new one first, e.g. capacity 3 and [5,
         * 4, 3] plus 6 gives [6, 5, 4].
         */
        private void addSample(int sample) {
            if (samples.size() >= capacity) {
                samples.removeLast();
            }
            samples.addFirst(sample);
            hasSamples = true;
        }

        public final boolean isEmpty() {
            boolean isEmpty = true;
            if (samples != null) {
                synchronized (samples) {
                    isEmpty = samples.isEmpty();
                }
            }
            return isEmpty;
        }

        // true if the sample was recorded, false otherwise
        public final boolean recordMax(int sample) {
            // The first call on this object adds a new entry; later calls replace the newest only
            // with a larger value, e.g. newest 80 and sample 95 stores 95, while sample 70 returns
            // false.
            synchronized (samples) {
                if (!hasSamples) {
                    addSample(sample);
                } else if (sample > samples.get(0)) {
                    samples.set(0, sample);
                } else {
                    return false;
                }
            }
            // The average is always made stale; a valid cached maximum is raised in place, a stale
            // one stays stale for getMax to rebuild.
            cachedAverage = -1;
            cachedMax = cachedMax <= 0 ? -1 : Math.max(cachedMax, sample);
            scheduleSave();
            return true;
        }

        /**
         * Truncated integer mean of all stored samples, e.g. [10, 11] gives 10, or -1 when empty;
         * cached until a record call makes it stale.
         */
        public final int getAverage() {
            if (cachedAverage <= 0) { // WARNING: 0 also means invalid value
                int cachedSum = 0;
                int cachedCount = 0;
                synchronized (samples) {
                    if (samples.isEmpty()) {
                        return -1;
                    }
                    for (Integer value : samples) {
                        cachedSum += value;
                    }
                    cachedCount = samples.size();
                }
                cachedAverage = cachedSum / cachedCount;
            }
            return cachedAverage;
        }

        /**
         * Scans the list only when the cache is stale; -1 for an empty list.
         */
        public final int getMax() {
            if (cachedMax <= 0) { // WARNING: 0 also means invalid value
                cachedMax = -1;
                synchronized (samples) {
                    if (samples.isEmpty()) {
                        return -1;
                    }
                    for (Integer value : samples) {
                        cachedMax = Math.max(cachedMax, value);
                    }
                }
            }
            return cachedMax;
        }

        /**
         * Mirror of recordMax: the first call adds an entry, later ones replace the newest only
         * with a smaller value, and a valid cached minimum is lowered in place.
         */
        public final boolean recordMin(int sample) {
            synchronized (samples) {
                if (!hasSamples) {
                    addSample(sample);
                } else if (sample < samples.get(0)) {
                    samples.set(0, sample);
                } else {
                    return false;
                }
            }
            cachedAverage = -1;
            cachedMin = cachedMin == Integer.MAX_VALUE ? Integer.MAX_VALUE : Math.min(cachedMin, sample);
            scheduleSave();
            return true;
        }

        /**
         * Rebuilds the minimum by scanning while the cache holds the Integer.MAX_VALUE marker; -1
         * for an empty list.
         */
        public final int getMin() {
            if (cachedMin == Integer.MAX_VALUE) {
                cachedMin = Integer.MAX_VALUE;
                synchronized (samples) {
                    if (samples.isEmpty()) {
                        return -1;
                    }
                    for (Integer value : samples) {
                        cachedMin = Math.min(cachedMin, value);
                    }
                }
            }
            return cachedMin;
        }

        /**
         * Serializes the whole list while holding its lock, so a record call cannot change it
         * mid-write; I/O errors are ignored.
         */
        private Runnable saveTask = new Runnable() {

            @Override
            public void run() {
                synchronized (samples) {
                    OutputStream fos = null;
                    ObjectOutputStream oos = null;
                    try {
                        fos = new FileOutputStream(filePath);
                        oos = new ObjectOutputStream(fos);
                        oos.writeObject(samples);
                    } catch (Exception ex) {
                    } finally {
                        DeviceInfo2.closeQuietly(oos);
                        DeviceInfo2.closeQuietly(fos);
                    }
                }
            }

        };

        /**
         * Replaces any pending save with one due at nextSaveTime, then moves nextSaveTime five
         * seconds ahead. Records at t=0 and t=2000 ms: the first posts with a negative delay and
         * runs promptly, the second reposts for t=5000, so a burst ends in a single write.
         */
        private void scheduleSave() {
            long now = System.currentTimeMillis();
            handler.removeCallbacks(saveTask);
            handler.postDelayed(saveTask, nextSaveTime - now);
            nextSaveTime = now + 5000;
        }

        /**
         * Samples newest first joined by " | ", e.g. [6, 5] gives "6 | 5"; an empty list gives an
         * empty string.
         */
        @Override
        public final String toString() {
            synchronized (samples) {
                String text = "";
                for (Integer i : samples) {
                    if (text.length() > 0) {
                        text += " | ";
                    }
                    text += i.toString();
                }
                return text;
            }
        }
    };
