package nona.proshareapp.appsshare.data;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One app or APK entry in the list. Only the five strings and four flags are parceled; the icon,
 * index and file are not, and file is rebuilt from path on read.
 */
public class AppData implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppDataCreator();
    private final int kind = 1;
    private int index;
    private String note, label, version, packageName, path;
    private boolean system, hidden, selected, backedUp;
    private Drawable icon;
    private File file;


    public AppData() {
        this((String) null);
    }

    /**
     * The no-arg constructor runs first, so every field starts null or false. Strings whose length
     * prefix reads as 0 therefore stay null.
     */
    private AppData(Parcel paramParcel) {
        this();
        readFromParcel(paramParcel);
    }

    public AppData(String paramString) {
        this(paramString, (String) null);
    }

    public AppData(String paramString1, String paramString2) {
        this(paramString1, paramString2, (String) null);
    }

    public AppData(String paramString1, String paramString2, String paramString3) {
        this(paramString1, paramString2, paramString3, (String) null);
    }

    public AppData(String paramString1, String paramString2, String paramString3, String paramString4) {
        this(paramString1, paramString2, paramString3, paramString4, (String) null);
    }

    public AppData(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5) {
        this(paramString1, paramString2, paramString3, paramString4, paramString5, false);
    }

    /**
     * Values go through the setters so that setPath also derives file.
     */
    public AppData(String paramString1, String paramString2, String paramString3, String paramString4, String paramString5, boolean paramBoolean) {
        setLabel(paramString1);
        setVersion(paramString2);
        setPath(paramString3);
        setPackageName(paramString4);
        setNote(paramString5);
        setSystem(paramBoolean);
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String paramString) {
        this.note = paramString;
    }

    public void setIndex(int paramInt) {
        this.index = paramInt;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable paramDrawable) {
        this.icon = paramDrawable;
    }

    // Each string is preceded by an int; a value of 0 means the string was not written.
    protected void readFromParcel(Parcel paramParcel) {
        boolean bool = true;
        if (paramParcel.readInt() > 0) {
            setNote(paramParcel.readString());
        }
        if (paramParcel.readInt() > 0) {
            setPath(paramParcel.readString());
        }
        if (paramParcel.readInt() > 0) {
            setLabel(paramParcel.readString());
        }
        if (paramParcel.readInt() > 0) {
            setPackageName(paramParcel.readString());
        }
        if (paramParcel.readInt() > 0) {
            setVersion(paramParcel.readString());
        }
        // The flags follow the strings in the order writeToParcel writes them: system, backed up,
        // hidden, selected.
        setSystem(paramParcel.readByte() == 1);
        setBackedUp(paramParcel.readByte() == 1);
        setHidden(paramParcel.readByte() == 1);
        setSelected(paramParcel.readByte() != 1 ? false : bool);
    }

    public boolean isBackedUp() {
        return this.backedUp;
    }

    public void setBackedUp(boolean paramBoolean) {
        this.backedUp = paramBoolean;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean paramBoolean) {
        this.selected = paramBoolean;
    }

    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Keeps file in step with path. getSize, getLastModified and getFileName read file, so path
     * should only change through here.
     */
    public void setPath(String paramString) {
        this.path = paramString;
        if (paramString != null) {
            this.file = new File(paramString);
        } else {
            this.file = null;
        }
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean paramBoolean) {
        this.hidden = paramBoolean;
    }

    /**
     * The package name wins over the path, so "com.example" gives "com.example.apk" whatever the
     * path ends in. With neither set, the result is the empty string.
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

    public void setLabel(String paramString) {
        this.label = paramString;
    }

    public boolean isSystem() {
        return this.system;
    }

    public void setSystem(boolean paramBoolean) {
        this.system = paramBoolean;
    }

    /**
     * Returns 0 when no path is set. File.length also returns 0 for a file that does not exist.
     */
    public long getSize() {
        if (this.file == null)
            return 0L;

        return this.file.length();
    }

    /**
     * Returns 0 with no path, which callers format as the epoch date.
     */
    public long getLastModified() {
        if (this.file == null) {
            return 0L;
        }
        return this.file.lastModified();
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setPackageName(String paramString) {
        this.packageName = paramString;
    }

    public int getIndex() {
        return this.index;
    }

    public String getVersion() {
        return this.version;
    }

    public void setVersion(String paramString) {
        this.version = paramString;
    }

    /**
     * The write order must match readFromParcel exactly. Each string is prefixed by its length,
     * and the reader only tests that prefix for > 0. An empty string is written as 0 and reads
     * back as null, so "" does not survive a round trip.
     */
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        int i = 1;
        if ((getNote() != null) && (getNote().length() > 0)) {
            paramParcel.writeInt(getNote().length());
            paramParcel.writeString(getNote());
        } else paramParcel.writeInt(0);
        if ((getPath() != null) && (getPath().length() > 0)) {
            paramParcel.writeInt(getPath().length());
            paramParcel.writeString(getPath());
        } else
            paramParcel.writeInt(0);
        if ((getLabel() != null) && (getLabel().length() > 0)) {
            paramParcel.writeInt(getLabel().length());
            paramParcel.writeString(getLabel());
        } else
            paramParcel.writeInt(0);
        if ((getPackageName() != null) && (getPackageName().length() > 0)) {
            paramParcel.writeInt(getPackageName().length());
            paramParcel.writeString(getPackageName());
        } else
            paramParcel.writeInt(0);
        if ((getVersion() != null) && (getVersion().length() > 0)) {
            paramParcel.writeInt(getVersion().length());
            paramParcel.writeString(getVersion());
        } else
            paramParcel.writeInt(0);
        // One byte per flag: 1 for true, 0 for false.
        paramParcel.writeByte((byte) (isSystem() ? i : 0));
        paramParcel.writeByte((byte) (isBackedUp() ? i : 0));
        paramParcel.writeByte((byte) (isHidden() ? i : 0));
        paramParcel.writeByte((byte) (!isSelected() ? 0 : i));
    }
}
