/*
 * Carries a download request between components as a Parcelable: four strings (pkUrl, pkName,
 * pgCallback, jsonOpt) plus the int values progress and disAutoInstall. The fields are public and
 * mutable, so holders can update progress in place. The Parcel constructor must read in the order
 * writeToParcel writes: the four strings, then progress, then disAutoInstall.
 */
package ran9.mxko7.nogwxijtbijqyv.tool.model.deliver;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: Model for downloading and installing APK files.
 */
public class QfqDownloadModel implements Parcelable {

    public String pkUrl;
    public String pkName;
    public String pgCallback;
    public String jsonOpt;
    public int disAutoInstall; // Disable auto-install
    public int progress; // Download progress

    /**
     * This constructor leaves disAutoInstall at 0, which gives the same result as calling the
     * six-argument constructor with 0.
     */
    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = 0;
    }

    public QfqDownloadModel(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    /**
     * progress and disAutoInstall are both ints. If their order changed here but not in
     * writeToParcel, the two values would swap without any error.
     */
    public QfqDownloadModel(Parcel dest) {
        this.pkUrl = dest.readString();
        this.pkName = dest.readString();
        this.pgCallback = dest.readString();
        this.jsonOpt = dest.readString();
        this.progress = dest.readInt();
        this.disAutoInstall = dest.readInt();
    }

    public static final Creator<QfqDownloadModel> CREATOR = new Creator<QfqDownloadModel>() {
        @Override
        public QfqDownloadModel createFromParcel(Parcel parcel) {
            return new QfqDownloadModel(parcel);
        }

        @Override
        public QfqDownloadModel[] newArray(int i) {
            return new QfqDownloadModel[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in declaration order. Each write must keep the same position as its
        // read in the Parcel constructor.
        dest.writeString(this.pkUrl);
        dest.writeString(this.pkName);
        dest.writeString(this.pgCallback);
        dest.writeString(this.jsonOpt);
        dest.writeInt(this.progress);
        dest.writeInt(this.disAutoInstall);
    }
}
