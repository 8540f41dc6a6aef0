// Stand-in for coolerfall's Android-HttpDownloadManager (no registry serves it): its Priority. The app queues
// every download at one priority, so requests run in arrival order.
package com.coolerfall.download;

public enum Priority {
    HIGH
}
