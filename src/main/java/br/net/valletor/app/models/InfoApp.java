/*
 * Holds one app's data totals since boot, in MB; compareTo sorts by download plus upload.
 */
package br.net.valletor.app.models;

import android.graphics.drawable.Drawable;

/**
 * Data used by one app since boot, in MB. Ordered by total use, smallest first.
 */
public class InfoApp implements Comparable<InfoApp> {
    /**
     * uid and packageName are stored but have no getters.
     */
    int uid;
    String name;
    String packageName;
    Drawable icon;
    double downloadMB;
    double uploadMB;

    public InfoApp(int uid, String name, String packageName, Drawable icon, double downloadMB, double uploadMB) {
        this.uid = uid;
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
        this.downloadMB = downloadMB;
        this.uploadMB = uploadMB;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public double getDownloadMB() {
        return downloadMB;
    }

    public double getUploadMB() {
        return uploadMB;
    }

    @Override
    public int compareTo(InfoApp infoApp) {
        // Compares totals: 3 + 1 = 4 against 2 + 2.5 = 4.5 gives a negative result, so the first
        // comes before the second; equal totals compare as 0.
        return Double.compare(downloadMB + uploadMB, infoApp.downloadMB + infoApp.uploadMB);
    }
}
