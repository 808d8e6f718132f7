/*
 * One file offered by the pickers: id (MediaStore rows), name, path, size in bytes as text, added
 * and modified times in milliseconds, and the document Uri where the file came from the Storage
 * Access Framework. The MediaStore pickers set no name, so getName falls back to the last path
 * segment; getExt is the extension without the dot, as Resources expects. It is Parcelable so the
 * selection can travel back to the caller under FILE_LIST.
 */
package com.zenbetro.filepicker.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DocBean implements Parcelable
{
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    private String id;
    private String name;
    private String path;
    private String size;
    private long addedDate;
    private long modifiedDate;
    private Uri uri;

    public DocBean()
    {
    }

    protected DocBean(Parcel in)
    {
        id = in.readString();
        name = in.readString();
        path = in.readString();
        size = in.readString();
        addedDate = in.readLong();
        modifiedDate = in.readLong();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<DocBean> CREATOR = new Creator<DocBean>()
    {
        @Override
        public DocBean createFromParcel(Parcel in)
        {
            return new DocBean(in);
        }

        @Override
        public DocBean[] newArray(int size)
        {
            return new DocBean[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(size);
        dest.writeLong(addedDate);
        dest.writeLong(modifiedDate);
        dest.writeParcelable(uri, flags);
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        if (TextUtils.isEmpty(name) && path != null)
        {
            return path.substring(path.lastIndexOf('/') + 1);
        }
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public String getSize()
    {
        return size;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    /**
     * The size as a number; 0 when it is missing or not a number.
     */
    public long getSizeLong()
    {
        try
        {
            return Long.parseLong(size);
        } catch (Exception e)
        {
            return 0;
        }
    }

    public void setAddedDate(long addedDate)
    {
        this.addedDate = addedDate;
    }

    public String getAddedDateFormat()
    {
        return format(addedDate);
    }

    public long getModifiedDate()
    {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate)
    {
        this.modifiedDate = modifiedDate;
    }

    public String getModifiedDateFormat()
    {
        return format(modifiedDate);
    }

    /**
     * "report.PDF" gives "PDF"; a name without a dot gives "".
     */
    public String getExt()
    {
        String fileName = getName();
        if (fileName == null || fileName.lastIndexOf('.') < 0)
        {
            return "";
        }
        return fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    public Uri getUri()
    {
        return uri;
    }

    public void setUri(Uri uri)
    {
        this.uri = uri;
    }

    private static String format(long millis)
    {
        return new SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(new Date(millis));
    }
}
