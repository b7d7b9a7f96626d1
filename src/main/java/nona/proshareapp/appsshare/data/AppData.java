/*
 * Holds one app entry (label, version, package name, file path, note and four flags) and flattens
 * it into an Android Parcel. Every public constructor funnels into the six-argument one, which
 * routes each value through its setter. setPath is the only setter with a side effect: it keeps a
 * File in step with the path. Size and last-modified time are read from that File on each call
 * rather than stored. The parcel layout written by writeToParcel must match readFromParcel field
 * for field.
 */
package nona.proshareapp.appsshare.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class AppData implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR when it rebuilds a Parcelable.
     */
    public static final Parcelable.Creator CREATOR = new AppDataCreator();
    private final int kind = 1;
    /**
     * Not written to the parcel, so an unparcelled copy has index 0.
     */
    private int index;
    private String note, label, version, packageName, path;
    private boolean system, hidden, selected, backedUp;
    /**
     * Not parcelled either, so an unparcelled copy starts without an icon.
     */
    private Drawable icon;
    /**
     * Derived from path by setPath and null whenever path is null.
     */
    private File file;


    public AppData() {
        // The cast picks the String overload, since a bare null would be ambiguous with the
        // private Parcel constructor; every field ends up null or false.
        this((String) null);
    }

    private AppData(Parcel in) {
        // Running the no-argument constructor first leaves any string written as absent at null.
        this();
        readFromParcel(in);
    }

    public AppData(String label) {
        this(label, null);
    }

    public AppData(String label, String version) {
        this(label, version, null);
    }

    public AppData(String label, String version, String path) {
        this(label, version, path, null);
    }

    public AppData(String label, String version, String path, String packageName) {
        this(label, version, path, packageName, null);
    }

    public AppData(String label, String version, String path, String packageName, String note) {
        this(label, version, path, packageName, note, false);
    }

    public AppData(String label, String version, String path, String packageName, String note, boolean system) {
        setLabel(label);
        setVersion(version);
        setPath(path);
        setPackageName(packageName);
        setNote(note);
        setSystem(system);
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    // Each string is preceded by an int; a value of 0 means the string was not written.
    protected void readFromParcel(Parcel in) {
        // The read order is note, path, label, package name, version, then four flag bytes; this
        // must mirror writeToParcel exactly.
        if (in.readInt() > 0) {
            setNote(in.readString());
        }
        if (in.readInt() > 0) {
            setPath(in.readString());
        }
        if (in.readInt() > 0) {
            setLabel(in.readString());
        }
        if (in.readInt() > 0) {
            setPackageName(in.readString());
        }
        if (in.readInt() > 0) {
            setVersion(in.readString());
        }
        // Only a byte of exactly 1 reads as true.
        setSystem(in.readByte() == 1);
        setBackedUp(in.readByte() == 1);
        setHidden(in.readByte() == 1);
        setSelected(in.readByte() == 1);
    }

    public boolean isBackedUp() {
        return this.backedUp;
    }

    public void setBackedUp(boolean backedUp) {
        this.backedUp = backedUp;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
        if (path != null) {
            this.file = new File(path);
        } else {
            this.file = null;
        }
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Prefers the package name, so package pkg.name gives pkg.name.apk even when the path ends in
     * base.apk; with neither a package name nor a path, it returns an empty string.
     */
    public String getFileName() {
        if (this.packageName != null)
            return this.packageName + ".apk";
        if (this.file == null)
            return "";

        return this.file.getName();
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isSystem() {
        return this.system;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public long getSize() {
        // File.length also gives 0 when the file does not exist, so a missing file and a missing
        // path look alike.
        if (this.file == null)
            return 0L;

        return this.file.length();
    }

    public long getLastModified() {
        // File.lastModified likewise returns 0 for a file that does not exist.
        if (this.file == null) {
            return 0L;
        }
        return this.file.lastModified();
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getIndex() {
        return this.index;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // An empty string is written like null, as a 0 marker with no string after it, so it comes
        // back as null. Otherwise the length serves as the marker; the reader only tests whether
        // it is above zero.
        if ((getNote() != null) && (getNote().length() > 0)) {
            dest.writeInt(getNote().length());
            dest.writeString(getNote());
        } else dest.writeInt(0);
        if ((getPath() != null) && (getPath().length() > 0)) {
            dest.writeInt(getPath().length());
            dest.writeString(getPath());
        } else
            dest.writeInt(0);
        if ((getLabel() != null) && (getLabel().length() > 0)) {
            dest.writeInt(getLabel().length());
            dest.writeString(getLabel());
        } else
            dest.writeInt(0);
        if ((getPackageName() != null) && (getPackageName().length() > 0)) {
            dest.writeInt(getPackageName().length());
            dest.writeString(getPackageName());
        } else
            dest.writeInt(0);
        if ((getVersion() != null) && (getVersion().length() > 0)) {
            dest.writeInt(getVersion().length());
            dest.writeString(getVersion());
        } else
            dest.writeInt(0);
        // Flags go last, one byte each, in the order system, backed up, hidden, selected.
        dest.writeByte((byte) (isSystem() ? 1 : 0));
        dest.writeByte((byte) (isBackedUp() ? 1 : 0));
        dest.writeByte((byte) (isHidden() ? 1 : 0));
        dest.writeByte((byte) (isSelected() ? 1 : 0));
    }
}
